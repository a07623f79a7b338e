/*
 * Shows payment types in a centered dialog and reports the picked one to a subclass through
 * onChooseParams(PayTypeItem). The adapter signals each pick through its OnType callback, which
 * overwrites currentCoupon, and initViews seeds currentCoupon with a default before any pick. In
 * single mode, confirm passes currentCoupon on and then closes. In multi mode it only closes, so
 * the two-string callback is never called from this class.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.PayTypeAdapter;
import com.lc.solontechnologiesapp.bean_entity.picker.PayTypeItem;
import com.lc.solontechnologiesapp.configs.PayTypesData;

import java.util.List;

public abstract class SelectPayTypeDialog extends BaseDialog {


    @BindView(R.id.goods_coupon_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private TextView emptyTv;
    private View emptyView;

    private PayTypeAdapter listAdapter;

    private String title;

    private boolean isSingle; //是否是单选模式

    /**
     * Holds the latest pick reported by the adapter, or the default assigned at the end of
     * initViews.
     */
    private PayTypeItem currentCoupon;


    public SelectPayTypeDialog(Context context, List<PayTypeItem> list, String title) {
        super(context);
        setContentView(R.layout.dialog_select_params2);
        ButterKnife.bind(this);
        this.title = title;
        // A pay type is picked alone: confirm has no multi-select path to report through.
        this.isSingle = true;

        initViews(context, list, title);

    }
    public SelectPayTypeDialog(Context context, List<PayTypeItem> list, String title, boolean isSingle) {
        super(context);
        setContentView(R.layout.dialog_select_params2);
        ButterKnife.bind(this);
        this.title = title;
        this.isSingle = isSingle;
        initViews(context, list, title);

    }

    //初始化
    private void initViews(Context context, List<PayTypeItem> list, String title) {

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = (TextView) emptyView.findViewById(R.id.empty_data_message_tv);
        emptyTv.setText("暂无参数~");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the caller's list directly, so an empty list reaches the empty-view
        // branch right away.
        listAdapter = new PayTypeAdapter(list);
        recyclerView.setAdapter(listAdapter);
        if (listAdapter.getItemCount() == 0) {
            listAdapter.setNewInstance(null);
            listAdapter.setEmptyView(emptyView);
        }

        listAdapter.setOnType(new PayTypeAdapter.OnType() {
            @Override
            public void type(PayTypeItem item) {

                // Each report replaces the previous pick. Nothing here clears it, so confirm
                // always sees the last item reported.
                currentCoupon=item;
            }
        });


        // This default is assigned after the listener, so confirming without any tap reports it,
        // provided the lookup returns non-null.
        currentCoupon = PayTypesData.getDefaultPayTypes("cash_on_delivery_icon");
    }

    /**
     * Gives callers a public way to close the dialog, with the same effect as dismiss.
     */
    public void close(){
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * 单选模式下返回选中的支付方式
     */
    protected abstract void onChooseParams(PayTypeItem coupon);

    /**
     * 多选模式下返回所有选中参数的 id 以及名称
     */
    protected abstract void onChooseParams(String allSelectedParamsId, String allSelectedParamsName);

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @OnClick({R.id.dialog_coupon_close_img, R.id.goods_coupon_affirm_tv})
    public void onViewClicked(View view) {
        int vid = view.getId();
        switch (vid) {
            case R.id.dialog_coupon_close_img:
                dismiss();
                break;
            case R.id.goods_coupon_affirm_tv:
                // If currentCoupon is null because no default was found and nothing was picked,
                // the callback is skipped but the dialog still closes.
                if (isSingle) {
                    if (currentCoupon != null) {
                        onChooseParams(currentCoupon);
                    }
                }
                dismiss();
                break;
        }
    }
}
