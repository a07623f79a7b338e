package com.lc.solontechnologiesapp.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop engine without a crop screen (the uCrop library is not available): it cuts the largest
 * centred aspectX:aspectY area out of the picked picture, writes it to the destination the
 * selector gives, and hands the result back to the selector as a crop result.
 */
public class ImageFileCropEngine implements CropFileEngine {

    private final boolean withAspectRatio;
    private final int aspectX;
    private final int aspectY;

    /**
     * @param withAspectRatio true crops to aspectX:aspectY, false keeps the whole picture
     */
    public ImageFileCropEngine(boolean withAspectRatio, int aspectX, int aspectY) {
        this.withAspectRatio = withAspectRatio;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent data = new Intent();
        int resultCode;
        try {
            Context context = fragment.requireContext();
            Bitmap source;
            try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                source = BitmapFactory.decodeStream(in);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            if (withAspectRatio) {
                if ((long) width * aspectY > (long) height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
            }
            int offsetX = (source.getWidth() - width) / 2;
            int offsetY = (source.getHeight() - height) / 2;
            Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, width, height);
            try (OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            data.putExtra("output", destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, width);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, height);
            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, offsetX);
            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, offsetY);
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            data.putExtra(Crop.EXTRA_ERROR, e);
            resultCode = Crop.RESULT_CROP_ERROR;
        }
        // Delivered as the crop screen's result would be, after the selector's current step.
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }
}
