/*
 * Carries a plain list of NavigationItem entries in data, without paging counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.NavigationItem;

import java.util.List;

public class NavigationResult extends BaseDataResult {

    public List<NavigationItem> data;//下拉列表

}
