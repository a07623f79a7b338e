/*
 * Requests one page of the Index/experiment list and parses it into a ProjectHomeResult. This
 * parser does not assign TOAST, and it returns null when parsing throws.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.ProjectHomeResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 功能:项目预约列表查询
 **/
@HttpInlet(value = "Index/experiment")
public class ProjectHomePost extends BaseAsyPost<ProjectHomeResult> {

    /**
     * First page is 1; callers raise it to load later pages.
     */
    public int page = 1;

    public ProjectHomePost(AsyCallBack<ProjectHomeResult> callBack) {
        super(callBack);
    }

    @Override
    protected ProjectHomeResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), ProjectHomeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned only after a caught parse exception, so the consumer gets null rather than an
        // error.
        return null;
    }

}
