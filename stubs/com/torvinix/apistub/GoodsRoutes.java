// Part of the API server stand-in: the goods queries that the list routes share.
package com.torvinix.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoodsRoutes {

    public static final int PAGE_SIZE = 10;

    /** Every goods of the data, each a copy with its picture address made absolute. */
    public static List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ApiServer.data().getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject().deepCopy();
            goods.addProperty("pic", ApiServer.baseUrl() + goods.get("pic").getAsString());
            out.add(goods);
        }
        return out;
    }

    /**
     * The goods that pass {@code filter}, ordered by the request's "sort" (0 default, 1 newest,
     * 2 sales, 3 price up), page "page" (from 1) of {@link #PAGE_SIZE}.
     */
    public static JsonArray query(ApiServer.Request req, Predicate<JsonObject> filter) {
        List<JsonElement> list = new ArrayList<>();
        List<JsonObject> goods = new ArrayList<>(all());
        goods.removeIf(filter.negate());
        switch (req.intParam("sort", 0)) {
            case 1:
                goods.sort(Comparator.comparing((JsonObject g) -> g.get("id").getAsString()).reversed());
                break;
            case 2:
                goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
                break;
            case 3:
                goods.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
                break;
            default:
        }
        list.addAll(goods);
        return ApiServer.page(list, req.intParam("page", 1), PAGE_SIZE);
    }
}
