package com.pridedex.lili.view.activity.message

/** The like lists under the who-has-seen-me screen's two tabs, with the same injected fields. */
class LikeActivity : WhoHasSeenMeActivity()
