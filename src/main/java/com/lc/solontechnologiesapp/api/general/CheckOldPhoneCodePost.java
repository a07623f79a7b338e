/*
 * Request holding old_mobile and sms_code whose JSON reply is mapped onto a BaseDataResult by the
 * same parse-then-map pattern as its sibling requests.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("")
public class CheckOldPhoneCodePost extends BaseAsyPost<BaseDataResult> {

    public String old_mobile,sms_code;

    public CheckOldPhoneCodePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        // Errors thrown here propagate. Only the JsonUtil conversion below is guarded, and it
        // falls back to null after printing the exception.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
