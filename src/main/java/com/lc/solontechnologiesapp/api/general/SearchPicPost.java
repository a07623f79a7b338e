/*
 * Uploads an image file as a form post under a directory type and maps the reply to a
 * SearchPicResult. fieldKey logs each field as it is keyed and keeps the field's own name as the
 * form key.
 */
package com.lc.solontechnologiesapp.api.general;

import android.util.Log;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.SearchPicResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

//以图搜图
@HttpInlet("search_image/index")
public class SearchPicPost extends BaseAsyPostForm<SearchPicResult> {

    /**
     * Null until the caller assigns the image to upload.
     */
    public File file;
    /**
     * Defaults to "goods" unless the caller changes it.
     */
    public String type="goods";//目录

    public SearchPicPost(AsyCallBack<SearchPicResult> back) {
        super(back);
    }

    /**
     * The reply message goes to TOAST before mapping, so it is set even when JsonUtil fails and
     * null is returned.
     */
    @Override
    protected SearchPicResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), SearchPicResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This returns fieldName unchanged and ignores currentCount for the key. For example, ("file",
     * 0) logs "file--pos==0" and returns "file". A null fieldName becomes "null" through the
     * string concatenation.
     */
    @Override
    protected String fieldKey(String fieldName, int currentCount) {
        Log.e("上传",fieldName+"--pos=="+currentCount);
        return fieldName+"";
    }
}
