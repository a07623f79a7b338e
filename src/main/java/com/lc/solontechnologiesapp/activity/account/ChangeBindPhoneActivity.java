/*
 * Screen for changing the account's bound phone number. It shows the current number from
 * preferences as read-only and requests SMS codes for the old and new numbers through one shared
 * MemberGetCodePost. Each request is tagged OLD_PHONE or NEW_PHONE so the callback starts the
 * right countdown. Submit validates the old phone, old code, new phone and new code in that order,
 * stopping with a toast at the first failure, then sends the old code, new number and new code
 * through ChangeBindPhonePost. On success the new number is saved to preferences and the screen
 * closes.
 */
package com.lc.solontechnologiesapp.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.api.general.ChangeBindPhonePost;
import com.lc.solontechnologiesapp.api.general.CheckOldPhoneCodePost;
import com.lc.solontechnologiesapp.api.general.MemberGetCodePost;
import com.lc.solontechnologiesapp.base.BaseActivity;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.configs.MsgCodeType;
import com.lc.solontechnologiesapp.httpresult.SmsCodeResult;
import com.lc.solontechnologiesapp.utils.PhoneUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppGetVerification;

public class ChangeBindPhoneActivity extends BaseActivity {
    /**
     * Passed as the request's what value; the success callback treats 0 as OLD_PHONE and any other
     * value as the new-number field.
     */
    private static final int NEW_PHONE = 0x001;
    private static final int OLD_PHONE = 0x000;
    @BindView(R.id.notifibar_layout)
    FrameLayout notifibarLayout;
    @BindView(R.id.old_views)
    LinearLayout old_views;
    @BindView(R.id.bind_phone_phone)
    EditText mBindPhonePhone;
    @BindView(R.id.bind_phone_ver)
    EditText mBindPhoneVer;
    @BindView(R.id.bind_phone_getver)
    AppGetVerification mBindPhoneGetver;
    /**
     * Becomes true after a code for the old number was sent successfully; isGetVerNew does the
     * same for the new number.
     */
    public boolean isGetVer;
    @BindView(R.id.new_views)
    LinearLayout new_views;
    @BindView(R.id.new_phone_ed)
    EditText mBindPhonePhoneNew;
    @BindView(R.id.new_phone_ver)
    EditText mBindPhoneVerNew;
    @BindView(R.id.bind_new_phone_getver)
    AppGetVerification mBindPhoneGetVerNew;
    public boolean isGetVerNew;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Starts at OLD_PHONE; the code-check callback increments it by one.
     */
    private int current_status = OLD_PHONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        this.setTitleName(getResources().getString(R.string.change_bind_phone));
        this.setTitleBackground(R.color.white);
        this.setLeftButtonImg(R.mipmap.icon_base_title_back);

        refreshUIByStatus();

