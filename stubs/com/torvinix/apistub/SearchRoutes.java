// Part of the API server stand-in: the search page's suggestion words (hot words and the words of
// the goods' titles that start with the typed "keyword").
package com.torvinix.apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class SearchRoutes {

    static final int SUGGEST_SIZE = 10;

    static void register(Map<String, Function<ApiServer.Request, Object>> routes) {
        routes.put("search/suggest", SearchRoutes::suggest);
    }

    static Object suggest(ApiServer.Request req) {
        String prefix = req.param("keyword") == null ? "" : req.param("keyword");
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement hot : ApiServer.data().getAsJsonArray("homeHotSearch")) {
            words.add(hot.getAsJsonObject().get("name").getAsString());
        }
        for (JsonObject goods : GoodsRoutes.all()) {
            words.addAll(Arrays.asList(goods.get("title").getAsString().split(" ")));
        }
        List<String> out = new ArrayList<>();
        for (String word : words) {
            if (!prefix.isEmpty() && word.startsWith(prefix) && out.size() < SUGGEST_SIZE) {
                out.add(word);
            }
        }
        return out;
    }
}
