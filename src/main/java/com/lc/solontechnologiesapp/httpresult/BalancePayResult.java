/*
 * Result of a balance payment, carrying two activity ids at the top level.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class BalancePayResult extends BaseDataResult {
    public String cut_activity_id;
    public String group_activity_attach_id;
}
