/*
 * These tests drive the app's form screens (feedback, store onboarding, cooperation application,
 * message, paid consultation) through the UI and check both the toasts shown and what the test
 * server stored. Each test logs in, then presses submit with empty or partial input to walk each
 * validation in order, filling only the field the last toast asked for. It ends by reading the
 * server's stored records or calling its endpoints directly. Login, picture picking, list rows and
 * raw API calls come from AccountTest and AddressTest helpers, and SERVER holds the state the
 * tests read and change.
 */
package com.lc.solontechnologiesapp;

import static com.lc.solontechnologiesapp.AccountTest.agree;
import static com.lc.solontechnologiesapp.AccountTest.choose;
import static com.lc.solontechnologiesapp.AccountTest.grantPictures;
import static com.lc.solontechnologiesapp.AccountTest.loggedIn;
import static com.lc.solontechnologiesapp.AccountTest.picture;
import static com.lc.solontechnologiesapp.AddressTest.call;
import static com.lc.solontechnologiesapp.AddressTest.rows;
import static com.lc.solontechnologiesapp.AddressTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.solontechnologiesapp.activity.form_submit.ApplyForCooperationActivity;
import com.lc.solontechnologiesapp.activity.form_submit.CommentsActivity;
import com.lc.solontechnologiesapp.activity.form_submit.InquiriesCreateActivity;
import com.lc.solontechnologiesapp.activity.form_submit_with_img.ShopOccupancyActivity;
import com.lc.solontechnologiesapp.activity.general.FeedBackActivity;
import com.lc.solontechnologiesapp.activity.general.NewWebActivity;
import com.lc.solontechnologiesapp.activity.list_with_edit.MedicationPersonnelActivity;
import com.lc.solontechnologiesapp.activity.mall_order.PayActivity;

import org.junit.Test;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Forms and applications. */
public class FormsTest extends AppTestBase {

    /**
     * Several forms toast an empty field's own hint as their error, so tests compare the toast
     * with this trimmed hint instead of repeating the text. It throws if the view is not a
     * TextView or has no hint.
     */
    static String hint(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getHint().toString().trim();
    }

    // --- jobs ----------------------------------------------------------------------------------

