/*
 * Request object for the USER_MARKET_PROFIT path that maps the JSON reply onto an
 * EarningsRecordResult with Gson.
 */
package com.lc.solontechnologiesapp.api;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.EarningsRecordResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 收益记录
 */
@HttpInlet(ApiConn.USER_MARKET_PROFIT)
public class EarningsRecordPost extends BaseAsyPost<EarningsRecordResult> {

    /**
     * Not initialised, so it starts at 0, unlike the form-based posts that start at 1.
     */
    public int page;

    public EarningsRecordPost(AsyCallBack<EarningsRecordResult> callBack) {
        super(callBack);
    }


    /**
     * Any Gson error propagates to the caller instead of turning into null.
     */
    @Override
    protected EarningsRecordResult parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), EarningsRecordResult.class);
    }
}
