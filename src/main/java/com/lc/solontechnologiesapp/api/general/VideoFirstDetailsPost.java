/*
 * Requests the details of one knowledge card pack and maps the reply to a VideoFirstDetailsResult.
 * The class carries an empty HttpFiltration annotation.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.VideoFirstDetailsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//知识卡包详情
@HttpFiltration({})
@HttpInlet("Knowledge/detail")
public class VideoFirstDetailsPost extends BaseAsyPost<VideoFirstDetailsResult> {

    // Null until the caller sets the card pack ID.
    public String knowledge_id;//卡包ID

    public VideoFirstDetailsPost(AsyCallBack<VideoFirstDetailsResult> back) {
        super(back);
    }

    // TOAST is not touched. Only a JsonUtil mapping failure is caught; it prints a stack trace and
    // returns null.
    @Override
    protected VideoFirstDetailsResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), VideoFirstDetailsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
