/*
 * Adapts qiniu's UpCompletionHandler to TopicPresenter. Each instance keeps a builder and a raw
 * List from creation and passes them, with each upload's key, info and response, to
 * onImageUploaded. Only create can build one.
 */
package com.bradalio.teacher.presenter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.List;

import org.json.JSONObject;

final class TopicUploadCallback implements UpCompletionHandler {
    private final TopicPresenter owner;
    private final StringBuilder builder;
    private final List list;

    private TopicUploadCallback(TopicPresenter owner, StringBuilder builder, List list) {
        this.owner = owner;
        this.builder = builder;
        this.list = list;
    }

    public static UpCompletionHandler create(TopicPresenter owner, StringBuilder builder, List list) {
        return new TopicUploadCallback(owner, builder, list);
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        owner.onImageUploaded(builder, list, key, info, response);
    }
}
