/*
 * A flat list of TabPopupModel entries under data, with no paging counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel;

import java.util.List;

public class DrugAreaResult extends BaseDataResult {
    public List<TabPopupModel> data;
}
