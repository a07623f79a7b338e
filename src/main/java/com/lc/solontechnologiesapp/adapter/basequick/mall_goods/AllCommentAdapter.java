/*
 * A review list adapter that binds each review to a row showing the avatar, name, date, text, a
 * star rating and up to three tappable photos. The row is reset before it is filled, so a recycled
 * view shows only the current review's photos. Tapping a photo opens ImageBrowseActivity with that
 * photo's raw URL string.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.CommentItem;
import com.lc.solontechnologiesapp.image.ImageBrowseActivity;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.view.EvaluateStarView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class AllCommentAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {


    public AllCommentAdapter(List<CommentItem> data) {
        super(R.layout.item_comment_view_with_shape_wihte, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentItem item) {
        // Only the row whose item sits at index 0 of the data hides its top divider, so the list
        // has no line above its first review.
        holder.setGone(R.id.top_line, (getItemPosition(item) == 0));
        //头像
        GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(item.avatar), (ImageView) holder.getView(R.id.img_iv));
        //姓名
        holder.setText(R.id.name_tv, TextUtil.replaceEmpty(item.nickname));
        //日期
        holder.setText(R.id.date_tv, TextUtil.replaceEmpty(item.create_time));
        //评价内容
        holder.setText(R.id.comment_tv, TextUtil.replaceEmpty(item.content));
        EvaluateStarView evaluateStarView = holder.getView(R.id.start_view);
        // The star count is passed minus one, so a 5-star review calls setSelect(4), and a star of
        // 0 passes -1 to the view.
        evaluateStarView.setSelect(item.star - 1);
        List<String> picarr = item.picarr;
        // Hide all three photos and the strip first, so a recycled row never keeps pictures from
        // an earlier review. The checks below reveal only as many as exist; a null picarr shows
        // none.
        holder.setGone(R.id.comment_one_iv, true);
        holder.setGone(R.id.comment_two_iv, true);
        holder.setGone(R.id.comment_three_iv, true);
        holder.setGone(R.id.horizontal_scroll, true);
        // Up to three pictures are shown, in list order. Any picture beyond index 2 is never
        // displayed, and an empty list leaves everything hidden.
        if (picarr != null) {
            if (picarr.size() > 0) {
                holder.setVisible(R.id.comment_one_iv, true);
                // The scroll strip is revealed together with the first photo, because a second or
                // third photo is only shown when a first one exists.
                holder.setVisible(R.id.horizontal_scroll, true);
                // Each block holds its URL in its own local variable, so the click listener opens
                // the picture bound to that same slot.
                String url = picarr.get(0);
                GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(url), (ImageView) holder.getView(R.id.comment_one_iv));
                // The listener is set again on every bind, which replaces the one left by a
                // recycled row's earlier review.
                holder.getView(R.id.comment_one_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty or null URL still shows its slot, but tapping it does nothing.
                        if (!TextUtils.isEmpty(url)) {
                            ImageBrowseActivity.launchActivity(getContext(), url);
                        }
                    }
                });
            }
            if (picarr.size() > 1) {
                holder.setVisible(R.id.comment_two_iv, true);
                String url = picarr.get(1);
                GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(url), (ImageView) holder.getView(R.id.comment_two_iv));
                holder.getView(R.id.comment_two_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(url)) {
                            ImageBrowseActivity.launchActivity(getContext(), url);
                        }
                    }
                });
            }
            if (picarr.size() > 2) {
                holder.setVisible(R.id.comment_three_iv, true);
                String url = picarr.get(2);
                GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(url), (ImageView) holder.getView(R.id.comment_three_iv));
                holder.getView(R.id.comment_three_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(url)) {
                            ImageBrowseActivity.launchActivity(getContext(), url);
                        }
                    }
                });
            }
        }
    }
}
