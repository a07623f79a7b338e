/*
 * Carries a plain, unpaged list of ClassifyItem entries directly in the data field.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;

import java.util.List;

public class HomeClassifyResult extends BaseDataResult {

    public List<ClassifyItem> data;

}
