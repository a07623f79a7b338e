/*
 * Request for the Index/nav path that carries a page number and reads the JSON reply as a
 * NavigationResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.NavigationResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Index/nav")
public class NavigationPost extends BaseAsyPost<NavigationResult> {

    /**
     * The page counter starts at 1 and keeps that value unless a caller changes it.
     */
    public int page=1;


    public NavigationPost(AsyCallBack<NavigationResult> callBack) {
        super(callBack);
    }

    @Override
    protected NavigationResult parser(JSONObject jsonRoot) throws Exception {
        // Exceptions from the base parser propagate. If the NavigationResult mapping fails, it is
        // printed and null is returned.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), NavigationResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
