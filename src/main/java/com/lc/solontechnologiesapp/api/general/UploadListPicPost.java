/*
 * Uploads one image file as a form post into a directory type and maps the reply to an
 * UploadListImgResult. fieldKey logs each form field and returns its plain name as the key.
 */
package com.lc.solontechnologiesapp.api.general;

import android.util.Log;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.UploadListImgResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

//上传单图
@HttpInlet("common/upload")
public class UploadListPicPost extends BaseAsyPostForm<UploadListImgResult> {

    /**
     * Null until the caller assigns the image file.
     */
    public File file;
    /**
     * Defaults to "goods"; the caller may choose another directory type.
     */
    public String type="goods";//目录

    public UploadListPicPost(AsyCallBack<UploadListImgResult> back) {
        super(back);
    }

    /**
     * TOAST is filled from the reply before mapping, so it holds the message even when JsonUtil
     * fails and the result is null.
     */
    @Override
    protected UploadListImgResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), UploadListImgResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * currentCount is only logged and never used in the key. For example, ("file", 2) logs
     * "file--pos==2" and returns "file". A null fieldName comes back as "null" because of the
     * string concatenation.
     */
    @Override
    protected String fieldKey(String fieldName, int currentCount) {
        Log.e("上传",fieldName+"--pos=="+currentCount);
        return fieldName+"";
    }
}
