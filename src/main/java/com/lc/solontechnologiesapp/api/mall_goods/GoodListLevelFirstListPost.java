/*
 * Requests a page of goods under a top-level category, with keyword, recommendation type, brand
 * and sort options, and maps the reply with Gson into GoodListLevelFirstIndexResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.GoodListLevelFirstIndexResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Goods/goods_list")
public class GoodListLevelFirstListPost extends BaseAsyPost<GoodListLevelFirstIndexResult> {
    public String typeid; //--@params一级类型id
    public String search_title; //关键词搜索
    /**
     * An int, so it stays 0 until assigned.
     */
    public int page;
    /**
     * Takes one of the keywords listed in the comment, such as hots.
     */
    public String recommend; //-- @params推荐类型：hots 热门推荐 newProduct 最新上架 himg 横图推荐 bestSale 畅销
    public String brand_id;// 品牌id
    public int sales_type; //按输入值排序，销量：i_sale,月销：m_sale,价格降序：p_up',价格生序：p_drop
    public String is_subsidy; //按扶持排序，降序：THDESC，生序ASC

    public GoodListLevelFirstListPost(AsyCallBack<GoodListLevelFirstIndexResult> back) {
        super(back);
    }

    /**
     * Skips super.parser, and Gson exceptions are thrown from parser rather than turned into null.
     */
    @Override
    protected GoodListLevelFirstIndexResult parser(JSONObject object) throws Exception {
        return new Gson().fromJson(object.toString(), GoodListLevelFirstIndexResult.class);
    }
}
