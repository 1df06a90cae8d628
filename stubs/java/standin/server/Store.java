/*
 * STAND-IN (part of the stand-in server, see StandInServer): the in-memory store that every area reads and writes.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** seed.json as loaded; areas copy what they change into their own lists. */
    public final JsonObject seed = StandInServer.loadSeed();
    /** Uploaded files by name; served at /files/{name}. */
    public final Map<String, StandInServer.Upload> files = new ConcurrentHashMap<>();
    /** The law cases (fields of the app's LawCaseEntity). */
    public final List<JsonObject> lawCases = new ArrayList<>();
    /** The city-management cases. */
    public final List<JsonObject> cityCases = new ArrayList<>();

    private final AtomicLong ids = new AtomicLong(1000);

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A copy of one seed list, as JSON objects. */
    public List<JsonObject> seedList(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement element = seed.get(name);
        if (element != null) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(item.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    /** Keeps an upload and returns its path on this server, "files/{name}". */
    public String saveFile(StandInServer.Upload upload) {
        String name = nextId() + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, upload);
        return "files/" + name;
    }

    /** The user with this id, from the seed. */
    public JsonObject user(String id) {
        for (JsonObject user : seedList("users")) {
            if (user.get("id").getAsString().equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The query of a paged request: its "data" object (empty when there is none). */
    public static JsonObject pageQuery(JsonObject req) {
        return req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
    }

    /** One page of the items for an AppPageReq body: its pageNum counts from 0, the answer's from 1. */
    public static JsonObject page(JsonObject req, List<JsonObject> items) {
        int pageNum = req.has("pageNum") ? req.get("pageNum").getAsInt() : 0;
        int pageSize = req.has("pageSize") && req.get("pageSize").getAsInt() > 0 ? req.get("pageSize").getAsInt() : 10;
        int from = Math.min(pageNum * pageSize, items.size());
        JsonObject page = new JsonObject();
        page.add("data", array(items.subList(from, Math.min(from + pageSize, items.size()))));
        page.addProperty("pageNum", pageNum + 1);
        page.addProperty("pageTotal", (items.size() + pageSize - 1) / pageSize);
        return page;
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    public static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
