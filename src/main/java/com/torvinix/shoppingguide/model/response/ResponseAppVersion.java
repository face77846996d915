package com.torvinix.shoppingguide.model.response;

/**
 * Answer of app/version: the newest version of the app and the address of its package.
 */
public class ResponseAppVersion extends BaseResponse<ResponseAppVersion.AppVersion> {

    public static class AppVersion {
        private int version_code;
        private String version_name;
        private String notice;
        private String url;

        public int getVersionCode() {
            return version_code;
        }

        public String getVersionName() {
            return version_name;
        }

        public String getNotice() {
            return notice;
        }

        public String getUrl() {
            return url;
        }
    }
}
