/*
 * Defines the request for the search home page. When a reply arrives, parser turns its JSON into a
 * SearchIndexResult, and it returns null if that conversion throws.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.SearchIndexResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 搜索首页接口
 */
@HttpInlet("Search/index")
public class SearchIndexPost extends BaseAsyPost<SearchIndexResult> {

    public SearchIndexPost(AsyCallBack<SearchIndexResult> callBack) {
        super(callBack);
    }

    @Override
    protected SearchIndexResult parser(JSONObject jsonObject) throws Exception {
        // The base parser sees the JSON first. Unlike the other parsers here, this one does not
        // copy the reply message into TOAST.
        super.parser(jsonObject);
        try {
            SearchIndexResult result = JsonUtil.parseJsonToBean(jsonObject.toString(), SearchIndexResult.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
