/*
 * Product-item view that inflates its layout into this LinearLayout and exposes two setters: one
 * for the price text and one for the image. Both setters find their target inside mView, which
 * only the attrs constructor chain creates.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader

class GoodItemWithImgAndPriceView : LinearLayout {
    private lateinit var mContext: Context
    private lateinit var mView: View


    constructor(context: Context) : this(context, null)

    /**
     * The one-argument constructor delegates here, so both of these constructors inflate the
     * layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun initView(context: Context,attrs: AttributeSet?) {
        mContext = context

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.item_good_item_with_img_and_price_view,this)

    }

    /**
     * The raw value goes first through TextUtil.replaceEmptyNumValue to handle empty input, then
     * through MoneyUtils.getYMoney for display formatting.
     */
    fun setPrice(price:String){
        mView.findViewById<TextView>(R.id.item_price_tv).setText(MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(price)))
    }


    /**
     * The URL is resolved by ImageUtils.getImageUrl before GlideLoader loads it into the rounded
     * image view.
     */
    fun setImgUrl(url:String){
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(url),mView.findViewById<RoundedImageView>(R.id.item_new_goods_img))
    }






}
