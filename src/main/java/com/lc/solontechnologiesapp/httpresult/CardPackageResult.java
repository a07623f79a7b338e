/*
 * Card-package entries read from a result key, not data as in most responses here.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.CardPackageItem;

import java.util.List;

public class CardPackageResult extends BaseDataResult {
    public List<CardPackageItem> result;
}
