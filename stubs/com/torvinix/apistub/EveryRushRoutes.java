// Part of the API server stand-in: the 每日半价 routes (ddq/every, ddq/miu, ddq/every-banner) over
// the data's "everyRush" rounds, timed from the minute in which the stand-in started.
package com.torvinix.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public class EveryRushRoutes {

    static void register(Map<String, Function<ApiServer.Request, Object>> routes) {
        routes.put("ddq/every", EveryRushRoutes::every);
        routes.put("ddq/miu", EveryRushRoutes::miu);
        routes.put("ddq/every-banner", EveryRushRoutes::banner);
    }

    private static JsonObject data() {
        return ApiServer.data().getAsJsonObject("everyRush");
    }

    /**
     * The goods of the running rounds (rob=1: started, not yet over) or of the upcoming ones
     * (rob=2). A round starts "round" hours after ApiServer.STARTED and lasts
     * "length" ("HH:mm:ss"); goods are at half their original price.
     */
    static Object every(ApiServer.Request req) {
        boolean running = req.intParam("rob", 1) == 1;
        long now = ApiServer.now();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonArray out = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("rounds")) {
            JsonObject round = e.getAsJsonObject();
            long start = ApiServer.STARTED + round.get("round").getAsLong() * 3600;
            String length = round.get("length").getAsString();
            long seconds = 0;
            for (String part : length.split(":")) {
                seconds = seconds * 60 + Long.parseLong(part);
            }
            long end = start + seconds;
            if (running ? start > now || end <= now : start <= now) {
                continue;
            }
            for (JsonElement id : round.getAsJsonArray("goods")) {
                JsonObject goods = find(id.getAsString());
                JsonObject item = new JsonObject();
                item.add("id", goods.get("id"));
                item.add("title", goods.get("title"));
                item.add("pic", goods.get("pic"));
                item.addProperty("price", Math.round(goods.get("org_price").getAsDouble() * 5) / 10.0);
                item.add("org_price", goods.get("org_price"));
                item.addProperty("start_time", format.format(new Date(start * 1000)));
                if (running) {
                    item.addProperty("qiang_sort", length);
                }
                item.addProperty("server_time", now);
                out.add(item);
            }
        }
        return out;
    }

    /** The page address of goods "id". */
    static Object miu(ApiServer.Request req) {
        JsonObject out = new JsonObject();
        out.add("url", find(req.param("id")).get("url"));
        return out;
    }

    /** The top banner image and the banner pages of the running and the upcoming list. */
    static Object banner(ApiServer.Request req) {
        JsonObject out = new JsonObject();
        out.addProperty("banner", ApiServer.baseUrl() + data().get("banner").getAsString());
        for (String list : new String[]{"rushing", "ready"}) {
            JsonArray pages = new JsonArray();
            for (JsonElement e : data().getAsJsonArray(list)) {
                JsonObject page = e.getAsJsonObject().deepCopy();
                page.addProperty("url", ApiServer.baseUrl() + page.get("url").getAsString());
                pages.add(page);
            }
            out.add(list, pages);
        }
        return out;
    }

    private static JsonObject find(String id) {
        for (JsonObject goods : GoodsRoutes.all()) {
            if (goods.get("id").getAsString().equals(id)) {
                return goods;
            }
        }
        throw new ApiServer.Fail(1, "no goods " + id);
    }
}
