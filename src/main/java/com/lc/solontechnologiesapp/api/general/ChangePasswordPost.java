/*
 * Request for the auth/resetPassword path that holds old_pwd, new_pwd, an int type, mobile and
 * code, and reads the reply as a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/resetPassword")
public class ChangePasswordPost extends BaseAsyPost<BaseDataResult> {

    public String old_pwd;

    public String new_pwd;

    /**
     * This field has no initializer, so it stays 0 unless a caller sets it.
     */
    public int type;

    public String mobile,code;

    public ChangePasswordPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        // Exceptions from super.parser propagate. A JsonUtil failure is printed and yields null.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
