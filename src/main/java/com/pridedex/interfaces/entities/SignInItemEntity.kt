package com.pridedex.interfaces.entities

/** One day of the sign-in strip. */
class SignInItemEntity(var day: Int = 0, var isSigned: Boolean = false) {
    /** What signing in on this day gives, e.g. "免费视频卡x1". */
    var reward: String? = null

    companion object {
        /** The week shown before the server's list arrives: days 1 to 7, none signed. */
        @JvmStatic
        val defaultList: List<SignInItemEntity>
            get() = (1..7).map { SignInItemEntity(it) }
    }
}
