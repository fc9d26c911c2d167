package com.bradalio.teacher.ui.state;

import com.bradalio.teacher.ui.MvpView;

/**
 * Publish screen contract: the upload token, the uploaded image keys, and the published post.
 */
public interface StateMessageView extends MvpView {

    void onPublished();

    void onUploadToken(String token);

    void onImagesUploaded(String imageKeys);
}
