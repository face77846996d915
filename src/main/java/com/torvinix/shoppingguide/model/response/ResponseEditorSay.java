package com.torvinix.shoppingguide.model.response;

/**
 * Answer of home/editor-say: the address of the editor's page.
 */
public class ResponseEditorSay {

    private int status;
    private String msg;
    private EditorSay data;

    public int getStatus() {
        return status;
    }

    public EditorSay getData() {
        return data;
    }

    public static class EditorSay {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
