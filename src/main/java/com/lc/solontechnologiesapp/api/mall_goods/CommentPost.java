/*
 * Submits a feedback entry and maps the reply into a BaseDataResult, keeping the reply's msg text
 * in TOAST. The content field holds a JSON string shaped like the array sample above.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//[{"moods":"使用的口味，例糖醋的、麻辣的、原味的、蜜汁的等","content":"用户自定义内容","service":1,"logistics":1,"order":66,"img_url":"http:// 多个以，拼接 .png,http://.png,http://.png"}]

@HttpFiltration({})
@HttpInlet("feedback/feedback")
public class CommentPost extends BaseAsyPost<BaseDataResult> {
    // Must be serialized JSON text, not a plain sentence; several image URLs go inside it, joined
    // by commas.
    public String content;//json数据

    public CommentPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    // A mapping exception is printed and null is returned, but TOAST has already been set by then.
    @Override
    protected BaseDataResult parser(JSONObject object) throws Exception {
        super.parser(object);
        TOAST=object.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(object.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
