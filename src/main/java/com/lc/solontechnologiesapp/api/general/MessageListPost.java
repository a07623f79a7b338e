/*
 * Paged request built on BaseAsyPostForm for the notice/notice_list path. It copies the reply
 * message into TOAST and maps the JSON onto a MessageListResult.
 */
package com.lc.solontechnologiesapp.api.general;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.MessageListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("notice/notice_list")
public class MessageListPost extends BaseAsyPostForm<MessageListResult> {
    /**
     * Paging starts at 1 until a caller changes it.
     */
    public int page=1;

    public MessageListPost(AsyCallBack<MessageListResult> callBack) {
        super(callBack);
    }

    @Override
    protected MessageListResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        // Assigned after the base parser from the HttpCodes.MSG key, or an empty string when that
        // key is missing.
        TOAST = jsonRoot.optString(HttpCodes.MSG);
        try {
            // If JsonUtil throws, the error is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), MessageListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
