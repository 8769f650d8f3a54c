/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of one module,
 * the community of the teacher's certified school (the user's "school"; absent or null: none):
 * the school page, questions with their discussion and comments, class ranking, tasks, sign-in
 * records, special courses and notices. Data: seed-community.json plus what the app posts.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register(BackendServer s) {
        s.seed("/seed-community.json");
        datesFromToday(s);
        s.route("url:user/school_main", c -> schoolMain(s, c));
        // A school's learning activity is an article in the app when it names one, else its web page.
        s.route("url:user/school_skip", c -> {
            String schoolId = school(s, c).getString("school_id");
            JSONObject page = BackendServer.find(s.db.getJSONArray("community_schools"), "school_id", schoolId);
            String article = page == null ? null : page.getJSONObject("activity").getString("article_id");
            JSONObject skip = new JSONObject();
            skip.put("type", article != null ? "app" : "html5");
            skip.put("blank", article != null ? article : s.url() + "community/activity/" + schoolId);
            return skip;
        });
        s.raw("community/", ex -> {
            String[] path = ex.getRequestURI().getPath().replaceFirst("^/+", "").split("/");
            String html = path.length < 3 ? null : path[1].equals("activity") ? activityPage(s, path[2]) : path[1].equals("course") ? coursePage(s, path[2]) : null;
            if (html == null) BackendServer.send(ex, 404, "text/plain", new byte[0]);
            else BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.route("url:user/special_course", c -> {
            JSONObject user = s.signedIn(c);
            List<JSONObject> courses = new ArrayList<>();
            for (JSONObject course : each(s, "special_courses")) {
                if (course.getString("school_id").equals(c.get("school_id"))) courses.add(specialCourse(s, user, course));
            }
            return page(courses, c);
        });
        registerQuestions(s);
        s.route("url:user/school_top", c -> schoolTop(s, c));
        s.route("url:user/sign/list", c -> {
            JSONObject user = s.signedIn(c);
            JSONArray days = new JSONArray();
            for (JSONObject sign : each(s, "signs")) {
                if (mine(user, sign) && sign.getString("add_time").startsWith(c.get("month"))) days.add(sign);
            }
            return days;
        });
        s.route("url:user/task_advance", c -> {
            JSONObject user = s.signedIn(c);
            JSONArray tasks = new JSONArray();
            for (JSONObject task : each(s, "tasks")) tasks.add(task(s, user, task));
            return tasks;
        });
        s.route("url:article/list_ext", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject school = user.getJSONObject("school");
            List<JSONObject> news = new ArrayList<>();
            for (JSONObject notice : each(s, "notices")) {
                boolean forUser = c.get("type").equals("school")
                        ? school != null && school.getString("school_id").equals(notice.getString("school_id"))
                        : mine(user, notice);
                if (!notice.getString("type").equals(c.get("type")) || !forUser) continue;
                JSONObject row = (JSONObject) notice.clone();
                row.put("read_status", notice.getJSONArray("read_by").contains(user.getString("id")) ? 1 : 0);
                news.add(row);
            }
            news.sort(Comparator.comparing((JSONObject n) -> n.getString("add_time")).reversed());
            return page(news, c);
        });
    }

    private static Object schoolMain(BackendServer s, BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        JSONObject school = school(s, c);
        JSONObject page = BackendServer.find(s.db.getJSONArray("community_schools"), "school_id", school.getString("school_id"));
        JSONObject main = new JSONObject();
        main.put("TAB_name", school.getString("tab_name"));
        main.put("status", 1);
        JSONObject info = new JSONObject();
        info.put("rz_total", page.getString("rz_total"));
        info.put("banner", page.getJSONArray("banner"));
        main.put("school_info", info);
        JSONObject rank = new JSONObject();
        rank.put("school_id", school.getString("school_id"));
        rank.put("grade_name", page.getString("grade_name"));
        main.put("total_rankings", rank);
        JSONObject courses = new JSONObject();
        courses.put("title", "名师课程");
        for (JSONObject course : each(s, "special_courses")) {
            if (!course.getString("school_id").equals(school.getString("school_id"))) continue;
            if (course.getString("clock_date").equals(day(0))) courses.put("today_clock", specialCourse(s, user, course));
            if (course.getString("clock_date").equals(day(1))) courses.put("tomorrow_clock", specialCourse(s, user, course));
        }
        main.put("special_courses", courses);
        return main;
    }

    private static void registerQuestions(BackendServer s) {
        s.route("url:question/index/list", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject q : each(s, "questions")) list.add(question(s, q));
            list.sort(Comparator.comparing((JSONObject q) -> q.getString("createtime")).reversed());
            JSONObject reply = new JSONObject();
            reply.put("list", page(list, c));
            return reply;
        });
        s.route("url:question/index/hot", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject q : each(s, "questions")) list.add(question(s, q));
            list.sort(Comparator.comparing((JSONObject q) -> q.getIntValue("participants") * 1000 + q.getIntValue("wacth_number")).reversed());
            JSONObject reply = new JSONObject();
            reply.put("list", list.subList(0, Math.min(5, list.size())));
            return reply;
        });
        s.route("url:question/user/detail", c -> {
            JSONObject user = s.signedIn(c);
            JSONArray list = new JSONArray();
            for (JSONObject q : each(s, "questions")) {
                if (mine(user, q) && q.getString("status").equals("1")) list.add(question(s, q));
            }
            JSONObject reply = new JSONObject();
            reply.put("list", list);
            return reply;
        });
        s.route("url:question/index/add", c -> {
            JSONObject user = s.signedIn(c);
            if (c.get("title").trim().isEmpty() || c.get("content").trim().isEmpty()) throw new BackendServer.Failure("400", "请输入标题和描述");
            JSONArray questions = s.db.getJSONArray("questions");
            JSONObject q = new JSONObject();
            q.put("question_id", String.valueOf(1000 + questions.size()));
            q.put("userfront_id", user.getString("id"));
            q.put("title", c.get("title"));
            q.put("describe", c.get("content"));
            q.put("img", new JSONArray());
            q.put("status", "1");
            q.put("wacth_number", 0);
            q.put("createtime", BackendServer.now());
            questions.add(q);
            JSONObject reply = new JSONObject();
            reply.put("question_id", q.getString("question_id"));
            return reply;
        });
        s.route("url:question/user/log", c -> {
            JSONObject q = question(s, c.get("question_id"));
            JSONObject log = new JSONObject();
            log.put("title", q.getString("title"));
            log.put("describe", q.getString("describe"));
            log.put("question_log_id", q.getString("question_id"));
            JSONArray msgs = new JSONArray();
            for (JSONObject m : each(s, "question_msgs")) {
                if (!m.getString("question_id").equals(q.getString("question_id"))) continue;
                JSONObject who = person(s, m.getString("userfront_id"));
                JSONObject msg = new JSONObject();
                msg.put("left_right", c.user != null && mine(c.user, m) ? 1 : 0);
                msg.put("avatar_img", who.getString("avatar_img"));
                msg.put("user_name", who.getString("nickname"));
                msg.put("content", m.getString("content"));
                msgs.add(msg);
            }
            log.put("msg", msgs);
            return log;
        });
        s.route("url:user/question", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject q = question(s, c.get("question_log_id"));
            if (!q.getString("status").equals("1")) throw new BackendServer.Failure("400", "提问已结束");
            if (c.get("content").trim().isEmpty()) throw new BackendServer.Failure("400", "请输入内容");
            JSONObject msg = new JSONObject();
            msg.put("question_id", q.getString("question_id"));
            msg.put("userfront_id", user.getString("id"));
            msg.put("content", c.get("content"));
            s.db.getJSONArray("question_msgs").add(msg);
            return null;
        });
        s.route("url:question/user/end", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject q = question(s, c.get("question_log_id"));
            if (!mine(user, q)) throw new BackendServer.Failure("400", "只能结束自己的提问");
            q.put("status", "0");
            return null;
        });
        s.route("url:question/comment/list", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject comment : each(s, "question_comments")) {
                if (!comment.getString("question_id").equals(c.get("question_id"))) continue;
                JSONObject who = person(s, comment.getString("userfront_id"));
                JSONObject row = new JSONObject();
                row.put("comment_id", comment.getString("comment_id"));
                row.put("content", comment.getString("content"));
                row.put("add_time", comment.getString("add_time"));
                row.put("user_name", who.getString("nickname"));
                row.put("avatar_img", who.getString("avatar_img"));
                row.put("is_like", comment.getJSONArray("likes").size());
                row.put("user_like", c.user != null && comment.getJSONArray("likes").contains(c.user.getString("id")) ? 1 : 0);
                list.add(row);
            }
            list.sort(Comparator.comparing((JSONObject r) -> r.getString("add_time")).reversed());
            JSONObject reply = new JSONObject();
            reply.put("list", page(list, c));
            return reply;
        });
        s.route("url:question/comment/create", c -> {
            JSONObject user = s.signedIn(c);
            JSONObject q = question(s, c.get("question_id"));
            if (c.get("comment").trim().isEmpty()) throw new BackendServer.Failure("400", "请输入评论");
            JSONArray comments = s.db.getJSONArray("question_comments");
            JSONObject comment = new JSONObject();
            comment.put("comment_id", String.valueOf(2000 + comments.size()));
            comment.put("question_id", q.getString("question_id"));
            comment.put("userfront_id", user.getString("id"));
            comment.put("content", c.get("comment"));
            comment.put("add_time", BackendServer.now());
            comment.put("likes", new JSONArray());
            comments.add(comment);
            return null;
        });
    }

    private static Object schoolTop(BackendServer s, BackendServer.Call c) {
        JSONObject user = s.signedIn(c);
        String schoolId = school(s, c).getString("school_id");
        // The teacher's class is the one his school certification names (db "certifications",
        // "classes" is the class id); his points, those his class membership has gathered.
        String myClass = null;
        for (Object o : s.db.containsKey("certifications") ? s.db.getJSONArray("certifications") : new JSONArray()) {
            if (mine(user, (JSONObject) o) && ((JSONObject) o).containsKey("classes")) myClass = ((JSONObject) o).getString("classes");
        }
        JSONObject me = new JSONObject();
        for (JSONObject m : each(s, "class_members")) {
            if (mine(user, m) && m.getString("school_id").equals(schoolId)) me = m;
        }
        List<JSONObject> classes = new ArrayList<>();
        for (JSONObject k : each(s, "school_classes")) {
            if (k.getString("school_id").equals(schoolId)) classes.add(k);
        }
        JSONObject rankings = new JSONObject();
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat date = new SimpleDateFormat("MM.dd");
        rankings.put("week_start", date.format(monday.getTime()));
        monday.add(Calendar.DATE, 6);
        rankings.put("week_end", date.format(monday.getTime()));
        for (String period : new String[]{"week", "total"}) {
            String points = period.equals("week") ? "week_total" : "total";
            classes.sort(Comparator.comparing((JSONObject k) -> k.getIntValue(points)).reversed());
            JSONArray list = new JSONArray();
            JSONObject mine = new JSONObject();
            for (JSONObject k : classes) {
                JSONObject row = new JSONObject();
                row.put("grade_name", k.getString("grade_name"));
                row.put("classes_name", k.getString("classes_name"));
                row.put("activity_total", k.getString(points));
                row.put("activity_list", k.getJSONArray("members"));
                list.add(row);
                if (k.getString("class_id").equals(myClass)) {
                    mine.put("class_paiming", String.valueOf(list.size()));
                    mine.put("activity_total", me.containsKey(points) ? me.getString(points) : "0");
                    rankings.put("my_rankings", k.getString("grade_name") + k.getString("classes_name"));
                }
            }
            rankings.put(period + "_rankings", list);
            rankings.put(period.equals("week") ? "my_weed_rankings" : "my_total_rankings", mine);
        }
        JSONObject top = new JSONObject();
        top.put("rankings", rankings);
        top.put("regulation", BackendServer.find(s.db.getJSONArray("community_schools"), "school_id", schoolId).getJSONObject("regulation"));
        return top;
    }

    /** The caller's certified school, or a failure when he has none. */
    static JSONObject school(BackendServer s, BackendServer.Call c) {
        JSONObject school = s.signedIn(c).getJSONObject("school");
        if (school == null) throw new BackendServer.Failure("400", "未认证学校");
        return school;
    }

    /** Seed days given relative to today ("days_from_today", "days_ago", "months_ago" + "day") become dates. */
    private static void datesFromToday(BackendServer s) {
        for (JSONObject course : each(s, "special_courses")) course.put("clock_date", day(course.getIntValue("days_from_today")));
        for (JSONObject sign : each(s, "signs")) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -sign.getIntValue("days_ago"));
            if (sign.containsKey("months_ago")) {
                day.set(Calendar.DATE, 1);
                day.add(Calendar.MONTH, -sign.getIntValue("months_ago"));
                day.set(Calendar.DATE, sign.getIntValue("day"));
            }
            sign.put("add_time", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 08:00:00");
        }
    }

    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static JSONObject specialCourse(BackendServer s, JSONObject user, JSONObject course) {
        JSONObject row = (JSONObject) course.clone();
        row.put("course_url", s.url() + "community/course/" + course.getString("course_id"));
        boolean clocked = false;
        for (JSONObject clock : each(s, "special_clocks")) {
            clocked |= mine(user, clock) && clock.getString("course_id").equals(course.getString("course_id"));
        }
        row.put("status", clocked ? 1 : 0);
        return row;
    }

    private static JSONObject task(BackendServer s, JSONObject user, JSONObject task) {
        JSONObject row = (JSONObject) task.clone();
        int completed = 0;
        for (JSONObject p : each(s, "task_progress")) {
            if (mine(user, p) && p.getString("name").equals(task.getString("name"))) completed = p.getIntValue("completed");
        }
        JSONObject status = new JSONObject();
        status.put("total", task.getIntValue("total"));
        status.put("completed", completed);
        status.put("actioned", completed >= task.getIntValue("total") ? "已完成" : "去完成");
        row.put("status", status);
        return row;
    }

    /** A question as the lists show it: who takes part in its discussion and comments. */
    private static JSONObject question(BackendServer s, JSONObject q) {
        Set<String> people = new LinkedHashSet<>();
        people.add(q.getString("userfront_id"));
        for (JSONObject m : each(s, "question_msgs")) {
            if (m.getString("question_id").equals(q.getString("question_id"))) people.add(m.getString("userfront_id"));
        }
        for (JSONObject comment : each(s, "question_comments")) {
            if (comment.getString("question_id").equals(q.getString("question_id"))) people.add(comment.getString("userfront_id"));
        }
        JSONArray avatars = new JSONArray();
        for (String id : people) avatars.add(person(s, id).getString("avatar_img"));
        JSONObject row = (JSONObject) q.clone();
        row.put("participants", people.size());
        row.put("avatar", avatars);
        return row;
    }

    private static JSONObject question(BackendServer s, String id) {
        JSONObject q = BackendServer.find(s.db.getJSONArray("questions"), "question_id", id);
        if (q == null) throw new BackendServer.Failure("400", "问题不存在");
        return q;
    }

    /** A user of the app, or one of the seed's other community members. */
    private static JSONObject person(BackendServer s, String id) {
        JSONObject who = BackendServer.find(s.db.getJSONArray("users"), "id", id);
        if (who == null) who = BackendServer.find(s.db.getJSONArray("community_people"), "id", id);
        return who;
    }

    private static boolean mine(JSONObject user, JSONObject record) {
        return user.getString("id").equals(record.getString("userfront_id"));
    }

    /** The page the call asks for (pagination[page], pagination[count]; 1 and 10 when absent). */
    private static JSONArray page(List<JSONObject> all, BackendServer.Call c) {
        int page = c.get("pagination[page]").isEmpty() ? 1 : Integer.parseInt(c.get("pagination[page]"));
        int count = c.get("pagination[count]").isEmpty() ? 10 : Integer.parseInt(c.get("pagination[count]"));
        return BackendServer.slice(all, page, count);
    }

    private static List<JSONObject> each(BackendServer s, String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.db.getJSONArray(key)) list.add((JSONObject) o);
        return list;
    }

    private static String activityPage(BackendServer s, String schoolId) {
        JSONObject page = BackendServer.find(s.db.getJSONArray("community_schools"), "school_id", schoolId);
        if (page == null) return null;
        JSONObject act = page.getJSONObject("activity");
        return "<html><head><meta charset=\"utf-8\"><title>学习活动</title></head><body><h2>" + act.getString("title")
                + "</h2><p>" + act.getString("content") + "</p></body></html>";
    }

    private static String coursePage(BackendServer s, String courseId) {
        JSONObject course = BackendServer.find(s.db.getJSONArray("special_courses"), "course_id", courseId);
        if (course == null) return null;
        return "<html><head><meta charset=\"utf-8\"><title>" + course.getString("course_title") + "</title></head><body><h2>"
                + course.getString("course_title") + "</h2><p>" + course.getString("course_teacher") + " " + course.getString("course_school")
                + "</p><video controls poster=\"" + course.getString("img_thumb") + "\" width=\"100%\"></video></body></html>";
    }
}
