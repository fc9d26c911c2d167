/*
 * View callbacks for publishing homework: the upload token, the uploaded-images result and
 * success.
 */
package com.bradalio.teacher.ui.homework

import com.bradalio.teacher.ui.MvpView

interface PublishHomeWorkView : MvpView {

    fun onPublishSuccess()

    fun setUploadToken(token: String?)

    fun onImagesUploaded(result: String)
}
