// Stand-in for the shop's server: the cart (shopping_cart/...). Lines are kept per user
// (User.cart); prices are read from the catalogue when listed. The cart's order preview
// (shopping_cart/now_confirm) is computed with the order's in OrderApi.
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
        s.route("shopping_cart/update_cart", this::updateCart);
        s.route("shopping_cart/cart_delete", this::cartDelete);
    }

    /** cart_id (or the goods' line when absent), goods_id, number, attr_id: a line's count or SKU. */
    private Object updateCart(Req req) {
        User u = req.user();
        String cartId = req.param("cart_id", "");
        String goodsId = req.param("goods_id", "");
        CartLine line = null;
        for (CartLine l : u.cart) {
            if (cartId.isEmpty() ? l.goodsId.equals(goodsId) : String.valueOf(l.cartId).equals(cartId)) {
                line = l;
                break;
            }
        }
        if (line == null) throw ApiError.fail("购物车商品不存在");
        JsonObject g = catalog.goods(line.goodsId);
        if (g == null || Json.num(g, "status") != 1) throw ApiError.fail("商品已下架");
        String attrId = req.param("attr_id", line.attrId);
        JsonObject sku = catalog.sku(g, attrId);
        if (sku == null && !catalog.skus(g).isEmpty()) throw ApiError.fail("商品规格不存在");
        int number = req.intParam("number", 0);
        if (number < 1) throw ApiError.fail("商品数量不能少于1件");
        if (number < Json.num(g, "mini_buy_num")) throw ApiError.fail("该商品" + Json.num(g, "mini_buy_num") + "件起购");
        int stock = sku != null ? Json.num(sku, "homenum") : catalog.stock(g);
        if (number > stock) throw ApiError.fail("库存不足，最多可购买" + stock + "件");
        if (sku != null && !attrId.equals(line.attrId)) {
            line.attrId = attrId;
            line.attrDetail = Json.str(sku, "title");
        }
        line.number = number;
        return Reply.msg("更新成功");
    }

    /** cart_id: one id or several joined by ",". */
    private Object cartDelete(Req req) {
        User u = req.user();
        List<String> ids = new ArrayList<>();
        for (String id : req.need("cart_id", "请选择商品").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        int before = u.cart.size();
        u.cart.removeIf(l -> ids.contains(String.valueOf(l.cartId)));
        if (u.cart.size() == before) throw ApiError.fail("购物车商品不存在");
        return Reply.msg("删除成功");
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
