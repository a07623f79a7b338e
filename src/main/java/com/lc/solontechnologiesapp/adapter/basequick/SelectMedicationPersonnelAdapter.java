/*
 * Lists medication personnel by name and id_card as chips, and highlights the row whose isSelected
 * flag is set. selectByPosition rewrites every item's flag and redraws the list, and convert then
 * styles each row from that flag.
 */
package com.lc.solontechnologiesapp.adapter.basequick;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.MedicationPersonnelItem;

import java.util.List;

public class SelectMedicationPersonnelAdapter extends BaseQuickAdapter<MedicationPersonnelItem, BaseViewHolder> {

    public SelectMedicationPersonnelAdapter(List<MedicationPersonnelItem> list) {
        super(R.layout.item_select_medication_personnel_view, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MedicationPersonnelItem item) {
        // A selected row gets white text on the orange shape and any other row gets black text on
        // the gray shape; both text views and the background follow the same flag.
        helper.setTextColor(R.id.item_title_tv, getContext().getResources().getColor(item.isSelected ? R.color.white : R.color.text_black));
        helper.setTextColor(R.id.item_child_title_tv, getContext().getResources().getColor(item.isSelected ? R.color.white : R.color.text_black));
        helper.setBackgroundResource(R.id.parent, item.isSelected ? R.drawable.shape_orange_corners2 : R.drawable.shape_gray_corners2);
        helper.setText(R.id.item_title_tv, item.name);
        helper.setText(R.id.item_child_title_tv, item.id_card);
    }

    /**
     * Leaves exactly one item selected when position is within 0..size-1, and clears every
     * selection for a negative or too-large position. notifyDataSetChanged redraws every row
     * because any of the flags may have changed.
     */
    public void selectByPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected = position == i;
        }
        notifyDataSetChanged();
    }
}
