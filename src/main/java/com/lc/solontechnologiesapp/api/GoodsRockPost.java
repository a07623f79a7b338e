/*
 * Request object for the GOODS_ROCK path that reuses GoodsRiceListResult as its reply type, so
 * both goods lists share one result shape.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GoodsRiceListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.GOODS_ROCK)
public class GoodsRockPost extends BaseAsyPostForm<GoodsRiceListResult> {

    public int page = 1;

    public GoodsRockPost(AsyCallBack<GoodsRiceListResult> asyCallBack) {
        super(asyCallBack);
    }


    /**
     * Same steps as GoodsRicePost: the inherited parser runs, the HttpCodes.MSG field is copied
     * into TOAST, and a conversion failure prints its trace and returns null.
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
