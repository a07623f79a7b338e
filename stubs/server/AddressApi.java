// Stand-in for the shop's server: delivery addresses (address/..., Address/set_default; one
// default per user), the region tree (index/get_area, from data.json "regions"), self-pickup points
// (take_station/index, data.json "take_stations") with the pickup person (take/save), and the
// medication persons (patient/...).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each route handler works on lists and maps kept in the requesting user's state, so addresses,
 * the pickup person and medication persons belong to one user and are found by id only within that
 * user's own lists.
 */
final class AddressApi {
    /**
     * The only relation values patientSave accepts; anything else fails with the same message as a
     * missing relation.
     */
    private static final List<String> RELATIONS = List.of("父母", "子女", "配偶", "其他");

    private final Store store;

    AddressApi(ShopServer s) {
        store = s.store();
        s.route("address/index", this::list);
        s.route("address/create", req -> save(req, null));
        s.route("address/update_show", this::show);
        // The address_id check runs in the lambda before save, so an update without an id fails
        // before any field is validated.
        s.route("address/update", req -> save(req, req.need("address_id", "地址不存在")));
        s.route("address/delete", this::delete);
        s.route("Address/set_default", this::setDefault);
        s.route("index/get_area", req -> areas(Json.objs(store.data, "regions")));
        s.route("take_station/index", this::stations);
        s.route("take/save", this::takeSave);
        s.route("patient/index", this::patients);
        s.route("patient/info", this::patientInfo);
        s.route("patient/save", this::patientSave);
        s.route("patient/delete", this::patientDelete);
    }

    // --- delivery addresses ----------------------------------------------------------------------

    /** The user's addresses, oldest first (OrderApi reads them too). */
    static List<Map<String, Object>> addresses(User u) {
        // save and delete change the returned list in place, so they rely on it being the list
        // stored under "addresses".
        return u.state("addresses", ArrayList::new);
    }

    private static Map<String, Object> address(User u, String id) {
        // Ids are compared as strings, so stored "12" matches a request's "12"; an unknown id
        // throws instead of returning null, so callers need no null check.
        for (Map<String, Object> a : addresses(u)) if (String.valueOf(a.get("address_id")).equals(id)) return a;
        throw ApiError.fail("地址不存在");
    }

    /** page: the default address first, then the newest. */
    private Object list(Req req) {
        User u = req.user();
        List<Map<String, Object>> all = new ArrayList<>();
        // Inserting each at index 0 reverses the stored oldest-first order into newest first.
        for (Map<String, Object> a : addresses(u)) all.add(0, a);
        // List.sort is stable, so moving is_default 1 ahead keeps newest-first among the rest:
        // stored A, B(default), C becomes C, B, A, then B, C, A.
        all.sort((a, b) -> Integer.compare((int) b.get("is_default"), (int) a.get("is_default")));
        return Json.page(all, req.intParam("page", 1), HomeApi.perPage(req, store));
    }

    /** AddressDetailResult.DataResult. */
    private Object show(Req req) {
        return address(req.user(), req.need("address_id", "地址不存在"));
    }

    /** name, phone, prov_code/city_code/area_code (+ names), content, is_default; id null creates. */
    private Object save(Req req, String id) {
        User u = req.user();
        // On update this is the stored map itself; every check below runs before any put, so a
        // failing request leaves the address unchanged.
        Map<String, Object> a = id == null ? new LinkedHashMap<>() : address(u, id);
        String name = req.need("name", "请输入收货人姓名");
        String phone = req.need("phone", "请输入手机号");
        // Eleven digits, a 1 then 3 to 9: "13812345678" passes, "12812345678" fails.
        if (!phone.matches("1[3-9]\\d{9}")) throw ApiError.fail("手机号格式错误");
        JsonObject[] region = region(store, req.param("prov_code"), req.param("city_code"), req.param("area_code"));
        // region gives null when any of the three codes fails to match at its level.
        if (region == null) throw ApiError.fail("请选择所在地区");
        String content = req.need("content", "请输入详细地址");
        if (id == null) {
            // New addresses are appended, which keeps the stored list oldest first as list()
            // expects.
            a.put("address_id", String.valueOf(store.nextId("address")));
            addresses(u).add(a);
        }
        a.put("name", name);
        a.put("phone", phone);
        putRegion(a, region);
        a.put("content", content);
        // 1 marks a delivery address; pickup points are listed with address_type 2.
        a.put("address_type", 1);
        if (req.intParam("is_default", 0) == 1) makeDefault(u, a);
        else a.put("is_default", 0);
        return Reply.msg(id == null ? "添加成功" : "修改成功");
    }

