package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class RealNameAuthenticationIndexResult extends BaseDataResult {


    public DataResult data;

    /**
     * Returns "已实名" for status -1, 0 or 1; any other status gives an empty string.
     */
    public static String getStrByStatus(int status) {
        if (status == -1 || status == 0 || status == 1) {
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
