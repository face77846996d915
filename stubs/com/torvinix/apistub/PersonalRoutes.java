// Part of the API server stand-in: the 我的 routes (the rows' page addresses, the newest app
// version) and the app package it serves, a placeholder file of the version's size.
package com.torvinix.apistub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

public class PersonalRoutes {

    static void register(Map<String, Function<ApiServer.Request, Object>> routes) {
        routes.put("personal/page", PersonalRoutes::page);
        routes.put("app/version", PersonalRoutes::version);
        routes.put("/" + latest().get("url").getAsString(), req -> packageFile());
    }

    private static JsonObject latest() {
        return ApiServer.data().getAsJsonObject("appVersion");
    }

    /** The address of the row with the request's code. */
    static Object page(ApiServer.Request req) {
        JsonObject pages = ApiServer.data().getAsJsonObject("personalPages");
        String code = req.param("code");
        if (code == null || !pages.has(code)) {
            throw new ApiServer.Fail(404, "no page " + code);
        }
        return pages.get(code);
    }

    /** The newest version, its package address made absolute. */
    static Object version(ApiServer.Request req) {
        JsonObject copy = latest().deepCopy();
        copy.addProperty("url", ApiServer.baseUrl() + copy.get("url").getAsString());
        return copy;
    }

    /** "size" bytes: a line naming the version, padded. */
    static String packageFile() {
        StringBuilder body = new StringBuilder("app package " + latest().get("version_name").getAsString() + "\n");
        while (body.length() < latest().get("size").getAsInt()) {
            body.append('.');
        }
        return body.toString();
    }
}
