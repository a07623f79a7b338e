/*
 * RecyclerView adapter over a caller-owned list of LocalMedia. Positions 0 to size−1 are pictures,
 * and position size is the add cell whenever size is below selectMax. Delete buttons and the
 * preview listener both go through remove, which fixes positions and brings back the add cell.
 * Taps are reported through OnItemClickListener.
 */
package com.lc.solontechnologiesapp.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lc.solontechnologiesapp.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Grid of picked pictures, each with a delete button, followed by an add cell while fewer than
 * selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * The view type depends only on the position: the slot just past the last picture is the add
     * cell.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final ArrayList<LocalMedia> list;
    /**
     * Defaults to 9 pictures; while the list holds fewer, getItemCount adds one slot for the add
     * cell.
     */
    private int selectMax = 9;
    private int resAddId;
    private OnItemClickListener onItemClickListener;

    public GridImageAdapter(Context context, ArrayList<LocalMedia> list) {
        this.context = context;
        this.list = list;
    }

    /** The adapter's own list: changes show after notifyDataSetChanged. */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Image of the add cell. */
    public void setResAddId(int resAddId) {
        this.resAddId = resAddId;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Removes the picture at position (from the preview or its delete button). */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            // Fullness is measured before removal. With selectMax 9 and 9 pictures there is no add
            // cell; removing one leaves 8 pictures and the add cell returns at position 8.
            boolean full = list.size() >= selectMax;
            list.remove(position);
            notifyItemRemoved(position);
            // a full grid had no add cell: it comes back at the end
            if (full) notifyItemInserted(list.size());
            // Rebinds from the removed position to the end so the remaining cells show their new
            // positions.
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        // For 4 pictures and selectMax 9 the count is 5, the last being the add cell; for 9
        // pictures it is 9, with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the grid is full, no position equals list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(resAddId);
            holder.delete.setVisibility(View.GONE);
            // The listener is read at tap time, so one set after binding still gets the tap.
            holder.image.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.openPicture();
                }
            });
            return;
        }
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // Uses the current adapter position rather than the bound one, because earlier
            // removals shift the cells.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                remove(index);
                if (onItemClickListener != null) {
                    // The listener hears about the deletion after the list and the grid have been
                    // updated.
                    onItemClickListener.onDelete(index);
                }
            }
        });
        // getAvailablePath lets the selector choose which of the media's paths to show.
        Glide.with(context).load(list.get(position).getAvailablePath()).centerCrop().into(holder.image);
        holder.image.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_grid_img);
            delete = itemView.findViewById(R.id.item_grid_del);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        /** The add cell was tapped. */
        void openPicture();

        /** The picture at position was removed. */
        void onDelete(int position);
    }
}
