/*
 * Shows one curtain device as two folding panels driven by a seek bar, and posts open, stop, close
 * and level commands to the server. onCreate reads the device from the intent, wires the bar and
 * panels, then fetches the stored level. setFoldProgress clamps a 0–1 fraction and applies it to
 * both panels, and can also move the bar. Dragging the bar folds the panels live and posts the
 * level on release. A button press posts a command, and on return code "0" open or close moves the
 * panels to the end position through the handler. Every request reads the device id, so device
 * must be set first.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CurtainControlRequestBean;
import com.melteren.watermeter.bean.CurtainInfoResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCurtainInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.curtain.foldview.FoldStateListener;
import com.melteren.watermeter.family.device.activity.product.curtain.foldview.FoldingLayout;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurtainActivity extends BaseActivity {

    /**
     * Key that start and startNewTask use to store the device and that onCreate uses to read it
     * back as a Parcelable.
     */
    protected static final String DEVICE_EXTRA_KEY = "datas";

    /**
     * Read once in onCreate. If it is null the activity finishes before any method dereferences
     * it.
     */
    protected FamilyDeviceList.FamilyDevice device;

    /*********************************************************
     *
     *    布局定义
     */

    @BindView(R.id.imgRight)
    ImageView imgRight;

    @BindView(R.id.seekbar)
    SeekBar mSeekBar;

    @BindView(R.id.foldview_left)
    FoldingLayout mFoldLayoutLeft;
    @BindView(R.id.foldview_right)
    FoldingLayout mFoldLayoutRight;


    /**********************************************************
     *
     *    参数定义
     */

    private int progress = 0;
    /**
     * Fold count set once on both panels in initFoldViews.
     */
    private int numberOfFolds = 10;


    /**********************************************************
     *
     *    重写的和主动调用的方法
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_curtain);
        // Must follow setContentView, because binding looks the ids up in that layout. setupTitle
        // and the listener setup below use the bound fields.
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra(DEVICE_EXTRA_KEY);
        // Returning here matters: setupTitle, the seek bar wiring and loadCurtainInfo all call
        // device methods.
        if (device == null) {
            ToastUtils.showToast(getString(R.string.switch_device_is_null));
            finish();
            return;
        }
        setupTitle();

        // A 0–100 range makes the bar position a percent. For example, i = 35 becomes 35 / 100f =
        // 0.35 below.
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Stored for onStopTrackingTouch. This callback also fires when setFoldProgress
                // calls setProgress itself. Passing false there keeps the bar from being set again
                // in a loop.
                progress = i;
                float percent = i / 100f;
                setFoldProgress(percent, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Posts only on release, so a drag sends one level request instead of one per
                // step. The other arguments are null and stay unset in the request.
                sendControlCommand(null, progress, null, null);
            }
        });
        // The panels are configured before the level request goes out, because its response sets
        // their fold factor.
        initFoldViews();
        // Loads the current level so the bar and panels start where the device is, not at the
        // default of 0.
        loadCurtainInfo();
    }

    /**
     * Titles the screen with the device name and shows the more icon. onClick routes that icon to
     * showMoreMenu.
     */
    protected void setupTitle() {
        setNormalTitleView(R.id.title_curtain, device.getDeviceName());
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
    }

    /**
     * 左视图以左边为锚点折叠，右视图以右边为锚点折叠
     */
    private void initFoldViews() {
        mFoldLayoutLeft.setBackgroundResource(R.color.transparent);
        mFoldLayoutLeft.setFoldListener(leftFoldListener);
        mFoldLayoutLeft.setNumberOfFolds(numberOfFolds);
        mFoldLayoutLeft.setAnchorFactor(0f);

        mFoldLayoutRight.setBackgroundResource(R.color.transparent);
        mFoldLayoutRight.setFoldListener(rightFoldListener);
        mFoldLayoutRight.setNumberOfFolds(numberOfFolds);
        // Both panels get the same fold count and, in setFoldProgress, the same factor. With
        // opposite anchors they mirror each other.
        mFoldLayoutRight.setAnchorFactor(1);
    }

    protected void showMoreMenu() {
        String[] menus = {getString(R.string.more_feature), getString(R.string.logs), getString(R.string.intelligence), getString(R.string.curtain_setting)};
        // SimpleAdapter needs one map per row. The "title" key is bound into tv_title in
        // item_switch_more.
        List<Map<String, Object>> listItems = new ArrayList();
        for (int i = 0; i < menus.length; i++) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("title", menus[i]);
            listItems.add(listItem);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems, R.layout.item_switch_more,
                new String[]{"title"}, new int[]{R.id.tv_title});
        DialogPlus dialogPlus = DialogPlus.newDialog(this).setAdapter(simpleAdapter).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                // Positions follow the order of menus. Position 2 has no case, so tapping that row
                // only closes the dialog.
                switch (position) {
                    case 0:
                        CommonSettingsActivity.start2(mContext, device);
                        break;
                    case 1:
                        CurtainAlarmInfoActivity.start(mContext, device);
                        break;
                    case 3:
                        CurtainSettingActivity.start(CurtainActivity.this, 1, device.getDeviceId());
                        break;
                }
                // Runs for every row, so the dialog closes after any tap.
                dialog.dismiss();
            }
        }).setExpanded(false).setGravity(Gravity.TOP).create();
        dialogPlus.show();
    }


    /**********************************************************
     *
     *    点击事件
     */

    @OnClick({R.id.imgRight, R.id.iv_open, R.id.iv_stop, R.id.iv_close})
    public void onClick(View view) {
        // Command codes follow the comment in sendControlCommand: open 1, stop 2, close 0. Level
        // and the other fields are left null.
        switch (view.getId()) {
            case R.id.imgRight:
                showMoreMenu();
                break;
            case R.id.iv_open:
                sendControlCommand(1, null, null, null);
                break;
            case R.id.iv_stop:
                sendControlCommand(2, null, null, null);
                break;
            case R.id.iv_close:
                sendControlCommand(0, null, null, null);
                break;
        }
    }

    /**********************************************************
     *
     *    网络请求方法
     */

    protected void loadCurtainInfo() {
        // The token and user id come from the logged-in user held by MyApp, and the device id from
        // the intent.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetCurtainInfoRequestBean requestBean = new GetCurtainInfoRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());

        HttpUtil.postJsonTyped(UrlConfig.querySmartCurtainInfoUrl, requestBean.toJsonString(), CurtainInfoResultBean.class, new Callback2<CurtainInfoResultBean>() {
            @Override
            public void onSuccess(CurtainInfoResultBean result) {
                // A level of 60 becomes 0.6. isFresh is true, so the bar moves to 60 as well.
                // onResponse and onFailure are empty, so a failed request changes nothing on
                // screen.
                if ("0".equals(result.getRetCode())) {
                    float curtainLevel = result.getCurtainLevel() / 100f;
                    setFoldProgress(curtainLevel, true);
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Same as start, but adds FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an Activity
     * launch this screen.
     */
    public static void startNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, CurtainActivity.class);
        intent.putExtra(DEVICE_EXTRA_KEY, device);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, CurtainActivity.class);
        intent.putExtra(DEVICE_EXTRA_KEY, device);
        context.startActivity(intent);
    }

    /**
     * Each non-null argument is copied into the request, and null ones stay unset. On success only
     * commands 0 and 1 change the view. Stop and level-only requests leave the panels where they
     * are, and for a level request the drag has already moved them.
     */
    protected void sendControlCommand(Integer command, Integer curtainLevel, Integer clearPos, Integer setPolarity) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CurtainControlRequestBean requestBean = new CurtainControlRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        if (command != null) requestBean.setCommand(command);
        if (curtainLevel != null) requestBean.setCurtainLevel(curtainLevel);
        if (clearPos != null) requestBean.setClearPos(clearPos);
        if (setPolarity != null) requestBean.setSetPolarity(setPolarity);
        HttpUtil.postJsonTyped(UrlConfig.smartCurtainControlUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                // A non-"0" code shows the server's message, and the panels stay as they were.
                if ("0".equals(baseResultBean.getRetCode())) {
                    if (command != null) {
                        if (command == 0) { //0关闭 1开启 2停止
                            close();

                        } else if (command == 1) {
                            open();
                        }
                    }
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**********************************************************
     *
     *    动画的相应方法
     */

    private FoldStateListener leftFoldListener = new FoldStateListener() {
        @Override
        public void onFold() {
            // setLayerTypeForView does nothing when passed false, so folding leaves the child's
            // layer type as it was.
            setLayerTypeForView(mFoldLayoutLeft.getChildAt(0), false);
        }

        @Override
        public void onUnfold() {
            // On unfold the panel's first child gets a hardware layer, except on API 18.
            setLayerTypeForView(mFoldLayoutLeft.getChildAt(0), true);
        }
    };
    private FoldStateListener rightFoldListener = new FoldStateListener() {
        @Override
        public void onFold() {
            setLayerTypeForView(mFoldLayoutRight.getChildAt(0), false);
        }

        @Override
        public void onUnfold() {
            setLayerTypeForView(mFoldLayoutRight.getChildAt(0), true);
        }
    };

    /**
     * Posts 0f through the handler so setFoldProgress runs on the handler's thread. msg.what is
     * set but not read in handleMessage.
     */
    public void close() {
        Message msg = new Message();
        msg.what = 0x01;
        msg.obj = 0f;
        handler.sendMessage(msg);

    }

    /**
     * Posts 1f. setFoldProgress then moves the bar to 100 and sets the fold factor to 0.9.
     */
    public void open() {
        Message msg = new Message();
        msg.what = 0x01;
        msg.obj = 1f;
        handler.sendMessage(msg);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast needs obj to be a boxed Float. open and close both pass float literals.
            float value = (float) msg.obj;
            setFoldProgress(value, true);
        }
    };

    private void setLayerTypeForView(View v, boolean isOpenHa) {
        // Only enabling adds a hardware layer, and never on API 18. False never changes the layer
        // type.
        if (Build.VERSION.SDK_INT != 18 && isOpenHa) {
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Worked examples: 1.2 is clamped to 1, the bar goes to 100 and the factor to 0.9. 0.5 gives
     * bar 50 and factor 0.5. −0.1 gives 0.
     */
    private void setFoldProgress(float progress, boolean isFresh) {
        if (progress < 0f) {
            progress = 0f;
        }
        if (progress > 1f) {
            progress = 1f;
        }
        if (isFresh) {
            // This setProgress calls onProgressChanged, which calls back here with isFresh false.
            // That call does not touch the bar again and sends no request.
            mSeekBar.setProgress((int) (progress * 100));
        }
        //折叠系数最大限制为0.9
        if (progress >= 0.9f) {
            progress = 0.9f;
        }
        // The 0.9 cap is applied after the bar update, so the bar can show 100 while the panels
        // stay at 0.9.
        mFoldLayoutLeft.setFoldFactor(progress);
        mFoldLayoutRight.setFoldFactor(progress);
    }

}
