/*
 * Shows a two-pane category screen: a left list of categories and a right list fed the same data,
 * both loaded by one request. onActivityCreated registers for events, sets up the header and both
 * lists, then calls initData, which shows a loading dialog and runs classifyPost; its callback
 * fills both adapters and selects the first category, and onEnd hides the dialog and the refresh
 * spinner. Pull to refresh, a posted LatLng and a CitySelectEvent all reload through initData.
 * Tapping a left item scrolls the right list to the same index, which lines up because both
 * adapters hold the same list.
 */
package com.lc.solontechnologiesapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListLevelFirstActivity;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ClassifyLeftAdapter;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ClassifyRightAdapter;
import com.lc.solontechnologiesapp.api.general.NewHomeClassifyPost;
import com.lc.solontechnologiesapp.base.BaseFragment;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.eventbus.CitySelectEvent;
import com.lc.solontechnologiesapp.eventbus.LatLng;
import com.lc.solontechnologiesapp.httpresult.HomeClassifyResult;
import com.lc.solontechnologiesapp.utils.ConverUtils;
import com.lc.solontechnologiesapp.utils.LayoutManagerUtils;
import com.lc.solontechnologiesapp.utils.PropertyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.base_title_name_tv)
    TextView titleTv;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.list_right_view)
    RecyclerView mListRightView;

    /**
     * Set by the first tap on the left title image; once true, the next tap ends the process.
     */
    private boolean isExit;
    public ClassifyLeftAdapter classifyLeftAdapter;
    /**
     * Kept as a field because the left list's click handler scrolls the right list through it.
     */
    private LinearLayoutManager mRightLinearLayoutManager;
    private ClassifyRightAdapter classifyRightAdapter;
    @BindView(R.id.bar_high_layout)
    FrameLayout barHighLayout;

    public ClassifyFragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_classify_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check avoids a second registration, which EventBus rejects with an exception, if
        // this runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views and adapters are set up before initData, since the request callback writes into
        // both adapters and the refresh spinner.
        initTopViews();
        initLeftList();
        initRightList();
        initData();
    }

    @OnClick({R.id.search_tv, R.id.tv_title_left_name, R.id.base_title_left_img, R.id.search_left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_title_left_img:// 第二次点击时退出应用
                // Two-step exit: the first tap only shows a toast and sets isExit; any later tap
                // calls System.exit(0).
                if (isExit) {
                    System.exit(0);
                } else {
                    ToastUtils.showLong("再按一下退出" + getResources().getString(R.string.app_name));
                    isExit = true;
                }
                break;
            case R.id.search_left_img:
            case R.id.search_tv:
            case R.id.tv_title_left_name:
                // All three search entries open the same goods list screen.
                startVerifyActivity(GoodListLevelFirstActivity.class);
                break;
        }
    }

    private void initLeftList() {
        final VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        mListView.setLayoutManager(manager);
        classifyLeftAdapter = new ClassifyLeftAdapter(new ArrayList<>());
        classifyLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both adapters get the same list in onSuccess, so tapping index 2 on the left
                // scrolls the right list to its third group.
                LayoutManagerUtils.MoveToPosition(mRightLinearLayoutManager, position);
                // Records the tapped category's goods_type_id as the current selection.
                goods_classify_id = classifyLeftAdapter.getData().get(position).goods_type_id;
                classifyLeftAdapter.selectByPosition(position);
            }
        });
        mListView.setAdapter(classifyLeftAdapter);
    }

    private void initRightList() {
        /**
         *  初始化第二级分类数据的适配器。
         */

        mRightLinearLayoutManager= new LinearLayoutManager(getContext());
        mListRightView.setLayoutManager(mRightLinearLayoutManager);
        classifyRightAdapter = new ClassifyRightAdapter(new ArrayList<>());
        // The child click handler is empty, so taps on right-side item children do nothing here.
        classifyRightAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        mListRightView.setAdapter(classifyRightAdapter);
    }

    /**
     * 初始化头部控件
     */

    private void initTopViews() {

        // Sizes the top spacer to the status bar height so the title sits below it.
        ConverUtils.setStatusBarHeight(barHighLayout, PropertyUtils.getStatusBarHeight(requireActivity()));
        titleTv.setText(getString(R.string.classify_page));
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color, R.color.blue, R.color.text_green, R.color.tab_orange);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull to refresh reruns the same request; onEnd turns the spinner off.
                        initData();
                    }
                });
    }


    /**
     * Built once with the fragment and reused by every initData call; its callback touches
     * adapters created in initLeftList and initRightList.
     */
    private NewHomeClassifyPost classifyPost = new NewHomeClassifyPost(new AsyCallBack<HomeClassifyResult>() {
        @Override
        public void onSuccess(String toast, int type, HomeClassifyResult result) throws Exception {
            // Any other result code leaves both lists showing their previous data.
            if (result.code == HttpCodes.SUCCESS) {

                classifyLeftAdapter.setNewInstance(result.data);
                // The right list receives the same list as the left, which keeps the two indexes
                // aligned for scrolling.
                classifyRightAdapter.setNewInstance(result.data);
                // With an empty list nothing is selected and goods_classify_id keeps its earlier
                // value.
                if (result.data.size() > 0) {
                    goods_classify_id = TextUtil.replaceEmpty2(result.data.get(0).goods_type_id);
                    classifyLeftAdapter.selectByPosition(0);
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Hides the dialog initData showed and stops the pull-to-refresh indicator.
            Http.getInstance().dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    });


    /**
     * Id of the selected category, empty until the first load or tap.
     */
    private String goods_classify_id = "";

    private void initData() {
        // Shows a loading dialog that the request's onEnd hides.
        Http.getInstance().show();
        classifyPost.execute(false, 0);
    }


    /**
     * POSTING runs the handler on the thread that posted the event; any non-null location triggers
     * a reload, and its fields are not read.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LatLng latLng) {
        if (latLng != null) {
            initData();
        }
    }

    // 切换城市信息
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CitySelectEvent latLng) {
        // Same as the location handler: any non-null event reloads, and country_code is not read.
        if (latLng != null) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so the bus holds no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
