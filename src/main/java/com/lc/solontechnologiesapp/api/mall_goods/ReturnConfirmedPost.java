/*
 * Carries the return-shipment details of one refund, plus a reason and a file field, through the
 * form-posting base class and maps the reply into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("")
public class ReturnConfirmedPost extends BaseAsyPostForm<BaseDataResult> {
    public ReturnConfirmedPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }


    /**
     * Null until a caller sets it; this class never reads it.
     */
    public String order_goods_refund_id;
    /**
     * Holds the string "1" unless a caller replaces it; this class never reads or changes it.
     */
    public String return_type = "1";
    /**
     * The three express fields have no initializer, so each stays null until a caller assigns it.
     */
    public String express_name;
    public String express_value;
    public String express_number;
    /**
     * Unlike the express fields, these two start as empty strings rather than null.
     */
    public String return_reason = "";
    public String return_multiple_file = "";

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Assigned after super.parser(o), so this message overrides any earlier TOAST; optString
        // never returns null.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            // Exceptions from mapping are caught just below, logged, and turned into a null
            // return.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
