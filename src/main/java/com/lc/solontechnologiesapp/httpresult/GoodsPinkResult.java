/*
 * Carries a plain list of LaunchComboUserItem entries as data, with no paging counters around it.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.new_entity.LaunchComboUserItem;

import java.util.List;

public class GoodsPinkResult extends BaseDataResult {

    public List<LaunchComboUserItem> data;

}
