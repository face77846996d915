// Part of the API server stand-in: the 小编说 page (its address and the page itself, listing
// today's picks) and the 小编推荐 picks of a day with their likes. A pick of "xbtj" belongs to
// "day" days before today at "hour"; its like count starts at "like_num" and follows the likes
// and unlikes while the server runs.
package com.torvinix.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class XbtjRoutes {

    private static final Map<String, Long> LIKES = new HashMap<>();

    static void register(Map<String, Function<ApiServer.Request, Object>> routes) {
        routes.put("home/editor-say", XbtjRoutes::editorSay);
        routes.put("/page/editor-say", XbtjRoutes::editorPage);
        routes.put("home/xbtj", XbtjRoutes::picks);
        routes.put("home/setlike", XbtjRoutes::setLike);
    }

    static Object editorSay(ApiServer.Request req) {
        JsonObject out = new JsonObject();
        out.addProperty("url", ApiServer.baseUrl() + "page/editor-say");
        return out;
    }

    /** The editor's page: today's picks, each its editor and its text. */
    static Object editorPage(ApiServer.Request req) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>小编说</title></head><body>");
        html.append("<h3>小编说 ").append(LocalDate.now()).append("</h3>");
        for (JsonObject pick : ofDay(0)) {
            html.append("<p><b>").append(pick.get("nickname").getAsString()).append("</b>: ")
                    .append(pick.get("content").getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    static List<JsonObject> ofDay(int day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ApiServer.data().getAsJsonArray("xbtj")) {
            if (e.getAsJsonObject().get("day").getAsInt() == day) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static synchronized long likeNum(JsonObject pick) {
        return LIKES.getOrDefault(pick.get("rid").getAsString(), pick.get("like_num").getAsLong());
    }

    /** The banner pictures and the picks of "day" days ago (0 today), latest first. */
    static Object picks(ApiServer.Request req) {
        int day = req.intParam("day", 0);
        String date = LocalDate.now().minusDays(day).format(DateTimeFormatter.ofPattern("MM-dd"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pick : ofDay(day)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("rid", pick.get("rid").getAsString());
            bean.addProperty("head", ApiServer.baseUrl() + pick.get("head").getAsString());
            bean.addProperty("nickname", pick.get("nickname").getAsString());
            bean.addProperty("start_time", String.format("%s %02d:00", date, pick.get("hour").getAsInt()));
            bean.addProperty("content", pick.get("content").getAsString());
            bean.addProperty("cover_pic", pick.has("cover") ? ApiServer.baseUrl() + pick.get("cover").getAsString() : "");
            bean.addProperty("video_url", pick.has("video") ? ApiServer.baseUrl() + pick.get("video").getAsString() : "");
            bean.addProperty("like_num", likeNum(pick));
            bean.addProperty("is_like", 0);
            bean.add("pic_list", new JsonArray());
            bean.addProperty("type", 0);
            for (JsonObject goods : GoodsRoutes.all()) {
                if (goods.get("id").equals(pick.get("goods_id"))) {
                    bean.addProperty("type", 1);
                    bean.addProperty("d_title", goods.get("title").getAsString());
                    bean.addProperty("xiaoliang", "已售" + goods.get("sales").getAsInt());
                    bean.addProperty("yuanjia", "¥" + goods.get("price").getAsString());
                    bean.addProperty("quan_jine", goods.get("coupon").getAsInt() + "元券");
                    bean.addProperty("url", goods.get("url").getAsString());
                    bean.getAsJsonArray("pic_list").add(goods.get("pic"));
                    bean.getAsJsonArray("pic_list").add(ApiServer.baseUrl() + "img/" + goods.get("id").getAsString() + "_2.png");
                }
            }
            list.add(bean);
        }
        list.sort((a, b) -> b.get("start_time").getAsString().compareTo(a.get("start_time").getAsString()));
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        JsonObject out = new JsonObject();
        JsonArray banner = new JsonArray();
        for (JsonElement pic : ApiServer.data().getAsJsonArray("xbtjBanner")) {
            banner.add(ApiServer.baseUrl() + pic.getAsString());
        }
        out.add("banner", banner);
        out.add("list", array);
        return out;
    }

    /** Counts a like (type 1) or takes one back (type 0) for pick "id". */
    static synchronized Object setLike(ApiServer.Request req) {
        for (JsonElement e : ApiServer.data().getAsJsonArray("xbtj")) {
            JsonObject pick = e.getAsJsonObject();
            if (pick.get("rid").getAsString().equals(req.param("id"))) {
                long num = likeNum(pick) + (req.intParam("type", 1) == 1 ? 1 : -1);
                LIKES.put(req.param("id"), Math.max(num, 0));
                JsonObject out = new JsonObject();
                out.addProperty("success", 1);
                return out;
            }
        }
        throw new ApiServer.Fail(1, "no pick " + req.param("id"));
    }
}
