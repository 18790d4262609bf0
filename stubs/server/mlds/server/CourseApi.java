package mlds.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Course detail, exam, survey and training addresses of the replacement server. */
class CourseApi {

    /** A user's state in a course he has not started. */
    private static final String NOT_STARTED =
            "{\"apply_status\":0,\"completed_rate\":0,\"exam_status\":\"0\",\"is_scored\":\"0\",\"teacher_score\":\"0\"}";

    static void register(MldsServer s) {
        s.route("course/getScormDir", (server, p) -> {
            JSONObject course = server.find("courses", "my_id", p.get("course_id"));
            if (course == null) return MldsServer.fail("课程不存在");
            JSONObject mine = learner(course, server.user(p));
            JSONObject reply = MldsServer.ok();
            reply.putAll(course);
            reply.remove("learners");
            reply.putAll(mine == null ? JSON.parseObject(NOT_STARTED) : mine);
            reply.remove("positions");
            JSONArray scorms = new JSONArray();
            for (Object o : course.getJSONArray("scorm_list")) {
                JSONObject scorm = new JSONObject((JSONObject) o);
                scorm.put("last_position", mine == null || !mine.containsKey("positions") ? 0
                        : mine.getJSONObject("positions").getIntValue(scorm.getString("my_id")));
                scorms.add(scorm);
            }
            reply.put("scorm_list", scorms);
            reply.put("is_favourited", favourites(server.user(p)).contains(course.getString("my_id")) ? "1" : "0");
            return reply;
        });
        s.route("course/favourite", (server, p) -> {
            String id = p.get("course_id");
            if (server.find("courses", "my_id", id) == null) return MldsServer.fail("课程不存在");
            JSONArray favourites = favourites(server.user(p));
            boolean changed = "1".equals(p.get("flag")) ? !favourites.contains(id) && favourites.add(id)
                    : favourites.remove(id);
            return MldsServer.ok("result", changed ? 1 : 0);
        });
        s.route("course/score", (server, p) -> {
            JSONObject mine = studying(server, p);
            if (mine == null) return MldsServer.fail("请先开始学习该课程");
            if (!"0".equals(mine.getString("is_scored"))) return MldsServer.fail("您已评过分");
            mine.put("is_scored", p.get("score"));
            mine.put("teacher_score", p.get("teacher_score"));
            mine.put("score_content", p.get("content"));
            return MldsServer.ok();
        });
        s.route("course/abandon", (server, p) -> {
            JSONObject course = server.find("courses", "my_id", p.get("course_id"));
            JSONObject mine = studying(server, p);
            if (mine == null || !"1".equals(course.getString("can_abandon"))) return status("0");
            // 课程已完成 (有考试时考试已通过) 不能退课
            if (mine.getIntValue("completed_rate") == 100
                    && (course.getString("exam_id").isEmpty() || "1".equals(mine.getString("exam_status")))) {
                return MldsServer.ok("msg", "CO_0011");
            }
            course.getJSONObject("learners").remove(server.user(p).getString("my_id"));
            return MldsServer.ok();
        });
        s.route("course/discuss", (server, p) -> {
            JSONObject course = server.find("courses", "my_id", p.get("course_id"));
            if (studying(server, p) == null) return MldsServer.fail("请先开始学习该课程");
            if (!course.containsKey("discussions")) course.put("discussions", new JSONArray());
            course.getJSONArray("discussions").add(new JSONObject()
                    .fluentPut("user_id", server.user(p).getString("my_id")).fluentPut("content", p.get("content")));
            return MldsServer.ok();
        });
        s.route("course/saveProgress", (server, p) -> {
            JSONObject mine = studying(server, p);
            if (mine == null) return MldsServer.fail("请先开始学习该课程");
            if (!mine.containsKey("positions")) mine.put("positions", new JSONObject());
            mine.getJSONObject("positions").put(p.get("scorm_id"), Integer.parseInt(p.get("position")));
            mine.put("study_time", mine.getLongValue("study_time") + Long.parseLong(p.get("study_time")));
            return MldsServer.ok();
        });
        s.route("exam/getExamDetail", (server, p) -> examDetail(server, p, "0"));
        s.route("exam/getSimExamDetail", (server, p) -> examDetail(server, p, "1"));
        s.route("exam/questions", (server, p) -> {
            JSONObject exam = server.find("exams", "my_id", p.get("exam_id"));
            return exam == null ? MldsServer.fail("考试不存在") : MldsServer.ok("result", exam.get("questions"));
        });
        s.route("exam/submit", (server, p) -> {
            JSONObject exam = server.find("exams", "my_id", p.get("exam_id"));
            if (exam == null) return MldsServer.fail("考试不存在");
            JSONObject answers = JSON.parseObject(p.get("answers"));
            JSONObject scores = new JSONObject(true);
            double total = 0;
            for (Object o : exam.getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                JSONObject right = q.getJSONArray("options").getJSONObject(q.getJSONArray("answer").getIntValue(0));
                String answer = answers.getString(q.getString("my_id"));
                double score;
                if ("3".equals(q.getString("type"))) {
                    score = right.getString("my_id").equals(answer) ? q.getDoubleValue("score") : 0;
                } else {
                    // 填空题按答对的空数给分
                    String[] blanks = right.getString("optionContent").split("\\|");
                    String[] mine = answer == null ? new String[0] : answer.split("\\|");
                    int correct = 0;
                    for (int i = 0; i < blanks.length && i < mine.length; i++) {
                        if (blanks[i].equals(mine[i].trim())) correct++;
                    }
                    score = q.getDoubleValue("score") * correct / blanks.length;
                }
                scores.put(q.getString("my_id"), score);
                total += score;
            }
            if (!exam.containsKey("results")) exam.put("results", new JSONObject());
            exam.getJSONObject("results").put(server.user(p).getString("my_id"), total);
            return MldsServer.ok("result", scores);
        });
        s.route("survey/isCanSurvey", (server, p) -> {
            JSONObject survey = server.find("surveys", "my_id", p.get("survey_id"));
            if (survey == null) return MldsServer.fail("调查不存在");
            if (!survey.getJSONArray("user_ids").contains(server.user(p).getString("my_id")))
                return MldsServer.fail("您不在本次调查的范围内");
            return detail(survey);
        });
        s.route("train/getTrainDetail", (server, p) -> {
            JSONObject train = server.find("trains", "my_id", p.get("train_id"));
            if (train == null) return MldsServer.fail("培训班不存在");
            String role = train.getJSONObject("members").getString(server.user(p).getString("my_id"));
            return detail(train).fluentPut("role", role == null ? "0" : role);
        });
    }

