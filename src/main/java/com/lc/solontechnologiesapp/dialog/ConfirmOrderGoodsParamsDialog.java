/*
 * Bottom sheet showing one goods' picture, title and total count above a list of its specs. The
 * list is rendered by AllOrderChildAdapter. The complete button runs onComplete and then
 * dismisses; the close button only dismisses.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.AllOrderChildAdapter;
import com.lc.solontechnologiesapp.bean_entity.ConfirmOrderGoodsParamsDialogData;
import com.lc.solontechnologiesapp.bean_entity.OrderGoodsItemData;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;

/**
 * Bottom dialog of the confirm-order page: one goods' picture and title with its specs and
 * quantities.
 */
public abstract class ConfirmOrderGoodsParamsDialog extends BaseDialog implements View.OnClickListener {

    public ConfirmOrderGoodsParamsDialog(Context context, ConfirmOrderGoodsParamsDialogData data) {
        super(context);
        setContentView(R.layout.dialog_confirm_order_goods_params);
        // Set after setContentView, which has already stretched the window to full width, so the
        // sheet sits along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);

        // With no picture path, nothing is loaded and the image view keeps whatever the layout
        // gives it.
        if (!TextUtil.isNull(data.picurl)) {
            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.picurl), (ImageView) findViewById(R.id.goods_img));
        }
        ((TextView) findViewById(R.id.goods_title_tv)).setText(TextUtil.replaceEmpty(data.title));
        ((TextView) findViewById(R.id.goods_num_tv)).setText("共" + TextUtil.replaceEmptyNumValue(data.total_num) + "件");

        RecyclerView recyclerView = findViewById(R.id.good_params_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list may be null in the bean; an empty list then shows.
        recyclerView.setAdapter(new AllOrderChildAdapter(data.list == null
                ? new ArrayList<OrderGoodsItemData>() : new ArrayList<>(data.list)));

        findViewById(R.id.good_parameter_complete).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    /**
     * Any click ends in dismiss, but only the complete button calls onComplete first.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.good_parameter_complete) {
            onComplete();
        }
        dismiss();
    }

    public abstract void onComplete();
}
