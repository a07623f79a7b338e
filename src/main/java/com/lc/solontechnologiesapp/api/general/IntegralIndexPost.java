/*
 * Paged request for the integral_log/index path. It copies the reply message into TOAST and maps
 * the JSON onto an IntegralIndexResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.IntegralIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("integral_log/index")
public class IntegralIndexPost extends BaseAsyPost<IntegralIndexResult> {


    // Paging starts at 1. A caller changes this value to ask for later pages.
    public int page = 1;

    public IntegralIndexPost(AsyCallBack<IntegralIndexResult> callBack) {
        super(callBack);
    }

    @Override
    protected IntegralIndexResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        // Assigned after the base parser runs, from the HttpCodes.MSG key. optString yields an
        // empty string if the key is missing.
        TOAST = jsonRoot.optString(HttpCodes.MSG);
        try {
            // On failure, the exception is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), IntegralIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
