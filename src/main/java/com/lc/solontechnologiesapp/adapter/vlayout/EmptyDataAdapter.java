/*
 * Provides a one-row section for a vlayout DelegateAdapter that shows an empty-data message. The
 * row is laid out by a LinearLayoutHelper. onCreateViewHolder inflates empty_data_layout, and
 * ButterKnife binds the holder's views through the generated _ViewBinding class. onBindViewHolder
 * then writes the stored message into the text view.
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

public class EmptyDataAdapter extends DelegateAdapter.Adapter<EmptyDataAdapter.HomeBannerViewHolder> {


    private final Context mContext;
    /**
     * Created once in the constructor and returned on every onCreateLayoutHelper call.
     */
    private final LinearLayoutHelper linearLayoutHelper;
    private int resId;
    private String emptyStr;

    public EmptyDataAdapter(Context context, int resId, String emptyStr) {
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
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, parent, false);
        return new HomeBannerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeBannerViewHolder holder, int position) {

        // Only the text is set here; the image keeps whatever the layout declares.
        holder.emptyTv.setText(emptyStr);

    }


    @Override
    public int getItemCount() {
        // Always reports one row, whatever the message holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so the only row (position 0) gets view type 0.
        return position;
    }

    class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_data_message_img)
        ImageView emptyImg;
        @BindView(R.id.empty_data_message_tv)
        TextView emptyTv;

        public HomeBannerViewHolder(View itemView) {
            super(itemView);
            // Fills emptyImg and emptyTv from the inflated row, using the ids in the @BindView
            // annotations.
            ButterKnife.bind(this, itemView);
        }
    }
}
