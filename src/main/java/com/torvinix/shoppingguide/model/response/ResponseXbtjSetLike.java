package com.torvinix.shoppingguide.model.response;

/**
 * Answer of home/setlike: success 1 when the like (or unlike) was counted.
 */
public class ResponseXbtjSetLike {

    private int status;
    private String msg;
    private SetLike data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public SetLike getData() {
        return data;
    }

    public static class SetLike {
        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
