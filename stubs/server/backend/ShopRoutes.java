/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of the shop,
 * goods orders, addresses, practice rooms and shared instruments, with data from seed-shop.json.
 * Products have reviews (likes kept per user) and stores; the cart holds what "buy now" put in it
 * (a shared instrument too, when its rent runs on) and becomes one order on checkout; a room
 * booking takes hours of one date that no other booking holds. Orders of the kinds "goods", "house" and "instrument" live in the shared db
 * "orders" and are paid by the core route api/order/pay; their state is derived here from
 * pay_status and the order's own fields (canceled, shipped, received, reviewed).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

final class ShopRoutes {

    private static final List<String> ORDER_KINDS = Arrays.asList("goods", "house", "instrument");
    private static final int ROOM_DAYS = 14;

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        s.seed("/seed-shop.json");
        JSONObject db = s.db;

        // Products, their reviews and stores.
        s.route("store/search/keyword", c -> productPage(db, p -> p.getString("name").contains(c.get("keyword")), c.get("page")));
        s.route("store/search/store", c -> productPage(db, p -> p.getString("store_id").equals(c.get("store_id")), c.get("page")));
        s.route("store/product/detail", c -> {
            JSONObject product = product(db, c.get("product_id"));
            JSONObject info = new JSONObject();
            info.putAll(product);
            info.put("collect", c.user != null && s.collect(c.user, product.getString("product_id"), "product") != null ? "1" : "0");
            JSONObject detail = new JSONObject();
            detail.put("productInfo", info);
            JSONArray related = new JSONArray();
            for (Object o : db.getJSONArray("products")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("store_id").equals(product.getString("store_id")) && p != product) related.add(item(p));
            }
            detail.put("thinkArr", related);
            return detail;
        });
        s.route("store/index/info", c -> {
            JSONObject store = BackendServer.find(db.getJSONArray("stores"), "store_id", c.get("store_id"));
            if (store == null) throw new BackendServer.Failure("404", "店铺不存在");
            JSONObject page = productPage(db, p -> p.getString("store_id").equals(store.getString("store_id")), "1");
            JSONObject info = new JSONObject();
            info.putAll(store);
            info.put("product_count", String.valueOf(page.getJSONObject("productList").getIntValue("count")));
            JSONObject reply = new JSONObject();
            reply.put("storeInfo", info);
            reply.put("productList", page.getJSONObject("productList"));
            return reply;
        });
        s.route("store/index/share", c -> {
            JSONObject reply = new JSONObject();
            if (c.get("type").equals("shopDetail")) {
                JSONObject store = BackendServer.find(db.getJSONArray("stores"), "store_id", c.get("id"));
                if (store == null) throw new BackendServer.Failure("404", "店铺不存在");
                reply.put("title", store.getString("store_name"));
                reply.put("cover_image", store.getString("store_log"));
            } else {
                JSONObject product = product(db, c.get("id"));
                reply.put("title", product.getString("name"));
                reply.put("cover_image", product.getJSONArray("product_img").getString(0));
            }
            reply.put("description", "八音乐器商城");
            reply.put("jumplink", s.url() + "share/" + c.get("type") + "/" + c.get("id"));
            return reply;
        });
        s.route("catalog/reviewproduct/lists", c -> {
            JSONArray mine = new JSONArray();
            for (Object o : db.getJSONArray("reviews")) {
                if (c.get("id").equals(((JSONObject) o).getString("product_id"))) mine.add(review((JSONObject) o, c.user));
            }
            int page = page(c.get("page"));
            int size = 3;
            JSONObject reply = new JSONObject();
            reply.put("commentList", BackendServer.slice(mine, page, size));
            reply.put("count", String.valueOf(mine.size()));
            reply.put("pageIndex", String.valueOf(page));
            reply.put("pageTotal", String.valueOf(pages(mine.size(), size)));
            return reply;
        });
        s.route("catalog/reviewproduct/like", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject review = BackendServer.find(db.getJSONArray("reviews"), "id", c.get("id"));
            if (review == null) throw new BackendServer.Failure("404", "评论不存在");
            JSONArray likes = review.getJSONArray("likes");
            if (!likes.remove(user.getString("id"))) likes.add(user.getString("id"));
            return null;
        });
        s.route("catalog/reviewproduct/addreview", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject product = product(db, c.get("id"));
            if (c.get("review_content").trim().isEmpty()) throw new BackendServer.Failure("400", "请填写评价内容");
            JSONArray reviews = db.getJSONArray("reviews");
            JSONObject review = new JSONObject();
            review.put("id", String.valueOf(1000 + reviews.size()));
            review.put("product_id", product.getString("product_id"));
            review.put("user_id", user.getString("id"));
            review.put("name", user.getString("nickname"));
            review.put("avatar_img", user.getString("avatar_img"));
            review.put("rate_star", c.get("selectStar").isEmpty() ? "0" : String.valueOf((int) Float.parseFloat(c.get("selectStar"))));
            review.put("review_content", c.get("review_content"));
            review.put("review_date", BackendServer.now().substring(0, 10));
            review.put("likes", new JSONArray());
            reviews.add(0, review);
            // The received orders holding the product are reviewed now.
            for (JSONObject order : orders(db, user)) {
                if ("completed".equals(status(order)) && holds(order, product.getString("product_id"))) order.put("reviewed", "1");
            }
            return null;
        });
        s.route("catalog/product/favorite", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject product = product(db, c.get("product_id"));
            JSONObject kept = s.collect(user, product.getString("product_id"), "product");
            if (kept != null) {
                db.getJSONArray("collects").remove(kept);
            } else {
                s.addCollect(user, product.getString("product_id"), "product");
            }
            return null;
        });

        // The cart and checkout of goods.
        s.route("checkout/cart/add", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject product = product(db, c.get("product_id"));
            int qty = Integer.parseInt(c.get("qty").isEmpty() ? "1" : c.get("qty"));
            if (qty < 1 || qty > product.getIntValue("qty")) throw new BackendServer.Failure("400", "商品库存不足");
            // Buying now makes the cart hold this product alone.
            JSONArray cart = db.getJSONArray("cart");
            cart.removeAll(mine(cart, user));
            JSONObject line = new JSONObject();
            line.put("rec_id", String.valueOf(nextId(cart, "rec_id")));
            line.put("userfront_id", user.getString("id"));
            line.put("product_id", product.getString("product_id"));
            cart.add(line);
            line.put("qty", String.valueOf(qty));
            JSONObject reply = new JSONObject();
            reply.put("rec_id", line.getString("rec_id"));
            return reply;
        });
        s.route("checkout/cart/index", c -> {
            List<JSONObject> lines = mine(db.getJSONArray("cart"), s.signedIn(c));
            JSONArray products = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject line : lines) {
                JSONObject p = product(db, line.getString("product_id"));
                products.add(orderProduct(p, line.getString("qty")));
                total = total.add(price(p).multiply(new BigDecimal(line.getString("qty"))));
            }
            JSONObject reply = new JSONObject();
            reply.put("products", products);
            reply.put("grand_total", total.setScale(2).toPlainString());
            return reply;
        });
        s.route("url:flow/done", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject line = null;
            for (JSONObject l : mine(db.getJSONArray("cart"), user)) {
                if (l.getString("rec_id").equals(c.get("rec_id"))) line = l;
            }
            if (line == null) throw new BackendServer.Failure("400", "购物车中没有该商品");
            JSONObject p = product(db, line.getString("product_id"));
            boolean rent = p.containsKey("instrument");
            // A rented instrument stays where it is, so renting it on needs no address.
            JSONObject address = rent && c.get("address_id").isEmpty() ? null : address(db, user, c.get("address_id"));
            if (p.getIntValue("qty") < line.getIntValue("qty")) throw new BackendServer.Failure("400", p.getString("name") + "库存不足");
            db.getJSONArray("cart").remove(line);
            JSONArray products = new JSONArray();
            products.add(orderProduct(p, line.getString("qty")));
            BigDecimal total = price(p).multiply(new BigDecimal(line.getString("qty")));
            if (rent) {
                JSONObject model = newOrder(db, user, "instrument", "八音共享乐器", products, total, address);
                JSONObject order = BackendServer.find(db.getJSONArray("orders"), "order_id", model.getString("order_id"));
                order.put("shipped", "1");
                order.put("received", "1");
                return model;
            }
            p.put("qty", String.valueOf(p.getIntValue("qty") - line.getIntValue("qty")));
            JSONObject store = BackendServer.find(db.getJSONArray("stores"), "store_id", p.getString("store_id"));
            return newOrder(db, user, "goods", store.getString("store_name"), products, total, address);
        });

        // Addresses and the region picker.
        s.route("customer/address/index", c -> {
            JSONObject reply = new JSONObject();
            List<JSONObject> list = mine(db.getJSONArray("addresses"), s.signedIn(c));
            list.sort((a, b) -> b.getString("is_default").compareTo(a.getString("is_default")));
            reply.put("addressList", list);
            return reply;
        });
        s.route("customer/address/save", c -> {
            JSONObject user = s.signedIn(c);
            if (c.get("first_name").isEmpty() || c.get("telephone").isEmpty() || c.get("street1").isEmpty()) {
                throw new BackendServer.Failure("400", "请填写完整的收货信息");
            }
            JSONObject regions = db.getJSONObject("regions");
            String region = name(regions.getJSONArray("provinces"), c.get("addressCountry"))
                    + name(regions.getJSONObject("cities").getJSONArray(c.get("addressCountry")), c.get("addressState"))
                    + name(regions.getJSONObject("districts").getJSONArray(c.get("addressState")), c.get("city"));
            JSONArray addresses = db.getJSONArray("addresses");
            JSONObject address;
            if (c.get("address_id").isEmpty()) {
                address = new JSONObject();
                address.put("address_id", String.valueOf(nextId(addresses, "address_id")));
                address.put("userfront_id", user.getString("id"));
                address.put("last_name", "");
                address.put("is_default", "0");
                addresses.add(address);
            } else {
                address = address(db, user, c.get("address_id"));
            }
            address.put("first_name", c.get("first_name"));
            address.put("last_name", "");
            address.put("telephone", c.get("telephone"));
            address.put("country", c.get("addressCountry"));
            address.put("state", c.get("addressState"));
            address.put("city", c.get("city"));
            address.put("street2", region);
            address.put("street1", c.get("street1"));
            if (c.get("isDefaultActive").equals("1") || mine(addresses, user).size() == 1) makeDefault(addresses, user, address);
            return null;
        });
        s.route("customer/address/remove", c -> {
            JSONObject user = s.signedIn(c);
            JSONArray addresses = db.getJSONArray("addresses");
            JSONObject address = address(db, user, c.get("address_id"));
            addresses.remove(address);
            List<JSONObject> left = mine(addresses, user);
            if ("1".equals(address.getString("is_default")) && !left.isEmpty()) makeDefault(addresses, user, left.get(0));
            return null;
        });
        s.route("url:address/setDefault", c -> {
            JSONObject user = s.signedIn(c);
            makeDefault(db.getJSONArray("addresses"), user, address(db, user, c.get("address_id")));
            return null;
        });
        s.route("customer/address/changecountry", c -> region("stateArr", db.getJSONObject("regions").getJSONArray("provinces")));
        s.route("customer/address/changestate", c -> region("cityArr", db.getJSONObject("regions").getJSONObject("cities").getJSONArray(c.get("state"))));
        s.route("customer/address/changecity", c -> region("districtArr", db.getJSONObject("regions").getJSONObject("districts").getJSONArray(c.get("city"))));

        // Goods orders: list by state, detail, logistics, cancel, confirm, delete, the cashier's lookup.
        s.route("customer/order/index", c -> {
            JSONObject user = s.signedIn(c);
            JSONArray all = new JSONArray();
            List<JSONObject> list = orders(db, user);
            list.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
            for (JSONObject order : list) {
                if (c.get("order_status").equals("all") || c.get("order_status").equals(status(order))) all.add(orderInfo(order));
            }
            int page = page(c.get("page"));
            int size = 10;
            JSONObject reply = new JSONObject();
            reply.put("orderList", BackendServer.slice(all, page, size));
            reply.put("pageIndex", String.valueOf(page));
            reply.put("pageTotal", String.valueOf(pages(all.size(), size)));
            return reply;
        });
        s.route("customer/order/view", c -> {
            JSONObject reply = new JSONObject();
            reply.put("order", orderInfo(order(db, s.signedIn(c), "order_id", c.get("order_id"))));
            return reply;
        });
        s.route("customer/order/orderkuaidi", c -> {
            JSONObject order = order(db, s.signedIn(c), "order_id", c.get("order_id"));
            if (order.getJSONObject("logistics") == null) throw new BackendServer.Failure("400", "暂无物流信息");
            return order.getJSONObject("logistics");
        });
        s.route("order/index/ordercancel", c -> {
            JSONObject order = order(db, s.signedIn(c), "increment_id", c.get("increment_id"));
            if (!"payment_pending".equals(status(order))) throw new BackendServer.Failure("400", "该订单不能取消");
            order.put("canceled", "1");
            return null;
        });
        s.route("order/index/orderconfirm", c -> {
            JSONObject order = order(db, s.signedIn(c), "increment_id", c.get("increment_id"));
            if (!"dispatched".equals(status(order))) throw new BackendServer.Failure("400", "该订单不能确认收货");
            order.put("received", "1");
            JSONObject logistics = order.getJSONObject("logistics");
            if (logistics != null) logistics.getJSONObject("qianshouInfo").put("state", "3");
            return null;
        });
        s.route("order/index/orderremove", c -> {
            JSONObject order = order(db, s.signedIn(c), "order_id", c.get("order_id"));
            if (!Arrays.asList("canceled", "completed", "finish").contains(status(order))) throw new BackendServer.Failure("400", "该订单不能删除");
            db.getJSONArray("orders").remove(order);
            return null;
        });
        s.route("order/index/orderbycart", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject order = null;
            for (JSONObject o : orders(db, user)) {
                if (c.get("increment_id").equals(o.getString("increment_id")) || c.get("increment_id").equals(o.getString("order_id"))) order = o;
            }
            if (order == null) throw new BackendServer.Failure("404", "订单不存在");
            if (!"payment_pending".equals(status(order))) throw new BackendServer.Failure("400", "该订单无需支付");
            JSONObject info = orderInfo(order);
            JSONObject reply = new JSONObject();
            for (String key : new String[]{"order_id", "increment_id", "grand_total", "products"}) reply.put(key, info.get(key));
            return reply;
        });

        // Practice rooms: list, detail, rooms with free hours, comments, favourites, booking.
        s.route("url:seller/search_shareqinfang", c -> {
            double lng = number(c.get("location[longitude]")), lat = number(c.get("location[latitude]"));
            List<JSONObject> list = new ArrayList<>();
            for (Object o : db.getJSONArray("houses")) {
                JSONObject house = (JSONObject) o;
                if (!house.getString("seller_name").contains(c.get("keywords")) && !house.getString("address").contains(c.get("keywords"))) continue;
                if (!roomFits(db, house, c.get("start_day"), c.get("end_day"), c.get("start_price"), c.get("end_price"))) continue;
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id", "seller_name", "seller_logo", "address"}) row.put(key, house.getString(key));
                row.put("distance", distance(house, lng, lat));
                row.put("km", distanceKm(house, lng, lat));
                row.put("buy_quantity", "已售" + bookings(db, house.getString("id")));
                row.put("sold", bookings(db, house.getString("id")));
                row.put("price", lowestPrice(house));
                list.add(row);
            }
            if (c.get("order_by").equals("1")) list.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
            if (c.get("order_by").equals("2")) list.sort((a, b) -> b.getIntValue("sold") - a.getIntValue("sold"));
            if (c.get("order_by").equals("3")) list.sort((a, b) -> a.getBigDecimal("price").compareTo(b.getBigDecimal("price")));
            int size = Integer.parseInt(c.get("pagination[count]").isEmpty() ? "10" : c.get("pagination[count]"));
            return BackendServer.slice(array(list), page(c.get("pagination[page]")), size);
        });
        s.route("url:merchant/home/dataqinfang", c -> {
            JSONObject house = house(db, c.get("seller_id"));
            JSONObject reply = new JSONObject();
            for (String key : new String[]{"id", "seller_name", "seller_logo", "shop_address", "telephone", "banner"}) reply.put(key, house.get(key));
            reply.put("shop_name", house.getString("seller_name"));
            JSONObject location = new JSONObject();
            location.put("latitude", house.getString("latitude"));
            location.put("longitude", house.getString("longitude"));
            reply.put("location", location);
            reply.put("distance", distance(house, number(c.get("location[longitude]")), number(c.get("location[latitude]"))));
            reply.put("buy_quantity", String.valueOf(bookings(db, house.getString("id"))));
            reply.put("collect", c.user != null && s.collect(c.user, house.getString("id"), "qinfang") != null);
            return reply;
        });
        s.route("url:merchant/goods/list_qinfang", c -> {
            JSONObject house = house(db, c.get("seller_id"));
            JSONArray list = new JSONArray();
            for (Object o : house.getJSONArray("goods")) {
                JSONObject room = (JSONObject) o;
                JSONObject goods = new JSONObject();
                for (String key : new String[]{"goods_id", "cat_name", "goods_desc", "goods_thumb", "shop_price", "share_qinspace", "share_qininstallation"}) {
                    goods.put(key, room.getString(key));
                }
                goods.put("store_id", house.getString("id"));
                goods.put("store_name", house.getString("seller_name"));
                JSONObject attribute = new JSONObject();
                attribute.put("goods_id", room.getString("goods_id"));
                attribute.put("cat_name", room.getString("cat_name"));
                attribute.put("shop_price", room.getString("shop_price"));
                attribute.put("today", day(0));
                attribute.put("start_date", day(0));
                attribute.put("end_date", day(ROOM_DAYS - 1));
                JSONArray valid = new JSONArray();
                for (int i = 0; i < ROOM_DAYS; i++) {
                    JSONObject free = new JSONObject();
                    free.put("date", day(i));
                    free.put("businesshours", String.join(";", freeHours(db, room, day(i))));
                    valid.add(free);
                }
                attribute.put("valid", valid);
                JSONArray attributes = new JSONArray();
                attributes.add(attribute);
                goods.put("attribute", attributes);
                list.add(goods);
            }
            return list;
        });
        s.route("url:goods/comments", c -> {
            JSONArray mine = new JSONArray();
            for (Object o : db.getJSONArray("houseComments")) {
                if (c.get("goods_id").equals(((JSONObject) o).getString("goods_id"))) mine.add(review((JSONObject) o, c.user));
            }
            int size = Integer.parseInt(c.get("pagination[count]").isEmpty() ? "10" : c.get("pagination[count]"));
            JSONObject reply = new JSONObject();
            reply.put("list", BackendServer.slice(mine, page(c.get("pagination[page]")), size));
            reply.put("count", String.valueOf(mine.size()));
            return reply;
        });
        s.route("url:user/collect/create_shareqinfang", c -> {
            JSONObject user = s.signedIn(c);
            house(db, c.get("store_id"));
            if (s.collect(user, c.get("store_id"), "qinfang") == null) s.addCollect(user, c.get("store_id"), "qinfang");
            return null;
        });
        s.route("url:user/collect/cancel_shareqinfang", c -> {
            db.getJSONArray("collects").remove(s.collect(s.signedIn(c), c.get("store_id"), "qinfang"));
            return null;
        });
        s.route("cms/organiza/shareorganiza", c -> {
            JSONObject house = house(db, c.get("store_id"));
            JSONObject reply = new JSONObject();
            reply.put("store_id", house.getString("id"));
            reply.put("title", house.getString("seller_name"));
            reply.put("description", house.getString("shop_address"));
            reply.put("cover_image", house.getString("seller_logo"));
            reply.put("jumplink", s.url() + "share/house/" + house.getString("id"));
            return reply;
        });
        s.route("url:cart/createqinfang", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject house = house(db, c.get("seller_id"));
            JSONObject room = BackendServer.find(house.getJSONArray("goods"), "goods_id", c.get("goods_id"));
            if (room == null) throw new BackendServer.Failure("404", "琴房不存在");
            List<String> hours = Arrays.asList(c.get("time").split(";"));
            List<String> free = freeHours(db, room, c.get("reservation"));
            if (c.get("time").isEmpty() || !free.containsAll(hours)) throw new BackendServer.Failure("400", "所选时段已被预订");
            JSONArray cart = db.getJSONArray("houseCart");
            JSONObject line = new JSONObject();
            line.put("rec_id", String.valueOf(nextId(cart, "rec_id")));
            line.put("userfront_id", user.getString("id"));
            line.put("house_id", house.getString("id"));
            line.put("goods_id", room.getString("goods_id"));
            line.put("date", c.get("reservation"));
            line.put("hours", c.get("time"));
            line.put("price", new BigDecimal(room.getString("shop_price")).multiply(new BigDecimal(hours.size())).setScale(2).toPlainString());
            cart.add(line);
            JSONObject goods = new JSONObject();
            goods.put("rec_id", line.getString("rec_id"));
            JSONObject total = new JSONObject();
            total.put("goods_price", line.getString("price"));
            JSONObject cartList = new JSONObject();
            cartList.put("goods_list", new JSONArray(Arrays.asList((Object) goods)));
            cartList.put("total", total);
            JSONObject reply = new JSONObject();
            reply.put("cart_list", cartList);
            return reply;
        });
        s.route("url:flow/done_shareqinfang", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject line = null;
            for (JSONObject l : mine(db.getJSONArray("houseCart"), user)) {
                if (l.getString("rec_id").equals(c.get("rec_id"))) line = l;
            }
            if (line == null) throw new BackendServer.Failure("400", "预订信息已失效");
            JSONObject house = house(db, line.getString("house_id"));
            JSONObject room = BackendServer.find(house.getJSONArray("goods"), "goods_id", line.getString("goods_id"));
            if (!freeHours(db, room, line.getString("date")).containsAll(Arrays.asList(line.getString("hours").split(";")))) {
                throw new BackendServer.Failure("400", "所选时段已被预订");
            }
            db.getJSONArray("houseCart").remove(line);
            JSONObject product = new JSONObject();
            product.put("product_id", house.getString("id"));
            product.put("img_url", room.getString("goods_thumb"));
            product.put("name", room.getString("cat_name") + " " + line.getString("date") + " " + line.getString("hours").replace(";", ":00,") + ":00");
            product.put("qty", String.valueOf(line.getString("hours").split(";").length));
            product.put("product_price", room.getString("shop_price"));
            product.put("goods_type", "4");
            JSONObject address = c.get("address_id").isEmpty() ? null : address(db, user, c.get("address_id"));
            JSONObject model = newOrder(db, user, "house", house.getString("seller_name"), new JSONArray(Arrays.asList((Object) product)),
                    new BigDecimal(line.getString("price")), address);
            JSONObject order = BackendServer.find(db.getJSONArray("orders"), "order_id", model.getString("order_id"));
            JSONObject booking = new JSONObject();
            booking.put("goods_id", room.getString("goods_id"));
            booking.put("date", line.getString("date"));
            booking.put("hours", line.getString("hours"));
            order.put("booking", booking);
            return model;
        });

        // Shared instruments.
        s.route("url:seller/search_shareinstrument", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : db.getJSONArray("instruments")) {
                JSONObject instrument = (JSONObject) o;
                if (!instrument.getString("goods_name").contains(c.get("keywords"))) continue;
                if (!c.get("grade").isEmpty() && !c.get("grade").equals(instrument.getString("course_level"))) continue;
                BigDecimal price = new BigDecimal(instrument.getString("shop_price"));
                if (!c.get("start_price").isEmpty() && price.compareTo(new BigDecimal(c.get("start_price"))) < 0) continue;
                if (!c.get("end_price").isEmpty() && price.compareTo(new BigDecimal(c.get("end_price"))) > 0) continue;
                list.add(instrument);
            }
            if (c.get("order_by").equals("2")) list.sort((a, b) -> b.getIntValue("buy_quantity") - a.getIntValue("buy_quantity"));
            if (c.get("order_by").equals("3")) list.sort((a, b) -> a.getBigDecimal("shop_price").compareTo(b.getBigDecimal("shop_price")));
            int size = Integer.parseInt(c.get("pagination[count]").isEmpty() ? "20" : c.get("pagination[count]"));
            return BackendServer.slice(array(list), page(c.get("pagination[page]")), size);
        });
        s.route("url:article/shareinstrument", c -> {
            JSONObject card = new JSONObject();
            card.put("title", "共享乐器");
            card.put("description", "好乐器，租着用");
            card.put("cover_image", db.getJSONArray("instruments").getJSONObject(0).getJSONObject("img").getString("thumb"));
            return new JSONArray(Arrays.asList((Object) card));
        });
    }

    // ---- products

    /** A product of the shop, or a shared instrument as the cart and orders see it (rented on by the month). */
    private static JSONObject product(JSONObject db, String id) {
        JSONObject product = BackendServer.find(db.getJSONArray("products"), "product_id", id);
        JSONObject instrument = BackendServer.find(db.getJSONArray("instruments"), "goods_id", id);
        if (product == null && instrument != null) {
            product = new JSONObject();
            product.put("product_id", id);
            product.put("store_id", "");
            product.put("name", instrument.getString("goods_name") + " 续租一月");
            product.put("price", instrument.getString("shop_price"));
            product.put("final_price", "0");
            product.put("qty", "1");
            product.put("product_img", new JSONArray(Arrays.asList((Object) instrument.getJSONObject("img").getString("thumb"))));
            product.put("instrument", true);
        }
        if (product == null) throw new BackendServer.Failure("404", "商品不存在");
        return product;
    }

    private static BigDecimal price(JSONObject product) {
        BigDecimal finalPrice = new BigDecimal(product.getString("final_price"));
        return finalPrice.signum() != 0 ? finalPrice : new BigDecimal(product.getString("price"));
    }

    private static JSONObject item(JSONObject product) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"product_id", "name", "price"}) item.put(key, product.getString(key));
        item.put("final_price", new BigDecimal(product.getString("final_price")).signum() == 0 ? "" : product.getString("final_price"));
        item.put("product_img", product.getJSONArray("product_img").getString(0));
        return item;
    }

    /** One page (6 a page) of the products that pass, as CategoryDetailModel's productList. */
    private static JSONObject productPage(JSONObject db, Predicate<JSONObject> test, String pageText) {
        JSONArray all = new JSONArray();
        for (Object o : db.getJSONArray("products")) {
            if (test.test((JSONObject) o)) all.add(item((JSONObject) o));
        }
        int page = page(pageText);
        int size = 6;
        JSONObject list = new JSONObject();
        list.put("list", BackendServer.slice(all, page, size));
        list.put("pageIndex", String.valueOf(page));
        list.put("pageTotal", String.valueOf(pages(all.size(), size)));
        list.put("count", all.size());
        JSONObject reply = new JSONObject();
        reply.put("productList", list);
        return reply;
    }

    /** A review as CommentListModel.Comment, its likes told as this user sees them. */
    private static JSONObject review(JSONObject review, JSONObject user) {
        JSONObject reply = new JSONObject();
        reply.putAll(review);
        reply.remove("likes");
        JSONArray likes = review.getJSONArray("likes");
        reply.put("like_count", String.valueOf(likes.size()));
        reply.put("is_like", user != null && likes.contains(user.getString("id")) ? "1" : "0");
        return reply;
    }

    // ---- addresses

    private static JSONObject address(JSONObject db, JSONObject user, String id) {
        for (JSONObject address : mine(db.getJSONArray("addresses"), user)) {
            if (address.getString("address_id").equals(id)) return address;
        }
        throw new BackendServer.Failure("400", "请选择收货地址");
    }

    private static void makeDefault(JSONArray addresses, JSONObject user, JSONObject chosen) {
        for (JSONObject address : mine(addresses, user)) address.put("is_default", address == chosen ? "1" : "0");
    }

    private static String name(JSONArray places, String code) {
        JSONObject place = places == null ? null : BackendServer.find(places, "code", code);
        if (place == null) throw new BackendServer.Failure("400", "请选择地区");
        return place.getString("name");
    }

    private static JSONObject region(String key, JSONArray places) {
        JSONObject reply = new JSONObject();
        reply.put(key, places == null ? new JSONArray() : places);
        return reply;
    }

    // ---- orders

    private static List<JSONObject> orders(JSONObject db, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : mine(db.getJSONArray("orders"), user)) {
            if (ORDER_KINDS.contains(order.getString("kind"))) list.add(order);
        }
        return list;
    }

    private static JSONObject order(JSONObject db, JSONObject user, String key, String value) {
        for (JSONObject order : orders(db, user)) {
            if (value.equals(order.getString(key))) return order;
        }
        throw new BackendServer.Failure("404", "订单不存在");
    }

    /** The state the list and the status screen switch on. */
    static String status(JSONObject order) {
        if ("1".equals(order.getString("canceled"))) return "canceled";
        if (!"1".equals(order.getString("pay_status"))) return "payment_pending";
        if (order.getString("kind").equals("house")) return "await_use";
        if (!"1".equals(order.getString("shipped"))) return "processing";
        if (!"1".equals(order.getString("received"))) return "dispatched";
        if (order.getString("kind").equals("instrument")) return "giveback";
        return "1".equals(order.getString("reviewed")) ? "finish" : "completed";
    }

    private static boolean holds(JSONObject order, String productId) {
        for (Object p : order.getJSONArray("products")) {
            if (productId.equals(((JSONObject) p).getString("product_id"))) return true;
        }
        return false;
    }

    private static JSONObject orderProduct(JSONObject product, String qty) {
        JSONObject line = new JSONObject();
        line.put("product_id", product.getString("product_id"));
        line.put("img_url", product.getJSONArray("product_img").getString(0));
        line.put("name", product.getString("name"));
        line.put("qty", qty);
        line.put("product_price", price(product).setScale(2).toPlainString());
        line.put("goods_type", product.containsKey("instrument") ? "2" : "5");
        return line;
    }

    /** Keeps a new unpaid order and answers it as OrderModel. */
    private static JSONObject newOrder(JSONObject db, JSONObject user, String kind, String store, JSONArray products, BigDecimal total, JSONObject address) {
        JSONArray orders = db.getJSONArray("orders");
        int n = 1;
        while (BackendServer.find(orders, "order_id", "g" + n) != null) n++;
        JSONObject order = new JSONObject();
        order.put("order_id", "g" + n);
        order.put("increment_id", new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%05d", n));
        order.put("userfront_id", user.getString("id"));
        order.put("kind", kind);
        String title = products.getJSONObject(0).getString("name");
        order.put("title", products.size() > 1 ? title + "等" + products.size() + "件商品" : title);
        order.put("amount", total.setScale(2).toPlainString());
        order.put("pay_status", "0");
        order.put("created_at", BackendServer.now());
        order.put("store_name", store);
        order.put("products", products);
        if (address != null) {
            JSONObject copy = new JSONObject();
            copy.putAll(address);
            order.put("address", copy);
        }
        orders.add(order);
        JSONObject reply = new JSONObject();
        reply.put("order_id", order.getString("order_id"));
        reply.put("order_no", order.getString("increment_id"));
        reply.put("total_price", order.getString("amount"));
        reply.put("goods_name", order.getString("title"));
        reply.put("add_time", order.getString("created_at"));
        JSONObject info = new JSONObject();
        info.put("order_id", order.getString("order_id"));
        info.put("order_no", order.getString("increment_id"));
        info.put("order_amount", order.getString("amount"));
        info.put("total_price", order.getString("amount"));
        info.put("create_time", order.getString("created_at"));
        info.put("userfront_id", user.getString("id"));
        reply.put("order_info", info);
        return reply;
    }

    /** The order as OrderListModel2.OrderInfo. */
    private static JSONObject orderInfo(JSONObject order) {
        JSONObject info = new JSONObject();
        String status = status(order);
        info.put("order_id", order.getString("order_id"));
        info.put("increment_id", order.getString("increment_id"));
        info.put("order_status", status);
        info.put("created_at", order.getString("created_at"));
        BigDecimal amount = new BigDecimal(order.getString("amount"));
        BigDecimal paid = order.getString("paid_amount") == null ? amount : new BigDecimal(order.getString("paid_amount"));
        info.put("subtotal", amount.setScale(2).toPlainString());
        info.put("grand_total", paid.setScale(2).toPlainString());
        info.put("subtotal_with_discount", amount.subtract(paid).setScale(2).toPlainString());
        info.put("items_count", String.valueOf(order.getJSONArray("products").size()));
        JSONObject address = order.getJSONObject("address");
        info.put("customer_firstname", address == null ? "" : address.getString("first_name") + address.getString("last_name"));
        info.put("customer_telephone", address == null ? "" : address.getString("telephone"));
        info.put("is_default", address == null ? "0" : address.getString("is_default"));
        info.put("customer_address_street2", address == null ? "" : address.getString("street2"));
        info.put("customer_address_street1", address == null ? "" : address.getString("street1"));
        JSONObject products = new JSONObject();
        products.put("Shopping_platform", order.getString("store_name"));
        products.put("productsList", order.getJSONArray("products"));
        info.put("products", products);
        info.put("message", message(order, status));
        return info;
    }

    private static String message(JSONObject order, String status) {
        switch (status) {
            case "payment_pending":
                return "订单待付款，请尽快完成支付";
            case "canceled":
                return "订单已取消";
            case "processing":
                return "商家正在备货，请耐心等待";
            case "dispatched":
                JSONArray track = order.getJSONObject("logistics") == null ? null : order.getJSONObject("logistics").getJSONArray("returnList");
                return track == null || track.isEmpty() ? "商品已发货" : track.getJSONObject(0).getString("context");
            case "await_use":
                JSONObject booking = order.getJSONObject("booking");
                return booking == null ? "待使用" : "请于" + booking.getString("date") + "按时到店使用";
            default:
                return "";
        }
    }

    // ---- rooms

    private static JSONObject house(JSONObject db, String id) {
        JSONObject house = BackendServer.find(db.getJSONArray("houses"), "id", id);
        if (house == null) throw new BackendServer.Failure("404", "琴房不存在");
        return house;
    }

    /** The room's business hours on that day that no live booking holds. */
    private static List<String> freeHours(JSONObject db, JSONObject room, String date) {
        List<String> free = new ArrayList<>(Arrays.asList(room.getString("businesshours").split(";")));
        for (Object o : db.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            JSONObject booking = order.getJSONObject("booking");
            if (booking != null && !"1".equals(order.getString("canceled")) && booking.getString("goods_id").equals(room.getString("goods_id"))
                    && booking.getString("date").equals(date)) {
                free.removeAll(Arrays.asList(booking.getString("hours").split(";")));
            }
        }
        return free;
    }

    private static int bookings(JSONObject db, String houseId) {
        int n = 0;
        for (Object o : db.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if ("house".equals(order.getString("kind")) && "1".equals(order.getString("pay_status"))
                    && houseId.equals(order.getJSONArray("products").getJSONObject(0).getString("product_id"))) n++;
        }
        return n + BackendServer.find(db.getJSONArray("houses"), "id", houseId).getIntValue("sold");
    }

    private static BigDecimal lowestPrice(JSONObject house) {
        BigDecimal low = null;
        for (Object o : house.getJSONArray("goods")) {
            BigDecimal p = new BigDecimal(((JSONObject) o).getString("shop_price"));
            if (low == null || p.compareTo(low) < 0) low = p;
        }
        return low;
    }

    /** A room fits the filter when one of its rooms is in the price range and has free hours in the date range. */
    private static boolean roomFits(JSONObject db, JSONObject house, String from, String to, String low, String high) {
        for (Object o : house.getJSONArray("goods")) {
            JSONObject room = (JSONObject) o;
            BigDecimal p = new BigDecimal(room.getString("shop_price"));
            if (!low.isEmpty() && p.compareTo(new BigDecimal(low)) < 0) continue;
            if (!high.isEmpty() && p.compareTo(new BigDecimal(high)) > 0) continue;
            if (from.isEmpty() && to.isEmpty()) return true;
            for (int i = 0; i < ROOM_DAYS; i++) {
                String d = day(i);
                if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0) && !freeHours(db, room, d).isEmpty()) return true;
            }
        }
        return false;
    }

    private static double distanceKm(JSONObject house, double lng, double lat) {
        double dLat = Math.toRadians(house.getDoubleValue("latitude") - lat);
        double dLng = Math.toRadians(house.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
        return 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    private static String distance(JSONObject house, double lng, double lat) {
        return String.format("%.1fkm", distanceKm(house, lng, lat));
    }

    private static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    // ---- helpers

    private static List<JSONObject> mine(JSONArray list, JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : list) {
            if (user.getString("id").equals(((JSONObject) o).getString("userfront_id"))) mine.add((JSONObject) o);
        }
        return mine;
    }

    private static JSONArray array(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        array.addAll(list);
        return array;
    }

    private static int nextId(JSONArray list, String key) {
        int max = 0;
        for (Object o : list) max = Math.max(max, ((JSONObject) o).getIntValue(key));
        return max + 1;
    }

    private static int page(String text) {
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
