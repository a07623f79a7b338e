/*
 * One page of entries with task id, user name, creation time and status title, under data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.EnterprisePublicityItem;

import java.util.List;

public class EnterprisePublicityListResult extends BaseDataResult {

    /**
     * data : {"current_page":"当前页码","list":[{"task_id":"进项id","user_name":"用户名","created_at":"创建时间","status_title":"状态标题"}],"last_page":"最后一页","per_page":"每页显示数量","total":"总记录"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 当前页码
         * list : [{"task_id":"进项id","user_name":"用户名","created_at":"创建时间","status_title":"状态标题"}]
         * last_page : 最后一页
         * per_page : 每页显示数量
         * total : 总记录
         */

        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        /**
         * Each EnterprisePublicityItem holds one entry; current_page and last_page above tell how
         * far paging has gone.
         */
        public List<EnterprisePublicityItem> data;
    }
}
