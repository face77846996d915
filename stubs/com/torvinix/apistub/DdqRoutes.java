// Part of the API server stand-in: the 咚咚抢 rounds, each round's goods and banners. A round of
// "ddqRounds" starts "hours" after the minute in which the stand-in started and lasts two hours.
package com.torvinix.apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class DdqRoutes {

    static final long ROUND_SECONDS = 2 * 3600;

    static void register(Map<String, Function<ApiServer.Request, Object>> routes) {
        routes.put("ddq/rounds", DdqRoutes::rounds);
        routes.put("ddq/goods", DdqRoutes::goods);
        routes.put("ddq/banner", DdqRoutes::banners);
    }

    static long start(JsonObject round) {
        return ApiServer.STARTED + round.get("hours").getAsLong() * 3600;
    }

    /** Each round: its start (round), its time shown, its state (1 ended, 2 running, 3 upcoming). */
    static Object rounds(ApiServer.Request req) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
        long now = ApiServer.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ApiServer.data().getAsJsonArray("ddqRounds")) {
            long start = start(e.getAsJsonObject());
            JsonObject round = new JsonObject();
            round.addProperty("round", String.valueOf(start));
            round.addProperty("round_show", format.format(Instant.ofEpochSecond(start)));
            round.addProperty("status", start + ROUND_SECONDS <= now ? 1 : start <= now ? 2 : 3);
            out.add(round);
        }
        return out;
    }

    /** The round whose start is the request's "round". */
    static JsonObject round(ApiServer.Request req) {
        for (JsonElement e : ApiServer.data().getAsJsonArray("ddqRounds")) {
            if (String.valueOf(start(e.getAsJsonObject())).equals(req.param("round"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.Fail(1, "no round " + req.param("round"));
    }

    /** A page of the round's goods: those of its categories (cids). */
    static Object goods(ApiServer.Request req) {
        List<JsonElement> cids = ApiServer.list(round(req).getAsJsonArray("cids"));
        return GoodsRoutes.query(req, g -> cids.contains(g.get("cid")));
    }

    static Object banners(ApiServer.Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : round(req).getAsJsonArray("banners")) {
            JsonObject banner = new JsonObject();
            banner.addProperty("url", ApiServer.baseUrl() + e.getAsJsonObject().get("pic").getAsString());
            banner.add("link", e.getAsJsonObject().get("link"));
            out.add(banner);
        }
        return out;
    }
}
