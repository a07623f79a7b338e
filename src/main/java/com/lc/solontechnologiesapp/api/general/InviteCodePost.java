/*
 * Request for the user_market/center path with no fields of its own. Its JSON reply is mapped onto
 * an InviteCodeResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.InviteCodeResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_market/center")
public class InviteCodePost extends BaseAsyPost<InviteCodeResult> {

    public InviteCodePost(AsyCallBack<InviteCodeResult> callBack) {
        super(callBack);
    }

    @Override
    protected InviteCodeResult parser(JSONObject jsonRoot) throws Exception {
        // The base parser runs unguarded. Only the JsonUtil step is caught: its exception is
        // printed and null is returned instead of an InviteCodeResult.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), InviteCodeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
