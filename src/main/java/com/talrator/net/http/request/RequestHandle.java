/*
 * Wraps the cancelable request it was created with, in a private field.
 */
package com.talrator.net.http.request;

/**
 * 请求句柄
 */
public class RequestHandle {
    private Cancelable request;

    public RequestHandle(Cancelable request) {
        this.request = request;
    }
}
