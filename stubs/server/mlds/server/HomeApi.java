package mlds.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Home page: the layout (banner and regions), each region's items, lecturers and topics. */
class HomeApi {

    static void register(MldsServer s) {
        s.route("sys/loadIndexLayout", (server, p) -> {
            JSONObject home = server.data.getJSONObject("home");
            return MldsServer.ok("banner_list", home.get("banner_list"), "region_list", home.get("region_list"));
        });
        s.route("home/getNewsList", (server, p) -> list(server.data.getJSONObject("home").getJSONArray("news"), p));
        s.route("home/getRecommendActivity", (server, p) -> list(server.data.getJSONObject("home").getJSONArray("activities"), p));
        s.route("home/getRecommendTrain", (server, p) -> list(server.data.getJSONArray("trains"), p));
        s.route("home/getHotDoc", (server, p) -> list(server.data.getJSONArray("docs"), p));
        s.route("home/getRecommendCourse", (server, p) -> list(releasedCourses(server), p));
        // 我的必修: 用户行的 required_courses
        s.route("home/getMyRequired", (server, p) -> {
            JSONObject user = server.user(p);
            JSONArray out = new JSONArray();
            JSONArray ids = user.getJSONArray("required_courses");
            for (Object id : ids == null ? new JSONArray() : ids) {
                JSONObject course = server.find("courses", "my_id", (String) id);
                if (course != null) out.add(course);
            }
            return list(out, p);
        });
        s.route("topic/getRecommendList", (server, p) -> list(server.data.getJSONArray("topics"), p));
        // 换一批: 每次取下一批 (rows, 默认 2 个), 到末尾后从头开始
        s.route("lecturer/getLecturerList", (server, p) -> {
            JSONArray all = server.data.getJSONArray("lecturers");
            JSONObject home = server.data.getJSONObject("home");
            int rows = p.containsKey("rows") ? Integer.parseInt(p.get("rows")) : 2;
            int from = home.getIntValue("lecturer_from") % Math.max(all.size(), 1);
            home.put("lecturer_from", from + rows);
            JSONArray out = new JSONArray();
            for (int i = from; i < Math.min(from + rows, all.size()); i++) out.add(all.get(i));
            return MldsServer.ok("result", out);
        });
        s.route("lecturer/getLecturerInfo", (server, p) -> {
            JSONObject lecturer = server.find("lecturers", "my_id", p.get("lecturer_id"));
            if (lecturer == null) return MldsServer.fail("讲师不存在");
            JSONObject reply = MldsServer.ok();
            reply.putAll(lecturer);
            return reply;
        });
    }

    /** 推荐课程: 未下架 (release_status 不为 3) 的课程 */
    static JSONArray releasedCourses(MldsServer server) {
        JSONArray out = new JSONArray();
        for (Object o : server.data.getJSONArray("courses")) {
            if (!"3".equals(((JSONObject) o).getString("release_status"))) out.add(o);
        }
        return out;
    }

    private static JSONObject list(JSONArray rows, java.util.Map<String, String> p) {
        return MldsServer.ok("result", MldsServer.page(rows, p));
    }
}
