/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of one module,
 * the community of the teacher's certified school (the user's "school"; absent or null: none).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register(BackendServer s) {
        s.seed("/seed-community.json");
        s.route("url:user/school_main", c -> {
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
            return main;
        });
    }

    /** The caller's certified school, or a failure when he has none. */
    static JSONObject school(BackendServer s, BackendServer.Call c) {
        JSONObject school = s.signedIn(c).getJSONObject("school");
        if (school == null) throw new BackendServer.Failure("400", "未认证学校");
        return school;
    }
}
