/*
 * Request for the goods/goodstype path that carries business_list_id. It copies the reply message
 * into TOAST and maps the JSON onto a HomeClassifyResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.HomeClassifyResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("goods/goodstype")
public class NewHomeClassifyPost extends BaseAsyPost<HomeClassifyResult> {


    // This field is null until a caller sets it.
    public String business_list_id;

    public NewHomeClassifyPost(AsyCallBack<HomeClassifyResult> callBack) {
        super(callBack);
    }

    @Override
    protected HomeClassifyResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        // Assigned after super.parser, so TOAST holds the HttpCodes.MSG value, or an empty string
        // if optString finds no such key.
        TOAST = jsonRoot.optString(HttpCodes.MSG);
        try {
            // On a mapping failure, the stack trace is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), HomeClassifyResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
