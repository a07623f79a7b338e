/*
 * Drives the account screens end to end under Robolectric against the test server. Helpers create
 * users in the server store, log in through the real login screen and answer picture pickers with
 * small files. Each test walks a screen flow, then checks both what the screen shows and what the
 * server store holds. Validation tests change one input at a time in a fixed order, so each toast
 * names the next rule the screen enforces once the earlier ones pass.
 */
package com.lc.solontechnologiesapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.solontechnologiesapp.activity.account.AccountAndSafeManagerActivity;
import com.lc.solontechnologiesapp.activity.account.ChangeBindPhoneActivity;
import com.lc.solontechnologiesapp.activity.account.ChangePasswordActivity;
import com.lc.solontechnologiesapp.activity.account.ForgetPasswordActivity;
import com.lc.solontechnologiesapp.activity.account.ForgetPasswordStyleTwoActivity;
import com.lc.solontechnologiesapp.activity.account.LoginActivity;
import com.lc.solontechnologiesapp.activity.account.PersonalActivity;
import com.lc.solontechnologiesapp.activity.account.PswManagerActivity;
import com.lc.solontechnologiesapp.activity.account.RealInfoAuthenticationActivity;
import com.lc.solontechnologiesapp.activity.account.RealNameAuthenticationActivity;
import com.lc.solontechnologiesapp.activity.account.RegisterActivity;
import com.lc.solontechnologiesapp.activity.general.HtmlActivity;
import com.lc.solontechnologiesapp.activity.general.SettingActivity;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.view.AgreementView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lc.solontechnologiesapp.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import server.User;

/** Account, profile and settings. */
public class AccountTest extends AppTestBase {
    /**
     * Shared by every newUser call in this class, so two numbers made within the same microsecond
     * still differ.
     */
    private static int seq;

    // --- helpers -------------------------------------------------------------------------------

