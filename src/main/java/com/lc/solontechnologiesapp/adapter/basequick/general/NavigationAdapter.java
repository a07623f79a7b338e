/*
 * Shows a list of expandable navigation sections, each drawn as a title with an arrow icon that
 * reflects the item's isSelect flag. When a section is selected and has children, a nested
 * three-column grid of child entries is built with a new NavigationChildAdapter. Tapping a child
 * is dispatched on its id string to either an in-app web page or a specific activity.
 * selectByPosition flips one section's flag and redraws every row, which runs convert again and
 * rebuilds the open grids.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.general.HtmlActivity;
import com.lc.solontechnologiesapp.activity.list_timeline.CorporateHistoryActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.GoodsRockActivity;
import com.lc.solontechnologiesapp.activity.list_with_img.ProjectHomeActivity;
import com.lc.solontechnologiesapp.bean_entity.NavigationChildItem;
import com.lc.solontechnologiesapp.bean_entity.NavigationItem;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航列表
 */
public class NavigationAdapter extends BaseQuickAdapter<NavigationItem, BaseViewHolder> {
    /**
     * Each row inflates item_navigation_view, and the given list becomes the adapter's data.
     */
    public NavigationAdapter(List<NavigationItem> data) {
        super(R.layout.item_navigation_view, data);
    }

    /**
     * Runs for every bind, including recycled rows, so each view's visibility is set explicitly on
     * every pass.
     */
    @Override
    protected void convert(BaseViewHolder helper, NavigationItem item) {
        TextView codeTv = helper.getView(R.id.navigation_title_tv);
        codeTv.setText(TextUtil.replaceEmpty(item.title));
        // The icon goes in the end (right) drawable slot: navigation_icon02 when the section is
        // closed and navigation_icon01 when it is open.
        codeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), !item.isSelect ? R.drawable.navigation_icon02 : R.drawable.navigation_icon01), null);

        // The grid only shows for a selected section with at least one child; item.child must be
        // non-null, or size() throws.
        boolean isVisible = item.isSelect && item.child.size() > 0;
        // Setting gone to true hides empty_view exactly when the grid is shown.
        helper.setGone(R.id.empty_view,isVisible);
        RecyclerView recyclerView = helper.getView(R.id.item_recyclerView);
        recyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (!isVisible) return;

        // The layout manager and child adapter are created fresh on each bind, because a recycled
        // row's grid may still hold another section's children; the span of 3 matches the column
        // alignment in NavigationChildAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setHasFixedSize(false);//自动适应列表大小
        recyclerView.setNestedScrollingEnabled(false);//为RecyclerView设置是否可以嵌套滑动
        // The child adapter starts empty and receives item.child only after it has been attached,
        // at the end of convert.
        NavigationChildAdapter imgItemAdapter = new NavigationChildAdapter(new ArrayList<>());
        imgItemAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapped children are matched on their id string, and ids not listed fall through
                // and do nothing. For example, id "10" starts CorporateHistoryActivity with no
                // extras, while "9" opens a web page titled with the child's own title.
                switch (imgItemAdapter.getData().get(position).id){
                    case "9":
                        HtmlActivity.launchActivity(getContext(), TextUtil.replaceEmpty(imgItemAdapter.getData().get(position).title),"http://www.company.example/interfaces/info/info_view?info_id=33");
                        break;
                    case "10":
                        getContext().startActivity(new Intent(getContext(), CorporateHistoryActivity.class));
                        break;
                    case "11":
                        // Unlike case "9", these web pages take their titles from string
                        // resources, not from the child item.
                        HtmlActivity.launchActivity(getContext(), getContext().getString(R.string.enterprise_qualification) ,"http://www.company.example/interfaces/info/info_view?info_id=25");
                        break;
                    case "14":
                        HtmlActivity.launchActivity(getContext(), getContext().getString(R.string.plant_photos) ,"http://www.company.example/interfaces/info/info_view?info_id=29");
                        break;
                    case "15":
                        HtmlActivity.launchActivity(getContext(), getContext().getString(R.string.project_introduction) ,"http://www.company.example/interfaces/info/info_view?info_id=26");
                        break;
                    case "17":
                        getContext().startActivity(new Intent(getContext(), ProjectHomeActivity.class));
                        break;
                        case "20":
                        getContext().startActivity(new Intent(getContext(), GoodsRockActivity.class));
                        break;
                }
            }
        });
        recyclerView.setAdapter(imgItemAdapter);
        // Passes the section's own child list to the grid, so the click handler's getData()
        // indexes the same entries that are displayed.
        imgItemAdapter.setNewInstance(item.child);
    }

    /**
     * Toggles only the tapped section, so several can be open at once. position must be a valid
     * index, and the full-data refresh rebuilds every row's grid.
     */
    public void selectByPosition(int position){
        getData().get(position).isSelect = !getData().get(position).isSelect;
        notifyDataSetChanged();
    }
}
