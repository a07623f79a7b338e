/*
 * Fills each row of an address list with the contact name, a phone number passed through
 * PhoneUtils.getAsteriskPhone, and the city followed by the address.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem
import com.lc.solontechnologiesapp.utils.PhoneUtils
import com.lc.solontechnologiesapp.utils.TextUtil

class SelfAddressAdapter(data: MutableList<AddressDataItem>?) :
    BaseQuickAdapter<AddressDataItem, BaseViewHolder>(R.layout.item_self_address_view, data) {

    override fun convert(helper: BaseViewHolder, item: AddressDataItem) {
        // Only the row at layout position 0 hides its top divider line.
        helper.setGone(R.id.top_line, helper.layoutPosition == 0)
        helper.setText(R.id.myinfo_name, TextUtil.replaceEmpty(item.name))
        helper.setText(R.id.myinfo_phone, PhoneUtils.getAsteriskPhone(item.mobile))
        // City and address are joined with no separator between them.
        helper.setText(R.id.myinfo_address, "${TextUtil.replaceEmpty(item.city)}${TextUtil.replaceEmpty2(item.address)}")
    }
}
