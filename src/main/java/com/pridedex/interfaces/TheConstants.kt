package com.pridedex.interfaces

/** The build's constants: its UI variant, server, fixed ids and notification channels. */
object TheConstants {
    /** This build's vest id; it is none of the Qy, Tj or Zz UI variants. */
    const val VEST = "0"

    object AppServer {
        /** The default API address; the base-URL setting takes its place. */
        const val BASE_URL_PRODUCE = "http://127.0.0.1:8080/"
    }

    object AppKey {
        const val MATCHMAKER_ID = "10002"
    }

    object NOTIFY_CHANNEL {
        val LEGACY_IDS = listOf("msg", "media", "random_video_msg")
    }

    @JvmStatic
    fun isQyUi(): Boolean = false

    @JvmStatic
    fun isTjUi(): Boolean = false

    @JvmStatic
    fun isZzUi(): Boolean = false

    @JvmStatic
    fun hideShortVideoTab(): Boolean = false

    @JvmStatic
    fun hideHomeLocateAndOnlineTip(): Boolean = false

    @JvmStatic
    fun hideRechargeFirstBonusCard(): Boolean = false
}
