/*
 * Carries the registration input (code, mobile number, password twice, level id) on a
 * BaseAsyNoParamsPost and maps the reply to a RegisterResult with JsonUtil. It also replaces
 * header handling with an empty override.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyNoParamsPost;
import com.lc.solontechnologiesapp.httpresult.RegisterResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

//注册
@HttpInlet("login/register")
public class RegisterPost extends BaseAsyNoParamsPost<RegisterResult> {

    /**
     * None of these five fields has a default, so each stays null unless the caller assigns it.
     */
    public String code;//验证码
    public String mobile;//手机号
    public String pwd;//密码
    public String confirmpwd;//确认密码
    public String level_id;//会员等级id

    public RegisterPost(AsyCallBack<RegisterResult> back) {
        super(back);
    }

    /**
     * Only exceptions thrown by JsonUtil are caught; those print a stack trace and return null.
     */
    @Override
    protected RegisterResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), RegisterResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The empty body means response headers are never read by this class.
     */
    @Override
    public void parserHeaders(Headers headers) {
    }
}
