package mlds.server;

import com.alibaba.fastjson.JSONArray;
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
                    "email", "description", "unread_count", "skin_name"}) {
                reply.put(key, user.get(key));
            }
            return reply;
        });
        s.route("user/completionUser", (server, p) -> {
            JSONObject user = server.find("users", "my_id", p.get("user_id"));
            if (user == null) return MldsServer.fail("用户不存在");
            for (String key : new String[]{"mobile", "email"}) {
                if (!"1".equals(p.get(key))) user.put(key, p.get(key)); // "1": 已有, 不变
            }
            return MldsServer.ok("result", "1");
        });
        s.route("user/resetPassword", (server, p) -> {
            JSONObject user = p.get("mobile").isEmpty() ? null : server.find("users", "mobile", p.get("mobile"));
            if (user == null || !user.getString("company_name").equals(p.get("company_name")))
                return MldsServer.fail("该手机号未绑定本企业的账号");
            user.put("password", MldsServer.decrypt(p.get("password")));
            return MldsServer.ok();
        });
        s.route("train/class/activeSign", (server, p) -> {
            JSONObject cls = server.find("classes", "class_id", p.get("classId"));
            if (cls == null) return MldsServer.fail("培训班不存在");
            for (Object o : cls.getJSONArray("courses")) {
                JSONObject course = (JSONObject) o;
                if (!course.getString("class_course_id").equals(p.get("classCourseId"))) continue;
                JSONArray signed = course.getJSONArray("signed_users");
                String me = server.user(p).getString("my_id");
                if (signed.contains(me)) return MldsServer.fail("您已签到，无需重复签到");
                signed.add(me);
                return MldsServer.ok();
            }
            return MldsServer.fail("培训班中没有该课程");
        });
    }

    /** The user that the org, account and DES-encrypted password name; else the error reply. */
    static JSONObject checkUser(MldsServer server, Map<String, String> p) throws Exception {
        JSONObject user = server.find("users", "login_id", p.get("login_id"));
        if (user == null && !p.get("login_id").isEmpty()) user = server.find("users", "mobile", p.get("login_id")); // 手机号登录
        if (server.find("orgs", "name", p.get("company_name")) == null) return MldsServer.fail("企业不存在");
        if (user == null || !user.getString("company_name").equals(p.get("company_name"))
                || !user.getString("password").equals(MldsServer.decrypt(p.get("password")))) {
            return MldsServer.fail("用户名或密码错误");
        }
        return user;
    }
}
