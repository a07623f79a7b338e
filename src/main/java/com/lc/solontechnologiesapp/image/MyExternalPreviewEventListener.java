package com.lc.solontechnologiesapp.image;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

/**
 * Preview of a picture grid: deleting in the preview removes the picture from the grid.
 */
public class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

    private final GridImageAdapter adapter;

    public MyExternalPreviewEventListener(GridImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreviewDelete(int position) {
        adapter.remove(position);
    }

    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        // false: no download on long press
        return false;
    }
}
