package com.talrator.net.http.request;

/**
 * 可取消的请求
 */
public interface Cancelable {
}
