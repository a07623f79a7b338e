/*
 * Sends the editable fields of one person record to patient/save through the form-posting base
 * class and parses the reply into a BaseDataResult. The server message is kept in TOAST for
 * display, and a parse failure yields null.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "patient/save")
public class MedicationPersonnelUpdatePost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * All seven fields have no default and stay null unless the caller assigns them, so a partial
     * edit must still fill every field it wants sent.
     */
    public String id;
    public String gender;
    public String relation;
    public String gravida;
    public String lactation;
    public String id_card;
    public String name;

    public MedicationPersonnelUpdatePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // optString returns an empty string, not null, when the message key is absent.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means parseJsonToBean threw; the exception has already been printed.
        return null;
    }

}
