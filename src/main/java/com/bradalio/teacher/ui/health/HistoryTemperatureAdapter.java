/*
 * Shows one row per HealthyBean in a HistoryTemperatureModule, each with its formatted date and
 * temperature. setData swaps in the module's list and redraws everything. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder, which inflate item_history_tem and
 * fill its two text views.
 */
package com.bradalio.teacher.ui.health;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.HistoryTemperatureModule;
import com.bradalio.teacher.util.DateUtil;

import java.util.List;

public class HistoryTemperatureAdapter extends RecyclerView.Adapter<HistoryTemperatureAdapter.HistoryTemperatureHolder> {
    Context context;
    private List<HistoryTemperatureModule.HealthyBean> healthyList;

    @Override
    public HistoryTemperatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HistoryTemperatureHolder holder, int position) {
        bindHolder(holder, position);
    }
    @Override
    public int getItemCount() {
        // Reports zero rows until setData supplies a list, so the RecyclerView can be attached
        // before data arrives.
        return healthyList == null ? 0 : healthyList.size();
    }
    public HistoryTemperatureAdapter(Context context){
        this.context = context;
    }

    public void setData(HistoryTemperatureModule historyList) {
        healthyList = historyList.getHealthy();
        // notifyDataSetChanged redraws every row because no per-row change is tracked.
        notifyDataSetChanged();
    }


    public HistoryTemperatureHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_tem, parent, false);
        return new HistoryTemperatureHolder(view);
    }

   public void bindHolder(HistoryTemperatureHolder holder, int position){
       if (healthyList != null) {
            holder.historyTemperatureDay.setText(DateUtil.formatDate(healthyList.get(position).getCrts()));
            // The temperature string is shown as given with ℃ appended, so "37.2" becomes "37.2℃";
            // the date comes from DateUtil.formatDate applied to getCrts.
            holder.historyTemperatureNum.setText(String.format("%s℃", healthyList.get(position).getTemperature()));
        }
   }
     class HistoryTemperatureHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.history_temperature_day)
        TextView historyTemperatureDay;

        @Bind(R.id.history_temperature_num)
        TextView historyTemperatureNum;

        /**
         * Fields are filled by ButterKnife in the constructor, so they are set before any
         * bindHolder call.
         */
        public HistoryTemperatureHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
