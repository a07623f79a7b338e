/*
 * TabPopupModel entries nested one level deeper, under data and then list, with no paging.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel;

import java.util.List;

public class DrugBrandResult extends BaseDataResult {
    public HomeResultData data;

    public static class HomeResultData {
        public List<TabPopupModel> list;
    }
}
