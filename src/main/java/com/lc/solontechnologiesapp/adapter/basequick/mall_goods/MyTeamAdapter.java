/*
 * Lists team members from EarningsRecordItem rows: avatar, nickname and join time, plus a leader
 * badge whose visibility depends on the row's position.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.EarningsRecordItem;
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListener;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<EarningsRecordItem, BaseViewHolder> {
    public OnItemSelectListener onItemSelectListener;

    public MyTeamAdapter(List<EarningsRecordItem> list) {
        super(R.layout.item_markers_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EarningsRecordItem item) {
        // setGone hides the view when the flag is true, so the badge is hidden on row 0 and shown
        // on every later row.
        helper.setGone(R.id.team_leader_img, getItemPosition(item) == 0);
        String url = TextUtil.replaceEmpty(item.avatar);
        GlideLoader.getInstance().load(getContext(), url, (ImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.nick_tv, TextUtil.replaceEmpty(item.nickname));
        // create_time passes through replaceEmpty before it is joined to the fixed label.
        helper.setText(R.id.create_time_txt, "加入时间 ：" + TextUtil.replaceEmpty(item.create_time));
    }
}
