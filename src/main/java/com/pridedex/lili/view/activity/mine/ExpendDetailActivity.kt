/*
 * Lists charge records. onCreate binds a RecyclerView to the records list through RecordAdapter,
 * then asks the presenter for the records of the intent's type, defaulting to "recharge". On
 * success the callback replaces the list's contents and refreshes the adapter. Both outcomes set
 * the empty label from the list size. RecordAdapter turns each record into an item_charge_record
 * row.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ChargeRecordEntity
import com.pridedex.interfaces.presenter.IExpendDetailPresenter
import com.pridedex.interfaces.router.IRouterManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The bill ("ui/charge/income_and_expenditure_details" {type}): the client's records of the type from the
 * server, newest first; for "recharge" each order's coins, price, channel, whether it is paid, and its time.
 */
class ExpendDetailActivity : CommonActivity() {
    @Inject
    lateinit var expendDetailPresenter: IExpendDetailPresenter

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * The adapter holds this same list object. The callback therefore changes it in place with
     * clear and addAll, then notifies, instead of building a new adapter.
     */
    private val records = mutableListOf<ChargeRecordEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expend_detail)
        val list = findViewById<RecyclerView>(R.id.rv_records)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = RecordAdapter(records)
        expendDetailPresenter.getRecords(intent.getStringExtra("type") ?: "recharge", object : IBaseCallback<List<ChargeRecordEntity>> {
            override fun onSuccess(result: List<ChargeRecordEntity>) {
                records.clear()
                records.addAll(result)
                list.adapter?.notifyDataSetChanged()
                findViewById<View>(R.id.tv_empty).visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailed(msg: String?) {
                showToast(msg)
                // A failed first load leaves records empty, so the empty label shows next to the
                // toast.
                findViewById<View>(R.id.tv_empty).visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    private class RecordAdapter(private val records: List<ChargeRecordEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One formatter per adapter, with minute precision. Locale.CHINA fixes the symbols, while
         * the time zone stays the device default.
         */
        private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        /**
         * An anonymous holder is enough because every bind looks its views up again.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_charge_record, parent, false)) {}

        override fun getItemCount(): Int = records.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = records[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_coins).text = "充值${record.coins}金币"
            // amount is divided by 100 and shown with two decimals, rounded: 1990 becomes "¥19.90"
            // and 5 becomes "¥0.05".
            view.findViewById<TextView>(R.id.tv_amount).text = String.format(Locale.CHINA, "¥%.2f", record.amount / 100.0)
            // Known channel codes map to display labels, and the two WeChat scan codes share one
            // label. Any other code is shown unchanged.
            view.findViewById<TextView>(R.id.tv_channel).text = when (record.channel) {
                "alipay" -> "支付宝"
                "wechat" -> "微信"
                "bank" -> "银行卡"
                "wechat_qr", "wechat_native" -> "微信扫码"
                else -> record.channel
            }
            view.findViewById<TextView>(R.id.tv_status).text = if (record.paid) "已支付" else "未支付"
            // time is read as milliseconds since the epoch, which is the unit Date(long) takes.
            view.findViewById<TextView>(R.id.tv_time).text = timeFormat.format(Date(record.time))
        }
    }
}
