/*
 * Exercises the address book, self-pickup and medication-person screens against the test server.
 * Screens are driven through the shared test helpers. call() posts straight to the server's
 * interfaces/ endpoints with the logged-in token, to seed data or probe server rules, and stored()
 * reads what the store kept for the user. Screens that hand a choice back to an order post it on
 * EventBus, where Catcher collects it. Each test that registers a Catcher unregisters it in a
 * finally block, so a failure does not leave it subscribed.
 */
package com.lc.solontechnologiesapp;

import static com.lc.solontechnologiesapp.AccountTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.solontechnologiesapp.activity.address.AddressAddActivity;
import com.lc.solontechnologiesapp.activity.address.AddressEditActivity;
import com.lc.solontechnologiesapp.activity.address.AddressListActivity;
import com.lc.solontechnologiesapp.activity.address.EditSelfPickupManActivity;
import com.lc.solontechnologiesapp.activity.address.SelfPickupAddressListActivity;
import com.lc.solontechnologiesapp.activity.list_with_edit.MedicationPersonnelActivity;
import com.lc.solontechnologiesapp.activity.list_with_edit.MedicationPersonnelAddActivity;
import com.lc.solontechnologiesapp.activity.list_with_edit.MedicationPersonnelEditActivity;
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem;
import com.lc.solontechnologiesapp.bean_entity.MedicationPersonnelItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Addresses and contacts. */
public class AddressTest extends AppTestBase {

    // --- helpers -------------------------------------------------------------------------------

    /** Takes what the screens post on EventBus. */
    public static class Catcher {
        /**
         * Events are kept in arrival order; the tests read index 0 as the item that was picked.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(AddressDataItem e) {
            events.add(e);
        }

        @Subscribe
        public void on(MedicationPersonnelItem e) {
            events.add(e);
        }
    }

    /**
     * Finds the RecyclerView and delegates to the overload that takes a RecyclerView.
     */
    static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    static void clickRow(Activity a, int listId, int position, int id) {
        // Clicks the child view with the given id inside the row, not the row itself, then calls
        // await().
        row(a, listId, position).findViewById(id).performClick();
        await();
    }

