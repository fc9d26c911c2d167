/*
 * Turns one comma-separated URL string into RecyclerView rows, one image per entry, loaded through
 * ImageLoaderProxy with default_image passed along. When a listener is set before binding, each
 * row gets a click listener from ImageAdapterClickListener. handleItemClick passes the row index
 * and the whole URL string to OnItemClickListener.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;

public class StateDetailImgAdapter extends RecyclerView.Adapter<StateDetailImgAdapter.StateDetailImgViewHolder> {

    private String imgUrls;

    Context context;

    private OnItemClickListener listener;

    public StateDetailImgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {

        // A null or empty string gives 0 rows; otherwise there is one row per entry. For example,
        // "a,b,c" gives 3, while "a,b," gives 2 because split drops trailing empty strings.
        return imgUrls != null && !imgUrls.isEmpty() ? imgUrls.split(",").length:0;
    }

    @Override
    public StateDetailImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_state_detail_img, parent, false);
        return new StateDetailImgViewHolder(view);
    }


    @Override
    public void onBindViewHolder(StateDetailImgViewHolder holder, int position) {
        BaseApplication.getInstance().getSharedPreferences("guide", Context.MODE_PRIVATE);

        // Splits the string again and picks this row's entry, the same split that getItemCount
        // counted.
        ImageLoaderProxy.loadImage(BaseApplication.getInstance().getBaseContext(), holder.itemStateDetailImg, imgUrls.split(",")[position], R.drawable.default_image);

        // Rows bound before setListener is called get no click handler until they are bound again.
        if (listener!=null){
            holder.itemView.setOnClickListener(ImageAdapterClickListener.create(this, position));
        }
    }

    void handleItemClick(int position, View view) {
        listener.onItemClick(position, imgUrls);
    }

    /**
     * Stores the string without notifying the adapter. The caller must call notifyDataSetChanged
     * for the new row count to appear.
     */
    public void setImgUrls(String imgUrls){
        this.imgUrls = imgUrls;
    }

    class StateDetailImgViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_state_detail_img)
        ImageView itemStateDetailImg;

        public StateDetailImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    public interface OnItemClickListener {

        void onItemClick(int position, String imgUrls);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
