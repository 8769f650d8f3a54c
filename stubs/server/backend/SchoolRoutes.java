/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of the schools
 * module. Institutions (db "schools", with the fields this module's screens read in
 * "schoolDetails"), their courses ("lessons"), teachers and weekly time slots, the learn-sound
 * schools (their online courses join the online-course list, db "onlinecourses"), course orders
 * (db "orders", kind "course"), refunds, lesson bookings ("schoolAppointments") and résumé
 * deliveries ("deliveries"), from seed-school.json plus what the app posts. An order's state is
 * derived from pay_status and the fields kept here.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class SchoolRoutes {

    private static final int SCHOOL_PAGE = 3;
    private static final int ORDER_PAGE = 5;
    /** Seconds an unpaid order may wait at the cashier. */
    private static final long PAY_WINDOW = 1800;

    private final BackendServer s;

    private SchoolRoutes(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        s.seed("/seed-school.json");
        new SchoolRoutes(s).routes();
    }

    private void routes() {
        // An unpaid seed order without a time was placed just now, so the cashier still takes it.
        for (Object o : s.db.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if ("course".equals(order.getString("kind")) && "".equals(order.getString("create_time"))) {
                order.put("create_time", String.valueOf(System.currentTimeMillis()));
            }
        }
        // A seed booking without a day is for the first of next month, so it lies ahead whenever this starts.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 1);
        next.set(java.util.Calendar.DAY_OF_MONTH, 1);
        for (Object o : s.db.getJSONArray("schoolAppointments")) {
            JSONObject booking = (JSONObject) o;
            if (booking.getString("time_id").endsWith("_")) {
                booking.put("time_id", booking.getString("time_id") + new SimpleDateFormat("yyyy-MM-dd").format(next.getTime()));
            }
            booking.put("t_start_time", startMillis(booking.getString("time_id"), slot(booking.getString("time_id"))));
        }
        s.route("api/institution/index", c -> c.get("filter_id").isEmpty() ? schoolPage(c) : school(c.get("filter_id")));
        s.route("api/institution/union", c -> learnSoundHome());
        s.route("apiteacher/resume/deliver", this::deliver);
        s.route("api/Lesson/index", this::lessonPage);
        s.route("api/Lesson/indexteacherimg", c -> lessonDetail(lesson(c.get("filter_id")), c.user));
        s.route("api/cart/add", this::cartAdd);
        s.route("api/order/buy", this::buy);
        s.route("api/Order/disposeCouponuser", this::couponPrice);
        s.route("api/order/detail", c -> orderDetail(order(c)));
        s.route("api/order/delete", this::deleteOrder);
        s.route("api/refundment/refund", this::refund);
        s.route("api/order/myorder", c -> orderPage(c, o -> true));
        s.route("api/order/mylesson", c -> orderPage(c, o -> "1".equals(o.getString("pay_status"))
                && !"1".equals(o.getString("refund_status"))));
        s.route("api/appointment/appointmentIndex", this::courseBooking);
        s.route("api/appointment/getLessonTeachers", c -> {
            JSONObject detail = new JSONObject();
            detail.put("lesson_id", c.get("lesson_id"));
            detail.put("teachers", teachers(lesson(c.get("lesson_id"))));
            return detail;
        });
        s.route("api/appointment/getTeacherTimes", this::teacherTimes);
        // One path serves both: the GET summary (ApiService.getConfirmAppointment) and the POST
        // booking, which alone carries institution_id.
        s.route("api/appointment/confirmAppointment", c -> c.fields.containsKey("institution_id") ? book(c) : bookingSummary(c));
        s.route("api/appointment/cancelAppointment", this::cancelBooking);
    }

    // ---- institutions

    /** The institution with this module's fields added; a copy, so the shared record keeps its shape. */
    private JSONObject school(String id) {
        JSONObject base = BackendServer.find(s.db.getJSONArray("schools"), "id", id);
        if (base == null) throw new BackendServer.Failure("404", "机构不存在");
        JSONObject school = new JSONObject();
        school.put("institutiontype_id", "23");
        school.put("banner_imgs_change", new JSONArray());
        school.put("insitution_introduce", "");
        school.put("honor_introduce", "");
        school.putAll(base);
        JSONObject more = BackendServer.find(s.db.getJSONArray("schoolDetails"), "id", id);
        if (more != null) school.putAll(more);
        return school;
    }

    private List<JSONObject> schools(String type) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : s.db.getJSONArray("schools")) {
            JSONObject school = school(((JSONObject) o).getString("id"));
            if (school.getString("institutiontype_id").equals(type)) all.add(school);
        }
        return all;
    }

    private Object schoolPage(BackendServer.Call c) {
        String type = c.get("filter_institutiontype_id").isEmpty() ? "23" : c.get("filter_institutiontype_id");
        String title = c.get("filter_title");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject school : schools(type)) {
            if (!title.isEmpty() && !school.getString("title").contains(title) && !school.getString("institutiontags").contains(title)) continue;
            if (!c.get("filter_major_id").isEmpty() && !c.get("filter_major_id").equals(school.getString("major_id"))) continue;
            if (!c.get("filter_edustage_id").isEmpty() && !c.get("filter_edustage_id").equals(school.getString("edustage_id"))) continue;
            found.add(school);
        }
        return BackendServer.apiPage(found, pageOf(c.get("fenyePage")), SCHOOL_PAGE);
    }

    private Object learnSoundHome() {
        JSONObject config = s.db.getJSONObject("learnSound");
        JSONObject home = new JSONObject();
        JSONObject banners = new JSONObject();
        banners.put("banner_imgs_change", config.getJSONArray("banners"));
        home.put("banners", banners);
        home.put("major_ids", config.getJSONArray("majors"));
        home.put("edustage_ids", config.getJSONArray("edustages"));
        JSONArray recommended = new JSONArray();
        for (JSONObject school : schools("22")) {
            if ("1".equals(school.getString("is_hot"))) recommended.add(school);
        }
        home.put("institutions_recomment", recommended);
        return home;
    }

    private Object deliver(BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        school(c.get("insitution_id"));
        for (Object o : s.db.getJSONArray("deliveries")) {
            JSONObject d = (JSONObject) o;
            if (user.getString("id").equals(d.getString("userfront_id")) && c.get("insitution_id").equals(d.getString("insitution_id"))) {
                throw new BackendServer.Failure("400", "您已投递过该机构");
            }
        }
        JSONObject delivery = new JSONObject();
        delivery.put("userfront_id", user.getString("id"));
        delivery.put("insitution_id", c.get("insitution_id"));
        delivery.put("createtime", BackendServer.now());
        s.db.getJSONArray("deliveries").add(delivery);
        return new JSONObject();
    }

    // ---- courses

    private JSONObject lesson(String id) {
        JSONObject lesson = BackendServer.find(s.db.getJSONArray("lessons"), "id", id);
        if (lesson == null) throw new BackendServer.Failure("400", "课程不存在");
        return lesson;
    }

    private JSONArray teachers(JSONObject lesson) {
        JSONArray list = new JSONArray();
        for (String id : lesson.getString("teacher_ids").split(",")) {
            JSONObject teacher = BackendServer.find(s.db.getJSONArray("schoolTeachers"), "id", id);
            if (teacher != null) list.add(teacher);
        }
        return list;
    }

    private String teacherNames(JSONObject lesson) {
        List<String> names = new ArrayList<>();
        for (Object t : teachers(lesson)) names.add(((JSONObject) t).getString("title"));
        return String.join("、", names);
    }

    /** A course as the lists read it: with its teachers and institution. */
    private JSONObject lessonItem(JSONObject lesson) {
        JSONObject item = new JSONObject();
        item.putAll(lesson);
        item.put("teacher_ids_change", teachers(lesson));
        item.put("institution_id_change", school(lesson.getString("institution_id")));
        return item;
    }

    private Object lessonDetail(JSONObject lesson, JSONObject user) {
        JSONObject detail = lessonItem(lesson);
        JSONArray related = new JSONArray();
        for (String id : lesson.getString("lesson_ids").split(",")) {
            JSONObject other = BackendServer.find(s.db.getJSONArray("lessons"), "id", id);
            if (other != null) related.add(lessonItem(other));
        }
        detail.put("lesson_ids_change", related);
        detail.put("iscollect", user != null && s.collect(user, lesson.getString("id"), "1") != null ? "1" : "0");
        return detail;
    }

    private Object lessonPage(BackendServer.Call c) {
        String institution = c.get("filter_institution_id");
        String title = c.get("filter_title");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.db.getJSONArray("lessons")) {
            JSONObject lesson = (JSONObject) o;
            if (!institution.isEmpty() && !institution.equals(lesson.getString("institution_id"))) continue;
            if (!title.isEmpty() && !lesson.getString("title").contains(title)) continue;
            found.add(lessonItem(lesson));
        }
        int limit = c.get("limit").isEmpty() ? 10 : Integer.parseInt(c.get("limit"));
        return BackendServer.apiPage(found, pageOf(c.get("fenyePage")), limit);
    }

    // ---- course orders

    /** "1" single lessons, "2" the whole package; an empty type takes what the course sells. */
    private static String type(JSONObject lesson, String type) {
        if (type.equals("1") || type.equals("2")) return type;
        return isZero(lesson.getString("single_price")) ? "2" : "1";
    }

    private static boolean isZero(String price) {
        return new BigDecimal(price).signum() == 0;
    }

    private static int count(String n) {
        return n.isEmpty() ? 1 : Math.max(1, Integer.parseInt(n));
    }

    private static String price(JSONObject lesson, String type, int num) {
        BigDecimal price = type.equals("2") ? new BigDecimal(lesson.getString("taoke_price"))
                : new BigDecimal(lesson.getString("single_price")).multiply(BigDecimal.valueOf(num));
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The course the user added to the cart last: the server keeps one school cart per user. */
    private Object cartAdd(BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        JSONObject carts = s.db.getJSONObject("schoolCarts");
        String goodsId = c.get("goods_id").isEmpty() ? carts.getString(user.getString("id")) : c.get("goods_id");
        if (goodsId == null) throw new BackendServer.Failure("400", "请选择课程");
        JSONObject lesson = lesson(goodsId);
        carts.put(user.getString("id"), goodsId);
        String type = type(lesson, c.get("goods_type"));
        int num = type.equals("2") ? 1 : count(c.get("goods_num"));
        JSONObject school = school(lesson.getString("institution_id"));
        JSONObject goods = new JSONObject();
        goods.putAll(lesson);
        goods.put("total_num", String.valueOf(num));
        goods.put("goods_price", price(lesson, type, num));
        goods.put("total_price", lesson.getString("taoke_price"));
        goods.put("teacher", teacherNames(lesson));
        goods.put("institution", school.getString("title"));
        goods.put("institution_address", school.getString("address"));
        goods.put("latitude", school.getString("lat"));
        goods.put("longitude", school.getString("lng"));
        JSONObject cart = new JSONObject();
        cart.put("order_total_num", String.valueOf(num));
        cart.put("order_total_price", price(lesson, type, num));
        JSONArray list = new JSONArray();
        list.add(goods);
        cart.put("goods_list", list);
        return cart;
    }

    /** Places a course order, or gives back the user's unpaid one for the same course with the new details. */
    private Object buy(BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        JSONObject lesson = lesson(c.get("goods_id"));
        String type = type(lesson, c.get("goods_type"));
        int num = type.equals("2") ? 1 : count(c.get("goods_num"));
        JSONObject order = null;
        for (JSONObject o : courseOrders(user)) {
            if (o.getString("goods_id").equals(lesson.getString("id")) && state(o).equals("待支付")) order = o;
        }
        if (order == null) {
            order = new JSONObject();
            order.put("order_id", String.valueOf(8100 + courseOrders(null).size()));
            order.put("userfront_id", user.getString("id"));
            order.put("kind", "course");
            order.put("pay_status", "0");
            order.put("order_no", "KC" + System.currentTimeMillis());
            order.put("goods_id", lesson.getString("id"));
            order.put("institution_id", lesson.getString("institution_id"));
            order.put("stock_used", "0");
            order.put("refund_status", "0");
            order.put("closed", "0");
            order.put("create_time", String.valueOf(System.currentTimeMillis()));
            order.put("student", student("", "", "1", "1", user.getString("telephone"), ""));
            s.db.getJSONArray("orders").add(order);
        }
        order.put("title", lesson.getString("title"));
        order.put("goods_type", type);
        order.put("goods_num", String.valueOf(num));
        order.put("lesstype", type.equals("2") ? "套课" : "单节");
        order.put("total_num", type.equals("2") ? lesson.getString("totalclass") : String.valueOf(num));
        order.put("amount", price(lesson, type, num));
        if (!c.get("title").isEmpty()) {
            order.put("student", student(c.get("title"), c.get("age_num"), c.get("sex_id"), c.get("xuexijichu_id"), c.get("telephone"), c.get("note_texta")));
        }
        JSONObject info = new JSONObject();
        info.put("order_id", order.getString("order_id"));
        info.put("order_no", order.getString("order_no"));
        info.put("goods_id", order.getString("goods_id"));
        info.put("total_price", order.getString("amount"));
        info.put("order_amount", order.getString("amount"));
        info.put("total_num", order.getString("total_num"));
        info.put("create_time", order.getString("create_time"));
        info.put("userfront_id", user.getString("id"));
        info.put("order_status", state(order));
        JSONObject reply = new JSONObject();
        reply.put("order_id", order.getString("order_id"));
        reply.put("order_no", order.getString("order_no"));
        reply.put("goods_name", order.getString("title"));
        reply.put("total_price", order.getString("amount"));
        reply.put("total_num", order.getString("total_num"));
        reply.put("institution_name", school(order.getString("institution_id")).getString("title"));
        reply.put("order_info", info);
        long waited = (System.currentTimeMillis() - Long.parseLong(order.getString("create_time"))) / 1000;
        reply.put("remaining_time", String.valueOf(Math.max(0, PAY_WINDOW - waited)));
        JSONArray coupons = new JSONArray();
        for (Object o : s.db.getJSONArray("coupons")) {
            JSONObject coupon = (JSONObject) o;
            if (!user.getString("id").equals(coupon.getString("userfront_id")) || !"1".equals(coupon.getString("status"))) continue;
            JSONObject offer = new JSONObject();
            offer.put("id", coupon.getString("id"));
            offer.put("coupon_sum", coupon.getString("money"));
            for (String key : new String[]{"coupontype_id", "title", "condition", "time"}) {
                offer.put(key, coupon.getString(key) == null ? "" : coupon.getString(key));
            }
            coupons.add(offer);
        }
        reply.put("coupons", coupons);
        return reply;
    }

    private static JSONObject student(String title, String age, String sex, String base, String phone, String note) {
        JSONObject student = new JSONObject();
        student.put("title", title);
        student.put("age_num", age);
        student.put("sex_id", sex);
        student.put("xuexijichu_id", base);
        student.put("telephone", phone);
        student.put("note_texta", note);
        return student;
    }

    private Object couponPrice(BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        JSONObject coupon = BackendServer.find(s.db.getJSONArray("coupons"), "id", c.get("couponuser_id"));
        if (coupon == null || !user.getString("id").equals(coupon.getString("userfront_id")) || !"1".equals(coupon.getString("status"))) {
            throw new BackendServer.Failure("400", "优惠券不可用");
        }
        BigDecimal total = new BigDecimal(c.get("total_price")).subtract(new BigDecimal(coupon.getString("money"))).max(BigDecimal.ZERO);
        JSONObject prices = new JSONObject();
        prices.put("total_price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        prices.put("coupon_price", coupon.getString("money"));
        return prices;
    }

    private List<JSONObject> courseOrders(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.db.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if ("course".equals(order.getString("kind")) && (user == null || user.getString("id").equals(order.getString("userfront_id")))) list.add(order);
        }
        return list;
    }

    private JSONObject order(BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        for (JSONObject order : courseOrders(user)) {
            if (order.getString("order_id").equals(c.get("order_id"))) return order;
        }
        throw new BackendServer.Failure("400", "订单不存在");
    }

    /** The state the order list and status screen tell apart. */
    private static String state(JSONObject order) {
        if ("1".equals(order.getString("closed"))) return "已关闭";
        if (!"1".equals(order.getString("pay_status"))) return "待支付";
        if ("1".equals(order.getString("refund_status"))) return "已退款";
        int used = Integer.parseInt(order.getString("stock_used"));
        if (used >= Integer.parseInt(order.getString("total_num"))) return "已完成";
        return used > 0 ? "进行中" : "待消费";
    }

    private JSONObject orderInfo(JSONObject order) {
        boolean paid = "1".equals(order.getString("pay_status"));
        JSONObject info = new JSONObject();
        info.put("order_id", order.getString("order_id"));
        info.put("order_no", order.getString("order_no"));
        info.put("userfront_id", order.getString("userfront_id"));
        info.put("goods_id", order.getString("goods_id"));
        info.put("name", order.getString("title"));
        info.put("lesstype", order.getString("lesstype"));
        info.put("institution", school(order.getString("institution_id")).getString("title"));
        info.put("total_num", order.getString("total_num"));
        info.put("stock", order.getString("total_num"));
        info.put("stock_used", order.getString("stock_used"));
        info.put("buy_num", order.getString("goods_num"));
        info.put("total_price", order.getString("amount"));
        info.put("pay_status", order.getString("pay_status"));
        info.put("pay_price", paid && order.getString("paid_amount") != null ? order.getString("paid_amount") : "0.00");
        info.put("paycompany_id", !paid ? "" : order.getString("paycompany") != null ? order.getString("paycompany") : "余额支付");
        info.put("pay_time", paid ? order.getString("paytime") : "");
        JSONObject coupon = order.getString("couponuser_id") == null ? null
                : BackendServer.find(s.db.getJSONArray("coupons"), "id", order.getString("couponuser_id"));
        info.put("coupon_price", coupon == null ? "" : coupon.getString("money"));
        info.put("refundstatus", order.getString("refund_status"));
        info.put("status", state(order));
        info.put("order_status", state(order));
        info.put("create_time", order.getString("create_time"));
        info.put("image", lesson(order.getString("goods_id")).getJSONObject("banner_img_change"));
        return info;
    }

    private Object orderDetail(JSONObject order) {
        JSONObject school = school(order.getString("institution_id"));
        JSONObject detail = new JSONObject();
        detail.put("student", order.getJSONObject("student"));
        detail.put("institution", school.getString("title"));
        detail.put("address", school.getString("address"));
        detail.put("latitude", school.getString("lat"));
        detail.put("longitude", school.getString("lng"));
        detail.put("orderinfo", orderInfo(order));
        return detail;
    }

    /** The user's course orders, newest first, a page at a time. */
    private Object orderPage(BackendServer.Call c, Predicate<JSONObject> which) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : courseOrders(s.signedIn(c))) {
            if (which.test(order)) list.add(0, orderInfo(order));
        }
        int page = pageOf(c.get("page"));
        int pages = Math.max(1, (list.size() + ORDER_PAGE - 1) / ORDER_PAGE);
        JSONObject reply = new JSONObject();
        reply.put("list", list.subList(Math.min(list.size(), (page - 1) * ORDER_PAGE), Math.min(list.size(), page * ORDER_PAGE)));
        reply.put("page", String.valueOf(page));
        reply.put("pageCount", String.valueOf(pages));
        return reply;
    }

    private Object deleteOrder(BackendServer.Call c) {
        JSONObject order = order(c);
        String state = state(order);
        if (!state.equals("已关闭") && !state.equals("已退款") && !state.equals("已完成")) {
            throw new BackendServer.Failure("400", "该订单不能删除");
        }
        s.db.getJSONArray("orders").remove(order);
        return null;
    }

    /** submit "0" tells what a drop would refund; submit "1" drops the course with the reasons given. */
    private Object refund(BackendServer.Call c) {
        JSONObject order = order(c);
        String state = state(order);
        if (!state.equals("待消费") && !state.equals("进行中")) throw new BackendServer.Failure("400", "该订单不能退课");
        int total = Integer.parseInt(order.getString("total_num"));
        int left = total - Integer.parseInt(order.getString("stock_used"));
        String paid = order.getString("paid_amount") != null ? order.getString("paid_amount") : order.getString("amount");
        String back = new BigDecimal(paid).multiply(BigDecimal.valueOf(left)).divide(BigDecimal.valueOf(total), 2, RoundingMode.HALF_UP).toPlainString();
        JSONObject reply = new JSONObject();
        if (c.get("submit").equals("1")) {
            order.put("refund_status", "1");
            order.put("refund_amount", back);
            order.put("refund_reason", c.get("beizhu1"));
            order.put("refund_note", c.get("beizhu2"));
            order.put("refund_time", BackendServer.now());
            JSONObject booking = activeBooking(order.getString("order_id"));
            if (booking != null) booking.put("usestatus_id", "3");
            return reply;
        }
        reply.put("text1", String.valueOf(total));
        reply.put("text2", String.valueOf(left));
        reply.put("text3", back);
        return reply;
    }

    // ---- lesson bookings

    private JSONObject activeBooking(String orderId) {
        for (Object o : s.db.getJSONArray("schoolAppointments")) {
            JSONObject booking = (JSONObject) o;
            if (booking.getString("order_id").equals(orderId) && "1".equals(booking.getString("usestatus_id"))) return booking;
        }
        return null;
    }

    private boolean taken(String teacherId, String timeId) {
        for (Object o : s.db.getJSONArray("schoolAppointments")) {
            JSONObject booking = (JSONObject) o;
            if (booking.getString("teacher_id").equals(teacherId) && booking.getString("time_id").equals(timeId)
                    && "1".equals(booking.getString("usestatus_id"))) return true;
        }
        return false;
    }

    /** A time id names the weekly slot and its day: "71_2026-12-18". */
    private JSONObject slot(String timeId) {
        String[] parts = timeId.split("_", 2);
        JSONObject slot = parts.length < 2 ? null : BackendServer.find(s.db.getJSONArray("timeSlots"), "id", parts[0]);
        if (slot == null) throw new BackendServer.Failure("400", "预约时间不存在");
        return slot;
    }

    private static String startMillis(String timeId, JSONObject slot) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(timeId.split("_", 2)[1] + " " + slot.getString("start_time")).getTime());
        } catch (ParseException e) {
            throw new BackendServer.Failure("400", "预约时间不存在");
        }
    }

    private Object teacherTimes(BackendServer.Call c) {
        JSONArray times = new JSONArray();
        for (Object o : s.db.getJSONArray("timeSlots")) {
            JSONObject time = new JSONObject();
            time.putAll((JSONObject) o);
            time.put("id", time.getString("id") + "_" + c.get("ymd"));
            time.put("teacher_id", c.get("teacher_id"));
            time.put("appoinmentday_time", c.get("ymd"));
            time.put("is_appointment", taken(c.get("teacher_id"), time.getString("id")) ? "1" : "0");
            times.add(time);
        }
        JSONObject detail = new JSONObject();
        detail.put("lesson_id", c.get("lesson_id"));
        detail.put("teacher_id", c.get("teacher_id"));
        detail.put("times", times);
        return detail;
    }

    private JSONObject teacher(String id) {
        JSONObject teacher = BackendServer.find(s.db.getJSONArray("schoolTeachers"), "id", id);
        if (teacher == null) throw new BackendServer.Failure("400", "教师不存在");
        return teacher;
    }

    private Object bookingSummary(BackendServer.Call c) {
        JSONObject order = order(c);
        JSONObject lesson = lesson(c.get("lesson_id"));
        JSONObject slot = slot(c.get("time_id"));
        JSONObject time = new JSONObject();
        time.putAll(slot);
        time.put("id", c.get("time_id"));
        time.put("start_time", startMillis(c.get("time_id"), slot));
        JSONObject summary = new JSONObject();
        summary.put("order_id", order.getString("order_id"));
        summary.put("ol_title", lesson.getString("title"));
        summary.put("ins_title", school(lesson.getString("institution_id")).getString("title"));
        summary.put("institution_id", lesson.getString("institution_id"));
        summary.put("teacher", teacher(c.get("teacher_id")).getString("title"));
        summary.put("stock", order.getString("total_num"));
        summary.put("stock_used", order.getString("stock_used"));
        summary.put("totalclass", lesson.getString("totalclass"));
        summary.put("student", order.getJSONObject("student"));
        summary.put("time", time);
        return summary;
    }

    private Object book(BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        JSONObject order = order(c);
        String state = state(order);
        if (!state.equals("待消费") && !state.equals("进行中")) throw new BackendServer.Failure("400", "该订单不能预约");
        if (activeBooking(order.getString("order_id")) != null) throw new BackendServer.Failure("400", "您已有一节课的预约，请先上完或取消");
        JSONObject slot = slot(c.get("time_id"));
        teacher(c.get("teacher_id"));
        if (taken(c.get("teacher_id"), c.get("time_id"))) throw new BackendServer.Failure("400", "该时间已被预约，换个时间吧");
        JSONArray bookings = s.db.getJSONArray("schoolAppointments");
        JSONObject booking = new JSONObject();
        booking.put("id", String.valueOf(bookings.size() + 1));
        booking.put("userfront_id", user.getString("id"));
        booking.put("order_id", order.getString("order_id"));
        booking.put("lesson_id", c.get("lesson_id"));
        booking.put("teacher_id", c.get("teacher_id"));
        booking.put("time_id", c.get("time_id"));
        booking.put("institution_id", c.get("institution_id"));
        booking.put("t_start_time", startMillis(c.get("time_id"), slot));
        booking.put("usestatus_id", "1");
        booking.put("create_time", BackendServer.now());
        bookings.add(booking);
        return new JSONObject();
    }

    private Object cancelBooking(BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        JSONObject booking = BackendServer.find(s.db.getJSONArray("schoolAppointments"), "id", c.get("appointment_id"));
        if (booking == null || !user.getString("id").equals(booking.getString("userfront_id")) || !"1".equals(booking.getString("usestatus_id"))) {
            throw new BackendServer.Failure("400", "预约不存在");
        }
        booking.put("usestatus_id", "3");
        booking.put("appointcanceltype_ids", c.get("appointcanceltype_ids"));
        booking.put("cancel_content", c.get("cancel_content"));
        return new JSONObject();
    }

    /** My course screen: the course, its order and the booking, with judge_code telling which rows show. */
    private Object courseBooking(BackendServer.Call c) {
        JSONObject order = order(c);
        JSONObject lesson = lesson(c.get("lesson_id"));
        JSONObject school = school(lesson.getString("institution_id"));
        JSONObject bean = new JSONObject();
        bean.putAll(lesson);
        bean.put("lessonimg", lesson.getJSONObject("banner_img_change").getString("image"));
        bean.put("in_title", school.getString("title"));
        bean.put("in_address", school.getString("address"));
        bean.put("in_tel", school.getString("tel"));
        JSONObject sub = new JSONObject();
        sub.put("lesson_id", lesson.getString("id"));
        sub.put("lesson", bean);
        sub.put("order", orderInfo(order));
        sub.put("teachers", teacherNames(lesson));
        sub.put("verifycode", order.getString("order_no").substring(order.getString("order_no").length() - 6));
        JSONObject booking = activeBooking(order.getString("order_id"));
        if (!"1".equals(lesson.getString("givelessontype_id"))) {
            sub.put("judge_code", "500010");
        } else if (booking != null) {
            JSONObject appointment = new JSONObject();
            appointment.putAll(booking);
            appointment.put("te_title", teacher(booking.getString("teacher_id")).getString("title"));
            appointment.put("studentname", order.getJSONObject("student").getString("title"));
            sub.put("appointment", appointment);
            sub.put("judge_code", "500009");
        } else {
            sub.put("judge_code", "500008");
        }
        return sub;
    }

    // ---- paging

    private static int pageOf(String page) {
        return page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
    }

}
