/*
 * Static helpers that recolour text, GradientDrawable backgrounds and ImageView tints. The int
 * overloads differ: most read the int as a colour resource id and look it up, but setStrokeColor
 * and setImageColorGray take it as a ready ARGB colour. The String overloads parse forms such as
 * "#ffffff".
 */
package com.lc.solontechnologiesapp.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.solontechnologiesapp.R;

/**
 * 改变颜色工具类
 */
public class ChangeUtils {
    /**
     * 设置字体颜色
     *
     * @param color 颜色资源id
     */
    public static void setTextColor(TextView textView, int color) {
        textView.setTextColor(textView.getResources().getColor(color));
    }
    public static void setTextColor(TextView textView, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, here and
        // in every String overload below.
        textView.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置view背景色
     *
     * @param color 颜色资源id，例如 R.color.textview_unselect
     */
    public static void setViewColor(View view, int color) {
        // mutate() gives this view its own copy of the drawable state, so other views sharing the
        // same background resource keep their colour. The background must be a GradientDrawable or
        // the cast throws.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setColor(view.getResources().getColor(color));
    }

    /**
     * 设置view背景色
     *
     * @param color 颜色字符串，例如 #ffffff
     */
    public static void setViewColor(View view, String color) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setColor(Color.parseColor(color));
    }

    /**
     * 设置背景的边框宽度和颜色
     */
    public static void setStrokeColor(View view, int width, int color) {
        // Both values are used as given: width in pixels, color as an ARGB value rather than a
        // resource id.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setStroke(width, color);
    }


    /**
     * 设置view图片的颜色
     */
    public static void setImageColor(ImageView view, int color) {
        view.setColorFilter(view.getResources().getColor(color));
    }

    /**
     * 设置view图片的颜色
     */
    public static void setImageColor(ImageView view, String color) {
        view.setColorFilter(Color.parseColor(color));
    }

    /**
     * 设置view图片的颜色
     */
    public static void setImageColor(ImageView view, String color, PorterDuff.Mode mode) {
        // The mode decides how the tint colour blends with the image pixels.
        view.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), mode));
    }
    public static void setImageColorGray(ImageView view,int color) {
        // Here color is an ARGB value, not a resource id.
        view.setColorFilter (color);
    }
    public static void setImageColorDefeault(ImageView view,String color) {
        view.setColorFilter (Color.parseColor(color));
    }
    public static void setViewBackground(View view){
        view.setBackgroundColor (view.getResources ().getColor (R.color.main_color));
    }
    public static void setstrokeAndBackground(View view,int color,int width){
        // The same resource colour is used for both the stroke and the fill, so the border merges
        // into the body.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setStroke(width, view.getResources().getColor(color));
        drawable.setColor(view.getResources().getColor(color));
    }
    public static void setImageColorNull(ImageView view) {
        // Passing null removes any tint set by the methods above.
        view.setColorFilter(null);
    }
}
