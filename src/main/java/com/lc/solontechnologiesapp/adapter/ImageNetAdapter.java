/*
 * Shows a banner of BannerItem images and turns a tap into navigation. onCreateHolder inflates a
 * rounded image view. onBindView loads the item's picture and attaches a click listener. On a tap,
 * the listener turns the item's classid text into a number and then opens either the goods detail
 * screen or a brand's goods list. The typeid of the item becomes the id passed to that screen.
 */
package com.lc.solontechnologiesapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.mall_goods.BrandGoodListGridWithScreenActivity;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity;
import com.lc.solontechnologiesapp.adapter.viewholder.ImageHolder;
import com.lc.solontechnologiesapp.bean_entity.BannerItem;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerItem, ImageHolder> {

    private Context context;

    public ImageNetAdapter(Context context, List<BannerItem> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires banner_home_view's root to be a RoundedImageView.
        RoundedImageView imageView = (RoundedImageView) BannerUtils.getView(parent, R.layout.banner_home_view);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerItem data, int position, int size) {
        // The stored picurl is resolved to a full URL through ImageUtils before loading, with
        // banner_default passed as the extra image resource.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.picurl), holder. imageView, R.mipmap.banner_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classId stays -1 for any classid text other than "0" through "5". That value,
                // and the value 0 for "0", match no case below, so the tap does nothing.
                int classId= -1;
                String idStr= TextUtil.replaceEmpty2(data.classid);
                String typeId= TextUtil.replaceEmpty2(data.typeid);
                switch (idStr){
                    case "0": //无链接
                        classId=0;
                        break;
                    case "1": //普通商品
                        classId=1;
                        break;
                    case "2": //限时购商品
                        classId=2;
                        break;
                    case "3": //抽奖活动商品
                        classId=3;
                        break;
                    case "4": //拼团活动商品
                        classId=4;
                        break;
                    case "5":
                        classId=5; //品牌商品
                        break;
                }
                // Cases 1 to 4 send GOODS_TYPE equal to the class number plus typeid as GOODS_ID.
                // For example, classid "2" with typeid "57" opens the detail screen with
                // GOODS_TYPE "2" and GOODS_ID "57", and also passes limit_interval_id.
                switch (classId){
                    case 1: //商城商品
                        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                                .putExtra("GOODS_TYPE","1").putExtra("GOODS_ID",typeId));

                        break;
                    case 2: //限时购商品
                        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                                .putExtra("GOODS_TYPE","2")
                                .putExtra("limit_interval_id",TextUtil.replaceEmpty2(data.limit_interval_id))
                                .putExtra("GOODS_ID",typeId));

                        break;
                    case 3: //抽奖活动商品
                        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                                .putExtra("GOODS_TYPE","3").putExtra("GOODS_ID",typeId));
                        break;
                    case 4: //拼团活动商品
                        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                                .putExtra("GOODS_TYPE","4").putExtra("GOODS_ID",typeId));
                        break;
                    case 5: //品牌商品
                        // Brand banners go to the grid list screen, and typeid is passed as
                        // BRAND_ID instead of a goods id.
                        context.startActivity(new Intent(context, BrandGoodListGridWithScreenActivity.class)
                                .putExtra("BRAND_ID", typeId));
                        break;
                }
            }
        });
    }

}
