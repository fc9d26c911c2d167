/*
 * Shows a class's students in a RecyclerView for sign-in and keeps the attendance option chosen in
 * each row. setStudents stores the list, sorts it by status and resets the per-row choices;
 * onBindViewHolder then picks which options and status labels each row shows from mode, signType,
 * signStarted, signEnabled and the student's status. Each radio choice is written to studentStates
 * and reported through SignStateListener. In mode 2, delete taps on temporary students go to
 * TemporaryDeleteListener. Both listeners are read only at bind time, so they must be set before
 * rows bind or be followed by a rebind.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.SignClassStudentListModule;

import java.util.Collections;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {

    private Context context;
    /**
     * Held by reference: setStudents sorts the caller's list in place, and removeStudent removes
     * from that same list.
     */
    private List<SignClassStudentListModule.StudentBeanX> students;
    private SignStateListener signListener;
    // checked option per row: 1 arrive, 2 leave, 3 go home
    private int[] studentStates;
    /**
     * signStarted, signEnabled and signType are read only in mode 1. signType 1 shows all three
     * options; any other value keeps the leave option hidden until signing starts.
     */
    private boolean signStarted;
    private boolean signEnabled;
    private int signType;
    // 1: attendance, 2: editing the list (temporary students can be deleted)
    private int mode = 1;
    private TemporaryDeleteListener deleteListener;

    /**
     * The state passed is the same code stored in studentStates (1, 2 or 3). The anchor is the
     * row's RadioGroup.
     */
    public interface SignStateListener {
        void onSignStateChanged(View anchor, int state, int studentid, String name);
    }

    /**
     * position is the adapter position when the row was bound, not when it was tapped.
     */
    public interface TemporaryDeleteListener {
        void onTemporaryDeleteClick(View anchor, int studentid, int position);
    }

    public SignAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the item view to the parent
     * itself.
     */
    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_sign, parent, false);
        return new SignViewHolder(itemView);
    }

    /**
     * A null list makes getItemCount return 0, so the view empties. studentStates is kept until
     * the next setStudents call.
     */
    public void clearStudents() {
        this.students = null;
        notifyDataSetChanged();
    }

    /**
     * Only the upper end is checked: a position past the last index is ignored, but a negative one
     * reaches List.remove. The range refresh after the removal rebinds the later rows, so their
     * click lambdas get their new positions. For example, removing index 2 of 5 leaves 4 rows and
     * rebinds from index 2.
     */
    public void removeStudent(int position) {
        if (position <= students.size() - 1) {
            students.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, students.size());
        }
    }

    /**
     * Every row's layout depends on mode, so the whole list is rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * studentbean must be non-null, since it is sorted and sized right away. The sort is ascending
     * by status and uses subtraction, which is safe for small codes; for example, statuses 3, 0, 1
     * become 0, 1, 3. The new studentStates starts as all zeros, so every row falls back to the
     * arrive option.
     */
    public void setStudents(List<SignClassStudentListModule.StudentBeanX> studentbean, boolean signStarted, boolean signEnabled, int signType) {
        this.students = studentbean;
        this.signStarted = signStarted;
        this.signEnabled = signEnabled;
        this.signType = signType;
        // ordered by attendance status
        Collections.sort(students, (first, second) -> first.getStatus() - second.getStatus());
        this.studentStates = new int[studentbean.size()];
        notifyDataSetChanged();

    }

    /**
     * Step order matters here. The old listener is removed, the stored option is checked, and the
     * new listener is attached last, so only the user's taps are reported through signListener.
     */
    @Override
    public void onBindViewHolder(SignViewHolder holder, int position) {

        // Name and grade are set in every mode before the branches below.
        holder.signStudentName.setText(students.get(position).getStudent().getName());
        holder.gradeStr.setText(students.get(position).getStudent().getGradeStr());
        // Sex code 1 passes icon_head_woman to the image loader; any other value passes
        // icon_head_man.
        if (students.get(position).getStudent().getSex() == 1) {
            ImageLoaderProxy.loadCircleImage(context, holder.signStudentHeader, students.get(position).getStudent().getAvatar(), R.drawable.icon_head_woman);
        } else {
            ImageLoaderProxy.loadCircleImage(context, holder.signStudentHeader, students.get(position).getStudent().getAvatar(), R.drawable.icon_head_man);
        }
        // Makes arrive the default choice for a row that has never been chosen.
        if (studentStates[position] == 0)
            studentStates[position] = 1;
        // A recycled holder still carries the listener captured for its old position. Without
        // clearing it, the check() below would write into that other row's studentStates entry and
        // report it.
        holder.rgSign.setOnCheckedChangeListener(null);
        // In attendance mode the delete control is always hidden, whatever was shown in mode 2.
        if (mode == 1) {
            holder.isTemporaryDelete.setVisibility(View.GONE);
            if (signType == 1) {
                // Before signing starts, the three options show only when signEnabled is true. All
                // three status labels are emptied.
                if (!signStarted) {
                    if (!signEnabled) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                    } else {
                        holder.signStudentArrive.setVisibility(View.VISIBLE);
                        holder.signStudentLeave.setVisibility(View.VISIBLE);
                        holder.signStudentGoHome.setVisibility(View.VISIBLE);
                    }
                    holder.attendanceSign.setText(null);
                    holder.attendanceAbsent.setText(null);
                    holder.itemSignGoHome.setText(null);
                } else {
                    // The temporary tag is set only here, in signType 1 after signing starts; the
                    // other branches leave it as the holder last had it.
                    if (students.get(position).getIsAdd() == 1) {
                        holder.isTemporary.setVisibility(View.VISIBLE);
                    } else {
                        holder.isTemporary.setVisibility(View.GONE);
                    }
                    // Status 0 means not yet signed: the options are offered and the labels
                    // emptied. Statuses 1, 2 and 3 hide the options and show one label ("已到", "缺勤"
                    // or "请假"). Status 4 hides everything. Any other status leaves the holder as
                    // it was last bound.
                    if (students.get(position).getStatus() == 0) {
                        holder.signStudentArrive.setVisibility(View.VISIBLE);
                        holder.signStudentLeave.setVisibility(View.VISIBLE);
                        holder.signStudentGoHome.setVisibility(View.VISIBLE);
                        holder.attendanceSign.setText(null);
                        holder.attendanceAbsent.setText(null);
                        holder.itemSignGoHome.setText(null);
                    } else if (students.get(position).getStatus() == 1) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.attendanceAbsent.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                        holder.attendanceSign.setVisibility(View.VISIBLE);
                        holder.attendanceAbsent.setText(null);
                        holder.itemSignGoHome.setText(null);
                        holder.attendanceSign.setText("已到");
                    } else if (students.get(position).getStatus() == 2) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.attendanceSign.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                        holder.attendanceAbsent.setVisibility(View.VISIBLE);
                        holder.itemSignGoHome.setText(null);
                        holder.attendanceSign.setText(null);
                        holder.attendanceAbsent.setText("缺勤");
                    } else if (students.get(position).getStatus() == 4) {

                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.attendanceAbsent.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                        holder.attendanceSign.setVisibility(View.GONE);
                        holder.itemSignGoHome.setVisibility(View.GONE);

                    } else if (students.get(position).getStatus() == 3) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.attendanceSign.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                        holder.itemSignGoHome.setVisibility(View.VISIBLE);
                        holder.attendanceSign.setText(null);
                        holder.attendanceAbsent.setText(null);
                        holder.itemSignGoHome.setText("请假");

                    }

                }
            } else {
                // signType other than 1: before signing starts, the leave option stays hidden
                // whether or not signing is enabled.
                if (!signStarted) {
                    if (!signEnabled) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                    } else {
                        holder.signStudentArrive.setVisibility(View.VISIBLE);
                        holder.signStudentGoHome.setVisibility(View.VISIBLE);
                    }
                    holder.signStudentLeave.setVisibility(View.GONE);
                    holder.attendanceSign.setText(null);
                    holder.attendanceAbsent.setText(null);
                    holder.itemSignGoHome.setText(null);

                } else {
                    // After signing starts, this branch matches the signType 1 branch status by
                    // status, with the leave option shown again for status 0. The temporary tag is
                    // not updated here.
                    if (students.get(position).getStatus() == 0) {
                        holder.signStudentArrive.setVisibility(View.VISIBLE);
                        holder.signStudentLeave.setVisibility(View.VISIBLE);
                        holder.signStudentGoHome.setVisibility(View.VISIBLE);
                        holder.attendanceSign.setText(null);
                        holder.attendanceAbsent.setText(null);
                        holder.itemSignGoHome.setText(null);

                    } else if (students.get(position).getStatus() == 1) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.attendanceAbsent.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                        holder.attendanceSign.setVisibility(View.VISIBLE);
                        holder.attendanceAbsent.setText(null);
                        holder.itemSignGoHome.setText(null);
                        holder.attendanceSign.setText("已到");

                    } else if (students.get(position).getStatus() == 2) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.attendanceSign.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                        holder.attendanceAbsent.setVisibility(View.VISIBLE);
                        holder.itemSignGoHome.setText(null);
                        holder.attendanceSign.setText(null);
                        holder.attendanceAbsent.setText("缺勤");

                    } else if (students.get(position).getStatus() == 4) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.attendanceAbsent.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                        holder.attendanceSign.setVisibility(View.GONE);
                        holder.itemSignGoHome.setVisibility(View.GONE);

                    } else if (students.get(position).getStatus() == 3) {
                        holder.signStudentArrive.setVisibility(View.GONE);
                        holder.signStudentLeave.setVisibility(View.GONE);
                        holder.attendanceSign.setVisibility(View.GONE);
                        holder.signStudentGoHome.setVisibility(View.GONE);
                        holder.itemSignGoHome.setVisibility(View.VISIBLE);
                        holder.attendanceSign.setText(null);
                        holder.attendanceAbsent.setText(null);
                        holder.itemSignGoHome.setText("请假");

                    }

                }
            }
        } else if (mode == 2) {
            for (int i = 0; i < students.size(); i++) {
                studentStates[i] = 1;
                Log.i("TAG", "mark=2");
            }
            // Only added students (isAdd 1) get a visible delete control. The click handler is
            // attached only if deleteListener is already set, and it captures this bind's
            // position.
            if (students.get(position).getIsAdd() == 1) {
                holder.isTemporaryDelete.setVisibility(View.VISIBLE);
                if (deleteListener != null) {
                    holder.isTemporaryDelete.setOnClickListener(view -> onDeleteClick(position, view));
                }
            } else {
                holder.isTemporaryDelete.setVisibility(View.GONE);
            }
            // Attendance options are hidden while the list is being edited.
            holder.signStudentArrive.setVisibility(View.GONE);
            holder.signStudentLeave.setVisibility(View.GONE);
            holder.signStudentGoHome.setVisibility(View.GONE);

            holder.attendanceSign.setText(null);
            holder.attendanceAbsent.setText(null);
            holder.itemSignGoHome.setText(null);

        }
        // Maps the stored code to its radio button: 1 is arrive, 2 is leave, 3 is go home, and any
        // other value falls back to arrive. The listener is detached at this point, so this check
        // reports nothing.
        if (studentStates[position] == 1) {
            holder.rgSign.check(R.id.sign_student_arrive);
        } else if (studentStates[position] == 3) {
            holder.rgSign.check(R.id.sign_student_go_home);

        } else if (studentStates[position] == 2) {
            holder.rgSign.check(R.id.sign_student_leave);
        } else {
            holder.rgSign.check(R.id.sign_student_arrive);
        }
        // With no signListener set at bind time, taps on this row are neither stored nor reported
        // until the row is rebound.
        if (signListener != null) {
            holder.rgSign.setOnCheckedChangeListener((group, checkedId) -> onSignChecked(position, group, checkedId));

        }
    }

    /**
     * Records the tapped option's code in studentStates and then reports that code with the
     * student's id and name. Checked ids other than the three options change nothing. It is
     * reached only through the listener attached when signListener was set, so signListener is
     * non-null here.
     */
    void onSignChecked(int position, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.sign_student_arrive:
                studentStates[position] = 1;
                signListener.onSignStateChanged(group, 1, students.get(position).getStudent().getId(), students.get(position).getStudent().getName());
                break;
            case R.id.sign_student_go_home:
                studentStates[position] = 3;
                signListener.onSignStateChanged(group, 3, students.get(position).getStudent().getId(), students.get(position).getStudent().getName());
                break;
            case R.id.sign_student_leave:
                studentStates[position] = 2;
                signListener.onSignStateChanged(group, 2, students.get(position).getStudent().getId(), students.get(position).getStudent().getName());
                break;
            default:
                break;
        }
    }

    /**
     * Looks the student up by the bind-time position and passes that position on, so both refer to
     * the list as it was at the last bind.
     */
    void onDeleteClick(int position, View view) {
        deleteListener.onTemporaryDeleteClick(view, students.get(position).getStudent().getId(), position);
    }


    @Override
    public int getItemCount() {
        // Returns 0 before setStudents or after clearStudents, so no row binds while students is
        // null.
        return students == null ? 0 : students.size();
    }


    /**
     * The fields are package-private so the generated binder in this package can assign them;
     * ButterKnife.bind in the constructor fills them all.
     */
    class SignViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sign_student_header)
        ImageView signStudentHeader;
        @Bind(R.id.sign_student_name)
        TextView signStudentName;
        @Bind(R.id.sign_student_arrive)
        RadioButton signStudentArrive;
        @Bind(R.id.sign_student_leave)
        RadioButton signStudentLeave;
        @Bind(R.id.sign_student_go_home)
        RadioButton signStudentGoHome;
        @Bind(R.id.attendance_ll)
        LinearLayout attendanceLl;
        @Bind(R.id.item_sign_sign)
        TextView attendanceSign;
        @Bind(R.id.item_sign_absent)
        TextView attendanceAbsent;
        @Bind(R.id.item_sign_go_home)
        TextView itemSignGoHome;
        @Bind(R.id.rg_sign)
        RadioGroup rgSign;
        @Bind(R.id.grade_str)
        TextView gradeStr;
        @Bind(R.id.is_temporary)
        TextView isTemporary;
        @Bind(R.id.is_temporary_delete)
        TextView isTemporaryDelete;

        public SignViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Takes effect for rows bound after this call; rows already bound keep what they had.
     */
    public void setSignListener(SignStateListener signListener) {
        this.signListener = signListener;
    }

    /**
     * Like setSignListener, it affects only rows bound later, and only in mode 2 for added
     * students.
     */
    public void setDeleteListener(TemporaryDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
