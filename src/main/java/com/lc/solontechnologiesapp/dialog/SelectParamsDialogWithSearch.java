/*
 * Shows a searchable list of parameters in a centered dialog and reports the user's choice to a
 * subclass through one of two abstract onChooseParams callbacks. Both constructors inflate the
 * layout, bind the views and fill the list, so the adapter and the selection state exist as soon
 * as the object is built. Item clicks flip the isSelected flags on the adapter's items. In single
 * mode they also keep currentCoupon pointing at the one selected item. The confirm button then
 * reads either currentCoupon or the adapter's joined selections, hands them to the subclass and
 * closes the dialog.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.lc.solontechnologiesapp.adapter.basequick.general.SelectParamsAdapter;
import com.lc.solontechnologiesapp.bean_entity.CheckManItemData;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectParamsDialogWithSearch extends BaseDialog {


    /**
     * ButterKnife.bind in the constructors fills the bound fields before initViews reads them.
     * They are set back to null when the binding is unbound.
     */
    @BindView(R.id.order_coupon_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.search_edit_view)
    EditText searchEditView;
    private TextView emptyTv;
    private View emptyView;

    private SelectParamsAdapter listAdapter;

    private String title;

    private boolean isSingle; //是否是单选模式

    /**
     * In single mode this is the one selected item, or null when no item is selected. Multi mode
     * never assigns it.
     */
    private CheckManItemData currentCoupon;


    public SelectParamsDialogWithSearch(Context context,List<CheckManItemData> list, String title) {
        super(context);
        setContentView(R.layout.dialog_select_params_with_search);
        ButterKnife.bind(this);
        this.title = title;
        this.isSingle = isSingle;

        initViews(context, list, title);

    }
    public SelectParamsDialogWithSearch(Context context,List<CheckManItemData> list, String title,boolean isSingle) {
        super(context);
        setContentView(R.layout.dialog_select_params_with_search);
        ButterKnife.bind(this);
        this.title = title;
        this.isSingle = isSingle;
        initViews(context, list, title);

    }

    //初始化
    private void initViews(Context context,List<CheckManItemData> list, String title) {


        this.searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String s = searchEditView.getText().toString();
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    if(!TextUtil.isNull(s)){
                        ToastUtils.showLong(s);
                    }

                    return true;
                }
                return false;
            }
        });

        title_tv.setText( "选择"+TextUtil.replaceEmpty2(title));
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = (TextView) emptyView.findViewById(R.id.empty_data_message_tv);
        emptyTv.setText("暂无参数~");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SelectParamsAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(listAdapter);
        // The adapter starts with an empty list, so this branch always runs and installs the empty
        // view. The list passed in is only applied by setNewInstance at the end, and the library
        // shows the empty view whenever that data is empty.
        if (listAdapter.getItemCount() == 0) {
            listAdapter.setNewInstance(null);
            listAdapter.setEmptyView(emptyView);
        }


        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // In single mode the clicked row toggles and every other row is cleared, so at
                // most one item stays selected. Example with rows A, B and C, where A is selected:
                // tapping B clears A, selects B and sets currentCoupon to B. Tapping B again
                // deselects it and sets currentCoupon to null.
                if(isSingle){
                    for (int i = 0; i < listAdapter.getItemCount(); i++) {
                        if (i == position) {
                            listAdapter.getItem(position).isSelected = !listAdapter.getItem(position).isSelected;
                            currentCoupon=listAdapter.getItem(position).isSelected ? listAdapter.getItem(position) : null;
                        } else {
                            listAdapter.getItem(i).isSelected = false;
                        }
                    }
                }else{
                    // Multi mode only toggles the clicked row. The selection is read back from the
                    // adapter on confirm and is not tracked here.
                    listAdapter.getItem(position).isSelected = !listAdapter.getItem(position).isSelected;
                }

                // A full refresh is needed because in single mode rows other than the clicked one
                // can change.
                listAdapter.notifyDataSetChanged();
            }
        });
        // The list is applied last, so the click listener and the empty view are already in place
        // when rows appear.
        listAdapter.setNewInstance(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the super call so that the window is set up before it is centred.
        getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * 单选模式下返回选中的参数
     */
    protected abstract void onChooseParams(CheckManItemData coupon);

    /**
     * 多选模式下返回所有选中参数的 id 以及名称
     */
    protected abstract void onChooseParams(String allSelectedParamsId, String allSelectedParamsName);

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @OnClick({R.id.close_img, R.id.order_redpacket_affirm_tv,R.id.search_img})
    public void onViewClicked(View view) {
        int vid = view.getId();
        switch (vid) {
            case R.id.close_img:
                dismiss();
                break;
            case  R.id.search_img://搜索
                ToastUtils.showLong("搜索");
                break;
            case R.id.order_redpacket_affirm_tv:
                // In single mode with nothing selected, the callback is skipped, but the dialog
                // still closes below.
                if (isSingle) {
                    if (currentCoupon != null) {
                        onChooseParams(currentCoupon);
                    }
                } else {
                    String allSelectedParamsId = listAdapter.getSelectedParams();
                    String allSelectedParamsName = listAdapter.getSelectedParamsName();
                    // In multi mode an empty id string means nothing is selected. A prompt naming
                    // the title appears, and the return keeps the dialog open.
                    if (TextUtils.isEmpty(allSelectedParamsId)) {
                        ToastUtils.showLong("请选择" + title);
                        return;
                    }
                    onChooseParams(allSelectedParamsId, allSelectedParamsName);
                }
                dismiss();
                break;
        }
    }
}
