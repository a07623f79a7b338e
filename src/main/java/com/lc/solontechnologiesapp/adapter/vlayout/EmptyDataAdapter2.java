/*
 * Provides a one-row empty-data section for a vlayout DelegateAdapter, using empty_data_layout2.
 * It sets both the message and the image. The LinearLayoutHelper is created once,
 * onCreateViewHolder inflates the layout, and ButterKnife binds the holder. onBindViewHolder then
 * applies the stored text and image choice.
 */
package com.lc.solontechnologiesapp.adapter.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lc.solontechnologiesapp.R;

public class EmptyDataAdapter2 extends DelegateAdapter.Adapter<EmptyDataAdapter2.HomeBannerViewHolder> {


    private final Context mContext;
    private final LinearLayoutHelper linearLayoutHelper;
    /**
     * Drawable resource for the image; a value of 0 or less falls back to the default picture in
     * onBindViewHolder.
     */
    private int resId;
    private String emptyStr;

    public EmptyDataAdapter2(Context context, int resId, String emptyStr) {
        this.mContext = context;
        this.resId = resId;
        this.emptyStr = emptyStr;
        linearLayoutHelper =  new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    @Override
    public HomeBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView attaches it
        // itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout2, parent, false);
        return new HomeBannerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeBannerViewHolder holder, int position) {

        holder.emptyTv.setText(emptyStr);
        // A positive resId shows the caller's drawable. For example, resId 0 falls through to
        // R.mipmap.no_data.
        if(resId > 0){
            holder.emptyImg.setImageResource(resId);
        }else {
            holder.emptyImg.setImageResource(R.mipmap.no_data);
        }
    }


    @Override
    public int getItemCount() {
        // Always reports one row, whatever the text or image.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same constant view type, so the single row always uses one
        // holder type.
        return 0x42;
    }

    class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_data_message_img2)
        ImageView emptyImg;
        @BindView(R.id.empty_data_message_tv2)
        TextView emptyTv;

        /**
         * ButterKnife fills emptyImg and emptyTv from the row using the ids ending in 2; they must
         * exist in empty_data_layout2.
         */
        public HomeBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
