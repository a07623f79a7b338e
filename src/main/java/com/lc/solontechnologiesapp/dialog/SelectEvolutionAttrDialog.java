/*
 * Bottom sheet for choosing a quantity of one goods item and submitting it with CartSavePost. The
 * constructor binds the views and fills them from a SelectEvolutionAttrBean: image, name, price,
 * stock text, a "已选：" line, and a button whose label depends on isOTC. Tapping the button reads
 * the quantity from CalculateView. Only when isBuy is false does it send the request with that
 * quantity and the stored id. A successful reply posts a CarEditEvent on the default EventBus and
 * closes the dialog. refreshParams can change both flags after construction.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.api.mall_goods.CartSavePost;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.SelectEvolutionAttrBean;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrItemData;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.configs.MyTextUtil;
import com.lc.solontechnologiesapp.eventbus.CarEditEvent;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.view.CalculateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;

public abstract class SelectEvolutionAttrDialog extends BaseDialog{
    @BindView(R.id.calculateView)
    CalculateView calculateView;
    @BindView(R.id.dialog_attr_goods_img)
    RoundedImageView attr_goods_img;
    @BindView(R.id.dialog_attr_price_tv)
    TextView price_tv;
    @BindView(R.id.dialog_attr_goods_number_tv)
    TextView number_tv;
    @BindView(R.id.dialog_attr_tv)
    TextView attr_tv;
    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;
    @BindView(R.id.dialog_attr_buy_tv)
    TextView dialog_attr_buy_tv;
    /**
     * Starts empty and is replaced by bean.id in initViews; it is sent as the request's goods_id.
     */
    private String id = "";
    private boolean isBuy = false;
    private boolean isOTC = false;

    public SelectEvolutionAttrDialog(@NonNull Context context, SelectEvolutionAttrBean bean) {
        super(context);
        setContentView(R.layout.dialog_evolution_attr_layout);
        // Binding must come before initViews, because initViews uses every bound view.
        ButterKnife.bind(this);
        initViews(context,bean);
    }

    /**
     * Overwrites the two flags taken from the bean. isBuy is read at the next button tap, while
     * the button label already chosen from isOTC stays as it is.
     */
    public void refreshParams(boolean isBuy,boolean isOTC){
        this.isBuy = isBuy;
        this.isOTC = isOTC;
    }
    private void initViews(Context context,SelectEvolutionAttrBean bean){
        id = bean.id;
        isBuy = bean.isBuy;
        isOTC = bean.isOTC;
        // If isOTC is true the label is buy_now; if it is false the label is
        // follow_up_prescription.
        dialog_attr_buy_tv.setText(context.getText(isOTC?R.string.buy_now:R.string.follow_up_prescription));
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(bean.cover_url),attr_goods_img);
        goods_name_tv.setText(TextUtil.replaceEmpty(bean.goods_name));
        price_tv.setText(MoneyUtils.getYMoney2(bean.price));
        number_tv.setText(MyTextUtil.getInventoryText(bean.stock));
        attr_tv.setText("已选："+TextUtil.replaceEmpty(bean.goods_name));
        // Each callback writes the number it receives back into the view as text; for example,
        // addNum(3) sets "3".
        calculateView.setOnCalculateCallBack(new CalculateView.OnCalculateCallBack() {
            @Override
            public void addNum(int number) {
                calculateView.setNumber(number+"");
            }

            @Override
            public void delNum(int number) {
                calculateView.setNumber(number+"");
            }
        });
    }

    /**
     * A single request object is reused: onViewClicked assigns number and goods_id on it just
     * before each execute.
     */
    private CartSavePost cartSavePost = new CartSavePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            super.onSuccess(toast,type, result);
            // The server's message is shown as a toast whatever the result code is.
            ToastUtils.showShort(result.msg);
            if (result.code == HttpCodes.SUCCESS){
                // Subscribers to CarEditEvent are notified before the dialog closes.
                EventBus.getDefault().post(new CarEditEvent(CarEditEvent.STATUS01));
                dismiss();
            }
        }
    });
    protected abstract void onChooseParams(GoodsAttrItemData itemData);
    protected abstract void onChooseParams(String totalNumber,String totalValuationValueMoney);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs when the dialog is first shown, so the sheet sits at the
        // bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.dialog_attr_close_img, R.id.dialog_attr_buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.dialog_attr_buy_tv:
                // The quantity is read as a String and passed unchanged as the request's number.
                String total = calculateView.getNubmer();
                // When isBuy is true, the tap sends nothing and the dialog stays open.
                if (!isBuy){
                    cartSavePost.number = total;
                    cartSavePost.goods_id = id;
                    cartSavePost.execute();
                }
                break;
            case R.id.dialog_attr_close_img:
                dismiss();
                break;
            default:
                break;
        }
    }
}
