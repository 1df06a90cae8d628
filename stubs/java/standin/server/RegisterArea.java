/*
 * STAND-IN (part of the stand-in server, see StandInServer): appLawCaseController.do, registering a case and
 * its pickers (causes, litigants, departments, persons) and the case search.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RegisterArea {

    static final String CONTROLLER = "appLawCaseController.do?";

    /** Fields a registered case must carry, with the message that refuses it. */
    static final String[][] REQUIRED = {
            {"lawcaseBaiscName", "案件名称不能为空"},
            {"lawcaseBasicReportTime", "上报时间不能为空"},
    };

    static void register(StandInServer server) {
        Store store = server.store;
        List<JsonObject> litigants = store.seedList("litigants");

        server.on(CONTROLLER + "lawCauseSearchList", request -> {
            JsonObject req = request.json();
            JsonObject data = Store.pageQuery(req);
            List<JsonObject> found = matching(store.seedList("lawCauses"), Store.str(data, "keyword"),
                    "lawCauseName", "lawCauseNum", "lawCauseClass", "illegalAct");
            return Store.page(req, found);
        });

        server.on(CONTROLLER + "getLitigantUsers", request -> {
            synchronized (litigants) {
                return Store.array(litigants);
            }
        });

        server.on(CONTROLLER + "addLawLitigant", request -> {
            JsonObject litigant = request.json();
            if (isEmpty(Store.str(litigant, "litigantName"))) {
                throw new StandInServer.Refused("当事人姓名不能为空");
            }
            litigant.addProperty("id", store.nextId());
            synchronized (litigants) {
                litigants.add(litigant);
            }
            return litigant;
        });

        server.on(CONTROLLER + "getLawDeparts", request -> {
            String departId = request.param("departId");
            List<JsonObject> departs = new ArrayList<>();
            for (JsonObject depart : store.seedList("lawDeparts")) {
                if (depart.get("id").getAsString().equals(departId) || departId != null && departId.equals(Store.str(depart, "parentId"))) {
                    departs.add(depart);
                }
            }
            return Store.array(departs);
        });

        server.on(CONTROLLER + "getLawPersons", request -> {
            List<JsonObject> persons = new ArrayList<>();
            for (JsonObject person : store.seedList("lawPersons")) {
                if (person.get("departId").getAsString().equals(request.param("departId"))) {
                    persons.add(person);
                }
            }
            return Store.array(persons);
        });

        server.on(CONTROLLER + "addLawCase", request -> {
            JsonObject lawCase = request.json();
            for (String[] required : REQUIRED) {
                if (isEmpty(Store.str(lawCase, required[0]))) {
                    throw new StandInServer.Refused(required[1]);
                }
            }
            String id = store.nextId();
            lawCase.addProperty("id", id);
            lawCase.addProperty("lawcaseBasicId", id);
            synchronized (store.lawCases) {
                store.lawCases.add(lawCase);
            }
            return lawCase;
        });

        server.on(CONTROLLER + "search", request -> {
            synchronized (store.lawCases) {
                return Store.array(matching(store.lawCases, request.param("keyword"), "lawcaseBaiscName",
                        "lawcaseBasicNum", "lawcaseLitigantName", "lawCauseName", "lawcaseBasicAddress"));
            }
        });
    }

    /** The items where one of the fields contains the keyword (all items for an empty keyword). */
    static List<JsonObject> matching(List<JsonObject> items, String keyword, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            boolean match = isEmpty(keyword);
            for (String field : fields) {
                String value = Store.str(item, field);
                match = match || value != null && value.contains(keyword.trim());
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
