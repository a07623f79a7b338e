/*
 * Request for the index/index path with no fields of its own. It copies the reply message into
 * TOAST and maps the JSON onto a HomeIndexResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.HomeIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("index/index")
public class HomeIndexPost extends BaseAsyPost<HomeIndexResult> {


    public HomeIndexPost(AsyCallBack<HomeIndexResult> callBack) {
        super(callBack);
    }

    @Override
    protected HomeIndexResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        // This is set after super.parser, so TOAST ends up holding the HttpCodes.MSG value, or an
        // empty string when optString finds no such key.
        TOAST = jsonRoot.optString(HttpCodes.MSG);
        try {
            // A failed mapping is printed and yields null.
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), HomeIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
