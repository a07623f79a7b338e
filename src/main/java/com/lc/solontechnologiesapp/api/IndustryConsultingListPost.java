/*
 * Request object for the INFORMATION_INDEX path, filtered by category id and name, whose reply
 * Gson maps onto an IndustryConsultingListResult.
 */
package com.lc.solontechnologiesapp.api;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.IndustryConsultingListResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.INFORMATION_INDEX)
public class IndustryConsultingListPost extends BaseAsyPost<IndustryConsultingListResult> {

    /**
     * Both cate_id and name stay null until assigned, and page starts at 0.
     */
    public String cate_id;

    public int page;

    public String name;

    public IndustryConsultingListPost(AsyCallBack<IndustryConsultingListResult> callBack) {
        super(callBack);
    }


    /**
     * A Gson failure propagates rather than returning null.
     */
    @Override
    protected IndustryConsultingListResult parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), IndustryConsultingListResult.class);

    }
}
