package com.jalnedor.base.mvp

import android.content.Context
import dagger.MembersInjector
import java.lang.reflect.ParameterizedType
import javax.inject.Provider

/**
 * The one entry of dependency injection. [inject] finds the target's injector, the class named
 * after the target (or the nearest superclass that has one) with the suffix "MembersInjector" or
 * "Injector", builds it with one Provider for each of its constructor's Provider<T> parameters,
 * each handing out the graph's instance of T, and runs its injectMembers. A target with no
 * @Inject field and no injector needs nothing.
 */
object ComponentUtils {
    private var graph: ObjectGraph? = null

    /** Called once by the Application, before any screen starts. */
    @JvmStatic
    fun install(objectGraph: ObjectGraph) {
        graph = objectGraph
    }

    @JvmStatic
    fun graph(): ObjectGraph = graph ?: throw IllegalStateException("the app graph is not installed")

    @JvmStatic
    @JvmOverloads
    fun inject(target: Any, context: Context? = null) {
        val injectorClass = findInjector(target.javaClass) ?: run {
            check(!hasInjectFields(target.javaClass)) { "no injector for ${target.javaClass.name}" }
            return
        }
        val constructor = injectorClass.constructors.single()
        val args = constructor.genericParameterTypes.map { type ->
            val bound = (type as? ParameterizedType)?.actualTypeArguments?.single()
                ?: throw IllegalStateException("${injectorClass.name} takes $type, not a Provider")
            val boundClass = ((bound as? ParameterizedType)?.rawType ?: bound) as Class<*>
            // A type the graph does not bind yet leaves its field unset: only a path that reads it fails.
            Provider { if (graph().binds(boundClass)) graph().get(boundClass) else null }
        }
        @Suppress("UNCHECKED_CAST")
        (constructor.newInstance(*args.toTypedArray()) as MembersInjector<Any>).injectMembers(target)
    }

    private fun hasInjectFields(type: Class<*>): Boolean {
        var current: Class<*>? = type
        while (current != null && current != Any::class.java) {
            if (current.declaredFields.any { it.isAnnotationPresent(javax.inject.Inject::class.java) }) return true
            current = current.superclass
        }
        return false
    }

    private fun findInjector(type: Class<*>): Class<*>? {
        var current: Class<*>? = type
        while (current != null && current != Any::class.java) {
            for (suffix in arrayOf("MembersInjector", "Injector")) {
                try {
                    return Class.forName(current.name + suffix, true, current.classLoader)
                } catch (_: ClassNotFoundException) {
                }
            }
            current = current.superclass
        }
        return null
    }
}
