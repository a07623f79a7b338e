/*
 * Builds a form-style POST that creates a delivery address from the public fields and maps the
 * JSON reply into a BaseDataResult. The parser runs the base parsing first, keeps the server
 * message in TOAST, and returns null instead of throwing when the reply cannot be mapped.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("address/create")
public class AddressAddPost extends BaseAsyPostForm<BaseDataResult> {

    public String prov_code;
    public String city_code;
    public String area_code;
    public String province;
    public String city;
    public String area;
    public String content;
    /**
     * An int defaults to 0 when left unset, while the String fields default to null.
     */
    public int is_default;
    public String name;
    public String phone;

    public AddressAddPost(AsyCallBack<BaseDataResult> back) {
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
