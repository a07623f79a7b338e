// Stand-in for the shop's server: content. Announcements and articles (s_api/notify/index,
// announcement/index, announcement/detail, article collect/un_collect), industry news and
// knowledge with their categories, the company pages of the navigation map, the message centre,
// tips and course videos, the service contact and its QR code, and the HTML pages the app opens
// under its own server paths (info/info_view, notice/notice_view, Knowledge/info_view); the company
// site's pages come from its own data (site_info).
//
// Per-user state (User.state): "article_collects", the collected article ids, newest first.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ContentApi {
    private final Store store;

    ContentApi(ShopServer s) {
        store = s.store();
        // announcements and articles (ArticleListPost / ArticleDetailsPost name their own root)
        s.route("s_api/notify/index", this::articleList);
        s.route("announcement/index", this::announcementList);
        s.route("announcement/detail", this::articleDetail);
        s.route("article/collect", req -> collect(req, true));
        s.route("article/un_collect", req -> collect(req, false));
        // industry news and knowledge
        s.route("information/index", this::informationList);
        s.route("Information/cate_index", req -> cates("information_cates", "information_cate_id"));
        s.route("Information/detail", this::informationDetail);
        s.route("Knowledge/index", this::knowledgeList);
        s.route("Knowledge/cate_index", req -> cates("knowledge_cates", "knowledge_cate_id"));
        s.route("Knowledge/detail", this::knowledgeDetail);
        // company pages of the navigation map
        s.route("Index/nav", this::nav);
        s.route("Goods/develop", req -> rows("company_history", "id", "title", "intro"));
        s.route("Index/propaganda", req -> page(req, "propaganda", "id", "title", "picurl", "create_time", "video"));
        s.route("Goods/rice", req -> page(req, "rice", "id", "title", "picurl", "link"));
        s.route("Goods/rock", req -> page(req, "rock", "id", "title", "picurl", "link"));
        s.route("Index/experiment", req -> page(req, "experiments", "id", "title", "picurl", "link"));
        // message centre, tips, videos, service contact
        s.route("notice/notice_list", this::notices);
        s.route("index/tips", this::tips);
        s.route("course/lists", this::courses);
        // the service QR code that customer/service names, made from the customer-service link
        JsonObject service = store.data.getAsJsonObject("customer_service");
        store.files.put(Json.str(service, "qrcode"), Pictures.qr(Json.str(service, "qrcode"), Json.str(store.config(), "service_url")));
        s.route("customer/service", req -> {
            JsonObject c = store.data.has("customer_service") ? store.data.getAsJsonObject("customer_service") : new JsonObject();
            return Json.obj("mobile", Json.str(c, "mobile", ""), "qrcode", Json.str(c, "qrcode", ""));
        });
        // web pages
        s.route("info/info_view", this::infoPage);
        s.route("notice/notice_view", this::noticePage);
        s.route("Knowledge/info_view", this::knowledgePage);
    }

    private int perPage(Req req) {
        return HomeApi.perPage(req, store);
    }

    private static boolean has(JsonObject o, String words, String... fields) {
        if (words == null || words.trim().isEmpty()) return true;
        String w = words.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) if (Json.str(o, f, "").toLowerCase(Locale.ROOT).contains(w)) return true;
        return false;
    }

    private static boolean inCate(JsonObject o, String field, String cate) {
        return cate == null || cate.isEmpty() || "0".equals(cate) || cate.equals(Json.str(o, field));
    }

    /** The named fields of a seed object, in that order (absent ones left out). */
    private static Map<String, Object> pick(JsonObject o, String... fields) {
        Map<String, Object> m = Json.obj();
        for (String f : fields) m.put(f, Json.str(o, f));
        return m;
    }

    /** Newest first by create_time. */
    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "create_time", "")).reversed());
        return list;
    }

    // --- announcements and articles ----------------------------------------------------------------

    /** page, classify_id, keyword: ArticleItem pages under "list", newest first. */
    private Object articleList(Req req) {
        String cls = req.param("classify_id", null);
        String words = req.param("keyword", null);
        List<Object> rows = new ArrayList<>();
        for (JsonObject a : newest(store.list("articles"))) {
            if (!inCate(a, "classify_id", cls) || !has(a, words, "title", "intro")) continue;
            rows.add(pick(a, "id", "title", "picurl", "create_time", "view_num"));
        }
        return Json.page(rows, req.intParam("page", 1), perPage(req), "list");
    }

    /** name (keyword), page, type (0 newest, 1 most read): MarkersItem pages. */
    private Object announcementList(Req req) {
        String words = req.param("name", null);
        List<JsonObject> list = newest(store.list("articles"));
        if (req.intParam("type", 0) == 1) list.sort(Comparator.comparingInt((JsonObject a) -> Json.num(a, "view_num")).reversed());
        List<Object> rows = new ArrayList<>();
        for (JsonObject a : list) {
            if (!has(a, words, "title")) continue;
            Map<String, Object> m = pick(a, "title", "author", "create_time", "picurl");
            m.put("announcement_id", Json.str(a, "id"));
            rows.add(m);
        }
        return Json.page(rows, req.intParam("page", 1), perPage(req));
    }

    /** id: ArticleDetailsData, with is_collect (1 when the logged-in user collected it); each reading counts one view. */
    private Object articleDetail(Req req) {
        String id = req.need("id", "公告不存在");
        JsonObject a = store.find("articles", "id", id);
        if (a == null) throw ApiError.fail("公告不存在");
        a.add("view_num", new JsonPrimitive(Json.num(a, "view_num") + 1));
        Map<String, Object> m = pick(a, "create_time", "intro", "picurl", "view_num", "content");
        User u = req.userOrNull();
        m.put("is_collect", u != null && u.<List<String>>state("article_collects", ArrayList::new).contains(id) ? 1 : 0);
        return m;
    }

    /** collect_id (the article id): collecting twice or taking back what is not collected is refused. */
    private Object collect(Req req, boolean add) {
        User u = req.user();
        String id = req.need("collect_id", "文章不存在");
        if (store.find("articles", "id", id) == null) throw ApiError.fail("文章不存在");
        List<String> mine = u.state("article_collects", ArrayList::new);
        if (add) {
            if (mine.contains(id)) throw ApiError.fail("已收藏该文章");
            mine.add(0, id);
            return Reply.msg("收藏成功");
        }
        if (!mine.remove(id)) throw ApiError.fail("未收藏该文章");
        return Reply.msg("已取消收藏");
    }

    // --- industry news and knowledge ---------------------------------------------------------------

    /** Categories of a seed list as ClassifyItem: {<idField>, id, title}. */
    private Object cates(String list, String idField) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : store.list(list)) {
            rows.add(Json.obj(idField, Json.str(c, idField), "id", Json.str(c, idField), "title", Json.str(c, "title")));
        }
        return rows;
    }

    /** cate_id, name (keyword), page: IndustryConsultingItem pages, newest first. */
    private Object informationList(Req req) {
        String cate = req.param("cate_id", null);
        String words = req.param("name", null);
        List<Object> rows = new ArrayList<>();
        for (JsonObject i : newest(store.list("information"))) {
            if (!inCate(i, "cate_id", cate) || !has(i, words, "title")) continue;
            rows.add(pick(i, "information_id", "title", "picurl", "create_time", "author"));
        }
        return Json.page(rows, req.intParam("page", 1), perPage(req));
    }

    /** information_id: NewsDetailsResult.ResultData. */
    private Object informationDetail(Req req) {
        String id = req.param("information_id", req.param("announcement_id", null));
        if (id == null) throw ApiError.fail("资讯不存在");
        JsonObject i = store.find("information", "information_id", id);
        if (i == null) throw ApiError.fail("资讯不存在");
        Map<String, Object> m = pick(i, "source_url", "title", "author", "create_time");
        m.put("announcement_id", id);
        m.put("content", Json.str(i, "content", ""));
        return m;
    }

    /** cate_id, search_title, page: KnowledgeAreaItem pages, newest first. */
    private Object knowledgeList(Req req) {
        String cate = req.param("cate_id", null);
        String words = req.param("search_title", null);
        List<Object> rows = new ArrayList<>();
        for (JsonObject k : newest(store.list("knowledge"))) {
            if (!inCate(k, "cate_id", cate) || !has(k, words, "title")) continue;
            rows.add(pick(k, "knowledge_id", "title", "picture"));
        }
        return Json.page(rows, req.intParam("page", 1), perPage(req));
    }

    /** knowledge_id: the video (url), title and intro. */
    private Object knowledgeDetail(Req req) {
        String id = req.need("knowledge_id", "视频不存在");
        JsonObject k = store.find("knowledge", "knowledge_id", id);
        if (k == null) throw ApiError.fail("视频不存在");
        return pick(k, "knowledge_id", "title", "url", "intro");
    }

    // --- navigation map and company pages ----------------------------------------------------------

    /** page: the groups with their child links (NavigationItem). */
    private Object nav(Req req) {
        List<Object> groups = new ArrayList<>();
        for (JsonObject g : store.list("nav")) {
            List<Object> children = new ArrayList<>();
            for (JsonObject c : Json.objs(g, "child")) {
                Map<String, Object> m = pick(c, "id", "title", "create_time");
                m.put("pid", Json.str(g, "id"));
                children.add(m);
            }
            Map<String, Object> m = pick(g, "id", "title", "create_time");
            m.put("pid", "0");
            m.put("child", children);
            groups.add(m);
        }
        return Json.page(groups, req.intParam("page", 1), perPage(req)).get("data");
    }

    /** A whole seed list (no paging) with the named fields. */
    private Object rows(String list, String... fields) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : store.list(list)) rows.add(pick(o, fields));
        return rows;
    }

    /** One page of a seed list with the named fields. */
    private Object page(Req req, String list, String... fields) {
        return Json.page((List<?>) rows(list, fields), req.intParam("page", 1), perPage(req));
    }

    // --- messages, tips, videos ------------------------------------------------------------------------

    /** The notices a user sees: those for everyone and those sent to their mobile, newest first. */
    private List<JsonObject> noticesOf(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : newest(store.list("notices"))) {
            String to = Json.str(n, "mobile");
            if (to == null || to.equals(u.mobile)) list.add(n);
        }
        return list;
    }

    /** page: the logged-in user's messages (MessageDataItem). */
    private Object notices(Req req) {
        User u = req.user();
        List<Object> rows = new ArrayList<>();
        for (JsonObject n : noticesOf(u)) rows.add(pick(n, "notice_id", "title", "picurl", "create_time"));
        return Json.page(rows, req.intParam("page", 1), perPage(req));
    }

    /** page: the article categories as tips (TipsItem); success is code 0 for this screen. */
    private Object tips(Req req) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : store.list("article_classes")) {
            rows.add(Json.obj("article_classify_id", Json.str(c, "id"), "title", Json.str(c, "title"), "avatar", Json.str(c, "avatar")));
        }
        return Reply.of(0, "成功", Json.page(rows, req.intParam("page", 1), perPage(req)).get("data"));
    }

    /** page, keyword: course videos, newest first; success is code 0 for these screens. */
    private Object courses(Req req) {
        String words = req.param("keyword", null);
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : newest(store.list("courses"))) {
            if (!has(c, words, "title", "describle")) continue;
            rows.add(pick(c, "video_id", "title", "describle", "create_time", "banner_file", "video_url"));
        }
        return Reply.of(0, "成功", Json.page(rows, req.intParam("page", 1), perPage(req)));
    }

    // --- store lists of the statistics and distribution-team screens -------------------------------

    /**
     * The stores a business_list/index list asks for: type (the business type of
     * PickViewLocalData.getBusinessData) and business_category_id filter when given; with lat and
     * lng the nearest come first.
     */
    static List<JsonObject> stores(Req req, Store store) {
        String type = req.param("type", null);
        String cate = req.param("business_category_id", null);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : store.list("stores")) {
            if (type != null && !type.equals(Json.str(s, "type"))) continue;
            if (cate != null && !cate.equals(Json.str(s, "business_category_id"))) continue;
            list.add(s);
        }
        double lat = parse(req.param("lat")), lng = parse(req.param("lng"));
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            list.sort(Comparator.comparingDouble(s -> km(lat, lng, parse(Json.str(s, "lat")), parse(Json.str(s, "lng")))));
        }
        return list;
    }

    static double parse(String v) {
        try {
            return v == null || v.trim().isEmpty() ? Double.NaN : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km (stores without coordinates last). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        if (Double.isNaN(lat2) || Double.isNaN(lng2)) return Double.MAX_VALUE;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // --- web pages -------------------------------------------------------------------------------------

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>"
                + (body == null ? "" : body) + "</body></html>");
    }

    private static Reply notFound(String what) {
        return Reply.raw(404, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + what + "</title></head><body><p>"
                        + what + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * info_id: a single page of the host's own pages (data.json "site_info" by host: the company's
     * site), else of the shop's "info" list (agreements, the shop's pages).
     */
    private Object infoPage(Req req) {
        List<JsonObject> pages = Json.objs(store.data.getAsJsonObject("site_info"), req.host);
        JsonObject i = pages.isEmpty() ? store.find("info", "info_id", req.param("info_id")) : null;
        for (JsonObject p : pages) if (p.get("info_id").getAsString().equals(req.param("info_id"))) i = p;
        return i == null ? notFound("页面不存在") : page(Json.str(i, "title"), Json.str(i, "content"));
    }

    /** id: a message of the centre as a page. */
    private Object noticePage(Req req) {
        JsonObject n = store.find("notices", "notice_id", req.param("id"));
        return n == null ? notFound("消息不存在")
                : page(Json.str(n, "title"), "<p>" + esc(Json.str(n, "create_time")) + "</p>" + Json.str(n, "content", ""));
    }

    /** knowledge_id: the intro of a knowledge video. */
    private Object knowledgePage(Req req) {
        JsonObject k = store.find("knowledge", "knowledge_id", req.param("knowledge_id"));
        return k == null ? notFound("页面不存在") : page(Json.str(k, "title"), Json.str(k, "intro"));
    }
}
