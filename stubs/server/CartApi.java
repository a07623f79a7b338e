// Stand-in for the shop's server: the cart (shopping_cart/...). Lines are kept per user
// (User.cart); prices are read from the catalogue when listed.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApi {
    private final Catalog catalog;

    CartApi(ShopServer s) {
        catalog = s.catalog();
        s.route("shopping_cart/cart_list", this::cartList);
    }

    /** MyCartListResult: a bare list of goods groups, each with its lines (MyCarChildItem) as children. */
    private Object cartList(Req req) {
        User u = req.user();
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (CartLine line : u.cart) {
            JsonObject g = catalog.goods(line.goodsId);
            if (g == null) continue;
            JsonObject sku = catalog.sku(g, line.attrId);
            Map<String, Object> group = groups.computeIfAbsent(line.goodsId, id -> Json.obj(
                    "goods_id", id, "picurl", Json.str(g, "picurl"), "title", Json.str(g, "title"),
                    "children", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> children = (List<Object>) group.get("children");
            children.add(Json.obj(
                    "cart_id", String.valueOf(line.cartId),
                    "goods_id", line.goodsId,
                    "picurl", Json.str(g, "picurl"),
                    "title", Json.str(g, "title"),
                    "attr_id", line.attrId,
                    "attr", sku == null ? line.attrDetail : Json.str(sku, "title"),
                    "attr_detail", line.attrDetail != null ? line.attrDetail : Json.str(sku, "title"),
                    "price", Json.money(catalog.price(g, sku)),
                    "number", String.valueOf(line.number)));
        }
        return new ArrayList<>(groups.values());
    }
}
