/*
 * Shows the user's orders under a row of status tabs, with pull-to-refresh, paging and keyword
 * search. Every reload goes through the inherited getListData. Its second argument is 0 to replace
 * the list or 1 to append a page, and results come back through getOrderListSuccess and then
 * getOrderListEnd. Before each reload, the tab index is passed to setTabStatus and the search text
 * is copied into the inherited keyword field. Order actions and EventBus events reload the first
 * page.
 */
package com.lc.solontechnologiesapp.activity.mall_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.MyOrderAdapter;
import com.lc.solontechnologiesapp.base.OrderListActivity;
import com.lc.solontechnologiesapp.bean_entity.tab.TabEntity;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.eventbus.OrderDataEvent;
import com.lc.solontechnologiesapp.eventbus.OrderEvaluateEvent;
import com.lc.solontechnologiesapp.httpresult.OrderListResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

//我的订单----tab
public class AllOrderActivity extends OrderListActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.searchEdit_view)
    EditText searchEditView;

    /**
     * Created in initOtherViews; every callback below dereferences it, so all of them rely on
     * onCreate having run initOtherViews first.
     */
    private MyOrderAdapter myOrderAdapter;

    /**
     * Selected tab index: taken from the launching intent, then from tab taps, and set to 4 by
     * receiverOrderSuccess.
     */
    private int tab;

    @Override
    protected void getOrderListSuccess(OrderListResult result, int type) {
        if (result.code == HttpCodes.SUCCESS) {
            // Works out whether more pages remain. With current_page 2, per_page 10 and total 25,
            // 20 < 25 keeps load-more on; on page 3, 30 is not below 25, so it turns off. A
            // non-success code changes nothing here.
            smartRefreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total);

            // Type 0 replaces the adapter data; any other type appends the page.
            if (type == 0) {
                myOrderAdapter.setNewInstance(result.data.data);
            } else {
                myOrderAdapter.addData(result.data.data);
            }
        }
    }

    @Override
    protected void getOrderListEnd() {
        // Both indicators are finished because this one method serves refresh and load-more alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // With no rows, the data is cleared and the empty view built in initOtherViews is shown
        // instead.
        if (myOrderAdapter.getData().size() == 0) {
            myOrderAdapter.setNewInstance(null);
            myOrderAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void receiverOrderSuccess() {
        // After receipt is confirmed, both the query status and the visible tab move to index 4
        // before reloading. The inline assignment keeps the tab field in step.
        setTabStatus(4);
        tabLayout.setCurrentTab(tab = 4);
        getListData(true, 0);
    }

    @Override
    protected void cancelOrderSuccess() {
        getListData(true, 0);
    }

    @Override
    protected void delOrderSuccess() {
        getListData(true, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tab_layout);

        ButterKnife.bind(this);
        setTitleName(getString(R.string.all_order));
        setTitleBackground(R.color.white);
        setLeftButtonImg(R.mipmap.icon_base_title_back);

        initOtherViews();

        getListData(true, 0);
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    private void initOtherViews() {
        //获取传递过来的值
        tab = getIntent().getIntExtra("normal_params", getIntent().getIntExtra("tab", 0));
        setTabStatus(tab);
        //TAB 数据集合
        String[] stringArray = context.getResources().getStringArray(R.array.common_order_titles);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // One tab per title, in array order, so tab positions match the array indices.
        for (int i = 0; i < stringArray.length; i++) {
            tabEntities.add(new TabEntity(stringArray[i], 0, 0));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(tab);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Selecting a tab stores the position, applies its status and reloads page one.
            // Reselecting the current tab does nothing.
            @Override
            public void onTabSelect(int position) {
                //当前标签位置
                tab = position;
                setTabStatus(position);
                getListData(true, 0);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Inflated without a parent and kept in the inherited emptyView field for getOrderListEnd.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyImg = emptyView.findViewById(R.id.empty_data_message_img);
        emptyTv.setText("暂无订单记录～");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        myOrderAdapter = new MyOrderAdapter(context, new ArrayList<>(), new MyOrderListen());

        recyclerView.setAdapter(myOrderAdapter);

        //禁止上拉加载
        smartRefreshLayout.setEnableLoadMore(false);
        //刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData(false, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(false, 0);
            }
        });

        searchEditView.setHint(getString(R.string.search_order_hint));
        searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // keyword is copied on every editor action, but only the search action reloads and
                // consumes the event. Other actions return false and keep their default handling.
                keyword = searchEditView.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getListData(true, 0);
                    return true;
                }

                return false;
            }
        });
    }

    @Subscribe
    public void onDataRefreshEvent(OrderDataEvent event) {
        getListData(false, 0);
    }

    @Subscribe
    public void onDataRefreshEvent(OrderEvaluateEvent event) {
        getListData(false, 0);
    }

    /**
     * Puts tabIndex in the tab extra, which initOtherViews reads unless a normal_params extra is
     * also present.
     */
    public static void launchActivity(Context context, int tabIndex) {
        context.startActivity(new Intent(context, AllOrderActivity.class)
                .putExtra("tab", tabIndex));
    }
}
