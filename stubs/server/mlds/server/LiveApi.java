package mlds.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Live-session addresses: lists, detail and registration; "applied_users" of a session holds who registered. */
class LiveApi {

    static void register(MldsServer s) {
        s.route("gensee/getGenseeList", (server, p) -> list(server, p, false));
        s.route("gensee/getMyGenseeList", (server, p) -> list(server, p, true));
        s.route("gensee/getGenseeDetail", (server, p) -> {
            JSONObject live = server.find("lives", "my_id", p.get("gensee_id"));
            JSONObject user = server.user(p);
            if (live == null || user == null) return MldsServer.fail("直播不存在");
            JSONObject reply = MldsServer.ok();
            // the session's own status replaces the reply's (a reply without msg is a success)
            reply.putAll(forUser(live, user));
            return reply;
        });
        s.route("gensee/genseeApply", (server, p) -> {
            JSONObject live = server.find("lives", "my_id", p.get("gensee_id"));
            JSONObject user = server.user(p);
            if (live == null || user == null) return MldsServer.fail("直播不存在");
            JSONArray applied = live.getJSONArray("applied_users");
            if (!applied.contains(user.getString("my_id"))) applied.add(user.getString("my_id"));
            return MldsServer.ok("status", live.getString("status"));
        });
    }

    /** All sessions, or only those the user registered for, one page. */
    private static JSONObject list(MldsServer server, Map<String, String> p, boolean mine) {
        JSONObject user = server.user(p);
        JSONArray rows = new JSONArray();
        for (Object o : server.data.getJSONArray("lives")) {
            JSONObject row = forUser((JSONObject) o, user);
            if (!mine || "1".equals(row.getString("isJoin"))) rows.add(row);
        }
        return MldsServer.ok("result", MldsServer.page(rows, p));
    }

    /** The session as the user sees it: audit_flag "1" while not registered, and the number registered. */
    private static JSONObject forUser(JSONObject live, JSONObject user) {
        JSONObject row = (JSONObject) live.clone();
        JSONArray applied = (JSONArray) row.remove("applied_users");
        boolean joined = applied.contains(user.getString("my_id"));
        row.put("audit_flag", joined ? "0" : "1");
        row.put("isJoin", joined ? "1" : "0");
        row.put("applied_count", String.valueOf(applied.size()));
        return row;
    }
}
