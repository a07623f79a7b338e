/*
 * Submits a mobile number, a remark and a picurl string to Cooperate/index and parses the reply
 * into BaseDataResult. The server message is stored in TOAST, and a parse failure yields null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet(value = "Cooperate/index")
public class ApplyForCooperationPost extends BaseAsyPost<BaseDataResult> {

    // All three fields have no default and stay null until the caller sets them.
    public String mobile;
    public String remark;
    public String picurl;

    public ApplyForCooperationPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Reads the literal "msg" key; optString gives an empty string when it is missing, and
        // since this follows super.parser it is what TOAST holds afterward.
        TOAST = o.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached when parsing threw; the stack trace has been printed.
        return null;
    }

}
