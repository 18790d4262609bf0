package mlds.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Login, account and app-config addresses of the replacement server. */
class UserApi {

    static void register(MldsServer s) {
        s.route("app/android-config.json", (server, p) -> server.data.getJSONObject("config"));
        s.route("user/checkLogin", (server, p) -> {
            JSONObject user = checkUser(server, p);
            return user.containsKey("status") ? user : MldsServer.ok("user_type", user.getString("user_type"),
                    "user_id", user.getString("my_id"), "mobile", user.getString("mobile"), "email", user.getString("email"));
        });
        s.route("user/login", (server, p) -> {
            JSONObject user = checkUser(server, p);
            if (user.containsKey("status")) return user;
            JSONObject reply = MldsServer.ok();
            for (String key : new String[]{"my_id", "sid", "name", "head_photo", "org_name", "job_name", "mobile",
                    "email", "description", "unread_count"}) {
                reply.put(key, user.get(key));
            }
            return reply;
        });
    }

    /** The user that the org, account and DES-encrypted password name; else the error reply. */
    static JSONObject checkUser(MldsServer server, Map<String, String> p) throws Exception {
        JSONObject user = server.find("users", "login_id", p.get("login_id"));
        if (server.find("orgs", "name", p.get("company_name")) == null) return MldsServer.fail("企业不存在");
        if (user == null || !user.getString("company_name").equals(p.get("company_name"))
                || !user.getString("password").equals(MldsServer.decrypt(p.get("password")))) {
            return MldsServer.fail("用户名或密码错误");
        }
        return user;
    }
}
