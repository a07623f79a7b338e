/*
 * Shows a bottom-anchored list of SelectInvoiceItemData rows and reports the user's choice through
 * abstract onChooseParams callbacks that a subclass supplies. Each constructor sets the layout,
 * binds views and runs initViews, which titles the dialog, installs the adapter and an empty-state
 * view, and attaches the row click handler. In single mode a tap toggles one row, clears the
 * others and calls back at once when that row turns on. In multi mode taps only flip flags, and
 * the selection is read from the adapter later. currentCoupon is shared between the click handler
 * and onViewClicked.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.SelectInvoiceAdapter;
import com.lc.solontechnologiesapp.bean_entity.SelectInvoiceItemData;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.List;

/**
 * 根据传入的字段，动态替换标题
 */

public abstract class SelectInvoiceDialog extends BaseDialog {
    private SelectInvoiceAdapter listAdapter;
    private String title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * Assigned only in single mode; null while no row is selected.
     */
    private SelectInvoiceItemData currentCoupon;//单选 情况下是这个参数
    private View emptyView;
    private TextView emptyTv;
    /**
     * Only the four-argument constructor takes this value from the caller.
     */
    private boolean isSingle;//true:单选  false:为多选

    public SelectInvoiceDialog(Context context, List<SelectInvoiceItemData> list, String title) {
        super(context);
        setContentView(R.layout.dialog_select_invioce);
        // Binding must follow setContentView so the views exist, and precede initViews, which uses
        // title_tv and recyclerView.
        ButterKnife.bind(this);
        this.title = title;
        this.isSingle = isSingle;

        initViews(context, list, title);
    }


    public SelectInvoiceDialog(Context context, List<SelectInvoiceItemData> list, String title, boolean isSingle) {
        super(context);
        setContentView(R.layout.dialog_select_invioce);
        ButterKnife.bind(this);
        this.title = title;
        this.isSingle = isSingle;

        initViews(context, list, title);
    }

    //初始化所有的视图,传入面板弹窗所有数据
    private void initViews(Context context, List<SelectInvoiceItemData> list, String title) {
        title_tv.setText("请选择" + TextUtil.replaceEmpty2(title));//需要更改替换的文字

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyTv.setText("暂无参数~");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SelectInvoiceAdapter(context, list);//使用自己的adapter，繁琐的放在adapter里面去处理了。
        recyclerView.setAdapter(listAdapter);

        // With no rows, the adapter data is reset and the empty view is shown in place of the
        // list.
        if (listAdapter.getItemCount() == 0) {
            listAdapter.setNewInstance(null);
            listAdapter.setEmptyView(emptyView);
        }

        //单选和多选的点击实现
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                if (isSingle) {
                    // Example with three rows and row 0 selected: tapping row 2 sets rows 0 and 1
                    // to false, flips row 2 to true and makes it currentCoupon; tapping row 2
                    // again flips it back and sets currentCoupon to null.
                    for (int i = 0; i < listAdapter.getItemCount(); i++) {
                        if (i == position) {
                            listAdapter.getItem(position).isSelected = !listAdapter.getItem(position).isSelected;
                            currentCoupon = listAdapter.getItem(position).isSelected ? listAdapter.getItem(position) : null;//选中的当前优惠券
                        } else {
                            listAdapter.getItem(i).isSelected = false;
                        }
                    }
                } else {//多选
                    listAdapter.getItem(position).isSelected = !listAdapter.getItem(position).isSelected;
                }
                // The whole list is redrawn because any row's flag may have changed.
                listAdapter.notifyDataSetChanged();

                //单选直接返回，多选统一在按钮上统一。
                if (currentCoupon != null) {
                    onChooseParams(currentCoupon);
                }

            }
        });

    }

    //外部使用关闭
    public void close() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    //选择了参数会直接返回数据，单选和多选，肯定只会触发一个
    protected abstract void onChooseParams(SelectInvoiceItemData currentCoupon);

    /**
     * Receives the adapter's selected-params and selected-names strings as they are.
     */
    protected abstract void onChooseParams(String params, String name);//多选参数返回，返回已选择的参数

    @OnClick(R.id.dialog_coupon_close_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_coupon_close_img:
                dismiss();
                break;
            case R.id.goods_coupon_affirm_tv:
                if (isSingle) {
                    if (currentCoupon != null) {
                        onChooseParams(currentCoupon);
                    }
                } else {
                    String selectedParams = listAdapter.getSelectedParams();
                    String selectedParamsName = listAdapter.getSelectedParamsName();

                    if (TextUtils.isEmpty(selectedParams)) {
                        ToastUtils.showLong("请选择" + title);
                        return;
                    }
                    onChooseParams(selectedParams, selectedParamsName);
                }
                dismiss();
                break;
        }
    }

}
