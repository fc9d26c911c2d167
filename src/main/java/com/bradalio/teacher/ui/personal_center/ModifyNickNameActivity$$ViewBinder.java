/*
 * Wires the single nickname EditText of ModifyNickNameActivity. bind finds modify_nick_name,
 * failing if it is absent, and casts it into the field. unbind sets the field back to null.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class ModifyNickNameActivity$$ViewBinder<T extends ModifyNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_nick_name, "field 'modifyNickName'");
    target.modifyNickName = finder.castView(view, R.id.modify_nick_name, "field 'modifyNickName'");
  }

  @Override public void unbind(T target) {
    target.modifyNickName = null;
  }
}
