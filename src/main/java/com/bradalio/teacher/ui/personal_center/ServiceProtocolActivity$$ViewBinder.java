/*
 * Binds the WebView with id service_protocol to the activity's webView field, failing if it is
 * missing or of another type, and clears the field on unbind.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class ServiceProtocolActivity$$ViewBinder<T extends ServiceProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_protocol, "field 'webView'");
    target.webView = finder.<WebView>castView(view, R.id.service_protocol, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
