/*
 * STAND-IN (part of the stand-in server, see StandInServer): appXLController, the city-management tasks:
 * tasks per user, case query, task detail with the next paths its state allows, processing a task
 * (the case moves on and its timeline grows), phrases, grids, departments, delay types and delays.
 * Answers use the module's own envelope {"code":"1","serdata":...}; a refusal is {"code":"0","msg":...}.
 * Workflow, departments, grids, phrases and delay types come from seed.json (keys xlcg*).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class XlcgTaskArea {

    static final String CONTROLLER = "appXLController?";
    static final int PAGE_SIZE = 10;

    static void register(StandInServer server) {
        Store store = server.store;
        JsonObject flow = store.seed.getAsJsonObject("xlcgFlow");
        List<JsonObject> departs = store.seedList("xlcgDeparts");
        List<JsonObject> grids = store.seedList("xlcgGrids");
        List<JsonObject> delays = new ArrayList<>();
        store.cityCases.addAll(store.seedList("xlcgTaskCases"));

        // the open cases this user holds
        server.on(CONTROLLER + "toGetTaskListOwnList", r -> list(store.cityCases,
                c -> flow.has(state(c)) && handlers(c, departs).contains(r.param("userId")), page(r)));

        // cases whose number, description, address, type or reporter has the keyword
        server.on(CONTROLLER + "toGetQueryCaseByKeyList", r -> {
            String key = r.param("keyword") == null ? "" : r.param("keyword").trim();
            return list(store.cityCases, c -> key.isEmpty() || (Store.str(c, "caseNum") + Store.str(c, "citycaseDescription")
                    + Store.str(c, "address") + Store.str(c, "caseType") + Store.str(c, "reportPerson")).contains(key), page(r));
        });

        // the case with its attachments, progress picture, timeline and the paths its state allows
        server.on(CONTROLLER + "toGetReportTaskDetail", r -> {
            JsonObject c = cityCase(store, r.param("caseId"));
            if (c == null) {
                return fail("案件不存在");
            }
            JsonObject detail = c.deepCopy();
            detail.remove("handlers");
            detail.remove("disposalFiles");
            detail.addProperty("processImg", processImg(c));
            detail.add("fvlist", timeline(c));
            JsonArray nextPaths = new JsonArray();
            if (flow.has(state(c))) {
                for (JsonElement p : flow.getAsJsonArray(state(c))) {
                    JsonObject path = new JsonObject();
                    for (String f : new String[]{"pathName", "path", "node", "actType"}) {
                        path.add(f, p.getAsJsonObject().get(f));
                    }
                    nextPaths.add(path);
                }
            }
            detail.add("nextPaths", nextPaths);
            detail.addProperty("isEnd", flow.has(state(c)) ? "0" : "1");
            StandInServer.Raw body = ok(detail);
            ((JsonObject) body.body).addProperty("msg", "成功");
            ((JsonObject) body.body).addProperty("type", "task");
            return body;
        });

        // process the task: the case takes the path's next state and holders, the timeline gets the step
        server.on(CONTROLLER + "toGetSubmitNextTaskExtendPara", r -> {
            JsonObject c = cityCase(store, r.param("id"));
            if (c == null) {
                return fail("案件不存在");
            }
            JsonObject path = null;
            if (flow.has(state(c))) {
                for (JsonElement p : flow.getAsJsonArray(state(c))) {
                    JsonObject o = p.getAsJsonObject();
                    if (o.get("path").getAsString().equals(r.param("path")) && o.get("node").getAsString().equals(r.param("nextnode"))) {
                        path = o;
                    }
                }
            }
            if (path == null) {
                return fail("案件当前状态下不能走这一步");
            }
            String departId = r.param("departId") == null ? "" : r.param("departId");
            List<String> next = new ArrayList<>();
            for (JsonObject g : grids) {
                for (JsonElement p : g.getAsJsonArray("persons")) {
                    String name = p.getAsJsonObject().get("name").getAsString();
                    if (r.param("persons") != null && r.param("persons").contains(name)) {
                        next.add(p.getAsJsonObject().get("id").getAsString());
                    }
                }
            }
            if (next.isEmpty() && !departId.isEmpty()) {
                next = departPersons(departs, departId);
            } else if (next.isEmpty() && path.has("toDepart")) {
                next = departPersons(departs, path.get("toDepart").getAsString());
            }
            String act = path.get("actType").getAsString();
            if ((act.equals("lian") || act.equals("pdznbm")) && departPersons(departs, departId).isEmpty()) {
                return fail("请选择派遣部门");
            }
            if (act.equals("qjpttj") && next.isEmpty()) {
                return fail("请选择网格");
            }
            JsonArray timeline = timeline(c);
            JsonObject step = new JsonObject();
            step.addProperty("operateTime", now());
            step.addProperty("path", path.get("pathName").getAsString());
            JsonObject operator = person(store, departs, r.param("userId"));
            step.addProperty("personName", operator == null ? "" : operator.get("name").getAsString());
            step.addProperty("role", operator == null ? "" : operator.get("departName").getAsString());
            String desc = r.param("commentType") == null ? "" : r.param("commentType");
            step.addProperty("comment", desc.isEmpty() ? r.param("comment") : r.param("comment") + "；" + desc);
            timeline.add(step);
            c.add("fvlist", timeline);
            c.addProperty("state", path.get("next").getAsString());
            JsonArray holders = new JsonArray();
            next.forEach(holders::add);
            c.add("handlers", holders);
            return ok(c.get("caseId"));
        });

        // grids, departments (other than the user's own), both
        server.on(CONTROLLER + "toLoadFlowExtras", r -> ok(gridList(grids)));
        server.on(CONTROLLER + "toLoadDepartFlowExtras", r -> ok(departList(departs, r.param("departId"))));
        server.on(CONTROLLER + "toLoadFlowThreeExtras", r -> {
            JsonObject both = new JsonObject();
            both.add("grid", gridList(grids));
            both.add("depart", departList(departs, r.param("departId")));
            return ok(both);
        });

        // phrases for the path's action type
        server.on(CONTROLLER + "toGetLoadPhrasesExtendPara", r -> {
            JsonObject phrases = store.seed.getAsJsonObject("xlcgPhrases");
            String act = r.param("gridId");
            return ok(phrases.get(act != null && phrases.has(act) ? act : "default"));
        });

        // the case's disposal attachments
        server.on(CONTROLLER + "toGetLoadCityCaseFileExtendPara", r -> {
            JsonObject c = cityCase(store, r.param("caseId"));
            return c == null ? fail("案件不存在") : ok(c.has("disposalFiles") ? c.get("disposalFiles") : new JsonArray());
        });

        // the delay limits of a minor type
        server.on(CONTROLLER + "toGetQueryTypeInfoExtendPara", r -> {
            JsonObject limits = store.seed.getAsJsonObject("xlcgTypeLimits");
            String minor = r.param("minorType");
            return ok(limits.get(minor != null && limits.has(minor) ? minor : "default"));
        });

        // apply for a delay on a case
        server.on(CONTROLLER + "toGetApplyCaseDelay", r -> {
            JsonObject c = cityCase(store, r.param("caseId"));
            JsonObject applicant = person(store, departs, r.param("userId"));
            if (c == null || applicant == null) {
                return fail("案件或申请人不存在");
            }
            if (r.param("reason") == null || r.param("reason").trim().isEmpty()
                    || r.param("deadline") == null || r.param("deadline").isEmpty()) {
                return fail("请填写延长时间和缓办原因");
            }
            JsonObject delay = new JsonObject();
            delay.addProperty("id", store.nextId());
            delay.addProperty("caseId", Store.str(c, "caseId"));
            delay.addProperty("caseNum", Store.str(c, "caseNum"));
            delay.addProperty("delayApplyPerson", applicant.get("name").getAsString());
            delay.addProperty("delayApplyPersonId", r.param("userId"));
            delay.addProperty("delayApplyDepart", applicant.get("departName").getAsString());
            delay.addProperty("delayApplyDepartId", applicant.get("departId").getAsString());
            delay.addProperty("delayApplyTime", now());
            delay.addProperty("delayTime", r.param("deadline"));
            delay.addProperty("delayReason", r.param("reason"));
            delay.addProperty("delayIsDone", "否");
            delay.add("delayIsApproved", JsonNull.INSTANCE); // not decided yet
            for (String f : new String[]{"delayApprovePerson", "delayApprovePersonId", "delayApproveTime",
                    "delayApproveDesc", "caseDispoalType", "caseDisposalTime"}) {
                delay.addProperty(f, "");
            }
            delays.add(0, delay);
            return ok(delay);
        });

        // the delay records, newest first; one record
        server.on(CONTROLLER + "toGetLoadCaseDelayList", r -> list(delays, d -> true, page(r)));
        server.on(CONTROLLER + "toGetQueryCaseDelayDetailInfo", r -> {
            for (JsonObject d : delays) {
                if (d.get("id").getAsString().equals(r.param("id"))) {
                    return ok(d);
                }
            }
            return fail("缓办记录不存在");
        });
    }

    static StandInServer.Raw ok(JsonElement serdata) {
        return envelope("1", "serdata", serdata);
    }

    static StandInServer.Raw fail(String msg) {
        return envelope("0", "msg", new JsonPrimitive(msg));
    }

    static StandInServer.Raw envelope(String code, String key, JsonElement value) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.add(key, value);
        return new StandInServer.Raw(body);
    }

    static int page(StandInServer.Request r) {
        return r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
    }

    /** One 1-based page of the matching items as {"content":[...]}, in the list's order. */
    static StandInServer.Raw list(List<JsonObject> items, Predicate<JsonObject> match, int page) {
        JsonArray content = new JsonArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (JsonObject item : new ArrayList<>(items)) {
            if (match.test(item) && skip-- <= 0 && content.size() < PAGE_SIZE) {
                JsonObject row = item.deepCopy();
                row.remove("handlers");
                row.remove("disposalFiles");
                row.remove("fvlist");
                content.add(row);
            }
        }
        JsonObject serdata = new JsonObject();
        serdata.add("content", content);
        return ok(serdata);
    }

    static JsonObject cityCase(Store store, String caseId) {
        for (JsonObject c : store.cityCases) {
            if (String.valueOf(caseId).equals(Store.str(c, "caseId"))) {
                return c;
            }
        }
        return null;
    }

    static String state(JsonObject c) {
        return String.valueOf(Store.str(c, "state"));
    }

    /** Who holds the case: its handlers, or for a new report the platform department. */
    static List<String> handlers(JsonObject c, List<JsonObject> departs) {
        List<String> ids = new ArrayList<>();
        if (c.has("handlers")) {
            c.getAsJsonArray("handlers").forEach(id -> ids.add(id.getAsString()));
            return ids;
        }
        for (JsonObject d : departs) {
            if (d.has("platform")) {
                ids.addAll(departPersons(departs, d.get("departId").getAsString()));
            }
        }
        return ids;
    }

    static List<String> departPersons(List<JsonObject> departs, String departId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject d : departs) {
            if (d.get("departId").getAsString().equals(departId)) {
                d.getAsJsonArray("persons").forEach(p -> ids.add(p.getAsJsonObject().get("id").getAsString()));
            }
        }
        return ids;
    }

    /** {name, departId, departName} of a login user or a department's person. */
    static JsonObject person(Store store, List<JsonObject> departs, String id) {
        JsonObject user = id == null ? null : store.user(id);
        for (JsonObject d : departs) {
            for (JsonElement p : d.getAsJsonArray("persons")) {
                boolean isUser = user != null && d.get("departId").getAsString().equals(Store.str(user, "departId"));
                if (isUser || p.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject found = new JsonObject();
                    found.add("name", isUser ? user.get("realName") : p.getAsJsonObject().get("name"));
                    found.add("departId", d.get("departId"));
                    found.add("departName", d.get("departName"));
                    return found;
                }
            }
        }
        return null;
    }

    /** The case's timeline; a case nobody has processed yet starts with its report. */
    static JsonArray timeline(JsonObject c) {
        if (c.has("fvlist")) {
            return c.getAsJsonArray("fvlist");
        }
        JsonArray timeline = new JsonArray();
        JsonObject report = new JsonObject();
        report.add("operateTime", c.get("reportTime"));
        report.addProperty("path", "上报");
        report.add("personName", c.get("reportPerson"));
        report.addProperty("role", "上报人");
        report.add("comment", c.get("citycaseDescription"));
        timeline.add(report);
        return timeline;
    }

    /** The progress picture: the newest picture taken while processing, else none. */
    static String processImg(JsonObject c) {
        String img = "";
        if (c.has("disposalFiles")) {
            for (JsonElement f : c.getAsJsonArray("disposalFiles")) {
                if ("image".equals(Store.str(f.getAsJsonObject(), "type"))) {
                    img = Store.str(f.getAsJsonObject(), "path");
                }
            }
        }
        return img;
    }

    static JsonArray gridList(List<JsonObject> grids) {
        JsonArray list = new JsonArray();
        for (JsonObject g : grids) {
            JsonObject row = g.deepCopy();
            row.remove("persons");
            row.addProperty("isSelect", false);
            list.add(row);
        }
        return list;
    }

    static JsonArray departList(List<JsonObject> departs, String ownDepartId) {
        JsonArray list = new JsonArray();
        for (JsonObject d : departs) {
            if (!d.get("departId").getAsString().equals(ownDepartId)) {
                JsonObject row = new JsonObject();
                row.add("departName", d.get("departName"));
                row.add("departId", d.get("departId"));
                list.add(row);
            }
        }
        return list;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
