/*
 * Shows a bottom sheet with a vertical list of goods parameters taken from the list passed to the
 * constructor. The complete button calls onComplete, and both it and the close button then dismiss
 * the sheet.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.GoodsParamsListAdapter
import com.lc.solontechnologiesapp.bean_entity.GoodsParamsItem

/**
 * @des 商品规则列表
 */
abstract class GoodsParamsDialog(var mContext: Context?, list:List<GoodsParamsItem>) : BaseDialog(
    mContext
), View.OnClickListener {
    lateinit var mListAdapter: GoodsParamsListAdapter
    init {
        setContentView(R.layout.dialog_parameter)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)

        findViewById<RecyclerView>(R.id.good_params_recyclerView).layoutManager = LinearLayoutManager(mContext)
        mListAdapter = GoodsParamsListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.good_params_recyclerView).adapter = mListAdapter
        // toMutableList builds a new list, so the adapter's copy is separate from the caller's
        // list.
        mListAdapter.setNewInstance(list.toMutableList())

        findViewById<TextView>(R.id.good_parameter_complete).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_btn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.good_parameter_complete ->{
                onComplete()
            }
        }
        // Runs for every view registered here, so close and complete both end by dismissing.
        dismiss()
    }

    abstract fun onComplete()
}
