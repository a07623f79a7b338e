/*
 * Asks for the address named by address_id to become the default, using the non-form POST base,
 * and maps the JSON reply into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Address/set_default")
public class AddressDefaultPost extends BaseAsyPost<BaseDataResult> {

    public String address_id;

    public AddressDefaultPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // Mapping failures are swallowed after printing the stack trace, so the result may be
            // null and must be checked; errors from super.parser are not caught.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
