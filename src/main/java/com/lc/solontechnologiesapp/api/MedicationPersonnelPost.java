/*
 * Requests one page of the patient/index list and parses the response into a
 * MedicationPersonnelResult. The server message is copied into TOAST, and parse errors are printed
 * and turned into a null result.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.MedicationPersonnelResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 功能:用药人员列表
 **/
@HttpInlet(value = "patient/index")
public class MedicationPersonnelPost extends BaseAsyPost<MedicationPersonnelResult> {

    /**
     * Starts at 1 rather than 0; a caller asks for another page by changing it before the request
     * is sent.
     */
    public int page = 1;

    public MedicationPersonnelPost(AsyCallBack<MedicationPersonnelResult> callBack) {
        super(callBack);
    }

    @Override
    protected MedicationPersonnelResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Empty string when the response has no message key; set after super.parser, so it wins
        // over anything the base call left in TOAST.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), MedicationPersonnelResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached after a parse exception, so a null result means the body did not map onto
        // the bean.
        return null;
    }

}
