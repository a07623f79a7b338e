/*
 * Shows statistics rows, each with a top divider, an image, a title and a content line. convert
 * runs once for each drawn row and reads picurl and title from the item.
 */
package com.lc.solontechnologiesapp.adapter.basequick;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.StatisticsItem;
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListener;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class StatisticsAdapter extends BaseQuickAdapter<StatisticsItem, BaseViewHolder> {

    public OnItemSelectListener onItemSelectListener;

    public StatisticsAdapter(List<StatisticsItem> list) {
        super(R.layout.item_statistics_view, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StatisticsItem item) {
        // Row 0 hides its top divider and later rows show it.
        helper.setGone(R.id.top_line, (getItemPosition(item) == 0));
        String img = TextUtil.replaceEmpty(item.picurl);
        GlideLoader.getInstance().load(getContext(), img, (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_title_tv, item.title);
        // The content line is the same fixed HTML for every row and is not read from the item.
        // Html.fromHtml turns the font tags into colored spans around the two numbers.
        helper.setText(R.id.item_content_tv, Html.fromHtml("支出：<font color='#9D000D'>80</font>笔\t\t共计：<font color='#9D000D'>9999</font>中币"));
    }
}
