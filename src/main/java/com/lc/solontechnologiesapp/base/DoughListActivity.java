/*
 * Base activity for a paged order list filtered by a status tab and a search keyword, with actions
 * on each item. getData fills listPost from the page, keyword and status fields, and the
 * overridable hooks receive its results. MyOrderListen maps each action string to one of four
 * things: a confirm dialog that sends a cancel, receipt or delete request, the pay screen, or an
 * after-sales call dialog. Placing a call goes through PermissionGen: the number is kept in phone,
 * and callPhone dials it when request code 89 is granted.
 */
package com.lc.solontechnologiesapp.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.mall_order.PayActivity;
import com.lc.solontechnologiesapp.api.mall_goods.DoughListPost;
import com.lc.solontechnologiesapp.api.mall_goods.OrderCancelPost;
import com.lc.solontechnologiesapp.api.mall_goods.OrderDeletePost;
import com.lc.solontechnologiesapp.api.mall_goods.OrderTakPost;
import com.lc.solontechnologiesapp.bean_entity.OrderItemData;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.dialog.AffirmDialog;
import com.lc.solontechnologiesapp.dialog.AffirmSingleDialogStyle2;
import com.lc.solontechnologiesapp.httpresult.DoughOrderListResult;
import com.lc.solontechnologiesapp.interfaces.OnItemViewClickCallBack;
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderInfoData;
import com.lc.solontechnologiesapp.utils.PermissionGenUtils;
import com.lc.solontechnologiesapp.utils.TelUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zcx.helper.http.AsyCallBack;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * description：面包
 */
public class DoughListActivity extends BaseActivity {
    /**
     * Tab filter sent as listPost.status; setTabStatus keeps it in "0".."4".
     */
    public String status = "0";
    public String keyword = "";
    public ImageView emptyImg;
    public TextView emptyTv;
    public View emptyView;
    private AffirmDialog affirmDialog;
    private AffirmSingleDialogStyle2 afterSalesDialog;
    @BindView(R.id.tab_order_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tab_order_smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Both the result and the end of each list request go to hooks that are empty here, so a
     * subclass must override them to update the list.
     */
    public DoughListPost listPost = new DoughListPost(new AsyCallBack<DoughOrderListResult>() {
        @Override
        public void onSuccess(String toast, int type, DoughOrderListResult orderListResult) throws Exception {
            getOrderListSuccess(orderListResult, type);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            getOrderListEnd();
        }
    });



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Action 0 restarts at page 1; any other action advances one page, so page 2 becomes 3 before
     * the request is sent.
     */
    protected void getData(boolean isShow,int action) {
        if (action == 0){
            listPost.page =1;
        }else {
            listPost.page+=1;
        }
        // An empty keyword clears an earlier search.
        listPost.search_title = keyword;
        // The status is read at call time, so call setTabStatus before getData for the new tab to
        // take effect.
        listPost.status = status;
        listPost.execute(isShow, action);
    }


    protected void initViews() {}




    protected void getOrderListEnd() {}

    protected void getOrderListSuccess(DoughOrderListResult orderListResult, int type) {}

    protected void receiverOrderSuccess() {}

    protected void cancelOrderSuccess() {}

    protected void delOrderSuccess() {}
    /**
     * All three action requests show the server message whatever the result, and run their success
     * hook only when code equals HttpCodes.SUCCESS.
     */
    private OrderTakPost receiverPost = new OrderTakPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            if(result.code == HttpCodes.SUCCESS) receiverOrderSuccess();
        }
    });

    private OrderCancelPost cancelPost = new OrderCancelPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            if(result.code == HttpCodes.SUCCESS) cancelOrderSuccess();
        }
    });

    private OrderDeletePost deletePost = new OrderDeletePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            if(result.code == HttpCodes.SUCCESS) delOrderSuccess();
        }
    });



    /**
     * Turns item clicks into order actions. obj must be an OrderItemData, because it is cast
     * before the switch for every action.
     */
    public class MyOrderListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String action, Object obj) {

            OrderItemData data = (OrderItemData) obj;

            // The match is on exact, case-sensitive strings; unmatched strings and the cases with
            // empty bodies do nothing.
            switch (action) {

                //查看详情
                case "VIEW_DETAIL":

                    break;
                //取消订单
                case "CANCEL_ORDER":
                    // Each click replaces the shared affirmDialog reference, and the request is
                    // sent only when the user confirms.
                    affirmDialog = new AffirmDialog(context,"您确定取消订单吗？") {
                        @Override
                        public void onAffirm() {
                            cancelPost.goods_order_id = data.goods_order_id;
                            cancelPost.execute(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    affirmDialog.show();
                    break;
                //立即付款
                case "PAY_NOW":
                    // Builds payment info for an existing order: isOrder is true, order_type is
                    // fixed at "1", and the total and order number come from the item.
                    ConfirmOrderInfoData payInfo = new ConfirmOrderInfoData();
                    payInfo.isOrder = true;
                    payInfo.order_type = "1";
                    payInfo.total_price = data.money;
                    payInfo.order_num = data.order_number;

                    PayActivity.launchActivity(context,payInfo);
                    break;
                //订单物流
                case "order_logistics":

                    break;
                //确认收货
                case "CONFIRM_RECEIPT":
                    affirmDialog = new AffirmDialog(context,"您确定已经收到货了吗?") {
                        @Override
                        public void onAffirm() {
                            receiverPost.goods_order_id = data.goods_order_id;
                            receiverPost.execute(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    affirmDialog.show();
                    break;
                //删除订单
                case "DELETE_ORDER":
                    affirmDialog = new AffirmDialog(context,"您确定删除订单吗?") {
                        @Override
                        public void onAffirm() {
                            // The delete request's order_sn field is filled with the item's
                            // goods_order_id.
                            deletePost.order_sn = data.goods_order_id;
                            deletePost.execute(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    affirmDialog.show();
                    break;
                //申请售后
                case "APPLY_FOR_AFTER_SALES":

                    // Passes the string "400" as the dialog message, which afterSalesDialog also
                    // uses as the number to dial.
                    afterSalesDialog(getString(R.string.please_call_service), "400");
                    break;
                case "ORDER_EVALUATE":

                    break;
            }
        }
    }

    /**
     * Positions 0 to 4 map to the same digit as a string; any other position leaves status
     * unchanged. No fetch happens here.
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
            case 3:
                status = "3";
                break;
            case 4:
                status = "4";
                break;
        }
    }


    public void afterSalesDialog(String title, String message) {

        afterSalesDialog = new AffirmSingleDialogStyle2(context, title, message) {
            @Override
            public void onAffirm() {
                // phone is stored before the permission request because callPhone reads it later,
                // once the grant comes back. An empty message shows a toast instead.
                phone = message;
                if (!TextUtils.isEmpty(message)) {
                    PermissionGenUtils.getPhonePermission(context);
                } else {
                    ToastUtils.showShort("暂无电话");
                }
            }

            @Override
            public void onCancel() {

            }
        };
        afterSalesDialog.setAffirmName("拨打电话");
        afterSalesDialog.show();
    }

    private String phone = "";


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so PermissionGen can call the @PermissionSuccess method that matches the
        // request code.
        PermissionGen.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }

    /**
     * Runs only when PermissionGen reports a grant for request code 89, then dials whatever phone
     * the last confirmed dialog stored.
     */
    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        TelUtils.call(context, phone);
    }
}
