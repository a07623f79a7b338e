/*
 * Starts an Alipay payment through the SDK's PayTask and reports the result three ways: builder
 * hooks, an EventBus PayResultEvent and a toast. A caller gets an instance from
 * ALiPayBuilder.build and then calls toALiPay. That method runs payV2 on a new thread and hands
 * the result map to mHandler. The handler runs on the Looper of the thread that constructed the
 * instance, and the hooks, the event post and the toast all happen there.
 */
package com.lc.solontechnologiesapp.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lc.solontechnologiesapp.eventbus.PayResultEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyALipayUtils {
    /**
     * Supplies the onSuccess and onFail hooks and the isShow flag, which are read when the result
     * arrives.
     */
    private ALiPayBuilder builder;
    /**
     * Set by each toALiPay call and read later by the handler for its toasts, so a result always
     * toasts on the most recently passed activity.
     */
    private Activity context;

    /**
     * Tag set on each result message; handleMessage does not check msg.what.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Created with no Looper argument, so it binds to the Looper of the constructing thread.
     * Constructing an instance on a thread without a Looper throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2, wrapped in PayResult to read its status.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /*
                      对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
            Log.e("-----", payResult.getResultStatus() + "");
            String resultStatus = payResult.getResultStatus();


            // 判断resultStatus 为9000则代表支付成功
            if (resultStatus.equals("9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                builder.onSuccess();
                // Posts 0 for the "9000" status and 1 for every other status, in each case after
                // the matching builder hook has run.
                EventBus.getDefault().post(new PayResultEvent(0));
            } else {
                String status = payResult.getResultStatus();
                builder.onFail(status);
                EventBus.getDefault().post(new PayResultEvent(1));
            }
            String resultStatus1 = payResult.getResultStatus();
            int code = -1;
            // Maps the status text to a small code. An unlisted status leaves code at -1, which
            // falls to the default toast. For example, "6001" becomes 4 and shows the
            // cancelled-payment toast, while "8000" and "6004" both show the same processing
            // toast.
            switch (resultStatus1) {
                case "9000":
                    code = 0;
                    break;
                case "8000":
                    code = 1;
                    break;
                case "4000":
                    code = 2;
                    break;
                case "vip_5000":
                    code = 3;
                    break;
                case "6001":
                    code = 4;
                    break;
                case "6002":
                    code = 5;
                    break;
                case "6004":
                    code = 6;
                    break;
            }

            switch (code) {
                case 0:
                    // isShow true suppresses only the success toast; every other status still
                    // toasts.
                    if (!builder.isShow)
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(context, "正在处理中", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(context, "订单支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(context, "重复请求", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(context, "已取消支付", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(context, "网络连TARGET_ID接出错", Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(context, "正在处理中", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private MyALipayUtils(ALiPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 调起支付宝支付
     */
    public void toALiPay(Activity context, final String orderInfo) {
        this.context = context;
        // The result reaches mHandler as a Message whose obj is the result map, so all reporting
        // leaves this worker thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Holds the result hooks, whose default bodies are empty. A caller wanting callbacks overrides
     * onSuccess or onFail in a subclass before calling build.
     */
    public static class ALiPayBuilder {
        private boolean isShow;

        protected void onSuccess() {

        }

        protected void onFail(String status) {

        }

        /**
         * Stores isShow on the builder itself and passes the builder to the new instance, which
         * reads isShow when a result comes in.
         */
        public MyALipayUtils build(boolean isShow) {
            this.isShow = isShow;
            return new MyALipayUtils(this);
        }
    }
}
