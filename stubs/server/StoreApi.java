// Stand-in for the shop's server: stores (business_list/index), taking coupons, favourite goods
// and stores, and the browsing history that the product page records.
//
// Per-user state (User.state), newest first, each entry a map:
//   "attention_goods"  {goods_attention_id, goods_id, create_time}
//   "attention_stores" {store_attention_id, store_id, create_time}
//   "record_goods"     {record_goods_id, goods_id, create_time} (one per goods)
//   "coupons"          {member_coupon_id, coupon_id, title, price, min_price, business_list_id,
//                       start_time, end_time, status (0 unused, 1 used)}; read by coupon/index and
//                       checkout, which set status 1 when a coupon is spent.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class StoreApi {
    private final Store store;
    private final Catalog catalog;

    StoreApi(ShopServer s) {
        store = s.store();
        catalog = s.catalog();
        s.route("business_list/index", this::storeIndex);
        s.route("coupon/get_coupon", this::takeCoupon);
        s.route("Goods/attention_goods", this::attention);
        s.route("goods/attention_goods_list", this::favouriteGoods);
        s.route("collect/store", this::favouriteStores);
        s.route("goods/attention_goods_cancel", this::cancelFavourites);
        s.route("Goods/record_goods_list", this::history);
        s.route("Goods/record_goods_cancel", this::cancelHistory);
        s.counter("attention_count", u -> goods(u).size());
        s.counter("record_goods_count", u -> records(u).size());
    }

    static List<Map<String, Object>> goods(User u) {
        return u.state("attention_goods", ArrayList::new);
    }

    static List<Map<String, Object>> stores(User u) {
        return u.state("attention_stores", ArrayList::new);
    }

    static List<Map<String, Object>> records(User u) {
        return u.state("record_goods", ArrayList::new);
    }

    static List<Map<String, Object>> coupons(User u) {
        return u.state("coupons", ArrayList::new);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> m : list) if (String.valueOf(m.get(field)).equals(value)) return m;
        return null;
    }

    /** The user's favourite entry of a goods, or null. */
    static Map<String, Object> favourite(User u, String goodsId) {
        return find(goods(u), "goods_id", goodsId);
    }

    /** Records a view of a goods: one entry per goods, moved to the top on each view. */
    static void record(Store store, User u, String goodsId) {
        List<Map<String, Object>> list = records(u);
        Map<String, Object> m = find(list, "goods_id", goodsId);
        if (m == null) {
            m = Json.obj("record_goods_id", String.valueOf(store.nextId("record_goods")), "goods_id", goodsId);
        } else {
            list.remove(m);
        }
        m.put("create_time", store.now());
        list.add(0, m);
    }

    // --- stores ---------------------------------------------------------------------------------

    /**
     * With business_list_id: the store (StoreIndexResult and StoreDetailResult fields: photos,
     * qualifications, hours, the categories of its goods, its coupons). Without: the stores as a
     * page (title keyword, page; type, business_category_id, lat/lng as ContentApi.stores reads them).
     */
    private Object storeIndex(Req req) {
        String id = req.param("business_list_id", null);
        if (id == null) {
            String words = req.param("title", null);
            List<Object> list = new ArrayList<>();
            for (JsonObject s : ContentApi.stores(req, store)) {
                if (words != null && !Json.str(s, "title", "").toLowerCase(Locale.ROOT).contains(words.toLowerCase(Locale.ROOT))) continue;
                list.add(Json.obj("business_list_id", Json.str(s, "id"), "title", Json.str(s, "title"), "picurl", Json.str(s, "logo"),
                        "address", GoodsApi.fullAddress(s), "create_time", Json.str(s, "create_time", "")));
            }
            return Json.page(list, req.intParam("page", 1), HomeApi.perPage(req, store));
        }
        JsonObject s = store.find("stores", "id", id);
        if (s == null) throw ApiError.fail("店铺不存在");
        // km from the position sent (lat/lng); none sent or a store without coordinates: ""
        double km = ContentApi.km(ContentApi.parse(req.param("lat")), ContentApi.parse(req.param("lng")),
                ContentApi.parse(Json.str(s, "lat")), ContentApi.parse(Json.str(s, "lng")));
        String hours = Json.str(s, "hours", "");
        String[] he = hours.split("-");
        // second-level categories holding the store's goods
        List<Object> types = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject g : catalog.goods()) {
            if (!id.equals(Json.str(g, "business_list_id"))) continue;
            JsonObject c = store.find("categories", "id", Json.str(g, "typeid"));
            while (c != null) {
                JsonObject parent = store.find("categories", "id", Json.str(c, "parentid"));
                if (parent == null || "0".equals(Json.str(parent, "parentid", "0"))) break;
                c = parent;
            }
            if (c != null && seen.add(Json.str(c, "id"))) {
                types.add(Json.obj("id", Json.str(c, "id"), "goods_type_id", Json.str(c, "id"), "title", Json.str(c, "title"),
                        "picurl", Json.str(c, "picurl"), "parentid", Json.str(c, "parentid")));
            }
        }
        List<Object> coupons = new ArrayList<>();
        for (JsonObject c : store.list("coupons")) {
            if (!id.equals(Json.str(c, "business_list_id"))) continue;
            coupons.add(Json.obj("coupon_id", Json.str(c, "coupon_id"), "title", Json.str(c, "title"),
                    "price", Json.str(c, "price"), "min_price", Json.str(c, "min_price")));
        }
        return Json.obj(
                "business_list_id", id, "title", Json.str(s, "title"), "logo", Json.str(s, "logo"),
                "picurl", Json.str(s, "picurl"), "active_picurl", Json.str(s, "picurl"), "intro", Json.str(s, "intro"),
                "content", Json.str(s, "intro"), "address", GoodsApi.fullAddress(s), "area", Json.str(s, "area"),
                "lng", Json.str(s, "lng"), "lat", Json.str(s, "lat"), "hours", hours,
                "morning", he.length > 0 ? he[0] : "", "evening", he.length > 1 ? he[1] : "",
                "pic_arr", Json.strs(s, "pic_arr"), "store_pic_arr", Json.strs(s, "store_pic_arr"),
                "status", "1", "create_time", Json.str(s, "create_time", ""),
                "distance", Double.isNaN(km) || km == Double.MAX_VALUE ? "" : String.format(Locale.ROOT, "%.2f", km),
                "goods_type", types, "coupon", coupons);
    }

    /** coupon_id: the user takes a coupon once; valid from today for its days. */
    private Object takeCoupon(Req req) {
        User u = req.user();
        String id = req.need("coupon_id", "优惠券不存在");
        JsonObject c = store.find("coupons", "coupon_id", id);
        if (c == null) throw ApiError.fail("优惠券不存在");
        if (find(coupons(u), "coupon_id", id) != null) throw ApiError.fail("您已领取过该优惠券");
        String mine = String.valueOf(store.nextId("member_coupon"));
        coupons(u).add(0, Json.obj("member_coupon_id", mine, "coupon_id", id, "title", Json.str(c, "title"),
                "price", Json.str(c, "price"), "min_price", Json.str(c, "min_price"),
                "business_list_id", Json.str(c, "business_list_id", "0"),
                "start_time", store.today() + " 00:00:00",
                "end_time", store.today().plusDays(Math.max(1, Json.num(c, "days"))) + " 23:59:59",
                "status", 0));
        return Reply.ok(Json.obj("member_coupon_id", mine), "领取成功");
    }

    // --- favourites -------------------------------------------------------------------------------

    /**
     * goods_id or store_id, type (1 goods, 2 store), cancel (1 favourite, 0 cancel; a cancel may
     * list ids, "2,3", as the favourites screen's bulk delete of stores sends): favouriting twice
     * or cancelling what is not a favourite is refused.
     */
    private Object attention(Req req) {
        User u = req.user();
        boolean add = req.intParam("cancel", 0) == 1;
        boolean isStore = req.intParam("type", 1) == 2;
        String id = isStore ? req.need("store_id", "店铺不存在") : req.need("goods_id", "商品不存在");
        if (add && (isStore ? store.find("stores", "id", id) == null : catalog.goods(id) == null)) {
            throw ApiError.fail(isStore ? "店铺不存在" : "商品不存在");
        }
        List<Map<String, Object>> list = isStore ? stores(u) : goods(u);
        Map<String, Object> m = find(list, isStore ? "store_id" : "goods_id", id);
        if (add) {
            if (m != null) throw ApiError.fail(isStore ? "已收藏该店铺" : "已收藏该商品");
            String key = isStore ? "store_attention_id" : "goods_attention_id";
            list.add(0, Json.obj(key, String.valueOf(store.nextId(key)), isStore ? "store_id" : "goods_id", id, "create_time", store.now()));
            return Reply.msg("收藏成功");
        }
        if (removeIds(list, isStore ? "store_id" : "goods_id", id) == 0) throw ApiError.fail(isStore ? "未收藏该店铺" : "未收藏该商品");
        return Reply.msg("已取消收藏");
    }

    /** A goods row of the favourites or history (MyCollectItem). */
    private Map<String, Object> goodsRow(String goodsId) {
        JsonObject g = catalog.goods(goodsId);
        if (g == null) return null;
        JsonObject s = store.find("stores", "id", Json.str(g, "business_list_id"));
        List<String> specs = new ArrayList<>();
        for (JsonObject sku : catalog.skus(g)) specs.add(Json.str(sku, "title"));
        return Json.obj("goods_id", goodsId, "title", Json.str(g, "title"), "picurl", Json.str(g, "picurl"),
                "attr", String.join("/", specs), "saleprice", Json.money(Json.dbl(g, "saleprice")),
                "marketprice", Json.money(Json.dbl(g, "marketprice")),
                "store_id", Json.str(g, "business_list_id"), "store_name", Json.str(s, "title"), "itemType", 1);
    }

    private Object favouriteGoods(Req req) {
        User u = req.user();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : goods(u)) {
            Map<String, Object> row = goodsRow(String.valueOf(f.get("goods_id")));
            if (row == null) continue;
            row.put("goods_attention_id", f.get("goods_attention_id"));
            rows.add(row);
        }
        return Json.page(rows, req.intParam("page", 1), HomeApi.perPage(req, store));
    }

    private Object favouriteStores(Req req) {
        User u = req.user();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : stores(u)) {
            JsonObject s = store.find("stores", "id", String.valueOf(f.get("store_id")));
            if (s == null) continue;
            rows.add(Json.obj("store_id", Json.str(s, "id"), "store_name", Json.str(s, "title"), "logo", Json.str(s, "logo"),
                    "full_address", GoodsApi.fullAddress(s), "store_attention_id", f.get("store_attention_id"), "itemType", 2));
        }
        return Json.page(rows, req.intParam("page", 1), HomeApi.perPage(req, store));
    }

    /** Removes the user's entries whose ids are listed (comma separated); none of them: refused. */
    private static int removeIds(List<Map<String, Object>> list, String field, String ids) {
        Set<String> wanted = new HashSet<>();
        for (String s : ids.split(",")) if (!s.trim().isEmpty()) wanted.add(s.trim());
        int before = list.size();
        list.removeIf(m -> wanted.contains(String.valueOf(m.get(field))));
        return before - list.size();
    }

    /** goods_attention_ids "3,7". */
    private Object cancelFavourites(Req req) {
        User u = req.user();
        String ids = req.need("goods_attention_ids", "请选择收藏的内容");
        if (removeIds(goods(u), "goods_attention_id", ids) == 0) throw ApiError.fail("收藏不存在");
        return Reply.msg("已取消收藏");
    }

    // --- history ------------------------------------------------------------------------------------

    /** page, title (keyword): the viewed goods, last viewed first. */
    private Object history(Req req) {
        User u = req.user();
        String words = req.param("title", null);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : records(u)) {
            Map<String, Object> row = goodsRow(String.valueOf(r.get("goods_id")));
            if (row == null) continue;
            if (words != null && !String.valueOf(row.get("title")).contains(words)) continue;
            row.put("record_goods_id", r.get("record_goods_id"));
            row.put("create_time", r.get("create_time"));
            rows.add(row);
        }
        return Json.page(rows, req.intParam("page", 1), HomeApi.perPage(req, store));
    }

    /** record_goods_ids "3,7". */
    private Object cancelHistory(Req req) {
        User u = req.user();
        String ids = req.need("record_goods_ids", "请选择浏览的内容");
        if (removeIds(records(u), "record_goods_id", ids) == 0) throw ApiError.fail("浏览记录不存在");
        return Reply.msg("删除成功");
    }
}
