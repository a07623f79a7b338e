/*
 * Pays for one order passed in as ConfirmOrderInfoData. It shows the amount, a list of payment
 * types and, for consultation orders, the patient the order is for. The confirm button runs
 * gotoPay, which picks a request from the selected type's id and isInquiries: the consultation
 * payment post, the Alipay parameter post, or the balance post. Alipay parameters go to
 * MyALipayUtils through payByType, while a balance success or a PayResultEvent of type 0 ends in
 * paySuccess, which posts MyLoginEvent(1) and closes the screen. Back asks for confirmation first,
 * and the class also handles ShareSDK PlatformActionListener callbacks by toasting and logging.
 */
package com.lc.solontechnologiesapp.activity.mall_order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.SelectMedicationPersonnelAdapter;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.PayTypeAdapter;
import com.lc.solontechnologiesapp.api.general.AliPayParamsPost;
import com.lc.solontechnologiesapp.api.general.BalancePayPost;
import com.lc.solontechnologiesapp.api.general.WeChatPayInquiriesParamsInquiriesPost;
import com.lc.solontechnologiesapp.api.general.WeChatPayParamsPost;
import com.lc.solontechnologiesapp.api.mall_goods.OrderPayPostTest;
import com.lc.solontechnologiesapp.base.BaseActivity;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.MedicationPersonnelItem;
import com.lc.solontechnologiesapp.bean_entity.picker.PayTypeItem;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.configs.PayTypesData;
import com.lc.solontechnologiesapp.dialog.AffirmDialogWithContent;
import com.lc.solontechnologiesapp.dialog.PayingDialog;
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent;
import com.lc.solontechnologiesapp.eventbus.PayResultEvent;
import com.lc.solontechnologiesapp.eventbus.WxMiniPayResultEvent;
import com.lc.solontechnologiesapp.httpresult.AppPayParamsResult;
import com.lc.solontechnologiesapp.httpresult.BalancePayResult;
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderInfoData;
import com.lc.solontechnologiesapp.pay.MyALipayUtils;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.utils.Utils;
import com.lc.solontechnologiesapp.view.WebViewWrapper;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付
 */
