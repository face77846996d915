package com.torvinix.shoppingguide.model.response;

/**
 * An API answer: status 0 is success, msg says why not, data is the route's answer.
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
