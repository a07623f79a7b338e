// Stand-in for the shop's server: the goods catalogue and the product page. Detail of the four
// goods kinds (normal, limited-time, group-buy, special price), attributes and SKUs, add to cart,
// reviews, categories, brands, the product-line catalogue (drug/..., goods/index, area/tree),
// the limited-time zone, special-price list, group invitations and search helpers.
package server;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class GoodsApi {
    private final Store store;
    private final Catalog catalog;

    GoodsApi(ShopServer s) {
        store = s.store();
        catalog = s.catalog();
        s.route("Goods/goods_detail", req -> detail(req, "1"));
        s.route("limit_activity/detail", req -> detail(req, "2"));
        s.route("pink_activity/detail", req -> detail(req, "3"));
        s.route("special_activity/detail", req -> detail(req, "4"));
        s.route("Goods/get_attr", this::getAttr);
        s.route("Goods/get_attr_goods", this::getAttrGoods);
        s.route("shopping_cart/add_cart", this::addCart);
        s.route("goods_evaluate/get_gappraise", this::reviews);
        s.route("goods/goodstype", this::goodsType);
        s.route("goods/xc_goodstype", this::labelTypes);
        s.route("Brand/detail", this::brand);
        s.route("goods/index", this::lineGoods);
        s.route("drug/info", this::lineInfo);
        s.route("drug/brand", this::lineBrands);
        s.route("drug/factory", this::lineFactories);
        s.route("area/tree", req -> origins());
        s.route("limit_activity/index", this::limitIndex);
        s.route("special_activity/index", this::specialList);
        s.route("Pink/toinviteweb_info", this::inviteInfo);
        s.route("Search/index", req -> hotWords());
        s.route("search_image/index", this::searchImage);
    }

    // --- product page ------------------------------------------------------------------------

    /**
     * GoodsDetailResult for a goods (kind 1: goods_id), a limited-time offer (2: limit_id,
     * limit_interval_id), a group-buy (3: pink_id) or a special price (4: special_id). Prices are
     * always sent; the screen hides them by login and verification. A logged-in viewer's browsing
     * is recorded for the history list.
     */
    private Object detail(Req req, String kind) {
        JsonObject act = null;
        String goodsId;
        switch (kind) {
            case "2":
                act = store.find("limit_activity", "limit_id", req.need("limit_id", "活动不存在"));
                String iv = req.param("limit_interval_id", null);
                if (act == null || (iv != null && !"0".equals(iv) && !iv.equals(Json.str(act, "limit_interval_id")))) {
                    throw ApiError.fail("活动不存在");
                }
                if (status(store.find("limit_intervals", "limit_interval_id", Json.str(act, "limit_interval_id"))) == 0) {
                    throw ApiError.fail("限时抢购已结束");
                }
                goodsId = Json.str(act, "goods_id");
                break;
            case "3":
                act = store.find("pink_activity", "pink_id", req.need("pink_id", "拼团活动不存在"));
                if (act == null) throw ApiError.fail("拼团活动不存在");
                goodsId = Json.str(act, "goods_id");
                break;
            case "4":
                act = store.find("special_activity", "special_id", req.need("special_id", "特价活动不存在"));
                if (act == null) throw ApiError.fail("特价活动不存在");
                goodsId = Json.str(act, "goods_id");
                break;
            default:
                goodsId = req.need("goods_id", "商品不存在");
        }
        JsonObject g = catalog.goods(goodsId);
        if (g == null || Json.num(g, "status") != 1) throw ApiError.fail("商品不存在或已下架");
        User u = req.userOrNull();
        if (u != null) StoreApi.record(store, u, goodsId);

        double sale = Json.dbl(g, "saleprice");
        double market = Json.dbl(g, "marketprice");
        boolean subsidy = Json.num(g, "is_subsidy") == 1;
        List<Object> pics = new ArrayList<>();
        for (String pic : Json.strs(g, "picarr")) pics.add(Json.obj("thumb", pic));
        JsonObject shop = store.find("stores", "id", Json.str(g, "business_list_id"));
        JsonObject line = store.find("drugs", "id", Json.str(g, "drug_id"));
        Map<String, Object> m = Json.obj(
                "goods_id", goodsId,
                "business_list_id", Json.str(g, "business_list_id"),
                "brand_id", Json.str(g, "brand_id"),
                "typeid", "2".equals(kind) ? Json.str(act, "limit_interval_id") : Json.str(g, "typeid"),
                "title", Json.str(g, "title"),
                "content", Json.str(g, "content"),
                "picurl", Json.str(g, "picurl"),
                "picarr", pics,
                "video", Json.str(g, "video", ""),
                "saleprice", Json.money(sale),
                "marketprice", Json.money(market),
                "is_subsidy", subsidy ? 1 : 2,
                "btprice", Json.money(subsidy ? Math.max(0, market - sale) : 0),
                "sales", String.valueOf(Json.num(g, "sales")),
                "insured_days", Json.str(g, "insured_days", Json.str(store.config(), "insured_days", "7")),
                "express_show_price", Json.money(Json.dbl(g, "freight")),
                "activity_info", Json.str(g, "activity_info", ""),
                "goods_param", params(g),
                "rank_info", rank(g),
                "is_attention", u != null && StoreApi.favourite(u, goodsId) != null ? 1 : 0,
                "show_homenum", "0",
                "toInviteWeb", req.url("share/goods.html?goods_id=" + goodsId),
                "goods", Json.obj("id", goodsId, "price", Json.money(sale), "stock", String.valueOf(catalog.stock(g)),
                        "mini_buy_num", String.valueOf(minimum(g)), "expire_date", Json.str(g, "expire_date", ""),
                        "express_money", Json.money(Json.dbl(g, "freight")), "express_type", Json.dbl(g, "freight") > 0 ? "2" : "1",
                        "is_freight", 0, "send_after_order", "0"),
                "store", shop == null ? null : Json.obj("id", Json.str(shop, "id"), "store_name", Json.str(shop, "title"),
                        "logo", Json.str(shop, "logo"), "address", Json.str(shop, "address"), "full_address", fullAddress(shop)),
                "drug", line == null ? null : Json.obj("id", Json.str(line, "id"), "title", Json.str(line, "title"),
                        "tym", Json.str(line, "tym"), "gyzz", Json.str(line, "gyzz"), "cj", Json.str(line, "cj"),
                        "intro", Json.str(line, "intro"), "cover_url", Json.str(line, "cover_url")));
        List<JsonObject> reviews = catalog.reviews(goodsId);
        if (!reviews.isEmpty()) {
            int good = 0;
            JsonObject best = reviews.get(0);
            for (JsonObject r : reviews) {
                if (Json.num(r, "grade") >= 4) good++;
                int c = Integer.compare(Json.num(r, "grade"), Json.num(best, "grade"));
                if (c > 0 || (c == 0 && Json.str(r, "create_time", "").compareTo(Json.str(best, "create_time", "")) > 0)) best = r;
            }
            m.put("evaluate_count", String.valueOf(Math.round(good * 100.0 / reviews.size())));
            m.put("evaluate_content", review(best));
        }
        switch (kind) {
            case "2": {
                m.put("time_limit_price", Json.money(Json.dbl(act, "time_limit_price")));
                JsonObject interval = store.find("limit_intervals", "limit_interval_id", Json.str(act, "limit_interval_id"));
                m.put("end_time_sec", String.valueOf(status(interval) == 1 ? secondsToEnd(interval) : 0));
                break;
            }
            case "3": {
                m.put("time_pink_price", Json.money(Json.dbl(act, "time_pink_price")));
                List<JsonObject> open = openGroups(act);
                List<Object> heads = new ArrayList<>();
                List<Object> leaders = new ArrayList<>();
                for (JsonObject grp : open) {
                    if (heads.size() < 5) heads.add(Json.obj("header", Json.str(grp, "header", "")));
                    leaders.add(Json.obj("pink_id", Json.str(grp, "k_id"), "nick_name", Json.str(grp, "nick_name"),
                            "header", Json.str(grp, "header", ""),
                            "other_num", String.valueOf(Json.num(act, "pink_num") - Json.arr(grp, "members").size()),
                            "stop_time", String.valueOf(secondsTo(Json.str(grp, "end_time")))));
                }
                m.put("now_pink_count", String.valueOf(open.size()));
                m.put("done_pink_count", String.valueOf(Json.num(act, "done_pink_count")));
                m.put("now_pink_header", heads);
                m.put("tuanzhang_pink", leaders);
                break;
            }
            case "4":
                m.put("time_special_price", Json.money(Json.dbl(act, "time_special_price")));
                break;
            default:
        }
        return m;
    }

    /** Parameters shown under the title: brand, category and each attribute's values. */
    private List<Object> params(JsonObject g) {
        List<Object> list = new ArrayList<>();
        JsonObject b = store.find("brands", "id", Json.str(g, "brand_id"));
        if (b != null) list.add(Json.obj("title", "品牌", "val", Json.str(b, "title")));
        JsonObject c = store.find("categories", "id", Json.str(g, "typeid"));
        if (c != null) list.add(Json.obj("title", "分类", "val", Json.str(c, "title")));
        for (JsonObject a : Json.objs(g, "attr")) {
            List<String> values = new ArrayList<>();
            for (JsonObject v : Json.objs(a, "attr_value")) values.add(Json.str(v, "title"));
            list.add(Json.obj("title", Json.str(a, "title"), "val", String.join("/", values)));
        }
        return list;
    }

    /** "洗衣机热销榜第2名": place by sales among the goods of the same second-level category. */
    private String rank(JsonObject g) {
        JsonObject c = store.find("categories", "id", Json.str(g, "typeid"));
        if (c == null) return "";
        JsonObject parent = store.find("categories", "id", Json.str(c, "parentid"));
        if (parent != null && !"0".equals(Json.str(parent, "parentid", "0"))) c = parent;
        String cid = Json.str(c, "id");
        int place = 1;
        for (JsonObject o : catalog.goods()) {
            if (o != g && catalog.inCategory(Json.str(o, "typeid"), cid) && Json.num(o, "sales") > Json.num(g, "sales")) place++;
        }
        return Json.str(c, "title") + "热销榜第" + place + "名";
    }

    static int minimum(JsonObject g) {
        return Math.max(1, Json.num(g, "mini_buy_num"));
    }

    static String fullAddress(JsonObject shop) {
        return Json.str(shop, "province", "") + Json.str(shop, "city", "") + Json.str(shop, "area", "") + Json.str(shop, "address", "");
    }

    /** A review as CommentItem reads it. */
    private static Map<String, Object> review(JsonObject r) {
        return Json.obj("goods_evaluate_id", Json.str(r, "goods_evaluate_id"), "nick_name", Json.str(r, "nick_name"),
                "header", Json.str(r, "header", ""), "grade", Json.num(r, "grade"), "content", Json.str(r, "content"),
                "attr", Json.str(r, "attr", ""), "picarr", Json.strs(r, "picarr"), "create_time", Json.str(r, "create_time"));
    }

    // --- attributes, SKUs, cart ----------------------------------------------------------------

    /**
     * Attribute groups of a goods (GoodsAttrItemParentData: title, type 2 single choice, attrs of
     * {id, attr_title, attr_img}) and its SKUs. A goods without attributes offers its SKUs as
     * one group "规格".
     */
    private Object getAttr(Req req) {
        JsonObject g = onSale(req.need("goods_id", "商品不存在"));
        List<Object> groups = new ArrayList<>();
        for (JsonObject a : Json.objs(g, "attr")) {
            List<Object> values = new ArrayList<>();
            for (JsonObject v : Json.objs(a, "attr_value")) {
                values.add(Json.obj("id", Json.str(v, "attr_value_id"), "attr_title", Json.str(v, "title"), "attr_img", Json.str(g, "picurl")));
            }
            groups.add(Json.obj("title", Json.str(a, "title"), "type", 2, "attrs", values));
        }
        if (groups.isEmpty()) {
            List<Object> values = new ArrayList<>();
            for (JsonObject sku : catalog.skus(g)) {
                values.add(Json.obj("id", Json.str(sku, "goods_attr_id"), "attr_title", Json.str(sku, "title"), "attr_img", Json.str(g, "picurl")));
            }
            groups.add(Json.obj("title", "规格", "type", 2, "attrs", values));
        }
        JsonObject pink = store.find("pink_activity", "goods_id", Json.str(g, "id"));
        List<Object> skus = new ArrayList<>();
        for (JsonObject sku : catalog.skus(g)) {
            skus.add(Json.obj("goods_attr_id", Json.str(sku, "goods_attr_id"), "goods_id", Json.str(g, "id"),
                    "title", Json.str(sku, "title"), "attr_detail", Json.str(sku, "title"),
                    "price", Json.money(catalog.price(g, sku)),
                    "pink_price", pink == null ? null : Json.money(catalog.activityPrice(g, sku, Json.dbl(pink, "time_pink_price"))),
                    "homenum", String.valueOf(Json.num(sku, "homenum")), "pink_homenum", pink == null ? null : String.valueOf(Json.num(sku, "homenum")),
                    "picurl_attr", Json.str(g, "picurl")));
        }
        return Json.obj("attr", groups, "goods_attr", skus);
    }

    /**
     * The SKU of the chosen values: attr_detail "颜色:白色__容量:8公斤" (the dialog's form) or
     * "白色,8公斤"; answers its prices per kind (sale, running limited-time, group-buy, special)
     * and stock.
     */
    private Object getAttrGoods(Req req) {
        JsonObject g = onSale(req.need("goods_id", "商品不存在"));
        JsonObject sku = skuOf(g, req.need("attr_detail", "请选择属性"));
        if (sku == null) throw ApiError.fail("该规格暂无商品");
        String id = Json.str(g, "id");
        JsonObject limit = catalog.limitOf(id);
        JsonObject special = catalog.specialOf(id);
        JsonObject pink = store.find("pink_activity", "goods_id", id);
        int stock = Json.num(sku, "homenum");
        return Json.obj("goods_attr_id", Json.str(sku, "goods_attr_id"),
                "saleprice", Json.money(catalog.price(g, sku)),
                "marketprice", Json.money(sku != null && Json.str(sku, "marketprice") != null ? Json.dbl(sku, "marketprice") : Json.dbl(g, "marketprice")),
                "homenum", String.valueOf(stock),
                "limit_price", limit == null ? null : Json.money(catalog.activityPrice(g, sku, Json.dbl(limit, "time_limit_price"))),
                "limit_homenum", limit == null ? null : String.valueOf(Math.min(stock, Json.num(limit, "limit_homenum"))),
                "special_price", special == null ? null : Json.money(catalog.activityPrice(g, sku, Json.dbl(special, "time_special_price"))),
                "special_homenum", special == null ? null : String.valueOf(stock),
                "pink_price", pink == null ? null : Json.money(catalog.activityPrice(g, sku, Json.dbl(pink, "time_pink_price"))),
                "pink_homenum", pink == null ? null : String.valueOf(stock));
    }

    static JsonObject skuOf(Catalog catalog, JsonObject g, String detail) {
        Set<String> chosen = new LinkedHashSet<>();
        for (String part : detail.split("__|,|，")) {
            String p = part.trim();
            int i = Math.max(p.lastIndexOf(':'), p.lastIndexOf('：'));
            if (i >= 0) p = p.substring(i + 1).trim();
            if (!p.isEmpty()) chosen.add(p);
        }
        List<JsonObject> groups = Json.objs(g, "attr");
        if (groups.isEmpty()) {
            for (JsonObject sku : catalog.skus(g)) if (chosen.contains(Json.str(sku, "title"))) return sku;
            return null;
        }
        Set<String> ids = new HashSet<>();
        for (JsonObject a : groups) {
            for (JsonObject v : Json.objs(a, "attr_value")) {
                if (chosen.contains(Json.str(v, "title"))) {
                    ids.add(Json.str(v, "attr_value_id"));
                    break;
                }
            }
        }
        if (ids.size() != groups.size()) return null;
        for (JsonObject sku : catalog.skus(g)) {
            if (new HashSet<>(List.of(Json.str(sku, "attr_value_id", "").split(","))).equals(ids)) return sku;
        }
        return null;
    }

    private JsonObject skuOf(JsonObject g, String detail) {
        return skuOf(catalog, g, detail);
    }

    private JsonObject onSale(String goodsId) {
        JsonObject g = catalog.goods(goodsId);
        if (g == null || Json.num(g, "status") != 1) throw ApiError.fail("商品不存在或已下架");
        return g;
    }

    /**
     * from, goods_id, attr_id (SKU), number, attr_detail, price, attr: adds to the user's cart
     * (the same SKU adds up on its line). The line may not exceed the SKU's stock and must reach
     * the goods' minimum quantity. The price is the catalogue's, read when the cart is listed.
     */
    private Object addCart(Req req) {
        User u = req.user();
        JsonObject g = onSale(req.need("goods_id", "商品不存在"));
        String attrId = req.param("attr_id", null);
        JsonObject sku = attrId == null ? null : catalog.sku(g, attrId);
        if (sku == null) throw ApiError.fail("请选择属性");
        int number = req.intParam("number", 0);
        if (number < 1) throw ApiError.fail("请选择购买数量");
        CartLine line = null;
        for (CartLine l : u.cart) if (l.goodsId.equals(Json.str(g, "id")) && attrId.equals(l.attrId)) line = l;
        int total = number + (line == null ? 0 : line.number);
        int min = minimum(g);
        if (total < min) throw ApiError.fail("该商品" + min + "件起购");
        if (total > Json.num(sku, "homenum")) throw ApiError.fail("库存不足");
        if (line != null) {
            line.number = total;
        } else {
            u.cart.add(0, new CartLine(store.nextId("cart"), Json.str(g, "id"), attrId, Json.str(sku, "title"), number));
        }
        return Reply.msg("加入购物车成功");
    }

    // --- reviews ----------------------------------------------------------------------------------

    /**
     * goods_id, type (1 all, 2 newest first, 3 good 4-5 stars, 4 medium 3, 5 bad 1-2), is_img (1
     * with pictures only), page: CommentListResult with the good and bad counts.
     */
    private Object reviews(Req req) {
        String goodsId = req.need("goods_id", "商品不存在");
        if (catalog.goods(goodsId) == null) throw ApiError.fail("商品不存在");
        List<JsonObject> all = catalog.reviews(goodsId);
        int good = 0, bad = 0;
        for (JsonObject r : all) {
            int grade = Json.num(r, "grade");
            if (grade >= 4) good++;
            if (grade <= 2) bad++;
        }
        String type = req.param("type", "1");
        boolean withPics = "1".equals(req.param("is_img"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : all) {
            int grade = Json.num(r, "grade");
            if ("3".equals(type) && grade < 4) continue;
            if ("4".equals(type) && grade != 3) continue;
            if ("5".equals(type) && grade > 2) continue;
            if (withPics && Json.arr(r, "picarr").size() == 0) continue;
            list.add(r);
        }
        if ("2".equals(type)) list.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "create_time", "")).reversed());
        List<Object> items = new ArrayList<>();
        for (JsonObject r : list) items.add(review(r));
        Map<String, Object> page = Json.page(items, req.intParam("page", 1), HomeApi.perPage(req, store));
        page.put("good", String.valueOf(good));
        page.put("bad", String.valueOf(bad));
        return page;
    }

    // --- categories and brands ----------------------------------------------------------------------

    private Map<String, Object> category(JsonObject c, List<Object> children) {
        String id = Json.str(c, "id");
        return Json.obj("id", id, "goods_type_id", id, "title", Json.str(c, "title"), "picurl", Json.str(c, "picurl"),
                "parentid", Json.str(c, "parentid", "0"), "children", children);
    }

    /** The category tree below parent; with only, just the categories holding one of those goods. */
    private List<Object> tree(String parent, List<JsonObject> only) {
        List<Object> list = new ArrayList<>();
        for (JsonObject c : store.list("categories")) {
            if (!parent.equals(Json.str(c, "parentid", "0"))) continue;
            if (only != null && !holds(Json.str(c, "id"), only)) continue;
            list.add(category(c, tree(Json.str(c, "id"), only)));
        }
        return list;
    }

    private boolean holds(String categoryId, List<JsonObject> goods) {
        for (JsonObject g : goods) if (catalog.inCategory(Json.str(g, "typeid"), categoryId)) return true;
        return false;
    }

    /**
     * The category tree (ClassifyItem with children). With business_list_id: one entry for the
     * store whose children are the categories of the store's goods.
     */
    private Object goodsType(Req req) {
        String shopId = req.param("business_list_id", null);
        if (shopId == null || "0".equals(shopId)) return tree("0", null);
        JsonObject shop = store.find("stores", "id", shopId);
        if (shop == null) throw ApiError.fail("店铺不存在");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : catalog.goods()) if (shopId.equals(Json.str(g, "business_list_id"))) goods.add(g);
        return List.of(Json.obj("id", "0", "goods_type_id", "0", "title", Json.str(shop, "title"), "parentid", "0",
                "children", tree("0", goods)));
    }

    /** label: the second-level categories that hold goods of that home label. */
    private Object labelTypes(Req req) {
        String label = req.param("label", null);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : catalog.goods()) if (label == null || Json.strs(g, "label").contains(label)) goods.add(g);
        List<Object> list = new ArrayList<>();
        for (JsonObject top : catalog.topCategories()) {
            for (JsonObject c : store.list("categories")) {
                if (Json.str(top, "id").equals(Json.str(c, "parentid")) && holds(Json.str(c, "id"), goods)) {
                    list.add(category(c, null));
                }
            }
        }
        return list;
    }

    private Object brand(Req req) {
        JsonObject b = store.find("brands", "id", req.need("brand_id", "品牌不存在"));
        if (b == null) throw ApiError.fail("品牌不存在");
        return Json.obj("id", Json.str(b, "id"), "title", Json.str(b, "title"), "picurl", Json.str(b, "picurl"));
    }

    // --- product lines ----------------------------------------------------------------------------

    /**
     * Goods of a product line: drug_id, area_id (origin), expire_month (at least that many months
     * of shelf life left; goods without expiry pass), store_id, sort (1 price up, 2 price down, 3
     * sales up, 4 sales down), page; the page's items under "list".
     */
    private Object lineGoods(Req req) {
        String line = req.param("drug_id", null);
        String area = req.param("area_id", null);
        String shop = req.param("store_id", null);
        int months = req.intParam("expire_month", 0);
        LocalDate until = store.today().plusMonths(months);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : catalog.goods()) {
            if (line != null && !line.equals(Json.str(g, "drug_id"))) continue;
            if (area != null && !area.equals(Json.str(g, "area_id"))) continue;
            if (shop != null && !shop.equals(Json.str(g, "business_list_id"))) continue;
            String exp = Json.str(g, "expire_date", "");
            if (months > 0 && !exp.isEmpty() && LocalDate.parse(exp).isBefore(until)) continue;
            list.add(g);
        }
        switch (req.intParam("sort", 0)) {
            case 1:
                list.sort(Comparator.comparingDouble(g -> Json.dbl(g, "saleprice")));
                break;
            case 2:
                list.sort(Comparator.comparingDouble((JsonObject g) -> Json.dbl(g, "saleprice")).reversed());
                break;
            case 3:
                list.sort(Comparator.comparingInt(g -> Json.num(g, "sales")));
                break;
            case 4:
                list.sort(Comparator.comparingInt((JsonObject g) -> Json.num(g, "sales")).reversed());
                break;
            default:
        }
        List<Object> items = new ArrayList<>();
        for (JsonObject g : list) {
            JsonObject b = store.find("brands", "id", Json.str(g, "brand_id"));
            List<String> specs = new ArrayList<>();
            for (JsonObject sku : catalog.skus(g)) specs.add(Json.str(sku, "title"));
            double freight = Json.dbl(g, "freight");
            items.add(Json.obj("goods_id", Json.str(g, "id"), "title", Json.str(g, "title"), "attr", String.join("/", specs),
                    "brand_title", Json.str(b, "title"), "cover_url", Json.str(g, "picurl"),
                    "price", Json.money(Json.dbl(g, "saleprice")), "sale_num", String.valueOf(Json.num(g, "sales")),
                    "stock", String.valueOf(catalog.stock(g)), "mini_buy_num", String.valueOf(minimum(g)),
                    "is_freight", freight > 0 ? 1 : 0, "express_type", freight > 0 ? "2" : "1", "express_money", Json.money(freight),
                    "send_after_order", "24", "expire_date", Json.str(g, "expire_date", ""), "type", 1));
        }
        return Json.page(items, req.intParam("page", 1), HomeApi.perPage(req, store), "list");
    }

    /** drug_id: the product line's header (DrugInfoResult), with its lowest price and sales. */
    private Object lineInfo(Req req) {
        JsonObject d = store.find("drugs", "id", req.need("drug_id", "商品不存在"));
        if (d == null) throw ApiError.fail("商品不存在");
        double min = -1;
        int sales = 0;
        for (JsonObject g : catalog.goods()) {
            if (!Json.str(d, "id").equals(Json.str(g, "drug_id"))) continue;
            double p = Json.dbl(g, "saleprice");
            if (min < 0 || p < min) min = p;
            sales += Json.num(g, "sales");
        }
        return Json.obj("id", Json.str(d, "id"), "status", "1", "category_id", Json.str(d, "category_id"),
                "brand_id", Json.str(d, "brand_id"), "type", "1", "title", Json.str(d, "title"), "tym", Json.str(d, "tym"),
                "gyzz", Json.str(d, "gyzz"), "cj", Json.str(d, "cj"), "cover_url", Json.str(d, "cover_url"),
                "intro", Json.str(d, "intro"), "content", Json.str(d, "content"), "min_price", Json.money(Math.max(0, min)),
                "goods_sale_num", String.valueOf(sales), "sale_num", String.valueOf(sales));
    }

    /** Brands that have goods on sale, as {id, title} under "list"; recommend: only flagged brands. */
    private Object lineBrands(Req req) {
        boolean recommended = req.param("recommend", null) != null;
        List<Object> list = new ArrayList<>();
        for (JsonObject b : store.list("brands")) {
            if (recommended && Json.num(b, "recommend") != 1) continue;
            boolean has = false;
            for (JsonObject g : catalog.goods()) has |= Json.str(b, "id").equals(Json.str(g, "brand_id"));
            if (has) list.add(Json.obj("id", Json.str(b, "id"), "title", Json.str(b, "title")));
        }
        return Json.page(list, req.intParam("page", 1), Math.max(list.size(), 1), "list");
    }

    /** The makers of the product lines, once each, under "list". */
    private Object lineFactories(Req req) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject d : store.list("drugs")) if (Json.str(d, "cj") != null) names.add(Json.str(d, "cj"));
        return Json.page(new ArrayList<>(names), req.intParam("page", 1), Math.max(names.size(), 1), "list");
    }

    private Object origins() {
        List<Object> list = new ArrayList<>();
        for (JsonObject o : store.list("origins")) list.add(Json.obj("id", Json.str(o, "id"), "name", Json.str(o, "name")));
        return list;
    }

    // --- limited-time zone, special prices, group invitations ---------------------------------------

    /** 0 ended, 1 running, 2 not yet started (today's clock). */
    private int status(JsonObject interval) {
        if (interval == null) return 0;
        LocalTime now = LocalTime.now(store.clock);
        LocalTime from = LocalTime.parse(Json.str(interval, "start_time"));
        String end = Json.str(interval, "end_time");
        if (now.isBefore(from)) return 2;
        return "24:00".equals(end) || now.isBefore(LocalTime.parse(end)) ? 1 : 0;
    }

    private long secondsToEnd(JsonObject interval) {
        LocalDateTime now = LocalDateTime.now(store.clock);
        String end = Json.str(interval, "end_time");
        LocalDateTime at = "24:00".equals(end) ? now.toLocalDate().plusDays(1).atStartOfDay() : now.toLocalDate().atTime(LocalTime.parse(end));
        return Math.max(0, Duration.between(now, at).getSeconds());
    }

    private long secondsTo(String time) {
        if (time == null) return 0;
        return Math.max(0, Duration.between(LocalDateTime.now(store.clock), LocalDateTime.parse(time, Store.TIME)).getSeconds());
    }

    /**
     * limit_interval_id (empty: the first slot listed), page: today's slots with their status, the
     * running slot and seconds to its end, and the offers of the asked slot (ms_goods). The screen
     * takes its first tab for the running slot: running first, then those to come, ended ones last.
     */
    private Object limitIndex(Req req) {
        List<Object> slots = new ArrayList<>();
        JsonObject running = null;
        List<JsonObject> intervals = store.list("limit_intervals");
        intervals.sort(Comparator.comparingInt(i -> (status(i) + 2) % 3));
        for (JsonObject i : intervals) {
            int st = status(i);
            if (st == 1) running = i;
            slots.add(Json.obj("limit_interval_id", Json.str(i, "limit_interval_id"), "interval_name", Json.str(i, "title"),
                    "start_time", Json.str(i, "start_time"), "end_time", Json.str(i, "end_time"), "status", st));
        }
        String asked = req.param("limit_interval_id", null);
        if (asked == null || "0".equals(asked)) {
            asked = intervals.isEmpty() ? "" : Json.str(intervals.get(0), "limit_interval_id");
        }
        List<Object> items = new ArrayList<>();
        for (JsonObject l : store.list("limit_activity")) {
            if (!asked.equals(Json.str(l, "limit_interval_id"))) continue;
            JsonObject g = catalog.goods(Json.str(l, "goods_id"));
            if (g == null || Json.num(g, "status") != 1) continue;
            Map<String, Object> m = catalog.listItem(g);
            m.put("type", 2);
            m.put("limit_id", Json.str(l, "limit_id"));
            m.put("limit_interval_id", Json.str(l, "limit_interval_id"));
            m.put("time_limit_price", Json.money(Json.dbl(l, "time_limit_price")));
            m.put("limit_homenum", String.valueOf(Json.num(l, "limit_homenum")));
            items.add(m);
        }
        return Json.obj("limit_interval", slots,
                "limit_interval_id", running == null ? null : Json.str(running, "limit_interval_id"),
                "limit_interval_status", running == null ? 2 : 1,
                "end_time", running == null ? null : Json.str(running, "end_time"),
                "end_time_sec", running == null ? 0 : secondsToEnd(running),
                "ms_goods", Json.page(items, req.intParam("page", 1), HomeApi.perPage(req, store)));
    }

    /** Special-price goods (GoodListResult), saleprice being the special price; search_title, page. */
    private Object specialList(Req req) {
        String words = req.param("search_title", null);
        List<Object> items = new ArrayList<>();
        for (JsonObject sp : store.list("special_activity")) {
            JsonObject g = catalog.goods(Json.str(sp, "goods_id"));
            if (g == null || Json.num(g, "status") != 1) continue;
            if (words != null && !Json.str(g, "title", "").toLowerCase(Locale.ROOT).contains(words.trim().toLowerCase(Locale.ROOT))) continue;
            Map<String, Object> m = catalog.listItem(g);
            m.put("type", 4);
            m.put("special_id", Json.str(sp, "special_id"));
            m.put("saleprice", Json.money(Json.dbl(sp, "time_special_price")));
            m.put("time_special_price", Json.money(Json.dbl(sp, "time_special_price")));
            items.add(m);
        }
        return Json.page(items, req.intParam("page", 1), HomeApi.perPage(req, store));
    }

    /**
     * Groups under way of a group-buy: kept on the activity as "groups", each {k_id, status (0
     * open, 1 formed, 2 failed), user_id, nick_name, header, members [user ids, leader first],
     * end_time}; open while status 0, before end_time and not full.
     */
    static List<JsonObject> openGroups(Store store, JsonObject pink) {
        List<JsonObject> list = new ArrayList<>();
        String now = store.now();
        for (JsonObject grp : Json.objs(pink, "groups")) {
            if (Json.num(grp, "status") != 0) continue;
            if (Json.str(grp, "end_time", "9999").compareTo(now) <= 0) continue;
            if (Json.arr(grp, "members").size() >= Json.num(pink, "pink_num")) continue;
            list.add(grp);
        }
        return list;
    }

    private List<JsonObject> openGroups(JsonObject pink) {
        return openGroups(store, pink);
    }

    /** pink_id = the group (k_id) named in an invitation: its activity and its leader's avatar. */
    private Object inviteInfo(Req req) {
        String k = req.need("pink_id", "拼团不存在");
        for (JsonObject p : store.list("pink_activity")) {
            for (JsonObject grp : Json.objs(p, "groups")) {
                if (!k.equals(Json.str(grp, "k_id"))) continue;
                if (!openGroups(p).contains(grp)) throw ApiError.fail("该拼团已结束");
                return Json.obj("cantuan_id", k, "pink_id", Json.str(p, "pink_id"), "header", Json.str(grp, "header", ""));
            }
        }
        throw ApiError.fail("拼团不存在");
    }

    // --- search helpers ------------------------------------------------------------------------------

    /** Hot words: the first keyword of the best-selling goods, once each, at most ten. */
    private Object hotWords() {
        List<JsonObject> list = catalog.goods();
        list.sort(Comparator.comparingInt((JsonObject g) -> Json.num(g, "sales")).reversed());
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject g : list) {
            String k = Json.str(g, "keywords", "").trim();
            if (!k.isEmpty() && words.size() < 10) words.add(k.split("\\s+")[0]);
        }
        return new ArrayList<>(words);
    }

    /**
     * file (an image), type: stands in for image recognition by the file name: a picture of a
     * goods of the catalogue (same file name) answers that goods' first keyword as the search word.
     */
    private Object searchImage(Req req) {
        Req.Upload f = req.file("file");
        if (f == null || f.bytes.length == 0) throw ApiError.fail("请选择图片");
        String name = f.filename == null ? "" : f.filename.substring(f.filename.replace('\\', '/').lastIndexOf('/') + 1);
        for (JsonObject g : catalog.goods()) {
            List<String> pics = new ArrayList<>(Json.strs(g, "picarr"));
            pics.add(Json.str(g, "picurl", ""));
            for (String pic : pics) {
                if (!name.isEmpty() && pic.endsWith("/" + name)) {
                    String k = Json.str(g, "keywords", Json.str(g, "title", "")).trim();
                    return Reply.ok(k.split("\\s+")[0], "识别成功");
                }
            }
        }
        throw ApiError.fail("未识别到相关商品");
    }
}
