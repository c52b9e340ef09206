/*
 * Sends a like for a moment to the web API under the signed-in token and passes the outcome to
 * every registered listener. The first handler reports the like as done to each listener, and the
 * second passes its message on as a toast.
 */
package com.pridedex.lili.support

import com.jalnedor.base.api.WebApi
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.OnDynamicActionListener
import com.pridedex.lili.target.model.answer
import javax.inject.Inject

/** Likes of moments, answered to every screen listening. */
class DynamicActionSupportImpl : IDynamicActionSupport {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    /**
     * Listeners are called in the order they were added, and one added twice is held once.
     */
    private val listeners = LinkedHashSet<OnDynamicActionListener>()

    override fun addListener(listener: OnDynamicActionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: OnDynamicActionListener) {
        listeners.remove(listener)
    }

    override fun dynamicLike(momentId: String, targetId: String) {
        // Listeners receive targetId before momentId. The set is copied before the loop, so a
        // listener may remove itself while it is being called.
        webApi.dynamicLike(loginService.getToken(), mapOf("momentId" to momentId)).answer(
            { listeners.toList().forEach { it.onDynamicLike(targetId, momentId, true) } },
            { msg -> listeners.toList().forEach { it.onToast(msg) } })
    }
}