public class PayActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.base_title_name_tv)
    TextView base_title_name_tv;
    @BindView(R.id.top_tags_tv)
    TextView top_tags_tv;
    @BindView(R.id.select_recyclerView)
    RecyclerView select_recyclerView;
    @BindView(R.id.syt_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.syt_pay_price_tv)
    TextView priceTv;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.notifi_bar_layout)
    FrameLayout notifibarLayout;
    @BindView(R.id.web_service)
    WebViewWrapper web_service;
    /**
     * Copied from the order data in initData. It drives the views in refreshByType, the request
     * branch in gotoPay and the dialog text in onShowDialog.
     */
    private boolean isInquiries=false;
    private PayTypeAdapter mListAdapter;
    private SelectMedicationPersonnelAdapter mSelectMedicationPersonnelAdapter;
    /**
     * Selected payment type. It starts as the default for key "1" and is replaced whenever the
     * adapter reports a choice; gotoPay matches its id by substring.
     */
    private PayTypeItem typeItem;
    private ConfirmOrderInfoData orderInfoData;
    private PayingDialog loadingDialog;

    /**
     * Shows "-" only until initData copies the real total.
     */
    private String order_total_price = "-";
    private String order_num;
    public String order_type;
    private String balance;
    private boolean isOrder;//是否是订单形式

    /**
     * Balance payment: a success code leads to paySuccess, FAIL toasts the server message, and any
     * other code is silent. onEnd dismisses the paying dialog that showKeyboardDialog opened,
     * whatever the outcome.
     */
    private BalancePayPost balancePayPost = new BalancePayPost(new AsyCallBack<BalancePayResult>() {
        @Override
        public void onSuccess(String toast, int type, BalancePayResult result) throws Exception {
            if (result.code == HttpCodes.SUCCESS) {
                paySuccess();
            } else if (result.code == HttpCodes.FAIL) {
                ToastUtils.showShort(toast);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    });

    /**
     * On success, toasts the returned message.
     */
    private OrderPayPostTest orderPayPostTest = new OrderPayPostTest(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseDataResult result) throws Exception {
            super.onSuccess(toast, type, o, result);
            ToastUtils.showLong(toast);
        }
    });
    //微信支付 统一接口
    private WeChatPayParamsPost appPayParamsPost = new WeChatPayParamsPost(new AsyCallBack<AppPayParamsResult>() {
        @Override
        public void onSuccess(String toast, int type, AppPayParamsResult result) throws Exception {
            super.onSuccess(toast, type, result);

            if (result.code == HttpCodes.SUCCESS) {
            }
        }
    });
    //支付宝 订单支付接口
    private AliPayParamsPost aliPayParamsPost = new AliPayParamsPost(new AsyCallBack<AppPayParamsResult>() {
        @Override
        public void onSuccess(String toast, int type, AppPayParamsResult result) throws Exception {
            super.onSuccess(toast, type, result);
            if (result.code == HttpCodes.SUCCESS) {
                payByType(2, result);
            }
        }
    });
    //问诊统一支付接口
    private WeChatPayInquiriesParamsInquiriesPost appPayParamsInquiriesPost = new WeChatPayInquiriesParamsInquiriesPost(new AsyCallBack<AppPayParamsResult>() {
        @Override
        public void onSuccess(String toast, int type, AppPayParamsResult result) throws Exception {
            super.onSuccess(toast, type, result);

            if (result.code == HttpCodes.SUCCESS) {
                payByType(appPayParamsInquiriesPost.pay_type, result);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind comes first because initViews uses the bound views. initViews runs
        // before initData, since initData fills the patient adapter and needs loadingDialog and
        // the views ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouyin_layout);

        ButterKnife.bind(this);
        setTitleName(getResources().getString(R.string.pay));
        setTitleBackground(R.color.white);
        setLeftButtonImg(R.mipmap.icon_base_title_back);

        initViews();
        initData();
    }

    private void refreshByType() {
        // Consultation orders show the patient grid and the tag text, and relabel the confirm
        // button; other orders hide both.
        select_recyclerView.setVisibility(isInquiries?View.VISIBLE:View.GONE);

        top_tags_tv.setVisibility(!isInquiries?View.GONE:View.VISIBLE);
        confirm_tv.setText(isInquiries ? "去互联网医院问诊":"确认支付");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the web view so it resumes and pauses together with the
        // activity.
        web_service.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        web_service.onPause();
    }

    private void initViews() {
        web_service.setVisibleProgress(false);
        // Patient cards are laid out three per row.
        select_recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        mSelectMedicationPersonnelAdapter = new SelectMedicationPersonnelAdapter(new ArrayList<>());
        select_recyclerView.setHasFixedSize(false);
        select_recyclerView.setNestedScrollingEnabled(false);
        mSelectMedicationPersonnelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mSelectMedicationPersonnelAdapter.selectByPosition(position);
            }
        });
        select_recyclerView.setAdapter(mSelectMedicationPersonnelAdapter);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new PayTypeAdapter(new ArrayList<>());
        recyclerView.setAdapter(mListAdapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        mListAdapter.setOnType(new PayTypeAdapter.OnType() {
            @Override
            public void type(PayTypeItem item) {
                PayActivity.this.typeItem = item;
            }
        });
        // Preselects the default type for key "1", so confirming works without tapping a row. The
        // list on the next line uses the same key.
        typeItem = PayTypesData.getDefaultPayTypes("1");
        mListAdapter.setNewInstance(PayTypesData.getPayTypes("1"));
    }

    private void initData() {
        loadingDialog = new PayingDialog(context);
        // Every field below is read from this extra, which launchActivity puts under "order_info",
        // so the screen needs it to start.
        orderInfoData = (ConfirmOrderInfoData) getIntent().getSerializableExtra("order_info");
        isInquiries = orderInfoData.isInquiries;
        order_total_price = orderInfoData.total_price;
        order_num = orderInfoData.order_num;
        order_type = orderInfoData.order_type;
        isOrder = orderInfoData.isOrder;
        balance = orderInfoData.balance;
        priceTv.setText(MoneyUtils.getYMoney5(order_total_price));
        refreshByType();
        if(isInquiries) {
            MedicationPersonnelItem medicationPersonnelItem = new MedicationPersonnelItem();
            medicationPersonnelItem.isSelected = true;
            medicationPersonnelItem.name = orderInfoData.patient_name;
            String patient_id = orderInfoData.patient_id;
            // 只显示证件号后四位
            if(TextUtil.isNull(patient_id) || patient_id.length() <= 4) {
                medicationPersonnelItem.id_card = TextUtil.replaceEmpty(patient_id);
            } else {
                medicationPersonnelItem.id_card = patient_id.substring(patient_id.length()-4);
            }
            // Clears any previous rows, then adds the single patient, already marked selected.
            mSelectMedicationPersonnelAdapter.setNewInstance(null);
            mSelectMedicationPersonnelAdapter.addData(medicationPersonnelItem);
        }
    }

    /**
     * 微信小程序抛送
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWxPayResultEvent(WxMiniPayResultEvent event) {
        ToastUtils.showShort("微信支付 返回");
    }

    private void payByType(int type, AppPayParamsResult result) {
        // Only type 2 acts here: it builds MyALipayUtils and starts payment with the server's
        // orderString. Other types pass through without effect.
        if (type == 2) {  // 支付类型  1为微信  2为支付宝
            String orderInfo = result.data.orderString;
            new MyALipayUtils.ALiPayBuilder().build(false).toALiPay(context, orderInfo);
        }
    }
//确认支付
    public void gotoPay() {
        if (typeItem == null) {
            ToastUtils.showLong("请选择支付方式");
            return;
        }

        Log.i("i", "test" + order_num + "&&" + order_total_price);
        if (typeItem.id.contains("1")) {// 微信
            // Consultation orders send the unified consultation post with pay_type 1. In both
            // cases order_sn is then copied onto orderPayPostTest.
            if(isInquiries){
                appPayParamsInquiriesPost.order_sn = order_num;
                appPayParamsInquiriesPost.pay_type = 1;
                appPayParamsInquiriesPost.execute();
            }
            orderPayPostTest.order_sn = order_num;

        } else if(typeItem.id.contains("2")){
            // Consultation orders reuse the unified post with pay_type 2. Other orders send the
            // Alipay post with the order number and total price.
            if(isInquiries){
                appPayParamsInquiriesPost.order_sn = order_num;
                appPayParamsInquiriesPost.pay_type = 2;
                appPayParamsInquiriesPost.execute();
            } else {
                aliPayParamsPost.order_number = order_num;
                aliPayParamsPost.total_amount = order_total_price;
                aliPayParamsPost.execute();
            }
        } else if(typeItem.id.contains("yue")){// 余额
            showKeyboardDialog();
        }
    }

    private void showKeyboardDialog() {
        // Shows the paying dialog, then sends the balance request for order_num with an empty
        // paypassword. balancePayPost.onEnd dismisses the dialog.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        balancePayPost.paypassword = "";
        balancePayPost.trade_no = order_num;
        balancePayPost.execute(false);
    }

    //支付成功
    public void paySuccess() {
        ToastUtils.showLong("支付成功");
        EventBus.getDefault().post(new MyLoginEvent(1));
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart", "onRestart=====");
    }


    @OnClick(R.id.confirm_tv)
    public void onViewClicked(View view) {
        // The id check repeats the @OnClick filter, so only the confirm button starts payment.
        if (view.getId() == R.id.confirm_tv) {
            gotoPay();
        }
    }

    @Override
    public void onBack(View view) {
        // The confirmation dialog opens only when web_service.goBack() returns true; otherwise
        // this tap does nothing.
        if(web_service.goBack()){
            onShowDialog();
        }
    }

    @Override
    public void onBackPressed() {
        onShowDialog();
    }
    private AffirmDialogWithContent affirmDialog;
    /**
     * Builds a new dialog on each call. For consultation orders, the content states the total
     * twice: with total "30", both the fee and the prescription charge read 30 yuan. Other orders
     * get an empty content.
     */
    private void onShowDialog(){
        String title = isInquiries ? "提示" : "是否放弃本次支付？";
        String content = isInquiries ? "问诊费用"+order_total_price+"元，购买后免处方费，如果未支付下单需要支付"+order_total_price+"元处方费。" : "";
        affirmDialog = new AffirmDialogWithContent(context, title, content) {
            @Override
            public void onAffirm() {
                // Affirm dismisses the dialog and finishes the activity, while onCancel adds
                // nothing of its own.
                dismiss();
                PayActivity.this.finish();
            }

            @Override
            public void onCancel() {
            }
        };
        affirmDialog.show();
    }
//    微信支付结果回调
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWxPayResultEvent(PayResultEvent event) {
        // Only type 0 counts as success; other types are ignored.
        if (event.type == 0) {
            paySuccess();
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {

        ToastUtils.showShort("授权成功");
        // Only ACTION_USER_INFOR is handled: it reads the user details from PlatformDb and logs
        // the unionid, user id and name. Every other action ends after the toast.
        switch (action) {
            case Platform.ACTION_USER_INFOR:
                PlatformDb db = platform.getDb();
                //通过DB获取各种数据
                String token = db.getToken();
                String gender = db.getUserGender();
                String icon = db.getUserIcon();
                String userId = db.getUserId();
                String name = db.getUserName();
                String unionid = db.get("unionid");


                Log.e("微信unionid==> ", unionid);
                Log.e("微信userid==> ", userId);
                Log.e("微信username==> ", name);


                break;

            default:
                break;
        }
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        // Error and cancel each show a short toast and nothing more.
        ToastUtils.showShort("授权失败");
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        ToastUtils.showShort("取消授权");
    }

    // 判断 用户是否安装微信客户端
    public static boolean isWeixinAvilible(Context context) {
        // Scans the installed packages (flags 0) for an exact name match, returning false when the
        // list is null or has no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void launchActivity(Context context, ConfirmOrderInfoData orderInfoData) {
        // The start is skipped whenever Utils.notFastClick returns false. The order data travels
        // as the "order_info" extra that initData reads.
        if (Utils.notFastClick())
            context.startActivity(new Intent(context, PayActivity.class)
                    .putExtra("order_info", orderInfoData));
    }
}
