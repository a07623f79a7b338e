/*
 * Fills a two-column grid of ProjectHomeItem cells with an image and a title, and adds spacing
 * according to the column. ImageUtils.getImageUrl builds the image URL from picurl before
 * GlideLoader loads it.
 */
package com.lc.solontechnologiesapp.adapter.basequick;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.ProjectHomeItem;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class ProjectHomeAdapter extends BaseQuickAdapter<ProjectHomeItem, BaseViewHolder> {

    public ProjectHomeAdapter(List<ProjectHomeItem> list) {
        super(R.layout.item_project_home_view, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProjectHomeItem item) {
        GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(item.picurl),
                (ImageView) helper.getView(R.id.item_grid_goods_img));
        helper.setText(R.id.item_grid_goods_name_tv, item.title);

        // Even positions count as the left column. Position 0 shows left_margin and hides
        // right_margin, and position 1 does the reverse, which matches a grid of two columns
        // starting at index 0.
        boolean left = (getItemPosition(item) % 2 == 0);
        helper.setGone(R.id.left_margin, !left);
        helper.setGone(R.id.right_margin, left);
    }
}
