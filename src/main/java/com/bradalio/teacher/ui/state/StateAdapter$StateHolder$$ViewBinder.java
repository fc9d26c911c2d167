/*
 * Wires each view field of a StateAdapter.StateHolder to its view in the item layout, and clears
 * those fields again later. bind looks up every id under the source view through the ButterKnife
 * finder and casts it to the field's type. unbind sets the same ten fields back to null so the
 * holder no longer keeps those views. StateHolder's constructor triggers bind through
 * ButterKnife.bind, so the fields can be used only after construction has finished.
 */
package com.bradalio.teacher.ui.state;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

/**
 * @param <T> The view holder type being bound.
 */
public class StateAdapter$StateHolder$$ViewBinder<T extends StateAdapter.StateHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if an id is not found under source, the finder raises an error
     * that names the field in its message instead of leaving the field null. Each view is also
     * cast to the declared field type, so a layout view of a different type fails here too.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id is passed twice because findRequiredView uses it to locate the view and castView
        // uses it again to report a failed cast.
        target.mDynamicHeaderImg = finder.castView(finder.findRequiredView(source, R.id.dynamic_header_img, "field 'mDynamicHeaderImg'"), R.id.dynamic_header_img, "field 'mDynamicHeaderImg'");
        target.mDynamicHeaderTeacher = finder.castView(finder.findRequiredView(source, R.id.dynamic_header_teacher, "field 'mDynamicHeaderTeacher'"), R.id.dynamic_header_teacher, "field 'mDynamicHeaderTeacher'");
        target.mDynamicHeaderTime = finder.castView(finder.findRequiredView(source, R.id.dynamic_header_time, "field 'mDynamicHeaderTime'"), R.id.dynamic_header_time, "field 'mDynamicHeaderTime'");
        target.mDynamicContent = finder.castView(finder.findRequiredView(source, R.id.dynamic_content, "field 'mDynamicContent'"), R.id.dynamic_content, "field 'mDynamicContent'");
        target.mDynamicNinePhoto = finder.castView(finder.findRequiredView(source, R.id.dynamic_nine_photo, "field 'mDynamicNinePhoto'"), R.id.dynamic_nine_photo, "field 'mDynamicNinePhoto'");
        target.mDynamicCommentImg = finder.castView(finder.findRequiredView(source, R.id.dynamic_comment_img, "field 'mDynamicCommentImg'"), R.id.dynamic_comment_img, "field 'mDynamicCommentImg'");
        target.mDynamicCommentNum = finder.castView(finder.findRequiredView(source, R.id.dynamic_comment_num, "field 'mDynamicCommentNum'"), R.id.dynamic_comment_num, "field 'mDynamicCommentNum'");
        target.mDynamicAttitudeImg = finder.castView(finder.findRequiredView(source, R.id.dynamic_attitude_img, "field 'mDynamicAttitudeImg'"), R.id.dynamic_attitude_img, "field 'mDynamicAttitudeImg'");
        target.mDynamicAttitudeNum = finder.castView(finder.findRequiredView(source, R.id.dynamic_attitude_num, "field 'mDynamicAttitudeNum'"), R.id.dynamic_attitude_num, "field 'mDynamicAttitudeNum'");
        target.mDynamicSinglePic = finder.castView(finder.findRequiredView(source, R.id.dynamic_single_pic, "field 'mDynamicSinglePic'"), R.id.dynamic_single_pic, "field 'mDynamicSinglePic'");
    }

    /**
     * Clears exactly the fields bind filled, in the same order, and after this any use of them in
     * the holder dereferences null.
     */
    @Override
    public void unbind(T target) {
        target.mDynamicHeaderImg = null;
        target.mDynamicHeaderTeacher = null;
        target.mDynamicHeaderTime = null;
        target.mDynamicContent = null;
        target.mDynamicNinePhoto = null;
        target.mDynamicCommentImg = null;
        target.mDynamicCommentNum = null;
        target.mDynamicAttitudeImg = null;
        target.mDynamicAttitudeNum = null;
        target.mDynamicSinglePic = null;
    }
}
