/*
 * Stand-in for the app's own backend (AppConfig.baseUrl), which cannot be had here. A small HTTP
 * server on this machine's loopback that keeps its data (the seed file backend-seed.json beside it,
 * plus what the app posts) and answers the ApiService routes the jobs call, in the envelope the
 * app reads (common/model/BaseModel: code, message, paginated, data; code "200" is success).
 * Routes are either a path ("apiteacher/index/index") or "?url=route" against the base address.
 * The login token travels as the form field the route names or as the "token" header ApiClient adds.
 * SMS codes are "sent" the way a gateway would: printed to this server's output.
 * Each module's routes and seed data live beside this file (HomeRoutes, CommunityRoutes, SchoolRoutes,
 * ShopRoutes, VideoRoutes, UserRoutes; stubs/data/seed-*.json); what several modules share (the
 * favourites, the balance and its pay password, paying an order) stays here. Image paths in the data
 * ("uploads/...") are given out as full addresses on this server, which answers each with a plain image.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class BackendServer {

    /** What one call brings: its form/query fields and the caller's user, if its token is known. */
    static class Call {
        final Map<String, String> fields;
        final JSONObject user;

        Call(Map<String, String> fields, JSONObject user) {
            this.fields = fields;
            this.user = user;
        }

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }
    }

    /** Thrown by a route to answer with a failure envelope. */
    static class Failure extends RuntimeException {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    final JSONObject db;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, HttpHandler> rawHandlers = new LinkedHashMap<>();
    private final Map<String, String> routeFields = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.url());
    }

    /** Starts on the given loopback port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        db = readSeed("/backend-seed.json");
        registerRoutes();
        registerSharedRoutes();
        HomeRoutes.register(this);
        CommunityRoutes.register(this);
        VideoRoutes.register(this);
        SchoolRoutes.register(this);
        ShopRoutes.register(this);
        UserRoutes.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Reads a seed file, with each "uploads/..." path made a full address on this server. */
    private JSONObject readSeed(String resource) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(resource)) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("\"uploads/", "\"" + url() + "uploads/"));
        }
    }

    /** Adds a module's seed file to the data: its arrays are appended, its objects merged, other values set. */
    void seed(String resource) {
        try {
            JSONObject more = readSeed(resource);
            for (String key : more.keySet()) {
                Object value = more.get(key);
                if (value instanceof JSONArray && db.get(key) instanceof JSONArray) db.getJSONArray(key).addAll((JSONArray) value);
                else if (value instanceof JSONObject && db.get(key) instanceof JSONObject) db.getJSONObject(key).putAll((JSONObject) value);
                else db.put(key, value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    /** Answers every request whose path starts with the prefix itself (web pages, file uploads), before any route. */
    void raw(String pathPrefix, HttpHandler handler) {
        rawHandlers.put(pathPrefix, handler);
    }

    /** Answers the route only for calls whose field has the value; other calls go to the route's plain handler. */
    void route(String route, String field, String value, Function<Call, Object> handler) {
        routeFields.put(route, field);
        route(route + "?" + field + "=" + value, handler);
    }

    /** Answers the route ("path", or "url:route" for "?url=route") with what the handler returns as data. */
    void route(String route, Function<Call, Object> handler) {
        if (routes.put(route, handler) != null) throw new IllegalStateException("route twice: " + route);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code "sent" to this phone, as a person would read it off the SMS. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void registerRoutes() {
        routes.put("apiteacher/index/reversion", c -> db.getJSONObject("version"));
        routes.put("apiteacher/index/index", this::index);
        routes.put("my/login/getsms", this::sendSms);
        routes.put("customer/login/account", c -> {
            JSONObject user = userByPhone(c.get("phone"));
            if (user == null || user.getString("password").isEmpty() || !user.getString("password").equals(c.get("password"))) {
                throw new Failure("400", "手机号或密码错误");
            }
            return login(user);
        });
        routes.put("my/login/smslogin", c -> {
            checkCode(c.get("telephone"), c.get("code"));
            JSONObject user = userByPhone(c.get("telephone"));
            if (user == null) throw new Failure("400", "该手机号未注册");
            return login(user);
        });
        routes.put("url:user/signup", c -> {
            checkCode(c.get("name"), c.get("captcha"));
            if (userByPhone(c.get("name")) != null) throw new Failure("400", "该手机号已注册");
            checkPasswords(c.get("password"), c.get("repassword"));
            JSONObject user = newUser(c.get("name"));
            user.put("password", c.get("password"));
            return login(user);
        });
        routes.put("customer/forgot/smscheck", c -> {
            checkCode(c.get("phone"), c.get("smscode"), false);
            return null;
        });
        routes.put("customer/forgot/getresetpassword", c -> {
            checkCode(c.get("phone"), c.get("smscode"));
            JSONObject user = userByPhone(c.get("phone"));
            if (user == null) throw new Failure("400", "该手机号未注册");
            checkPasswords(c.get("password"), c.get("repassword"));
            user.put("password", c.get("password"));
            user.remove("token");
            return null;
        });
        routes.put("customer/login/thirdlogin", c -> {
            for (Object o : db.getJSONArray("users")) {
                JSONObject user = (JSONObject) o;
                if (c.get("openid").equals(user.getString("openid_" + c.get("type")))) return login(user);
            }
            JSONObject pending = new JSONObject();
            pending.put("custom_id", db.getJSONArray("users").size() + 1000);
            db.getJSONObject("pendingThird").put(pending.getString("custom_id"), c.get("type") + ":" + c.get("openid"));
            return pending;
        });
        routes.put("customer/login/bindingphone", c -> {
            checkCode(c.get("phone"), c.get("smscode"), false);
            String third = db.getJSONObject("pendingThird").getString(c.get("customer_id"));
            if (third == null) throw new Failure("400", "绑定信息已失效");
            JSONObject user = userByPhone(c.get("phone"));
            if (user != null && !"1".equals(c.get("verify"))) {
                JSONObject ask = new JSONObject();
                ask.put("status", "1100028");
                ask.put("msg", "该手机号已注册，确定绑定到该账号吗？");
                return ask;
            }
            checkCode(c.get("phone"), c.get("smscode"));
            if (user == null) user = newUser(c.get("phone"));
            String[] typeAndOpenid = third.split(":", 2);
            user.put("openid_" + typeAndOpenid[0], typeAndOpenid[1]);
            JSONObject reply = login(user);
            reply.put("status", "1");
            return reply;
        });
        routes.put("api/Banners/getEditor", c -> {
            JSONObject editor = db.getJSONObject("editors").getJSONObject(c.get("banner_id"));
            if (editor == null) throw new Failure("404", "内容不存在");
            return editor;
        });
        routes.put("my/userinfo/teacherinfo", c -> publicUser(signedIn(c)));
        routes.put("apiteacher/teacher/detail", c -> {
            JSONObject detail = new JSONObject();
            detail.put("teacher", signedIn(c).getJSONObject("teacher"));
            return detail;
        });
        routes.put("my/userinfo/useredit", c -> {
            JSONObject user = c.user != null ? c.user : userByToken(c.get("token"));
            if (user == null) throw new Failure("1000000", "请先登录");
            if (!c.get("nickname").isEmpty()) user.put("nickname", c.get("nickname"));
            if (!c.get("avatar_img").isEmpty()) user.put("avatar_img", storeImage(c.get("avatar_img")));
            return publicUser(user);
        });
        routes.put("apiteacher/teacher/imagesUploadBase64", c -> {
            JSONObject reply = new JSONObject();
            reply.put("url", storeImage(c.get("img_str")));
            return reply;
        });
    }

    /** Favourites of every kind: lesson_id is the thing's id, lessoncollecttype_id its kind (AppConstants.typeOne...). */
    private void registerSharedRoutes() {
        routes.put("api/lessoncollect/iscollect", c -> collectState(collect(signedIn(c), c.get("lesson_id"), c.get("lessoncollecttype_id")) != null));
        routes.put("api/lessoncollect/set", c -> {
            JSONObject user = signedIn(c);
            JSONObject kept = collect(user, c.get("lesson_id"), c.get("lessoncollecttype_id"));
            if (kept != null) {
                db.getJSONArray("collects").remove(kept);
                return collectState(false);
            }
            addCollect(user, c.get("lesson_id"), c.get("lessoncollecttype_id"));
            return collectState(true);
        });
        // Pays one of the user's orders (db "orders", any kind) by balance; Alipay and WeChat hand the
        // app their channel's parameters, and with no such client here the order stays unpaid.
        routes.put("api/order/pay", c -> {
            JSONObject user = signedIn(c);
            JSONObject order = find(db.getJSONArray("orders"), "order_id", c.get("order_id"));
            if (order == null || !user.getString("id").equals(order.getString("userfront_id"))) throw new Failure("400", "订单不存在");
            if ("1".equals(order.getString("pay_status"))) throw new Failure("400", "订单已支付");
            JSONObject reply = new JSONObject();
            reply.put("order_id", order.getString("order_id"));
            String method = c.get("payment_method");
            if (method.equals("alipay_standard")) {
                reply.put("requestUrl", "alipay_sdk=stand-in&out_trade_no=" + order.getString("order_id") + "&total_amount=" + order.getString("amount"));
                return reply;
            }
            if (method.equals("wxpay_standard")) {
                reply.put("partnerid", "stand-in");
                reply.put("prepayid", "prepay" + order.getString("order_id"));
                return reply;
            }
            if (!method.equals("qianbao_standard")) throw new Failure("400", "不支持的支付方式");
            BigDecimal amount = new BigDecimal(order.getString("amount"));
            JSONObject coupon = find(db.getJSONArray("coupons"), "id", c.get("couponuser_id"));
            if (coupon != null && user.getString("id").equals(coupon.getString("userfront_id")) && "1".equals(coupon.getString("status"))) {
                amount = amount.subtract(new BigDecimal(coupon.getString("money"))).max(BigDecimal.ZERO);
                coupon.put("status", "2");
                order.put("couponuser_id", coupon.getString("id"));
            }
            debit(user, amount, order.getString("title"));
            order.put("pay_status", "1");
            order.put("paid_amount", amount.toPlainString());
            order.put("paytime", now());
            return reply;
        });
    }

    /** The user's favourite of this thing (its id and kind), or null. */
    JSONObject collect(JSONObject user, String id, String type) {
        for (Object o : db.getJSONArray("collects")) {
            JSONObject kept = (JSONObject) o;
            if (kept.getString("userfront_id").equals(user.getString("id")) && kept.getString("lesson_id").equals(id)
                    && kept.getString("lessoncollecttype_id").equals(type)) return kept;
        }
        return null;
    }

    /** Keeps a new favourite of the user's. */
    void addCollect(JSONObject user, String id, String type) {
        JSONObject kept = new JSONObject();
        kept.put("userfront_id", user.getString("id"));
        kept.put("lesson_id", id);
        kept.put("lessoncollecttype_id", type);
        kept.put("createtime", now());
        db.getJSONArray("collects").add(kept);
    }

    private static JSONObject collectState(boolean collected) {
        JSONObject state = new JSONObject();
        state.put("iscollect", collected ? "1" : "0");
        return state;
    }

    /**
     * Takes the amount from the user's balance ("balance", in yuan) and logs it in db "balancelog"
     * (number negative); a balance too small is refused.
     */
    JSONObject debit(JSONObject user, BigDecimal amount, String title) {
        BigDecimal balance = new BigDecimal(user.getString("balance"));
        if (balance.compareTo(amount) < 0) throw new Failure("400", "余额不足");
        user.put("balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JSONArray log = db.getJSONArray("balancelog");
        JSONObject entry = new JSONObject();
        entry.put("id", String.valueOf(log.size() + 1));
        entry.put("userfront_id", user.getString("id"));
        entry.put("title", title);
        entry.put("number", amount.negate().setScale(2, RoundingMode.HALF_UP).toPlainString());
        entry.put("balance", user.getString("balance"));
        entry.put("createtime", now());
        log.add(entry);
        return entry;
    }

    /** The rows of one page (pages counted from 1; none before the first). */
    static JSONArray slice(List<?> all, int page, int size) {
        JSONArray rows = new JSONArray();
        if (page >= 1) rows.addAll(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        return rows;
    }

    /** One page as the api/ lists page: current_page, last_page, per_page, total, data. */
    static JSONObject apiPage(List<?> all, int page, int size) {
        JSONObject reply = new JSONObject();
        reply.put("current_page", String.valueOf(page));
        reply.put("last_page", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        reply.put("per_page", String.valueOf(size));
        reply.put("total", String.valueOf(all.size()));
        reply.put("data", slice(all, page, size));
        return reply;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Object index(Call c) {
        JSONObject index = new JSONObject();
        JSONObject banners = new JSONObject();
        JSONArray bannerList = new JSONArray();
        for (Object o : db.getJSONArray("banners")) {
            // A link to a page of this server is kept as its path and given out as a full address.
            JSONObject banner = (JSONObject) ((JSONObject) o).clone();
            String intro = banner.getString("intro");
            if (intro != null && !intro.isEmpty() && !intro.startsWith("http")) banner.put("intro", url() + intro);
            bannerList.add(banner);
        }
        banners.put("banner_imgs_change", bannerList);
        index.put("banners", banners);
        JSONArray recommended = new JSONArray();
        for (Object o : db.getJSONArray("schools")) {
            if ("1".equals(((JSONObject) o).getString("is_recomment"))) recommended.add(o);
        }
        index.put("institutions", recommended);
        index.put("gg", db.getJSONArray("workplace"));
        int unread = 0;
        for (Object o : db.getJSONArray("messages")) {
            JSONObject m = (JSONObject) o;
            if (c.user != null && c.user.getString("id").equals(m.getString("userfront_id")) && "0".equals(m.getString("is_read"))) unread++;
        }
        index.put("messages", String.valueOf(unread));
        index.put("reusmeurl", url() + "teacher/resume");
        index.put("verifyurl", url() + "teacher/verify");
        return index;
    }

    private synchronized Object sendSms(Call c) {
        String phone = c.get("telephone");
        if (!phone.matches("1\\d{10}")) throw new Failure("400", "请输入正确的手机号");
        boolean known = userByPhone(phone) != null;
        String type = c.get("smstype");
        if (!known && (type.equals("login_by_code") || type.equals("reset_password"))) throw new Failure("400", "该手机号未注册");
        if (known && type.equals("signup_mobile")) throw new Failure("400", "该手机号已注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms gateway] to " + phone + ": 验证码 " + code);
        return null;
    }

    private void checkCode(String phone, String code) {
        checkCode(phone, code, true);
    }

    private synchronized void checkCode(String phone, String code, boolean use) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Failure("400", "验证码错误");
        if (use) smsCodes.remove(phone);
    }

    private static void checkPasswords(String password, String repassword) {
        if (password.length() < 6) throw new Failure("400", "密码不能少于6位");
        if (!password.equals(repassword)) throw new Failure("400", "两次输入的密码不一致");
    }

    private JSONObject newUser(String phone) {
        JSONArray users = db.getJSONArray("users");
        JSONObject user = new JSONObject();
        user.put("id", String.valueOf(users.size() + 1));
        user.put("telephone", phone);
        user.put("nickname", "");
        user.put("avatar_img", "");
        user.put("password", "");
        user.put("sex_id", "");
        user.put("teachertype_id", "");
        JSONObject teacher = new JSONObject();
        teacher.put("verifystatus_id", "0");
        user.put("teacher", teacher);
        user.put("balance", "0.00");
        user.put("gift_balance", "0.00");
        user.put("paypassword", "");
        users.add(user);
        return user;
    }

    private JSONObject login(JSONObject user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject reply = publicUser(user);
        reply.put("token", user.getString("token"));
        return reply;
    }

    private static JSONObject publicUser(JSONObject user) {
        JSONObject reply = new JSONObject();
        for (String key : new String[]{"id", "telephone", "nickname", "avatar_img", "sex_id", "teachertype_id"}) {
            reply.put(key, user.getString(key));
        }
        JSONObject school = user.getJSONObject("school");
        if (school != null) reply.put("certification", Collections.singletonList(school.getString("title")));
        if (user.containsKey("customerInfo")) reply.put("customerInfo", user.getJSONObject("customerInfo"));
        return reply;
    }

    JSONObject signedIn(Call c) {
        if (c.user == null) throw new Failure("1000000", "请先登录");
        return c.user;
    }

    private JSONObject userByPhone(String phone) {
        return find("telephone", phone);
    }

    private JSONObject userByToken(String token) {
        return token.isEmpty() ? null : find("token", token);
    }

    private JSONObject find(String key, String value) {
        return find(db.getJSONArray("users"), key, value);
    }

    /** The first record of the list whose field has the value, or null. */
    static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        }
        return null;
    }

    /** Keeps an uploaded base64 image (plain or a data: URI) and returns the address it is served at. */
    synchronized String storeImage(String data) {
        String payload = data.startsWith("data:") ? data.substring(data.indexOf(',') + 1) : data;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(payload);
        } catch (IllegalArgumentException e) {
            throw new Failure("400", "图片格式错误");
        }
        return storeFile(bytes, ".jpg");
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    synchronized String storeFile(byte[] bytes, String suffix) {
        String name = "uploads/" + (uploads.size() + 1) + suffix;
        uploads.put(name, bytes);
        return url() + name;
    }

    /** A plain image in one colour that the path picks, for each picture that the data names. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        for (Map.Entry<String, HttpHandler> raw : rawHandlers.entrySet()) {
            if (ex.getRequestURI().getPath().replaceFirst("^/+", "").startsWith(raw.getKey())) {
                raw.getValue().handle(ex);
                return;
            }
        }
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = readAll(ex.getRequestBody());
        parseForm(new String(body, StandardCharsets.UTF_8), fields);
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String route = path.isEmpty() ? "url:" + fields.getOrDefault("url", "") : path;
        byte[] upload = uploads.get(path);
        if (upload != null) {
            send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", upload);
            return;
        }
        if (path.startsWith("uploads/") && path.matches(".*\\.(jpg|jpeg|png)")) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", placeholder(path));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        Call call = new Call(fields, userByToken(token == null ? "" : token));
        JSONObject envelope = new JSONObject(true);
        Function<Call, Object> handler = routes.get(route);
        if (routeFields.containsKey(route)) {
            handler = routes.getOrDefault(route + "?" + routeFields.get(route) + "=" + fields.get(routeFields.get(route)), handler);
        }
        synchronized (this) {
            try {
                if (handler == null) throw new Failure("404", "no route " + route);
                envelope.put("data", handler.apply(call));
                envelope.put("code", "200");
                envelope.put("message", "success");
            } catch (Failure f) {
                envelope.put("code", f.code);
                envelope.put("message", f.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
