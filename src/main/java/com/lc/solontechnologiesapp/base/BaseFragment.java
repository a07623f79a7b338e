/*
 * Base fragment that styles a title bar looked up in the host activity and builds empty-state
 * views, with AutoSize scaling screens to a 720dp design width. init runs the styling only when
 * the activity has the title container. onCreateLeftView must run before init or
 * setTitleBackground, since only it assigns leftView and lineShadowView.
 */
package com.lc.solontechnologiesapp.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.fragment.AppV4Fragment;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseFragment extends AppV4Fragment implements CustomAdapt {
    protected LinearLayout vg;
    protected ImageView leftView;
    protected TextView lineShadowView;

    public void init(){
        vg = getActivity().findViewById(R.id.llTitle);
        // The host activity has no title bar layout, so nothing is styled.
        if (vg == null){
            return;
        }
        setTitleBackground(R.color.main_color);
    }

    protected View.OnClickListener mBackListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };
    /**
     * 设置标题栏背景色
     *
     * @param res
     */
    public void setTitleBackground(int res) {
        vg.setBackgroundResource(res);
        // Resource ids are positive, so 0 sets the background but skips hiding the shadow line and
        // swapping the back icon.
        if (res > 0) {
            lineShadowView.setVisibility(View.GONE);
            setLeftButtonImg(R.mipmap.icon_base_title_white);
        }
    }

    public View onCreateLeftView() {
        // Any lookup failure is swallowed and leaves the fields null, in which case null is
        // returned and no click listener is attached.
        try {
            leftView = (ImageView) getActivity().findViewById(R.id.base_title_left_img);
            lineShadowView = (TextView) getActivity().findViewById(R.id.title_line_img);
        } catch (Exception e) {
        }


        if (leftView != null) {
            leftView.setOnClickListener(mBackListener);
            return leftView;
        }
        return null;
    }


    /**
     * 设置左侧图片
     *
     * @param res
     */
    public void setLeftButtonImg(int res) {
        if (res > 0) {
            leftView.setImageResource(res);
        }
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    public View setEmptyView(int resId, String message) {
        // Inflated with no parent, so the caller must attach the returned view itself.
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        TextView emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        ImageView emptyImg = emptyView.findViewById(R.id.empty_data_message_img);
        // A resId of 0 keeps the layout's default image, and a null or empty message keeps its
        // default text.
        if (resId != 0) emptyImg.setImageResource(resId);
        if (!TextUtil.isNull(message))
            emptyTv.setText(message);
        return emptyView;
    }

    @Override
    public float getSizeInDp() {
        // Read with isBaseOnWidth true, so 720 is the design width in dp.
        return 720;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
