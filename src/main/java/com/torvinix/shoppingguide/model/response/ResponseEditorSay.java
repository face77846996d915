package com.torvinix.shoppingguide.model.response;

/**
 * Answer of home/editor-say: the address of the editor's page.
 */
public class ResponseEditorSay extends BaseResponse<ResponseEditorSay.EditorSay> {

    public static class EditorSay {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
