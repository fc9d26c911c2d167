package com.bradalio.teacher.ui.homework

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import compress.image.core.ImageCompressor
import compress.image.core.CompressListener

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.bradalio.teacher.R.id as ResourceId
import com.bradalio.teacher.R
import com.bradalio.teacher.presenter.HomeWorkPublishPresenter
import com.bradalio.teacher.ui.BaseActivity
import com.bradalio.teacher.util.UnicodeUtils

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.util.ArrayList

class PublishHomeWorkActivity: BaseActivity<PublishHomeWorkView, HomeWorkPublishPresenter>(), BGASortableNinePhotoLayout.Delegate, PublishHomeWorkView {

    private var uploader: UploadManager? = null
    private val takePhotoRequestCode = 1
    private val previewRequestCode = 2
    // compressed paths in the grid's order, rebuilt from the grid by matchPhotoPathsToGrid on delete and on send
    private var photoPaths: MutableList<String> = ArrayList()
    // the compressed path of each picked photo, by the picked path the grid shows
    private val compressedPaths = HashMap<String, String>()
    private var selectedPhotos: List<String>? = null
    private var uploadToken: String? = null
    private var content: String? = null
    private var canPublish = true
    private var studentId: Int? = null
    private val successEventName = "PublishHomeWorkActivity_success"

    companion object launcher {

        fun start(context: Context, studentId: Int) {
            val intent = Intent(context, PublishHomeWorkActivity::class.java)
            // NEW_TASK lets start() be called with a non-Activity context, such as the application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            intent.putExtra("BabyHomeWorkActivity_studentId", studentId)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): HomeWorkPublishPresenter {
        return HomeWorkPublishPresenter()
    }

    override fun createView(): PublishHomeWorkView {
        return this
    }

    override fun setUploadToken(token: String?) {
        // A null token leaves any earlier token in place.
        if (token != null) {
            uploadToken = token
        }
    }

    override fun onPublishSuccess() {
        canPublish = true
        findViewById<LinearLayout>(ResourceId.publish_home_work_bar).visibility = View.GONE
        showToast("发布成功")
        // Subscribers receive this plain string, so they must compare against the same value.
        EventBus.getDefault().post(successEventName)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.publish_home_work)
        super.onCreate(savedInstanceState)

        requestCameraPermission()
        requestStoragePermission()

        // The key must match the one written in start(); 0 is used when the extra is absent.
        studentId = intent.getIntExtra("BabyHomeWorkActivity_studentId", 0)
        setupPhotoLayout()
        presenter.requestUploadToken()
    }

    override fun onRightBtnClick(rightBtn: View?) {
        super.onRightBtnClick(rightBtn)
        // While the bar shows, photos are still being compressed (or the homework is being sent),
        // and a send now would leave them out.
        if (findViewById<LinearLayout>(ResourceId.publish_home_work_bar).visibility == View.VISIBLE) return
        // A drag reports nothing, so the photos and their order are taken from the grid now.
        matchPhotoPathsToGrid()
        // Publishing needs text or at least one compressed photo.
        if (findViewById<EditText>(ResourceId.publish_home_work_et).text.toString().isEmpty() && photoPaths.isEmpty()) {
            showToast("请输入作业内容")
            return
        }
        if (canPublish) {
            // Cleared before the upload starts, so further taps do nothing until onPublishSuccess
            // or dismissProgress sets it back to true.
            canPublish = false
            // Without a token from requestUploadToken the photo uploads fail; uploader is set during onCreate.
            presenter.uploadImages(photoPaths, uploader!!, uploadToken ?: "")
            findViewById<LinearLayout>(ResourceId.publish_home_work_bar).visibility = View.VISIBLE
        }
    }

    override fun dismissProgress() {
        // A failed upload or send ends here, so the user can send again.
        super.dismissProgress()
        canPublish = true
        findViewById<LinearLayout>(ResourceId.publish_home_work_bar).visibility = View.GONE
    }

    override fun onImagesUploaded(result: String) {
        // the content is cut to 255 characters; the last character of a non-empty result is dropped
        if (findViewById<EditText>(ResourceId.publish_home_work_et).text.length > 255) {
            val str = findViewById<EditText>(ResourceId.publish_home_work_et).text.toString()
            // Length counts UTF-16 units, so a 300-unit text keeps units 0 to 254 before encoding.
            val new_str = str.substring(0, 255)
            content = UnicodeUtils.encodeUnicode(new_str)
            // substring(0, length - 1) would throw on an empty result, so an empty one is sent as
            // "" directly.
            if (result == "") {
                presenter.submitHomeWork(presenter.buildHomeWorkParams(content!!, "", studentId!!))
                return
            }
            presenter.submitHomeWork(presenter.buildHomeWorkParams(content!!, result.substring(0, result.length - 1), studentId!!))
            return
        }
        content = UnicodeUtils.encodeUnicode(findViewById<EditText>(ResourceId.publish_home_work_et).text.toString())
        if (result == "") {
            presenter.submitHomeWork(presenter.buildHomeWorkParams(content!!, "", studentId!!))
            return
        }
        Log.i("TAG", "" + content)
        presenter.submitHomeWork(presenter.buildHomeWorkParams(content!!, result.substring(0, result.length - 1), studentId!!))
    }

