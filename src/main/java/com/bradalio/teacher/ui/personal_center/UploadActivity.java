/*
 * Lets the user pick a new photo by camera or from the album and returns its Uri to the caller.
 * The camera path first checks the camera permission, asks for it if needed and takes the photo
 * once it is granted. The photo is written to a cache file shared through a FileProvider. Both
 * paths end in onActivityResult, which tells them apart by request code and finishes with result
 * code 3.
 */
package com.bradalio.teacher.ui.personal_center;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;

import java.io.File;

/**
 * 选择头像：拍照或从相册选择。选中后以结果码 3 返回，图片 Uri 放在 "key" 中
 */
public class UploadActivity extends Activity {

    /**
     * Set by takePhoto and read in onActivityResult when request code 1 returns.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.upload_outside, R.id.upload_camera, R.id.upload_album, R.id.upload_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_camera:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                }
                break;
            case R.id.upload_album:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                break;
            // The outside area and the cancel button both land here and close with the slide-out
            // animation, setting no result.
            default:
                finish();
                overridePendingTransition(0, R.anim.upload_activity_close);
                break;
        }
    }

    private void takePhoto() {
        // The time stamp gives each shot its own name, head_<millis>.jpg, in the app's external
        // cache directory.
        photoFile = new File(getExternalCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
        it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(it, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result array as when the request is interrupted, leaves the screen
        // open without a photo.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 1 is the camera, whose picture is in photoFile; any other code is the album
        // pick, whose Uri comes back in data.
        Uri uri = requestCode == 1 ? Uri.fromFile(photoFile) : data.getData();
        Intent result = new Intent();
        result.putExtra("key", uri);
        setResult(3, result);
        finish();
    }
}
