package com.pridedex.lili.entity

/** A feedback the client sent: status 1 = handled; contents.content is "title@body". */
class FeedbackRecordItemEntity(
    val status: Int? = 0,
    val createdAt: String? = null,
    val contents: Contents? = null,
) {
    class Contents(val content: String? = null)
}
