/*
 * STAND-IN (part of the stand-in server, see StandInServer): appLawCaseController.do, my case tasks, a case's
 * evidence and its upload, and the law rules (their items and discretionary entries come from seed.json).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvidenceArea {

    static final String CONTROLLER = "appLawCaseController.do?";

    static void register(StandInServer server) {
        Store store = server.store;
        List<JsonObject> evidence = new ArrayList<>();
        List<JsonObject> rules = store.seedList("lawRules");
        List<JsonObject> items = store.seedList("lawItems");
        List<JsonObject> discretionary = store.seedList("lawDiscretionary");

        // The cases the user reported, a page of them (the request counts pages from 0, the answer from 1).
        server.on(CONTROLLER + "lawcaseTaskForMe", request -> {
            JsonObject req = request.json();
            JsonObject data = Store.pageQuery(req);
            String reporter = Store.str(data, "reportPersonId");
            List<JsonObject> mine = new ArrayList<>();
            synchronized (store.lawCases) {
                for (JsonObject lawCase : store.lawCases) {
                    if (reporter != null && reporter.equals(Store.str(lawCase, "lawcaseBasicReportPersonId"))) {
                        mine.add(lawCase);
                    }
                }
            }
            return Store.page(req, mine);
        });

        server.on(CONTROLLER + "getLawcaseEvidenceList", request -> {
            List<JsonObject> list = new ArrayList<>();
            synchronized (evidence) {
                for (JsonObject item : evidence) {
                    if (item.get("lawCaseId").getAsString().equals(request.param("caseId"))) {
                        list.add(item);
                    }
                }
            }
            JsonObject dto = new JsonObject();
            dto.add("imageEvidenceData", Store.array(list));
            return dto;
        });

        // One file under a name and a phase; it is kept and answered at its full address on this server.
        server.on(CONTROLLER + "addEvidenceData", request -> {
            String caseId = request.param("lawCaseId");
            boolean known;
            synchronized (store.lawCases) {
                known = store.lawCases.stream().anyMatch(c -> Store.str(c, "id").equals(caseId));
            }
            if (!known) {
                throw new StandInServer.Refused("案件不存在");
            }
            if (RegisterArea.isEmpty(request.param("evidenceName")) || RegisterArea.isEmpty(request.param("phase"))) {
                throw new StandInServer.Refused("证据名称和阶段不能为空");
            }
            StandInServer.Upload file = request.files.get("file");
            if (file == null || file.bytes.length == 0) {
                throw new StandInServer.Refused("请上传证据文件");
            }
            JsonObject uploader = store.user(request.headers.get("userid"));
            JsonObject item = new JsonObject();
            item.addProperty("id", store.nextId());
            item.addProperty("lawCaseId", caseId);
            item.addProperty("evidenceName", request.param("evidenceName"));
            item.addProperty("evidencePhase", request.param("phase"));
            item.addProperty("evidenceDesc", request.param("evidenceDesc") == null ? "" : request.param("evidenceDesc"));
            item.addProperty("evidenceType", file.fileName.toLowerCase().endsWith(".mp4") ? "video" : "image");
            item.addProperty("evidenceUrl", "http://" + request.headers.get("host") + "/" + store.saveFile(file));
            item.addProperty("evidenceUploadPersonName", uploader == null ? "" : Store.str(uploader, "realName"));
            item.addProperty("evidenceUploadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            synchronized (evidence) {
                evidence.add(item);
            }
            return item;
        });

        // Rules whose title, memo or any item holds the keyword (all of them for an empty keyword).
        server.on(CONTROLLER + "getLawRulesSearchList", request -> {
            String keyword = request.param("keyword");
            Set<String> ids = new HashSet<>();
            RegisterArea.matching(rules, keyword, "lawTitle", "lawMemo").forEach(r -> ids.add(Store.str(r, "id")));
            RegisterArea.matching(items, keyword, "itemBasis", "itemContent").forEach(i -> ids.add(Store.str(i, "lawId")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject rule : rules) {
                if (ids.contains(Store.str(rule, "id"))) {
                    found.add(rule);
                }
            }
            return Store.array(found);
        });

        // One rule's items and discretionary entries: those holding the keyword, or all when the rule itself holds it.
        server.on(CONTROLLER + "getLawRulesDetailList", request -> {
            String keyword = request.param("keyword");
            JsonObject rule = rules.stream().filter(r -> Store.str(r, "id").equals(request.param("lawId")))
                    .findFirst().orElseThrow(() -> new StandInServer.Refused("法规不存在"));
            String match = RegisterArea.matching(Collections.singletonList(rule), keyword, "lawTitle", "lawMemo").isEmpty()
                    ? keyword : "";
            List<JsonObject> baseList = new ArrayList<>();
            for (JsonObject base : RegisterArea.matching(of(discretionary, rule), match, "illegalAct", "lawBasis")) {
                JsonObject entry = new JsonObject();
                entry.add("cmLawcaseDiscretionaryBasePage", base);
                baseList.add(entry);
            }
            JsonObject dto = new JsonObject();
            dto.add("listTLawItemEntity", Store.array(RegisterArea.matching(of(items, rule), match, "itemBasis", "itemContent")));
            dto.add("lawCaseDiscretionaryList", Store.array(baseList));
            return dto;
        });
    }

    /** The entries of a seed list that belong to this rule. */
    private static List<JsonObject> of(List<JsonObject> list, JsonObject rule) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject entry : list) {
            if (Store.str(rule, "id").equals(Store.str(entry, "lawId"))) {
                result.add(entry);
            }
        }
        return result;
    }
}
