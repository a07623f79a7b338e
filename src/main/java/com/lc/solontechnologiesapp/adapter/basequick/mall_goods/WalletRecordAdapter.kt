/*
 * Renders withdrawal records, each row showing the withdrawal time, the cash amount formatted by
 * MoneyUtils, and a status label whose text and colour are both looked up from the item's status
 * through WithDrawStatus. The divider above a row is hidden only for the first row.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api_config.WithDrawStatus
import com.lc.solontechnologiesapp.bean_entity.WalletRecordItem
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil

class WalletRecordAdapter(data: MutableList<WalletRecordItem>?) :
    BaseQuickAdapter<WalletRecordItem, BaseViewHolder>(R.layout.item_wallet_record_view, data) {

    override fun convert(holder: BaseViewHolder, item: WalletRecordItem) {
        holder.setGone(R.id.top_line, holder.layoutPosition == 0)
        holder.setText(R.id.record_time, "提现时间：${TextUtil.replaceEmpty(item.create_time)}")
        holder.setText(R.id.record_price, MoneyUtils.getYMoney(TextUtil.replaceEmpty2(item.cash)))
        holder.setText(R.id.record_status, WithDrawStatus.getStrByStatus(item.status))
        // getColorByStatus yields a colour resource id, which ContextCompat resolves to a colour
        // value using the adapter's context.
        holder.setTextColor(R.id.record_status, ContextCompat.getColor(context, WithDrawStatus.getColorByStatus(item.status)))
    }
}
