/*
 * Single-choice list of payment types. Each row shows an icon, title and tags, plus a CheckView
 * that mirrors the item's isChoose flag. Tapping a row clears isChoose on every item and sets it
 * on the tapped one. It then redraws the list and passes the choice to the OnType callback if one
 * is set.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.picker.PayTypeItem;
import com.lc.solontechnologiesapp.view.CheckView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeItem, BaseViewHolder> {
    public OnType onType;

    public PayTypeAdapter(List<PayTypeItem> list) {
        super(R.layout.recharge_type, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PayTypeItem item) {
        int i = getItemPosition(item);
        Log.i("i", "convert: " + i);
        // A non-zero resouce_id is a local drawable and wins; only a zero id falls back to loading
        // picurl.
        if (item.resouce_id != 0) {
            GlideLoader.getInstance().loadImgId(getContext()
                    , item.resouce_id
                    , (ImageView) helper.getView(R.id.pay_type_img));
        } else {
            GlideLoader.getInstance().load(getContext()
                    , item.picurl
                    , (ImageView) helper.getView(R.id.pay_type_img));
        }
        helper.setText(R.id.pay_type_detail_tv, item.tags);
        helper.setText(R.id.pay_type_name, item.title);
        LinearLayout linearLayout = helper.getView(R.id.item_type_layout);
        final CheckView checkView = helper.getView(R.id.pay_type_choose);
        checkView.setCheck(item.isChoose);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first leaves at most one item chosen; notifyDataSetChanged
                // then rebinds all rows so each CheckView matches the flags.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).isChoose = false;
                }
                item.isChoose = true;
                notifyDataSetChanged();
                // The callback is optional; with none set, the selection still changes in the
                // list.
                if (onType != null)
                    onType.type(item);
            }
        });
    }

    public void setOnType(OnType onType) {
        this.onType = onType;
    }

    /**
     * Receives the item just chosen, after the flags in the list have been updated.
     */
    public interface OnType {
        void type(PayTypeItem result);
    }
}
