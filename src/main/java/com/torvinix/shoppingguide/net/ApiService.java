/*
 * Declares the Retrofit calls the presenters make; each returns an RxJava Observable of a typed
 * answer that Gson fills from the JSON body. Since every path is ".", a request goes to the base
 * URL given to ApiClient, and only the query map, its "r" route above all, picks what the server
 * answers. The Observables send nothing until subscribed, so each caller chooses its own
 * schedulers. Several methods share one answer type, so changing a response class changes what all
 * of its routes can read.
 */
package com.torvinix.shoppingguide.net;

import com.torvinix.shoppingguide.model.response.ResponseEveryRush;
import com.torvinix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.torvinix.shoppingguide.model.response.ResponseHalfFare;
import com.torvinix.shoppingguide.model.response.ResponseXbtjSetLike;
import com.torvinix.shoppingguide.ui.fragment.index.category.bean.ResponseCategoryPro;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: every call goes to the same address, the route travels in the "r" parameter.
 */
public interface ApiService {

    /**
     * "." resolves against the base URL, which Retrofit requires to end in "/", so the request
     * goes to that address with only the query string added.
     */
    @GET(".")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseHalfFare> getHalfFareList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseEveryRushBanner> getEveryRushBanner(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    /**
     * Used for both liking and unliking; data.success tells whether the change was counted.
     */
    @GET(".")
    Observable<ResponseXbtjSetLike> setLike(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseEditorSay> getEditorSay(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseXbtjList> getXbtjList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseRushBuyRound> getDdqRounds(@QueryMap Map<String, String> params);

    /**
     * getDdqGoodsList, getTodayGoodsList, getCategoryGoodsList and getTagGoodsList all parse into
     * ResponseGoodsList, so its fields must fit every one of these routes.
     */
    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseGoodsList> getDdqGoodsList(@QueryMap Map<String, String> params);

    /**
     * Shares ResponseRushBuyBanner with getCategoryBanners; both read a list of RushBuyBannerBean
     * pages.
     */
    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseRushBuyBanner> getDdqBanners(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseHotSearch> getHotSearch(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseTodayClassify> getTodayClassify(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseFloatAd> getFloatAd(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseTodayBanner> getTodayBanner(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseGoodsList> getTodayGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseGoodsList> getCategoryGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseRushBuyBanner> getCategoryBanners(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseGoodsList> getTagGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseSearchSuggest> getSearchSuggest(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponsePersonalPage> getPersonalPage(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<com.torvinix.shoppingguide.model.response.ResponseAppVersion> getAppVersion(@QueryMap Map<String, String> params);
}
