// Stand-in for the shop's server: the profile (person/index, person/update, the avatar alone by
// Member/personalupdate), picture upload (common/upload), identity verification (verify/...),
// real-name authentication (auth/...) and the app version check (Version/index, with the package
// to download).
//
// The platform's review has no screen in the app, so this server acts for it: a verification is
// reviewed when it is submitted, and rejected when its ID number is already verified by another
// account.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

final class ProfileApi {
    /** VerifyStatus of the app. */
    static final int VERIFIED = 2, REJECTED = 3;
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[0-9Xx]");

    private final Store store;
    private final ShopServer server;

    ProfileApi(ShopServer s) {
        server = s;
        store = s.store();
        s.route("person/index", this::info);
        s.route("person/update", this::update);
        s.route("Member/personalupdate", this::avatar);
        s.route("common/upload", this::upload);
        s.route("common/view", this::view);
        s.route("verify/index", this::verifyIndex);
        s.route("verify/update", this::verifyUpdate);
        s.route("auth/authenticationInfo", this::realNameInfo);
        s.route("auth/authentication", this::realName);
        s.route("Version/index", this::version);
        s.route("Version/download", this::download);
    }

    /** An 18-digit resident ID number with a valid check digit (GB 11643). */
    static boolean idCard(String id) {
        if (id == null || !ID_CARD.matcher(id).matches()) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // --- profile -------------------------------------------------------------------------------

    /** MyInfoResult.MyInfoData, as person/center_index. */
    private Object info(Req req) {
        User u = req.user();
        Map<String, Object> m = Json.obj("is_verify", u.isVerify, "verify", u.verify);
        for (String c : new String[]{"wzf_count", "dfh_count", "dsh_count", "dpj_count", "sh_count", "attention_count",
                "record_goods_count"}) {
            m.put(c, String.valueOf(server.count(c, u)));
        }
        m.put("integral", String.valueOf(u.integral));
        m.put("header", u.avatar);
        m.put("nick_name", u.nickname);
        m.put("sex", u.sex);
        m.put("mobile", u.mobile);
        return m;
    }

    /** nick_name, header, sex (1 男, 0 女), mobile (the bound one; it changes through auth/changeMobile). */
    private Object update(Req req) {
        User u = req.user();
        String nick = req.need("nick_name", "请输入昵称");
        if (nick.length() > 20) throw ApiError.fail("昵称不能超过20个字");
        String sex = req.param("sex", String.valueOf(u.sex));
        if (!"0".equals(sex) && !"1".equals(sex)) throw ApiError.fail("请选择性别");
        String mobile = req.param("mobile", u.mobile);
        if (!mobile.equals(u.mobile)) throw ApiError.fail("更换手机号请前往账号安全");
        u.nickname = nick;
        u.sex = Integer.parseInt(sex);
        if (req.param("header") != null) u.avatar = req.param("header");
        return Reply.msg("保存成功");
    }

    /** headimgurl: the avatar alone. */
    private Object avatar(Req req) {
        req.user().avatar = req.need("headimgurl", "请上传头像");
        return Reply.msg("头像修改成功");
    }

    /** file, type (folder): keeps the file and answers {url: stored path, view_url: its full URL}. */
    private Object upload(Req req) {
        req.user();
        Req.Upload f = req.file("file");
        if (f == null || f.bytes.length == 0) throw ApiError.fail("请选择要上传的图片");
        String name = f.filename == null ? "" : f.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "jpg" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String folder = req.param("type", "goods").replaceAll("[^A-Za-z0-9_]", "");
        String day = store.today().toString().replace("-", "");
        String path = "uploads/" + folder + "/" + day + "/" + store.nextId("upload") + "." + ext;
        store.files.put(path, f);
        return Reply.ok(Json.obj("url", path, "view_url", req.url("interfaces/common/view?path=" + path)), "上传成功");
    }

    /** path: an uploaded file as it was sent. */
    private Object view(Req req) {
        Req.Upload f = store.files.get(req.param("path", ""));
        if (f == null) return Reply.raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        return Reply.raw(200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
    }

    // --- identity verification ---------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static Map<String, Object> verification(User u) {
        return u.state("verification", LinkedHashMap::new);
    }

    /** VerifyIndexResult: the last submission, or is_verify 0 before any. */
    private Object verifyIndex(Req req) {
        User u = req.user();
        Map<String, Object> v = new LinkedHashMap<>(verification(u));
        v.put("is_verify", u.isVerify);
        return v;
    }

    /**
     * verify_id (empty for the first), true_name, identity, mobile and its code (index/get_code
     * without type), identity_front, identity_reverse, enterprise_license, permit, electronic_seal
     * (optional). Reviewed at once: approved, or rejected with the reason.
     */
    private Object verifyUpdate(Req req) {
        User u = req.user();
        Map<String, Object> v = verification(u);
        String id = req.param("verify_id", "");
        if (!id.isEmpty() && !id.equals(v.get("verify_id"))) throw ApiError.fail("认证信息不存在");
        String name = req.need("true_name", "请输入真实姓名");
        String identity = req.need("identity", "请输入身份证号");
        if (!idCard(identity)) throw ApiError.fail("身份证号码有误");
        String mobile = AccountApi.mobile(req);
        String code = req.need("code", "请输入验证码");
        String front = req.need("identity_front", "请上传身份证正面");
        String reverse = req.need("identity_reverse", "请上传身份证背面");
        String license = req.need("enterprise_license", "请上传营业执照");
        String permit = req.need("permit", "请上传许可证");
        if (!store.useCode(mobile, code, "")) throw ApiError.fail("验证码错误或已过期");
        if (id.isEmpty()) id = String.valueOf(store.nextId("verify"));
        v.put("verify_id", id);
        v.put("true_name", name);
        v.put("identity", identity.toUpperCase(Locale.ROOT));
        v.put("mobile", mobile);
        v.put("identity_front", front);
        v.put("identity_reverse", reverse);
        v.put("enterprise_license", license);
        v.put("electronic_seal", req.param("electronic_seal", ""));
        v.put("permit", permit);
        v.put("update_time", store.now());
        String reason = "";
        for (User other : store.users()) {
            if (other != u && other.isVerify == VERIFIED
                    && identity.equalsIgnoreCase(String.valueOf(verification(other).get("identity")))) {
                reason = "该身份证号已被其他账号认证";
            }
        }
        u.isVerify = reason.isEmpty() ? VERIFIED : REJECTED;
        v.put("verify_reason", reason);
        u.verify = Json.obj("enterprise_license", license, "identity_front", front, "identity_reverse", reverse,
                "electronic_seal", v.get("electronic_seal"), "permit", permit, "is_verify", u.isVerify);
        return Reply.msg(reason.isEmpty() ? "认证已通过" : "认证未通过：" + reason);
    }

    // --- real-name authentication ----------------------------------------------------------------

    /** RealNameAuthenticationIndexResult: {id, name, id_card, status, created_at}; empty before any. */
    private Object realNameInfo(Req req) {
        User u = req.user();
        return u.state("real_name", LinkedHashMap::new);
    }

    /** name, id_card (checked to the check digit): recorded as passed (status 1). */
    private Object realName(Req req) {
        User u = req.user();
        Map<String, Object> r = u.state("real_name", LinkedHashMap::new);
        String name = req.need("name", "请输入真实姓名");
        String card = req.need("id_card", "请输入身份证号");
        if (!idCard(card)) throw ApiError.fail("身份证号码有误");
        if (!r.isEmpty()) throw ApiError.fail("您已完成实名认证");
        r.put("id", String.valueOf(store.nextId("real_name")));
        r.put("name", name);
        r.put("id_card", card.toUpperCase(Locale.ROOT));
        r.put("status", 1);
        r.put("created_at", store.now());
        return Reply.msg("实名认证成功");
    }

    // --- version -------------------------------------------------------------------------------

    private JsonObject latest() {
        JsonObject v = store.data.getAsJsonObject("app_version");
        return v == null ? new JsonObject() : v;
    }

    /**
     * type (1 Android), ban_number (the app's build): a newer build is answered with code 400 (the
     * app's "new version") and {version_is_update (1 forced), version_android_url}.
     */
    private Object version(Req req) {
        JsonObject v = latest();
        int latestBuild = Json.num(v, "ban_number");
        if (req.intParam("ban_number", 0) >= latestBuild) return Reply.msg("当前已是最新版本");
        return Reply.of(400, "发现新版本 v" + Json.str(v, "version", ""), Json.obj(
                "version_is_update", Json.num(v, "is_update"),
                "version_android_url", req.url("interfaces/Version/download")));
    }

    /** The package of the latest build. */
    private Object download(Req req) {
        String body = "package " + Json.str(latest(), "version", "") + " build " + Json.num(latest(), "ban_number");
        return Reply.raw(200, "application/vnd.android.package-archive", body.getBytes(StandardCharsets.UTF_8));
    }
}
