/*
 * Fills the view fields of SignAdapter.SignViewHolder from an inflated item_sign row and clears
 * them again. ButterKnife finds this class by its name and uses it when SignViewHolder's
 * constructor calls ButterKnife.bind. bind runs one lookup and cast for each of the thirteen
 * annotated fields. unbind sets those same thirteen fields back to null. The resource ids do not
 * always match the field names: item_sign_sign fills attendanceSign and item_sign_absent fills
 * attendanceAbsent. The quoted string in each call names the field, which ButterKnife uses when it
 * reports an error.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class SignAdapter$SignViewHolder$$ViewBinder<T extends SignAdapter.SignViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for each lookup. Each findRequiredView is followed by a
        // castView to the field's declared type, so a layout that lacks an id, or has an id of a
        // different widget type, fails here.
        View view;
        // Because the view is required, an item_sign layout without sign_student_header makes
        // ButterKnife fail instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.sign_student_header, "field 'signStudentHeader'");
        target.signStudentHeader = finder.castView(view, R.id.sign_student_header, "field 'signStudentHeader'");
        view = finder.findRequiredView(source, R.id.sign_student_name, "field 'signStudentName'");
        target.signStudentName = finder.castView(view, R.id.sign_student_name, "field 'signStudentName'");
        view = finder.findRequiredView(source, R.id.sign_student_arrive, "field 'signStudentArrive'");
        target.signStudentArrive = finder.castView(view, R.id.sign_student_arrive, "field 'signStudentArrive'");
        view = finder.findRequiredView(source, R.id.sign_student_leave, "field 'signStudentLeave'");
        target.signStudentLeave = finder.castView(view, R.id.sign_student_leave, "field 'signStudentLeave'");
        view = finder.findRequiredView(source, R.id.sign_student_go_home, "field 'signStudentGoHome'");
        target.signStudentGoHome = finder.castView(view, R.id.sign_student_go_home, "field 'signStudentGoHome'");
        view = finder.findRequiredView(source, R.id.attendance_ll, "field 'attendanceLl'");
        target.attendanceLl = finder.castView(view, R.id.attendance_ll, "field 'attendanceLl'");
        view = finder.findRequiredView(source, R.id.item_sign_sign, "field 'attendanceSign'");
        target.attendanceSign = finder.castView(view, R.id.item_sign_sign, "field 'attendanceSign'");
        view = finder.findRequiredView(source, R.id.item_sign_absent, "field 'attendanceAbsent'");
        target.attendanceAbsent = finder.castView(view, R.id.item_sign_absent, "field 'attendanceAbsent'");
        view = finder.findRequiredView(source, R.id.item_sign_go_home, "field 'itemSignGoHome'");
        target.itemSignGoHome = finder.castView(view, R.id.item_sign_go_home, "field 'itemSignGoHome'");
        view = finder.findRequiredView(source, R.id.rg_sign, "field 'rgSign'");
        target.rgSign = finder.castView(view, R.id.rg_sign, "field 'rgSign'");
        view = finder.findRequiredView(source, R.id.grade_str, "field 'gradeStr'");
        target.gradeStr = finder.castView(view, R.id.grade_str, "field 'gradeStr'");
        view = finder.findRequiredView(source, R.id.is_temporary, "field 'isTemporary'");
        target.isTemporary = finder.castView(view, R.id.is_temporary, "field 'isTemporary'");
        view = finder.findRequiredView(source, R.id.is_temporary_delete, "field 'isTemporaryDelete'");
        target.isTemporaryDelete = finder.castView(view, R.id.is_temporary_delete, "field 'isTemporaryDelete'");
    }

    /**
     * Clears exactly the fields that bind set, so a holder kept after unbind no longer holds its
     * row views.
     */
    @Override
    public void unbind(T target) {
        target.signStudentHeader = null;
        target.signStudentName = null;
        target.signStudentArrive = null;
        target.signStudentLeave = null;
        target.signStudentGoHome = null;
        target.attendanceLl = null;
        target.attendanceSign = null;
        target.attendanceAbsent = null;
        target.itemSignGoHome = null;
        target.rgSign = null;
        target.gradeStr = null;
        target.isTemporary = null;
        target.isTemporaryDelete = null;
    }
}
