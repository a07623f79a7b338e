package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//提交认证信息
@HttpInlet("verify/update")
public class VerifyUpdatePost extends BaseAsyPost<BaseDataResult> {


    /**
     * verify_id	是	number	认证信息的ID，添加则不填，修改则填
     * mobile	是	string	手机号码
     * code	是	string	验证码
     * true_name	是	string	真实姓名
     * identity	是	string	身份证号码
     * identity_front	个体户必填	string	身份证正面照
     * identity_reverse	个体户必填	string	身份证反面
     * permit	个体户必填	string	营业执照
     * enterprise_license	企业必填	string	营业执照
     * electronic_seal	企业必填	string	电子印章
     */
    public String verify_id;
    public String mobile;
    public String code;
    public String true_name;
    public String identity;
    /**
     * Per the field notes above, only one photo group applies per submission. identity_front,
     * identity_reverse and permit are for individual businesses; enterprise_license and
     * electronic_seal are for enterprises.
     */
    public String identity_front;
    public String identity_reverse;
    public String permit;
    public String enterprise_license;
    public String electronic_seal;

    public VerifyUpdatePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // The message is kept in TOAST before parsing; a failed parse returns null.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
