/*
 * Request object for the ENTERPRISE_PUBLICITY path; it starts at page 1 and converts the reply
 * into an EnterprisePublicityListResult, while storing the server message in TOAST.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.EnterprisePublicityListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(ApiConn.ENTERPRISE_PUBLICITY)
public class EnterprisePublicityPost extends BaseAsyPostForm<EnterprisePublicityListResult> {

    public int page = 1;

    public EnterprisePublicityPost(AsyCallBack<EnterprisePublicityListResult> asyCallBack) {
        super(asyCallBack);
    }


    /**
     * Runs the inherited parser, then copies the HttpCodes.MSG field into TOAST, empty if the key
     * is missing. A failed bean conversion prints its trace and yields null rather than throwing,
     * so callers see null on bad JSON.
     */
    @Override
    protected EnterprisePublicityListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        TOAST = t.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), EnterprisePublicityListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
