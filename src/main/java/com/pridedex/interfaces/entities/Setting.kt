/*
 * Holds the receive toggles and teen mode as mutable fields, while the chat, voice and video costs
 * stay fixed after construction.
 */
package com.pridedex.interfaces.entities

data class Setting(
    var is_receive_news: Boolean,
    var is_receive_voice_call: Boolean,
    var is_receive_video_call: Boolean,
    //聊天费用
    val cost_of_chat: Int,
    //语音费用
    val cost_of_voice: Int,
    //视频费用
    val cost_of_video: Int,

    var teen_mode: Boolean = false
)
