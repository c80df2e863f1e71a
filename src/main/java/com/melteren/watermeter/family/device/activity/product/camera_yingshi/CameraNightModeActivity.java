/*
 * Shows and changes a camera's night-vision mode and brightness for the device in the launching
 * intent. On start it asks getNightMode for the current settings, marks the matching mode row with
 * one of three check images, and sets the seek bar to the reported luminance. Tapping a mode row,
 * or releasing the seek bar, calls setNightMode with the device, a mode, the seek bar progress and
 * a fixed 30. currentMode is the shared state that lets a brightness change resend the mode last
 * shown.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CameraGetNightModeResult;
import com.melteren.watermeter.bean.FamilyDeviceList;

/************************************************************************
 * 描述 * 摄像头夜视模式视模式
 ************************************************************************/
public class CameraNightModeActivity extends BaseActivity {

    // 当前模式，调节亮度时一并下发
    private int currentMode = 0;

    /**
     * iv_one, iv_two and iv_three are the check marks for rows ll_one, ll_two and ll_three; every
     * branch that changes them leaves exactly one visible.
     */
    @BindView(R.id.iv_one)
    public ImageView iv_one;

    @BindView(R.id.iv_two)
    public ImageView iv_two;

    @BindView(R.id.iv_three)
    public ImageView iv_three;

    @BindView(R.id.seekbar)
    public SeekBar seekbar;

    private FamilyDeviceList.FamilyDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_night_mode);
        unbinder = ButterKnife.bind(this);

        // Without a device, nothing is loaded and no seek bar listener is attached.
        device = getIntent().getParcelableExtra("object");
        if (null!=device){
            setTitleView(R.id.title_add_smart_device, getString(R.string.night_mode), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);

            // Mode numbers map to rows out of order: mode 0 marks the middle row (iv_two), 1 the
            // first row (iv_one) and 2 the third row (iv_three). Example: a reply with graphicType
            // 1 and luminance 40 shows iv_one, sets the progress to 40 and stores currentMode 1.
            getNightMode(device, new NightModeCallback() {
                @Override
                public void onNightModeResult(CameraGetNightModeResult result) {
                    //灯光信息
                    try{
                        // Any exception while reading the nested result, such as a missing value
                        // info or a null graphicType being unboxed in the comparisons below, is
                        // caught and printed, and the views stay as they were.
                        CameraGetNightModeResult.ValueInfo info = result.getReResult().getValueInfo();
                        Integer graphicType = info.getGraphicType();
                        Integer lightness = info.getLuminance();
                        // A null luminance leaves the seek bar where it was.
                        if (null != lightness){
                            seekbar.setProgress(lightness);
                        }

                        // Any graphicType other than 0, 1 or 2 changes no check mark and leaves
                        // currentMode as it was.
                        if (graphicType == 0) {
                            iv_one.setVisibility(View.GONE);
                            iv_two.setVisibility(View.VISIBLE);
                            iv_three.setVisibility(View.GONE);
                            currentMode = 0;
                        }
                        else if (graphicType == 1) {
                            iv_one.setVisibility(View.VISIBLE);
                            iv_two.setVisibility(View.GONE);
                            iv_three.setVisibility(View.GONE);
                            currentMode = 1;
                        }
                        else if (graphicType == 2) {
                            iv_one.setVisibility(View.GONE);
                            iv_two.setVisibility(View.GONE);
                            iv_three.setVisibility(View.VISIBLE);
                            currentMode = 2;
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The progress is read only when a user's touch is released, so a drag sends
                    // one request rather than one per step; currentMode goes along with it.
                    if (seekBar.isPressed()) {
                        setNightMode(device, currentMode, seekbar.getProgress(), 30, new SetNightModeCallback() {
                            @Override
                            public void onNightModeSet(BaseResultBean result) {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Each row sends its own mode with the current brightness, and the check marks and currentMode
     * change only inside the callback, so the screen keeps showing the old mode until setNightMode
     * calls back. The middle row ll_two sends mode 0.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                setNightMode(device, 1, seekbar.getProgress(), 30, new SetNightModeCallback() {
                    @Override
                    public void onNightModeSet(BaseResultBean result) {
                        iv_one.setVisibility(View.VISIBLE);
                        iv_two.setVisibility(View.GONE);
                        iv_three.setVisibility(View.GONE);
                        currentMode = 1;
                    }
                });

                break;
            case R.id.ll_three:
                setNightMode(device, 2, seekbar.getProgress(), 30, new SetNightModeCallback() {
                    @Override
                    public void onNightModeSet(BaseResultBean result) {
                        iv_one.setVisibility(View.GONE);
                        iv_two.setVisibility(View.GONE);
                        iv_three.setVisibility(View.VISIBLE);
                        currentMode = 2;
                    }
                });

                break;
            case R.id.ll_two:
                setNightMode(device, 0, seekbar.getProgress(), 30, new SetNightModeCallback() {
                    @Override
                    public void onNightModeSet(BaseResultBean result) {
                        iv_one.setVisibility(View.GONE);
                        iv_two.setVisibility(View.VISIBLE);
                        iv_three.setVisibility(View.GONE);
                        currentMode = 0;
                    }
                });

                break;
        }
    }

    /**
     * Stores the device under "object", the key onCreate reads.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {

        Intent starter = new Intent(context, CameraNightModeActivity.class);
        starter.putExtra("object", device);
        context.startActivity(starter);
    }

}
