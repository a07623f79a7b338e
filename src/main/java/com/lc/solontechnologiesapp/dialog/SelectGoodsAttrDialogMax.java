/*
 * Shows a bottom-anchored dialog for choosing goods attributes and a quantity, then either opens
 * order confirmation or adds the SKU to the cart, depending on isBuy. When every attribute row has
 * a selection, a SKU lookup is sent, and each successful answer stores the resolved price and SKU
 * id in item. In buy mode, confirm builds ConfirmOrderData with a single goods entry and starts
 * ConfirmOrderActivity without closing the dialog. Otherwise it sends a cart-add request; on
 * success this posts a CarEditEvent and dismisses. refreshParams(bean) reloads everything from a
 * new bean.
 */
package com.lc.solontechnologiesapp.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.mall_order.ConfirmOrderActivity;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.FawAttrAdapter;
import com.lc.solontechnologiesapp.api.mall_goods.CartAddPost;
import com.lc.solontechnologiesapp.api.mall_goods.GetGoodsSkuPost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrItemData;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.SelectGoodsAttrBean;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.eventbus.CarEditEvent;
import com.lc.solontechnologiesapp.httpresult.GetGoodsSkuResult;
import com.lc.solontechnologiesapp.postJson.ConfirmOrderData;
import com.lc.solontechnologiesapp.postJson.ConfirmOrderGoodsParamItem;
import com.lc.solontechnologiesapp.postJson.SelectedGoodsAttrItem;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.view.CalculateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class SelectGoodsAttrDialogMax extends BaseDialog {

    private String title;

    private TextView emptyTv;
    private View emptyView;

    @BindView(R.id.attr_recyclerView)
    RecyclerView recyclerView;
    private FawAttrAdapter listAdapter;
    @BindView(R.id.dialog_attr_calculateView)
    CalculateView calculateView;

    @BindView(R.id.dialog_attr_buy_tv)
    TextView dialog_attr_buy_tv;


    @BindView(R.id.dialog_attr_goods_img)
    RoundedImageView attr_goods_img;
    @BindView(R.id.dialog_attr_price_tv)
    TextView price_tv;



    @BindView(R.id.select_match_goods)
    TextView select_match_goods;


    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;

    /**
     * Read by initViews to choose the button label and whether the match-goods entry is visible,
     * and by the confirm handler to choose between buying and adding to the cart.
     */
    private boolean isBuy = false;
    private boolean isLoadedAttrInfo = false;

    private String goodType = "1";//1 普通购买，2限时购记录，3 拼团，4,优选特卖
    /**
     * Copied unchanged into the order data in buy mode.
     */
    private String k_id = "0";

    /**
     * Holds the price and SKU id from successful lookups. The same instance is read by both the
     * buy and the cart branches.
     */
    private SelectedGoodsAttrItem item = new SelectedGoodsAttrItem();

    private GetGoodsSkuPost getGoodsSkuPost = new GetGoodsSkuPost(new AsyCallBack<GetGoodsSkuResult>() {
        @Override
        public void onSuccess(String toast, int what, GetGoodsSkuResult result) throws Exception {
            super.onSuccess(toast, what, result);
            if (result.code == HttpCodes.SUCCESS) {
                if (result.data != null) {


                    String saleprice;
                    // The purchase type chooses the price field: "1" uses saleprice, "2"
                    // limit_price, "3" pink_price and "4" special_price. Other types store "0",
                    // which is also the price sent with a cart add.
                    switch (goodType) {
                        case "1":
                            saleprice = TextUtil.replaceEmptyNumValue(result.data.saleprice);
                            break;
                        case "2":
                            saleprice = TextUtil.replaceEmptyNumValue(result.data.limit_price);
                            break;
                        case "3":
                            saleprice = TextUtil.replaceEmptyNumValue(result.data.pink_price);
                            break;
                        case "4":
                            saleprice = TextUtil.replaceEmptyNumValue(result.data.special_price);
                            break;
                        default:
                            saleprice = "0";
                    }
                    price_tv.setText(MoneyUtils.getYMoney2(saleprice));


                    item.price = saleprice;
                    item.attr_id = result.data.goods_attr_id;


                    isLoadedAttrInfo = true;
                }
            } else {
                ToastUtils.showShort(result.msg);
            }
        }
    });


    protected abstract void onChooseParams(GoodsAttrItemData currentCoupon);

    protected abstract void onChooseParams(String attr_id, String price);

    private GoodsAttrItemData currentCoupon;

    /**
     * Called when the match-goods entry is tapped; that entry is visible only in buy mode.
     */
    protected abstract void onSelectMatchGoods();

    @SuppressLint("UseCompatLoadingForDrawables")
    public SelectGoodsAttrDialogMax(Context context, SelectGoodsAttrBean data) {
        super(context);
        setContentView(R.layout.dialog_goods_attr_layout_max);
        ButterKnife.bind(this);

        this.title = data.dialog_title;
        this.isBuy = data.isBuy;
        initViews(context, data);
    }

    /**
     * Reloads the dialog from a new bean and clears the loaded flag, so a SKU from the previous
     * goods cannot be confirmed. initViews builds a new adapter and re-registers the quantity
     * callbacks.
     */
    public void refreshParams(SelectGoodsAttrBean data) {
        this.title = data.dialog_title;
        this.isBuy = data.isBuy;
        isLoadedAttrInfo = false;
        initViews(getContext(), data);
    }

    /**
     * Changes only the confirm branch. The button label and match-goods visibility stay as they
     * were until initViews runs again.
     */
    public void refreshParams(boolean isBuy) {
        this.isBuy = isBuy;
    }


    @SuppressLint("SetTextI18n")
    private void initViews(Context context, SelectGoodsAttrBean data) {

        dialog_attr_buy_tv.setText(context.getString(isBuy ? R.string.pay_now : R.string.add_car));
        select_match_goods.setVisibility(isBuy ? View.VISIBLE : View.GONE);

        goodType = data.goodType;
        k_id = data.k_id;
        goods_name_tv.setText(TextUtil.replaceEmpty2(data.goods_name));

        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.cover_url), attr_goods_img);
        price_tv.setText(MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(data.price)));

        // Inflated again on every initViews call, so a reload uses a new empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyTv.setText("暂无参数~");

        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new FawAttrAdapter(new ArrayList<>()) {
            @Override
            public void onSelect(int position, GoodsAttrItemData attrItem) {
                Log.i("i", "FawAttrAdapter" + position + "&&" + attrItem.title);

                boolean allSelect = (listAdapter.getData().size() == listAdapter.getSelectData().size());
                Log.i("i", "onSelect" + allSelect + "&&" + listAdapter.getData().size() + "&&" + listAdapter.getSelectData().size());

                // once every attribute has a selection, fetch the matching SKU
                if (allSelect) {

                    isLoadedAttrInfo = false;
                    getGoodsSkuPost.attr_detail = listAdapter.getSelectData2();
                    getGoodsSkuPost.goods_id = data.id;
                    // Sent without a request number; every successful answer overwrites item and
                    // sets the loaded flag.
                    getGoodsSkuPost.execute();

                }
            }
        };
        recyclerView.setAdapter(listAdapter);

        Log.i("i", "listAdapter" + data.list.size());
        // data.list is dereferenced here, so the bean must carry a non-null list.
        listAdapter.setNewInstance(data.list);

        // With no rows, the adapter is reset and shows the empty message; confirm then stops at
        // the loading check.
        if (listAdapter.getItemCount() == 0) {
            listAdapter.setNewInstance(null);
            listAdapter.setEmptyView(emptyView);
        }


        calculateView.setOnCalculateCallBack(new CalculateView.OnCalculateCallBack() {
            @Override
            public void addNum(int eventNum) {
                calculateView.setNumber("" + eventNum);
            }

            @Override
            public void delNum(int eventNum) {
                calculateView.setNumber("" + eventNum);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Shows the server message toast whether or not the request succeeds. Only a success posts the
     * cart-changed event and closes the dialog.
     */
    private CartAddPost cartSavePost = new CartAddPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int what, BaseDataResult result) throws Exception {
            super.onSuccess(toast, what, result);
            ToastUtils.showShort(result.msg);
            if (result.code == HttpCodes.SUCCESS) {
                EventBus.getDefault().post(new CarEditEvent(CarEditEvent.STATUS01));

                SelectGoodsAttrDialogMax.this.dismiss();
            }
        }
    });

    @OnClick({R.id.dialog_attr_buy_tv, R.id.dialog_attr_close_img, R.id.select_match_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_attr_buy_tv:
                // The checks run in order: an incomplete selection is reported first, then a
                // lookup that has not answered.
                boolean isSelectData = listAdapter.getData().size() == listAdapter.getSelectData().size();
                if (!isSelectData) {
                    ToastUtils.showShort("请选择属性");
                    return;
                }
                if (!isLoadedAttrInfo) {
                    ToastUtils.showShort("正在加载属性信息...");
                    return;
                }

                String attr_detail = getGoodsSkuPost.attr_detail;
                String attr = listAdapter.getSelectData3();
                // The goods id is the one set on the lookup request when it was last sent, not
                // read from the bean again.
                String goods_id = getGoodsSkuPost.goods_id;
                String num = calculateView.getNubmer();

                if (isBuy) {


                    // Buy branch. The order type is the purchase type, and the quantity is written
                    // both at order level and into the single goods entry.
                    ConfirmOrderData confirmOrderData = new ConfirmOrderData();
                    confirmOrderData.order_type = goodType;
                    confirmOrderData.num = num;
                    confirmOrderData.k_id = k_id;


                    List<ConfirmOrderGoodsParamItem> cartGoodsParamItems = new ArrayList<>();
                    ConfirmOrderGoodsParamItem goodsParamItem = new ConfirmOrderGoodsParamItem();
                    goodsParamItem.goods_id = goods_id;
                    goodsParamItem.number = num;
                    goodsParamItem.goods_attr_id = item.attr_id;
                    cartGoodsParamItems.add(goodsParamItem);
                    // Gson turns the one-element list into a JSON array holding one goods object,
                    // sent as a string field of the order data.
                    confirmOrderData.goods_param = new Gson().toJson(cartGoodsParamItems);

                    getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                            .putExtra("ConfirmOrderData", confirmOrderData));


                } else {
                    // The cart request carries the selected attribute text and detail together
                    // with the SKU id and price from item.
                    cartSavePost.number = num;
                    cartSavePost.goods_id = goods_id;
                    cartSavePost.attr_detail = attr_detail;
                    cartSavePost.attr = attr;
                    cartSavePost.attr_id = item.attr_id;
                    cartSavePost.price = item.price;
                    cartSavePost.execute();
                }

                break;
            case R.id.dialog_attr_close_img:
                dismiss();
                break;
            case R.id.select_match_goods:
                onSelectMatchGoods();
                break;
        }
    }
}
