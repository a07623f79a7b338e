/*
 * Data is a plain list of TipsItem with no paging fields around it.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.TipsItem;

import java.util.List;

public class TipsListResult extends BaseDataResult {

    public List<TipsItem> data;


}
