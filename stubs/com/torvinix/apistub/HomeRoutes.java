// Part of the API server stand-in: the 首页 routes (hot search words, classify list and each
// classify's goods, the float ad, the first page's banner rows).
package com.torvinix.apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.function.Function;

public class HomeRoutes {

    static void register(Map<String, Function<ApiServer.Request, Object>> routes) {
        routes.put("home/hot-search", req -> ApiServer.data().get("homeHotSearch"));
        routes.put("home/classify", req -> ApiServer.data().get("homeClassify"));
        routes.put("home/classify-goods", HomeRoutes::classifyGoods);
        routes.put("home/float-ad", req -> withImages(ApiServer.data().get("homeFloatAd")));
        routes.put("home/banners", req -> withImages(ApiServer.data().get("homeBanners")));
    }

    /** A page of the classify's goods (cid); cid 0 is the first page, every goods. */
    static Object classifyGoods(ApiServer.Request req) {
        int cid = req.intParam("cid", 0);
        return GoodsRoutes.query(req, g -> cid == 0 || g.get("cid").getAsInt() == cid);
    }

    /** A copy whose picture addresses (image, img_url), at any depth, are made absolute. */
    static JsonElement withImages(JsonElement element) {
        JsonElement copy = element.deepCopy();
        prefix(copy);
        return copy;
    }

    private static void prefix(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(HomeRoutes::prefix);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("image") || entry.getKey().equals("img_url")) {
                    entry.setValue(new JsonPrimitive(ApiServer.baseUrl() + entry.getValue().getAsString()));
                } else {
                    prefix(entry.getValue());
                }
            }
        }
    }
}
