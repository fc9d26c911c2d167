/*
 * Adapts qiniu's UpCompletionHandler to HomeworkPresenter. Each instance carries one batch's name
 * builder and list, and passes them, with the upload's key, info and response, to onUploadResult.
 * Instances come only from create, because the constructor is private.
 */
package com.bradalio.teacher.presenter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.List;

import org.json.JSONObject;

final class HomeworkUploadCallback implements UpCompletionHandler {
    private final HomeworkPresenter owner;
    private final StringBuilder builder;
    private final List list;

    private HomeworkUploadCallback(HomeworkPresenter owner, StringBuilder builder, List list) {
        this.owner = owner;
        this.builder = builder;
        this.list = list;
    }

    public static UpCompletionHandler create(HomeworkPresenter owner, StringBuilder builder, List list) {
        return new HomeworkUploadCallback(owner, builder, list);
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        owner.onUploadResult(builder, list, key, info, response);
    }
}
