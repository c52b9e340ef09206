package com.pridedex.lili.entity

/** The kinds of help entries the server lists: the tip banner, hot questions and the four categories. */
enum class QuestionType(val value: Int) {
    TYPE_TIP(1),
    TYPE_HOT(2),
    TYPE_NORMAL(3),
    TYPE_ACCOUNT(4),
    TYPE_COIN(5),
    TYPE_MORE(6),
}