        // Assumes a stored phone exists; setSelection uses its length to place the cursor at the
        // end, and the field is disabled so the old number can't be edited.
        String phone = MyApplication.basePreferences.getPhone();
        mBindPhonePhone.setText(phone);
        mBindPhonePhone.setSelection(phone.length());
        mBindPhonePhone.setEnabled(false);
    }

    @OnClick({R.id.submit, R.id.bind_phone_getver, R.id.bind_new_phone_getver})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_getver:
                // The same post object serves both code buttons, so its type and mobile are
                // overwritten before each execute; the type tells the server which step the code
                // is for.
                memberGetCodePost.type = MsgCodeType.CHANGE_PHONE;
                String oldPhone = mBindPhonePhone.getText().toString().trim();
                // An invalid number sends no request; any feedback comes from
                // PhoneUtils.checkPhone.
                if (PhoneUtils.checkPhone(oldPhone)) {
                    memberGetCodePost.mobile = oldPhone;
                    memberGetCodePost.execute(context, true, OLD_PHONE);
                }
                break;
            case R.id.bind_new_phone_getver:
                memberGetCodePost.type = MsgCodeType.CHANGE_BIND;
                String newPhone = mBindPhonePhoneNew.getText().toString().trim();
                if (PhoneUtils.checkPhone(newPhone)) {
                    memberGetCodePost.mobile = newPhone;
                    memberGetCodePost.execute(context, true, NEW_PHONE);
                }
                break;
            case R.id.submit:
                oldPhone = mBindPhonePhone.getText().toString().trim();
                if (TextUtils.isEmpty(oldPhone)) {
                    ToastUtils.showShort(mBindPhonePhone.getHint());
                    return;
                }
                if (!PhoneUtils.isPhone("^((13[0-9])|(14[0,1,4,5,6,7,9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0,1,2,3,5,7,8,9]))\\d{8}|((1705)|(1709))\\d{7}$", oldPhone)) {
                    ToastUtils.showShort("手机号格式错误");
                }

                String oldCode = mBindPhoneVer.getText().toString().trim();
                if (TextUtil.isNull(oldCode)) {
                    ToastUtils.showShort(mBindPhoneVer.getHint());
                    return;
                }
                // Only 4 or 6 characters pass: "1234" is accepted, "12345" is rejected.
                if (oldCode.length() != 4 && oldCode.length() != 6) {
                    ToastUtils.showShort("验证码位数有误");
                    return;
                }
                // Written to the shared post at once; if a later check fails, the value stays
                // until the next submit overwrites it.
                mChangeBindPhonePost.old_code = oldCode;

                newPhone = mBindPhonePhoneNew.getText().toString().trim();
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.showShort(mBindPhonePhoneNew.getHint());
                    return;
                }

                // The pattern accepts 11 digits made of a listed prefix plus 8 digits, e.g.
                // 13812345678 (prefix 13, then 12345678), or 1705/1709 followed by 7 digits.
                if (!PhoneUtils.isPhone("^((13[0-9])|(14[0,1,4,5,6,7,9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0,1,2,3,5,7,8,9]))\\d{8}|((1705)|(1709))\\d{7}$", newPhone)) {
                    ToastUtils.showShort("新手机号格式错误");
                    return;
                }

                String newCode = mBindPhoneVerNew.getText().toString().trim();
                if (TextUtil.isNull(newCode)) {
                    ToastUtils.showShort(mBindPhoneVerNew.getHint());
                    return;
                }
                if (newCode.length() != 4 && newCode.length() != 6) {
                    ToastUtils.showShort("验证码位数有误");
                    return;
                }
                mChangeBindPhonePost.mobile = newPhone;
                mChangeBindPhonePost.code = newCode;
                mChangeBindPhonePost.execute();
                break;
        }
    }

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<SmsCodeResult>() {
        @Override
        public void onSuccess(String toast, int what, SmsCodeResult data) throws Exception {
            ToastUtils.showShort(data.msg);
            // The server message is always toasted; FAIL stops here, the countdown starts only for
            // SUCCESS, and any other code does nothing more.
            if (data.code == HttpCodes.FAIL) {
                return;
            }
            if (data.code == HttpCodes.SUCCESS) {
                // what is the third argument given to execute, so 0 is OLD_PHONE and 1 is
                // NEW_PHONE.
                if (what == 0) {
                    mBindPhoneGetver.startCountDown();
                    isGetVer = true;
                } else {
                    mBindPhoneGetVerNew.startCountDown();
                    isGetVerNew = true;
                }
            }
        }
    });

    //校验手机验证码
    private CheckOldPhoneCodePost mCheckOldPhoneCodePost = new CheckOldPhoneCodePost(new AsyCallBack<BaseDataResult>() {

        @Override
        public void onSuccess(String toast, int what, Object transObject, BaseDataResult data) throws Exception {
            super.onSuccess(toast, what, transObject, data);
            if (data.code == HttpCodes.SUCCESS) {
                // Moves from OLD_PHONE (0) to 1, the value of NEW_PHONE, and refreshUIByStatus is
                // then called to redraw.
                current_status++;
                refreshUIByStatus();
            } else {
                ToastUtils.showLong(data.msg);
            }
        }
    });

    //绑定新手机
    private ChangeBindPhonePost mChangeBindPhonePost = new ChangeBindPhonePost(new AsyCallBack<BaseDataResult>() {

        @Override
        public void onSuccess(String toast, int what, Object transObject, BaseDataResult data) throws Exception {
            super.onSuccess(toast, what, transObject, data);
            ToastUtils.showLong(data.msg);
            if (data.code == HttpCodes.SUCCESS) {
                // mobile on the post object holds the new number set in onClick just before
                // execute, so that is the number stored.
                MyApplication.basePreferences.savePhone(mChangeBindPhonePost.mobile);
                finish();
            }
        }
    });

    private void refreshUIByStatus() {
    }
}
