/*
 * Shows feedback categories as chips with at most one selected, chosen through selectByPosition.
 * Taps on child_item are reported through the child-click listener rather than as row clicks.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.FeedbackTypeItem;

import java.util.List;

public class FeedBackTypeAdapter extends BaseQuickAdapter<FeedbackTypeItem, BaseViewHolder> {

    public FeedBackTypeAdapter(List<FeedbackTypeItem> list) {
        super(R.layout.item_feedback_type, list);
        addChildClickViewIds(R.id.child_item);
    }

    /**
     * Sets isSelected true only at position and false everywhere else, then redraws all rows; a
     * position outside the list clears the selection.
     */
    public void selectByPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected = position == i;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackTypeItem item) {
        helper.setText(R.id.item_child_tv, item.title);
        // A selected chip gets the filled main-color shape with white text, and any other chip
        // gets the gray outline with dark gray text.
        helper.setBackgroundResource(R.id.child_item, item.isSelected ? R.drawable.shape_main_corner5 : R.drawable.shape_gray_stroke_corners5);
        helper.setTextColor(R.id.item_child_tv, ContextCompat.getColor(getContext(), item.isSelected ? R.color.white : R.color.text_gray_dark));
    }
}
