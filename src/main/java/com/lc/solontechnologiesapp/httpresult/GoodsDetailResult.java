/*
 * Holds a goods-detail payload: data points to a ResultData that nests GoodsInfo, StoreInfo and
 * DrugInfo objects and several lists of banner, parameter, header and user items. The static
 * getTestData builds placeholder image lists and works without any instance. All four nested
 * classes are inner, not static, so Java code that builds one directly needs an enclosing
 * GoodsDetailResult, as in result.new ResultData(). Most numbers, prices and timestamps are kept
 * as strings and must be parsed before arithmetic or comparison.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.BannerItem;
import com.lc.solontechnologiesapp.bean_entity.CommentItem;
import com.lc.solontechnologiesapp.bean_entity.GoodsParamsItem;
import com.lc.solontechnologiesapp.bean_entity.PinkHeaderItem;
import com.lc.solontechnologiesapp.configs.TestData;
import com.lc.solontechnologiesapp.new_entity.LaunchComboUserItem;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailResult extends BaseDataResult {

    public ResultData data;

    // 生成指定数量的测试图片地址
    public static List<String> getTestData(int count) {
        List<String> list = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            list.add(TestData.img_url);
        }
        return list;
    }

    public class ResultData {

        public List<LaunchComboUserItem> tuanzhang_pink;

        /**
         * Encoded 1/0, unlike is_subsidy below, which uses 1/2, so a check written for one flag
         * does not carry over to the other.
         */
        public int is_attention;//1已关注，0未关注

        public String business_list_id;//[商户id]
        public String goods_id;//[商品id]
        public String title;//[名称]
        public String content;//[详情]
        public String saleprice;//[价格]
        public String marketprice;//[原价]
        public String btprice;//[拍码到手价]
        public String rank_info;//[排位信息]

        public String picurl;//[图片]
        public List<BannerItem> picarr;//[banner列表]
        public List<GoodsParamsItem> goods_param;//[商品参数]
        public GoodsInfo goods;//[入库信息]
        public StoreInfo store;//[店铺信息]
        public DrugInfo drug;//[药品详情]

        public String activity_info;//[活动数据]
        public String time_pink_price;//[时效拼团价格]
        public String now_pink_count;//[当前参团人数]
        public String time_limit_price;//[限时抢购价格]
        public String time_special_price;//[时令特价价格]
        /**
         * A string here, while the same key in LimitGoodIndexResult is an int, so parse it before
         * using it in any timing logic.
         */
        public String end_time_sec;//[限时抢购结束时间戳]
        public String sales;//[商品销量]
        public int is_subsidy;//是否国补：（1是，2否）
        public String evaluate_count;//[评论数量]
        public CommentItem evaluate_content;//[评论内容]

        public String show_homenum;// 是否显示首页主诉载物：（0否，1是）*
        public String done_pink_count;// 已拼团数量*
        public List<PinkHeaderItem> now_pink_header;// 可参团信息数据（head:头像，name：姓名）*
        public String typeid;// 限时抢购周期id*
        public String toInviteWeb;// 签收后第几天可邀请朋友(h5)*
        public String insured_days;// 质保天数*
        public String brand_id;// 品牌id
        public String video;// 视频
        public String express_show_price;// 邮费
    }

    public class StoreInfo {

        public String address;//[地址]
        public String full_address;//[地址]
        public String id;//[企业账号id]
        public String logo;//[logo]
        public String store_name;//[主题名称]

    }

    public class DrugInfo {

        public String attr;//属性
        public String brand_name;//品牌名称
        public String cj;
        public String content;//商品详情
        public String cover_url;//封面
        public String dosage;//计量
        public String gyzz;//规格、型号
        public String id;//[药品id]
        public String intro;//简介
        public List<String> pic_arr;//轮播图片
        public String sale_num;
        public String tym;//统一标识码
        public String title;//名称

        /**
         * An int code, unlike nearly every other DrugInfo field, which is a string.
         */
        public int type;//是否睿医发出1--是 0--否

    }

    public class GoodsInfo {

        public String express_id;//[快递公司ID]
        public String express_money;//[快递费用]
        public String express_type;//快递[类型：1.包邮2.指定地区收费3.卖家承担运费]
        public String expire_date;//[过期时间]
        public String id;//[药品id]
        public int is_freight;//0包邮-1订单金额多少免邮
        public String mini_buy_num;//最少购买套数
        public String price;//成本价
        public String stock;//[库存]
        public String send_after_order;// 签收后几天可发货（1--签收后1天可发货，0--签收后直接发货）*

    }

}
