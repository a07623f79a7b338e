/*
 * A list of CustomCityData regions under data, initialised empty so it is not null before it is
 * filled.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class AreaDataResult extends BaseDataResult {
    public List<CustomCityData> data = new ArrayList<>();
}
