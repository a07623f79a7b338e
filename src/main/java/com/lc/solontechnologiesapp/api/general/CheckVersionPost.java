/*
 * Request built on BaseAsyGet for the Version/index path that carries type and ban_number and
 * reads the reply as a CheckVersionResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyGet;
import com.lc.solontechnologiesapp.httpresult.CheckVersionResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Version/index")
public class CheckVersionPost extends BaseAsyGet<CheckVersionResult> {

    /**
     * type starts at 1, and ban_number starts at 0 until a caller assigns it.
     */
    public int type=1;

    public int ban_number;

    public CheckVersionPost(AsyCallBack<CheckVersionResult> callBack) {
        super(callBack);
    }

    @Override
    protected CheckVersionResult parser(JSONObject jsonRoot) throws Exception {
        // If the JsonUtil mapping fails, the exception is printed and null is returned.
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), CheckVersionResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
