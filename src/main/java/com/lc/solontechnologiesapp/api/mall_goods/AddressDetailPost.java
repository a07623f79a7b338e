/*
 * Fetches one address, chosen by address_id, through the form POST base and maps the whole JSON
 * reply into an AddressDetailResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.AddressDetailResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("address/update_show")
public class AddressDetailPost extends BaseAsyPostForm<AddressDetailResult> {

    public String address_id;

    public AddressDetailPost(AsyCallBack<AddressDetailResult> back) {
        super(back);
    }

    @Override
    protected AddressDetailResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // The full reply text is mapped, not just a nested node; any mapping exception is
            // printed and turned into a null result.
            return JsonUtil.parseJsonToBean(o.toString(), AddressDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
           return null;
        }
    }
}
