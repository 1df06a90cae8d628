/*
 * STAND-IN (part of the stand-in server, see StandInServer): appXLController, reporting a city problem:
 * a case id reserved, attachments uploaded (served back at their URL) and deleted, a report saved and edited,
 * my reports and my quick-process list with paging, the report's detail and lock, quick close, and the
 * case-type tree (seed.json, key xlcgCaseTypes). Same envelope and case rows as XlcgTaskArea.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XlcgArea {

    static final String CONTROLLER = XlcgTaskArea.CONTROLLER;
    static final String[] DETAIL = {"caseId", "caseNum", "reportTime", "address", "caseType", "state",
            "citycaseDescription", "latitude", "longitude", "images", "video"};

    static void register(StandInServer server) {
        Store store = server.store;
        // attachments by case id (reserved or saved): {fileId, path, type "image"/"video", source}
        Map<String, List<JsonObject>> files = new ConcurrentHashMap<>();

        // the three-level case-type tree
        server.on(CONTROLLER + "toGetLoadAllCaseTypes", r -> XlcgTaskArea.ok(store.seed.get("xlcgCaseTypes")));

        // a new case id, reserved for the attachments uploaded before the report is saved
        server.on(CONTROLLER + "toGetCaseId", r -> {
            String caseId = "xc" + store.nextId();
            files.put(caseId, new ArrayList<>());
            JsonObject id = new JsonObject();
            id.addProperty("caseId", caseId);
            return XlcgTaskArea.ok(id);
        });

        // one picture ("1") or video ("2") of a report, or of a task's processing ("disposal")
        server.on(CONTROLLER + "toPostUploadFileData", r -> {
            StandInServer.Upload upload = r.files.get("file");
            String caseId = r.param("caseId");
            JsonObject c = XlcgTaskArea.cityCase(store, caseId);
            if (upload == null || (c == null && !files.containsKey(caseId))) {
                return XlcgTaskArea.fail("没有文件或案件不存在");
            }
            JsonObject file = new JsonObject();
            file.addProperty("fileId", store.nextId());
            file.addProperty("path", server.url() + "/" + store.saveFile(upload));
            file.addProperty("type", "2".equals(r.param("fileType")) ? "video" : "image");
            if ("disposal".equals(r.param("source")) && c != null) {
                JsonObject disposal = new JsonObject();
                disposal.add("fid", file.get("fileId"));
                disposal.add("path", file.get("path"));
                disposal.add("type", file.get("type"));
                JsonArray list = c.has("disposalFiles") ? c.getAsJsonArray("disposalFiles") : new JsonArray();
                list.add(disposal);
                c.add("disposalFiles", list);
            } else {
                files.computeIfAbsent(caseId, k -> new ArrayList<>()).add(file);
                attach(c, files.get(caseId));
            }
            JsonObject answer = new JsonObject();
            answer.add("fileId", file.get("fileId"));
            answer.add("path", file.get("path"));
            return XlcgTaskArea.ok(answer);
        });

        // an attachment, named by its id or its address, is deleted
        server.on(CONTROLLER + "toDeleteFile", r -> {
            String fileId = r.param("fileId");
            if (fileId == null) {
                return XlcgTaskArea.fail("附件不存在");
            }
            for (Map.Entry<String, List<JsonObject>> entry : files.entrySet()) {
                if (entry.getValue().removeIf(f -> Store.str(f, "fileId").equals(fileId) || Store.str(f, "path").equals(fileId))) {
                    attach(XlcgTaskArea.cityCase(store, entry.getKey()), entry.getValue());
                    return XlcgTaskArea.ok(new JsonObject());
                }
            }
            for (JsonObject c : store.cityCases) {
                if (c.has("disposalFiles") && removeDisposal(c.getAsJsonArray("disposalFiles"), fileId)) {
                    return XlcgTaskArea.ok(new JsonObject());
                }
            }
            return XlcgTaskArea.fail("附件不存在");
        });

        // the report is saved under its reserved id and starts in state 上报
        server.on(CONTROLLER + "toSaveUploadCase", r -> {
            String caseId = r.param("caseId");
            if (!files.containsKey(caseId) || XlcgTaskArea.cityCase(store, caseId) != null) {
                return XlcgTaskArea.fail("案件编号无效");
            }
            String missing = missing(r, "address", "caseType", "majorType", "minorType", "desc", "reportPersonId");
            if (missing != null) {
                return XlcgTaskArea.fail("缺少" + missing);
            }
            JsonObject c = new JsonObject();
            c.addProperty("caseId", caseId);
            c.addProperty("caseNum", "XL" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                    + caseId.replaceAll("\\D", ""));
            c.addProperty("state", "上报");
            c.addProperty("reportPerson", r.param("reportPerson"));
            c.addProperty("reportPersonId", r.param("reportPersonId"));
            c.addProperty("departCode", r.param("departCode"));
            c.addProperty("reportTime", r.param("reportTime"));
            fill(c, r);
            attach(c, files.get(caseId));
            store.cityCases.add(0, c);
            return XlcgTaskArea.ok(c.get("caseId"));
        });

        // a report is edited while it is still 上报 and nobody holds it
        server.on(CONTROLLER + "toSaveEditCase", r -> {
            JsonObject c = XlcgTaskArea.cityCase(store, r.param("caseId"));
            if (c == null || !"上报".equals(Store.str(c, "state")) || locked(c)) {
                return XlcgTaskArea.fail("案件已被处理，不可编辑");
            }
            String missing = missing(r, "address", "caseType", "majorType", "minorType", "desc");
            if (missing != null) {
                return XlcgTaskArea.fail("缺少" + missing);
            }
            fill(c, r);
            return XlcgTaskArea.ok(c.get("caseId"));
        });

        // the cases this user reported, newest first
        server.on(CONTROLLER + "toGetCaseListOwnList", r -> XlcgTaskArea.list(store.cityCases,
                c -> String.valueOf(r.param("userId")).equals(Store.str(c, "reportPersonId")), XlcgTaskArea.page(r)));

        // this user's reports that nobody has taken up yet: the reporter may close them at once
        server.on(CONTROLLER + "toGetQuickProcessList", r -> XlcgTaskArea.list(store.cityCases,
                c -> String.valueOf(r.param("userId")).equals(Store.str(c, "reportPersonId"))
                        && "上报".equals(Store.str(c, "state")) && !locked(c), XlcgTaskArea.page(r)));

        // the report's detail
        server.on(CONTROLLER + "toGetReportCaseDetail", r -> {
            JsonObject c = XlcgTaskArea.cityCase(store, r.param("caseId"));
            if (c == null) {
                return XlcgTaskArea.fail("案件不存在");
            }
            JsonObject detail = new JsonObject();
            for (String field : DETAIL) {
                detail.add(field, c.get(field));
            }
            return XlcgTaskArea.ok(detail);
        });

        // "1" while the case is held in the workflow (someone has taken it up)
        server.on(CONTROLLER + "toQueryCaseLock", r -> {
            JsonObject c = XlcgTaskArea.cityCase(store, r.param("caseId"));
            JsonObject lock = new JsonObject();
            lock.addProperty("state", c == null || locked(c) ? "1" : "0");
            return XlcgTaskArea.ok(lock);
        });

        // the reporter closes a report nobody has taken up; the timeline gets the step
        server.on(CONTROLLER + "toQuickFinishCase", r -> {
            JsonObject c = XlcgTaskArea.cityCase(store, r.param("caseId"));
            if (c == null || !"上报".equals(Store.str(c, "state")) || locked(c)) {
                return XlcgTaskArea.fail("案件不能快速结案");
            }
            JsonObject user = store.user(r.param("userId"));
            JsonArray timeline = XlcgTaskArea.timeline(c);
            JsonObject step = new JsonObject();
            step.addProperty("operateTime", XlcgTaskArea.now());
            step.addProperty("path", "快速结案");
            step.addProperty("personName", user == null ? "" : Store.str(user, "realName"));
            step.addProperty("role", user == null ? "" : Store.str(user, "departName"));
            step.addProperty("comment", "快速处理结案");
            timeline.add(step);
            c.add("fvlist", timeline);
            c.addProperty("state", "已结案");
            return XlcgTaskArea.ok(c.get("caseId"));
        });
    }

    static boolean locked(JsonObject c) {
        return c.has("handlers");
    }

    static String missing(StandInServer.Request r, String... names) {
        for (String name : names) {
            if (r.param(name) == null || r.param(name).trim().isEmpty()) {
                return name;
            }
        }
        return null;
    }

    /** The place, type "类型-大类-小类", description and list picture of a report. */
    static void fill(JsonObject c, StandInServer.Request r) {
        c.addProperty("address", r.param("address"));
        c.addProperty("location", r.param("address"));
        c.addProperty("longitude", r.param("longitude") == null ? "" : r.param("longitude"));
        c.addProperty("latitude", r.param("latitude") == null ? "" : r.param("latitude"));
        c.addProperty("caseType", r.param("caseType") + "-" + r.param("majorType") + "-" + r.param("minorType"));
        c.addProperty("citycaseDescription", r.param("desc"));
        c.addProperty("image", r.param("imgUrl") == null ? "" : r.param("imgUrl"));
    }

    /** The case's pictures and video from its attachments. */
    static void attach(JsonObject c, List<JsonObject> list) {
        if (c == null) {
            return;
        }
        JsonArray images = new JsonArray();
        String video = "";
        for (JsonObject f : list) {
            if ("video".equals(Store.str(f, "type"))) {
                video = Store.str(f, "path");
            } else {
                images.add(f.get("path"));
            }
        }
        c.add("images", images);
        c.addProperty("video", video);
    }

    static boolean removeDisposal(JsonArray list, String fileId) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject f = list.get(i).getAsJsonObject();
            if (fileId.equals(Store.str(f, "fid")) || fileId.equals(Store.str(f, "path"))) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }
}
