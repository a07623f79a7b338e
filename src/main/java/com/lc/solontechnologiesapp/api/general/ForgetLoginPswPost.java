/*
 * Request for the index/setpwd path that carries pwd, repwd, code and mobile, and reads the reply
 * as a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/setpwd")
public class ForgetLoginPswPost extends BaseAsyPost<BaseDataResult> {

    public String pwd, code, repwd,mobile;

    public ForgetLoginPswPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        // Exceptions from the base parser are not caught here. Only the JsonUtil mapping is
        // guarded, and on failure it prints the error and returns null.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
