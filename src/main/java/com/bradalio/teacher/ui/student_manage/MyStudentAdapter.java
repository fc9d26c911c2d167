/*
 * Displays a student list in one of six modes, fixed by the type given to the constructor:
 * feedback status, parent calling, temperature, error entry, homework and bonus points. Callers
 * load data with the set or add method for that mode's list. getItemCount and bindHolder read only
 * that list, and clearFeedStudents empties all three lists. Every row uses one layout:
 * MyStudentHolder hides the other modes' sections when it is built, and bindHolder fills the shown
 * section and attaches click handlers. Taps go through small per-action methods that look up the
 * student at the captured position and report to OnItemActionListener.
 */
package com.bradalio.teacher.ui.student_manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyStudentDetailModule;
import com.bradalio.teacher.module.Iml.MyStudentFeedModule;
import com.bradalio.teacher.module.Iml.MyStudentHealthModule;

import java.util.List;

/**
 * This is a raw RecyclerView.Adapter, so onBindViewHolder must cast. The cast holds because
 * onCreateViewHolder only ever creates MyStudentHolder.
 */
public class MyStudentAdapter extends RecyclerView.Adapter{

    private Context context;
    private View currentView;

    /**
     * Mode codes passed as type, with values 1000 to 1005. bindHolder, getItemCount and the holder
     * constructor all test against them, so a type outside this set yields zero rows and hides
     * every mode section.
     */
    public static final int  feedType = 1000,
                            callType = 1001,
                            healthType = 1002,
                            errorType = 1003,
                            homeworkType = 1004,
                            integralType = 1005;


    /**
     * Set only in the constructor and never changed. Holders read it once, when built, to hide the
     * other modes' sections, so it must not change while holders exist.
     */
    private int type;

    /**
     * Each mode reads one list. Feed uses feedStudents and health uses healthStudents. The call,
     * error, homework and integral modes all share detailStudents.
     */
    private List<MyStudentFeedModule.StudentBean> feedStudents;
    private List<MyStudentDetailModule.StudentBean> detailStudents;
    private List<MyStudentHealthModule.StudentBean> healthStudents;

    /**
     * May stay null. Most row and button handlers are attached only if it is non-null at bind
     * time, so setting it after rows are bound gives those rows no handlers until they are bound
     * again.
     */
    private MyStudentAdapter.OnItemActionListener listener;

