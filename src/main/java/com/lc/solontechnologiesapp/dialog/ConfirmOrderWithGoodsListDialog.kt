/*
 * Shows a bottom-anchored dialog listing an order's goods, where the user changes each item's
 * quantity with plus and minus buttons inside the rows. The adapter is built empty, wired for
 * child clicks and attached to the RecyclerView, and only then given the caller's list. Quantity
 * changes are written straight into the adapter through refreshNumByPosition, and a count that
 * drops to 0 removes the row. The three buttons share one click handler, which runs the subclass's
 * onComplete or onContinue where one applies and then dismisses the dialog.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ConfirmOrderWithGoodsListAdapter
import com.lc.solontechnologiesapp.bean_entity.mall_goods.ConfirmOrderWithGoodsItem
import com.lc.solontechnologiesapp.utils.TextUtil

abstract class ConfirmOrderWithGoodsListDialog(
    context: Context?,
    list: MutableList<ConfirmOrderWithGoodsItem>
) : BaseDialog(context),
    View.OnClickListener {

    var mContext: Context? = null
    var mListAdapter: ConfirmOrderWithGoodsListAdapter

    init {
        mContext = context
        setContentView(R.layout.dialog_confim_order_with_goods_list)
        window!!.setGravity(Gravity.BOTTOM)

        findViewById<RecyclerView>(R.id.good_params_recyclerView).layoutManager =
            LinearLayoutManager(context)
        mListAdapter = ConfirmOrderWithGoodsListAdapter(mutableListOf())
        // Only views registered here fire the child-click listener below; other taps inside a row
        // never reach it.
        mListAdapter.addChildClickViewIds(R.id.calculate_add)
        mListAdapter.addChildClickViewIds(R.id.calculate_minus)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            var mInfo = mListAdapter.getItem(position)
            when (view.id) {
                R.id.calculate_add -> {
                    //数量加
                    var nowNum = TextUtil.replaceEmptyNumValue(mInfo.num)
                    // The stored count is parsed and raised by one, so "2" becomes 3; parseInt
                    // throws NumberFormatException when the string is not an integer.
                    var changNum = Integer.parseInt(nowNum)
                        .plus(1)
                    var addNum = changNum
                    Log.i("i", "addNum" + addNum)
                    mListAdapter.refreshNumByPosition(addNum.toString(), position)
                }

                R.id.calculate_minus -> {
                    //数量减，减到0时移除该项
                    var nowNum = TextUtil.replaceEmptyNumValue(mInfo.num)
                    var changNum = Integer.parseInt(nowNum)
                        .minus(1)
                    var addNum = changNum
                    Log.i("i", "addNum" + addNum)
                    // The new count is written back before the zero check, so a row at "1" first
                    // stores 0 and is then removed at the same position.
                    mListAdapter.refreshNumByPosition(addNum.toString(), position)
                    if (addNum == 0) {
                        mListAdapter.removeAt(position)
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.good_params_recyclerView).adapter = mListAdapter
        mListAdapter.setNewInstance(list)
        findViewById<TextView>(R.id.good_parameter_complete).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.select_continue).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.good_parameter_complete -> onComplete()
            R.id.select_continue -> onContinue()
        }
        // Runs after either callback, and also for the close button, which has no case above, so
        // close only dismisses.
        dismiss()
    }

    abstract fun onComplete()

    abstract fun onContinue()

}
