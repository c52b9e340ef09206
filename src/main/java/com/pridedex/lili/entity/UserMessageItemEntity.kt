/*
 * Turns a ProfileEntity into a fixed list of labeled rows for a profile's details, each with a
 * text value and an icon resource. The value field stays mutable, so a row can be updated after
 * the list is built.
 */
package com.pridedex.lili.entity

import com.hd.yunian.R
import com.pridedex.interfaces.entities.ProfileEntity

data class UserMessageItemEntity(
        val title: String,
        var value: String,
        val resId: Int
) {
        companion object {
                fun createList(bean: ProfileEntity): MutableList<UserMessageItemEntity> {
                        val hasHouse = bean.has_house
                        val hasCar = bean.has_car
                        // marital_status 0 and 2 map to their own labels, and any other value gets
                        // the third label.
                        val statusStr = when (bean.marital_status) {
                                0 -> "单身"
                                2 -> "离异"
                                else -> "单亲"
                        }

                        // Six rows in fixed order. A null weight, occupation, height or income
                        // shows the same placeholder text that the education row always uses.
                        return mutableListOf(
                                UserMessageItemEntity("体重", bean.weight ?: "未设置", R.mipmap.ic_detail_weight),
                                UserMessageItemEntity("职业", bean.occupation ?: "未设置", R.mipmap.ic_detail_work),
                                UserMessageItemEntity("身高", bean.height ?: "未设置", R.mipmap.ic_detail_height),
                                UserMessageItemEntity("学历",  "未设置", R.mipmap.ic_detail_education),
                                UserMessageItemEntity("婚姻", statusStr, R.mipmap.ic_detail_status),
                                UserMessageItemEntity("收入", bean.income ?: "未设置", R.mipmap.ic_detail_income)
                        )
                }
        }
}
