/*
 * Presents a centered list of TabPopupModel rows and hands the choice to subclass-supplied
 * onChooseParams callbacks. Each constructor sets the layout, binds views and calls initViews,
 * which sets the title, installs SelectProductsAdapter with an empty-state view and adds the row
 * click handler. Single mode keeps at most one row selected and reports it immediately. Multi mode
 * only flips flags, and the confirm button later collects the selection from the adapter and
 * closes the dialog. currentCoupon links the click handler to the confirm branch.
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
import com.lc.solontechnologiesapp.adapter.basequick.general.SelectProductsAdapter;
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.List;

/**
 * 根据传入的字段，动态替换标题
 */

public abstract class SelectParamsDialog extends BaseDialog {
    private SelectProductsAdapter listAdapter;
    private String title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * Tracks the one selected row in single mode; it stays null in multi mode.
     */
    private TabPopupModel currentCoupon;//单选 情况下是这个参数
    private View emptyView;
    private TextView emptyTv;
    /**
     * Only the four-argument constructor sets this from an argument.
     */
    private boolean isSingle;//true:单选  false:为多选

    public SelectParamsDialog(Context context, List<TabPopupModel> list, String title) {
        super(context);
        setContentView(R.layout.dialog_select_params);
        // Must run after setContentView and before initViews, which reads the bound views.
        ButterKnife.bind(this);
        this.title = title;
        this.isSingle=isSingle;

        initViews(context,list,title);
    }


    public SelectParamsDialog(Context context, List<TabPopupModel> list, String title,boolean isSingle) {
        super(context);
        setContentView(R.layout.dialog_select_params);
        ButterKnife.bind(this);

        this.title = title;
        this.isSingle=isSingle;

        initViews(context,list,title);

    }

    //初始化所有的视图,传入面板弹窗所有数据
    private void initViews(Context context,List<TabPopupModel> list, String title) {
        title_tv.setText("请选择"+TextUtil.replaceEmpty2(title));//需要更改替换的文字

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyTv.setText("暂无参数~");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SelectProductsAdapter(context,list);//使用自己的adapter，繁琐的放在adapter里面去处理了。
        recyclerView.setAdapter(listAdapter);

        // An empty list swaps in the "no parameters" empty view.
        if (listAdapter.getItemCount() == 0) {
            listAdapter.setNewInstance(null);
            listAdapter.setEmptyView(emptyView);
        }

        //单选和多选的点击实现
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                if (isSingle){
                    // Example with rows A, B and C where A is on: tapping C turns A and B off,
                    // turns C on and stores C; tapping C again turns it off and stores null, so no
                    // callback fires.
                    for (int i = 0; i < listAdapter.getItemCount(); i++) {
                        if (i==position) {
                            listAdapter.getItem(position).isSelect=!listAdapter.getItem(position).isSelect;
                            currentCoupon= listAdapter.getItem(position).isSelect ? listAdapter.getItem(position) : null;//选中的当前优惠券
                        }else {
                            listAdapter.getItem(i).isSelect=false;
                        }
                    }
                }else {//多选
                    listAdapter.getItem(position).isSelect=!listAdapter.getItem(position).isSelect;
                }
                // Every row is refreshed since several flags may have changed.
                listAdapter.notifyDataSetChanged();

                //单选直接返回，多选统一在按钮上统一。
                if (currentCoupon!=null){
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
        // Centers the dialog window on screen.
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    //选择了参数会直接返回数据，单选和多选，肯定只会触发一个
    protected abstract void onChooseParams(TabPopupModel currentCoupon);//单选
    protected abstract void onChooseParams(String params, String name);//多选参数返回，返回已选择的参数

    /**
     * Both the close image and the confirm text are routed to this handler.
     */
    @OnClick({R.id.dialog_coupon_close_img,
            R.id.goods_coupon_affirm_tv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_coupon_close_img:
                dismiss();
                break;
            case R.id.goods_coupon_affirm_tv:
                // Single mode re-sends the chosen row if there is one; with nothing chosen it
                // still dismisses without a callback.
                if (isSingle){
                    if (currentCoupon!=null){
                        onChooseParams(currentCoupon);
                    }
                }else {
                    String selectedParams = listAdapter.getSelectedParams();
                    String selectedParamsName = listAdapter.getSelectedParamsName();

                    // An empty multi-select shows a toast naming the title and keeps the dialog
                    // open.
                    if (TextUtils.isEmpty(selectedParams)) {
                        ToastUtils.showLong("请选择" + title);
                        return;
                    }
                    onChooseParams(selectedParams,selectedParamsName);
                }
                dismiss();
                break;
        }
    }

}
