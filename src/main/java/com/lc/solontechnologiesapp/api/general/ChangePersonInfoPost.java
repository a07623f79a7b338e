/*
 * Request for the person/update path that carries nick_name, header, sex and mobile, and maps the
 * JSON reply onto a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("person/update")
public class ChangePersonInfoPost extends BaseAsyPost<BaseDataResult> {

    public String nick_name;

    public String header;

    public String sex;

    public String mobile;

    public ChangePersonInfoPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        // The base parser runs first and outside the try. If JsonUtil cannot build the bean, the
        // stack trace is printed and null is returned instead of a result.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
