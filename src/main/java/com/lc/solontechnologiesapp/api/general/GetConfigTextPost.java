/*
 * Request for the info/info_view2 path that carries one info_id and maps the JSON reply onto a
 * ConfigDetailsResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.ConfigDetailsResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("info/info_view2")
public class GetConfigTextPost extends BaseAsyPost<ConfigDetailsResult> {

    public String info_id;

    public GetConfigTextPost(AsyCallBack<ConfigDetailsResult> callBack) {
        super(callBack);
    }

    @Override
    protected ConfigDetailsResult parser(JSONObject jsonRoot) throws Exception {
        // super.parser runs before the mapping and is outside the try. If JsonUtil throws, the
        // error is printed and the method returns null.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), ConfigDetailsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
