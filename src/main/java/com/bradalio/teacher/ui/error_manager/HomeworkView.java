package com.bradalio.teacher.ui.error_manager;

import com.bradalio.teacher.module.Iml.SubjectListModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Callbacks for the homework screen: subject list, upload token, uploaded images and the saved topic.
 */
public interface HomeworkView extends MvpView {

    void showUploadToken(String token);

    void showSubjectList(SubjectListModule module);

    void onImagesUploaded(String imageNames);

    void onPublishSuccess();
}
