/*
 * Shows a bottom-anchored dialog where the user picks one value for each goods attribute and a
 * quantity, then hands the chosen SKU to the subclass through onChooseParams. The attribute rows
 * come from the bean given to the constructor. Once every row has a selection, a SKU lookup is
 * sent for the goods id and the selected attribute detail. Its answer sets the shown price and
 * rebuilds the pending order item. The confirm button proceeds only when all rows are selected and
 * the latest lookup has answered. It then fills in quantity, attribute text, detail and cover,
 * passes the item on and closes.
 */
package com.lc.solontechnologiesapp.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.FawAttrAdapter;
import com.lc.solontechnologiesapp.api.mall_goods.GetGoodsSkuPost;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.ConfirmOrderWithGoodsItem;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrItemData;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.SelectGoodsAttrBean;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GetGoodsSkuResult;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.view.CalculateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public abstract class SelectGoodsAttrDialog extends BaseDialog {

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

    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;


    /**
     * Pending order item. Each successful lookup replaces it with a new instance holding only the
     * SKU id and resolved price; quantity, attribute text, detail and picture are added when the
     * confirm button is pressed.
     */
    private ConfirmOrderWithGoodsItem confirmOrderWithGoodsItem = new ConfirmOrderWithGoodsItem();
    private boolean isBuy = false;
    /**
     * Gate for the confirm button. It is cleared whenever a lookup is sent and set only when an
     * accepted successful answer with data arrives, so a confirm in between shows the loading
     * toast instead.
     */
    private boolean isLoadedAttrInfo = false;

    /**
     * Cover url as returned by TextUtil.replaceEmpty2, copied into the item's picurl on confirm.
     */
    private String cover_url = "";

    boolean isFirst;

    private String goodType = "1";//1 普通购买，2限时购记录，3 拼团，4,优选特卖

    /**
     * Lookup counter. Each send pre-increments it and passes it as the request's what, so the
     * first lookup carries 1. Example: selections send 1 and then 2; if the answer to 1 arrives
     * after 2 was sent, what is 1 while the counter is 2, so the answer is dropped.
     */
    private int skuRequestSeq;

    private GetGoodsSkuPost getGoodsSkuPost = new GetGoodsSkuPost(new AsyCallBack<GetGoodsSkuResult>() {
        @Override
        public void onSuccess(String toast, int what, GetGoodsSkuResult result) throws Exception {
            super.onSuccess(toast, what, result);
            // what is the number the lookup was sent with; an older lookup that answers after a
            // newer one was sent is ignored.
            if (what != skuRequestSeq) {
                return;
            }

            if (result.code == HttpCodes.SUCCESS) {
                if (result.data != null) {

                    String saleprice;
                    // The purchase type from the bean decides which SKU price applies: "1" uses
                    // saleprice, "2" limit_price, "3" pink_price and "4" special_price. Any other
                    // type shows and stores "0".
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

                    confirmOrderWithGoodsItem = new ConfirmOrderWithGoodsItem();
                    confirmOrderWithGoodsItem.goods_attr_id = result.data.goods_attr_id;
                    confirmOrderWithGoodsItem.saleprice = saleprice;

                    isLoadedAttrInfo = true;
                }
            } else {
                // On a failed answer, or on success with no data, isLoadedAttrInfo stays false, so
                // confirm keeps refusing until a new selection sends another lookup.
                ToastUtils.showShort(result.msg);
            }
        }
    });

    /**
     * Receives the completed order item from the confirm button, just before the dialog is
     * dismissed.
     */
    protected abstract void onChooseParams(ConfirmOrderWithGoodsItem confirmOrderWithGoodsItem);

    protected abstract void onChooseParams(String attr_id, String price);

    private GoodsAttrItemData currentCoupon;

    protected abstract void onChooseParams(GoodsAttrItemData currentCoupon);

    /**
     * The content view must be set before ButterKnife.bind so the bound views exist, and initViews
     * must run after binding because it writes to those views.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public SelectGoodsAttrDialog(Context context, SelectGoodsAttrBean data) {
        super(context);
        setContentView(R.layout.dialog_goods_attr_layout);
        ButterKnife.bind(this);

        this.title = data.dialog_title;
        this.isBuy = data.isBuy;
        initViews(context, data);
    }

    public void refreshParams(boolean isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Stores isFirst and relabels the confirm button, with one label for true and another for
     * false.
     */
    public void refreshParams2(boolean isFirst) {
        this.isFirst = isFirst;
        String btnTxt = isFirst ? "确定选择第一款" : "确定选择";
        dialog_attr_buy_tv.setText(btnTxt);
    }

    public static final int NORMAL_STATUS = 0;
    public static final int ADD_CAR_STATUS = 1;
    public static final int BUY_NUM_STATUS = 2;
    public static final int LAUNCH_COMBO_STATUS = 3;
    public static final int JOIN_COMBO_STATUS = 4;

    @SuppressLint("SetTextI18n")
    private void initViews(Context context, SelectGoodsAttrBean data) {
        goodType = data.goodType;
        goods_name_tv.setText(TextUtil.replaceEmpty2(data.goods_name));
        this.cover_url = TextUtil.replaceEmpty2(data.cover_url);

        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.cover_url), attr_goods_img);
        price_tv.setText(MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(data.price)));


        dialog_attr_buy_tv.setText("确定选择第一款");

        // Inflated without a parent; the adapter shows it only when the bean's list gives no
        // items.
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

                // A full selection is detected when the number of rows equals the number of
                // selections. currentCoupon records the latest tapped item even when the selection
                // is not yet complete.
                boolean allSelect = (listAdapter.getData().size() == listAdapter.getSelectData().size());
                Log.i("i", "onSelect" + allSelect + "&&" + listAdapter.getData().size() + "&&" + listAdapter.getSelectData().size());

                currentCoupon = attrItem;

                // once every attribute has a selection, fetch the matching SKU
                if (allSelect) {

                    // Cleared before sending so that confirm waits for this lookup and cannot go
                    // ahead with the price of an earlier selection.
                    isLoadedAttrInfo = false;
                    getGoodsSkuPost.attr_detail = listAdapter.getSelectData2();
                    getGoodsSkuPost.goods_id = data.id;
                    getGoodsSkuPost.execute(++skuRequestSeq);

                }
            }
        };
        recyclerView.setAdapter(listAdapter);

        // data.list is dereferenced here, so the bean must carry a non-null list.
        Log.i("i", "listAdapter" + data.list.size());
        listAdapter.setNewInstance(data.list);

        // With no rows, the adapter is reset and shows the empty message. Confirm then sees zero
        // rows and zero selections, yet still stops because no lookup has loaded.
        if (listAdapter.getItemCount() == 0) {
            listAdapter.setNewInstance(null);
            listAdapter.setEmptyView(emptyView);
        }

        // Each add or remove event writes the reported count back into the quantity view with
        // setNumber; the confirm handler reads the quantity from the same view.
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

    @OnClick({R.id.dialog_attr_buy_tv, R.id.dialog_attr_close_img})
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

                // Takes the detail last sent with the lookup. Older answers are dropped, so this
                // matches the SKU that set the item.
                String attr_detail = getGoodsSkuPost.attr_detail;
                String attr = listAdapter.getSelectData3();

                String num = calculateView.getNubmer();

                confirmOrderWithGoodsItem.num = num;
                confirmOrderWithGoodsItem.attr = attr;
                confirmOrderWithGoodsItem.attr_detail = attr_detail;
                confirmOrderWithGoodsItem.picurl = cover_url;


                if (confirmOrderWithGoodsItem != null) {
                    onChooseParams(confirmOrderWithGoodsItem);
                }

                dismiss();


                break;
            case R.id.dialog_attr_close_img:
                dismiss();
                break;
        }
    }
}
