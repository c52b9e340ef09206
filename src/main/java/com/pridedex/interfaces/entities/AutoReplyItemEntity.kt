package com.pridedex.interfaces.entities

/** A quick-reply chip of the chat: tapping it sends its content. */
class AutoReplyItemEntity(val content: String) {
    companion object {
        @JvmStatic
        fun getDefaultList(): MutableList<AutoReplyItemEntity> = mutableListOf(
            AutoReplyItemEntity("你好呀"), AutoReplyItemEntity("很高兴认识你"), AutoReplyItemEntity("在做什么呢？"),
            AutoReplyItemEntity("可以交个朋友吗？"), AutoReplyItemEntity("你平时喜欢做什么？")
        )
    }
}
