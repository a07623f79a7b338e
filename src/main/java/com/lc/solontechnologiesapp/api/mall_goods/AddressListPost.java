/*
 * Fetches a page of the user's addresses and maps the reply into an AddressListResult, keeping the
 * server message in TOAST.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.AddressListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("address/index")
public class AddressListPost extends BaseAsyPost<AddressListResult> {

    /**
     * Starts at 1, so a fresh request asks for the first page; set another number to request a
     * different page.
     */
    public int page = 1;

    public AddressListPost(AsyCallBack<AddressListResult> back) {
        super(back);
    }

    @Override
    protected AddressListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), AddressListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
