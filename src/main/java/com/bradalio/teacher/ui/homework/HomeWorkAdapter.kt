/*
 * Binds homework entries to RecyclerView rows: each row shows the decoded comment (hidden when
 * empty), the student name and the time, plus a nine-photo grid of small images. Tapping a photo
 * opens a large-image screen over the entry's full-size images. setItems must run before addItems
 * or removeItem, because both dereference the list. The click listener is read at bind time, so it
 * reaches only rows bound after it is set.
 */
package com.bradalio.teacher.ui.homework

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bradalio.teacher.R.id as ResourceId
import com.bradalio.teacher.R
import com.bradalio.teacher.app.BaseApplication
import com.bradalio.teacher.module.Iml.HomeWorkModule
import com.bradalio.teacher.ui.state.DynamicNinePhotoAdapter
import com.bradalio.teacher.ui.state.StateDetailBigImgActivity
import com.bradalio.teacher.util.UnicodeUtils
import com.bradalio.teacher.util.widget.NinePhotoView

class HomeWorkAdapter(private val mContext: Context) : RecyclerView.Adapter<HomeWorkAdapter.HomeWorkViewHolder>() {

    /**
     * Null until setItems runs; getItemCount reports 0 meanwhile.
     */
    private var items: MutableList<HomeWorkModule.HomeworkBean>? = null
    /**
     * Assigned only through setOnItemClickListener.
     */
    var itemClickListener: OnItemClickListener? = null
        private set

    fun setItems(list: MutableList<HomeWorkModule.HomeworkBean>) {
        this.items = list
        notifyDataSetChanged()
    }

    fun addItems(list: List<HomeWorkModule.HomeworkBean>) {
        this.items!!.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(pos: Int) {
        items!!.removeAt(pos)
        notifyItemRemoved(pos)
        // Rows from pos onward are rebound because their positions shifted down by one, and each
        // click lambda holds the position from its bind.
        notifyItemRangeChanged(pos, items!!.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeWorkViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_baby_home_work, parent, false)
        return HomeWorkViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HomeWorkViewHolder, position: Int) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener {
                // The position is fixed when the row is bound, and the entry's id is passed with
                // it.
                itemClickListener!!.onItemClick(position, items!![position].id)
            }
        }

        // The comment is decoded before its length is checked, so the view is shown only when the
        // decoded text is non-empty.
        if (UnicodeUtils.decodeUnicode(items!![position].comment).length>0){
            holder.itemView.findViewById<TextView>(ResourceId.item_baby_home_work_tv).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(ResourceId.item_baby_home_work_tv).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(ResourceId.item_baby_home_work_tv).setText(UnicodeUtils.decodeUnicode(items!![position].comment))
        holder.itemView.findViewById<TextView>(ResourceId.item_baby_home_work_name).setText(items!![position].studentName)
        holder.itemView.findViewById<TextView>(ResourceId.item_baby_home_work_time).setText(items!![position].crts)

        // Each bind builds a new photo adapter over this entry's small images.
        val adapter = DynamicNinePhotoAdapter()
        adapter.setPhotoUrls(items!![position].smallImg)
        holder.itemView.findViewById<NinePhotoView>(ResourceId.wrong_np).setAdapter(adapter)
        adapter.notifyDataSetChanged()
        adapter.setOnPhotoClickListener(object : DynamicNinePhotoAdapter.OnPhotoClickListener {
            override fun onPhotoClick(pos: Int, url: String?) {
                // pos indexes the full-size img list, while the grid shows smallImg. The screen is
                // started from the application's base context.
                StateDetailBigImgActivity.start(BaseApplication.getInstance().getBaseContext(), items!![position].img, pos)
            }
        })
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    /**
     * The holder keeps no view references, so every bind looks its views up again.
     */
    inner class HomeWorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(position: Int, id: Int)
    }
}
