package com.pridedex.lili.view.fragment.find

import androidx.fragment.app.Fragment

/** Finding users; a chat it opens may ask to start a call at once ("actionType"). */
class FindUserFragment : Fragment() {
    companion object {
        const val TYPE_VIDEO = 1
        const val TYPE_AUDIO = 2
    }
}