    /** A new user on the server, with password 123456. */
    static String newUser() {
        // Takes the microsecond clock plus seq modulo 10^8 and zero-pads it to eight digits after
        // 137, giving eleven digits. For example, 5,000,000,012,345 µs with seq 0 leaves 12,345,
        // so the number is 13700012345.
        String mobile = "137" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100_000_000L);
        SERVER.store().register(mobile, "123456", "1");
        return mobile;
    }

    static User user(String mobile) {
        return SERVER.store().userByMobile(mobile);
    }

    /**
     * Sets the agreement view checked directly instead of clicking it. Every screen passed in must
     * contain a view with this id, or the cast call fails on null.
     */
    static void agree(Activity a) {
        ((AgreementView) a.findViewById(R.id.register_agree)).setCheck(true);
    }

    /** Logs in through the login screen by password; answers the screen. */
    static LoginActivity login(String mobile, String password) {
        // Each call opens a new login screen, so repeated logins in one test start from empty
        // fields.
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.login_phone_et, mobile);
        type(a, R.id.login_password_et, password);
        agree(a);
        later();
        click(a, R.id.login_btn);
        // Returned so callers can check that it finished and which activity it started.
        return a;
    }

    /** A new user, logged in through the login screen. */
    static String loggedIn() {
        // Logs in with the password that newUser registers.
        String mobile = newUser();
        login(mobile, "123456");
        return mobile;
    }

    /** A small picture file. */
    static File picture(String name) throws IOException {
        // Goes to the app cache dir. A second call with the same name rewrites the same eleven
        // bytes, which editTheProfile uses to compare the upload with the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        return f;
    }

    /** Answers the picture picker the activity opened last with the files. */
    static void choose(Activity a, boolean cut, File... files) {
        // Each getNextStartedActivityForResult call consumes one recorded start, so any for-result
        // starts queued ahead of the picker are skipped and no longer visible to later checks.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        while (req != null && req.requestCode != PictureConfig.CHOOSE_REQUEST) req = shadowOf(a).getNextStartedActivityForResult();
        // Fails when the queue runs out without a CHOOSE_REQUEST start.
        assertNotNull("no picture picker was opened", req);
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            // With cut set, the cut path is the same file, so a screen that reads the cropped path
            // still gets these bytes.
            if (cut) {
                m.setCut(true);
                m.setCutPath(f.getPath());
            }
            list.add(m);
        }
        // Delivers RESULT_OK with the selection list to the same intent the screen started, then
        // calls await() before the caller goes on.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
        await();
    }

    /** Clicks a view that opens the picture picker. */
    static void openPicker(Activity a, int id) {
        later();
        click(a, id);
    }

    static void grantPictures() {
        // Granted on the application, so the grant holds for every screen opened afterwards in the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // --- jobs ----------------------------------------------------------------------------------

    @Test
    public void logInByPasswordAndTheMeTabShowsTheUser() {
        String mobile = newUser();
        LoginActivity a = login(mobile, "123456");
        // The token saved on the device must resolve on the server to this user, so the login used
        // this account's session.
        assertEquals("登录成功", toast());
        assertEquals(user(mobile), SERVER.store().userByToken(MyApplication.basePreferences.getToken()));
        assertEquals(mobile, MyApplication.basePreferences.getPhone());
        assertTrue(a.isFinishing());
        // The login screen finishes, and the activity it started is the main screen.
        Activity main = next(a);
        assertTrue(main instanceof MainNavigationActivity);
        // main_radio4 opens the tab showing the nickname and verification label; a user from
        // newUser is still unverified there.
        click(main, R.id.main_radio4);
        assertEquals(user(mobile).nickname, text(main, R.id.mine_nickname_tv));
        assertEquals("未认证", text(main, R.id.mine_job_tv));
    }

    @Test
    public void logInBySmsCode() {
        String mobile = newUser();
        LoginActivity a = start(LoginActivity.class, null);
        // Switches the form to SMS mode, which makes the code row login_ver visible.
        click(a, R.id.login_type_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_ver).getVisibility());
        type(a, R.id.login_phone_et, mobile);
        click(a, R.id.get_code);
        assertEquals("验证码已发送", toast());
        // The code typed is the one the server last sent to this number.
        type(a, R.id.login_phone_ver, SERVER.lastSmsCode(mobile));
        agree(a);
        click(a, R.id.login_btn);
        assertEquals("登录成功", toast());
        assertEquals(user(mobile), SERVER.store().userByToken(MyApplication.basePreferences.getToken()));
    }

    @Test
    public void register() {
        RegisterActivity a = start(RegisterActivity.class, null);
        // Built like newUser's numbers but with prefix 136 and without seq.
        String mobile = "136" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
        type(a, R.id.phone_et, mobile);
        click(a, R.id.get_code);
        assertEquals("验证码已发送", toast());
        type(a, R.id.code_et, SERVER.lastSmsCode(mobile));
        click(a, R.id.identity_tv);
        // Index 1 in the identity picker shows 供应商 on screen and is stored on the server as
        // levelId "2".
        pick(1);
        assertEquals("供应商", text(a, R.id.identity_tv));
        type(a, R.id.set_psd_et, "abc12345");
        type(a, R.id.confirm_psd_et, "abc12345");
        agree(a);
        click(a, R.id.submit_register);
        assertEquals("注册成功", toast());
        assertTrue(a.isFinishing());
        assertEquals("2", user(mobile).levelId);
        // checkPassword confirms that the server kept the typed password, not just that the screen
        // closed.
        assertTrue(SERVER.store().checkPassword(user(mobile), "abc12345"));
    }

    @Test
    public void resetAForgottenPassword() {
        String mobile = newUser();
        ForgetPasswordStyleTwoActivity a = start(ForgetPasswordStyleTwoActivity.class, null);
        type(a, R.id.forget_phone_et, mobile);
        click(a, R.id.forget_code_btn);
        assertEquals("验证码已发送", toast());
        type(a, R.id.forget_code_et, SERVER.lastSmsCode(mobile));
        type(a, R.id.forget_password_et, "newpass1");
        type(a, R.id.forget_password_et2, "newpass1");
        click(a, R.id.forget_save_btn);
        assertEquals("密码设置成功", toast());
        assertTrue(a.isFinishing());
        // Logging in with the new password proves the reset reached the server.
        login(mobile, "newpass1");
        assertEquals("登录成功", toast());

        // the screen that no code starts: one password field
        ForgetPasswordActivity b = start(ForgetPasswordActivity.class, new Intent());
        // This screen has no confirm field, so one typed password is enough to save.
        type(b, R.id.forget_phone_et, mobile);
        click(b, R.id.forget_code_btn);
        type(b, R.id.forget_code_et, SERVER.lastSmsCode(mobile));
        type(b, R.id.forget_password_et, "newpass2");
        click(b, R.id.forget_save_btn);
        assertEquals("密码设置成功", toast());
        assertTrue(SERVER.store().checkPassword(user(mobile), "newpass2"));
    }

    /** Me tab 设置, then 账号安全. */
    static Activity security() {
        Activity setting = meEntry("设置");
        click(setting, R.id.setting_account_layout);
        Activity safe = next(setting);
        assertTrue(safe instanceof AccountAndSafeManagerActivity);
        return safe;
    }

    @Test
    public void changeThePasswordFromTheOldOne() {
        String mobile = loggedIn();
        Activity safe = security();
        // The security screen and the password menu both use the id login_psd, so the same id is
        // clicked on two different screens.
        click(safe, R.id.login_psd);
        Activity menu = next(safe);
        assertTrue(menu instanceof PswManagerActivity);
        click(menu, R.id.login_psd);
        Activity a = next(menu);
        assertTrue(a instanceof ChangePasswordActivity);
        type(a, R.id.change_old_password_et, "123456");
        type(a, R.id.change_password_et, "654321");
        type(a, R.id.change_password_et2, "654321");
        click(a, R.id.change_save_btn);
        assertEquals("密码修改成功", toast());
        assertTrue(a.isFinishing());
        // The old password is refused and the new one accepted, each through a fresh login screen.
        login(mobile, "123456");
        assertEquals("手机号或密码错误", toast());
        login(mobile, "654321");
        assertEquals("登录成功", toast());
    }

    @Test
    public void changeTheBoundPhone() {
        String mobile = loggedIn();
        Activity safe = security();
        click(safe, R.id.phone_number);
        Activity a = next(safe);
        assertTrue(a instanceof ChangeBindPhoneActivity);
        assertEquals(mobile, text(a, R.id.bind_phone_phone));
        click(a, R.id.bind_phone_getver);
        assertEquals("验证码已发送", toast());
        type(a, R.id.bind_phone_ver, SERVER.lastSmsCode(mobile));
        // Keeps the last eight digits and swaps the prefix, e.g. 13700012345 becomes 13500012345.
        // Neither newUser (137) nor register (136) makes numbers with prefix 135.
        String other = "135" + mobile.substring(3);
        type(a, R.id.new_phone_ed, other);
        click(a, R.id.bind_new_phone_getver);
        assertEquals("验证码已发送", toast());
        // Two codes are needed: first the one sent to the old number, then the one sent to the new
        // number.
        type(a, R.id.new_phone_ver, SERVER.lastSmsCode(other));
        click(a, R.id.submit);
        assertEquals("手机号更换成功", toast());
        assertTrue(a.isFinishing());
        assertEquals(other, MyApplication.basePreferences.getPhone());
        // The old number no longer finds a user. The account moved with its password unchanged, so
        // 123456 still logs in below.
        assertNull(user(mobile));
        login(other, "123456");
        assertEquals("登录成功", toast());
    }

    @Test
    public void editTheProfile() throws IOException {
        String mobile = loggedIn();
        PersonalActivity a = start(PersonalActivity.class, null);
        assertEquals(user(mobile).nickname, text(a, R.id.my_nickname_tv));
        assertEquals(mobile, text(a, R.id.mobileTv));
        assertEquals("男", text(a, R.id.my_sex_tv));
        grantPictures();
        // The avatar row opens a dialog, and its album entry opens the picker, which choose
        // answers with a cropped result.
        click(a, R.id.my_avatar_layout);
        later();
        click(dialog(), R.id.head_album);
        choose(a, true, picture("avatar.png"));
        type(a, R.id.my_nickname_tv, "小王");
        click(a, R.id.my_sex_layout);
        // Index 1 shows 女 on screen; further down, the server is shown to store it as sex 0.
        pick(1);
        assertEquals("女", text(a, R.id.my_sex_tv));
        click(a, R.id.save);
        assertEquals("保存成功", toast());
        assertTrue(a.isFinishing());
        User u = user(mobile);
        assertEquals("小王", u.nickname);
        assertEquals(0, u.sex);
        // The saved avatar must be a full URL under the server's upload prefix, not a local path.
        assertTrue(u.avatar, u.avatar.startsWith("http://oss-bucket.example/uploads/"));
        // the picture loads from the URL the app saved, through the app's image URL
        HttpURLConnection c = (HttpURLConnection) new URL(ImageUtils.getImageUrl(u.avatar)).openConnection();
        // The content type and bytes served must match the eleven-byte file written by picture.
        assertEquals("image/png", c.getContentType());
        assertArrayEquals(Files.readAllBytes(picture("avatar.png").toPath()), c.getInputStream().readAllBytes());

        PersonalActivity b = start(PersonalActivity.class, null);
        assertEquals("小王", text(b, R.id.my_nickname_tv));
        // A blank nickname is refused with the field's trimmed hint as the toast, and the screen
        // stays open.
        type(b, R.id.my_nickname_tv, " ");
        click(b, R.id.save);
        assertEquals(((EditText) b.findViewById(R.id.my_nickname_tv)).getHint().toString().trim(), toast());
        assertFalse(b.isFinishing());
    }

    @Test
    public void verifyIdentityAndTheMeTabShowsTheStatus() throws IOException {
        String mobile = loggedIn();
        MainNavigationActivity main = start(MainNavigationActivity.class, null);
        click(main, R.id.main_radio4);
        assertEquals("未认证", text(main, R.id.mine_job_tv));
        click(main, R.id.mine_job_tv);
        Activity a = next(main);
        assertTrue(a instanceof RealInfoAuthenticationActivity);
        grantPictures();
        type(a, R.id.please_input_real_name_et, "王小明");
        type(a, R.id.please_input_id_card_et, "11010519491231002X");
        type(a, R.id.phone_num_et, mobile);
        click(a, R.id.get_code_btn2);
        assertEquals("验证码已发送", toast());
        type(a, R.id.code_num_et, SERVER.lastSmsCode(mobile));
        // The four upload slots are filled one at a time, and each picker is answered before the
        // next is opened.
        int[] slots = {R.id.add_image, R.id.add_image2, R.id.add_image3, R.id.add_image5};
        for (int i = 0; i < slots.length; i++) {
            openPicker(a, slots[i]);
            choose(a, false, picture("doc" + i + ".png"));
        }
        agree(a);
        click(a, R.id.submit_btn);
        assertEquals("认证已通过", toast());
        assertTrue(a.isFinishing());
        User u = user(mobile);
        // After approval, isVerify is 2 and the Me tab reads 已认证; verificationChecksAndRejection
        // shows a rejection as 3.
        assertEquals(2, u.isVerify);
        // The permit picture is kept as a relative path starting with uploads/.
        assertTrue(String.valueOf(u.verify.get("permit")).startsWith("uploads/"));

        MainNavigationActivity again = start(MainNavigationActivity.class, null);
        click(again, R.id.main_radio4);
        assertEquals("已认证", text(again, R.id.mine_job_tv));
        RealInfoAuthenticationActivity shown = start(RealInfoAuthenticationActivity.class, null);
        assertEquals("王小明", text(shown, R.id.please_input_real_name_et));
        // An approved record shows no rejection reason, while a rejected one shows it (see
        // verificationChecksAndRejection).
        assertEquals(View.GONE, shown.findViewById(R.id.verify_reason_tv).getVisibility());
    }

    @Test
    public void simpleRealNameAuthentication() {
        String mobile = loggedIn();
        // Started with an empty Intent rather than null.
        RealNameAuthenticationActivity a = start(RealNameAuthenticationActivity.class, new Intent());
        type(a, R.id.name_et, "李雷");
        type(a, R.id.card_num_et, "11010519491231002X");
        click(a, R.id.save_address_tv);
        assertEquals("实名认证成功", toast());
        assertTrue(a.isFinishing());

        RealNameAuthenticationActivity b = start(RealNameAuthenticationActivity.class, new Intent());
        assertEquals("李雷", text(b, R.id.name_et));
        assertEquals("已实名", text(b, R.id.save_address_tv));
        // Once verified, the name field is locked and the button only reports the state.
        assertFalse(b.findViewById(R.id.name_et).isFocusable());
        click(b, R.id.save_address_tv);
        assertEquals("您已完成实名认证", toast());
        assertNotNull(user(mobile));
    }

    @Test
    public void settingsCacheAgreementsUpdateAndLogOut() {
        String mobile = loggedIn();
        androidx.fragment.app.FragmentActivity main = StartTest.main();
        // The Me tab has two ways into settings, the setting icon and the 设置 entry, and both must
        // open SettingActivity.
        click(meTab(main), R.id.setting);
        assertTrue(next(main) instanceof SettingActivity);
        clickText(meTab(main), "设置");
        Activity a = next(main);
        assertTrue(a instanceof SettingActivity);
        assertEquals(user(mobile).nickname, text(a, R.id.my_nickname_tv));
        // The version label ends in v.1.2.5, the build that checkForAnUpdateAndDownloadIt compares
        // against the server's ban_number.
        assertTrue(text(a, R.id.app_version_tv).endsWith("v.1.2.5"));
        click(a, R.id.clean_cache_layout);
        assertEquals("确定清除本地缓存?", dialogText());
        click(dialog(), R.id.affirm_affirm_tv);
        assertEquals("缓存清除成功", toast());

        click(a, R.id.setting_user_agreement_tv);
        // getNextStartedActivity consumes each start, so every click's intent is checked on its
        // own.
        Intent html = shadowOf(a).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        click(a, R.id.setting_private_agreement_tv);
        assertNotNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.setting_app_about_layout);
        assertNotNull(shadowOf(a).getNextStartedActivity());

        click(a, R.id.setting_version_layout);
        Dialog update = dialog();
        assertTrue(update.isShowing());
        assertEquals("检测有新版本，是否更新?", ((TextView) update.findViewById(R.id.affirm_title_tv)).getText().toString());
        // Cancelling leaves the settings screen as it was for the logout steps below.
        click(update, R.id.affirm_cancel_tv);

        click(a, R.id.quit_account_tv);
        click(dialog(), R.id.affirm_affirm_tv);
        assertEquals("", MyApplication.basePreferences.getToken());
    }

    /**
     * Reads the title of the current confirm dialog through the same affirm_title_tv id the update
     * dialog uses.
     */
    private static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.affirm_title_tv)).getText().toString();
    }

    @Test
    public void cancelTheAccount() {
        String mobile = loggedIn();
        Activity a = meEntry("设置");
        click(a, R.id.cancle_account_layout);
        // Confirming removes the user from the server store and clears the saved token, so the
        // same credentials then fail.
        click(dialog(), R.id.confirm_logout_tv);
        assertNull(user(mobile));
        assertEquals("", MyApplication.basePreferences.getToken());
        login(mobile, "123456");
        assertEquals("手机号或密码错误", toast());
    }

    // --- rules the jobs rest on ------------------------------------------------------------------

    @Test
    public void loginAndRegisterChecks() {
        String mobile = newUser();
        LoginActivity a = start(LoginActivity.class, null);
        // The clicks meet the rules in this order: empty phone, phone format, password shorter
        // than 6 characters, agreement unchecked, then the server's credential check. 1234567 has
        // seven characters, so it passes the length rule and only the server refuses it.
        click(a, R.id.login_btn);
        assertEquals("请输入手机号", toast());
        type(a, R.id.login_phone_et, "12345");
        click(a, R.id.login_btn);
        assertEquals("手机号格式错误", toast());
        type(a, R.id.login_phone_et, mobile);
        type(a, R.id.login_password_et, "123");
        click(a, R.id.login_btn);
        assertEquals("密码不能少于6位", toast());
        type(a, R.id.login_password_et, "1234567");
        click(a, R.id.login_btn);
        assertEquals("请先阅读并同意相关协议", toast());
        agree(a);
        click(a, R.id.login_btn);
        assertEquals("手机号或密码错误", toast());
        assertFalse(a.isFinishing());
        click(a, R.id.login_type_btn);
        // Prefix 133 is never used by newUser or register, so asking for a code for it is refused
        // at once.
        type(a, R.id.login_phone_et, "13300000009");
        click(a, R.id.get_code);
        assertEquals("该手机号未注册", toast());
        type(a, R.id.login_phone_et, mobile);
        // A code that was never sent is refused as wrong or expired, and the screen stays open.
        type(a, R.id.login_phone_ver, "000000");
        click(a, R.id.login_btn);
        assertEquals("验证码错误或已过期", toast());
        assertFalse(a.isFinishing());

        RegisterActivity r = start(RegisterActivity.class, null);
        // mobile is already registered, yet the mismatch toast comes first: the screen compares
        // the two passwords before the number's registration is reported.
        type(r, R.id.phone_et, mobile);
        click(r, R.id.get_code);
        type(r, R.id.code_et, SERVER.lastSmsCode(mobile));
        type(r, R.id.set_psd_et, "abc12345");
        type(r, R.id.confirm_psd_et, "abc12346");
        agree(r);
        click(r, R.id.submit_register);
        assertEquals("两次输入的密码不一致", toast());
        type(r, R.id.confirm_psd_et, "abc12345");
        click(r, R.id.submit_register);
        assertEquals("该手机号已注册", toast());
        assertFalse(r.isFinishing());
    }

    @Test
    public void passwordAndPhoneChangeChecks() {
        // other exists only so that it can be refused later as an already registered new phone.
        String other = newUser();
        String mobile = loggedIn();
        ChangePasswordActivity p = start(ChangePasswordActivity.class, null);
        // The two new passwords must match before the old one is checked. A new password equal to
        // the old one is refused last.
        type(p, R.id.change_old_password_et, "111111");
        type(p, R.id.change_password_et, "654321");
        type(p, R.id.change_password_et2, "654320");
        click(p, R.id.change_save_btn);
        assertEquals("两次输入的密码不一致", toast());
        type(p, R.id.change_password_et2, "654321");
        click(p, R.id.change_save_btn);
        assertEquals("原密码错误", toast());
        type(p, R.id.change_old_password_et, "123456");
        type(p, R.id.change_password_et, "123456");
        type(p, R.id.change_password_et2, "123456");
        click(p, R.id.change_save_btn);
        assertEquals("新密码不能与原密码相同", toast());
        assertFalse(p.isFinishing());

        ChangeBindPhoneActivity b = start(ChangeBindPhoneActivity.class, null);
        // A three-digit code fails the length check on submit.
        type(b, R.id.bind_phone_ver, "123");
        click(b, R.id.submit);
        assertEquals("验证码位数有误", toast());
        type(b, R.id.new_phone_ed, other);
        click(b, R.id.bind_new_phone_getver);
        assertEquals("该手机号已注册", toast());
        // Prefix 134 is used by no helper, e.g. 13700012345 becomes 13400012345.
        String fresh = "134" + mobile.substring(3);
        type(b, R.id.new_phone_ed, fresh);
        click(b, R.id.bind_new_phone_getver);
        type(b, R.id.new_phone_ver, SERVER.lastSmsCode(fresh));
        // The new number's code is valid but the old number's is wrong, and that alone blocks the
        // change.
        type(b, R.id.bind_phone_ver, "000000");
        click(b, R.id.submit);
        assertEquals("原手机号验证码错误或已过期", toast());
        assertFalse(b.isFinishing());
        // The account still has its original number after the refused change.
        assertEquals(mobile, user(mobile).mobile);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void verificationChecksAndRejection() throws IOException {
        // A second, already-verified user holds the ID number that this test's user submits last,
        // so the server's rule against reusing an ID number is reached.
        String first = newUser();
        user(first).isVerify = 2;
        user(first).state("verification", java.util.LinkedHashMap::new).put("identity", "110101199003070011");
        String mobile = loggedIn();
        grantPictures();
        RealInfoAuthenticationActivity a = start(RealInfoAuthenticationActivity.class, null);
        type(a, R.id.please_input_real_name_et, "赵六");
        // ...0012 is refused by the app's format check, while ...0011, which differs only in the
        // last digit, passes it.
        type(a, R.id.please_input_id_card_et, "110101199003070012");
        click(a, R.id.submit_btn);
        assertEquals("身份证号格式不正确", toast());
        type(a, R.id.please_input_id_card_et, "110101199003070011");
        type(a, R.id.phone_num_et, mobile);
        click(a, R.id.get_code_btn2);
        type(a, R.id.code_num_et, SERVER.lastSmsCode(mobile));
        // With valid text fields but no pictures, the first missing upload is reported.
        click(a, R.id.submit_btn);
        assertEquals("请上传身份证正面", toast());
        int[] slots = {R.id.add_image, R.id.add_image2, R.id.add_image3, R.id.add_image5};
        for (int i = 0; i < slots.length; i++) {
            openPicker(a, slots[i]);
            choose(a, false, picture("r" + i + ".png"));
        }
        click(a, R.id.submit_btn);
        assertEquals("请先阅读并同意相关协议", toast());
        agree(a);
        click(a, R.id.submit_btn);
        // The server rejects the reused ID number. isVerify becomes 3, and reopening the screen
        // shows the reason with its 驳回原因 prefix.
        assertEquals("认证未通过：该身份证号已被其他账号认证", toast());
        assertEquals(3, user(mobile).isVerify);
        RealInfoAuthenticationActivity again = start(RealInfoAuthenticationActivity.class, null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.verify_reason_tv).getVisibility());
        assertEquals("驳回原因：该身份证号已被其他账号认证", text(again, R.id.verify_reason_tv));
    }

    @Test
    public void checkForAnUpdateAndDownloadIt() throws IOException {
        loggedIn();
        Activity a = meEntry("设置");
        // The write permission is granted before the download is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.setting_version_layout);
        click(dialog(), R.id.affirm_affirm_tv);
        Intent install = null;
        // Polls up to 100 rounds, each calling await() and then checking for a started activity,
        // so a download that never completes ends in the assertion below.
        for (int i = 0; i < 100 && install == null; i++) {
            await();
            install = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("no installer was opened", install);
        // The installer intent uses ACTION_VIEW with the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands in cache/update.apk and must hold exactly the package body the server
        // serves.
        File apk = new File(a.getCacheDir(), "update.apk");
        assertEquals("package 1.2.6 build 126", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));

        // the server's latest build is the app's own: no update
        com.google.gson.JsonObject latest = SERVER.store().data.getAsJsonObject("app_version");
        // Lowering ban_number from 126 to 125 makes the check report that the app is up to date.
        latest.addProperty("ban_number", 125);
        try {
            click(a, R.id.setting_version_layout);
            assertEquals("当前已是最新版本", toast());
        } finally {
            latest.addProperty("ban_number", 126);
        }
    }
}
