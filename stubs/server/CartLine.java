// Stand-in for the shop's server: one cart line of a user (a goods SKU and its count).
package server;

public final class CartLine {
    public final long cartId;
    public final String goodsId;
    /** SKU id (goods_attr_id). */
    public String attrId;
    /** SKU text, e.g. "红色,大码". */
    public String attrDetail;
    public int number;

    public CartLine(long cartId, String goodsId, String attrId, String attrDetail, int number) {
        this.cartId = cartId;
        this.goodsId = goodsId;
        this.attrId = attrId;
        this.attrDetail = attrDetail;
        this.number = number;
    }
}
