/*
 * Base activity that lets the user take or choose an image, optionally crop it, and receive it as
 * a Bitmap through onBitmapReady. showPicSelectPop opens a popup whose album, camera and cancel
 * buttons are wired in setButtonListeners. The camera button first asks for permission, and the
 * capture starts only in RequestPermissionSuccess, which writes into tempPhotoFile.
 * onActivityResult routes results by request code: with cropEnabled, captured or picked images go
 * to a crop intent writing to cropUri, and its result is saved by saveFromUri; otherwise
 * saveFilteredFromUri compresses first. Both save paths decode off the UI thread, write a JPEG to
 * the private file HEAD_ICON_NAME, return to the UI thread to deliver or report failure, then
 * delete the capture temp file.
 */
package com.melteren.watermeter.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePicSelectActivity extends BaseActivity implements PopupWindowUtils.PopupButtonBinder
        , BaseActivity.PermissionCallback {

    /**
     * These request codes tell the three activity results apart in onActivityResult.
     */
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK = 2;
    public static final int REQUEST_CROP = 3;
    public static final String TEMP_PHOTO_NAME = "temp_photo.jpg";
    public static final String HEAD_ICON_NAME = "head_icon.jpg";

    /**
     * Set by startCrop and read when the REQUEST_CROP result comes back.
     */
    private Uri cropUri;

    //临时文件 公用
    public static File tempPhotoFile;

    /**
     * Subclasses set this to false to skip cropping and get a compressed image instead.
     */
    protected boolean cropEnabled = true;

    /**
     * Assigned by showPicSelectPop; RequestPermissionSuccess dismisses it without a null check, so
     * the popup must have been shown first.
     */
    private PopupWindow popupWindow;

    public abstract void onBitmapReady(Bitmap bitmap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setButtonListeners(View mView) {
        // These ids belong to the popup layout that PopupWindowUtils inflates and passes in here.
        TextView tv_album = mView.findViewById(R.id.tv_album);
        TextView tv_photo = mView.findViewById(R.id.tv_photo);
        TextView tv_cancel = mView.findViewById(R.id.tv_cancel);
        //相册
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }

                Intent intentPick = new Intent(Intent.ACTION_PICK);
                intentPick.setType("image/*");
                startActivityForResult(intentPick, REQUEST_PICK);
            }
        });

        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera is not opened here. The permission result comes back through this
                // class's PermissionCallback methods, and only the success path launches the
                // capture; on denial nothing happens and the popup stays open.
                requestPermission(getString(R.string.openCameraPermission), BasePicSelectActivity.this, permissions[0]);

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });

    }

    public void showPicSelectPop(View mView) {
        try {
            List<String> list = getMountPoints();
            if (list != null) {
                LogUtils.logInfo("list = " + list.size());
                for (String str : list) {
                    LogUtils.logInfo("str = " + str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Passing this as the PopupButtonBinder routes the popup's view to setButtonListeners.
        popupWindow = PopupWindowUtils.showCustomPopup(this, mView, this);
    }

    private void saveFromUri(final Uri uri){
        // The progress dialog is shown on the calling thread before the worker starts, and every
        // outcome below hides it on the UI thread.
        showProgressDialog(getString(R.string.image_handling));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // decodeStream yields null for data it cannot decode, which leads to the
                    // failure toast; an unreadable URI throws and reaches the catch block instead.
                    final Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver()
                            .openInputStream(uri));
                    if(bitmap != null){
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();

                        // MODE_PRIVATE replaces the app-private file on each save, so only the
                        // latest image is kept there.
                        FileOutputStream fos = mContext.openFileOutput(HEAD_ICON_NAME, MODE_PRIVATE);
                        bos.writeTo(fos);
                        bos.close();
                        fos.close();
                        LogUtils.logInfo("BasePic bitmap = " + bitmap + ",size = ");

                        // onBitmapReady receives the in-memory bitmap, not a reread of the saved
                        // file, and runs on the UI thread so subclasses can update views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                onBitmapReady(bitmap);
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                ToastUtils.showToast(getString(R.string.getPhotoFail));
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            ToastUtils.showToast(getString(R.string.getPhotoFail));
                        }
                    });
                }
                //删除临时文件
                try {
                    // This runs after success and failure alike. Because tempPhotoFile is static,
                    // it also removes a capture left by an earlier camera use when the current
                    // image came from the gallery or crop.
                    if (tempPhotoFile != null && tempPhotoFile.exists()) {
                        tempPhotoFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void saveFilteredFromUri(final Uri uri){
        showProgressDialog(getString(R.string.image_handling));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // DateUtil shrinks the decoded image before it is re-encoded and saved; the
                    // rest matches saveFromUri.
                    final Bitmap bitmap = DateUtil.compressBitmapForUpload(BitmapFactory.decodeStream(getContentResolver()
                            .openInputStream(uri)));
                    if(bitmap != null){
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();

                        FileOutputStream fos = mContext.openFileOutput(HEAD_ICON_NAME, MODE_PRIVATE);
                        bos.writeTo(fos);
                        bos.close();
                        fos.close();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                onBitmapReady(bitmap);
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                ToastUtils.showToast(getString(R.string.getPhotoFail));
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            ToastUtils.showToast(getString(R.string.getPhotoFail));
                        }
                    });
                }
                //删除临时文件
                try {
                    if (tempPhotoFile != null && tempPhotoFile.exists()) {
                        tempPhotoFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void RequestPermissionSuccess() {
        LogUtils.logInfo(getClass().getSimpleName() + " ----------> RequestPermissionSuccess");
        // The capture output goes to the external storage root, so it needs mounted storage;
        // otherwise only a toast is shown.
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //调用相机拍照
        if (Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED)) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_NAME);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
            startActivityForResult(intentCamera, REQUEST_CAPTURE);
        } else {
            ToastUtils.showLongToast(getString(R.string.sdCardNotFound));
        }
        // The popup is dismissed whether or not the camera was launched.
        popupWindow.dismiss();
    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> deniedPermissions) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logInfo("BasePic requestCode = " + requestCode + ",data = " + data);
        // Cancelled or failed results are ignored, so a capture temp file is left in place until
        // the next save deletes it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    LogUtils.logInfo("resultCode = " + resultCode);
                    // The storage check is repeated because the captured file lives on external
                    // storage.
                    if (Environment.getExternalStorageState().equals
                            (Environment.MEDIA_MOUNTED)) {
                        if(cropEnabled){
                            startCrop(Uri.fromFile(tempPhotoFile));
                        }else {
                            saveFilteredFromUri(Uri.fromFile(tempPhotoFile));
                        }
                    } else {
                        ToastUtils.showLongToast(getString(R.string.sdCardNotFoundNotSavePhoto));
                    }
                    break;
                case REQUEST_PICK:
                    LogUtils.logInfo("BasePic data = " + data);
                    if (data != null) {
                        // The picker returns the chosen image's URI in the result intent's data.
                        Uri uri = data.getData();
                        LogUtils.logInfo("BasePic uri = " + uri);
                        if(cropEnabled){
                            startCrop(uri);
                        }else {
                            saveFilteredFromUri(uri);
                        }
                    }
                    break;
                case REQUEST_CROP:
                    // A non-null intent counts as a successful crop, but the image is read from
                    // cropUri, where the crop was told to write it.
                    if (data != null) {
                        saveFromUri(cropUri);
                    } else {
                        ToastUtils.showToast(getString(R.string.getPhotoFail));
                    }
                    LogUtils.logInfo("BasePic path:" + getFilesDir());
                    break;
            }
        }
    }

    private void startCrop(Uri uri) {
        // The request asks for a square 1:1 crop scaled to 250 by 250, saved as JPEG.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪  
        intent.putExtra("crop", "true");
        // aspectX , aspectY :裁剪框的宽高比. outputX , outputY: 输出图片的宽高  
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        // The fixed small.jpg path means each crop replaces the previous one.
        cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 获取所有手机内外存储路径：主要是类似挂载点进行查找
     */
    public static List<String> getMountPoints() throws IOException {
        // Each line of /proc/mounts lists the device, then the mount point, separated by
        // whitespace. Lines whose device contains "vold" add their mount point; for example,
        // "/dev/block/vold/179:1 /mnt/sdcard vfat ..." adds "/mnt/sdcard". The method returns null
        // if the file cannot be read and an empty list if no lines match.
        File mountFile = new File("/proc/mounts");
        if (mountFile.canRead()) {
            List<String> mountsList = new ArrayList<>();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(mountFile)));
            String line = bufferedReader.readLine();
            while (line != null) {
                String str[] = line.split("\\s+");
                if (str.length >= 2 && str[0].contains("vold")) {
                    mountsList.add(str[1]);
                }
                line = bufferedReader.readLine();
            }

            return mountsList;
        }

        return null;
    }
}
