/*
 * Category list under data, initialised empty so it is not null before it is filled.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;

import java.util.ArrayList;
import java.util.List;

public class ClassifyResult extends BaseDataResult {
    public List<ClassifyItem> data = new ArrayList<>();
}
