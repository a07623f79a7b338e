/*
 * Describes a store page with image lists and coordinates; two of its fields are read from keys
 * with other names.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.google.gson.annotations.SerializedName;
import com.lc.solontechnologiesapp.base.BaseDataResult;

import java.util.List;

public class StoreIndexResult extends BaseDataResult {
    public ResultData data;

    public class ResultData {

        public String logo;
        /**
         * Gson reads id from the business_list_id key, not from an id key.
         */
        @SerializedName("business_list_id")
        public String id;

        /**
         * Likewise, store_name is filled from the title key.
         */
        @SerializedName("title")
        public String store_name;
        public String intro;
        public String address;

        public String lng;
        public String lat;
        public List<String> pic_arr;
        public List<String> store_pic_arr;
        public String web_url;

        public String content;
        public String status;
    }
}
