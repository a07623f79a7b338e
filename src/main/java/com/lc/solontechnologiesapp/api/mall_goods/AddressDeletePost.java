/*
 * Requests deletion of the address named by address_id through the non-form POST base and maps the
 * reply into a BaseDataResult, or null when mapping fails.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("address/delete")
public class AddressDeletePost extends BaseAsyPost<BaseDataResult> {

    public String address_id;

    public AddressDeletePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // TOAST takes the reply's message text, or an empty string when that key is missing.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