    static int rows(Activity a, int listId) {
        // Counts the adapter's items, which can include rows not laid out on screen.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Posts form fields to the server as the logged-in user; answers the JSON text. */
    static String call(String path, String... kv) throws Exception {
        // The URL is the server base, then interfaces/, then the path, e.g.
        // interfaces/address/index.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "interfaces/" + path).openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        // Sends the token the app saved at login, so the call acts as the same user as the
        // screens.
        c.setRequestProperty("token", MyApplication.basePreferences.getToken());
        StringBuilder sb = new StringBuilder();
        // Walks key/value pairs; a trailing key with no value is dropped because i + 1 must stay
        // in range. Only values are URL-encoded, e.g. ("page", "1") gives page=1.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            sb.append(sb.length() > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a failed call fails the
        // test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> stored(String mobile, String key) {
        // Reads the user's records under key from the server store; an unchecked cast gives the
        // list's element type.
        return SERVER.store().userByMobile(mobile).state(key, ArrayList::new);
    }

    /** Fills the address form (region: the picker's first province, city and district). */
    static void fillAddress(Activity a, String name, String phone, String detail, boolean byDefault) {
        type(a, R.id.address_name_et, name);
        type(a, R.id.address_phone_et, phone);
        click(a, R.id.area_layout);
        // Confirming the region dialog without scrolling takes its first entries, which the list
        // then shows as 北京市北京市东城区.
        clickText(dialog(), "确定");
        type(a, R.id.address_et, detail);
        ((CheckBox) a.findViewById(R.id.set_checkbox)).setChecked(byDefault);
    }

    // --- jobs ----------------------------------------------------------------------------------

    @Test
    public void manageDeliveryAddresses() throws Exception {
        String mobile = loggedIn();
        Activity list = meEntry("收货地址");
        assertTrue(list instanceof AddressListActivity);
        assertTrue(AppTestBase.texts(list.getWindow().getDecorView()).contains("暂无地址"));

        // add two
        for (int i = 1; i <= 2; i++) {
            // Only the first add shows a dialog that must be confirmed before the form can be
            // filled.
            click(list, R.id.add_btn);
            Activity add = next(list);
            assertTrue(add instanceof AddressAddActivity);
            if (i == 1) click(dialog(), R.id.affirm_affirm);
            // The phones come out as 13800138001 and 13800138002, and only the first is marked
            // default.
            fillAddress(add, "收货人" + i, "1380013800" + i, "幸福路" + i + "号", i == 1);
            click(add, R.id.save_address_tv);
            assertTrue(add.isFinishing());
        }
        assertEquals(2, rows(list, R.id.base_recyclerView));
        assertEquals("收货人1", text(row(list, R.id.base_recyclerView, 0), R.id.name));
        // The list joins province, city and district without spaces, while the edit screen below
        // shows them separated.
        assertEquals("北京市北京市东城区", text(row(list, R.id.base_recyclerView, 0), R.id.area));
        assertEquals(View.VISIBLE, row(list, R.id.base_recyclerView, 0).findViewById(R.id.address_default_tv).getVisibility());

        // set the second as default: only one default
        click(list, R.id.base_title_right_tv);
        // The title's right button switches the list into edit mode, where the default toggle is
        // reachable.
        clickRow(list, R.id.base_recyclerView, 1, R.id.address_default_views);
        // Summing is_default over the stored addresses proves the server kept exactly one default
        // after the switch.
        int defaults = 0;
        for (Map<String, Object> a : stored(mobile, "addresses")) defaults += (int) a.get("is_default");
        assertEquals(1, defaults);
        assertTrue(((CheckBox) row(list, R.id.base_recyclerView, 1).findViewById(R.id.address_default_checkbox)).isChecked());

        // edit the first
        clickRow(list, R.id.base_recyclerView, 0, R.id.address_edit_img);
        // Editing row 0 opens the screen with its fields filled from that address.
        Activity edit = next(list);
        assertTrue(edit instanceof AddressEditActivity);
        assertEquals("收货人1", text(edit, R.id.address_name_et));
        assertEquals("北京市 北京市 东城区", text(edit, R.id.area_tv));
        type(edit, R.id.address_name_et, "王老五");
        click(edit, R.id.save_address_tv);
        assertTrue(edit.isFinishing());
        // The rename is checked through the server's list endpoint rather than on screen.
        assertTrue(call("address/index", "page", "1").contains("王老五"));

        // delete one, with confirmation
        clickRow(list, R.id.base_recyclerView, 0, R.id.address_del_img);
        assertEquals("确定删除该地址吗？", ((TextView) dialog().findViewById(R.id.affirm_title_tv)).getText().toString());
        click(dialog(), R.id.affirm_affirm_tv);
        assertEquals("删除成功", toast());
        // The list and the store both drop to one entry after the confirmed delete.
        assertEquals(1, rows(list, R.id.base_recyclerView));
        assertEquals(1, stored(mobile, "addresses").size());
    }

    @Test
    public void addressListPagesAndPicksOneForAnOrder() throws Exception {
        loggedIn();
        // Twelve addresses are added through the server, two more than the first page shows.
        for (int i = 0; i < 12; i++) {
            call("address/create", "name", "联系人" + i, "phone", "13900000000", "prov_code", "330000", "city_code", "330100",
                    "area_code", "330106", "content", "文三路" + i + "号", "is_default", "0");
        }
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            AddressListActivity a = start(AddressListActivity.class, new Intent().putExtra("isOrder", true));
            // The first page holds 10 rows.
            assertEquals(10, rows(a, R.id.base_recyclerView));
            // newest first; tapping a row hands it to the order and closes the list
            assertEquals("联系人11", text(row(a, R.id.base_recyclerView, 0), R.id.name));
            // Newest first, so row 1 is 联系人10, the second-newest of 联系人0 to 联系人11.
            clickRow(a, R.id.base_recyclerView, 1, R.id.item_address_layout);
            assertTrue(a.isFinishing());
            AddressDataItem picked = (AddressDataItem) catcher.events.get(0);
            assertEquals("联系人10", picked.name);
            // The city name comes from the server's lookup of city_code 330100, not from the
            // request.
            assertEquals("杭州市", picked.city);
            assertEquals(AddressDataItem.ADDRESS_TYPE01, picked.address_type);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // Page 2 is asked for directly, and the response reports current_page 2.
        assertTrue(call("address/index", "page", "2").contains("\"current_page\":2"));
    }

    @Test
    public void addressFormChecksAndServerRules() throws Exception {
        String mobile = loggedIn();
        MyApplication.basePreferences.saveIsLocation(true);
        AddressAddActivity a = start(AddressAddActivity.class, null);
        // Each save toasts the hint of the first empty or invalid field, in the order name, phone,
        // phone format, region, detail.
        click(a, R.id.save_address_tv);
        assertEquals(((TextView) a.findViewById(R.id.address_name_et)).getHint().toString(), toast());
        type(a, R.id.address_name_et, "张三");
        click(a, R.id.save_address_tv);
        assertEquals(((TextView) a.findViewById(R.id.address_phone_et)).getHint().toString(), toast());
        type(a, R.id.address_phone_et, "12345");
        click(a, R.id.save_address_tv);
        assertEquals("手机号格式错误", toast());
        type(a, R.id.address_phone_et, "13800138000");
        click(a, R.id.save_address_tv);
        assertEquals(((TextView) a.findViewById(R.id.area_tv)).getHint().toString(), toast());
        click(a, R.id.area_layout);
        clickText(dialog(), "确定");
        click(a, R.id.save_address_tv);
        assertEquals(((TextView) a.findViewById(R.id.address_et)).getHint().toString(), toast());
        assertFalse(a.isFinishing());
        // None of the refused saves reached the server.
        assertEquals(0, stored(mobile, "addresses").size());

        // the server checks the region against its own tree and keeps one default
        assertTrue(call("address/create", "name", "张三", "phone", "13800138000", "prov_code", "330000", "city_code", "310100",
                "area_code", "330106", "content", "x").contains("请选择所在地区"));
        // The refused call above pairs 330000 with 310100. This call and the next use matching
        // codes, and both ask to be default.
        call("address/create", "name", "甲", "phone", "13800138000", "prov_code", "330000", "city_code", "330100",
                "area_code", "330106", "content", "x", "is_default", "1");
        call("address/create", "name", "乙", "phone", "13800138000", "prov_code", "440000", "city_code", "440300",
                "area_code", "440305", "content", "y", "is_default", "1");
        // Records are in the order added: 甲 at 0 with is_default 0 and 乙 at 1 with is_default 1,
        // so the later default cleared the earlier one.
        List<Map<String, Object>> book = stored(mobile, "addresses");
        assertEquals(0, book.get(0).get("is_default"));
        assertEquals(1, book.get(1).get("is_default"));
        // The city name is filled from code 440300.
        assertEquals("深圳市", book.get(1).get("city"));

        // the edit screen deletes from its title at once
        AddressDataItem item = new AddressDataItem();
        // Only the id is set; the edit screen loads the rest from the server, as the prefilled 甲
        // shows.
        item.id = String.valueOf(book.get(0).get("address_id"));
        AddressEditActivity edit = start(AddressEditActivity.class, new Intent().putExtra("normal_params", item));
        assertEquals("甲", text(edit, R.id.address_name_et));
        click(edit, R.id.base_title_right_tv);
        assertEquals("删除成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals(1, stored(mobile, "addresses").size());
        // A second delete of the same id is refused.
        assertTrue(call("address/delete", "address_id", item.id).contains("地址不存在"));
    }

    @Test
    public void pickASelfPickupPointAndEditThePickupPerson() throws Exception {
        loggedIn();
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            // An empty normal_params lists all three points; "3" further down narrows the list to
            // one store's single point.
            SelfPickupAddressListActivity a = start(SelfPickupAddressListActivity.class,
                    new Intent().putExtra("normal_params", ""));
            assertEquals(3, rows(a, R.id.base_recyclerView));
            assertEquals("净澜电器文三路自提点", text(row(a, R.id.base_recyclerView, 0), R.id.myinfo_name));
            // Picking a point before a pickup person is set is refused, and the list stays open.
            clickRow(a, R.id.base_recyclerView, 0, R.id.item_address_layout);
            assertEquals("请编辑提件人姓名", toast());
            assertFalse(a.isFinishing());

            click(a, R.id.add_address);
            Activity man = next(a);
            assertTrue(man instanceof EditSelfPickupManActivity);
            click(man, R.id.submit_btn);
            assertEquals(((TextView) man.findViewById(R.id.param_ed)).getHint(), toast());
            type(man, R.id.param_ed, "赵提货");
            type(man, R.id.param_ed2, "13700001111");
            click(man, R.id.submit_btn);
            assertEquals("保存成功", toast());
            assertTrue(man.isFinishing());
            // After saving, the header row shows name and phone separated by a tab.
            assertEquals("提货人：赵提货\t13700001111", text(a, R.id.add_address));

            clickRow(a, R.id.base_recyclerView, 1, R.id.item_address_layout);
            assertTrue(a.isFinishing());
            AddressDataItem picked = (AddressDataItem) catcher.events.get(0);
            // The picked point carries type 02 together with the pickup person's name.
            assertEquals(AddressDataItem.ADDRESS_TYPE02, picked.address_type);
            assertEquals("到家洁滨江自提点", picked.name);
            assertEquals("赵提货", picked.self_name);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // the pickup person is kept by the server; a store's points only
        SelfPickupAddressListActivity again = start(SelfPickupAddressListActivity.class,
                new Intent().putExtra("normal_params", "3"));
        // The reopened list shows the saved person again, so it was kept by the server and not
        // only by the closed screen.
        assertEquals(1, rows(again, R.id.base_recyclerView));
        // take/save also refuses a seven-digit mobile.
        assertEquals("提货人：赵提货\t13700001111", text(again, R.id.add_address));        assertTrue(call("take/save", "name", "赵提货", "mobile", "1370000").contains("手机号格式错误"));
    }

    @Test
    public void manageMedicationPersonsAndPickOne() throws Exception {
        String mobile = loggedIn();
        MedicationPersonnelActivity list = start(MedicationPersonnelActivity.class, new Intent().putExtra("isOrder", true));
        String[][] people = {{"钱一", "11010519491231002X"}, {"钱二", "110101199003070011"}};
        for (String[] p : people) {
            click(list, R.id.add_team);
            Activity add = next(list);
            assertTrue(add instanceof MedicationPersonnelAddActivity);
            // The form toasts the name hint first. Once name and ID are typed, it toasts the
            // gravida hint next.
            click(add, R.id.add_address);
            assertEquals(((TextView) add.findViewById(R.id.address_name_et)).getHint().toString(), toast());
            type(add, R.id.address_name_et, p[0]);
            type(add, R.id.card_num_et, p[1]);
            click(add, R.id.add_address);
            assertEquals(((TextView) add.findViewById(R.id.gravida_et)).getHint().toString(), toast());
            // Picks gravida index 1, lactation 1, sex 0 and relation 2. These are stored as
            // gravida "0", gender "1" and relation 配偶, and shown on the edit screen as 非孕妇 and 男.
            click(add, R.id.gravida_et);
            pick(1);
            click(add, R.id.lactation_et);
            pick(1);
            click(add, R.id.sex_et);
            pick(0);
            click(add, R.id.relation_et);
            pick(2);
            assertEquals("配偶", text(add, R.id.relation_et));
            click(add, R.id.add_address);
            assertTrue(add.isFinishing());
        }
        assertEquals(2, rows(list, R.id.recyclerView));
        // The list shows newest first, so row 0 is 钱二, while the store keeps the order added, so
        // its index 0 is 钱一.
        assertEquals("钱二", text(row(list, R.id.recyclerView, 0), R.id.item_name_tv));
        Map<String, Object> stored = stored(mobile, "patients").get(0);
        assertEquals("1", stored.get("gender"));
        assertEquals("0", stored.get("gravida"));
        assertEquals("配偶", stored.get("relation"));

        // edit: prefilled from patient/info
        clickRow(list, R.id.recyclerView, 1, R.id.address_edit_img);
        // Row 1 is 钱一. Changing relation to index 0 saves 父母 to that stored record.
        Activity edit = next(list);
        assertTrue(edit instanceof MedicationPersonnelEditActivity);
        assertEquals("钱一", text(edit, R.id.address_name_et));
        assertEquals("非孕妇", text(edit, R.id.gravida_et));
        assertEquals("男", text(edit, R.id.sex_et));
        click(edit, R.id.relation_et);
        pick(0);
        click(edit, R.id.save_tv);
        assertTrue(edit.isFinishing());
        assertEquals("父母", stored(mobile, "patients").get(0).get("relation"));

        // the server refuses a wrong ID number and the same person twice
        assertTrue(call("patient/save", "name", "孙三", "id_card", "110105194912310021", "gender", "1", "gravida", "0",
                "lactation", "0", "relation", "其他").contains("身份证号码有误"));
        // The server refuses the ID number above, and here it refuses 钱一 again with the same ID
        // number.
        assertTrue(call("patient/save", "name", "钱一", "id_card", "11010519491231002X", "gender", "1", "gravida", "0",
                "lactation", "0", "relation", "其他").contains("该用药人已存在"));

        // delete with confirmation
        clickRow(list, R.id.recyclerView, 0, R.id.address_del_img);
        // The row 0 deleted here is 钱二, which leaves 钱一 for the pick below.
        click(dialog(), R.id.affirm_affirm_tv);
        assertEquals(1, rows(list, R.id.recyclerView));
        assertEquals(1, stored(mobile, "patients").size());

        // pick one for a consultation
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            // The list was started with isOrder, so tapping the row posts that person and closes
            // the list.
            clickRow(list, R.id.recyclerView, 0, R.id.item_address_layout);
            assertTrue(list.isFinishing());
            assertEquals("钱一", ((MedicationPersonnelItem) catcher.events.get(0)).name);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

}
