// Stand-in for the shop's server: the start path. Home feed (index/index), goods list with
// filters and sorting (Goods/goods_list), group-buy list (pink_activity/index).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HomeApi {
    private final Store store;
    private final Catalog catalog;

    HomeApi(ShopServer s) {
        store = s.store();
        catalog = s.catalog();
        s.route("index/index", this::index);
        s.route("Goods/goods_list", this::goodsList);
        s.route("pink_activity/index", this::pinkList);
    }

    static int perPage(Req req, Store store) {
        return req.intParam("per_page", Json.num(store.config(), "per_page") > 0 ? Json.num(store.config(), "per_page") : 10);
    }

    /** HomeIndexResult: {goods_type, banner, ms_goods, s_goods, subsidy_goods}. */
    private Object index(Req req) {
        List<Object> types = new ArrayList<>();
        // goods_type_id "0" is the leading tab that opens no list (HomeFragment)
        types.add(Json.obj("id", "0", "goods_type_id", "0", "title", "推荐"));
        for (JsonObject c : catalog.topCategories()) {
            types.add(Json.obj("id", Json.str(c, "id"), "goods_type_id", Json.str(c, "id"), "title", Json.str(c, "title"),
                    "picurl", Json.str(c, "picurl"), "parentid", "0"));
        }
        List<Object> banners = new ArrayList<>();
        for (JsonObject b : store.list("banners")) {
            banners.add(Json.obj("thumb", Json.str(b, "picurl"), "type", Json.num(b, "type"), "video_url", Json.str(b, "video_url"),
                    "classid", Json.str(b, "classid", "0"), "typeid", Json.str(b, "typeid"),
                    "goods_id", Json.str(b, "typeid"), "limit_interval_id", Json.str(b, "limit_interval_id")));
        }
        List<Object> ms = new ArrayList<>();
        for (JsonObject l : catalog.currentLimits()) {
            JsonObject g = catalog.goods(Json.str(l, "goods_id"));
            if (g == null || Json.num(g, "status") != 1) continue;
            Map<String, Object> m = catalog.listItem(g);
            m.put("type", 2);
            ms.add(m);
        }
        List<Object> special = new ArrayList<>();
        for (JsonObject sp : store.list("special_activity")) {
            JsonObject g = catalog.goods(Json.str(sp, "goods_id"));
            if (g == null || Json.num(g, "status") != 1) continue;
            Map<String, Object> m = catalog.listItem(g);
            m.put("type", 4);
            special.add(m);
        }
        List<Object> subsidy = new ArrayList<>();
        for (JsonObject g : catalog.goods()) if (Json.num(g, "is_subsidy") == 1) subsidy.add(catalog.listItem(g));
        return Json.obj("goods_type", types, "banner", banners, "ms_goods", ms, "s_goods", special, "subsidy_goods", subsidy);
    }

    /**
     * typeid, brand_id, label, search_title, minprice, maxprice, recommend, business_list_id,
     * is_subsidy (THDESC / ASC), sales_type (0 default, 1 sales, 2 price up, 3 price down), page.
     */
    private Object goodsList(Req req) {
        String typeid = req.param("typeid", null);
        String brand = req.param("brand_id", null);
        String label = req.param("label", null);
        String recommend = req.param("recommend", null);
        String store_ = req.param("business_list_id", null);
        String words = req.param("search_title", null);
        double min = parse(req.param("minprice"), -1);
        double max = parse(req.param("maxprice"), -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : catalog.goods()) {
            if (typeid != null && !"0".equals(typeid) && !catalog.inCategory(Json.str(g, "typeid"), typeid)) continue;
            if (brand != null && !"0".equals(brand) && !brand.equals(Json.str(g, "brand_id"))) continue;
            if (label != null && !Json.strs(g, "label").contains(label)) continue;
            if (recommend != null && !"0".equals(recommend) && !Json.strs(g, "recommend").contains(recommend)) continue;
            if (store_ != null && !"0".equals(store_) && !store_.equals(Json.str(g, "business_list_id"))) continue;
            if (words != null && !matches(g, words)) continue;
            double price = Json.dbl(g, "saleprice");
            if (min >= 0 && price < min) continue;
            if (max >= 0 && price > max) continue;
            list.add(g);
        }
        switch (req.intParam("sales_type", 0)) {
            case 1:
                list.sort(Comparator.comparingInt((JsonObject g) -> Json.num(g, "sales")).reversed());
                break;
            case 2:
                list.sort(Comparator.comparingDouble(g -> Json.dbl(g, "saleprice")));
                break;
            case 3:
                list.sort(Comparator.comparingDouble((JsonObject g) -> Json.dbl(g, "saleprice")).reversed());
                break;
            default:
        }
        String subsidy = req.param("is_subsidy", "");
        if ("THDESC".equalsIgnoreCase(subsidy) || "DESC".equalsIgnoreCase(subsidy)) {
            list.sort(Comparator.comparingInt((JsonObject g) -> Json.num(g, "is_subsidy")).reversed());
        } else if ("ASC".equalsIgnoreCase(subsidy)) {
            list.sort(Comparator.comparingInt(g -> Json.num(g, "is_subsidy")));
        }
        List<Object> items = new ArrayList<>();
        for (JsonObject g : list) items.add(catalog.listItem(g));
        return Json.page(items, req.intParam("page", 1), perPage(req, store));
    }

    private static boolean matches(JsonObject g, String words) {
        String w = words.trim().toLowerCase(Locale.ROOT);
        return Json.str(g, "title", "").toLowerCase(Locale.ROOT).contains(w)
                || Json.str(g, "keywords", "").toLowerCase(Locale.ROOT).contains(w);
    }

    private static double parse(String s, double def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** page, search_title (or title): HomeDoughItem pages; id is the goods id that DoughItem reads. */
    private Object pinkList(Req req) {
        String words = req.param("search_title", req.param("title", null));
        List<Object> items = new ArrayList<>();
        for (JsonObject p : store.list("pink_activity")) {
            JsonObject g = catalog.goods(Json.str(p, "goods_id"));
            if (g == null || Json.num(g, "status") != 1) continue;
            if (words != null && !matches(g, words)) continue;
            List<Object> pics = new ArrayList<>();
            for (String pic : Json.strs(g, "picarr")) pics.add(Json.obj("thumb", pic));
            // groups under way are kept on the activity by the group-buy orders ("groups")
            List<JsonObject> groups = Json.objs(p, "groups");
            List<Object> headers = new ArrayList<>();
            int open = 0;
            for (JsonObject grp : groups) {
                if (Json.num(grp, "status") != 0) continue;
                open++;
                if (headers.size() < 5) headers.add(Json.obj("header", Json.str(grp, "header", "")));
            }
            items.add(Json.obj("pink_id", Json.str(p, "pink_id"), "goods_id", Json.str(g, "id"), "id", Json.str(g, "id"),
                    "title", Json.str(g, "title"),
                    "picurl", Json.str(g, "picurl"), "picarr", pics,
                    "time_pink_price", Json.money(Json.dbl(p, "time_pink_price")),
                    "marketprice", Json.money(Json.dbl(g, "marketprice")),
                    "now_pink_count", String.valueOf(open), "now_pink_header", headers,
                    "done_pink_count", String.valueOf(Json.num(p, "done_pink_count"))));
        }
        return Json.page(items, req.intParam("page", 1), perPage(req, store));
    }
}