    /**
     * context is used to inflate rows and to load avatars. type selects the mode for the adapter's
     * whole life.
     */
    public MyStudentAdapter(Context context,int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * viewType is ignored. Every row uses item_student_list and the same holder, whose constructor
     * hides the sections the current type does not use.
     */
    public MyStudentHolder createHolder(ViewGroup parent, int viewType) {

        currentView = LayoutInflater.from(context).inflate(R.layout.item_student_list, parent, false);

        return new MyStudentHolder(currentView);
    }

    /**
     * Sets null rather than an empty list; getItemCount reports 0 rows for null. Clears the lists
     * of every mode, so no mode keeps the previous class's rows.
     */
    public void clearFeedStudents(){
        feedStudents = null;
        detailStudents = null;
        healthStudents = null;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list object itself, so later addFeedStudents calls append into that same
     * list.
     */
    public void setFeedStudents(List<MyStudentFeedModule.StudentBean> feedStudents) {
        this.feedStudents = feedStudents;
        notifyDataSetChanged();
    }
    /**
     * Appends each element to the list stored by setFeedStudents. setFeedStudents must first have
     * supplied a non-null, modifiable list; with feedStudents null this throws
     * NullPointerException. notifyDataSetChanged runs once per appended element, so an empty
     * argument adds nothing and sends no notice.
     */
    public void addFeedStudents(List<MyStudentFeedModule.StudentBean> feedStudents) {
         for(MyStudentFeedModule.StudentBean  s:feedStudents){
             this.feedStudents.add(s);
             notifyDataSetChanged();
         }

    }

    /**
     * Same contract as setFeedStudents, for the health mode's list.
     */
    public void setHealthStudents(List<MyStudentHealthModule.StudentBean> healthStudents) {
        this.healthStudents = healthStudents;
        notifyDataSetChanged();
    }
    /**
     * Same precondition as addFeedStudents: setHealthStudents must already have supplied a
     * non-null, modifiable list.
     */
    public void addHealthStudents(List<MyStudentHealthModule.StudentBean> healthStudents) {
        for(MyStudentHealthModule.StudentBean s:healthStudents){
            this.healthStudents.add(s);
            notifyDataSetChanged();
        }
    }


    /**
     * Sets the one list shared by the call, error, homework and integral modes, so all four show
     * the same students.
     */
    public void setDetailStudents(List<MyStudentDetailModule.StudentBean> detailStudents) {
        this.detailStudents = detailStudents;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list from setDetailStudents, which must be non-null and modifiable. One
     * change notice is sent per element.
     */
    public void addDetailStudents(List<MyStudentDetailModule.StudentBean> detailStudents) {
        for(MyStudentDetailModule.StudentBean s:detailStudents){
            this.detailStudents.add(s);
            notifyDataSetChanged();
        }
    }

    /**
     * Fills one row according to type. Every mode loads a circular avatar whose placeholder
     * depends on sex: 1 picks the woman icon, any other value the man icon. It then sets the name
     * and grade text. Each mode also shows its own controls and attaches click handlers that
     * capture this position. position must be below the active list's size, which getItemCount
     * ensures for the positions RecyclerView requests.
     */
    public void bindHolder(MyStudentHolder holder, int position){

        switch (type){
            case feedType: {
                int finished = feedStudents.get(position).getFinished();//是否已经点评
                if (feedStudents.size() != 0) {
                    if (feedStudents.get(position).getSex() == 1) {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, feedStudents.get(position).getAvatar(),R.drawable.icon_head_woman);
                    } else {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, feedStudents.get(position).getAvatar(),R.drawable.icon_head_man);
                    }
                    holder.studentName.setText(feedStudents.get(position).getName());
                    holder.studentClassroom.setText(feedStudents.get(position).getGradeStr());
                    // Both views are set in each branch because a recycled row may still show the
                    // other state. Only the not-reviewed button gets a handler, and
                    // onFeedbackButtonClick checks the listener itself.
                    if (finished == 1) {//已点评
                        holder.studentFeedbackYes.setVisibility(View.VISIBLE);
                        holder.studentFeedbackNo.setVisibility(View.GONE);
                    } else if(finished == 0){//未点评
                        holder.studentFeedbackNo.setVisibility(View.VISIBLE);
                        holder.studentFeedbackYes.setVisibility(View.GONE);
                        holder.studentFeedbackNo.setOnClickListener(view -> onFeedbackButtonClick(position, finished, view));
                    }
                }
                if (listener != null) {
                    holder.itemView.setOnClickListener(view -> onFeedbackItemClick(position, view));
                }
                break;
            }
            case callType:
                if(detailStudents.size() > 0) {
                    if (detailStudents.get(position).getSex() == 1) {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, detailStudents.get(position).getAvatar(), R.drawable.icon_head_woman);
                    } else {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, detailStudents.get(position).getAvatar(), R.drawable.icon_head_man);
                    }
                    holder.studentName.setText(detailStudents.get(position).getName());
                    holder.studentClassroom.setText(detailStudents.get(position).getGradeStr());
                    holder.studentCallParentBtn.setVisibility(View.VISIBLE);
                    holder.studentCallParentLl.setVisibility(View.VISIBLE);
                }

                // Both the row and the call-parent button need a listener. The button reports the
                // student's parents list through onParentsView.
                if (listener != null) {
                    holder.itemView.setOnClickListener(view -> onCallItemClick(position, view));
                    holder.studentCallParentBtn.setOnClickListener(view -> onCallParentClick(position, view));

                }
                break;
            case healthType:
                if (healthStudents.size() != 0) {
                    if (healthStudents.get(position).getSex() == 1) {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, healthStudents.get(position).getAvatar(),R.drawable.icon_head_woman);
                    } else {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, healthStudents.get(position).getAvatar(),R.drawable.icon_head_man);
                    }
                    holder.studentName.setText(healthStudents.get(position).getName());
                    holder.studentClassroom.setText(healthStudents.get(position).getGradeStr());

                    // A null temperature or "0" shows nothing; a value of "36.5" is shown as
                    // "36.5℃".
                    if (healthStudents.get(position).getTemperature() != null &&  !healthStudents.get(position).getTemperature().equals("0")) {
                        holder.rvMyStudentTemperatureToday.setText(healthStudents.get(position).getTemperature() + "℃");
                    } else {
                        // Clearing the text matters because a recycled row could still show the
                        // previous student's temperature.
                        holder.rvMyStudentTemperatureToday.setText(null);
                    }

