/*
 * Lets the user pick one of two detection modes for a camera and marks the active one. onCreate
 * reads the device and camera info from the intent and, when both are present, fetches the
 * device's human/car detection setting and combines it with the camera's defence value to choose
 * which mark to show. Tapping a row sends two requests, a defence value and a detection type, and
 * one of the two callbacks per row swaps the marks and posts SetCameraDeviceTipsTypeFinishedEvent.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CameraGetDetectHumanCarResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraInfoResultBean;
import com.melteren.watermeter.event.SetCameraDeviceTipsTypeFinishedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 摄像机检测类型设置
 */

public class CameraCheckTypeActivity extends BaseActivity {
    private FamilyDeviceList.FamilyDevice familyDevice;
    /**
     * Camera info passed by start under EXTRA_CAMERA_INFO; its defence value decides the initial
     * mark.
     */
    private GetCameraInfoResultBean.CameraInfoBean cameraInfo;
    private static final String EXTRA_CAMERA_INFO = "camera_info";

    @BindView(R.id.iv_one)
    public ImageView iv_one;
    @BindView(R.id.iv_two)
    public ImageView iv_two;
    @BindView(R.id.ll_one)
    public LinearLayout ll_one;
    @BindView(R.id.ll_two)
    public LinearLayout ll_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_check_type);
        unbinder = ButterKnife.bind(this);

        familyDevice = getIntent().getParcelableExtra("object");
        cameraInfo = (GetCameraInfoResultBean.CameraInfoBean) getIntent().getSerializableExtra(EXTRA_CAMERA_INFO);
        if (familyDevice != null) {
            setTitleView(R.id.title_add_smart_device, getString(R.string.check_type), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);

            // Without camera info no request is made and both marks keep their layout visibility.
            if (cameraInfo != null) {
                getDetectHumanCar(familyDevice, new DetectHumanCarCallback() {
                    @Override
                    public void onDetectHumanCarResult(CameraGetDetectHumanCarResult reResult) {
                        // Defence 1 wins and shows iv_one whatever the detection type; with
                        // defence off, iv_two is shown only for type 1, and otherwise both marks
                        // keep their current visibility. Any exception, such as a null nested
                        // result, is printed and leaves the marks unchanged.
                        try {
                            boolean defence = cameraInfo.getDefence() == 1;
                            boolean humanCar = reResult.getReResult().getValueInfo().getType() == 1;

                            if (defence) {
                                iv_one.setVisibility(View.VISIBLE);
                                iv_two.setVisibility(View.GONE);
                            } else {
                                if (humanCar) {
                                    iv_one.setVisibility(View.GONE);
                                    iv_two.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @OnClick({R.id.ll_one, R.id.ll_two})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ll_one:
                // The first row sends defence 1 and detection type 3; the marks and event follow
                // the defence callback, while the detection callback does nothing.
                setDefence(familyDevice, 1, new SetDefenceCallback() {
                    @Override
                    public void onDefenceSet(BaseResultBean result) {
                        iv_one.setVisibility(View.VISIBLE);
                        iv_two.setVisibility(View.GONE);
                        EventBus.getDefault().post(new SetCameraDeviceTipsTypeFinishedEvent());
                    }
                });

                setDetectHumanCar(familyDevice, 3, new SetDetectHumanCarCallback() {
                    @Override
                    public void onDetectHumanCarSet(BaseResultBean result) {

                    }
                });
                break;
            case R.id.ll_two:
                // The second row sends defence 0 and detection type 1; here the detection callback
                // updates the marks and posts the event, and the defence callback is empty.
                setDefence(familyDevice, 0, new SetDefenceCallback() {
                    @Override
                    public void onDefenceSet(BaseResultBean result) {

                    }
                });

                setDetectHumanCar(familyDevice, 1, new SetDetectHumanCarCallback() {
                    @Override
                    public void onDetectHumanCarSet(BaseResultBean result) {
                        iv_one.setVisibility(View.GONE);
                        iv_two.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new SetCameraDeviceTipsTypeFinishedEvent());
                    }
                });
                break;
        }
    }

    public static void start(Context context, FamilyDeviceList.FamilyDevice familyDevice, GetCameraInfoResultBean.CameraInfoBean cameraInfo) {
        Intent intent = new Intent(context, CameraCheckTypeActivity.class);
        // Both extras are read back in onCreate under the same keys.
        intent.putExtra("object", familyDevice);
        intent.putExtra(EXTRA_CAMERA_INFO, cameraInfo);
        context.startActivity(intent);
    }
}
