/*
 * Requests person/center_index with no fields of its own and parses the reply into MyInfoResult. A
 * parse exception is printed and null is returned; TOAST is not set here.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.MyInfoResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "person/center_index")
public class CenterIndexPost extends BaseAsyPost<MyInfoResult> {

    /**
     * Only a callback is needed because the class declares no request fields.
     */
    public CenterIndexPost(AsyCallBack<MyInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected MyInfoResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), MyInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means parseJsonToBean threw after the base parser ran.
        return null;
    }

}
