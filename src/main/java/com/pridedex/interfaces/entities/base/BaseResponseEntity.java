package com.pridedex.interfaces.entities.base;

/** The envelope of every server answer: code 0 is success, otherwise message says why. */
public class BaseResponseEntity<T> {
    public static final int CODE_SUCCESS = 0;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
