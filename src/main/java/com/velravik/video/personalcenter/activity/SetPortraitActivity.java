/*
 * Lets the user replace the portrait by picking an image or taking a photo, crops it to a 200x200
 * square, shows it and sends it base64-encoded to SetPortraitPresenterImpl. Each step runs in
 * another app and returns through onActivityResult keyed by request code: album and camera results
 * start the crop, and the crop result is read back from the user's portrait file. Camera capture
 * writes to the portrait path with ".tmp" appended and may first need the CAMERA permission, whose
 * grant re-enters through onRequestPermissionsResult. The presenter reports the upload outcome
 * through notifySetPortraitState.
 */
package com.velravik.video.personalcenter.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.setportrait.SetPortraitPresenterImpl;
import com.velravik.video.personalcenter.view.setportrait.ISetPortraitView;
import com.velravik.video.util.BitmapUtil;
import com.velravik.video.util.FileUtil;
import com.example.administrator.danaleplusdemo.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetPortraitActivity extends BaseActivity implements ISetPortraitView {
    /**
     * Serves as both the permission request code and the camera activity request code; they arrive
     * through different callbacks, so they do not clash.
     */
    protected static final int RESULT_CODE_CAMERA = 323;
    protected static final int RESULT_CODE_CLIP = 324;
    protected static final int RESULT_CODE_PHOTO = 322;
    /**
     * On Android 4.4 and above the picked URI is turned into a file path before cropping, while
     * RESULT_CODE_PHOTO passes the returned URI as is.
     */
    public static final int RESULT_CODE_KITKAT_PHOTO = 321;
    /**
     * Set in setDefault only when UserCache has a user; the temp and crop output paths are built
     * from it.
     */
    private String username ;
    /**标题栏布局*/
    private RelativeLayout titleBar;
    /**显示头像的控件*/
    private ImageView imgPortrait;
    /**
     * Kept from the crop result so notifySetPortraitState can show it again after the presenter
     * reports success.
     */
    private Bitmap bmp;
    private SetPortraitPresenterImpl setPortraitPresenter;

    @Override
    public void notifySetPortraitState(String state) {
        // Other states are ignored; the cropped image was already shown when the crop result
        // arrived.
        if(state.equals("SUCCESS")){//设置自定义头像成功
            imgPortrait.setImageBitmap(bmp);
        }
    }

    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        TextView titleText = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        titleText.setText(R.string.photo);
        imgPortrait = (ImageView) findViewById(R.id.img_photo);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitle(){
        finish();
    }

    @OnClick(R.id.tv_album)
    void choosePicture(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The same intent goes out on every version; only the request code differs, and it selects
        // how onActivityResult reads the returned URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(intent, RESULT_CODE_KITKAT_PHOTO);
        } else {
            startActivityForResult(intent, RESULT_CODE_PHOTO);
        }

    }
    private static final String PERMISSION_TAKEPHOTO = Manifest.permission.CAMERA;
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    /**
     * Hands this process's pid, uid and package name to the presenter; takePhoto compares the
     * returned value with PERMISSION_GRANTED.
     */
    public int checkSelfPermission(final Context context, String permission) {
        return setPortraitPresenter.checkSelfPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
    @OnClick(R.id.tv_take_photo)
    void takePhoto(){
        // The capture intent is sent directly when checkCameraCanUse is true. Otherwise it is sent
        // if CAMERA permission is granted, or else the permission is asked for and the intent is sent
        // once the user grants it (onRequestPermissionsResult).
        if(!setPortraitPresenter.checkCameraCanUse()){
            int perm = checkSelfPermission(this, PERMISSION_TAKEPHOTO);
            if(perm == PERMISSION_GRANTED){
                sendTakePhotoIntent();
            }else{
                ActivityCompat.requestPermissions(this, new String[]{PERMISSION_TAKEPHOTO}, RESULT_CODE_CAMERA);
            }

        }else{
            sendTakePhotoIntent();
        }

    }
    private void sendTakePhotoIntent() {
        Intent camera = new Intent();
        camera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full photo to the temp path, so onActivityResult reads it from
        // there rather than from the returned data.
        camera.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getLocalHeaderTmpPath())));
        startActivityForResult(camera, RESULT_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When grantResults is empty or the first entry is a denial, no photo is taken and nothing
        // else happens.
        if (requestCode == RESULT_CODE_CAMERA && grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
            sendTakePhotoIntent();
        }
    }

    private String getLocalHeaderTmpPath() {
        // For a portrait path P the camera writes P.tmp, and the crop reads that and writes its
        // result to P.
        return FileUtil.getUserPortrait(username) + ".tmp";
    }

    /**
     * If UserCache has no user, neither username nor the image is set.
     */
    private void setDefault() {
        if (UserCache.getCache().getUser() !=null){
            username = UserCache.getCache().getUser().getAccountName();
            String portraitUrl = getIntent().getStringExtra("portraitUrl");
            Glide.with(this).load(portraitUrl).into(imgPortrait);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_portrait);
        ButterKnife.bind(this);
        setPortraitPresenter = new SetPortraitPresenterImpl(this);
        initViews();
        // Runs after initViews because it loads into imgPortrait.
        setDefault();
    }

    /**
     * The cropped result comes back as RESULT_CODE_CLIP, with the image already written to
     * outputUri.
     */
    private void clipPictrue(Uri tmpUri, Uri outputUri) {
        Intent crop = new Intent();
        crop.setAction("com.android.camera.action.CROP");
        crop.setDataAndType(tmpUri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        crop.putExtra("crop", true);
        // aspectX aspectY 是宽高比例
        crop.putExtra("aspectX", 1);
        crop.putExtra("aspectY", 1);
        crop.putExtra("outputX", 200);
        crop.putExtra("outputY", 200);
        // return-data为false时，不直接返回bitmap数据，结果写入输出uri
        crop.putExtra("return-data", false);
        crop.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        crop.putExtra("dragAndScale", true);// 可拖动缩放
        crop.putExtra("scaleUpIfNeeded", true);// 输出是否可以超过输入的大小
        startActivityForResult(crop, RESULT_CODE_CLIP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both URIs are rebuilt on every callback from username; tmpUri starts as the camera temp
        // file and the album branches replace it with the picked image.
        Uri tmpUri = Uri.fromFile(new File(getLocalHeaderTmpPath()));
        Uri outputUri = Uri.fromFile(new File(FileUtil.getUserPortrait(username)));
        // A cancelled or failed step ends here with nothing changed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_CAMERA:
                    clipPictrue(tmpUri, outputUri);
                    break;
                case RESULT_CODE_PHOTO:
                    if (data.getData() != null) {
                        tmpUri = data.getData();
                        clipPictrue(tmpUri, outputUri);
                    }
                    break;
                case RESULT_CODE_KITKAT_PHOTO:
                    if (data.getData() != null) {
                        // The content URI is resolved to a file path and wrapped as a file URI for
                        // the crop app.
                        tmpUri = Uri.parse("file:///" + BitmapUtil.getPath(this, data.getData()));
                        clipPictrue(tmpUri, outputUri);
                    }
                    break;
                case RESULT_CODE_CLIP:
                    try {
                        // The crop wrote to outputUri, so the bitmap is read from the portrait
                        // file rather than from data.
                        bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);
                        imgPortrait.setImageBitmap(bmp);
                        setPortraitPresenter.setPortrait(FileUtil.bitmapToBase64(bmp));
                    } catch (FileNotFoundException e) {
                        // A read failure is only printed; no upload happens and the previous image
                        // stays shown.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
