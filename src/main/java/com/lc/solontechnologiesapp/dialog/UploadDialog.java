package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.api.general.UploadListPicPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.UploadListImgResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.zcx.helper.http.AsyCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Upload progress dialog: when shown it uploads the pictures one after the other (the cropped
 * file when there is one) and then reports the server paths, joined by ",". A failure shows the
 * message and closes the dialog.
 */
public abstract class UploadDialog extends BaseDialog {

    private List<LocalMedia> uploadList;
    private final List<String> paths = new ArrayList<>();
    private int index;
    private boolean stopped;
    private final TextView tipsTv;

    private final UploadListPicPost uploadPost = new UploadListPicPost(new AsyCallBack<UploadListImgResult>() {
        @Override
        public void onSuccess(String toast, int type, UploadListImgResult result) throws Exception {
            if (result.code == HttpCodes.SUCCESS && result.data != null) {
                paths.add(result.data.url);
                uploadNext();
            } else {
                ToastUtils.showShort(result.msg);
                dismiss();
            }
        }

        @Override
        public void onFail(String toast, int type) {
            ToastUtils.showShort(toast);
            dismiss();
        }
    });

    /**
     * @param cancelable whether Back may close the dialog during the upload
     */
    public UploadDialog(Context context, List<LocalMedia> uploadList, boolean cancelable) {
        super(context);
        setContentView(R.layout.dialog_upload_layout);
        tipsTv = findViewById(R.id.upload_tips_tv);
        this.uploadList = uploadList;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the pictures; they are uploaded the next time the dialog is shown.
     */
    public void setUploadList(List<LocalMedia> uploadList) {
        this.uploadList = uploadList;
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        paths.clear();
        index = 0;
        uploadNext();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    private void uploadNext() {
        if (stopped) {
            return;
        }
        if (index >= uploadList.size()) {
            onUploadSuccess(TextUtils.join(",", paths));
            return;
        }
        LocalMedia media = uploadList.get(index++);
        tipsTv.setText("正在上传(" + index + "/" + uploadList.size() + ")...");
        uploadPost.file = new File(media.isCut() ? media.getCutPath() : media.getRealPath());
        uploadPost.execute(false);
    }

    /**
     * @param picUrl the uploaded files' server paths, joined by ","
     */
    protected abstract void onUploadSuccess(String picUrl);
}
