/*
 * Sends an edited address through the form POST base. It uses the same fields as address creation
 * plus address_id, which picks the record to change. The reply becomes a BaseDataResult, or null
 * if it cannot be mapped.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("address/update")
public class AddressUpdatePost extends BaseAsyPostForm<BaseDataResult> {

    public String prov_code;
    public String city_code;
    public String area_code;
    public String province;
    public String city;
    public String area;
    public String content;
    /**
     * Left unset this stays 0, so unlike the String fields it never holds null.
     */
    public int is_default;
    public String name;
    public String phone;
    /**
     * Identifies which stored address the other fields replace.
     */
    public String address_id;

    public AddressUpdatePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
