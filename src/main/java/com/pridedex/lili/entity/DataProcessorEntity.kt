/*
 * Pairs a list of ImProcessor items with a separate count value.
 */
package com.pridedex.lili.entity

import com.pridedex.lili.im.ImProcessor

data class DataProcessorEntity(
        val data: List<ImProcessor.Item>,
        val count:Int
)
