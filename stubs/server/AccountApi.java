// Stand-in for the shop's server: accounts. SMS codes (index/get_code), register, login by
// password or code, reset password, change password (auth/resetPassword), change the bound mobile
// (auth/changeMobile), cancel the account (person/cancellation).
package server;

import java.util.regex.Pattern;

final class AccountApi {
    /** MsgCodeType of the app. */
    static final String MSG_LOGIN = "1", FORGET_PSD = "2", CHANGE_PHONE = "4", CHANGE_BIND = "5", REGISTER = "6";
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final Store store;

    AccountApi(ShopServer s) {
        store = s.store();
        s.route("index/get_code", this::getCode);
        s.route("login/register", this::register);
        s.route("login/index", this::login);
        s.route("index/setpwd", this::setPwd);
        s.route("auth/resetPassword", this::changePassword);
        s.route("auth/changeMobile", this::changeMobile);
        s.route("person/cancellation", this::cancel);
    }

    static String mobile(Req req) {
        String m = req.need("mobile", "请输入手机号");
        if (!MOBILE.matcher(m).matches()) throw ApiError.fail("请输入正确的手机号");
        return m;
    }

    /** mobile, type (MsgCodeType; "" when the screen sets none). */
    private Object getCode(Req req) {
        String mobile = mobile(req);
        String type = req.param("type", "");
        boolean known = store.userByMobile(mobile) != null;
        if ((REGISTER.equals(type) || CHANGE_BIND.equals(type)) && known) throw ApiError.fail("该手机号已注册");
        if ((MSG_LOGIN.equals(type) || FORGET_PSD.equals(type) || CHANGE_PHONE.equals(type)) && !known) {
            throw ApiError.fail("该手机号未注册");
        }
        store.sendCode(mobile, type);
        return Reply.msg("验证码已发送");
    }

    /** code, mobile, pwd, confirmpwd, level_id: answers {token, level_id} (the new user is logged in). */
    private Object register(Req req) {
        String mobile = mobile(req);
        String code = req.need("code", "请输入验证码");
        String pwd = req.need("pwd", "请输入密码");
        if (!pwd.equals(req.param("confirmpwd"))) throw ApiError.fail("两次输入的密码不一致");
        if (store.userByMobile(mobile) != null) throw ApiError.fail("该手机号已注册");
        if (!store.useCode(mobile, code, REGISTER, "")) throw ApiError.fail("验证码错误或已过期");
        User u = store.register(mobile, pwd, req.param("level_id", "1"));
        return Reply.ok(Json.obj("token", store.login(u), "level_id", u.levelId), "注册成功");
    }

    /** mobile, type (1 password, 2 code), password or code: answers {token, level_id}. */
    private Object login(Req req) {
        String mobile = mobile(req);
        User u = store.userByMobile(mobile);
        String code = req.param("code");
        // type 2 (or no type and a code only) logs in by SMS code
        boolean byCode = req.intParam("type", 0) == 2
                || (req.intParam("type", 0) == 0 && code != null && !code.isEmpty() && req.param("password") == null);
        if (byCode) {
            req.need("code", "请输入验证码");
            if (u == null) throw ApiError.fail("该手机号未注册");
            if (!store.useCode(mobile, code, MSG_LOGIN, "")) throw ApiError.fail("验证码错误或已过期");
        } else {
            String pwd = req.need("password", "请输入密码");
            if (u == null || !store.checkPassword(u, pwd)) throw ApiError.fail("手机号或密码错误");
        }
        return Reply.ok(Json.obj("token", store.login(u), "level_id", u.levelId), "登录成功");
    }

    /**
     * mobile, code (type 2), pwd and its confirmation repwd: sets a new password; the old session
     * ends.
     */
    private Object setPwd(Req req) {
        String mobile = mobile(req);
        String code = req.need("code", "请输入验证码");
        String pwd = req.need("pwd", "请输入新密码");
        if (!pwd.equals(req.param("repwd"))) throw ApiError.fail("两次输入的密码不一致");
        User u = store.userByMobile(mobile);
        if (u == null) throw ApiError.fail("该手机号未注册");
        if (!store.useCode(mobile, code, FORGET_PSD, "")) throw ApiError.fail("验证码错误或已过期");
        store.setPassword(u, pwd);
        store.logout(u);
        return Reply.msg("密码设置成功");
    }

    /** old_pwd, new_pwd, type (2 by the old password; 1 by mobile and code): the session stays. */
    private Object changePassword(Req req) {
        User u = req.user();
        if (req.intParam("type", 2) == 1) {
            if (!u.mobile.equals(req.param("mobile"))) throw ApiError.fail("手机号与当前账号不符");
            if (!store.useCode(u.mobile, req.need("code", "请输入验证码"), FORGET_PSD, "")) {
                throw ApiError.fail("验证码错误或已过期");
            }
        } else if (!store.checkPassword(u, req.need("old_pwd", "请输入原密码"))) {
            throw ApiError.fail("原密码错误");
        }
        String pwd = req.need("new_pwd", "请输入新密码");
        if (pwd.length() < 6) throw ApiError.fail("密码不能少于6位");
        if (store.checkPassword(u, pwd)) throw ApiError.fail("新密码不能与原密码相同");
        store.setPassword(u, pwd);
        return Reply.msg("密码修改成功");
    }

    /** mobile (the new one), old_code (sent to the bound mobile, type 4), code (sent to the new one, type 5). */
    private Object changeMobile(Req req) {
        User u = req.user();
        String mobile = mobile(req);
        if (mobile.equals(u.mobile)) throw ApiError.fail("新手机号不能与原手机号相同");
        if (store.userByMobile(mobile) != null) throw ApiError.fail("该手机号已注册");
        String oldCode = req.need("old_code", "请输入原手机号验证码");
        String code = req.need("code", "请输入新手机号验证码");
        if (!store.useCode(u.mobile, oldCode, CHANGE_PHONE)) throw ApiError.fail("原手机号验证码错误或已过期");
        if (!store.useCode(mobile, code, CHANGE_BIND)) throw ApiError.fail("新手机号验证码错误或已过期");
        store.changeMobile(u, mobile);
        return Reply.msg("手机号更换成功");
    }

    /** Cancels the account: the user and its session are removed, so the mobile no longer logs in. */
    private Object cancel(Req req) {
        store.remove(req.user());
        return Reply.msg("账号已注销");
    }
}
