/*
 * Requests the announcement/index list with a name, a page and a type, and turns the whole
 * response object into a MarkersListResult with Gson.
 */
package com.lc.solontechnologiesapp.api;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.MarkersListResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "announcement/index")
public class MarkersListPost extends BaseAsyPost<MarkersListResult> {
    public String name;

    /**
     * page and type have no initializer, so both are 0 until the caller assigns them; name stays
     * null.
     */
    public int page;
    public int type;

    public MarkersListPost(AsyCallBack<MarkersListResult> callBack) {
        super(callBack);
    }

    @Override
    protected MarkersListResult parser(JSONObject o) throws Exception {

        // Gson throws on malformed JSON and nothing here catches it, so the exception leaves
        // parser; super.parser is not called in this class.
        return new Gson().fromJson(o.toString(), MarkersListResult.class);
    }
}
