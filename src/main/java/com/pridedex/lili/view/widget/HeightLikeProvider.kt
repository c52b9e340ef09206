/*
 * Supplies a height picker with two wheels of height strings for a linkage picker: both wheels
 * list "155" through "200", the third wheel is hidden, and every index lookup returns 0.
 */
package com.pridedex.lili.view.widget

import java.util.Arrays
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider

/**
 * 身高范围选择器 数据提供者
 *
 */
class HeightLikeProvider : LinkageProvider {

    /**
     * Builds 46 strings, "155" to "200", because the range includes both ends.
     */
    override fun provideFirstData(): List<*> {
        var list = mutableListOf<String>()
        (155 .. 200).forEach {
            list.add(it.toString())
        }
        return list
    }

    override fun firstLevelVisible(): Boolean {
        return true
    }

    override fun thirdLevelVisible(): Boolean {
        return false
    }

    override fun findFirstIndex(firstValue: Any?): Int {
        return 0
    }

    override fun findSecondIndex(firstIndex: Int, secondValue: Any?): Int {
        return 0
    }

    override fun findThirdIndex(firstIndex: Int, secondIndex: Int, thirdValue: Any?): Int {
        return 0
    }

    /**
     * Ignores firstIndex, so the second list stays the full range whatever is picked first;
     * choosing 180 still offers 160.
     */
    override fun linkageSecondData(firstIndex: Int): List<*> {
        var list = mutableListOf<String>()
        (155 .. 200).forEach {
            list.add(it.toString())
        }
        return list
    }

    override fun linkageThirdData(firstIndex: Int, secondIndex: Int): List<*> {
        return Arrays.asList("")
    }

}
