/*
 * Sends the string scanned from a login code and maps the reply to a BaseDataResult. Response
 * headers are ignored through an empty override.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

//扫码登录
@HttpInlet("person/scan_login_sign")
public class ScanLoginSignPost extends BaseAsyPost<BaseDataResult> {
    /**
     * Null until the caller stores the scanned text here.
     */
    public String scan_login_sign;//扫描后返回的字符串

    public ScanLoginSignPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * There is no TOAST update here; a JsonUtil failure prints its stack trace and yields null.
     */
    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The empty override reads nothing from the response headers.
     */
    @Override
    public void parserHeaders(Headers headers) {
    }
}
