/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of the home module
 * (职场课堂 lessons, the teacher's messages, articles, limited-time sales) and the web pages the home
 * screens open (the identity verification page, the résumé page, banner and notice pages, the
 * shared article page). The pages talk to the app through the JS object "android" that
 * WebUrlActivity exposes (getLoginInfo, getHeadUrl, getImgUrl, closeWebPage); the app hands a
 * picked picture back to setHeadUrl / setImgUrl as the upload route's reply ({"url": ...}).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class HomeRoutes {

    private static final int MESSAGES_PER_PAGE = 10;

    private HomeRoutes() {
    }

    static void register(BackendServer s) {
        s.seed("/seed-home.json");
        s.route("apiteacher/index/detail", c -> {
            JSONObject lesson = BackendServer.find(s.db.getJSONArray("workplace"), "id", c.get("id"));
            if (lesson == null) throw new BackendServer.Failure("404", "内容不存在");
            return lesson;
        });
        s.route("apiteacher/Messages/listSingle", c -> messages(s, s.signedIn(c), c.get("fenyePage")));
        s.route("apiteacher/Messages/setread", c -> {
            JSONObject user = s.signedIn(c);
            String id = c.get("messages_id");
            boolean found = false;
            for (Object o : s.db.getJSONArray("messages")) {
                JSONObject m = (JSONObject) o;
                if (!user.getString("id").equals(m.getString("userfront_id")) || !(id.isEmpty() || id.equals(m.getString("id")))) continue;
                m.put("is_read", "1");
                m.put("read_time", BackendServer.now());
                found = true;
            }
            if (!found && !id.isEmpty()) throw new BackendServer.Failure("404", "消息不存在");
            return new JSONObject();
        });
        s.route("cms/article/articlepage", c -> {
            JSONObject article = article(s, c.get("article_id"));
            JSONObject reply = (JSONObject) article.clone();
            reply.put("article_like", c.user != null && mark(s, "article_likes", c.user, c.get("article_id")) != null ? "1" : "0");
            reply.put("article_collect", c.user != null && s.collect(c.user, c.get("article_id"), "article") != null ? "1" : "0");
            return reply;
        });
        // type 2 likes the article, type 1 takes the like back (as CmsDetailActivity sends them).
        s.route("cms/article/fabulous", c -> {
            JSONObject user = tokenUser(s, c);
            JSONObject article = article(s, c.get("article_id"));
            JSONObject like = mark(s, "article_likes", user, c.get("article_id"));
            int count = Integer.parseInt(article.getString("like_count"));
            if (c.get("type").equals("2") && like == null) {
                like = new JSONObject();
                like.put("userfront_id", user.getString("id"));
                like.put("article_id", c.get("article_id"));
                s.db.getJSONArray("article_likes").add(like);
                count++;
            } else if (c.get("type").equals("1") && like != null) {
                s.db.getJSONArray("article_likes").remove(like);
                count--;
            }
            article.put("like_count", String.valueOf(count));
            return null;
        });
        // An article favourite is kept with the others in "collects", of the kind "article";
        // type 2 collects, type 1 uncollects (as ShareDialog sends them).
        s.route("cms/article/collect", c -> {
            JSONObject user = tokenUser(s, c);
            article(s, c.get("article_id"));
            JSONObject kept = s.collect(user, c.get("article_id"), "article");
            if (c.get("type").equals("2") && kept == null) {
                s.addCollect(user, c.get("article_id"), "article");
            } else if (c.get("type").equals("1") && kept != null) {
                s.db.getJSONArray("collects").remove(kept);
            }
            return null;
        });
        s.route("cms/article/share", c -> {
            JSONObject article = article(s, c.get("article_id"));
            JSONObject share = new JSONObject();
            share.put("title", article.getString("title"));
            share.put("description", article.getString("description"));
            share.put("cover_image", article.getString("cover_image"));
            share.put("jumplink", s.url() + "home/article/" + article.getString("article_id"));
            return share;
        });
        s.route("url:home/activity_buy", c -> {
            JSONArray matching = new JSONArray();
            for (Object o : s.db.getJSONArray("limit_goods")) {
                JSONObject goods = (JSONObject) o;
                if (goods.getString("type").equals(c.get("type")) && goods.getString("goods_name").contains(c.get("keywords"))) matching.add(goods);
            }
            int count = Integer.parseInt(c.get("pagination[count]").isEmpty() ? "10" : c.get("pagination[count]"));
            int page = Math.max(1, Integer.parseInt(c.get("pagination[page]").isEmpty() ? "1" : c.get("pagination[page]")));
            return new JSONArray(new ArrayList<>(matching.subList(Math.min(matching.size(), (page - 1) * count), Math.min(matching.size(), page * count))));
        });
        s.raw("teacher/verify", ex -> verifyPage(s, ex));
        s.raw("teacher/resume", ex -> resumePage(s, ex));
        s.raw("home/banner/", ex -> {
            JSONObject page = s.db.getJSONObject("banner_pages").getJSONObject(lastPart(ex));
            if (page == null) page404(ex);
            else html(ex, page.getString("title"), "<h3>" + esc(page.getString("title")) + "</h3>" + page.getString("body"));
        });
        s.raw("home/notice/", ex -> {
            JSONObject m = BackendServer.find(s.db.getJSONArray("messages"), "id", lastPart(ex));
            if (m == null) page404(ex);
            else html(ex, m.getString("title"), "<h3>" + esc(m.getString("title")) + "</h3><p>" + esc(m.getString("content")) + "</p>");
        });
        s.raw("home/article/", ex -> {
            JSONObject a = BackendServer.find(s.db.getJSONArray("articles"), "article_id", lastPart(ex));
            if (a == null) page404(ex);
            else html(ex, a.getString("title"), "<h3>" + esc(a.getString("title")) + "</h3>" + a.getString("content"));
        });
    }

    /** One page of the user's messages, newest first, with the page fields NewsMsgModel reads. */
    private static JSONObject messages(BackendServer s, JSONObject user, String pageField) {
        JSONArray mine = new JSONArray();
        for (Object o : s.db.getJSONArray("messages")) {
            if (user.getString("id").equals(((JSONObject) o).getString("userfront_id"))) mine.add(o);
        }
        mine.sort((a, b) -> ((JSONObject) b).getString("create_time").compareTo(((JSONObject) a).getString("create_time")));
        int lastPage = Math.max(1, (mine.size() + MESSAGES_PER_PAGE - 1) / MESSAGES_PER_PAGE);
        int page = Math.min(lastPage, Math.max(1, pageField.isEmpty() ? 1 : Integer.parseInt(pageField)));
        JSONObject reply = new JSONObject();
        reply.put("current_page", String.valueOf(page));
        reply.put("last_page", String.valueOf(lastPage));
        reply.put("per_page", String.valueOf(MESSAGES_PER_PAGE));
        reply.put("total", String.valueOf(mine.size()));
        reply.put("data", new JSONArray(new ArrayList<>(mine.subList(Math.min(mine.size(), (page - 1) * MESSAGES_PER_PAGE), Math.min(mine.size(), page * MESSAGES_PER_PAGE)))));
        return reply;
    }

    private static JSONObject article(BackendServer s, String id) {
        JSONObject article = BackendServer.find(s.db.getJSONArray("articles"), "article_id", id);
        if (article == null) throw new BackendServer.Failure("404", "文章不存在");
        return article;
    }

    /** The caller by the "access-token" field the article routes send, else by the token header. */
    private static JSONObject tokenUser(BackendServer s, BackendServer.Call c) {
        JSONObject user = userByToken(s, c.get("access-token"));
        return user != null ? user : s.signedIn(c);
    }

    private static JSONObject userByToken(BackendServer s, String token) {
        return token == null || token.isEmpty() ? null : BackendServer.find(s.db.getJSONArray("users"), "token", token);
    }

    private static JSONObject mark(BackendServer s, String list, JSONObject user, String articleId) {
        for (Object o : s.db.getJSONArray(list)) {
            JSONObject m = (JSONObject) o;
            if (user.getString("id").equals(m.getString("userfront_id")) && articleId.equals(m.getString("article_id"))) return m;
        }
        return null;
    }

    /**
     * The identity verification page: it reads the login through the app's bridge, lets the teacher
     * pick a head picture (cropped by the app) and a certificate photo, and posts the form back
     * here, which keeps it in "verifications" and marks the teacher as under review.
     */
    private static void verifyPage(BackendServer s, HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = form(ex);
            synchronized (s) {
                JSONObject user = userByToken(s, form.get("token"));
                if (user == null) {
                    html(ex, "身份认证", "<p>请先登录</p>" + CLOSE);
                    return;
                }
                if (form.getOrDefault("realname", "").isEmpty() || form.getOrDefault("card_img", "").isEmpty()) {
                    html(ex, "身份认证", "<p>请填写姓名并上传证件照片</p><p><a href=\"/teacher/verify\">返回</a></p>");
                    return;
                }
                JSONObject record = new JSONObject(new LinkedHashMap<>());
                record.put("userfront_id", user.getString("id"));
                for (String key : new String[]{"realname", "idcard", "head_img", "card_img"}) record.put(key, form.getOrDefault(key, ""));
                record.put("createtime", BackendServer.now());
                s.db.getJSONArray("verifications").add(record);
                if (!"2".equals(user.getJSONObject("teacher").getString("verifystatus_id"))) user.getJSONObject("teacher").put("verifystatus_id", "1");
            }
            html(ex, "身份认证", "<p>已提交，等待审核</p>" + CLOSE);
            return;
        }
        html(ex, "身份认证", "<h3>身份认证</h3><p id=\"who\"></p>"
                + "<form method=\"post\" action=\"/teacher/verify\"><input type=\"hidden\" name=\"token\" id=\"token\">"
                + "<p>真实姓名 <input name=\"realname\"></p><p>身份证号 <input name=\"idcard\"></p>"
                + "<p>头像 <img id=\"head\" width=\"80\"> <button type=\"button\" onclick=\"android.getHeadUrl('2')\">从相册选择</button>"
                + " <button type=\"button\" onclick=\"android.getHeadUrl('1')\">拍照</button></p>"
                + "<p>证件照片 <img id=\"card\" width=\"160\"> <button type=\"button\" onclick=\"android.getImgUrl('2')\">从相册选择</button>"
                + " <button type=\"button\" onclick=\"android.getImgUrl('1')\">拍照</button></p>"
                + "<input type=\"hidden\" name=\"head_img\" id=\"head_img\"><input type=\"hidden\" name=\"card_img\" id=\"card_img\">"
                + "<p><button type=\"submit\">提交认证</button></p></form>"
                + "<script>var info = android.getLoginInfo();"
                + "if (info) { info = JSON.parse(info); document.getElementById('token').value = info.token;"
                + " document.getElementById('who').textContent = '账号 ' + info.telephone; } else { android.goLoginPage(''); }"
                + "function picked(v) { try { return JSON.parse(v).url; } catch (e) { return v; } }"
                + "function setHeadUrl(v) { var u = picked(v); document.getElementById('head').src = u; document.getElementById('head_img').value = u; }"
                + "function setImgUrl(v) { var u = picked(v); document.getElementById('card').src = u; document.getElementById('card_img').value = u; }"
                + "</script>");
    }

    /**
     * The teacher's résumé: the page asks the app's bridge for the login and reloads itself with the
     * token, which shows the résumé kept in "resumes" in a form that saves it back here.
     */
    private static void resumePage(BackendServer s, HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        BackendServer.parseForm(ex.getRequestURI().getRawQuery(), form);
        if (ex.getRequestMethod().equals("POST")) form.putAll(form(ex));
        JSONObject user;
        JSONObject resume;
        synchronized (s) {
            user = userByToken(s, form.get("token"));
            if (user == null) {
                html(ex, "我的简历", "<script>var info = android.getLoginInfo();"
                        + "if (info) location.replace('/teacher/resume?token=' + JSON.parse(info).token); else android.goLoginPage('');</script>");
                return;
            }
            resume = BackendServer.find(s.db.getJSONArray("resumes"), "userfront_id", user.getString("id"));
            if (resume == null) {
                resume = new JSONObject(new LinkedHashMap<>());
                resume.put("userfront_id", user.getString("id"));
                resume.put("name", user.getString("nickname"));
            }
            if (ex.getRequestMethod().equals("POST")) {
                for (String key : RESUME_FIELDS.keySet()) resume.put(key, form.getOrDefault(key, ""));
                resume.put("updatetime", BackendServer.now());
                if (!s.db.getJSONArray("resumes").contains(resume)) s.db.getJSONArray("resumes").add(resume);
            }
        }
        StringBuilder page = new StringBuilder("<h3>我的简历</h3>");
        if (ex.getRequestMethod().equals("POST")) page.append("<p>已保存</p>");
        page.append("<form method=\"post\" action=\"/teacher/resume\"><input type=\"hidden\" name=\"token\" value=\"")
                .append(esc(form.get("token"))).append("\">");
        for (Map.Entry<String, String> field : RESUME_FIELDS.entrySet()) {
            page.append("<p>").append(field.getValue()).append("<br><textarea name=\"").append(field.getKey()).append("\">")
                    .append(esc(resume.getString(field.getKey()))).append("</textarea></p>");
        }
        html(ex, "我的简历", page.append("<p><button type=\"submit\">保存</button></p></form>").toString());
    }

    private static final Map<String, String> RESUME_FIELDS = new LinkedHashMap<>();

    static {
        RESUME_FIELDS.put("name", "姓名");
        RESUME_FIELDS.put("instrument", "教授乐器");
        RESUME_FIELDS.put("years", "教龄");
        RESUME_FIELDS.put("experience", "教学经历");
    }

    private static final String CLOSE = "<p><button onclick=\"android.closeWebPage()\">返回</button></p>";

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        BackendServer.parseForm(new String(BackendServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        return form;
    }

    private static String lastPart(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        BackendServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void page404(HttpExchange ex) throws IOException {
        BackendServer.send(ex, 404, "text/html; charset=utf-8", "<p>页面不存在</p>".getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
