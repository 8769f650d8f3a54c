/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of one module.
 * The user's own things: the wallet (balance, pay password, top-up, withdrawal, the balance log),
 * coupons, level and note points, phone change, feedback, certification, favourites and deliveries.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

final class UserRoutes {

    private static final int PER_PAGE = 10;

    private UserRoutes() {
    }

    static void register(BackendServer s) {
        s.seed("/seed-user.json");
        registerWallet(s);
        registerAccount(s);
        registerCertification(s);
        registerLists(s);
    }

    private static void registerWallet(BackendServer s) {
        // count: all the user may spend; to_use: the recharged part (withdrawable); off_use: the gift part.
        s.route("api/balance/balance", c -> {
            JSONObject user = s.signedIn(c);
            BigDecimal balance = new BigDecimal(money(user, "balance"));
            BigDecimal gift = new BigDecimal(money(user, "gift_balance"));
            JSONObject money = new JSONObject();
            money.put("count", balance.add(gift).setScale(2, RoundingMode.HALF_UP).toPlainString());
            money.put("to_use", money(user, "balance"));
            money.put("off_use", money(user, "gift_balance"));
            money.put("paypassword", hasPayPassword(user) ? "1" : "0");
            money.put("msg", "当前余额：" + money.getString("count") + " 元，充值余额可提现，赠送余额仅限平台内消费");
            return money;
        });
        s.route("my/userinfo/checkPassword", c -> {
            checkPayPassword(s.signedIn(c), c.get("ispaypassword"));
            return null;
        });
        // One route, two uses: a GET without fields asks whether a pay password is set; the POST
        // sets it (the old one when one is set, the new one twice).
        s.route("my/userinfo/setpaypwassword", c -> {
            JSONObject user = s.signedIn(c);
            if (!c.fields.containsKey("paypassword")) {
                JSONObject status = new JSONObject();
                status.put("status", hasPayPassword(user) ? "1" : "0");
                return status;
            }
            if (hasPayPassword(user) && !user.getString("paypassword").equals(c.get("ispaypassword"))) {
                throw new BackendServer.Failure("400", "原支付密码错误");
            }
            if (!c.get("paypassword").matches("\\d{6}")) throw new BackendServer.Failure("400", "支付密码须为6位数字");
            if (!c.get("paypassword").equals(c.get("repaypassword"))) throw new BackendServer.Failure("400", "两次输入的支付密码不一致");
            user.put("paypassword", c.get("paypassword"));
            return null;
        });
        // A top-up through Alipay ("1") or WeChat ("2"): the channel's parameters go back to the app
        // and, with no such client here, the top-up stays unpaid and the balance as it was.
        s.route("api/balance/topuporder", c -> {
            JSONObject user = s.signedIn(c);
            BigDecimal amount = amount(c.get("number"), "请输入正确的充值金额");
            JSONArray topups = s.db.getJSONArray("topups");
            JSONObject topup = new JSONObject();
            topup.put("id", String.valueOf(topups.size() + 1));
            topup.put("userfront_id", user.getString("id"));
            topup.put("top_up_money", amount.toPlainString());
            topup.put("paycompany_id", c.get("paycompany"));
            topup.put("top_up_sn", "T" + System.currentTimeMillis());
            topup.put("status", "0");
            topup.put("createtime", BackendServer.now());
            topups.add(topup);
            JSONObject reply = new JSONObject();
            if (c.get("paycompany").equals("2")) {
                reply.put("partnerid", "stand-in");
                reply.put("prepayid", "prepay" + topup.getString("top_up_sn"));
            } else {
                reply.put("result", "alipay_sdk=stand-in&out_trade_no=" + topup.getString("top_up_sn") + "&total_amount=" + amount.toPlainString());
            }
            return reply;
        });
        // A withdrawal to an Alipay account: the amount leaves the recharged balance at once.
        s.route("api/balance/touser", c -> {
            JSONObject user = s.signedIn(c);
            money(user, "balance");
            BigDecimal amount = amount(c.get("number"), "请输入正确的提现金额");
            JSONObject entry = s.debit(user, amount, "提现到支付宝 " + c.get("title"));
            entry.put("logtype_id", "20");
            entry.put("balancewithdraw_id", entry.getString("id"));
            JSONObject withdraw = new JSONObject();
            withdraw.put("balancewithdraw_sn", "W" + System.currentTimeMillis());
            withdraw.put("paycompany_id", c.get("paycompany_id"));
            withdraw.put("title", c.get("title"));
            withdraw.put("re_name", c.get("re_name"));
            entry.put("withdraw", withdraw);
            JSONObject reply = new JSONObject();
            reply.put("balanc_id", entry.getString("id"));
            return reply;
        });
        // The list (isList "1", paged by fenyePage, filtered by the comma-separated log types) or one
        // entry (filter_id). Entries without a log type are spends (the core's s.debit), type "30".
        s.route("api/balancelog/index", c -> {
            JSONObject user = s.signedIn(c);
            if (!c.get("isList").equals("1")) {
                JSONObject entry = BackendServer.find(s.db.getJSONArray("balancelog"), "id", c.get("filter_id"));
                if (entry == null || !user.getString("id").equals(entry.getString("userfront_id"))) {
                    throw new BackendServer.Failure("400", "账单不存在");
                }
                return logEntry(entry);
            }
            List<String> types = Arrays.asList(c.get("filter_logtype_id").split(","));
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject entry : mine(s, "balancelog", user, o -> types.contains(logType(o)))) shown.add(logEntry(entry));
            return page(shown, c.get("fenyePage"));
        });
    }

    /** A sum of the user's (yuan, as text); a user made by sign-up has none yet, which is nothing. */
    private static String money(JSONObject user, String key) {
        if (user.getString(key) == null) user.put(key, "0.00");
        return user.getString(key);
    }

    private static void registerAccount(BackendServer s) {
        // The user's coupons of one state (status "1" unused, "2" used, "3" expired), with the count of each.
        s.route("my/userinfo/usercoupon", c -> {
            List<JSONObject> mine = mine(s, "coupons", s.signedIn(c), o -> true);
            JSONObject counts = new JSONObject();
            String[] keys = {"unused", "used", "due"};
            List<JSONObject> shown = new ArrayList<>();
            for (int i = 0; i < keys.length; i++) {
                int n = 0;
                for (JSONObject coupon : mine) {
                    if (String.valueOf(i + 1).equals(coupon.getString("status"))) n++;
                }
                counts.put(keys[i], String.valueOf(n));
            }
            for (JSONObject coupon : mine) {
                if (!coupon.getString("status").equals(c.get("status"))) continue;
                JSONObject model = new JSONObject();
                model.put("id", coupon.getString("id"));
                model.put("coupontype_id", coupon.getString("coupontype_id") == null ? "1" : coupon.getString("coupontype_id"));
                model.put("coupon_sum", coupon.getString("money"));
                model.put("condition", coupon.getString("condition"));
                model.put("time", coupon.getString("time"));
                model.put("title", coupon.getString("title"));
                shown.add(model);
            }
            JSONObject reply = new JSONObject();
            reply.put("couponstatus", counts);
            reply.put("list", page(shown, c.get("fenyePage")));
            return reply;
        });
        // The level follows the experience points over the table of each level's lowest points.
        s.route("url:user/mylv", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject kept = BackendServer.find(s.db.getJSONArray("levels"), "userfront_id", user.getString("id"));
            int experience = kept == null ? 0 : kept.getIntValue("experience");
            JSONArray table = s.db.getJSONArray("level_points");
            int level = 1;
            while (level < table.size() && table.getIntValue(level) <= experience) level++;
            JSONObject reply = new JSONObject();
            reply.put("level", level);
            reply.put("next_level", Math.min(level + 1, table.size()));
            reply.put("experience", experience);
            reply.put("min_points", table.getIntValue(level - 1));
            reply.put("max_points", table.getIntValue(Math.min(level, table.size() - 1)));
            reply.put("rank_name", "Lv" + level);
            return reply;
        });
        // The note points record, newest first; noteCount is what the records add up to.
        s.route("customer/info/musicalnote", c -> {
            List<JSONObject> mine = mine(s, "notes", s.signedIn(c), o -> true);
            int total = 0;
            for (JSONObject note : mine) total += Integer.parseInt(note.getString("value"));
            JSONObject paged = page(mine, c.get("page"));
            JSONObject reply = new JSONObject();
            reply.put("noteCount", String.valueOf(total));
            reply.put("pageIndex", paged.getString("current_page"));
            reply.put("pageTotal", paged.getString("last_page"));
            reply.put("noteList", paged.getJSONArray("data"));
            return reply;
        });
        // Moves the account to a new number: the code sent to it and the login password.
        s.route("customer/info/changephone", c -> {
            JSONObject user = s.signedIn(c);
            if (!c.get("password").equals(user.getString("password"))) throw new BackendServer.Failure("400", "登录密码错误");
            if (c.get("smscode").isEmpty() || !c.get("smscode").equals(s.smsCode(c.get("phone")))) {
                throw new BackendServer.Failure("400", "验证码错误");
            }
            if (BackendServer.find(s.db.getJSONArray("users"), "telephone", c.get("phone")) != null) {
                throw new BackendServer.Failure("400", "该手机号已注册");
            }
            user.put("telephone", c.get("phone"));
            return null;
        });
        s.route("my/userinfo/feedback", c -> {
            JSONObject user = s.signedIn(c);
            if (c.get("content").isEmpty()) throw new BackendServer.Failure("400", "请填写反馈内容");
            JSONObject feedback = new JSONObject();
            feedback.put("userfront_id", user.getString("id"));
            feedback.put("type", c.get("type"));
            feedback.put("content", c.get("content"));
            feedback.put("contact", c.get("contact"));
            feedback.put("createtime", BackendServer.now());
            s.db.getJSONArray("feedbacks").add(feedback);
            return null;
        });
    }

    /**
     * Certification by a code that a school or an organisation handed out (db "auth_codes"); what the
     * user holds is kept in db "certifications". A school certification makes that school the user's
     * "school", which shows the home's school tab.
     */
    private static void registerCertification(BackendServer s) {
        s.route("url:user/authentication_list", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject reply = new JSONObject();
            JSONArray organizations = new JSONArray();
            for (JSONObject held : mine(s, "certifications", user, o -> true)) {
                JSONObject code = BackendServer.find(s.db.getJSONArray("auth_codes"), "code", held.getString("code"));
                JSONObject shown = new JSONObject();
                shown.put("merchants_name", school(s, code.getString("school_id")).getString("title"));
                shown.put("code", held.getString("code"));
                shown.put("stauts_info", "已认证");
                shown.put("time", held.getString("createtime").substring(0, 10));
                if (code.getString("kind").equals("school")) reply.put("school", shown);
                else organizations.add(shown);
            }
            reply.put("organization", organizations);
            return reply;
        });
        s.route("url:user/certification", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject code = authCode(s, c.get("authenticator"), "organization");
            if (held(s, user, code) != null) throw new BackendServer.Failure("400", "已认证该机构");
            certify(s, user, code);
            return null;
        });
        // Without submit: the code's grades and classes, or status 1 when the user holds it already;
        // with submit "1": the user's grade, class and name, which certify him.
        s.route("url:users/school", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject code = authCode(s, c.get("code"), "school");
            if (!c.get("submit").equals("1")) {
                JSONObject reply = new JSONObject();
                reply.put("authentication_status", held(s, user, code) != null ? 1 : 0);
                reply.put("authentication_code", code.getString("code"));
                reply.put("grade_class", code.getJSONArray("grade_class"));
                return reply;
            }
            if (held(s, user, code) != null) throw new BackendServer.Failure("400", "已认证");
            if (!gradeHasClass(code, c.get("grade"), c.get("classes"))) throw new BackendServer.Failure("400", "请选择年级和班级");
            if (c.get("name").trim().isEmpty()) throw new BackendServer.Failure("400", "请输入姓名");
            JSONObject held = certify(s, user, code);
            held.put("grade", c.get("grade"));
            held.put("classes", c.get("classes"));
            held.put("name", c.get("name"));
            JSONObject school = new JSONObject();
            school.put("school_id", code.getString("school_id"));
            school.put("title", school(s, code.getString("school_id")).getString("title"));
            school.put("tab_name", "我的学校");
            user.put("school", school);
            return null;
        });
    }

    private static JSONObject authCode(BackendServer s, String text, String kind) {
        JSONObject code = BackendServer.find(s.db.getJSONArray("auth_codes"), "code", text.trim());
        if (code == null || !code.getString("kind").equals(kind)) throw new BackendServer.Failure("400", "认证码不存在");
        return code;
    }

    private static JSONObject held(BackendServer s, JSONObject user, JSONObject code) {
        List<JSONObject> held = mine(s, "certifications", user, o -> code.getString("code").equals(o.getString("code")));
        return held.isEmpty() ? null : held.get(0);
    }

    private static JSONObject certify(BackendServer s, JSONObject user, JSONObject code) {
        JSONObject held = new JSONObject();
        held.put("userfront_id", user.getString("id"));
        held.put("code", code.getString("code"));
        held.put("createtime", BackendServer.now());
        s.db.getJSONArray("certifications").add(held);
        return held;
    }

    private static boolean gradeHasClass(JSONObject code, String grade, String classId) {
        for (Object g : code.getJSONArray("grade_class")) {
            if (!grade.equals(((JSONObject) g).getString("grade_id"))) continue;
            for (Object k : ((JSONObject) g).getJSONArray("list")) {
                if (classId.equals(((JSONObject) k).getString("class_id"))) return true;
            }
        }
        return false;
    }

    /** The favourites of one kind and the résumé deliveries, newest first, with what they name. */
    private static void registerLists(BackendServer s) {
        s.route("api/lessoncollect/collectlessons", c -> {
            String type = c.get("lessoncollecttype_id");
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject kept : mine(s, "collects", s.signedIn(c), o -> type.equals(o.getString("lessoncollecttype_id")))) {
                JSONObject model = new JSONObject();
                model.put("id", kept.getString("lesson_id"));
                if (type.equals("4")) {
                    JSONObject school = school(s, kept.getString("lesson_id"));
                    if (school == null) continue;
                    model.put("ins_id", school.getString("id"));
                    model.put("ins_title", school.getString("title"));
                    model.put("ins_institutiontags", school.getString("institutiontags"));
                    model.put("ins_address", school.getString("address"));
                    model.put("ins_is_recomment", school.getString("is_recomment"));
                    model.put("image", school.getJSONObject("banner_img_change").getString("image"));
                } else if (type.equals("3")) {
                    JSONObject lesson = BackendServer.find(s.db.getJSONArray("workplace"), "id", kept.getString("lesson_id"));
                    if (lesson == null) continue;
                    model.put("gg_id", lesson.getString("id"));
                    model.put("gg_title", lesson.getString("title"));
                    model.put("gg_seo_des", lesson.getString("des_editor").replaceAll("<[^>]*>", ""));
                    model.put("image", lesson.getString("image"));
                    model.put("page_view", lesson.getString("view_num"));
                }
                shown.add(model);
            }
            return page(shown, c.get("fenyePage"));
        });
        s.route("apiteacher/userinfo/deliver", c -> {
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject delivery : mine(s, "deliveries", s.signedIn(c), o -> true)) {
                JSONObject school = school(s, delivery.getString("insitution_id"));
                if (school == null) continue;
                JSONObject model = new JSONObject();
                for (String key : new String[]{"id", "title", "address", "institutiontags", "is_recomment", "tel", "lat", "lng"}) {
                    model.put(key, school.getString(key));
                }
                model.put("image", school.getJSONObject("banner_img_change").getString("image"));
                model.put("r_create_time", String.valueOf(millis(delivery.getString("createtime"))));
                shown.add(model);
            }
            return page(shown, c.get("fenyePage"));
        });
    }

    private static JSONObject school(BackendServer s, String id) {
        return BackendServer.find(s.db.getJSONArray("schools"), "id", id);
    }

    /** The user's records of one db list that pass the test, newest (last added) first. */
    private static List<JSONObject> mine(BackendServer s, String list, JSONObject user, Predicate<JSONObject> test) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : s.db.getJSONArray(list)) {
            JSONObject record = (JSONObject) o;
            if (user.getString("id").equals(record.getString("userfront_id")) && test.test(record)) mine.add(0, record);
        }
        return mine;
    }

    private static boolean hasPayPassword(JSONObject user) {
        return user.getString("paypassword") != null && !user.getString("paypassword").isEmpty();
    }

    private static void checkPayPassword(JSONObject user, String typed) {
        if (!hasPayPassword(user)) throw new BackendServer.Failure("400", "请先设置支付密码");
        if (!user.getString("paypassword").equals(typed)) throw new BackendServer.Failure("400", "支付密码错误");
    }

    private static BigDecimal amount(String text, String message) {
        try {
            BigDecimal amount = new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
            if (amount.signum() <= 0) throw new BackendServer.Failure("400", message);
            return amount;
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure("400", message);
        }
    }

    private static String logType(JSONObject entry) {
        return entry.getString("logtype_id") == null ? "30" : entry.getString("logtype_id");
    }

    /** A balance log entry as the app's BudgetModel.Model / BalanceModel read it. */
    private static JSONObject logEntry(JSONObject entry) {
        JSONObject model = new JSONObject();
        String number = entry.getString("number");
        String signed = number.startsWith("-") ? number : "+" + number;
        model.put("id", entry.getString("id"));
        model.put("userfront_id", entry.getString("userfront_id"));
        model.put("title", entry.getString("title"));
        model.put("logtype_id", logType(entry));
        model.put("order_money", signed);
        model.put("pay_balance_money", signed);
        model.put("order_id", entry.getString("order_id"));
        model.put("create_time", String.valueOf(millis(entry.getString("createtime"))));
        model.put("balancetopup_id", entry.getString("balancetopup_id"));
        model.put("balancewithdraw_id", entry.getString("balancewithdraw_id"));
        if (entry.getJSONObject("topup") != null) model.put("balancetopup_id_change", entry.getJSONObject("topup"));
        if (entry.getJSONObject("withdraw") != null) model.put("balancewithdraw_id_change", entry.getJSONObject("withdraw"));
        return model;
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(time, e);
        }
    }

    /** One page (1-based, PER_PAGE rows) of the list, with the paging fields the app's list models read. */
    static JSONObject page(List<?> rows, String pageText) {
        int page = pageText.matches("\\d+") ? Math.max(1, Integer.parseInt(pageText)) : 1;
        return BackendServer.apiPage(rows, page, PER_PAGE);
    }
}
