/*
 * Request for the report/save path that carries type, intro, pic_arr and mobile, copies the reply
 * message into TOAST and maps the reply onto a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("report/save")
public class FeedbackPost extends BaseAsyPost<BaseDataResult> {

    public String type;

    public String intro;

    public String pic_arr;

    public String mobile;


    public FeedbackPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        // TOAST is assigned after super.parser, so the value under HttpCodes.MSG is what it holds
        // afterwards. optString gives an empty string when that key is absent.
        TOAST = jsonRoot.optString(HttpCodes.MSG);
        try {
            // On a mapping failure, the stack trace is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
