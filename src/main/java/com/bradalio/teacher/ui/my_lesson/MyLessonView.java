/*
 * View contract that receives the loaded MyLessonModule through showMyLessons.
 */
package com.bradalio.teacher.ui.my_lesson;

import com.bradalio.teacher.module.Iml.MyLessonModule;
import com.bradalio.teacher.ui.MvpView;

public interface MyLessonView extends MvpView {
    void showMyLessons(MyLessonModule myLessonModule);

}
