package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.XbtjBean;

import java.util.List;

/**
 * Answer of home/xbtj: the banner pictures and the picks of one day.
 */
public class ResponseXbtjList extends BaseResponse<ResponseXbtjList.XbtjList> {

    public static class XbtjList {
        private List<String> banner;
        private List<XbtjBean> list;

        public List<String> getBanner() {
            return banner;
        }

        public List<XbtjBean> getList() {
            return list;
        }
    }
}
