/*
 * Form POST to patient/delete sending a single id. The reply is handled as in
 * MedicationPersonnelAddPost: the message goes to TOAST and the body is parsed into a
 * BaseDataResult.
 */
package com.lc.solontechnologiesapp.new_conn;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("patient/delete")
public class MedicationPersonnelDelPost extends BaseAsyPostForm<BaseDataResult> {
    public String id;

    public MedicationPersonnelDelPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Taken from the raw JSON first, so the message survives a failed bean conversion.
        TOAST = o.optString(HttpCodes.MSG);

        BaseDataResult baseDataResult= null;
        // A failed conversion is only printed, so the callback gets null and must check for it.
        try {
            baseDataResult = JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseDataResult;
    }
}
