/*
 * Fetches info/info_view2 content for a preset info_id and parses it into
 * ApplyForCooperationIndexResult. A parse exception is printed and turned into a null result.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.ApplyForCooperationIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "info/info_view2")
public class ApplyForCooperationIndexPost extends BaseAsyPost<ApplyForCooperationIndexResult> {

    /**
     * Preset to "22" at construction, so callers need not set it; they may still assign another
     * value before the request is sent.
     */
    public String info_id = "22";

    public ApplyForCooperationIndexPost(AsyCallBack<ApplyForCooperationIndexResult> callBack) {
        super(callBack);
    }

    @Override
    protected ApplyForCooperationIndexResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ApplyForCooperationIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means parseJsonToBean threw; TOAST is not set by this parser.
        return null;
    }

}
