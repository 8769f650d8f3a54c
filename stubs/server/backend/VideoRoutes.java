/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of one module.
 * Online courses and their videos, the user's own show and skill videos, the musical mall (home,
 * categories of the shop's products, 乐迹 articles with likes and comments, share info), from
 * seed-video.json and the shop's products plus what the app posts. It also stands in for the upload-credential service (VideoPresenter's role
 * address, setting bayin.ossRoleUrl) and for the object store the OSS SDK uploads to (endpoint
 * setting bayin.ossEndpoint). The endpoint names this server by a host name (http://localhost:port/):
 * the SDK then takes it for the bucket's own domain and puts each object at /<key> (for an IP
 * endpoint it would want a Host header that the app's OssUploader does not configure). The objects
 * are kept and served back at the same path; the app's keys start with "video/".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * register loads seed-video.json into the shared db and then registers the course, my-video, mall
 * and article-comment routes, whose handlers read and change that db's arrays in place. The
 * credential route fills a key-id-to-token map, which the object-store PUT checks before keeping
 * the bytes in an object map. The addvideo route then requires that the key it is sent is already
 * in that object map, and GET serves the bytes back from there.
 */
final class VideoRoutes {

    /** Where the app's object keys start (AppConstants.videoUploadPath). */
    private static final String KEYS = "video/";

    private static final int PER_PAGE = 10;

    private VideoRoutes() {
    }

    static void register(BackendServer s) {
        s.seed("/seed-video.json");
        registerCourses(s);
        registerMyVideos(s);
        registerMall(s);
        registerArticleComments(s);
    }

    private static void registerCourses(BackendServer s) {
        JSONArray courses = s.db.getJSONArray("onlinecourses");
        s.route("api/Lessononline/onlinelist", c -> coursePage(courses, c.get("fenyePage")));
        s.route("api/Lessononline/xuefuonline", c -> {
            JSONArray ofSchool = new JSONArray();
            for (Object o : courses) {
                if (((JSONObject) o).getString("institution_id").equals(c.get("institution_id"))) ofSchool.add(o);
            }
            return coursePage(ofSchool, c.get("fenyePage"));
        });
        s.route("api/Lessononline/detail", c -> {
            JSONObject course = course(courses, c.get("id"));
            JSONObject lesson = listItem(course);
            lesson.remove("videos");
            lesson.put("is_collect", c.user != null && s.collect(c.user, course.getString("id"), "2") != null ? "1" : "0");
            JSONObject detail = new JSONObject();
            detail.put("lessononline", lesson);
            detail.put("lessononlinevideo", course.getJSONArray("videos"));
            return detail;
        });
        // The detail screen reports how often its player was set up; that is added to the views.
        s.route("api/Lessononline/pageview", c -> {
            JSONObject course = course(courses, c.get("id"));
            int views = Integer.parseInt(course.getString("page_view")) + Integer.parseInt(c.get("page_view").isEmpty() ? "0" : c.get("page_view"));
            course.put("page_view", String.valueOf(views));
            return new JSONObject();
        });
        // Course videos are served as a plain stand-in file: an MP4 header with no frames.
        byte[] plainVideo = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        s.raw("uploads/video/", ex -> BackendServer.send(ex, 200, "video/mp4", plainVideo));
    }

    private static JSONObject course(JSONArray courses, String id) {
        JSONObject course = BackendServer.find(courses, "id", id);
        if (course == null) throw new BackendServer.Failure("404", "课程不存在");
        return course;
    }

    private static JSONObject listItem(JSONObject course) {
        JSONObject item = new JSONObject();
        item.putAll(course);
        item.put("total_num", String.valueOf(course.getJSONArray("videos").size()));
        return item;
    }

    /** One page of courses in the paging the app reads: current_page and last_page. */
    private static JSONObject coursePage(JSONArray courses, String pageField) {
        int page = pageField.isEmpty() ? 1 : Integer.parseInt(pageField);
        JSONObject reply = BackendServer.apiPage(courses, page, PER_PAGE);
        JSONArray data = new JSONArray();
        for (Object course : reply.getJSONArray("data")) data.add(listItem((JSONObject) course));
        reply.put("data", data);
        return reply;
    }

    private static void registerMyVideos(BackendServer s) {
        Map<String, String> tokens = new HashMap<>();
        Map<String, byte[]> objects = new HashMap<>();
        // Temporary upload credentials, as the role service hands them out (the app signs its ask).
        s.route("index/index/oss", c -> {
            if (c.get("name").isEmpty() || c.get("sign").isEmpty()) throw new BackendServer.Failure("400", "签名错误");
            JSONObject keys = new JSONObject();
            keys.put("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            keys.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            keys.put("SecurityToken", UUID.randomUUID().toString());
            keys.put("Expiration", "2099-01-01T00:00:00Z");
            synchronized (tokens) {
                tokens.put(keys.getString("AccessKeyId"), keys.getString("SecurityToken"));
            }
            return keys;
        });
        // The object store: PUT keeps an object under a handed-out key pair, GET serves it back.
        s.raw(KEYS, ex -> {
            String key = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = BackendServer.readAll(ex.getRequestBody());
            if (ex.getRequestMethod().equals("PUT")) {
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                // Only the key id between "OSS " and the last colon is used, and the PUT passes
                // when the x-oss-security-token header equals the token handed out for that id.
                // The signature after the colon is never checked, while OSS verifies it against
                // the AccessKeySecret.
                String keyId = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : "";
                String token;
                synchronized (tokens) {
                    token = tokens.get(keyId);
                }
                if (token == null || !token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                    BackendServer.send(ex, 403, "application/xml", ossError("InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist."));
                    return;
                }
                synchronized (objects) {
                    objects.put(key, body);
                }
                // The ETag here is the upper-case hex of Arrays.hashCode of the body, not the MD5
                // of the content that OSS returns for a simple PUT.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                BackendServer.send(ex, 200, "application/xml", new byte[0]);
                return;
            }
            byte[] object;
            synchronized (objects) {
                object = objects.get(key);
            }
            if (object == null) BackendServer.send(ex, 404, "application/xml", ossError("NoSuchKey", "The specified key does not exist."));
            else BackendServer.send(ex, 200, "video/mp4", object);
        });
        s.route("apiteacher/userinfo/userVideo", c -> {
            JSONObject mine = myVideos(s, s.signedIn(c));
            JSONObject reply = new JSONObject();
            reply.put("show_video", mine.getString("show_video"));
            reply.put("skill_video", mine.getString("skill_video"));
            return reply;
        });
        // The app sends the uploaded object's key; the video is kept as the address it is served at.
        s.route("apiteacher/userinfo/addvideo", c -> {
            JSONObject mine = myVideos(s, s.signedIn(c));
            String field = c.fields.containsKey("show_video") ? "show_video" : "skill_video";
            synchronized (objects) {
                if (!objects.containsKey(c.get(field))) throw new BackendServer.Failure("400", "视频不存在，请重新上传");
            }
            mine.put(field, s.url() + c.get(field));
            return new JSONObject();
        });
        s.route("apiteacher/userinfo/delete", c -> {
            JSONObject mine = myVideos(s, s.signedIn(c));
            String field = c.get("type").equals("1") ? "show_video" : c.get("type").equals("2") ? "skill_video" : null;
            if (field == null || mine.getString(field).isEmpty()) throw new BackendServer.Failure("400", "视频不存在");
            mine.put(field, "");
            return new JSONObject();
        });
    }

    private static byte[] ossError(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>stand-in</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject myVideos(BackendServer s, JSONObject user) {
        JSONArray all = s.db.getJSONArray("uservideos");
        JSONObject mine = BackendServer.find(all, "userfront_id", user.getString("id"));
        if (mine == null) {
            mine = new JSONObject();
            mine.put("userfront_id", user.getString("id"));
            mine.put("show_video", "");
            mine.put("skill_video", "");
            all.add(mine);
        }
        return mine;
    }

    private static void registerMall(BackendServer s) {
        JSONArray articles = s.db.getJSONArray("musicalarticles");
        s.route("store/index/index", c -> {
            JSONObject home = new JSONObject();
            home.putAll(s.db.getJSONObject("musicalhome"));
            JSONArray tabs = new JSONArray();
            for (Object o : s.db.getJSONArray("musicalcategories")) {
                JSONObject tab = new JSONObject();
                for (String key : new String[]{"id", "alias_name", "position"}) tab.put(key, ((JSONObject) o).getString(key));
                tabs.add(tab);
            }
            home.put("categoryArr", tabs);
            home.put("articleList", articlePage(s, articles, c, "1"));
            return home;
        });
        s.route("store/index/articlelist", c -> articlePage(s, articles, c, c.get("page")));
        s.route("store/index/articlelike", c -> {
            JSONObject user = s.signedIn(c);
            article(articles, c.get("article_id"));
            JSONObject like = like(s, user, c.get("article_id"));
            JSONObject reply = new JSONObject();
            if (like != null) {
                s.db.getJSONArray("articlelikes").remove(like);
                reply.put("status", "0");
            } else {
                like = new JSONObject();
                like.put("userfront_id", user.getString("id"));
                like.put("article_id", c.get("article_id"));
                like.put("createtime", BackendServer.now());
                s.db.getJSONArray("articlelikes").add(like);
                reply.put("status", "1");
            }
            return reply;
        });
        s.route("store/index/articledetail", c -> {
            JSONObject article = article(articles, c.get("article_id"));
            article.put("review_count", String.valueOf(Integer.parseInt(article.getString("review_count")) + 1));
            JSONObject info = new JSONObject();
            for (String key : new String[]{"author", "content", "created_at", "review_count", "title"}) info.put(key, article.getString(key));
            info.put("is_like", c.user != null && like(s, c.user, article.getString("artcile_id")) != null ? "1" : "0");
            JSONArray related = new JSONArray();
            for (Object id : article.getJSONArray("product_ids")) related.add(product(s, (String) id));
            JSONObject detail = new JSONObject();
            detail.put("articleInfo", info);
            detail.put("relationProduct", related);
            return detail;
        });
        s.route("store/search/category", c -> {
            JSONObject category = BackendServer.find(s.db.getJSONArray("musicalcategories"), "id", c.get("category"));
            if (category == null) throw new BackendServer.Failure("404", "分类不存在");
            JSONArray products = new JSONArray();
            for (Object id : category.getJSONArray("product_ids")) products.add(product(s, (String) id));
            JSONObject header = new JSONObject();
            for (String key : new String[]{"header_img", "intor", "title"}) header.put(key, category.getString(key));
            header.put("jump_url", "");
            JSONArray recommend = new JSONArray();
            for (int i = 0; i < Math.min(3, products.size()); i++) {
                JSONObject item = new JSONObject();
                item.put("image_label", products.getJSONObject(i).getString("name"));
                item.put("image_src", products.getJSONObject(i).getString("product_img"));
                item.put("jump_url", products.getJSONObject(i).getString("product_id"));
                recommend.add(item);
            }
            header.put("recommend", recommend);
            JSONObject detail = new JSONObject();
            detail.put("headerInfo", header);
            detail.put("productList", page(products, c.get("page"), "list"));
            return detail;
        });
    }

    /** One of the shop's products (db "products", ShopRoutes) as the mall's lists show it. */
    private static JSONObject product(BackendServer s, String id) {
        JSONObject product = BackendServer.find(s.db.getJSONArray("products"), "product_id", id);
        if (product == null) throw new BackendServer.Failure("404", "商品不存在");
        JSONObject item = new JSONObject();
        for (String key : new String[]{"product_id", "name", "price", "final_price"}) item.put(key, product.getString(key));
        item.put("product_img", product.getJSONArray("product_img").getString(0));
        return item;
    }

    private static JSONObject article(JSONArray articles, String id) {
        JSONObject article = BackendServer.find(articles, "artcile_id", id);
        if (article == null) throw new BackendServer.Failure("404", "文章不存在");
        return article;
    }

    private static JSONObject like(BackendServer s, JSONObject user, String articleId) {
        for (Object o : s.db.getJSONArray("articlelikes")) {
            JSONObject like = (JSONObject) o;
            if (user.getString("id").equals(like.getString("userfront_id")) && articleId.equals(like.getString("article_id"))) return like;
        }
        return null;
    }

    /** A page of articles with the caller's like state and the likes counted. */
    private static JSONObject articlePage(BackendServer s, JSONArray articles, BackendServer.Call c, String pageField) {
        JSONArray shown = new JSONArray();
        for (Object o : articles) {
            JSONObject article = (JSONObject) o;
            JSONObject item = new JSONObject();
            for (String key : new String[]{"artcile_id", "title", "img"}) item.put(key, article.get(key));
            int likes = Integer.parseInt(article.getString("like_count"));
            for (Object l : s.db.getJSONArray("articlelikes")) {
                if (article.getString("artcile_id").equals(((JSONObject) l).getString("article_id"))) likes++;
            }
            item.put("like_count", String.valueOf(likes));
            item.put("is_like", c.user != null && like(s, c.user, article.getString("artcile_id")) != null ? "1" : "0");
            shown.add(item);
        }
        return page(shown, pageField, "list");
    }

    /** One page of the list, as {list, pageIndex, pageTotal}. */
    static JSONObject page(JSONArray all, String pageField, String listKey) {
        int page = pageField.isEmpty() ? 1 : Integer.parseInt(pageField);
        JSONObject reply = new JSONObject();
        reply.put(listKey, BackendServer.slice(all, page, PER_PAGE));
        reply.put("pageIndex", String.valueOf(page));
        reply.put("pageTotal", String.valueOf(Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE)));
        return reply;
    }

    /**
     * 乐迹 comments (db "articlecomments") and shares. Their routes are the shop's product review and
     * share routes (ShopRoutes): calls of the article's type are answered here, the others there.
     */
    private static void registerArticleComments(BackendServer s) {
        JSONArray comments = s.db.getJSONArray("articlecomments");
        s.route("catalog/reviewproduct/lists", "type", "article", c -> {
            JSONArray found = new JSONArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JSONObject comment = comments.getJSONObject(i);
                if (c.get("id").equals(comment.getString("article_id"))) {
                    JSONObject shown = new JSONObject();
                    shown.putAll(comment);
                    shown.put("is_like", "0");
                    found.add(shown);
                }
            }
            JSONObject reply = page(found, c.get("page"), "commentList");
            reply.put("count", String.valueOf(found.size()));
            return reply;
        });
        s.route("catalog/reviewproduct/addreview", "type", "article", c -> {
            JSONObject user = s.signedIn(c);
            article(s.db.getJSONArray("musicalarticles"), c.get("id"));
            if (c.get("review_content").trim().isEmpty()) throw new BackendServer.Failure("400", "请输入评论内容");
            JSONObject comment = new JSONObject();
            comment.put("id", String.valueOf(comments.size() + 1));
            comment.put("article_id", c.get("id"));
            comment.put("user_id", user.getString("id"));
            comment.put("name", user.getString("nickname").isEmpty() ? user.getString("telephone") : user.getString("nickname"));
            comment.put("avatar_img", user.getString("avatar_img"));
            comment.put("review_content", c.get("review_content"));
            comment.put("rate_star", c.get("selectStar"));
            comment.put("review_date", BackendServer.now());
            comment.put("like_count", "0");
            comments.add(comment);
            return new JSONObject();
        });
        s.route("store/index/share", "type", "goodArticle", c -> {
            JSONObject article = article(s.db.getJSONArray("musicalarticles"), c.get("id"));
            JSONObject share = new JSONObject();
            share.put("title", article.getString("title"));
            share.put("description", article.getString("author") + " · 乐迹");
            share.put("cover_image", article.getJSONArray("img").getString(0));
            share.put("jumplink", s.url() + "share/article/" + article.getString("artcile_id"));
            return share;
        });
    }
}
