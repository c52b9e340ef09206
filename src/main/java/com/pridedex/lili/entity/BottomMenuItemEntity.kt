/*
 * Describes one bottom-navigation tab, either by a drawable or by a normal and selected URL pair,
 * plus an unread count and flags for a dot and for the message tab. The companion builds the home
 * screen's tab list, reading strings and drawables through the application context, so that
 * context must already be available when it is called.
 */
package com.pridedex.lili.entity

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.jalnedor.base.mvp.BaseApplication.getAppContext
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants

class BottomMenuItemEntity(
        var text: String,
        var drawable: Drawable?,var itemType: Int) {

    var url = ""

    private var normalUrl: String? = null

    private var selectedUrl: String? = null

    var unReadNum = 0
    var showPoint:Boolean=false
    var isMsgTab :Boolean=false

    /**
     * Secondary form: leaves drawable null and keeps the two URLs in private fields instead.
     */
    constructor(text: String,normalUrl: String?,selectedUrl: String?, itemType: Int):this(text,null,itemType){
        this.normalUrl=normalUrl
        this.selectedUrl=selectedUrl
    }

    companion object {
        fun getHomeBottomMenuList(): MutableList<BottomMenuItemEntity> {
            val list = arrayListOf<BottomMenuItemEntity>()
            list.add(BottomMenuItemEntity(getAppContext().getString(R.string.home_page), ContextCompat.getDrawable(getAppContext(),R.drawable.check_home_tab1),0))
            list.add(BottomMenuItemEntity(getAppContext().getString(R.string.plaza), ContextCompat.getDrawable(getAppContext(),R.drawable.check_home_tab3),0))
            // The short-video tab is added only when TheConstants.hideShortVideoTab() returns
            // false, so the list has four or five entries and the indexes of the message and my
            // tabs shift by one.
            if(!TheConstants.hideShortVideoTab()){
                list.add(BottomMenuItemEntity("视频秀", ContextCompat.getDrawable(getAppContext(),R.drawable.check_home_tab_short_video),0))
            }
            list.add(BottomMenuItemEntity(getAppContext().getString(R.string.message), ContextCompat.getDrawable(getAppContext(),R.drawable.check_home_tab4),0).apply { isMsgTab=true })
            list.add(BottomMenuItemEntity(getAppContext().getString(R.string.my), ContextCompat.getDrawable(getAppContext(),R.drawable.check_home_tab5),0))
            return list
        }


    }

}