    private static void makeDefault(User u, Map<String, Object> a) {
        // Clearing every flag first, including a's own, keeps at most one default per user.
        for (Map<String, Object> o : addresses(u)) o.put("is_default", 0);
        a.put("is_default", 1);
    }

    private Object delete(Req req) {
        User u = req.user();
        addresses(u).remove(address(u, req.need("address_id", "地址不存在")));
        return Reply.msg("删除成功");
    }

    private Object setDefault(Req req) {
        User u = req.user();
        makeDefault(u, address(u, req.need("address_id", "地址不存在")));
        return Reply.msg("设置成功");
    }

    /** Province, city and district of the seed's region tree for three codes, or null. */
    static JsonObject[] region(Store store, String prov, String city, String area) {
        // Each level is looked up only inside the previous match, so a city code under the wrong
        // province gives null.
        JsonObject p = child(Json.objs(store.data, "regions"), prov);
        JsonObject c = p == null ? null : child(Json.objs(p, "children"), city);
        JsonObject d = c == null ? null : child(Json.objs(c, "children"), area);
        // Index 0 is the province, 1 the city and 2 the district, the order putRegion reads.
        return d == null ? null : new JsonObject[]{p, c, d};
    }

    /** The codes and names of a region as the app's forms read them. */
    static void putRegion(Map<String, Object> to, JsonObject[] region) {
        to.put("prov_code", Json.str(region[0], "code"));
        to.put("province", Json.str(region[0], "name"));
        to.put("city_code", Json.str(region[1], "code"));
        to.put("city", Json.str(region[1], "name"));
        to.put("area_code", Json.str(region[2], "code"));
        to.put("area", Json.str(region[2], "name"));
    }

    private static JsonObject child(List<JsonObject> list, String code) {
        for (JsonObject o : list) if (Json.str(o, "code").equals(code)) return o;
        return null;
    }

    /** The region tree as the city picker reads it (CustomCityData: id, name, list). */
    private static List<Object> areas(List<JsonObject> regions) {
        List<Object> out = new ArrayList<>();
        for (JsonObject r : regions) {
            Map<String, Object> m = Json.obj("id", Json.str(r, "code"), "name", Json.str(r, "name"));
            if (r.has("children")) m.put("list", areas(Json.objs(r, "children")));
            out.add(m);
        }
        return out;
    }

    // --- self pickup -----------------------------------------------------------------------------

    /** page, store_id (a store's points; all points when it names no store): list + the pickup person. */
    private Object stations(Req req) {
        User u = req.user();
        String storeId = req.param("store_id", "");
        // Filtering applies only when store_id names a known store; an empty or unknown id lists
        // every point.
        boolean byStore = store.find("stores", "id", storeId) != null;
        List<Object> list = new ArrayList<>();
        for (JsonObject t : store.list("take_stations")) {
            if (byStore && !storeId.equals(Json.str(t, "store_id"))) continue;
            Map<String, Object> m = Json.obj("address_type", 2);
            // Each seed field is copied in as a string, next to the added address_type.
            for (String k : t.keySet()) m.put(k, Json.str(t, k));
            list.add(m);
        }
        Map<String, Object> page = Json.page(list, req.intParam("page", 1), HomeApi.perPage(req, store), "list");
        // take is null until takeSave has stored a pickup person, so the app can tell none was
        // set.
        page.put("take", u.state("take", LinkedHashMap::new).isEmpty() ? null : u.state("take", LinkedHashMap::new));
        return page;
    }

