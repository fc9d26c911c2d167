/*
 * Renders a list of EnrollMessageBean records as rows, each with a name and three label/value
 * pairs whose wording and units depend on the record's type. setItems swaps in a new list
 * reference and refreshes every row; until it is called the list is null and getItemCount reports
 * zero rows. Rows are inflated from item_baby_sign_info and the holder binds its views on
 * construction, so onBindViewHolder only sets text and visibility.
 */
package com.bradalio.teacher.ui.my_student;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.BabyDetailSignInfoModule;

import java.util.List;

public class BabyDetailSignInfoAdapter extends RecyclerView.Adapter<BabyDetailSignInfoAdapter.BabyDetailSignInfoViewHolder> {

    private Context context;
    List<BabyDetailSignInfoModule.EnrollMessageBean> items;

    public BabyDetailSignInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list appear on the next
     * bind.
     */
    public void setItems(List<BabyDetailSignInfoModule.EnrollMessageBean> listBeans) {
        this.items = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public BabyDetailSignInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_baby_sign_info, parent, false);
        return new BabyDetailSignInfoViewHolder( itemView);
    }

    @Override
    public void onBindViewHolder(BabyDetailSignInfoAdapter.BabyDetailSignInfoViewHolder holder, int position) {
        holder.detailSignName.setText(items.get(position).getName());
        // a recycled holder may have been hidden by a type 3 item
        holder.detailSignOddTimeTv.setVisibility(View.VISIBLE);
        holder.detailSignOddTime.setVisibility(View.VISIBLE);
        // Type 1 counts class hours as total, used and remaining; a remaining value of zero or
        // below is shown as 0, e.g. -2 becomes 0课时.
        if(items.get(position).getType()==1){
            holder.detailSignStartTime.setText(items.get(position).getHoursTotal()+"课时");
            holder.detailSignFinishTime.setText(items.get(position).getUseHours()+"课时");
            if(items.get(position).getRemainingHours()>0){
                holder.detailSignOddTime.setText(items.get(position).getRemainingHours()+"课时");
            }else{
                holder.detailSignOddTime.setText("0课时");
            }

            holder.detailSignStartTimeTv.setText("课时总数");
            holder.detailSignFinishTimeTv.setText("已上课时");
            holder.detailSignOddTimeTv.setText("剩余课时");
        }else if(items.get(position).getType()==0){
            holder.detailSignStartTime.setText(items.get(position).getUpts());
            holder.detailSignStartTimeTv.setText("开始日期");
            holder.detailSignFinishTime.setText(items.get(position).getCloseDate());
            holder.detailSignFinishTimeTv.setText("结束日期");
            // Type 0 is a date range; remaining time is a day count split into 30-day months and
            // leftover days, e.g. 65 gives 2 months and 5 days, 60 gives exactly 2 months, and 20
            // gives 20 days.
            if(items.get(position).getRemainingTime()>0){
                int day = items.get(position).getRemainingTime()%30;
                int month = items.get(position).getRemainingTime()/30;
                if(day==0){
                    holder.detailSignOddTime.setText(String.valueOf(month)+"个月");
                }else{
                    if(month>0){
                        holder.detailSignOddTime.setText(String.valueOf(month)+"个月"+day+"天");
                    }else{
                        // Since remaining time is positive here, month cannot be negative, so this
                        // check always holds when reached.
                        if(month==0){
                            holder.detailSignOddTime.setText(day+"天");
                        }

                    }
                }
                holder.detailSignOddTimeTv.setText("剩余时长");
            }else{
                holder.detailSignOddTimeTv.setText("剩余时长");
                holder.detailSignOddTime.setText("0天");
            }
        }else if(items.get(position).getType()==2){
            // Type 2 reuses the hour fields as day counts, and the int casts drop any fractional
            // part the values carry.
            holder.detailSignStartTimeTv.setText("报名时长");
            holder.detailSignFinishTimeTv.setText("已用时长");
            holder.detailSignOddTimeTv.setText("剩余时长");

            holder.detailSignStartTime.setText((int)items.get(position).getHoursTotal()+"天");
            holder.detailSignFinishTime.setText((int)items.get(position).getUseHours()+"天");
            holder.detailSignOddTime.setText((int)items.get(position).getRemainingHours()+"天");

        }else if(items.get(position).getType()==3){
            holder.detailSignStartTimeTv.setText("开始日期");
            holder.detailSignFinishTimeTv.setText("结束日期");
            // Only type 3 hides the remaining label and value, leaving just the start and end
            // dates visible.
            holder.detailSignOddTimeTv.setVisibility(View.GONE);

            holder.detailSignStartTime.setText(items.get(position).getUpts());
            holder.detailSignFinishTime.setText(items.get(position).getCloseDate());
            holder.detailSignOddTime.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list before setItems yields zero rows rather than a NullPointerException.
        return items == null ? 0 : items.size();
    }

    class BabyDetailSignInfoViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.detail_sign_start_time_tv)
        TextView detailSignStartTimeTv;
        @Bind(R.id.detail_sign_start_time)
        TextView detailSignStartTime;
        @Bind(R.id.detail_sign_finish_time_tv)
        TextView detailSignFinishTimeTv;
        @Bind(R.id.detail_sign_finish_time)
        TextView detailSignFinishTime;
        @Bind(R.id.detail_sign_odd_time_tv)
        TextView detailSignOddTimeTv;
        @Bind(R.id.detail_sign_odd_time)
        TextView detailSignOddTime;
        @Bind(R.id.detail_sign_name)
        TextView detailSignName;

        /**
         * Views are looked up once per holder here, then reused for every later bind.
         */
        public BabyDetailSignInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
