/*
 * Gson fills Data from the answer's data object, matching each field to the JSON key with the same
 * name.
 */
package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.CommonDoubleElevenBean;
import com.torvinix.shoppingguide.model.TodayNewBannerBean;
import com.torvinix.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.List;

/**
 * The banner rows of the home's first page: banners, ads and the activity (双十一) row.
 */
public class ResponseTodayBanner extends BaseResponse<ResponseTodayBanner.Data> {

    public static class Data {
        private List<TodayNewBannerBean> banners;
        /**
         * A key missing from the JSON leaves its list null, not empty.
         */
        private List<Ad_Popularize_Data> ads;
        /**
         * Filled from the double_eleven key, so the field name must stay as it is.
         */
        private List<CommonDoubleElevenBean> double_eleven;

        public List<TodayNewBannerBean> getBanners() {
            return banners;
        }

        public List<Ad_Popularize_Data> getAds() {
            return ads;
        }

        public List<CommonDoubleElevenBean> getDouble_eleven() {
            return double_eleven;
        }
    }
}
