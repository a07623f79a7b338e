/*
 * Request object that asks the INQUIRIES_INFO path for a result by order_sn and converts the reply
 * into an InquiriesInfoResult.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.httpresult.InquiriesInfoResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.INQUIRIES_INFO)
public class InquiriesInfoPost extends BaseAsyPostForm<InquiriesInfoResult> {

    public String order_sn;

    public InquiriesInfoPost(AsyCallBack<InquiriesInfoResult> asyCallBack) {
        super(asyCallBack);
    }


    /**
     * Unlike InquiriesCreatePost it does not copy the message into TOAST; it only runs the
     * inherited parser, then converts, printing the trace and returning null when conversion
     * fails.
     */
    @Override
    protected InquiriesInfoResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), InquiriesInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
