/*
 * STAND-IN (part of the stand-in server, see StandInServer): the home list of open cases, merged from the law cases
 * and the city-management cases, and the newest app version with its package file.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class HomeArea {

    static final String CONTROLLER = "appLawCaseController.do?";

    static void register(StandInServer server) {
        Store store = server.store;
        JsonObject cityFlow = store.seed.getAsJsonObject("xlcgFlow");
        List<JsonObject> cityDeparts = store.seedList("xlcgDeparts");

        server.on(CONTROLLER + "mergedCaseListForUndo", request -> {
            JsonObject req = request.json();
            JsonObject vo = Store.pageQuery(req);
            String userId = Store.str(vo, "userId");
            List<JsonObject> merged = new ArrayList<>();
            synchronized (store.lawCases) {
                for (JsonObject lawCase : store.lawCases) {
                    if (!"是".equals(Store.str(lawCase, "lawcaseStatisticsIsFinish")) && involves(lawCase, userId,
                            "lawcaseBasicReportPersonId", "lawcaseHandleMainId", "lawcaseHandleDeputyId")) {
                        JsonObject row = lawCase.deepCopy();
                        row.addProperty("basicType", "lawcase");
                        row.addProperty("lawcaseBasicId", Store.str(lawCase, "id"));
                        merged.add(row);
                    }
                }
            }
            synchronized (store.cityCases) {
                for (JsonObject cityCase : store.cityCases) {
                    // open while the city workflow has a next step for its state; mine when I reported or hold it
                    if (cityFlow.has(XlcgTaskArea.state(cityCase)) && (involves(cityCase, userId, "reportPersonId")
                            || XlcgTaskArea.handlers(cityCase, cityDeparts).contains(userId))) {
                        merged.add(cityRow(cityCase));
                    }
                }
            }
            return Store.page(req, merged);
        });

        server.on(CONTROLLER + "versionForLast", request -> {
            JsonObject version = store.seed.getAsJsonObject("version").deepCopy();
            String name = "zhzf-" + version.get("versionCode").getAsInt() + ".apk";
            store.files.computeIfAbsent(name, n -> new StandInServer.Upload(n,
                    ("stand-in package of version " + version.get("versionCode")).getBytes(StandardCharsets.UTF_8)));
            version.addProperty("versionUrl", "files/" + name);
            return version;
        });
    }

    /** Whether the user is named in one of the fields (every case when no user is given). */
    private static boolean involves(JsonObject item, String userId, String... fields) {
        if (userId == null || userId.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (userId.equals(Store.str(item, field))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject cityRow(JsonObject cityCase) {
        JsonObject row = new JsonObject();
        row.addProperty("basicType", "standardcase");
        row.addProperty("standardCaseId", Store.str(cityCase, "caseId"));
        row.addProperty("standardCaseNum", Store.str(cityCase, "caseNum"));
        row.addProperty("standardCaseType", Store.str(cityCase, "caseType"));
        row.addProperty("standardAddress", Store.str(cityCase, "address"));
        row.addProperty("standardReportTime", Store.str(cityCase, "reportTime"));
        row.addProperty("standardState", Store.str(cityCase, "state"));
        row.addProperty("standardDescription", Store.str(cityCase, "citycaseDescription"));
        return row;
    }
}
