/*
 * Sends an enterprise record's fields through the non-form POST base to a path built at request
 * time from the id, and maps the reply into a BaseDataResult. The HttpInlet value is empty, and
 * inlet() supplies the path instead. For that reason, setId must be called before the request
 * starts.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("")
public class BusinessUpdateCreatePost extends BaseAsyPost<BaseDataResult> {

    public String prov_code;
    public String city_code;
    public String area_code;

    /**
     * 企业类型id
     */
    public String type_id;

    public String authorization;

    public String business_list_id;

    public String electronic_seal;

    public String enterprise_license;

    public String logo;

    public String permit;

    /**
     * 标题
     */
    public String title;
    public String province;
    public String city;
    public String area;
    public String address;
    public String phone;

    /**
     * Private and reachable only through getId and setId; in the code shown, only inlet() reads
     * it.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Appends the id to the business_list prefix: setId("12") gives business_list/12, and an unset
     * id gives business_list/null through string concatenation.
     */
    @Override
    protected String inlet() {
        return "business_list/"+getId();
    }

    public BusinessUpdateCreatePost(AsyCallBack<BaseDataResult> back) {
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
