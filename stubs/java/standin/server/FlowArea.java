/*
 * STAND-IN (part of the stand-in server, see StandInServer): a case's detail and its workflow. A case's stage
 * decides the actions (actType) flowButton offers; each action stores the case fields it carries, moves the case to
 * the next stage and adds a line to the case's flow timeline. An action the stage does not offer is refused.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlowArea {

    static final String CONTROLLER = "appLawCaseController.do?";
    /** The case field that holds its stage; a case without one waits to be accepted (受理). */
    static final String STAGE = "flowStage";
    static final String END = "end";

    /** Approval levels of each approved step (the code's _0.._2 suffixes). */
    static final Map<String, Integer> LEVELS = Map.of("lian", 3, "shenli", 3, "tingzheng", 2, "jueding", 3, "jiean", 2);

    static final Map<String, String> STAGE_NAMES = Map.of("shouli", "受理", "lian", "立案", "diaocha", "调查",
            "shenli", "审理", "tingzheng", "听证", "tingzheng_finish", "听证", "jueding", "决定", "zhixing", "执行",
            "jiean", "结案", END, "结束");

    static final Map<String, String> APPROVAL_NAMES = Map.of("lian", "立案审批", "shenli", "审理审批",
            "tingzheng", "听证审理审批", "jueding", "决定审批", "jiean", "结案审批");

    /** The actions that are not approvals: their names and the method that does them. */
    static final Map<String, String[]> ACTS = Map.ofEntries(
            Map.entry("shouli_yes", new String[]{"受理", "doUpdateForShouli"}),
            Map.entry("shouli_no", new String[]{"不予受理", "doUpdateForShouli"}),
            Map.entry("lian_yes", new String[]{"拟立案", "doUpdateForLian"}),
            Map.entry("lian_no", new String[]{"拟不予立案", "doUpdateForLian"}),
            Map.entry("diaocha", new String[]{"调查结束", "doUpdateForDiaoCha"}),
            Map.entry("shenli_yes", new String[]{"拟行政处罚", "doUpdateForShenLi"}),
            Map.entry("shenli_no", new String[]{"销案/不予处罚", "doUpdateForShenLi"}),
            Map.entry("shenli_yisong", new String[]{"拟移送其他单位", "doUpdateForShenLi"}),
            Map.entry("tingzheng_yes", new String[]{"当事人提出听证", "flowCompleteTask"}),
            Map.entry("tingzheng_no", new String[]{"当事人放弃听证", "flowCompleteTask"}),
            Map.entry("tingzheng_finish", new String[]{"听证审批", "doUpdateForTingZheng"}),
            Map.entry("jueding", new String[]{"处罚决定审批", "doUpdateForJueDing"}),
            Map.entry("zhixing", new String[]{"已执行", "doUpdateForZhiXing"}),
            Map.entry("jiean", new String[]{"结案审批", "flowCompleteTask"}));

    static void register(StandInServer server) {
        Store store = server.store;
        store.lawCases.addAll(store.seedList("flowCases"));
        Map<String, List<JsonObject>> timelines = new ConcurrentHashMap<>();

        server.on(CONTROLLER + "getLawcaseById", request -> find(store, request.param("caseId")));
        server.on(CONTROLLER + "flowButton", request -> {
            JsonArray nodes = new JsonArray();
            for (String act : offered(stage(find(store, request.param("lawCaseId"))))) {
                JsonObject node = new JsonObject();
                node.addProperty("actType", act);
                nodes.add(node);
            }
            return nodes;
        });
        for (String method : new String[]{"doUpdateForShouli", "doUpdateForLian", "doUpdateForDiaoCha",
                "doUpdateForShenLi", "doUpdateForTingZheng", "doUpdateForJueDing", "doUpdateForZhiXing",
                "flowCompleteTask"}) {
            server.on(CONTROLLER + method, request -> act(store, timelines, method, request));
        }
        server.on(CONTROLLER + "getLawcaseFlowCommentList", request -> {
            find(store, request.param("caseId"));
            JsonObject flow = new JsonObject();
            flow.add("flowAutoImage", null);
            flow.add("flowCommentList", Store.array(timelines.getOrDefault(request.param("caseId"), List.of())));
            return flow;
        });
    }

    static JsonObject find(Store store, String caseId) {
        synchronized (store.lawCases) {
            for (JsonObject lawCase : store.lawCases) {
                if (lawCase.get("id").getAsString().equals(caseId)) {
                    return lawCase;
                }
            }
        }
        throw new StandInServer.Refused("案件不存在");
    }

    static String stage(JsonObject lawCase) {
        String stage = Store.str(lawCase, STAGE);
        return stage == null ? "shouli" : stage;
    }

    /** The actions a stage offers: "lian" → lian_yes, lian_no; "lian_1" (second approval) → lian_agree_1, lian_disagree_1. */
    static List<String> offered(String stage) {
        if (END.equals(stage)) {
            return List.of();
        }
        int cut = stage.lastIndexOf('_');
        if (cut > 0 && Character.isDigit(stage.charAt(cut + 1))) {
            String step = stage.substring(0, cut);
            String level = stage.substring(cut + 1);
            // 结案 has one refusal for both its levels (jiean_disagree_0)
            return List.of(step + "_agree_" + level, step + "_disagree_" + ("jiean".equals(step) ? "0" : level));
        }
        List<String> acts = new ArrayList<>();
        for (String act : ACTS.keySet()) {
            if (act.equals(stage) || act.startsWith(stage + "_") && !act.equals("tingzheng_finish")) {
                acts.add(act);
            }
        }
        acts.sort(null);
        return acts;
    }

    static String stageName(String stage) {
        int cut = stage.lastIndexOf('_');
        if (cut > 0 && Character.isDigit(stage.charAt(cut + 1))) {
            return APPROVAL_NAMES.get(stage.substring(0, cut)) + "(" + (stage.charAt(cut + 1) - '0' + 1) + ")";
        }
        return STAGE_NAMES.get(stage);
    }

    static Object act(Store store, Map<String, List<JsonObject>> timelines, String method,
                      StandInServer.Request request) {
        JsonObject flowVo = request.json();
        String act = Store.str(flowVo, "actType");
        JsonObject vo = flowVo.has("lawCaseVo") && flowVo.get("lawCaseVo").isJsonObject()
                ? flowVo.getAsJsonObject("lawCaseVo") : new JsonObject();
        boolean approval = act != null && act.matches("[a-z]+_(dis)?agree_\\d");
        String[] known = act == null ? null : ACTS.get(act);
        if (!approval && known == null || !(approval ? "flowCompleteTask" : known[1]).equals(method)) {
            throw new StandInServer.Refused("不能办理此操作：" + act);
        }
        JsonObject lawCase = find(store, Store.str(vo, "id"));
        synchronized (store.lawCases) {
            String stage = stage(lawCase);
            if (!offered(stage).contains(act)) {
                throw new StandInServer.Refused("案件当前处于「" + stageName(stage) + "」环节，不能办理此操作");
            }
            for (Map.Entry<String, JsonElement> field : vo.entrySet()) {
                if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) {
                    lawCase.add(field.getKey(), field.getValue());
                }
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject user = store.user(request.headers.getOrDefault("userid", ""));
            String next = next(lawCase, act, stage, user, now);
            lawCase.addProperty(STAGE, next);
            if (END.equals(next)) {
                lawCase.addProperty("lawcaseProcessFinishTime", now);
                lawCase.addProperty("lawcaseStatisticsIsFinish", "是");
            }
            JsonObject line = new JsonObject();
            line.addProperty("operateTime", now);
            line.addProperty("path", (approval ? stageName(stage) + (act.contains("_agree_") ? "：同意" : "：不同意")
                    : known[0]) + " → " + stageName(next));
            line.addProperty("personName", user == null ? "" : Store.str(user, "realName"));
            line.addProperty("depart", user == null ? "" : Store.str(user, "departName"));
            line.addProperty("comment", Store.str(flowVo, "comment"));
            timelines.computeIfAbsent(lawCase.get("id").getAsString(), id -> new ArrayList<>()).add(line);
        }
        return true;
    }

    /** The stage an action leads to; stamps who and when where the case has a field for it. */
    static String next(JsonObject lawCase, String act, String stage, JsonObject user, String now) {
        if (act.contains("agree_")) {
            String step = act.substring(0, act.indexOf('_'));
            if (act.contains("_disagree_")) {
                return "tingzheng".equals(step) ? "tingzheng_finish" : step;
            }
            int level = stage.charAt(stage.length() - 1) - '0' + 1;
            if (level < LEVELS.get(step)) {
                return step + "_" + level;
            }
            switch (step) {
                case "lian":
                    if (!"是".equals(Store.str(lawCase, "lawcaseProcessIsLian"))) {
                        return END;
                    }
                    lawCase.addProperty("lawcaseProcessLianTime", now);
                    return "diaocha";
                case "shenli":
                    return "是".equals(Store.str(lawCase, "needChuFa")) ? "tingzheng" : "jiean";
                case "tingzheng":
                    return "jueding";
                case "jueding":
                    return "zhixing";
                default:
                    return END;
            }
        }
        switch (act) {
            case "shouli_yes":
            case "shouli_no":
                lawCase.addProperty("lawcaseProcessShouliId", user == null ? "" : Store.str(user, "id"));
                lawCase.addProperty("lawcaseProcessShouliName", user == null ? "" : Store.str(user, "realName"));
                lawCase.addProperty("lawcaseProcessShouliTime", now);
                return act.equals("shouli_yes") ? "lian" : END;
            case "diaocha":
                return "shenli";
            case "tingzheng_yes":
                return "tingzheng_finish";
            case "tingzheng_no":
                lawCase.addProperty("lawcaseProcessIsDebate", "否");
                return "jueding";
            case "zhixing":
                return "jiean";
            default:
                // lian_yes/no, shenli_*, tingzheng_finish, jueding, jiean: to their first approval
                return act.substring(0, act.indexOf('_') < 0 ? act.length() : act.indexOf('_')) + "_0";
        }
    }
}
