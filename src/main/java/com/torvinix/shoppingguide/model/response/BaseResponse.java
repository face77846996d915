package com.torvinix.shoppingguide.model.response;

/**
 * An API answer: status 0 is success, data is the route's answer.
 */
public class BaseResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
