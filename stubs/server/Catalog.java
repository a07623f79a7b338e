// Stand-in for the shop's server: reads the catalogue of the seed (categories, goods with SKUs
// and stock, limited-time / special-price / group-buy activities) and shapes goods for lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Catalog {
    private final Store store;

    public Catalog(Store store) {
        this.store = store;
    }

    /** Goods on sale (status 1), in seed order. */
    public List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : store.list("goods")) if (Json.num(g, "status") == 1) list.add(g);
        return list;
    }

    /** A goods by id (on sale or not), or null. */
    public JsonObject goods(String id) {
        return store.find("goods", "id", id);
    }

    /** The SKUs of a goods: {goods_attr_id, attr_value_id, title, saleprice, marketprice, homenum}. */
    public List<JsonObject> skus(JsonObject g) {
        return Json.objs(g, "skus");
    }

    public JsonObject sku(JsonObject g, String skuId) {
        for (JsonObject s : skus(g)) if (Json.str(s, "goods_attr_id").equals(skuId)) return s;
        return null;
    }

    /** Stock of a goods: the sum of its SKUs' homenum. */
    public int stock(JsonObject g) {
        int n = 0;
        for (JsonObject s : skus(g)) n += Json.num(s, "homenum");
        return n;
    }

    /** Price of a SKU, else of the goods. */
    public double price(JsonObject g, JsonObject sku) {
        return sku != null && Json.str(sku, "saleprice") != null ? Json.dbl(sku, "saleprice") : Json.dbl(g, "saleprice");
    }

    /**
     * An activity price (limited-time, group-buy, special) set for the goods, moved by the SKU's
     * difference from the goods price: what the SKU dialog shows and checkout charges.
     */
    public double activityPrice(JsonObject g, JsonObject sku, double price) {
        return Math.max(0.01, price + price(g, sku) - Json.dbl(g, "saleprice"));
    }

    // --- categories ----------------------------------------------------------------------------

    /** Top-level categories (parentid "0"). */
    public List<JsonObject> topCategories() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.list("categories")) if ("0".equals(Json.str(c, "parentid", "0"))) list.add(c);
        return list;
    }

    /** Whether category id is typeid or lies below it. */
    public boolean inCategory(String id, String typeid) {
        for (int depth = 0; id != null && depth < 10; depth++) {
            if (id.equals(typeid)) return true;
            JsonObject c = store.find("categories", "id", id);
            id = c == null ? null : Json.str(c, "parentid");
        }
        return false;
    }

    // --- activities ------------------------------------------------------------------------------

    /** Limited-time interval running now (start_time <= now < end_time), or null. */
    public JsonObject currentInterval() {
        LocalTime now = LocalTime.now(store.clock);
        for (JsonObject i : store.list("limit_intervals")) {
            LocalTime from = LocalTime.parse(Json.str(i, "start_time"));
            String end = Json.str(i, "end_time");
            if (!now.isBefore(from) && ("24:00".equals(end) || now.isBefore(LocalTime.parse(end)))) return i;
        }
        return null;
    }

    /** Limited-time offers of the running interval. */
    public List<JsonObject> currentLimits() {
        List<JsonObject> list = new ArrayList<>();
        JsonObject i = currentInterval();
        if (i == null) return list;
        String id = Json.str(i, "limit_interval_id");
        for (JsonObject l : store.list("limit_activity")) if (id.equals(Json.str(l, "limit_interval_id"))) list.add(l);
        return list;
    }

    public JsonObject limitOf(String goodsId) {
        for (JsonObject l : currentLimits()) if (goodsId.equals(Json.str(l, "goods_id"))) return l;
        return null;
    }

    public JsonObject specialOf(String goodsId) {
        return store.find("special_activity", "goods_id", goodsId);
    }

    // --- reviews ---------------------------------------------------------------------------------

    /**
     * Reviews of a goods in the order written: {goods_evaluate_id, goods_id, nick_name, header,
     * grade 1-5, content, attr, picarr [paths], create_time}; kept in the seed list "reviews".
     */
    public List<JsonObject> reviews(String goodsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.list("reviews")) if (Json.str(r, "goods_id", "").equals(goodsId)) list.add(r);
        return list;
    }

    /**
     * Stores a new review (fields as in reviews(); goods_id, grade and content given by the
     * caller); sets goods_evaluate_id and, when absent, create_time. Returns the stored object.
     */
    public JsonObject addReview(JsonObject review) {
        if (!store.data.has("reviews")) store.data.add("reviews", new JsonArray());
        JsonArray all = store.data.getAsJsonArray("reviews");
        int max = 0;
        for (JsonObject r : store.list("reviews")) max = Math.max(max, Json.num(r, "goods_evaluate_id"));
        review.addProperty("goods_evaluate_id", String.valueOf(max + 1));
        if (!review.has("create_time")) review.addProperty("create_time", store.now());
        all.add(review);
        return review;
    }

    // --- list shapes ---------------------------------------------------------------------------

    /**
     * A goods as the goods lists read it (GoodListLevelFirstItem, GoodItem, HomeGoodsItem):
     * goods_id, picurl, title, saleprice, marketprice, sale_num, type, and the running
     * limited-time / special price when the goods has one.
     */
    public Map<String, Object> listItem(JsonObject g) {
        String id = Json.str(g, "id");
        Map<String, Object> m = Json.obj(
                "goods_id", id,
                "type", 1,
                "picurl", Json.str(g, "picurl"),
                "title", Json.str(g, "title"),
                "saleprice", Json.money(Json.dbl(g, "saleprice")),
                "min_price", Json.money(Json.dbl(g, "saleprice")),
                "marketprice", Json.money(Json.dbl(g, "marketprice")),
                "sale_num", String.valueOf(Json.num(g, "sales")),
                "brand_id", Json.str(g, "brand_id"),
                "business_list_id", Json.str(g, "business_list_id"),
                "drug_id", Json.str(g, "drug_id"),
                "cover_url", Json.str(g, "picurl"),
                "gyzz", Json.str(store.find("drugs", "id", Json.str(g, "drug_id")), "gyzz"));
        JsonObject l = limitOf(id);
        if (l != null) {
            m.put("limit_id", Json.str(l, "limit_id"));
            m.put("limit_interval_id", Json.str(l, "limit_interval_id"));
            m.put("time_limit_price", Json.money(Json.dbl(l, "time_limit_price")));
            m.put("limit_homenum", String.valueOf(Json.num(l, "limit_homenum")));
        }
        JsonObject s = specialOf(id);
        if (s != null) {
            m.put("special_id", Json.str(s, "special_id"));
            m.put("time_special_price", Json.money(Json.dbl(s, "time_special_price")));
        }
        return m;
    }
}
