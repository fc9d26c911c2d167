/*
 * Shows subject names in a grid as single-choice buttons and reports the chosen subject's id
 * through a listener. setSubjects stores the list and rebinds every item. Each bind paints the
 * item at selectedPosition green with white text and the rest white with grey text, and attaches a
 * click handler for that position. A click tells the listener first, then moves selectedPosition
 * and rebinds all items, so exactly one item stays highlighted.
 */
package com.bradalio.teacher.ui.error_manager;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.SubjectListModule;

import java.util.List;

public class PublishErrorAdapter extends RecyclerView.Adapter<PublishErrorAdapter.PublishErrorViewHolder> {
    private List<SubjectListModule.SubjectBean> subjects;
    /**
     * Starts at 0, so the first subject shows as chosen before any click; PublishErrorActivity
     * sets its subjectId to the first subject's id to match.
     */
    private int selectedPosition=0;
    private Context context;
    private OnSubjectSelectedListener listener;
    public PublishErrorAdapter (Context context){
        this.context=context;
    }
    public void setSubjects(List<SubjectListModule.SubjectBean> subjects){
        this.subjects=subjects;
        notifyDataSetChanged();
    }
    @Override
    public PublishErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_publish_error,parent,false);
        return new PublishErrorViewHolder(view);
    }
    @Override
    public void onBindViewHolder(PublishErrorViewHolder holder, int position) {
        if (subjects.size()>0){
        }
        if (position==selectedPosition){
            holder.itemRvPublishErrorSubject.setBackgroundColor(Color.parseColor("#02C080"));
            holder.itemRvPublishErrorSubject.setTextColor(Color.WHITE);
        }else {
            holder.itemRvPublishErrorSubject.setBackgroundColor(Color.WHITE);
            holder.itemRvPublishErrorSubject.setTextColor(Color.parseColor("#FF999999"));
        }
        holder.itemRvPublishErrorSubject.setText(subjects.get(position).getName());
        // The position is captured at bind time; it stays correct because every selection change
        // and every setSubjects call rebinds all items.
        holder.itemRvPublishErrorSubject.setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * With no listener set, a click changes neither the highlight nor the reported subject. With
     * one set, clicking item 2 reports the id of subjects[2], then highlights item 2.
     */
    void onItemClick(int position,View view){
        if (listener!=null){
            listener.onSubjectSelected(view,position,subjects.get(position).getId());
            selectedPosition=position;
            notifyDataSetChanged();
        }
    }

    public void setOnSubjectSelectedListener(OnSubjectSelectedListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        // A null list, before setSubjects is called, counts as empty, so nothing is bound until
        // then.
        return subjects==null?0:subjects.size();
    }

    class PublishErrorViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_rv_publish_error_subject)
        TextView itemRvPublishErrorSubject;
        public PublishErrorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnSubjectSelectedListener{
        public void onSubjectSelected(View view,int position,int subjectId);
    }
}