    /** name, mobile: the user's pickup person. */
    private Object takeSave(Req req) {
        User u = req.user();
        String name = req.need("name", "请输入提货人姓名");
        String mobile = req.need("mobile", "请输入提货人电话");
        if (!mobile.matches("1[3-9]\\d{9}")) throw ApiError.fail("手机号格式错误");
        // One pickup person per user: each save overwrites name and mobile in the same map.
        Map<String, Object> take = u.state("take", LinkedHashMap::new);
        take.put("name", name);
        take.put("mobile", mobile);
        return Reply.msg("保存成功");
    }

    // --- medication persons ----------------------------------------------------------------------

    static List<Map<String, Object>> patients(User u) {
        return u.state("patients", ArrayList::new);
    }

    static Map<String, Object> patient(User u, String id) {
        for (Map<String, Object> p : patients(u)) if (String.valueOf(p.get("id")).equals(id)) return p;
        throw ApiError.fail("用药人不存在");
    }

    /** page: {id, name, status, id_card} under "list", newest first. */
    private Object patients(Req req) {
        User u = req.user();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : patients(u)) {
            // Added at index 0 for newest first; only these four fields are listed, while
            // patientInfo returns the whole record.
            list.add(0, Json.obj("id", p.get("id"), "name", p.get("name"), "status", p.get("status"), "id_card", p.get("id_card")));
        }
        return Json.page(list, req.intParam("page", 1), HomeApi.perPage(req, store), "list");
    }

    private Object patientInfo(Req req) {
        return patient(req.user(), req.need("id", "用药人不存在"));
    }

    /** id (empty adds), name, id_card, gender (1 男 0 女), gravida, lactation (1/0), relation. */
    private Object patientSave(Req req) {
        User u = req.user();
        String id = req.param("id", "");
        // An empty id adds a person; any other id must exist or patient throws.
        Map<String, Object> p = id.isEmpty() ? new LinkedHashMap<>() : patient(u, id);
        String name = req.need("name", "请输入姓名");
        // Upper-casing makes a trailing x and X the same card, so the duplicate check below sees
        // them as one.
        String card = req.need("id_card", "请输入身份证号").toUpperCase();
        if (!ProfileApi.idCard(card)) throw ApiError.fail("身份证号码有误");
        String gender = yesNo(req, "gender", "请选择性别");
        String gravida = yesNo(req, "gravida", "请选择是否怀孕");
        String lactation = yesNo(req, "lactation", "请选择是否哺乳期");
        String relation = req.need("relation", "请选择与本人关系");
        if (!RELATIONS.contains(relation)) throw ApiError.fail("请选择与本人关系");
        for (Map<String, Object> o : patients(u)) {
            // The identity check skips the record being edited, so re-saving a person with its own
            // card passes; a new map is not in the list yet.
            if (o != p && card.equals(o.get("id_card"))) throw ApiError.fail("该用药人已存在");
        }
        if (id.isEmpty()) {
            // id, user_id, status "0" and created_at are set once on adding; updated_at is
            // refreshed on every save.
            p.put("id", String.valueOf(store.nextId("patient")));
            p.put("user_id", String.valueOf(u.id));
            p.put("status", "0");
            p.put("created_at", store.now());
            patients(u).add(p);
        }
        p.put("name", name);
        p.put("gender", gender);
        p.put("id_card", card);
        p.put("lactation", lactation);
        p.put("gravida", gravida);
        p.put("relation", relation);
        p.put("updated_at", store.now());
        return Reply.msg(id.isEmpty() ? "添加成功" : "修改成功");
    }

    /**
     * Accepts only "0" or "1"; any other value fails with the same message as a missing one.
     */
    private static String yesNo(Req req, String field, String message) {
        String v = req.need(field, message);
        if (!"0".equals(v) && !"1".equals(v)) throw ApiError.fail(message);
        return v;
    }

    private Object patientDelete(Req req) {
        User u = req.user();
        // The record found by patient is removed by identity, so an unknown id throws before
        // anything changes.
        patients(u).remove(patient(u, req.need("id", "用药人不存在")));
        return Reply.msg("删除成功");
    }
}
