/*
 * Saves the name and mobile number of the self-pickup contact using the form variant of the base
 * post, and parses the reply into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//保存自提联系人信息
@HttpInlet("take/save")
public class TakeSavePost extends BaseAsyPostForm<BaseDataResult> {

    public String name;
    public String mobile;



    public TakeSavePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        // No message is copied into TOAST after the base parser here. A conversion error is
        // printed and the method returns null.
        super.parser(jsonObject);

        try {
            BaseDataResult postAddressResult = JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
            return postAddressResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