    @Test
    public void sendFeedbackWithItsTypeAndPhotos() throws Exception {
        String mobile = loggedIn();
        Activity setting = meEntry("设置");
        click(setting, R.id.setting_app_question_layout);
        Activity a = next(setting);
        assertTrue(a instanceof FeedBackActivity);
        assertEquals(5, rows(a, R.id.feedback_tab_recyclerView));
        click(a, R.id.submit_btn);
        // Each submit reports only the first missing item, in the order type, then text, then
        // pictures.
        assertEquals("请选择反馈类型", toast());
        // Row 2 of the type list is the one later stored as "商品问题".
        AddressTest.row(a, R.id.feedback_tab_recyclerView, 2).performClick();
        await();
        click(a, R.id.submit_btn);
        assertEquals(hint(a, R.id.feedback_et), toast());
        type(a, R.id.feedback_et, "收到的商品包装破损");
        click(a, R.id.submit_btn);
        assertEquals("请上传图片", toast());
        later();
        // Tapping the image in row 0 of the picture grid opens the picker, and the two pictures
        // chosen become a pic_arr of size 2.
        AddressTest.clickRow(a, R.id.item_goods_evaluation_recyclerView, 0, R.id.item_grid_img);
        choose(a, false, picture("fb1.png"), picture("fb2.png"));
        click(a, R.id.submit_btn);
        assertEquals("感谢您的反馈", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> sent = stored(mobile, "feedback").get(0);
        assertEquals("商品问题", sent.get("type"));
        assertEquals("收到的商品包装破损", sent.get("intro"));
        assertEquals(2, ((List<?>) sent.get("pic_arr")).size());        // the server takes only its own types and up to three pictures
        // Raw calls show the server rejects a type outside its own list with the same "choose a
        // type" error, and rejects four comma-separated pictures against its limit of three.
        assertTrue(call("report/save", "type", "投诉", "intro", "x").contains("请选择反馈类型"));
        assertTrue(call("report/save", "type", "其他", "intro", "x", "pic_arr", "a,b,c,d").contains("最多上传3张图片"));
    }

    @Test
    public void onboardAStoreAndSeeWhatWasSent() throws Exception {
        String mobile = loggedIn();
        // The server refuses a store application before real-name verification, so the stored
        // user's isVerify is set to 2 directly, after which submission goes through.
        assertTrue(call("business_list/update", "title", "x").contains("请先完成实名信息认证"));
        SERVER.store().userByMobile(mobile).isVerify = 2;
        grantPictures();
        Activity a = meEntry("店内状态申请");
        assertTrue(a instanceof ShopOccupancyActivity);
        click(a, R.id.submit_btn);
        assertEquals(hint(a, R.id.param01_tv), toast());
        type(a, R.id.param01_tv, "净澜社区店");
        later();
        click(a, R.id.submit_btn);
        assertEquals("请上传店铺logo", toast());
        AccountTest.openPicker(a, R.id.select_avatar);
        choose(a, false, picture("logo.png"));
        click(a, R.id.param02_tv);
        // pick(1) takes the second option, which shows "洗护用品".
        pick(1);
        assertEquals("洗护用品", text(a, R.id.param02_tv));
        click(a, R.id.param03_tv);
        // Confirming the region dialog unchanged keeps its default, stored as area "东城区" and shown
        // as "北京市 北京市 东城区".
        clickText(dialog(), "确定");
        type(a, R.id.param04_tv, "莫干山路8号");
        type(a, R.id.param05_tv, "13911112222");
        AccountTest.openPicker(a, R.id.add_image2);
        choose(a, false, picture("license.png"));
        later();
        // The footer button of the picture list adds authorization pictures; two chosen give an
        // authorization list of size 2.
        AddressTest.clickRow(a, R.id.addpic_recyclerView, 0, R.id.footer_add_img);
        choose(a, false, picture("auth1.png"), picture("auth2.png"));
        AccountTest.openPicker(a, R.id.add_image5);
        choose(a, false, picture("permit.png"));
        later();
        click(a, R.id.submit_btn);
        // The agreement is checked only after every field and picture passes.
        assertEquals("请先阅读并同意相关协议", toast());
        agree(a);
        later();
        click(a, R.id.submit_btn);
        assertEquals("提交成功，请等待审核", toast());
        assertTrue(a.isFinishing());
        // b is read once and checked again after the resubmission below, so it must reflect the
        // server's later updates.
        Map<String, Object> b = SERVER.store().userByMobile(mobile).state("business", java.util.LinkedHashMap::new);
        // A new submission is stored with is_verify 1 while it waits for review.
        assertEquals(1, b.get("is_verify"));
        assertEquals("洗护用品", b.get("type_title"));
        assertEquals("东城区", b.get("area"));
        assertEquals(2, ((List<?>) b.get("authorization")).size());

        // Reopening the entry shows the saved application prefilled, with the rejection reason
        // hidden.
        Activity shown = meEntry("店内状态申请");
        assertEquals("净澜社区店", text(shown, R.id.param01_tv));
        assertEquals("洗护用品", text(shown, R.id.param02_tv));
        assertEquals("北京市 北京市 东城区", text(shown, R.id.param03_tv));
        assertEquals(View.GONE, shown.findViewById(R.id.verify_reason_tv).getVisibility());
        // sent again without new pictures: the stored ones go back
        type(shown, R.id.param04_tv, "莫干山路9号");
        // The agreement has to be ticked again for every submission.
        agree(shown);
        click(shown, R.id.submit_btn);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals("莫干山路9号", b.get("address"));
        // Still two authorization pictures, because the stored ones are resent when none are
        // picked.
        assertEquals(2, ((List<?>) b.get("authorization")).size());
    }

    @Test
    public void applyForCooperation() throws IOException {
        String mobile = loggedIn();
        grantPictures();
        ApplyForCooperationActivity a = start(ApplyForCooperationActivity.class, new Intent());
        assertEquals("合作简介", text(a, R.id.title_tv));
        assertEquals("欢迎商家入驻合作", text(a, R.id.content_tv));
        click(a, R.id.submit_btn);
        // Checks run in the order license picture, phone present, phone format.
        assertEquals("请上传营业执照", toast());
        AccountTest.openPicker(a, R.id.issue_add_img_rl);
        choose(a, false, picture("coop.png"));
        click(a, R.id.submit_btn);
        assertEquals(hint(a, R.id.phone_et), toast());
        // A seven-digit number passes the empty check but fails the format check.
        type(a, R.id.phone_et, "1391111");
        type(a, R.id.feedback_et, "希望合作销售洗护用品");
        click(a, R.id.submit_btn);
        assertEquals("请输入正确的手机号", toast());
        type(a, R.id.phone_et, "13911113333");
        click(a, R.id.submit_btn);
        assertEquals("提交成功，我们会尽快与您联系", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> sent = stored(mobile, "cooperations").get(0);
        assertEquals("13911113333", sent.get("mobile"));
        // The picture is uploaded first and the server keeps its relative path under "uploads/".
        assertTrue(String.valueOf(sent.get("picurl")).startsWith("uploads/"));
    }

    @Test
    public void leaveAMessage() {
        String mobile = loggedIn();
        CommentsActivity a = start(CommentsActivity.class, new Intent());
        click(a, R.id.submit_btn);
        assertEquals(hint(a, R.id.feedback_et), toast());
        // A failed check leaves the screen open.
        assertFalse(a.isFinishing());
        type(a, R.id.feedback_et, "希望增加夜间配送");
        click(a, R.id.submit_btn);
        assertEquals("留言成功", toast());
        assertTrue(a.isFinishing());
        assertEquals("希望增加夜间配送", stored(mobile, "messages").get(0).get("content"));
    }

    @Test
    public void createAConsultationForAnOrderAndPay() throws Exception {
        String mobile = loggedIn();
        // A default address is created through the API so the order below can be confirmed.
        call("address/create", "name", "孙", "phone", "13900000000", "prov_code", "330000", "city_code", "330100",
                "area_code", "330106", "content", "文三路", "is_default", "1");
        // The leading .* is greedy, so if several address_id fields appear the last is captured;
        // here only the address just created exists.
        String address = call("address/index", "page", "1").replaceAll(".*\"address_id\":\"([0-9]+)\".*", "$1");
        String order = call("order/confirm", "goods_param", "[{\"goods_id\":\"1\",\"goods_attr_id\":\"101\",\"number\":1}]",
                "address_id", address, "way", "1", "order_type", "1", "pay_channel", "1");
        // The order's pay_number is reused as the consultation's order_sn everywhere below.
        String sn = order.replaceAll(".*\"pay_number\":\"([0-9]+)\".*", "$1");
        // Creates the patient that appears as row 0 in the people list.
        call("patient/save", "name", "周大", "id_card", "11010519491231002X", "gender", "1", "gravida", "0",
                "lactation", "0", "relation", "其他");

        InquiriesCreateActivity a = start(InquiriesCreateActivity.class, new Intent().putExtra("normal_params", sn));
        later();
        click(a, R.id.btn_create_service);
        // The first check is the patient, reported with the patient field's hint.
        assertEquals(hint(a, R.id.patient_id_tv), toast());
        later();
        click(a, R.id.select_patient_view);
        Activity people = next(a);
        assertTrue(people instanceof MedicationPersonnelActivity);
        // Tapping a person returns to the form with that name filled in.
        AddressTest.clickRow(people, R.id.recyclerView, 0, R.id.item_address_layout);
        assertEquals("周大", text(a, R.id.patient_id_tv));
        later();
        click(a, R.id.btn_create_service);
        assertEquals("请选择症状", toast());
        // Ticking rows 0 and 1 stores the symptoms comma-joined in row order, "发热,咳嗽".
        AddressTest.clickRow(a, R.id.recyclerView, 0, R.id.rg_screen);
        AddressTest.clickRow(a, R.id.recyclerView, 1, R.id.rg_screen);
        int[] questions = {R.id.sex_et, R.id.gravida_et, R.id.lactation_et};
        // Each of the three yes/no questions gets option 1, which shows "否".
        for (int q : questions) {
            later();
            click(a, q);
            pick(1);
        }
        assertEquals("否", text(a, R.id.sex_et));
        later();
        click(a, R.id.btn_create_service);
        // A valid submit stores the consultation unpaid, with pay_status 0 and has_used "0", and
        // opens payment for 30.
        Activity pay = next(a);
        assertTrue(pay instanceof PayActivity);
        assertTrue(text(pay, R.id.syt_pay_price_tv).contains("30"));
        assertEquals("去互联网医院问诊", text(pay, R.id.confirm_tv));
        Map<String, Object> inquiry = stored(mobile, "inquiries").get(0);
        assertEquals("发热,咳嗽", inquiry.get("zz"));
        assertEquals("0", inquiry.get("has_used"));
        assertEquals(0, inquiry.get("pay_status"));

        // the balance pays the consultation, not its order; the form then opens the consultation page
        OrderTest.balance(SERVER.store().userByMobile(mobile), "50.00");
        CartTest.payFromBalance((PayActivity) pay);
        assertEquals("支付成功", toast());
        // Only the consultation becomes paid; the order still lists under status 1.
        assertTrue(call("inquiries/info", "order_sn", sn).contains("\"pay_status\":1"));
        assertTrue(call("user_order/order_list", "page", "1", "status", "1").contains(sn));
        later();
        // Once the consultation is paid, the same button opens the web page instead of payment.
        click(a, R.id.btn_create_service);
        assertEquals(NewWebActivity.class.getName(), cls(started(a)));
        // A paid consultation cannot be paid again, and an unknown order_sn is rejected by both
        // info and create.
        assertTrue(call("inquiries/payment", "order_sn", sn, "pay_type", "2").contains("该问诊单无需支付"));
        assertTrue(call("inquiries/info", "order_sn", "none").contains("问诊单不存在"));
        assertTrue(call("inquiries/create", "order_sn", "none", "patient_id", "1", "zz", "发热").contains("订单不存在"));
    }
}
