// Part of the API server stand-in: the 超级分类 category tree, a category's goods and its banners,
// from "categories" (each: cid, name, banners of pic and link, sub_class of name, icon and subcid).
package com.torvinix.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

public class CategoryRoutes {

    static void register(Map<String, Function<ApiServer.Request, Object>> routes) {
        routes.put("home/agg-class", CategoryRoutes::tree);
        routes.put("category/goods", CategoryRoutes::goods);
        routes.put("category/banner", CategoryRoutes::banners);
    }

    /** Each category with its first banner (or none) and its sub-classes; a jump_value is a cid. */
    static Object tree(ApiServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ApiServer.data().getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("cid", category.get("cid"));
            item.add("name", category.get("name"));
            JsonArray banners = category.getAsJsonArray("banners");
            item.addProperty("banner", banners.size() == 0 ? ""
                    : ApiServer.baseUrl() + banners.get(0).getAsJsonObject().get("pic").getAsString());
            item.addProperty("jump_type", 1);
            item.addProperty("jump_value", category.get("cid").getAsString());
            JsonArray subs = new JsonArray();
            for (JsonElement s : category.getAsJsonArray("sub_class")) {
                JsonObject sub = new JsonObject();
                sub.add("name", s.getAsJsonObject().get("name"));
                sub.addProperty("icon", ApiServer.baseUrl() + s.getAsJsonObject().get("icon").getAsString());
                sub.addProperty("jump_type", 1);
                sub.addProperty("jump_value", s.getAsJsonObject().get("subcid").getAsString());
                subs.add(sub);
            }
            item.add("sub_class", subs);
            out.add(item);
        }
        return out;
    }

    /** A page of the goods whose cid or subcid is the request's "cid". */
    static Object goods(ApiServer.Request req) {
        int cid = req.intParam("cid", 0);
        return GoodsRoutes.query(req, g -> g.get("cid").getAsInt() == cid || g.get("subcid").getAsInt() == cid);
    }

    /** The banners (url, link) of the category "cid"; none for an unknown one. */
    static Object banners(ApiServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ApiServer.data().getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == req.intParam("cid", 0)) {
                for (JsonElement b : e.getAsJsonObject().getAsJsonArray("banners")) {
                    JsonObject banner = new JsonObject();
                    banner.addProperty("url", ApiServer.baseUrl() + b.getAsJsonObject().get("pic").getAsString());
                    banner.add("link", b.getAsJsonObject().get("link"));
                    out.add(banner);
                }
            }
        }
        return out;
    }
}
