/*
 * Runs a three-step guide that walks the user through resetting a device before it is searched
 * for, choosing text, images and controls from the device type and error code passed in its
 * arguments. The step counter moves forward in tryLazyLoad and back in goBack, and each change is
 * redrawn by updateStepView, which rewrites visibilities, indicator backgrounds and tips for that
 * step. A looping hand animation is started in some step-2 layouts and stopped in every step-1 and
 * step-3 layout and when the view is destroyed. Finishing, either by confirming the last step or
 * by the alternate tips button, calls onSearchFinished on the host that was cast to
 * SearchDeviceView on attach.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.util.DensityUtil;
import com.melteren.watermeter.util.ToastUtils;

public class ResetTipsOneFragment extends BaseSimpleActivity {
    /**
     * Argument keys shared by the two factory methods and initData; a value written under one
     * constant must be read back with the same constant.
     */
    private static final String DEVICE_TYPE_KEY = "device_type";
    private static final String CAMERA_TYPE_KEY = "camera_type";
    private static final String ERROR_CODE_KEY = "error_code";
    @BindView(R.id.btn_pre)
    TextView btn_pre;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.tv_stepone)
    TextView tv_stepone;
    @BindView(R.id.tv_steptwo)
    TextView tv_steptwo;
    @BindView(R.id.tv_stepthree)
    TextView tv_stepthree;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox_camera)
    CheckBox checkbox_camera;
    @BindView(R.id.iv_hand)
    ImageView iv_hand;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    @BindView(R.id.ll_camera_tips)
    LinearLayout ll_camera_tips;
    @BindView(R.id.ll_tips_maoyan)
    LinearLayout ll_tips_maoyan;
    @BindView(R.id.ll_tips_other)
    LinearLayout ll_tips_other;

    /**
     * Set from the host in onAttach and cleared in onDetach, which is why every use checks it for
     * null.
     */
    SearchDeviceView listener;

    /**
     * Current step, kept between 1 and 3: tryLazyLoad only increments from 1 or 2, and goBack only
     * decrements from 2 or 3.
     */
    private int step = 1;
    /**
     * Defaults used until initData reads the arguments; errorCode stays -1 when that argument is
     * absent.
     */
    private int deviceType = -1;
    private int errorCode = -1;
    private String cameraType = "";

    /**
     * Handle of the latest hand animation, kept so stopHandAnimation can cancel it; null until the
     * first start.
     */
    private YoYo.YoYoString animator;

    /**
     * Stores all three values in the arguments bundle, from which initData reads them back when
     * the screen builds its data.
     */
    public static ResetTipsOneFragment newInstance(int deviceType,int errorCode,String cameraType) {
        ResetTipsOneFragment fragment = new ResetTipsOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DEVICE_TYPE_KEY, deviceType);
        bundle.putInt(ERROR_CODE_KEY, errorCode);
        bundle.putString(CAMERA_TYPE_KEY, cameraType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores only the device type, so initData falls back to -1 for the error code and to null for
     * the camera type, since Bundle.getString returns null for a missing key.
     */
    public static ResetTipsOneFragment newInstanceForDevice(int deviceType) {
        ResetTipsOneFragment fragment = new ResetTipsOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DEVICE_TYPE_KEY, deviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_tips_one;
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments must be non-null here, so the screen has to be created through one of the
        // factory methods; a missing device type reads as 0, which takes the generic plug branches
        // of updateStepView.
        deviceType = getArguments().getInt(DEVICE_TYPE_KEY);
        errorCode = getArguments().getInt(ERROR_CODE_KEY, -1);
        cameraType = getArguments().getString(CAMERA_TYPE_KEY);
        // Draws step 1 at once so the initial layout matches the starting value of step.
        updateStepView();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SearchDeviceView, otherwise this cast throws
        // ClassCastException during attach.
        listener = (SearchDeviceView) context;
    }

    @Override
    public void onDestroyView() {
        // Stops the endlessly repeating hand animation before the views go away, so it does not
        // keep running on a view that is being torn down.
        stopHandAnimation();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Routes the bound buttons: previous and next move through the steps, cancel leaves through
     * the activity's back handling, and the alternate tips button finishes at once. The
     * tv_changemodel id has no case, so its clicks pass through the switch with no effect.
     */
    @OnClick({R.id.btn_pre, R.id.btn_next, R.id.tv_cancel,R.id.tv_changemodel,R.id.btn_next_maoyan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                goBack();
                break;
            case R.id.btn_next:
                tryLazyLoad();
                break;
            case R.id.tv_cancel:
                getActivity().onBackPressed();
                break;
            case R.id.btn_next_maoyan:
                if (listener != null) {
                    // This path reports completion without the checkbox confirmation that
                    // tryLazyLoad requires on step 3.
                    listener.onSearchFinished();
                }
                break;
        }
    }

    /**
     * Advances the step when its condition holds, or finishes on step 3. Example: for type 1251 at
     * step 1 with checkbox_camera unticked, a toast is shown and step stays 1; once ticked, step
     * becomes 2 and updateStepView shows the reset-button image with the hand animation.
     */
    private void tryLazyLoad() {
        switch (step) {
            case 1:
                // camera types 1250, 1251 and 1253 first need the power-on confirmation
                if (deviceType==1250 || deviceType==1251 || deviceType==1253) {
                    if (!checkbox_camera.isChecked()) {
                        // The toast asks the user to confirm power and tick the box; returning
                        // here leaves step unchanged.
                        ToastUtils.showToast("请确认设备已通电，并勾选上面选择框");
                        return;
                    }
                    step++;
                    updateStepView();
                }else {
                    step++;
                    updateStepView();
                }
                break;
            case 2:
                // Step 2 has no confirmation and always moves on to the last step.
                step++;
                updateStepView();
                break;
            case 3:
                // The last step never increments; it only reports completion once the
                // blinking-light checkbox is ticked, and otherwise the toast keeps the user on
                // this step.
                if (!checkbox.isChecked()) {
                    ToastUtils.showToast("请确认指示灯是否在闪烁，并勾选上面选择框");
                } else {
                    if (listener != null) {
                        listener.onSearchFinished();
                    }
                }
                break;
        }
    }

    /**
     * Mirror of tryLazyLoad: on step 1 it leaves through the activity's back handling instead of
     * going below 1, otherwise it steps back and redraws.
     */
    private void goBack() {
        switch (step) {
            case 1:
                getActivity().onBackPressed();
                break;
            case 2:
            case 3:
                step--;
                updateStepView();
                break;
        }
    }

    /**
     * Redraws the layout for the current step and device type. Except the type-1253 branch of step
     * 2, which only swaps ll_tips_other for ll_tips_maoyan, every branch sets the three indicator
     * circles so only the current step's circle uses the full drawable.
     */
    private void updateStepView() {
        switch (step) {
            case 1:
                if (deviceType==1250 || deviceType==1251 || deviceType==1253) {
                    // With error code 120024 the navigation buttons and the power checkbox are
                    // hidden and the tip appends a fixed message to cameraType, so btn_next cannot
                    // be used to advance from this layout.
                    if (errorCode == 120024) {
                        ll_camera_tips.setVisibility(View.VISIBLE);
                        checkbox_camera.setVisibility(View.GONE);
                        btn_pre.setVisibility(View.GONE);
                        btn_next.setVisibility(View.GONE);
                        ll_point.setVisibility(View.GONE);
                        tv_stepone.setBackgroundResource(R.drawable.circle_network_step_full);
                        tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_stoke);
                        tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_stoke);
                        tv_tips.setText(cameraType + ",此设备已被别人添加");
                        checkbox.setVisibility(View.GONE);
                        iv_hand.setVisibility(View.GONE);
                        checkbox.setChecked(false);
                        stopHandAnimation();
                    } else {
                        // Normal camera path: the power checkbox is shown and must be ticked
                        // before tryLazyLoad leaves step 1; btn_next keeps whatever visibility it
                        // already had, since this branch does not set it.
                        ll_camera_tips.setVisibility(View.GONE);
                        checkbox_camera.setVisibility(View.VISIBLE);
                        btn_pre.setVisibility(View.GONE);
                        ll_point.setVisibility(View.GONE);
                        tv_stepone.setBackgroundResource(R.drawable.circle_network_step_full);
                        tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_stoke);
                        tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_stoke);
                        tv_tips.setText(cameraType);
                        checkbox_camera.setText("设备已通电");
                        checkbox.setVisibility(View.GONE);
                        iv_hand.setVisibility(View.GONE);
                        checkbox.setChecked(false);
                        stopHandAnimation();
                    }
                    // Picks the step-1 image per camera type; the three types tested here are
                    // exactly those admitted by the enclosing check.
                    if (deviceType==1250) {
                        iv_icon.setImageResource(R.mipmap.ic_reset_ys_card);
                    }else if (deviceType==1251) {
                        iv_icon.setImageResource(R.mipmap.ic_reset_ys_yuntai);
                    }else if (deviceType==1253) {
                        iv_icon.setImageResource(R.mipmap.ic_reset_ys_maoyan);
                    }

                }else {
                    btn_pre.setVisibility(View.VISIBLE);
                    ll_point.setVisibility(View.VISIBLE);
                    tv_stepone.setBackgroundResource(R.drawable.circle_network_step_full);
                    tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    // Type 1300 gets its own image set at every step, while all other non-camera
                    // types share the generic plug images.
                    tv_tips.setText("断电10秒后，重新通电");
                    checkbox.setVisibility(View.GONE);
                    iv_hand.setVisibility(View.GONE);
                    checkbox.setChecked(false);
                    stopHandAnimation();
                    if (deviceType==1300) {
                        iv_icon.setImageResource(R.mipmap.ic_plug_one_dudu);
                    }else {
                        iv_icon.setImageResource(R.mipmap.ic_plug_one);
                    }
                }
                break;
            case 2:
                if (deviceType == 1250 || deviceType==1251) {
                    btn_pre.setVisibility(View.GONE);
                    ll_point.setVisibility(View.GONE);
                    tv_stepone.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_full);
                    tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    checkbox.setVisibility(View.GONE);
                    checkbox_camera.setVisibility(View.GONE);
                    iv_hand.setVisibility(View.VISIBLE);
                    checkbox.setChecked(false);
                    // Unticks both checkboxes so a later visit to their steps starts unconfirmed.
                    checkbox_camera.setChecked(false);
                    startHandAnimation();
                    tv_tips.setText("请根据图示长按 reset 键，直到设备提示重置成功后松开");
                    if (deviceType==1250) {
                        iv_icon.setImageResource(R.mipmap.ic_reset_ys_card_two);
                        // Places the hand as a 34 dp square with top-left margins of 65 dp and 40
                        // dp over the image; RelativeLayout.LayoutParams requires iv_hand's parent
                        // to be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DensityUtil.dp2px(34), (int) DensityUtil.dp2px(34));
                        layoutParams.setMargins((int) DensityUtil.dp2px(65), (int) DensityUtil.dp2px(40), 0, 0);
                        iv_hand.setLayoutParams(layoutParams);
                    }else if (deviceType==1251) {
                        iv_icon.setImageResource(R.mipmap.ic_reset_ys_yuntai);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DensityUtil.dp2px(34), (int) DensityUtil.dp2px(34));
                        layoutParams.setMargins((int) DensityUtil.dp2px(45), (int) DensityUtil.dp2px(50), 0, 0);
                        iv_hand.setLayoutParams(layoutParams);
                    }
                }
                else if (deviceType == 1300) {
                    btn_pre.setVisibility(View.VISIBLE);
                    ll_point.setVisibility(View.VISIBLE);
                    tv_stepone.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_full);
                    tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    checkbox.setVisibility(View.GONE);
                    checkbox_camera.setVisibility(View.GONE);
                    iv_hand.setVisibility(View.VISIBLE);
                    checkbox.setChecked(false);
                    startHandAnimation();
                    tv_tips.setText("长按电源键3秒，智能插座会出现蓝色呼吸指示灯");
                    iv_icon.setImageResource(R.mipmap.ic_plug_two_dudu);
                } else if (deviceType==1253) {
                    // Type 1253 does not use the step-2 widgets: it swaps the general tips panel
                    // for the alternate one and starts no hand animation.
                    ll_tips_other.setVisibility(View.GONE);
                    ll_tips_maoyan.setVisibility(View.VISIBLE);
                }else {
                    btn_pre.setVisibility(View.VISIBLE);
                    ll_point.setVisibility(View.VISIBLE);
                    tv_stepone.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_full);
                    tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    checkbox.setVisibility(View.GONE);
                    checkbox_camera.setVisibility(View.GONE);
                    iv_hand.setVisibility(View.VISIBLE);
                    checkbox.setChecked(false);
                    startHandAnimation();
                    tv_tips.setText("找到重置按钮，并长按5秒，直到指示灯开始闪烁");
                    iv_icon.setImageResource(R.mipmap.ic_plug_two);
                }
                break;
            case 3:
                if (deviceType == 1250 || deviceType==1251) {
                    btn_pre.setVisibility(View.GONE);
                    ll_point.setVisibility(View.GONE);
                    tv_stepone.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_full);
                    checkbox.setVisibility(View.VISIBLE);
                    checkbox.setText("确认指示灯在闪蓝色");
                    checkbox_camera.setVisibility(View.GONE);
                    iv_hand.setVisibility(View.GONE);
                    stopHandAnimation();
                    tv_tips.setText("请将设备插上电源，耐心等待约 1 分钟直到指示灯呈蓝色快速闪烁");
                    if (deviceType==1250) {
                        iv_icon.setImageResource(R.drawable.camera_animation_card);
                        // The drawable set above must be an animation-list for this cast to
                        // AnimationDrawable to hold; start then plays its frames in the icon.
                        AnimationDrawable anim = (AnimationDrawable) iv_icon.getDrawable();
                        anim.start();
                    }else if (deviceType==1251) {
                        iv_icon.setImageResource(R.drawable.camera_animation_yuntai);
                        AnimationDrawable anim = (AnimationDrawable) iv_icon.getDrawable();
                        anim.start();
                    }
                } else if (deviceType==1300) {
                    btn_pre.setVisibility(View.VISIBLE);
                    ll_point.setVisibility(View.VISIBLE);
                    tv_stepone.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_full);
                    checkbox.setVisibility(View.VISIBLE);
                    checkbox_camera.setVisibility(View.GONE);
                    iv_hand.setVisibility(View.GONE);
                    stopHandAnimation();
                    tv_tips.setText("如图所示，呼吸灯闪烁");
                    iv_icon.setImageResource(R.mipmap.ic_plug_three_dudu);
                }else {
                    btn_pre.setVisibility(View.VISIBLE);
                    ll_point.setVisibility(View.VISIBLE);
                    tv_stepone.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_steptwo.setBackgroundResource(R.drawable.circle_network_step_stoke);
                    tv_stepthree.setBackgroundResource(R.drawable.circle_network_step_full);
                    checkbox.setVisibility(View.VISIBLE);
                    checkbox_camera.setVisibility(View.GONE);
                    iv_hand.setVisibility(View.GONE);
                    stopHandAnimation();
                    tv_tips.setText("如图所示，快速闪烁每秒3次");
                    iv_icon.setImageResource(R.mipmap.ic_plug_three);
                }

                break;
        }
    }

    /**
     * Slides the hand in from the right over 2000 ms with accelerate-decelerate easing and repeats
     * forever, so it runs until stopHandAnimation is called. Step 2 is only reached from step 1 or
     * step 3, whose branches all call stopHandAnimation, so the handle overwritten here no longer
     * refers to a running animation.
     */
    private void startHandAnimation() {
        animator =  YoYo.with(Techniques.SlideInRight)
                .duration(2000)
                .repeat(YoYo.INFINITE)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .playOn(iv_hand);

    }

    private void stopHandAnimation() {
        if (animator != null) {
            // Cancels the running animation, with true asking YoYo to reset the hand view; before
            // any start the null check makes this call do nothing.
            animator.stop(true);
        }
    }
}
