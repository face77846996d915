// Part of the API server stand-in: the goods of a tag (a 九块九 tab or a search keyword), from
// "nineNineTags" (tag name -> highest price) and the goods' titles.
package com.torvinix.apistub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

public class NineNineRoutes {

    static void register(Map<String, Function<ApiServer.Request, Object>> routes) {
        routes.put("goods/tag", NineNineRoutes::goods);
    }

    /** A page of the goods whose title holds the "tag", or whose price is within the tag's cap. */
    static Object goods(ApiServer.Request req) {
        String tag = req.param("tag") == null ? "" : req.param("tag");
        JsonObject caps = ApiServer.data().getAsJsonObject("nineNineTags");
        return GoodsRoutes.query(req, g -> g.get("title").getAsString().contains(tag)
                || caps.has(tag) && g.get("price").getAsDouble() <= caps.get(tag).getAsDouble());
    }
}
