/*
 * Holds one saved shipping address returned by the server, nested under data on top of the shared
 * BaseDataResult fields.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class AddressDetailResult extends BaseDataResult {
    /**
     * data : {"name":"名字","phone":"电话","city":"城市"}
     */

    public DataResult data;

    public class DataResult {
        /**
         * name : 名字
         * phone : 电话
         * city : 城市
         */

        public String address_id;
        public String name;
        public String phone;
        /**
         * is_default is an int flag rather than a boolean, so callers compare it with a number.
         */
        public int is_default;
        public String prov_code;
        public String city_code;
        public String area_code;
        public String province;
        public String city;
        public String area;
        public String content;
    }
}
