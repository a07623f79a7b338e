/*
 * Holds three string fields, cantuan_id, pink_id and header, in one inner ResultData under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class JoinPinkInfoResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {

        public String cantuan_id;// 当前参团信息平台id*
        public String pink_id;// 参团配货id
        public String header;// 团长头像*

    }

}
