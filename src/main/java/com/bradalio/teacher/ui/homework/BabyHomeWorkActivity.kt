/*
 * Shows one student's homework list with pull-to-refresh and load-more, and lets the teacher
 * delete an entry or open the publish screen. A refresh requests page 0 and load-more requests
 * currentPage + 1, both 16 items at a time. showHomeWork stores the returned page numbers, then
 * either replaces or appends the adapter items depending on loadType. A tap saves the row
 * position, asks for confirmation in a dialog and deletes by id, and onHomeWorkDeleted later
 * removes the saved row. A success event posted by the publish screen triggers the same delayed
 * refresh as the reload button.
 */
package com.bradalio.teacher.ui.homework

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View

import com.bradalio.teacher.R
import com.bradalio.teacher.module.Iml.HomeWorkModule
import com.bradalio.teacher.presenter.BabyHomeWorkPresenter
import com.bradalio.teacher.ui.BaseActivity
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A student's homework, paged; tapping one offers to delete it, the right button adds one.
 */
class BabyHomeWorkActivity : BaseActivity<HomeWorkView, BabyHomeWorkPresenter>(), HomeWorkView, HomeWorkAdapter.OnItemClickListener {

    private val adapter = HomeWorkAdapter(this)
    /**
     * Read from the intent in onCreate. When the extra is missing it stays 0, and 0 is used as-is
     * in every request.
     */
    private var studentId = 0
    /**
     * Only the most recently tapped row is kept. onHomeWorkDeleted removes whichever row this
     * holds when the answer arrives.
     */
    private var deletePosition = 0
    private var refreshLayout: SuperSwipeRefreshLayout? = null

    override fun createPresenter(): BabyHomeWorkPresenter {
        return BabyHomeWorkPresenter()
    }

    override fun createView(): HomeWorkView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the base class's onCreate already runs with
        // this layout in place.
        setContentView(R.layout.activity_baby_home_work)
        super.onCreate(savedInstanceState)
        studentId = intent.getIntExtra("BabyHomeWorkActivity_studentId", 0)
        val list = findViewById<RecyclerView>(R.id.home_work_rv)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemClickListener(this)
        refreshLayout = findViewById(R.id.home_work_refresh)
        setupSwipeRefresh(refreshLayout)
    }

    override fun onRefresh() {
        presenter.loadHomeWork(studentId, 0, 16)
    }

    override fun onLoadMore() {
        // Requests the page after the last one shown, so with currentPage 2 this asks for page 3.
        presenter.loadHomeWork(studentId, currentPage + 1, 16)
    }

    override fun reloadData(view: View?) {
        // The refresh runs 200 ms later, posted on the refresh layout, rather than loading at
        // once.
        refreshLayout!!.postDelayed(refreshRunnable, 200L)
    }

    override fun showHomeWork(homeWork: HomeWorkModule) {
        // The page numbers come from the response, so the next onLoadMore continues from what the
        // server reported.
        currentPage = homeWork.pageNum
        totalPages = homeWork.totalPages
        // When loadType equals 1000 the list is replaced and the empty view is toggled. Any other
        // value appends the items and finishes the footer instead.
        if (loadType == 1000) {
            refreshLayout!!.postDelayed(headDoneRunnable, 200L)
            adapter.setItems(homeWork.homework)
            // The empty view changes only on this branch, so appending an empty page leaves it as
            // it was.
            findViewById<View>(R.id.no_data).visibility = if (homeWork.homework.isEmpty()) View.VISIBLE else View.GONE
        } else {
            refreshLayout!!.postDelayed(footerDoneRunnable, 200L)
            adapter.addItems(homeWork.homework)
        }
    }

    override fun onItemClick(position: Int, id: Int) {
        deletePosition = position
        // The dialog action deletes by the row's id, not its position. The position is saved
        // separately for removing the row afterwards.
        showCustomDialog("是否删除", "确认", View.GONE, Gravity.CENTER, true) {
            presenter.deleteHomeWork(id)
            dismissCustomDialog()
        }
    }

    /**
     * The delete went through.
     */
    override fun onHomeWorkDeleted() {
        // The row is removed only after the server confirms, using the position saved at tap time.
        adapter.removeItem(deletePosition)
        showToast("删除成功")
    }

    /**
     * Receives String events on the main thread. Only the exact text below triggers a refresh, and
     * other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeWorkPublished(message: String) {
        if (message == "PublishHomeWorkActivity_success") {
            refreshLayout!!.postDelayed(refreshRunnable, 200L)
        }
    }

    override fun onRightBtnClick(view: View?) {
        // The publish screen gets the same studentId this screen was opened with.
        PublishHomeWorkActivity.start(this, studentId)
    }

    override fun getPageTitle(): String {
        return "学生作业"
    }

    override fun getLeftBtnImageRes(): Int {
        return R.mipmap.icon_back
    }

    override fun hasRightBtn(): Boolean {
        return true
    }

    override fun getRightBtnText(): String {
        return "添加作业"
    }
}