                    // Here the listener check sits inside the size test, so an empty list attaches
                    // no handler; getItemCount is 0 in that case anyway.
                    if (listener != null) {

                        holder.itemView.setOnClickListener(view -> onHealthItemClick(position, view));
                    }
                }
                break;
            case errorType:
                if(detailStudents.size() > 0) {
                    if (detailStudents.get(position).getSex() == 1) {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, detailStudents.get(position).getAvatar(), R.drawable.icon_head_woman);
                    } else {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, detailStudents.get(position).getAvatar(), R.drawable.icon_head_man);
                    }
                    holder.studentName.setText(detailStudents.get(position).getName());
                    holder.studentClassroom.setText(detailStudents.get(position).getGradeStr());
                    holder.studentAddErrorNo.setVisibility(View.VISIBLE);
                    // Attached even without a listener because onAddErrorClick checks for null. It
                    // reports through onAddError.
                    holder.studentAddErrorNo.setOnClickListener(view -> onAddErrorClick(position, view));
                    if (listener != null) {
                        holder.itemView.setOnClickListener(view -> onErrorItemClick(position, view));
                    }
                }
                break;
            case homeworkType:
                if(detailStudents.size() > 0) {
                    if (detailStudents.get(position).getSex() == 1) {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, detailStudents.get(position).getAvatar(), R.drawable.icon_head_woman);
                    } else {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, detailStudents.get(position).getAvatar(), R.drawable.icon_head_man);
                    }
                    holder.studentName.setText(detailStudents.get(position).getName());
                    holder.studentClassroom.setText(detailStudents.get(position).getGradeStr());
                }
                // The row handler and the homework-button handler are guarded by two separate
                // checks on the same listener; both are set only when a listener exists.
                if (listener != null) {
                    holder.itemView.setOnClickListener(view -> onHomeworkItemClick(position, view));
                }
                if (listener != null) {
                    // The homework button reports only the student id, through onAddHomework.
                    holder.studentAddHomeWorkBtn.setOnClickListener(view -> onAddHomeworkClick(position, view));
                }
                break;
            case integralType:
                if(detailStudents.size() > 0){
                    if (detailStudents.get(position).getSex() == 1) {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, detailStudents.get(position).getAvatar(), R.drawable.icon_head_woman);
                    } else {
                        ImageLoaderProxy.loadCircleImage(context, holder.studentHeadIv, detailStudents.get(position).getAvatar(), R.drawable.icon_head_man);
                    }
                    holder.studentName.setText(detailStudents.get(position).getName());
                    holder.studentClassroom.setText(detailStudents.get(position).getGradeStr());
                    // Converting to String first avoids the int overload of setText, which would
                    // treat the number as a resource id. For example, 12 is shown as "12".
                    holder.tvIntegral.setText(String.valueOf(detailStudents.get(position).getBonusPoints()));
                    if (listener != null) {
                        holder.itemView.setOnClickListener(view -> onIntegralItemClick(position, view));
                    }
                }
                break;

        }


    }

    /**
     * Passes the id, name, grade text and avatar, plus the finished value captured at bind time.
     * As bound, finished is always 0 here, because only not-reviewed rows get this handler.
     */
    void onFeedbackButtonClick(int position,int finished,View view){
        if (listener != null) {
            listener.onFeedbackAction(view,position,finished, feedStudents.get(position).getId(), feedStudents.get(position).getName(), feedStudents.get(position).getGradeStr(), feedStudents.get(position).getAvatar());
        }
    }

    /**
     * Reached only from a handler attached while the listener was non-null, so it does no check of
     * its own. It re-reads finished from the list at click time and passes 0 as bonus.
     */
    void onFeedbackItemClick(int position, View view){
        listener.onStudentAction(view,position, feedStudents.get(position).getId(), feedStudents.get(position).getFinished(), feedStudents.get(position).getName(),feedStudents.get(position).getSex(),0);
    };

    void onCallItemClick(int position,View view){
        listener.onStudentAction(view,position, detailStudents.get(position).getId(), -1, detailStudents.get(position).getName(), detailStudents.get(position).getSex(),detailStudents.get(position).getBonusPoints());
    };
    //电话
    void onCallParentClick(int position,View view){
        listener.onParentsView(view,position,detailStudents.get(position).getId(), detailStudents.get(position).getName(), detailStudents.get(position).getParents());
    }
    //体温
    void onHealthItemClick(int position,View view){
        listener.onStudentAction(view,position,  healthStudents.get(position).getId(), 0, healthStudents.get(position).getName(), healthStudents.get(position).getSex(), 0);
    }
    //新增错题
    void onAddErrorClick(int position,View view){
        // Checks the listener itself because its button is attached even when no listener was set
        // at bind time.
        if (listener != null) {
            listener.onAddError(view,position, detailStudents.get(position).getId(), detailStudents.get(position).getName());
        }
    }

    void onErrorItemClick(int position,View view){
        listener.onStudentAction(view,position,detailStudents.get(position).getId(), 0, detailStudents.get(position).getName(), detailStudents.get(position).getSex(), detailStudents.get(position).getBonusPoints());
    }

    void onHomeworkItemClick(int position,View view){
        listener.onStudentAction(view,position,detailStudents.get(position).getId(), -1, detailStudents.get(position).getName(), detailStudents.get(position).getSex(), detailStudents.get(position).getBonusPoints());
    }

    void onAddHomeworkClick(int position,View view){
        listener.onAddHomework(view,position, detailStudents.get(position).getId());
    }

    void onIntegralItemClick(int position,View view){
        listener.onStudentAction(view,position, detailStudents.get(position).getId(), 1, detailStudents.get(position).getName(), detailStudents.get(position).getSex(), detailStudents.get(position).getBonusPoints());
    }

    /**
     * An inner, non-static class, so the constructor can read the adapter's type.
     */
    class MyStudentHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.student_head_iv)
        ImageView studentHeadIv;
        @Bind(R.id.student_name)
        TextView studentName;
        @Bind(R.id.student_classroom)
        TextView studentClassroom;
        @Bind(R.id.student_feedback_no)
        Button studentFeedbackNo;
        @Bind(R.id.student_feedback_yes)
        TextView studentFeedbackYes;
        @Bind(R.id.student_feedback_fl)
        FrameLayout studentFeedback;
        @Bind(R.id.rv_my_student_temperature_today)
        TextView rvMyStudentTemperatureToday;
        @Bind(R.id.student_add_error_no)
        Button studentAddErrorNo;
        @Bind(R.id.student_add_error_yes)
        TextView studentAddErrorYes;
        @Bind(R.id.student_add_error)
        FrameLayout studentAddError;
        @Bind(R.id.student_call_parent_btn)
        Button studentCallParentBtn;
        @Bind(R.id.student_call_parent_ll)
        FrameLayout studentCallParentLl;
        @Bind(R.id.student_add_home_work_btn)
        Button studentAddHomeWorkBtn;
        @Bind(R.id.student_add_home_work)
        FrameLayout studentAddHomeWork;
        @Bind(R.id.tv_integral)
        TextView tvIntegral;
        @Bind(R.id.student_integral_fl)
        FrameLayout studentIntegralFl;

        /**
         * The sixteen fields are bound first because the visibility calls below use them. Each of
         * the six mode sections is hidden unless it belongs to the adapter's type; for example,
         * with healthType only the temperature text keeps its layout visibility. This is done once
         * per holder rather than per bind, which works only because type never changes.
         */
        public MyStudentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            if (type != MyStudentAdapter.feedType) {
                studentFeedback.setVisibility(View.GONE);
            }
            if (type != MyStudentAdapter.healthType) {
                rvMyStudentTemperatureToday.setVisibility(View.GONE);

            }
            if (type != MyStudentAdapter.errorType) {
                studentAddError.setVisibility(View.GONE);
            }
            if (type != MyStudentAdapter.callType) {
                studentCallParentLl.setVisibility(View.GONE);
            }
            if (type != MyStudentAdapter.homeworkType) {
                studentAddHomeWork.setVisibility(View.GONE);
            }
            if (type != MyStudentAdapter.integralType) {
                studentIntegralFl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the listener. Handlers already attached call adapter methods that read this field
     * at click time, so a new non-null listener reaches rows that are already bound.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }
    /**
     * Counts rows from the list the current mode reads. A null list or an unknown type gives 0,
     * which is how clearFeedStudents empties the view.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        switch (type){
            case feedType:
                 count = feedStudents != null ?  feedStudents.size() : 0;
                break;
            case callType:
                 count = detailStudents != null ?  detailStudents.size() : 0;
                break;
            case healthType:
                 count = healthStudents!= null ?  healthStudents.size() : 0;
                break;
            case errorType:
                 count = detailStudents != null ?  detailStudents.size () : 0;
                break;
            case homeworkType:
                 count = detailStudents != null ?  detailStudents.size () : 0;
                break;
            case integralType:
                count = detailStudents !=null ?detailStudents.size() : 0;
                break;
        }
        return count;
    }

    /**
     * The cast holds because onCreateViewHolder only creates MyStudentHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyStudentHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Callbacks per row action.
     */
    public interface OnItemActionListener {
        void onAddHomework(View view, int position, int studentId);
        void onFeedbackAction(View view, int position,int finished, int studentId, String studentName, String classroomName, String avatar);
        /**
         * Shared by every mode's row tap. finished carries a value that depends on the mode: the
         * real flag for feed, -1 for call and homework, 0 for health and error, and 1 for
         * integral. bonus is 0 for feed and health and the student's bonus points otherwise.
         */
        void onStudentAction(View view, int position, int studentId, int finished, String studentName , int sex,int bonus);
        void onAddError(View view, int position, int studentId, String studentName);
        void onParentsView(View view,int position,int studentId,String studentName, List<MyStudentDetailModule.StudentBean.ParentsBean> parents);
    }
}
