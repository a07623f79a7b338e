package com.lc.solontechnologiesapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.eventbus.PayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's result (WXPayUtils): WeChat starts this screen with the pay response, read through
 * the shared MyApplication.iwxapi and posted as a PayResultEvent (0 paid, 1 failed, 2 cancelled)
 * before the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.iwxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new PayResultEvent(PayResultEvent.PAY_SUCCESS));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showShort("已取消支付");
            EventBus.getDefault().post(new PayResultEvent(PayResultEvent.CANCEL));
        } else {
            ToastUtils.showShort("支付失败");
            EventBus.getDefault().post(new PayResultEvent(PayResultEvent.PAY_FAILED));
        }
    }
}
