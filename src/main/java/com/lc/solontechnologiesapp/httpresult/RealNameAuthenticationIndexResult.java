package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class RealNameAuthenticationIndexResult extends BaseDataResult {


    public DataResult data;

    /**
     * Status -1 is not verified, 0 under review and 1 verified; any other status gives an empty
     * string.
     */
    public static String getStrByStatus(int status) {
        if (status == -1) {
            return "未认证";
        }
        if (status == 0) {
            return "审核中";
        }
        if (status == 1) {
            return "已实名";
        }
        return "";
    }

    public class DataResult {
        public String id;
        public String name;
        public String id_card;
        public int status;
        public String created_at;
    }
}
