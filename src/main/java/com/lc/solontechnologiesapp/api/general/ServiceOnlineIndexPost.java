/*
 * Requests online customer service data and maps the JSON reply to a ServiceOnlineResult. The
 * reply message is put in TOAST first, and the class carries an empty HttpFiltration annotation.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.ServiceOnlineResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//在线客服
@HttpFiltration({})
@HttpInlet("customer/service")
public class ServiceOnlineIndexPost extends BaseAsyPost<ServiceOnlineResult> {

    // The request has no fields of its own; only the callback is needed.
    public ServiceOnlineIndexPost(AsyCallBack<ServiceOnlineResult> back) {
        super(back);
    }

    // An exception from super.parser is thrown on to the caller. Only a mapping failure in
    // JsonUtil is caught, printed, and returned as null.
    @Override
    protected ServiceOnlineResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ServiceOnlineResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
