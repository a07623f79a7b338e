/*
 * Request for the person/index path with no fields of its own. It maps the whole JSON reply onto a
 * MyInfoResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.MyInfoResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("person/index")
public class MyInfoPost extends BaseAsyPost<MyInfoResult> {

    public MyInfoPost(AsyCallBack<MyInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected MyInfoResult parser(JSONObject jsonRoot) throws Exception {
        // super.parser is not guarded. A JsonUtil failure is printed, and the method then returns
        // null instead of a MyInfoResult.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), MyInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
