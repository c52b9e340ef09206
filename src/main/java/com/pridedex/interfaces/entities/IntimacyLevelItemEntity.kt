package com.pridedex.interfaces.entities

/** An intimacy level (or the achievement of reaching it): the intimacy it needs and its name. */
data class IntimacyLevelItemEntity(val needIntimacy: Float, val content: String) {
    companion object {
        /** The achievements, one per intimacy level, in ascending order. */
        @JvmStatic
        fun mockData(): List<IntimacyLevelItemEntity> = listOf(
            IntimacyLevelItemEntity(0f, "好久不见"),
            IntimacyLevelItemEntity(1.5f, "渐渐熟悉"),
            IntimacyLevelItemEntity(5.0f, "好奇起来"),
            IntimacyLevelItemEntity(8.5f, "幼苗萌芽"),
            IntimacyLevelItemEntity(20.0f, "彼此在意"),
            IntimacyLevelItemEntity(40.0f, "特别关照"),
            IntimacyLevelItemEntity(65.0f, "离不开你"),
            IntimacyLevelItemEntity(90.0f, "心动时刻"),
            IntimacyLevelItemEntity(120.0f, "满错留痕"),
            IntimacyLevelItemEntity(330.0f, "繁花盛开"),
        )
    }
}
