/*
 * Request built on BaseAsyGet whose path is supplied at run time from id through inlet(). It also
 * holds announcement_id and information_id, and maps the reply onto a NewsDetailsResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.httpresult.NewsDetailsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("")
public class NewsDetailsPost extends BaseAsyGet<NewsDetailsResult> {

    /**
     * id is null until setId runs. inlet() returns whatever id holds at the moment it is called,
     * so setId must come before that.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * These are plain public fields, separate from id, and are null until assigned.
     */
    public String announcement_id,information_id;

    // The request path is taken from id at runtime.
    @Override
    protected String inlet() {
        return getId();
    }

    public NewsDetailsPost(AsyCallBack<NewsDetailsResult> callBack) {
        super(callBack);
    }

    @Override
    protected NewsDetailsResult parser(JSONObject jsonRoot) throws Exception {
        // Base parser errors propagate. A JsonUtil failure is printed and gives null.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), NewsDetailsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
