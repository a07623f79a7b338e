/*
 * Request for the auth/changeMobile path that holds mobile, old_code and code, and reads the JSON
 * reply back as a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/changeMobile")
public class ChangeBindPhonePost extends BaseAsyPost<BaseDataResult> {

    public String mobile,old_code,code;

    public ChangeBindPhonePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        // Only the JsonUtil mapping is inside the try, so an exception from the base parser still
        // reaches the caller. A failed mapping is printed and gives null.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
