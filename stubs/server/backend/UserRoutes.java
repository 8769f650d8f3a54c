/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of one module.
 * The user's own things: the wallet (balance, pay password, top-up, withdrawal, the balance log).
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

final class UserRoutes {

    private static final int PER_PAGE = 10;

    private UserRoutes() {
    }

    static void register(BackendServer s) {
        s.seed("/seed-user.json");
        registerWallet(s);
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
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : s.db.getJSONArray("balancelog")) {
                JSONObject entry = (JSONObject) o;
                if (user.getString("id").equals(entry.getString("userfront_id")) && types.contains(logType(entry))) {
                    mine.add(0, logEntry(entry));
                }
            }
            return page(mine, c.get("fenyePage"));
        });
    }

    /** A sum of the user's (yuan, as text); a user made by sign-up has none yet, which is nothing. */
    private static String money(JSONObject user, String key) {
        if (user.getString(key) == null) user.put(key, "0.00");
        return user.getString(key);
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
        int last = Math.max(1, (rows.size() + PER_PAGE - 1) / PER_PAGE);
        JSONObject reply = new JSONObject();
        reply.put("data", new JSONArray(new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * PER_PAGE),
                Math.min(rows.size(), page * PER_PAGE)))));
        reply.put("current_page", String.valueOf(page));
        reply.put("last_page", String.valueOf(last));
        reply.put("per_page", String.valueOf(PER_PAGE));
        reply.put("total", String.valueOf(rows.size()));
        return reply;
    }
}
