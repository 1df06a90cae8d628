/*
 * STAND-IN (part of the stand-in server, see StandInServer): appLawCaseController.do, the user and version calls.
 */
package standin.server;

import com.google.gson.JsonObject;

public class LawCaseArea {

    static final String CONTROLLER = "appLawCaseController.do?";

    static void register(StandInServer server) {
        Store store = server.store;
        server.on(CONTROLLER + "login", request -> {
            String userName = request.param("username");
            for (JsonObject user : store.seedList("users")) {
                if (user.get("userName").getAsString().equals(userName)
                        && user.get("password").getAsString().equals(request.param("password"))) {
                    user.remove("password");
                    return user;
                }
            }
            throw new StandInServer.Refused("用户名或密码错误");
        });
    }
}
