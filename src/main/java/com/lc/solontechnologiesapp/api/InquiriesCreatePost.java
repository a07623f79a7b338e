/*
 * Request object that submits an inquiry to the INQUIRIES_CREATE path and parses the reply into an
 * InquiriesCreateResult, keeping the server message in TOAST. InquiriesInfoPost later reads the
 * result through the same kind of order_sn value.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.InquiriesCreateResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.INQUIRIES_CREATE)
public class InquiriesCreatePost extends BaseAsyPostForm<InquiriesCreateResult> {

    /**
     * source : 1
     * is_allergy : 0
     * is_fall : 0
     * has_used : 0
     * order_sn : 1635760711760
     * patient_id : 1
     * zz :
     */

    public int source=1;
    /**
     * These flags and ids are Strings that stay null until set, while source alone has a default,
     * 1; the block above shows sample values for each.
     */
    public String is_allergy;
    public String is_fall;
    public String has_used;
    public String order_sn;
    public String patient_id;
    public String zz;

    public InquiriesCreatePost(AsyCallBack<InquiriesCreateResult> asyCallBack) {
        super(asyCallBack);
    }


    /**
     * Runs the inherited parser first, then copies the HttpCodes.MSG field into TOAST, empty if
     * missing. If conversion throws, the trace is printed and null comes back, so the caller must
     * treat null as a failed parse.
     */
    @Override
    protected InquiriesCreateResult parser(JSONObject t) throws Exception {
        super.parser(t);
        TOAST = t.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), InquiriesCreateResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
