/*
 * Request object for the GOODS_RICE path; it starts at page 1 and converts the reply into a
 * GoodsRiceListResult, keeping the server message in TOAST.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GoodsRiceListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.GOODS_RICE)
public class GoodsRicePost extends BaseAsyPostForm<GoodsRiceListResult> {

    public int page = 1;

    public GoodsRicePost(AsyCallBack<GoodsRiceListResult> asyCallBack) {
        super(asyCallBack);
    }


    /**
     * Calls the inherited parser, stores the HttpCodes.MSG field in TOAST, then converts the JSON;
     * any conversion exception is printed and turned into a null result that callers must check.
     */
    @Override
    protected GoodsRiceListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        TOAST = t.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), GoodsRiceListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
