/*
 * Fetches one patient/info record by id and parses the response into a
 * MedicationPersonnelDetailResult, copying the server message into TOAST. The class extends
 * BaseAsyGet rather than a post base, and a parse failure gives null instead of an exception.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.MedicationPersonnelDetailResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "patient/info")
public class MedicationPersonnelDetailPost extends BaseAsyGet<MedicationPersonnelDetailResult> {

    /**
     * Null until the caller sets it.
     */
    public String id;

    public MedicationPersonnelDetailPost(AsyCallBack<MedicationPersonnelDetailResult> callBack) {
        super(callBack);
    }

    @Override
    protected MedicationPersonnelDetailResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // optString gives an empty string when the message key is missing. Because this runs after
        // super.parser, it is the value TOAST holds when parser returns.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), MedicationPersonnelDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parseJsonToBean throws: the stack trace is printed and null is
        // returned, so the code that takes this result must handle null.
        return null;
    }

}
