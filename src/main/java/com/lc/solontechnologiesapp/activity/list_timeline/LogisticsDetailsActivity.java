/*
 * Shows the tracking timeline of one order's shipment under a header row with the goods' picture,
 * name and price. launchActivity puts a LogisticsPostData into the "logistics_post" extra, and
 * onCreate reads it back, builds the header and empty views, and starts the first request by order
 * id. The listPost callback fills the adapter only when the response code is a success, the
 * tracking message is "ok" and at least one entry came back. onEnd runs after every request to
 * stop the spinners and show the empty view if the list still holds nothing. Pull-to-refresh
 * repeats the same request.
 */
package com.lc.solontechnologiesapp.activity.list_timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.general.LogisticsListAdapter;
import com.lc.solontechnologiesapp.api.mall_goods.LogisticsDetailsPost;
import com.lc.solontechnologiesapp.base.BaseActivity;
import com.lc.solontechnologiesapp.bean_entity.LogisticsPostData;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.LogisticsDetailsResult;
import com.lc.solontechnologiesapp.utils.ClipBoardUtil;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class LogisticsDetailsActivity extends BaseActivity {
    @BindView(R.id.logistics_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.logistics_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ImageView goodsImg;
    private TextView goodsNameTv, goodsPriceTv, statusTv, expressNameTv;
    private View emptyView;
    private TextView emptyTv;
    private ImageView emptyImg;
    private LogisticsListAdapter listAdapter;
    private LogisticsPostData postData;
    private String couriernumber;
    /**
     * Created when the activity is constructed, before onCreate. The callbacks use listAdapter and
     * smartRefreshLayout, which are only set in onCreate, so no request may run before onCreate
     * has set them.
     */
    private LogisticsDetailsPost listPost = new LogisticsDetailsPost(new AsyCallBack<LogisticsDetailsResult>() {

        @Override
        public void onSuccess(String toast, int type, LogisticsDetailsResult result) throws Exception {

            if (result.code == HttpCodes.SUCCESS) {

                if (result.data.logistics.message.equals("ok")) {
                    if (result.data.logistics.data.size() > 0) {
                        // Footers are cleared before the new list is shown, so only the fresh
                        // entries appear below the header.
                        listAdapter.removeAllFooterView();
                        // Only entry 0 gets the receiving address and the isFirst flag, which
                        // marks the top of the timeline. The other entries keep whatever the
                        // server sent.
                        result.data.logistics.data.get(0).address = result.data.receivingaddress;
                        result.data.logistics.data.get(0).isFirst = true;
                        // The status label is set before the new list, so it is already in place
                        // when rows are bound. The label comes from getStatus, for example state 3
                        // gives the signed-for label.
                        listAdapter.setState(getStatus(result.data.logistics.state));
                        listAdapter.setNewInstance(result.data.logistics.data);
                    }
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setVisibility(View.VISIBLE);
            // The list is only replaced on success, so a failed refresh keeps the entries already
            // shown and no empty view appears. The empty view shows only when nothing has ever
            // loaded, or the last good load had no entries.
            if (listAdapter.getData().size() == 0) {
                listAdapter.setEmptyView(emptyView);
            }
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_details_layout);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.logistics_details));
        setTitleBackground(R.color.white);
        setLeftButtonImg(R.mipmap.icon_base_title_back);
        // The extra must be present. If it is missing, postData is null and reading
        // postData.img_url below throws a NullPointerException.
        postData = (LogisticsPostData) getIntent().getSerializableExtra("logistics_post");
        // Inflated with no parent, so the view can later be handed to the adapter as its empty
        // view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null, false);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyImg = emptyView.findViewById(R.id.empty_data_message_img);
        emptyImg.setImageResource(R.drawable.logistics_details_no_data);
        emptyTv.setText(R.string.no_logistics_details);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_logistics_goods_layout, null, false);
        TextView footerOrdernumberCopyTv = headerView.findViewById(R.id.footer_ordernumber_copy_tv);
        footerOrdernumberCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies to the clipboard only when TextUtil.isNull does not report the courier
                // number as missing. Otherwise the tap does nothing.
                if (!TextUtil.isNull(couriernumber)) {
                    ClipBoardUtil.copy(context, couriernumber);
                }
            }
        });
        goodsImg = (ImageView) findViewById(R.id.header_logistics_goods_img);
        goodsNameTv = (TextView) findViewById(R.id.header_logistics_goods_name_tv);
        goodsPriceTv = (TextView) findViewById(R.id.header_logistics_goods_price_tv);
        // These lookups in the header view decide which views the goods fields finally refer to,
        // since they run after the window lookups above.
        goodsImg = (ImageView) headerView.findViewById(R.id.header_logistics_goods_img);
        goodsNameTv = (TextView) headerView.findViewById(R.id.header_logistics_goods_name_tv);
        goodsPriceTv = (TextView) headerView.findViewById(R.id.header_logistics_goods_price_tv);
        statusTv = (TextView) headerView.findViewById(R.id.header_logistics_status_tv);
        expressNameTv = (TextView) headerView.findViewById(R.id.header_logistics_name_tv);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new LogisticsListAdapter(this, new ArrayList());
        // setHeaderWithEmptyEnable(true) keeps the goods header visible while the empty view is
        // showing, so the goods info stays on screen when there is no tracking data.
        listAdapter.addHeaderView(headerView);
        listAdapter.setHeaderWithEmptyEnable(true);
        // Load-more stays off, so the onLoadMore branch is not reached while it is off. Only
        // pull-to-refresh fetches again.
        smartRefreshLayout.setEnableLoadMore(false);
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
        recyclerview.setAdapter(listAdapter);
        String img_url = postData.img_url;
        String goods_name = postData.goods_name;
        String price = postData.price;
        GlideLoader.getInstance().load(context, img_url, goodsImg);
        goodsNameTv.setText(goods_name);
        goodsPriceTv.setText(price);
        // The first fetch runs last, after listAdapter exists and the header has been filled.
        getListData(true, 0);
    }


    private void getListData(boolean isShowDialog, int isRefresh) {
        // The order id is copied into the request before every execute, so refreshes always ask
        // for the same order.
        listPost.oid = postData.order_id;
        listPost.execute();
    }

    /**
     * Opens the screen only when Utils.notFastClick() returns true, so quick repeated calls can be
     * dropped. The data travels as a Serializable extra, matching getSerializableExtra in
     * onCreate.
     */
    public static void launchActivity(Context context, LogisticsPostData logisticsPostData) {
        if (Utils.notFastClick()) {
            Intent intent = new Intent(context, LogisticsDetailsActivity.class);
            intent.putExtra("logistics_post", logisticsPostData);
            context.startActivity(intent);
        }
    }

    /**
     * Maps state codes 0 through 7 to fixed Chinese status labels by direct comparison. Any other
     * value, such as 8 or -1, returns the empty string.
     */
    private String getStatus(int state) {
        String status = "";
        if (state == 0) {
            status = "在途中";
        } else if (state == 1) {
            status = "已揽收";
        } else if (state == 2) {
            status = "疑难件";
        } else if (state == 3) {
            status = "已签收";
        } else if (state == 4) {
            status = "退签";
        } else if (state == 5) {
            status = "同城派送中";
        } else if (state == 6) {
            status = "退回";
        } else if (state == 7) {
            status = "转单";
        }
        return status;
    }

}
