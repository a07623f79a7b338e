/*
 * Requests area data from index/get_area with no parameters of its own and parses the reply into
 * AreaDataResult. The server message goes into TOAST, and parse errors give null.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.AreaDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet(value = "index/get_area")
public class AreaDataPost extends BaseAsyPost<AreaDataResult> {

    // Only a callback is needed, because the class declares no request fields.
    public AreaDataPost(AsyCallBack<AreaDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected AreaDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Set after super.parser, so this message replaces anything the base call put in TOAST;
        // empty when the key is absent.
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), AreaDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught parse exception.
        return null;
    }

}
