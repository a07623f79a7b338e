/*
 * Binds HomeDoughItem rows with a title, a price chosen by the login flag, a nested three-column
 * grid of pictures, a nested horizontal row of overlapping avatars and two count texts. Each bind
 * gives both nested RecyclerViews fresh layout managers and new child adapters filled with
 * setNewInstance. Decorations are added only once per view because holders are reused.
 * refreshLoginStatus sets isLogin and rebinds every row.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.SingleImageAdapter
import com.lc.solontechnologiesapp.bean_entity.HomeDoughItem
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

/**
 * @description: 首页推荐拼团列表
 */
class HomeDoughListAdapter(
        data: MutableList<HomeDoughItem>
) : BaseQuickAdapter<HomeDoughItem, BaseViewHolder>(R.layout.item_home_dough_view, data) {

    /**
     * Stays false until refreshLoginStatus(true) is called, so rows show marketprice until then.
     */
    var isLogin = false

    override fun convert(holder: BaseViewHolder, item: HomeDoughItem) {
        holder.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title))
        //登陆后显示拼团价，没登陆显示市场价
        if (isLogin){
            holder.setText(R.id.item_price_tv, MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.time_pink_price)))
        }else {
            holder.setText(R.id.item_price_tv, MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.marketprice)))
        }

        val imagesRV = holder.getView<RecyclerView>(R.id.item_images_recyclerView)
        //九宫格展示图片
        imagesRV.layoutManager = GridLayoutManager(context, 3)
        // A recycled holder already carries this decoration, and adding another on each bind would
        // stack the spacing.
        if (imagesRV.itemDecorationCount == 0){
            imagesRV.addItemDecoration(GridSpacingItemDecoration(3, ConvertUtils.dp2px(5f), true))
        }
        imagesRV.setHasFixedSize(false)
        imagesRV.isNestedScrollingEnabled = false
        // A new SingleImageAdapter is created on every bind, and the empty list passed here is
        // replaced right after by item.picarr.
        val imagesAdapter = SingleImageAdapter(ArrayList())
        imagesRV.adapter = imagesAdapter
        imagesAdapter.setNewInstance(item.picarr)
        // Called after the adapter and data are set. It suppresses layout requests and scrolling
        // on the inner grid.
        imagesRV.suppressLayout(true)

        //拼头像
        val doughAvatarRV = holder.getView<RecyclerView>(R.id.item_avatar_recyclerView)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With stackFromEnd set, the avatars are laid out from the end of the horizontal row.
        layoutManager.stackFromEnd = true
        doughAvatarRV.layoutManager = layoutManager
        doughAvatarRV.setHasFixedSize(false)
        doughAvatarRV.isNestedScrollingEnabled = false
        if (doughAvatarRV.itemDecorationCount == 0) {
            doughAvatarRV.addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Position 0 keeps its normal offset, and every later avatar gets a negative
                    // left offset so it overlaps the one before it.
                    if (parent.getChildLayoutPosition(view) != 0) {
                        // With density 3, dp2px gives -3*3+0.5 = -8.5, and toInt truncates toward
                        // zero to -8 pixels.
                        outRect.left = dp2px(context, -3f).toInt()
                    }
                }
            })
        }
        val dough_adapter = HomeDoughAvatarListAdapter(ArrayList())
        doughAvatarRV.adapter = dough_adapter
        dough_adapter.setNewInstance(item.now_pink_header)

        //正在拼单
        holder.setText(R.id.item_dough_fai_tv, MyTextUtil.getNowPinkCountText(item.now_pink_count))
        //完成拼团
        holder.setText(R.id.item_dough_sued_tv, MyTextUtil.getDonePinkCountText(item.done_pink_count))
    }

    /**
     * Adds 0.5 so that a caller truncating with toInt rounds positive values to the nearest pixel.
     * Negative values round toward zero instead, as in the -8.5 case.
     */
    private fun dp2px(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    /**
    刷新列表登陆状态
     */
    fun refreshLoginStatus(flag: Boolean) {
        isLogin = flag
        notifyDataSetChanged()
    }
}
