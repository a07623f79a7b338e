// Stand-in for the shop's server: the user centre. Profile summary (person/center_index),
// today's sign-in check (integral_log/sign_check), customer-service URL (person/service_url),
// confirming a login elsewhere by scanning its code (person/scan_login_sign).
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class PersonApi {
    private final Store store;
    private final ShopServer server;
    /** Signs of the login codes confirmed by scanning: sign -> {user_id, time}. */
    private final Map<String, Object> scanSigns = new HashMap<>();

    PersonApi(ShopServer s) {
        server = s;
        store = s.store();
        s.route("person/center_index", this::centerIndex);
        s.route("integral_log/sign_check", this::signCheck);
        s.route("person/service_url", this::serviceUrl);
        s.route("person/scan_login_sign", this::scanLogin);
    }

    /** MyInfoResult.MyInfoData; counts come from the areas that keep them (ShopServer.counter). */
    private Object centerIndex(Req req) {
        User u = req.user();
        return Json.obj(
                "is_verify", u.isVerify,
                "verify", u.verify,
                "wzf_count", count("wzf_count", u),
                "dfh_count", count("dfh_count", u),
                "dsh_count", count("dsh_count", u),
                "dpj_count", count("dpj_count", u),
                "sh_count", count("sh_count", u),
                "attention_count", count("attention_count", u),
                "record_goods_count", count("record_goods_count", u),
                "integral", String.valueOf(u.integral),
                "header", u.avatar,
                "nick_name", u.nickname,
                "sex", u.sex,
                "mobile", u.mobile);
    }

    private String count(String field, User u) {
        return String.valueOf(server.count(field, u));
    }

    /** SignCheckResult: data.code 1 when signed in today, else 0 and the notice to show. */
    private Object signCheck(Req req) {
        User u = req.user();
        boolean signed = u.signedOn(store.today());
        int points = Json.num(store.config(), "sign_integral");
        String content = signed ? "今日已签到" : String.format(Json.str(store.config(), "sign_notice", "今日还未签到，签到可得%d积分"), points);
        return Json.obj("code", signed ? 1 : 0, "content", content);
    }

    /** business_list_id ("0" the platform): the service page URL as data. */
    private Object serviceUrl(Req req) {
        String id = req.param("business_list_id", "0");
        JsonObject shop = "0".equals(id) ? null : store.find("stores", "id", id);
        String url = Json.str(shop, "service_url", "");
        if (url.isEmpty()) url = Json.str(store.config(), "service_url", "");
        if (!url.isEmpty() && !url.startsWith("http")) url = req.url(url);
        return url;
    }

    /**
     * scan_login_sign, the sign of a login code shown elsewhere (the text after the first ':'):
     * the logged-in user confirms that login; a sign works once (kept server-wide).
     */
    private Object scanLogin(Req req) {
        User u = req.user();
        String sign = req.need("scan_login_sign", "二维码无效");
        if (scanSigns.containsKey(sign)) throw ApiError.fail("二维码已失效，请刷新后重新扫描");
        scanSigns.put(sign, Json.obj("user_id", u.id, "time", store.now()));
        return Reply.msg("扫码登录成功");
    }
}
