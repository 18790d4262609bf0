package mlds.server;

import static mlds.server.MldsServer.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Personal centre addresses: own figures, subordinates, favourites, docs. */
class PersonApi {

    /** The keys of a course row and of a doc row in lists. */
    private static final String[] COURSE = {"my_id", "name", "release_status"}, DOC = {"my_id", "name", "create_time", "read_count"};

    static void register(MldsServer s) {
        s.route("user/personalInfo", (server, p) -> {
            JSONObject user = server.user(p);
            return MldsServer.ok("credit", user.get("credit"), "course_hour", user.get("course_hour"),
                    "integral", user.get("integral"), "level", user.get("level"));
        });
        s.route("user/updateDescription", (server, p) -> {
            server.user(p).put("description", p.get("description"));
            return MldsServer.ok();
        });
        s.route("user/mySubordinate", (server, p) -> {
            JSONObject user = server.user(p);
            JSONArray result = new JSONArray();
            for (Object id : list(user, "subordinates")) {
                JSONObject sub = server.find("users", "my_id", (String) id);
                JSONObject row = pick(sub, "name", "job_name", "post_date");
                row.put("cover", sub.get("head_photo"));
                row.put("business_list", sub.get("study"));
                result.add(row);
            }
            return MldsServer.ok("result", result);
        });
        s.route("course/getMyCollectList", (server, p) -> collected(server, p, "favourite_courses", "courses", COURSE));
        s.route("doc/getMyCollectList", (server, p) -> collected(server, p, "favourite_docs", "docs", DOC));
        // 全部推荐课程: 与首页推荐课程相同
        s.route("course/getRecommendList", (server, p) -> {
            JSONArray result = new JSONArray();
            for (Object o : HomeApi.releasedCourses(server)) result.add(pick((JSONObject) o, COURSE));
            return MldsServer.ok("result", MldsServer.page(result, p));
        });
        s.route("doc/getHotDocList", (server, p) -> {
            JSONArray docs = new JSONArray();
            for (Object o : server.data.getJSONArray("docs")) docs.add(pick((JSONObject) o, DOC));
            docs.sort((a, b) -> ((JSONObject) b).getIntValue("read_count") - ((JSONObject) a).getIntValue("read_count"));
            return MldsServer.ok("result", MldsServer.page(docs, p));
        });
        s.route("doc/getDocDetail", (server, p) -> {
            JSONObject doc = server.find("docs", "my_id", p.get("doc_id"));
            if (doc == null) return MldsServer.fail("文档不存在");
            doc.put("read_count", doc.getIntValue("read_count") + 1);
            JSONObject reply = MldsServer.ok("url", server.root() + MldsServer.DOC_FILE + doc.getString("my_id"));
            reply.putAll(pick(doc, "my_id", "name", "create_time", "description"));
            return reply;
        });
    }

    /** The user's favourites (ids in the user row's key) as rows of the section. */
    private static JSONObject collected(MldsServer server, Map<String, String> p, String key, String section, String[] keys) {
        JSONObject user = server.user(p);
        JSONArray result = new JSONArray();
        for (Object id : list(user, key)) {
            JSONObject row = server.find(section, "my_id", (String) id);
            if (row != null) result.add(pick(row, keys));
        }
        return MldsServer.ok("result", MldsServer.page(result, p));
    }

    private static JSONArray list(JSONObject row, String key) {
        return row.containsKey(key) ? row.getJSONArray(key) : new JSONArray();
    }
}
