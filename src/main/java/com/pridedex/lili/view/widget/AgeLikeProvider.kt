/*
 * Supplies an age picker with two wheels of age strings for a linkage picker: both wheels list
 * "16" through "70", the third wheel is hidden, and every index lookup returns 0.
 */
package com.pridedex.lili.view.widget

import java.util.Arrays
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider

/**
 * 年龄范围选择器 数据提供者
 *
 */
class AgeLikeProvider : LinkageProvider {

    /**
     * Builds 55 strings, "16" to "70", because the range includes both ends.
     */
    override fun provideFirstData(): List<*> {
        var list = mutableListOf<String>()
        (16 .. 70).forEach {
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
     * Ignores firstIndex, so the second list never narrows with the first choice: picking 30 first
     * still offers 16.
     */
    override fun linkageSecondData(firstIndex: Int): List<*> {
        var list = mutableListOf<String>()
        (16 .. 70).forEach {
            list.add(it.toString())
        }
        return list
    }

    override fun linkageThirdData(firstIndex: Int, secondIndex: Int): List<*> {
        return Arrays.asList("")
    }

}
