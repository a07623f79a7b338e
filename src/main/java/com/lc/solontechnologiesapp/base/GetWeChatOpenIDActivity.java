/*
 * Trades an OAuth code for a WeChat access token and openid by building the
 * sns/oauth2/access_token query URL and sending it as a GET through OkHttpUtils. The JSON reply
 * fills the public fields access and openId. A non-empty openId then calls the weChatLogin hook,
 * which subclasses override to go on with the login. A network failure shows a toast and closes
 * the activity, while a reply without an openid only shows a toast.
 */
package com.lc.solontechnologiesapp.base;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.utils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeChatOpenIDActivity extends BaseActivity {

    /**
     * Kept across calls and never reset, so after a successful exchange a later call starts from
     * the old values.
     */
    public String openId = "";
    public String access = "";

    /**
     * The code comes from the WeChat authorization step and is appended to the query as-is,
     * without URL encoding.
     */
    public void getAccessToken(String code) {
        StringBuffer buffer = new StringBuffer()
                .append("https://api.weixin.qq.com/sns/oauth2/access_token");
        buffer.append("?appid=")
                .append("YOUR_WECHAT_APP_ID")
                .append("&secret=")
                .append("")
                .append("&code=")
                .append(code)
                .append("&grant_type=authorization_code");

        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // 解析json获取openid
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when a key is missing, so an error reply without
                    // access_token skips the openid read too. openId then keeps its previous
                    // value, which is empty on a first call.
                    access = object.getString("access_token");
                    openId = object.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("i", "open_id" + openId);
                // An empty openId only shows a toast here, while onFailure also finishes the
                // activity.
                if (TextUtils.isEmpty(openId)) {
                    ToastUtils.showLong("登录失败");
                } else {
                    weChatLogin();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        OkHttpUtils.get(buffer.toString(), resultCallback);
    }

    /**
     * Empty hook, called only once openId is non-empty, so an override can read openId and access.
     */
    protected void weChatLogin() {

    }

}
