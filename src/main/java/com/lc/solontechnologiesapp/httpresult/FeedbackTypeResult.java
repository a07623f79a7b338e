package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.FeedbackTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * report/type: data is the list of feedback type names.
 */
public class FeedbackTypeResult extends BaseDataResult {
    public List<String> data;

    /**
     * Each name becomes an item typed by its index; a null list gives an empty one.
     */
    public static List<FeedbackTypeItem> getRealData(List<String> data) {
        List<FeedbackTypeItem> list = new ArrayList<>();
        if (data == null) return list;
        for (int i = 0; i < data.size(); i++) {
            list.add(new FeedbackTypeItem(i, data.get(i)));
        }
        return list;
    }
}
