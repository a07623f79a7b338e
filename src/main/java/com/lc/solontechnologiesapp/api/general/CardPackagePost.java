/*
 * Requests one page of results, parsed into CardPackageResult, with the server message copied into
 * TOAST. A parse failure is printed and gives null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.CardPackageResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "")
public class CardPackagePost extends BaseAsyPost<CardPackageResult> {

    /**
     * First page is 1; change it before sending to load another page.
     */
    public int page = 1;

    public CardPackagePost(AsyCallBack<CardPackageResult> callBack) {
        super(callBack);
    }

    @Override
    protected CardPackageResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Empty string when the response has no message key.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), CardPackageResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught parse exception.
        return null;
    }

}
