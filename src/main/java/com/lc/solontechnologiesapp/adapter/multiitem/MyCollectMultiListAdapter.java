/*
 * Shows a mixed list of favorited goods and stores, choosing each row's layout from the item's
 * itemType. Selection state lives on each MyCollectItem rather than in the adapter, so the select,
 * select-all and id-collecting methods all read and write the same flags. setEdit shows or hides
 * every row's checkbox. Each selection change calls notifyDataSetChanged so that all rows are
 * rebound.
 */
package com.lc.solontechnologiesapp.adapter.multiitem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class MyCollectMultiListAdapter extends BaseMultiItemQuickAdapter<MyCollectItem, BaseViewHolder> {


    public static final int COLLECT_GOODS =1;
    public static final int COLLECT_STORE =2;

    /**
     * Read in convert; while true each row shows its checkbox layout, otherwise that layout is
     * GONE.
     */
    private boolean isEdit;
    public void setEdit(boolean edit){
        isEdit = edit;
        notifyDataSetChanged();
    }

    public MyCollectMultiListAdapter(List<MyCollectItem> data){
        super(data);
        addItemType(COLLECT_GOODS, R.layout.item_collect_good_view);
        addItemType(COLLECT_STORE, R.layout.item_collect_store_view);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectItem item) {
        // The view type is looked up from the item's position in the data list, which resolves to
        // the item's own itemType.
        switch (getItemViewType(getItemPosition(item))) {
            case COLLECT_GOODS:

                GlideLoader.getInstance().load(getContext(),item.cover_url,
                        (ImageView) helper.getView(R.id.item_collect_article_img));

                FrameLayout selectedFl = helper.getView(R.id.item_article_cb_layout);
                CheckBox cb = helper.getView(R.id.item_article_cb);
                // The checkbox is set on every bind so that a recycled row never keeps a previous
                // item's tick.
                cb.setChecked(item.isSelected);

                if(isEdit){
                    selectedFl.setVisibility(View.VISIBLE);
                }else{
                    selectedFl.setVisibility(View.GONE);
                }


                helper.setText(R.id.item_collect_article_title_tv, TextUtil.replaceEmpty(item.title))
                        .setText(R.id.item_collect_article_desc_tv, MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.saleprice)));
                break;

            case COLLECT_STORE:
                // The first row hides its top divider (setGone true), and every later row shows
                // one.
                if(getItemPosition(item) == 0){
                    helper.setGone(R.id.top_line_tv, true);
                }else{
                    helper.setGone(R.id.top_line_tv, false);
                }
                GlideLoader.getInstance().load(getContext(),item.logo,
                        (ImageView) helper.getView(R.id.item_collect_article_img));

                helper.setText(R.id.item_collect_article_title_tv, TextUtil.replaceEmpty(item.store_name));
                helper.setText(R.id.item_collect_article_desc_tv, TextUtil.replaceEmpty(item.full_address));

                selectedFl = helper.getView(R.id.item_article_cb_layout);
                cb = helper.getView(R.id.item_article_cb);
                cb.setChecked(item.isSelected);

                if(isEdit){
                    selectedFl.setVisibility(View.VISIBLE);
                }else{
                    selectedFl.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Flips one item's flag; position must be a valid index into getData().
     */
    public void selectByPosition(int position){

        // The whole list is refreshed, not only this row, so any change to the select-all display
        // can be picked up.
        getData().get(position).isSelected = !getData().get(position).isSelected;
        notifyDataSetChanged();
    }

    //获取选中的商品id
    public String getSelectGoods(int type){

        String ids = "";
        int index = 0;
        for(int i=0; i<getData().size(); i++){
            if(getData().get(i).isSelected){
                ids = ids  + (index == 0?"":",") + (type == 0? getData().get(i).goods_attention_id:getData().get(i).store_id);
                // index counts how many ids have been appended, so the comma is placed only before
                // the second and later ids.
                index ++;
            }
        }
        return ids;
    }

    //全选或者反选
    public void selectAll(boolean select){

        for(int i=0; i<getData().size(); i++){
            getData().get(i).isSelected = select;
        }
        notifyDataSetChanged();
    }


    //判断是否全选了
    public boolean isSelectAll(){
        for(int i=0; i<getData().size(); i++){
            if(!getData().get(i).isSelected)
                return false;
        }
        return true;
    }


    public OnSelectAllListener onSelectListener;
    /**
     * Callback interface that receives whether all items are selected.
     */
    public interface OnSelectAllListener{
        void onSelectAll(boolean isSelAll);
    }

    public void setOnSelectAllListener(OnSelectAllListener selectAllListener){
        onSelectListener = selectAllListener;
    }
}
