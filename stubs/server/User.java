// Stand-in for the shop's server: one registered user and the state kept for them.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Supplier;

public final class User {
    public final long id;
    public String mobile;
    /** Salted hash, see Store.hash. */
    String passwordHash;
    /** Current token; one session per user, a new login replaces it. */
    String token;
    /** "1" 经销商, "2" 供应商 (LoginUserInfoData.level_id). */
    public String levelId = "1";
    public String nickname;
    /** Image path, sent as "header". */
    public String avatar = "";
    /** 1 男, 0 女. */
    public int sex = 1;
    /** VerifyStatus: 0 未认证, 1 审核中, 2 已认证, 3 已拒绝. */
    public int isVerify = 0;
    /** Last verification submitted (person/center_index "verify"), null before any. */
    public Map<String, Object> verify;
    public int integral;
    public final TreeSet<LocalDate> signDays = new TreeSet<>();
    /** Cart lines, newest first (add new lines at index 0); listed in this order. */
    public final List<CartLine> cart = new ArrayList<>();
    public final String createTime;
    private final Map<String, Object> state = new LinkedHashMap<>();

    User(long id, String mobile, String createTime) {
        this.id = id;
        this.mobile = mobile;
        this.createTime = createTime;
        this.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
    }

    /**
     * Per-user state of an area that has no field here (addresses, orders, favourites...):
     * created on first use, e.g. {@code user.state("addresses", ArrayList::new)}.
     */
    @SuppressWarnings("unchecked")
    public <T> T state(String key, Supplier<T> init) {
        return (T) state.computeIfAbsent(key, k -> init.get());
    }

    public boolean signedOn(LocalDate day) {
        return signDays.contains(day);
    }
}
