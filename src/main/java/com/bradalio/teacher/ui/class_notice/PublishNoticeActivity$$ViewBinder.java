/*
 * Binds the four views PublishNoticeActivity marks with @Bind: the class picker row, the title and
 * content fields, and the selected-class label. It looks up each id in the source and casts it to
 * the field's type. A missing view fails with the field name in the message, and unbind sets all
 * four fields back to null.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class PublishNoticeActivity$$ViewBinder<T extends PublishNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_notice, "field 'classNotice'");
    target.classNotice = finder.castView(view, R.id.class_notice, "field 'classNotice'");
    view = finder.findRequiredView(source, R.id.notice_title, "field 'noticeTitle'");
    target.noticeTitle = finder.castView(view, R.id.notice_title, "field 'noticeTitle'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'noticeContent'");
    target.noticeContent = finder.castView(view, R.id.notice_content, "field 'noticeContent'");
    view = finder.findRequiredView(source, R.id.class_selector, "field 'classSelector'");
    target.classSelector = finder.castView(view, R.id.class_selector, "field 'classSelector'");
  }

  @Override public void unbind(T target) {
    target.classNotice = null;
    target.noticeTitle = null;
    target.noticeContent = null;
    target.classSelector = null;
  }
}
