/*
 * Form POST to patient/save carrying a person's id, name, gender, ID card number, gravida,
 * lactation and relation. The reply's message goes to TOAST and the body is parsed into a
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

@HttpInlet("patient/save")
public class MedicationPersonnelAddPost extends BaseAsyPostForm<BaseDataResult> {
    public String id;
    public String name;
    public String gender;
    public String id_card;
    public String gravida;
    public String lactation;
    public String relation;

    public MedicationPersonnelAddPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Copied before bean parsing, so the server message is available even when the parse below
        // fails. optString yields an empty string if the key is missing.
        TOAST = o.optString(HttpCodes.MSG);

        BaseDataResult baseDataResult= null;
        // Parse errors are printed and swallowed, so callers receive null instead of an exception.
        try {
            baseDataResult = JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseDataResult;
    }
}
