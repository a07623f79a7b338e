/*
 * Paged request for the course/lists path that carries page and keyword, and maps the JSON reply
 * onto an OccupationalVideoListResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.OccupationalVideoListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("course/lists")
public class OccupationalVideoListPost extends BaseAsyPost<OccupationalVideoListResult> {

    /**
     * Paging starts at 1.
     */
    public int page=1;
    /**
     * keyword defaults to an empty string rather than null.
     */
    public String keyword = "";

    public OccupationalVideoListPost(AsyCallBack<OccupationalVideoListResult> callBack) {
        super(callBack);
    }

    @Override
    protected OccupationalVideoListResult parser(JSONObject jsonRoot) throws Exception {
        // super.parser runs unguarded. A failure while mapping to OccupationalVideoListResult is
        // printed, and null is returned.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), OccupationalVideoListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
