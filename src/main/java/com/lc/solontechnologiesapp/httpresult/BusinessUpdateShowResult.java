/*
 * Shop profile for the edit screen: Info holds the stored shop details and goods_type lists the
 * product categories. Info is declared beside ResultData and is reached through ResultData.info.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ClassifyTypeData;

import java.util.List;

public class BusinessUpdateShowResult extends BaseDataResult {

    /**
     * data : {"info":{"business_list_id":"商家id","status":"商家状态","title":"商家标题","intro":"商家介绍","logo":"商家图片","type_id":"经营类目","type_title":"经营类目标题","linkman":"负责人","phone":"负责人电话","address":"商家地址","lng":"经纬度","lat":"经纬度","create_time":"营业时长","start_time":"营业时长开始","end_time":"营业时长结束","enterprise_license":"营业执照","permit":"行政许可","authorization":["法人授权书","四级授权书"],"electronic_seal":"电子印章","verify_reason":"申请入驻原因"},"goods_type":[{"type_id":"商品分类id","type_title":"商品分类标题","type_intro":"商品分类介绍"}]}
     */

    public ResultData data;

    public class ResultData {
        /**
         * info : {"business_list_id":"商家id","status":"商家状态","title":"商家标题","intro":"商家介绍","logo":"商家图片","type_id":"经营类目","type_title":"经营类目标题","linkman":"负责人","phone":"负责人电话","address":"商家地址","lng":"经纬度","lat":"经纬度","create_time":"营业时长","start_time":"营业时长开始","end_time":"营业时长结束","enterprise_license":"营业执照","permit":"行政许可","authorization":["法人授权书","四级授权书"],"electronic_seal":"电子印章","verify_reason":"申请入驻原因"}
         * goods_type : [{"type_id":"商品分类id","type_title":"商品分类标题","type_intro":"商品分类介绍"}]
         */

        public Info info;
        /**
         * Categories come as ClassifyTypeData, matching the type_id, type_title and type_intro
         * objects in the sample.
         */
        public List<ClassifyTypeData> goods_type;
    }

    /**
     * Info maps only part of the sample's keys; status, intro, linkman, lng, lat and the time
     * fields have no field here.
     */
    public class Info {
        /**
         * business_list_id : 商家id
         * status : 商家状态
         * title : 商家标题
         * intro : 商家介绍
         * logo : 商家图片
         * type_id : 经营类目
         * type_title : 经营类目标题
         * linkman : 负责人
         * phone : 负责人电话
         * address : 商家地址
         * lng : 经纬度
         * lat : 经纬度
         * create_time : 营业时长
         * start_time : 营业时长开始
         * end_time : 营业时长结束
         * enterprise_license : 营业执照
         * permit : 行政许可
         * authorization : ["法人授权书","四级授权书"]
         * electronic_seal : 电子印章
         * verify_reason : 申请入驻原因
         */

        public String business_list_id;
        /**
         * is_verify is an int flag, so compare it with a number.
         */
        public int is_verify;
        public String title;
        public String logo;
        public String type_id;
        public String type_title;
        /**
         * Location comes both as names here and as codes below in area_code, city_code and
         * prov_code.
         */
        public String area;
        public String city;
        public String province;
        public String address;
        /**
         * electronic_seal, enterprise_license and permit hold the uploaded document references as
         * strings.
         */
        public String electronic_seal;
        public String enterprise_license;
        public String permit;
        public String verify_reason;
        public String area_code;
        public String city_code;
        public String prov_code;
        /**
         * authorization holds several documents as strings, such as the two entries in the sample.
         */
        public List<String> authorization;
        public String phone;
    }
}
