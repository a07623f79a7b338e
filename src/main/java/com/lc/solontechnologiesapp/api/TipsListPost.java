/*
 * Requests one page of index/tips and parses it into a TipsListResult, returning null if parsing
 * throws. TOAST is not assigned by this parser.
 */
package com.lc.solontechnologiesapp.api;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.TipsListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "index/tips")
public class TipsListPost extends BaseAsyPost<TipsListResult> {

    /**
     * Starts at 1; callers change it to page through the tips.
     */
    public int page = 1;

    public TipsListPost(AsyCallBack<TipsListResult> callBack) {
        super(callBack);
    }

    @Override
    protected TipsListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), TipsListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only after parseJsonToBean has thrown and its stack trace has been printed.
        return null;
    }

}
