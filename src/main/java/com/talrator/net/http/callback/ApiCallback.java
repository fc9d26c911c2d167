/*
 * Only onSuccess must be implemented; onError and onFinish do nothing unless overridden, and
 * runOnMainThread defaults to true.
 */
package com.talrator.net.http.callback;

/**
 * 网络请求回调。失败先到onFailure，默认转给onError，所以调用方覆盖其中任意一个都能收到失败。
 */
public abstract class ApiCallback<T> {

    /**
     * Gets the parsed result and its accompanying message.
     */
    public abstract void onSuccess(T data, String message);

    public void onFailure(int errCode, String errMsg) {
        onError(errCode, errMsg);
    }

    public void onError(int errCode, String errMsg) {

    }

    public void onFinish() {

    }

    /**
     * 回调是否在主线程执行
     */
    public boolean runOnMainThread() {
        return true;
    }
}
