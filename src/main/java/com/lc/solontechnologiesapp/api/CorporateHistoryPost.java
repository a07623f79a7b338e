/*
 * Request object for the CORPORATE_HISTORY path; it starts at page 1 and parses the reply into a
 * CorporateHistoryResult, keeping the server message in TOAST.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.CorporateHistoryResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.CORPORATE_HISTORY)
public class CorporateHistoryPost extends BaseAsyPostForm<CorporateHistoryResult> {

    public int page = 1;

    public CorporateHistoryPost(AsyCallBack<CorporateHistoryResult> asyCallBack) {
        super(asyCallBack);
    }


    /**
     * The base parser runs first. The field keyed by HttpCodes.MSG then goes into TOAST, where
     * optString gives an empty string if it is absent. If conversion throws, the trace is printed
     * and null is returned, so callers must handle null.
     */
    @Override
    protected CorporateHistoryResult parser(JSONObject t) throws Exception {
        super.parser(t);
        TOAST = t.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), CorporateHistoryResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
