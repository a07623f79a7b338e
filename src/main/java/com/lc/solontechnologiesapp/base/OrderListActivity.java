/*
 * Base screen for paged order lists. getListData sets page, keyword and status on one shared
 * OrderListPost and sends it, and the result and end callbacks go to getOrderListSuccess and
 * getOrderListEnd hooks. MyOrderListen routes row button taps by click-type string. Cancel, delete
 * and confirm receipt each open an AffirmDialog, and only the affirm button fills in and sends the
 * matching request. A success code from the server then calls the cancelOrderSuccess,
 * delOrderSuccess or receiverOrderSuccess hook. setTabStatus maps a tab index to the status filter
 * used by the next list load.
 */
package com.lc.solontechnologiesapp.base;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.list_timeline.LogisticsDetailsActivity;
import com.lc.solontechnologiesapp.activity.mall_order.PayActivity;
import com.lc.solontechnologiesapp.api.mall_goods.OrderCancelPost;
import com.lc.solontechnologiesapp.api.mall_goods.OrderDeletePost;
import com.lc.solontechnologiesapp.api.mall_goods.OrderListPost;
import com.lc.solontechnologiesapp.api.mall_goods.OrderTakPost;
import com.lc.solontechnologiesapp.bean_entity.LogisticsPostData;
import com.lc.solontechnologiesapp.bean_entity.OrderItemData;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.dialog.AffirmDialog;
import com.lc.solontechnologiesapp.dialog.AffirmSingleDialogStyle2;
import com.lc.solontechnologiesapp.httpresult.OrderListResult;
import com.lc.solontechnologiesapp.interfaces.OnItemViewClickCallBack;
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderInfoData;
import com.lc.solontechnologiesapp.utils.TelUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class OrderListActivity extends OrderPayActivity {

    @BindView(R.id.tab_order_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tab_order_smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public View emptyView;
    public TextView emptyTv;
    public ImageView emptyImg;

    /**
     * Starts as "0", the value that setTabStatus gives tab 0.
     */
    public String status = "0";
    public String keyword = "";
    //拨打电话弹窗
    private AffirmSingleDialogStyle2 afterSalesDialog;
    /**
     * Shared by the cancel, delete and receipt confirmations. Each call builds a new dialog and
     * overwrites this reference.
     */
    private AffirmDialog affirmDialog;
    /**
     * Copied from the dialog message in onAffirm so that the permission callback can read the
     * number after the request returns.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initViews() {

    }

    protected void getListData(boolean isShowDialog, int type) {
        // type 0 reloads from the first page, anything else loads the next page
        if (type == 0) {
            listPost.page = 1;
        } else {
            listPost.page++;
        }
        listPost.keyword = keyword;
        listPost.status = status;
        // The type goes to execute as its second argument, next to the loading-dialog flag.
        listPost.execute(isShowDialog, type);
    }

    /**
     * Shared by every load, so its page, keyword and status fields carry over from the previous
     * call except where getListData sets them again.
     */
    public OrderListPost listPost = new OrderListPost(new AsyCallBack<OrderListResult>() {
        @Override
        public void onSuccess(String toast, int what, OrderListResult result) throws Exception {
            getOrderListSuccess(result, what);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            getOrderListEnd();
        }
    });

    protected void getOrderListSuccess(OrderListResult result, int what) {

    }

    protected void getOrderListEnd() {

    }

    /**
     * Each row action arrives as a clickType string, and object must be an OrderItemData or the
     * cast throws. A null clickType throws NullPointerException at the switch. PAY_NOW,
     * VIEW_DETAIL, APPLY_FOR_AFTER_SALES and any unknown string do nothing here, and
     * ORDER_EVALUATE only logs.
     */
    public class MyOrderListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int type, String clickType, Object object) {
            OrderItemData orderItemData = (OrderItemData) object;
            switch (clickType) {
                case "PAY_NOW":
                    break;
                case "ORDER_EVALUATE":
                    Log.i("i", "onItemViewClickCallBack" + orderItemData.order_goods_list.size());
                    break;
                case "APPLY_FOR_AFTER_SALES": {

                    break;
                }
                case "CANCEL_ORDER": {
                    confirmCancel(orderItemData);
                    break;
                }
                case "CONFIRM_RECEIPT": {
                    confirmReceipt(orderItemData);
                    break;
                }
                case "VIEW_DETAIL":
                    break;
                case "CALL_PHONE": {
                    // The order's service_mobile is both the dialog message and the number dialed.
                    callPhoneDialog(getString(R.string.please_call_service), orderItemData.service_mobile);
                    break;
                }
                case "DELETE_ORDER": {
                    confirmDel(orderItemData);
                    break;
                }
                case "order_logistics": {
                    viewOrderLogistics(orderItemData);
                    break;
                }
            }
        }
    }

    /**
     * Affirming with an empty message shows a "no phone" toast. Otherwise it asks for CALL_PHONE
     * and dials through TelUtils only once the permission is granted. A denial does nothing.
     */
    public void callPhoneDialog(String title, String message) {
        afterSalesDialog = new AffirmSingleDialogStyle2(context, title, message) {
            @Override
            public void onAffirm() {
                phone = message;
                if (!TextUtils.isEmpty(message)) {
                    PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    TelUtils.call(context, phone);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                                }
                            })
                            .request();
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

    /**
     * A null item is ignored, and otherwise the logistics screen opens for the order's
     * goods_order_id.
     */
    public void viewOrderLogistics(OrderItemData orderItemData) {
        if (orderItemData != null) {
            LogisticsPostData postData = new LogisticsPostData();
            postData.order_id = orderItemData.goods_order_id;
            LogisticsDetailsActivity.launchActivity(context, postData);
        }
    }

    /**
     * The order id is copied into the shared cancelPost only when the user affirms, so cancelling
     * the dialog sends nothing.
     */
    public void confirmCancel(OrderItemData orderItemData) {
        affirmDialog = new AffirmDialog(context, "您确定取消订单吗？") {
            @Override
            public void onAffirm() {
                cancelPost.goods_order_id = orderItemData.goods_order_id;
                cancelPost.execute(true);
            }

            @Override
            public void onCancel() {

            }
        };
        affirmDialog.show();
    }

    public void confirmDel(OrderItemData orderItemData) {
        affirmDialog = new AffirmDialog(context, "您确定删除订单吗?") {
            @Override
            public void onAffirm() {
                // Deletion is keyed by order_sn, while cancel and receipt use goods_order_id.
                deletePost.order_sn = orderItemData.order_sn;
                deletePost.execute(true);
            }

            @Override
            public void onCancel() {

            }
        };
        affirmDialog.show();
    }

    public void confirmReceipt(OrderItemData orderItemData) {
        affirmDialog = new AffirmDialog(context, "您确定已经收到货了吗?") {
            @Override
            public void onAffirm() {
                receiverPost.goods_order_id = orderItemData.goods_order_id;
                receiverPost.execute(true);
            }

            @Override
            public void onCancel() {

            }
        };
        affirmDialog.show();
    }

    /**
     * Tabs 0 to 4 map to the same digit as a string, and tab 5 asks for "3,6", meaning both
     * statuses together. Any other index leaves status unchanged. The list is not reloaded here,
     * so callers follow with getListData(..., 0).
     */
    public void setTabStatus(int tabPosition) {
        switch (tabPosition) {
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
            case 5:
                status = "3,6";
                break;
        }
    }

    /**
     * The server message is shown as a toast on every reply, but receiverOrderSuccess runs only
     * when the code equals HttpCodes.SUCCESS. The cancel and delete posts below follow the same
     * pattern.
     */
    private OrderTakPost receiverPost = new OrderTakPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int what, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            if (result.code == HttpCodes.SUCCESS) {
                receiverOrderSuccess();
            }
        }
    });

    protected void receiverOrderSuccess() {

    }

    private OrderCancelPost cancelPost = new OrderCancelPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int what, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            if (result.code == HttpCodes.SUCCESS) {
                cancelOrderSuccess();
            }
        }
    });

    private OrderDeletePost deletePost = new OrderDeletePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int what, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            if (result.code == HttpCodes.SUCCESS) {
                delOrderSuccess();
            }
        }
    });

    protected void cancelOrderSuccess() {

    }

    protected void delOrderSuccess() {

    }

    /**
     * Packs an existing order into ConfirmOrderInfoData with isOrder true and order_type "1" for
     * PayActivity, passing the price, order number and patient fields through unchanged.
     */
    private void intentToPayActivity(String total_price, String order_num, boolean isInquiries, String patient_name, String patient_id) {
        ConfirmOrderInfoData confirmOrderInfoData = new ConfirmOrderInfoData();
        confirmOrderInfoData.isInquiries = isInquiries;
        confirmOrderInfoData.isOrder = true;
        confirmOrderInfoData.order_type = "1";

        confirmOrderInfoData.total_price = total_price;
        confirmOrderInfoData.order_num = order_num;

        confirmOrderInfoData.patient_name = patient_name;
        confirmOrderInfoData.patient_id = patient_id;

        PayActivity.launchActivity(context, confirmOrderInfoData);
    }
}
