/*
 * Lists coupons in a RecyclerView and lets a logged-in user claim one by tapping it. A tap copies
 * the item's coupon_id into the shared couponGetPost request and executes it with the row position
 * and the item. The success callback gets both back, updates that item in place and redraws only
 * its row. When the list is empty at construction, a placeholder with a no-coupon image and
 * message is shown instead. The close image and the confirm text both only dismiss the dialog.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.GoodsCouponAdapter;
import com.lc.solontechnologiesapp.api.mall_goods.CouponGetPost;
import com.lc.solontechnologiesapp.bean_entity.GoodCouponItem;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GetCouponResult;
import com.lc.solontechnologiesapp.utils.LoginUtil;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class GoodsCouponDialog extends BaseDialog{
    @BindView(R.id.goods_coupon_recyclerView)
    RecyclerView recyclerView;
    private GoodsCouponAdapter listAdapter;
    private List<GoodCouponItem> list;
    private View emptyView;
    private TextView emptyTv;
    private ImageView emptyImg;
    private Context context;
    /**
     * Replaces the adapter's whole data set with the given list and keeps a reference to it in
     * list.
     */
    public void setList(List<GoodCouponItem> list){
        this.list = list;
        listAdapter.setNewInstance(this.list);
    }
    /**
     * One request object serves every tap: the click listener sets coupon_id on it before each
     * execute, and onSuccess reads that same field back to stamp the item.
     */
    private CouponGetPost couponGetPost = new CouponGetPost(new AsyCallBack<GetCouponResult>() {
        @Override
        public void onSuccess(String toast, int position, Object info, GetCouponResult result) throws Exception {
            // The toast is shown for every reply that reaches onSuccess, including replies whose
            // code is not HttpCodes.SUCCESS.
            ToastUtils.showShort(toast);
            if (result.code == HttpCodes.SUCCESS){
                // info and position are the item and index passed to execute(true, position, item)
                // in the click listener, so the cast gives back the tapped GoodCouponItem.
                GoodCouponItem item = (GoodCouponItem) info;
                item.coupon_id = couponGetPost.coupon_id;
                item.get_type = "1";
                // Only the changed row is rebound; the rest of the list is left as it is.
                listAdapter.notifyItemChanged(position);
            }
        }
    });
    public GoodsCouponDialog(@NonNull Context context, List<GoodCouponItem> list) {
        super(context);
        setContentView(R.layout.dialog_goods_coupon_layout);
        this.context = context;
        this.list = list;
        // Must run after setContentView, because it looks up recyclerView in the layout that was
        // just set, and every line below uses that field.
        ButterKnife.bind(this);
        // Inflated with no parent, because the adapter hosts it as its empty view instead of the
        // dialog layout.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyImg = emptyView.findViewById(R.id.empty_data_message_img);
        emptyTv.setText("暂无优惠券哦~");
        emptyImg.setImageResource(R.drawable.no_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new GoodsCouponAdapter(context,this.list);
        recyclerView.setAdapter(listAdapter);
        // Applies when the supplied list has no rows. The data is reset to null before the
        // placeholder is attached.
        if (listAdapter.getItemCount() == 0){
            listAdapter.setNewInstance(null);
            listAdapter.setEmptyView(emptyView);
        }
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps from a logged-out user are ignored: no request is sent and no message is
                // shown.
                if (LoginUtil.isLogin()){
                    GoodCouponItem item = listAdapter.getItem(position);
                    couponGetPost.coupon_id = item.coupon_id;
                    // position and item travel with the request and come back as the position and
                    // info arguments of onSuccess.
                    couponGetPost.execute(true,position,item);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The pixel width of the default display replaces the MATCH_PARENT value set two lines
        // earlier, so the window spans the screen width.
        attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Both views only close the dialog; no selection is reported back to the caller.
     */
    @OnClick({R.id.dialog_coupon_close_img, R.id.goods_coupon_affirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.dialog_coupon_close_img:
            case R.id.goods_coupon_affirm_tv:
                dismiss();
                break;
            default:
                break;
        }
    }
}