    private fun setupPhotoLayout() {
        val config = Configuration.Builder().build()
        uploader = UploadManager(config)
        findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).setMaxItemCount(9)
        findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).setEditable(true)
        findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).setPlusEnable(true)
        findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).setSortable(true)
        findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).setDelegate(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A preview result is applied whatever its result code.
        if (resultCode == RESULT_OK && requestCode == takePhotoRequestCode) {
            findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).addMoreData(BGAPhotoPickerActivity.getSelectedImages(data))
            selectedPhotos = BGAPhotoPickerActivity.getSelectedImages(data)
            // The layout shows the original files, while the compressed files, used for upload,
            // come once compression finishes.
            compressPhotos(selectedPhotos as ArrayList<String>?)
        } else if (requestCode == previewRequestCode && data != null) {
            findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).data = BGAPhotoPickerPreviewActivity.getSelectedImages(data)
        }
    }

    // compresses the picked photos and keeps the paths of the compressed files for upload
    private fun compressPhotos(selectedPhotos: ArrayList<String>?) {
        val listFiles = ArrayList<File>()
        for (i in 0..selectedPhotos!!.size - 1) {
            listFiles.add(File(selectedPhotos[i]))
        }
        ImageCompressor.compress(this, listFiles)
                .setGear(4)
                .setMaxSize(200)
                .launch(object : CompressListener {
                    override fun onStart() {
                        findViewById<LinearLayout>(ResourceId.publish_home_work_bar).visibility = View.VISIBLE
                    }

                    override fun onSuccess(fileList: List<File>) {
                        for (i in 0..fileList.size - 1) {
                            Log.i("TAG", "" + fileList[i].absolutePath)
                            // The files come back in the order of the picked photos.
                            compressedPaths[selectedPhotos[i]] = fileList[i].toString()
                        }
                        findViewById<LinearLayout>(ResourceId.publish_home_work_bar).visibility = View.GONE
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // photos that could not be compressed would not be uploaded, so they leave the grid
                        val grid = findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos)
                        for (photo in selectedPhotos) {
                            val index = grid.data.lastIndexOf(photo)
                            if (index >= 0) grid.removeItem(index)
                        }
                        findViewById<LinearLayout>(ResourceId.publish_home_work_bar).visibility = View.GONE
                    }
                })
    }

    override fun getPageTitle(): String {
        return "添加作业"
    }

    override fun hasBackBtn(): Boolean {
        return true
    }

    override fun getLeftBtnImageRes(): Int {
        return R.mipmap.icon_back
    }

    override fun getRightBtnText(): String {
        return "发送"
    }

    override fun hasRightBtn(): Boolean {
        return true
    }

    override fun onClickNinePhotoItem(layout: BGASortableNinePhotoLayout?, v: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // The current list is passed as both the full and the selected set, opening at the tapped
        // position.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).maxItemCount, models, models, position, false), previewRequestCode)
    }

    override fun onClickAddNinePhotoItem(layout: BGASortableNinePhotoLayout?, v: View?, position: Int, models: ArrayList<String>?) {
        takePhoto()
    }

    private fun takePhoto() {
        // Photos taken with the camera are saved in this folder on external storage.
        val takePhotoDir = File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto")
        // Asks the picker only for the free slots: with 9 allowed and 3 already shown, it may
        // return 6.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).maxItemCount - findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).itemCount, null, false), takePhotoRequestCode)

    }

    override fun onClickDeleteNinePhotoItem(layout: BGASortableNinePhotoLayout?, v: View?, position: Int, model: String?, models: ArrayList<String>?) {
        findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).removeItem(position)
        matchPhotoPathsToGrid()
    }

    // the compressed paths of the grid's photos, in the grid's order; a photo still compressing,
    // or whose compression failed, has none and is left out
    private fun matchPhotoPathsToGrid() {
        photoPaths = ArrayList()
        for (photo in findViewById<BGASortableNinePhotoLayout>(ResourceId.home_work_add_photos).data) {
            compressedPaths[photo]?.let { photoPaths.add(it) }
        }
    }
}
