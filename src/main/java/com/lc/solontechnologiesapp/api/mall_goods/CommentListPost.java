/*
 * Requests one page of a product's reviews and maps the JSON reply into a CommentListResult.
 * Unlike the cart request, it sets no TOAST message.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.CommentListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("goods_evaluate/get_gappraise")
public class CommentListPost extends BaseAsyPost<CommentListResult> {

    public String goods_id;
    public String is_img;//1=返回有图用户评论 2= 返回全部用户评论

    public String type;


    /**
     * An int, so it stays 0 until assigned; callers paging through reviews must set it each time.
     */
    public int page;

    public CommentListPost(AsyCallBack<CommentListResult> back) {
        super(back);
    }

    /**
     * A mapping failure is printed, and null is returned instead of an exception.
     */
    @Override
    protected CommentListResult parser(JSONObject object) throws Exception {
        super.parser(object);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), CommentListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
