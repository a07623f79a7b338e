package com.lc.solontechnologiesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.api.general.LoginPost;
import com.lc.solontechnologiesapp.api.general.MemberGetCodePost;
import com.lc.solontechnologiesapp.api.general.RegisterPost;
import com.lc.solontechnologiesapp.httpresult.LoginResult;
import com.lc.solontechnologiesapp.httpresult.RegisterResult;
import com.lc.solontechnologiesapp.httpresult.SmsCodeResult;
import com.zcx.helper.http.AsyCallBack;

import org.junit.Test;

/** The app's request classes really reach the server replacement and read its answers. */
public class HttpLayerTest extends AppTestBase {

    private static void call(com.zcx.helper.http.AsyPost<?> post) {
        post.execute(false);
        await();
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() {
        String mobile = "13911110001";
        SmsCodeResult[] sent = new SmsCodeResult[1];
        MemberGetCodePost getCode = new MemberGetCodePost(new AsyCallBack<SmsCodeResult>() {
            @Override
            public void onSuccess(String toast, int type, SmsCodeResult r) {
                sent[0] = r;
            }
        });
        getCode.mobile = mobile;
        call(getCode);
        assertEquals(HttpCodes.SUCCESS, sent[0].code);

        RegisterResult[] registered = new RegisterResult[1];
        RegisterPost register = new RegisterPost(new AsyCallBack<RegisterResult>() {
            @Override
            public void onSuccess(String toast, int type, RegisterResult r) {
                registered[0] = r;
            }
        });
        register.mobile = mobile;
        register.code = SERVER.lastSmsCode(mobile);
        register.pwd = register.confirmpwd = "abc123";
        call(register);
        assertEquals(HttpCodes.SUCCESS, registered[0].code);

        LoginResult[] login = new LoginResult[1];
        LoginPost post = new LoginPost(new AsyCallBack<LoginResult>() {
            @Override
            public void onSuccess(String toast, int type, LoginResult r) {
                login[0] = r;
            }
        });
        post.mobile = mobile;
        post.password = "abc123";
        call(post);
        assertEquals(HttpCodes.SUCCESS, login[0].code);
        assertNotNull(login[0].data.token);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginResult[] login = new LoginResult[1];
        LoginPost post = new LoginPost(new AsyCallBack<LoginResult>() {
            @Override
            public void onSuccess(String toast, int type, LoginResult r) {
                login[0] = r;
            }
        });
        post.mobile = "13800000000";
        post.password = "wrong-password";
        call(post);
        assertEquals(HttpCodes.FAIL, login[0].code);
        assertEquals("手机号或密码错误", login[0].msg);
        assertNull(login[0].data);
    }
}
