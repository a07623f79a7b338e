/*
 * Requests customer service info for one merchant and maps the reply to a ServiceUrlResult. The
 * message is copied to TOAST first, and the class carries an empty HttpFiltration annotation.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.ServiceUrlResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//客服信息
@HttpFiltration({})
@HttpInlet("person/service_url")
public class ServiceUrlPost extends BaseAsyPost<ServiceUrlResult> {
    // Null until set; the caller supplies the merchant ID.
    public String business_list_id;//商家ID

    public ServiceUrlPost(AsyCallBack<ServiceUrlResult> back) {
        super(back);
    }

    // The steps run in a fixed order: super.parser, then TOAST, then JsonUtil. A JsonUtil
    // exception is printed and null is returned; exceptions from super.parser are not caught.
    @Override
    protected ServiceUrlResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ServiceUrlResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
