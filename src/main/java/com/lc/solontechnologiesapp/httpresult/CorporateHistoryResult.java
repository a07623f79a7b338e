package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.CompanyHistoryItem;

import java.util.List;

/**
 * data is a bare list with no paging counters, so the whole history comes in one response.
 */
public class CorporateHistoryResult  extends BaseDataResult {

    /**
     * id : id
     * member_id : 会员id
     * business_list_id : 商家id
     * status : 充值状态
     * type : 资金流水类型，1：充值，3：操作
     * company : 对公账户
     * price : 充值金额
     * remark : 公司备注
     * created_at : 创建时间
     * take_action : 操作金额
     * distributor_business_duigong_id : id
     */

    public List<CompanyHistoryItem> data;

}
