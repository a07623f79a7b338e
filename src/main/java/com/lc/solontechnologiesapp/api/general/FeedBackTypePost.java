/*
 * Request for the report/type path with no fields of its own. Its whole JSON reply is mapped onto
 * a FeedbackTypeResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.FeedbackTypeResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("report/type")
public class FeedBackTypePost extends BaseAsyPost<FeedbackTypeResult> {


    public FeedBackTypePost(AsyCallBack<FeedbackTypeResult> callBack) {
        super(callBack);
    }

    @Override
    protected FeedbackTypeResult parser(JSONObject jsonRoot) throws Exception {
        // The base parser runs unguarded. A failure while JsonUtil builds the FeedbackTypeResult
        // is printed, and null is returned in its place.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), FeedbackTypeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