    /** The user's state in the course, or null when he has not started it. */
    private static JSONObject learner(JSONObject course, JSONObject user) {
        return course.getJSONObject("learners").getJSONObject(user.getString("my_id"));
    }

    /** The request's user's state in the requested course when he is studying it (apply_status 4), else null. */
    private static JSONObject studying(MldsServer server, Map<String, String> p) {
        JSONObject course = server.find("courses", "my_id", p.get("course_id"));
        JSONObject mine = course == null ? null : learner(course, server.user(p));
        return mine != null && mine.getIntValue("apply_status") == 4 ? mine : null;
    }

    private static JSONArray favourites(JSONObject user) {
        if (!user.containsKey("favourite_courses")) user.put("favourite_courses", new JSONArray());
        return user.getJSONArray("favourite_courses");
    }

    /** A reply with a business status and no message (the app reads the status itself). */
    private static JSONObject status(String status) {
        return MldsServer.ok().fluentPut("status", status);
    }

    private static JSONObject examDetail(MldsServer server, Map<String, String> p, String simulated) {
        JSONObject exam = server.find("exams", "my_id", p.get("exam_id"));
        if (exam == null || !simulated.equals(exam.getString("simulated"))) return MldsServer.fail("考试不存在");
        boolean examinee = exam.getJSONArray("examinees").contains(server.user(p).getString("my_id"));
        return detail(exam).fluentPut("identity_type", examinee ? "0" : "1");
    }

    /** The fields every exam, survey and training detail shows. */
    private static JSONObject detail(JSONObject row) {
        return MldsServer.ok().fluentPutAll(MldsServer.pick(row, "my_id", "name", "start_time", "end_time", "description"));
    }
}
