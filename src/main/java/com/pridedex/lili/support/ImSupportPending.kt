package com.pridedex.lili.support

import android.content.Context
import com.pridedex.interfaces.support.IImSupport

/**
 * Holds the place of the IM support (issue 7, not joined yet) so that the screens injecting
 * IImSupport start; its calls fail until the IM support takes this binding's place.
 */
class ImSupportPending : IImSupport {
    override fun updateSystemUser() {
        throw UnsupportedOperationException("the IM support is not joined yet")
    }

    override fun startConversation(context: Context, targetId: String) {
        throw UnsupportedOperationException("the IM support is not joined yet")
    }

    override fun startVideoCall(context: Context, targetId: String) {
        throw UnsupportedOperationException("the IM support is not joined yet")
    }
}
