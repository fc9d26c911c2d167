/*
 * Fills PublishStateActivity's edit text, audience label, progress bar and sortable photo layout
 * from the source by id, casting each to its field type. Only the audience label gets a click
 * listener; it is debounced and calls the no-argument onClick. unbind nulls all four fields.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class PublishStateActivity$$ViewBinder<T extends PublishStateActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_publish_edit_tv, "field 'statePublishEditTv'");
        target.statePublishEditTv = finder.castView(view, R.id.state_publish_edit_tv, "field 'statePublishEditTv'");
        // A view that is missing or of the wrong type stops bind with the quoted field
        // description, before the fields after it are set.
        view = finder.findRequiredView(source, R.id.person_, "field 'person' and method 'onClick'");
        target.person = finder.castView(view, R.id.person_, "field 'person'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.publish_state_bar, "field 'publishStateBar'");
        target.publishStateBar = finder.castView(view, R.id.publish_state_bar, "field 'publishStateBar'");
        view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");
        target.mPhotosSnpl = finder.castView(view, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");

    }

    @Override
    public void unbind(T target) {
        target.statePublishEditTv = null;
        target.person = null;
        target.publishStateBar = null;
        target.mPhotosSnpl = null;
    }
}
