/*
 * Shows a centred popup where the user picks a gift count from a preset list or types one in. The
 * preset strings are copied into the adapter's backing list once the views are bound. Commit
 * checks that the typed text is a whole number from 1 to 9999, then hands the raw text to
 * `callback` and closes.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.lili.adapter.SendLovePopupAdapter

class ChatGiftNumberPopup(
    context: Context,
    val list: List<String>,
    val callback: ResultCallback<String>
) :
    CenterPopupView(context),View.OnClickListener {

    private lateinit var etInputLove: EditText
    private lateinit var tvInputLove: TextView
    private lateinit var  rvGift: RecyclerView
    /**
     * Backing list shared with the adapter, so editing it and calling `notifyDataSetChanged`
     * refreshes the rows.
     */
    private val giftListCount:MutableList<String>by lazy {mutableListOf() }
    private val sendLovePopupAdapter:SendLovePopupAdapter by lazy { SendLovePopupAdapter(context,giftListCount,this ) }



    private fun initView() {
        etInputLove=findViewById(R.id.et_input_love)
        tvInputLove=findViewById(R.id.tv_input_commit)
        var manager = LinearLayoutManager(context)
        rvGift=findViewById(R.id.rv_gift)
        rvGift.layoutManager = manager
        rvGift.adapter=sendLovePopupAdapter
        tvInputLove.setOnClickListener(this )
        // The adapter was attached while this list was still empty, so the notify after the copy
        // is what makes the presets appear.
        giftListCount.addAll(list)
        sendLovePopupAdapter.notifyDataSetChanged()
    }


    /**
     * Blank input gets a toast, while non-blank invalid input is silently ignored and keeps the
     * popup open; valid text such as "12" is passed on unparsed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_input_commit->{
                val giftNumberStr=etInputLove.text.toString()
                if(giftNumberStr.isBlank()){
                    toast("请填写礼物数量")
                    return
                }
                if(checkInputCount(etInputLove.text.toString())) {
                    callback.onCallback(etInputLove.text.toString())
                    dismiss()
                }

            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    fun toast(message: String) {
        ToastUtils.make().show(message)
    }

    private fun checkInputCount(countStr:String):Boolean{
       // Non-numeric text, surrounding spaces or values beyond Int range give null here and so
       // fail. "0" fails, "9999" passes and "10000" fails.
       val count=countStr.toIntOrNull()?:return false
        if(count<1||count>=10000){
            return false
        }

        return true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_send_love
    }

    /**
     * Width is capped at half of what XPopupUtils.getAppWidth returns for this context.
     */
    override fun getMaxWidth(): Int {
        // For example, an app width of 1081 gives 540, because `toInt` truncates 540.5.
        return (XPopupUtils.getAppWidth(context)*0.5f).toInt()
    }

}
