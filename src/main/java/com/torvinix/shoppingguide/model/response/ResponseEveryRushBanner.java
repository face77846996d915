package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.EveryRushBannerBean;
import com.torvinix.shoppingguide.model.HalfFareNewBannerBean;

import java.util.List;

/**
 * ddq/every-banner: the 每日半价 page's top banner image, and the banner pages of its running and
 * upcoming lists.
 */
public class ResponseEveryRushBanner extends BaseResponse<ResponseEveryRushBanner.Data> {

    public static class Data {
        private String banner;
        private List<EveryRushBannerBean> rushing;
        private List<HalfFareNewBannerBean> ready;

        public String getBanner() {
            return banner;
        }

        public List<EveryRushBannerBean> getRushing() {
            return rushing;
        }

        public List<HalfFareNewBannerBean> getReady() {
            return ready;
        }
    }
}
