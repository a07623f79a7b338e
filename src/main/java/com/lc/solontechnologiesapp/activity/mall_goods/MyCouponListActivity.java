/*
 * Lists the user's coupons under a tab bar, one tab per entry in the my_coupon string array. The
 * "tab" extra sets the starting tab. setTabStatus turns a tab position into the status string sent
 * with each request, and tab is also passed to the adapter. getData sends page 1 for a first load
 * or a tab change, and the page after loadedPage for load-more. The listPost callback stores the
 * server's current page, turns load-more on only while pages remain, and replaces or appends rows
 * by request type. onEnd stops both spinners and shows an empty view when no coupons are held.
 */
package com.lc.solontechnologiesapp.activity.mall_goods;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.MyCouponAdapter;
import com.lc.solontechnologiesapp.api.mall_goods.CouponGetPost;
import com.lc.solontechnologiesapp.api.mall_goods.NewCouponListPost;
import com.lc.solontechnologiesapp.base.BaseActivity;
import com.lc.solontechnologiesapp.bean_entity.tab.TabEntity;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.CouponListResult;
import com.lc.solontechnologiesapp.httpresult.GetCouponResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class MyCouponListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private MyCouponAdapter couponAdapter;

    private View emptyView;
    private TextView emptyTv;
    private ImageView emptyImg;

    private String status = "0";
    private boolean isSelected = false;
    private boolean isEdit;
    private int tab;
    private int loadedPage = 1;
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list_layout);
        ButterKnife.bind(this);
        setTitleName(context.getResources().getString(R.string.coupon), R.color.text_black);
        setTitleBackground(R.color.white);
        setLeftButtonImg(R.mipmap.icon_base_title_back);
        setLineIsShow(true);
        initViews();
        getData(true, 0);
    }

    /**
     * Positions 0, 1 and 2 map to the strings "0", "1" and "2". Any other position leaves status
     * at its previous value, so a fourth tab would reuse the last filter.
     */
    public void setTabStatus(int position) {
        switch (position) {
            case 0:
                status = "0";
                break;
            case 1:
                status = "1";
                break;
            case 2:
                status = "2";
                break;
        }
    }

    private void initViews() {
        // The "tab" extra defaults to 0 and is handed to the adapter. The request filter and the
        // tab bar start on that tab.
        tab = getIntent().getIntExtra("tab", 0);
        setTabStatus(tab);
        titles = context.getResources().getStringArray(R.array.my_coupon);
        Log.e("CouponFragment", "     " + tab);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // One tab is made for each title, so the tab count follows the string array's length.
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(tab);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabStatus(position);
                // tab is updated before getData, so onSuccess passes the newly chosen tab to the
                // adapter.
                tab = position;
                getData(true, 0);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null, false);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyImg = emptyView.findViewById(R.id.empty_data_message_img);
        emptyTv.setText("暂无优惠券哦~");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new MyCouponAdapter(context, new ArrayList<>());
        // The adapter gets the starting tab before any data arrives.
        couponAdapter.setStatus(tab);
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the use-now button's child clicks are handled, and they only show a long
                // toast.
                if(view.getId() == R.id.use_now_tv){
                    ToastUtils.showLong("立即使用");
                }
            }
        });
        recyclerView.setAdapter(couponAdapter);
        // Load-more starts off and is turned on only by a response that reports more pages.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(false, 0);
            }
        });
    }


    /**
     * Built when the activity is constructed. Its callbacks use couponAdapter and
     * smartRefreshLayout, so initViews must run before the first getData.
     */
    private NewCouponListPost listPost = new NewCouponListPost(new AsyCallBack<CouponListResult>() {
        @Override
        public void onSuccess(String toast, int type, CouponListResult result) throws Exception {
            if (result.code == HttpCodes.SUCCESS) {


                // Example: current_page 1 with last_page 3 turns load-more on, and the next
                // load-more asks for page 2. current_page 3 with last_page 3, or last_page 0,
                // turns it off.
                loadedPage = result.data.current_page;
                smartRefreshLayout.setEnableLoadMore(result.data.current_page == result.data.last_page || result.data.last_page <= 0 ? false : true);
                // getData passes 0 for a first page and 1 for a next page. Type 0 replaces the
                // rows and sets the adapter's tab; any other type appends them.
                if (type == 0) {
                    couponAdapter.setStatus(tab);
                    couponAdapter.setNewInstance(result.data.data);
                } else {
                    couponAdapter.addData(result.data.data);
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (couponAdapter.getData().size() == 0) {
                // The adapter's data is reset before the empty view is attached, so the empty view
                // shows in place of the cleared list.
                couponAdapter.setNewInstance(null);
                couponAdapter.setEmptyView(emptyView);
            }
        }
    });

    /**
     * This handler only calls the base onSuccess and does nothing more with the result.
     */
    private CouponGetPost couponGetPost = new CouponGetPost(new AsyCallBack<GetCouponResult>() {
        @Override
        public void onSuccess(String toast, int type, GetCouponResult result) throws Exception {
            super.onSuccess(toast, type, result);
        }
    });

    private void getData(boolean isShowDialog, int isRefresh) {
        // A refresh restarts at page 1. Load-more asks for the page after the last one loaded.
        if (isRefresh == 0) {
            listPost.page = 1;
        } else {
            listPost.page = loadedPage + 1;
        }
        // The current tab's status goes with every request, so refresh and load-more stay on the
        // selected filter.
        listPost.status = status;
        listPost.execute(isShowDialog, isRefresh);
    }

}
