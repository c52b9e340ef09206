package com.jalnedor.base.mvp

/** The app's object graph as the base module sees it: one instance for each type it binds. */
interface ObjectGraph {
    /** The instance bound to [type]; throws IllegalStateException when nothing is bound to it. */
    fun <T> get(type: Class<T>): T

    /** Whether anything is bound to [type] (a support whose implementation has not joined yet is not). */
    fun binds(type: Class<*>): Boolean = true
}
