/*
 * Lets the user mark which cells of a camera's motion-detection grid are active, drawn over a
 * cached screenshot of the camera view. onCreate fetches the stored grid size and area data for
 * the device. loadAreaData turns the data into a string of '0'/'1' characters, and buildGrid
 * creates one model item and one colored cell view per position, keeping item index, position and
 * grid child index equal. A delayed pass records each cell's on-screen rectangle, which the touch
 * listener hit-tests to paint or erase cells as the finger moves. Saving packs the selection into
 * four bytes per row, Base64-encodes it and posts it with the grid size; on success an event is
 * posted and the screen closes.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CameraAreaDataResult;
import com.melteren.watermeter.bean.CameraCheckAreaItemModel;
import com.melteren.watermeter.bean.CameraSetAreaDataRequestBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.customView.WarpLinearLayout;
import com.melteren.watermeter.event.SetCameraAreaFinishedEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BinaryUtil;
import com.melteren.watermeter.util.DensityUtil2;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ScreenshotCache;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 摄像机检测区域设置
 */

public class CameraCheckAreaActivity extends BaseActivity {
    private int width = 0; //一行个数
    private int height = 0; //行数
    private boolean eraserMode = false; //是否是橡皮擦模式
    protected List<CameraCheckAreaItemModel> items = new ArrayList<>(); //所有活动区域集合
    /**
     * Device handed in by start under the "object" extra; its id is used both to fetch the stored
     * area and to save the new one.
     */
    private FamilyDeviceList.FamilyDevice familyDevice;

    @BindView(R.id.warpllayout)
    public WarpLinearLayout warpllayout;
    @BindView(R.id.iv_background)
    public ImageView iv_background;
    @BindView(R.id.iv_eraser)
    public ImageView iv_eraser;

    /**
     * 获取活动区域成功后，初始化Layout布局
     */
    private void loadAreaData(String data) {

        // width and height must already hold the fetched grid size here, since they size both the
        // decoding and the grid built next.
        String dataStr = decodeBase64Data(data, height, width);

        buildGrid(dataStr);

        // Rectangles are read 1.5 s later because view sizes and screen positions are only valid
        // after a layout pass; until captureItemRects runs, the items carry no rectangle set by
        // this class.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取控件布局实际屏幕坐标范围
                captureItemRects();
            }
        }, 1500);

    }

    /**
     * 初始化Layout布局
     * @param bytesData  活动区域数据
     */
    private void buildGrid(String bytesData) {

        // A string with no '0' means the whole frame is active. In that case, and whenever the
        // length differs from width*height, setSelected is never called and each item keeps the
        // model's default state.
        boolean isAllOne = false;
        if (bytesData != null) {
            //通过区域数据是否包含0，判断是否是全活动区域
            isAllOne = !bytesData.contains("0");
        }

        // Both collections are rebuilt from scratch so a repeated call does not append a second
        // grid; clearSelection, captureItemRects and selectItemsAt all rely on item i matching
        // child view i.
        items.clear();
        warpllayout.removeAllViews();
        // Cells are row-major, position = row * width + column, the same order buildSelectionData
        // reads them back in; with width 4, position 6 is row 1, column 2.
        for (int position = 0; position < width* height; position++) {
            CameraCheckAreaItemModel item = new CameraCheckAreaItemModel();
            item.setPosition(position);
            //判断是否是全活动区域
            if (bytesData.length() == width* height && !isAllOne) {
                //活动区域的值，1表示活动区域; 0 表示非活动区域
                item.setSelected("1".equals(String.valueOf(bytesData.charAt(position))));
            }
            items.add(item);

            // build ui item
            View child = LayoutInflater.from(mContext).inflate(R.layout.item_camera_feature_two, null);
            // Only the inner itemvlayout view is sized and added to the grid; the inflated root
            // itself is not kept.
            View layout = child.findViewById(R.id.itemvlayout);
            // Each cell gets an equal, truncated share of the screen width and of a 200dp band: on
            // a 1080 px screen with width 22 a cell is 1080/22 = 49 px wide, and at 3 px per dp a
            // height of 18 gives rows of 600/18 = 33 px.
            layout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.getScreenWidth(mContext) /width, (int)(DensityUtil2.dp2px(mContext, 200f)/height)));

            //活动区域显示黄色，否则为默认背景
            if (item.isSelected()) {
                layout.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else {
                layout.setBackgroundResource(R.drawable.shape_camera_check_area);
            }
            warpllayout.addView(layout);
        }

        //设置Layout的触屏监听
        warpllayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Raw coordinates are screen-absolute, the same frame as the rectangles built from
                // getLocationOnScreen; view-relative getX/getY would not line up with them.
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                selectItemsAt(x, y);
                // Returning true consumes the down event, which keeps the move events coming so
                // one drag can paint or erase a run of cells.
                return true;
            }
        });
    }

    /**
     * 清除所有选择
     */
    private void clearSelection() {
        // Resets each flag and background in place; it needs the grid to still hold one child per
        // item, in the same order.
        for (int position = 0; position < items.size(); position++) {
            CameraCheckAreaItemModel item = items.get(position);
            View child = warpllayout.getChildAt(position);
            child.setBackgroundResource(R.drawable.shape_camera_check_area);
            item.setSelected(false);
        }
    }

    /**
     * 生成选择区域Base64字符串，没有选择区域时返回"-1"
     */
    private String buildSelectionData() {
        // Each row becomes a 32-character bit string of cell flags in column order, padded with
        // '0' up to 32, so a width of 22 gets 10 trailing zeros.
        String[] values = new String[height];
        for(int h = 0;h<height;h++) {
            StringBuilder lineBuilder = new StringBuilder();
            for (int s = h*width; s < (h+1) * width; s++) {
                if (items.get(s).isSelected()) {
                    lineBuilder.append(1);
                } else {
                    lineBuilder.append(0);
                }
                // The row string is complete once the last column of row h, index (h+1)*width-1,
                // has been appended.
                if (s == ((h+1) * width) - 1) {
                    String ret = lineBuilder.toString();
                    if (width < 32) {
                        for (int i = 0; i < 32 - width; i++) {
                            ret += 0;
                        }
                    }
                    values[h] = ret;
                }
            }
        }

        // An empty selection is reported as "-1" instead of data, which saveArea takes as the cue
        // to offer selecting the whole frame.
        boolean hasChoosed = false; //判断是否有选择过区域
        for (String value : values) {
            if (value.contains("1")) {
                hasChoosed = true;
                break;
            }
        }

        if (!hasChoosed) return "-1";

        // Each row's string is cut into four 8-character groups; each group is reversed, converted
        // with BinaryUtil, and the bytes are stored in reverse group order. Only the first 32
        // characters of a row are read, so every row fills exactly four bytes.
        byte[] bytes = new byte[height * 4];//每行4个字节
        int index = 0;
        for (int i = 0; i < values.length; i++) {
            String item = values[i];
            LogUtils.logDebug((Object) ("item==set==" + item));
            // For a row starting "11000000", the first group reverses to "00000011", and its byte
            // lands in bytes[index + 3], the last of that row's four bytes.
            byte b = BinaryUtil.binaryStringToBytes(new StringBuffer(item.substring(0, 8)).reverse().toString())[0];
            byte b1 = BinaryUtil.binaryStringToBytes(new StringBuffer(item.substring(8, 16)).reverse().toString())[0];
            byte b2 = BinaryUtil.binaryStringToBytes(new StringBuffer(item.substring(16, 24)).reverse().toString())[0];
            byte b3 = BinaryUtil.binaryStringToBytes(new StringBuffer(item.substring(24, 32)).reverse().toString())[0];
            // The array starts zeroed, so += stores each byte unchanged.
            bytes[index] += b3;
            bytes[index + 1] += b2;
            bytes[index + 2] += b1;
            bytes[index + 3] += b;
            index += 4;
        }

        byte[] datas = bytes;

        // Base64.DEFAULT does not set NO_WRAP, so the encoded text sent as area data may contain
        // line breaks.
        return Base64.encodeToString(datas, Base64.DEFAULT);
    }

    /**
     * 获取控件实际屏幕坐标位置
     */
    private void captureItemRects() {
        // The null check covers the delayed task firing after unbind has cleared the grid field.
        if (warpllayout != null) {
            for (int i = 0; i < items.size(); i++) {
                CameraCheckAreaItemModel item = items.get(i);
                View child = warpllayout.getChildAt(i);
                item.setRectF(getRectOnScreen(child));
            }
        }
    }

    /**
     * 全清选择区域
     */
    private void showClearConfirm() {
        // Confirming clears every cell through clearSelection; cancelling only dismisses the
        // dialog.
        final InputDialog2 dialog = new InputDialog2(this, true);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.tips_title));
        dialog.setCancelable(true);
        dialog.setMessageText(getString(R.string.tips_clear_area_camera));
        dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
        dialog.showCancelButton();
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                clearSelection();
            }
        });
        dialog.setCancelListener(new InputDialog2.CancelListener() {
            @Override
            public void onCancel(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 提示是否全保存所有区域
     */
    private void showSaveConfirm() {
        final InputDialog2 dialog = new InputDialog2(this, true);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.tips_title));
        dialog.setCancelable(true);
        dialog.setMessageText(getString(R.string.tips_save_all_area));
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.save));
        dialog.showCancelButton();
        // Confirming marks every item selected and calls saveArea again; with at least one cell,
        // buildSelectionData now returns data rather than "-1", so the request is sent instead of
        // reopening this dialog. Cell backgrounds are not repainted here.
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                //全选区域
                for (CameraCheckAreaItemModel item : items) {
                    item.setSelected(true);
                }

                saveArea();
            }
        });
        dialog.setCancelListener(new InputDialog2.CancelListener() {
            @Override
            public void onCancel(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 保存选择的活动区域
     */
    protected void saveArea() {
        String data = buildSelectionData();

        if ("-1".equals(data)) { //如果没有一个选中区域
            showSaveConfirm();
            return;
        }

        // Each of the three callbacks below hides this progress dialog.
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraSetAreaDataRequestBean reqBean = new CameraSetAreaDataRequestBean();
        reqBean.setToken(userInfo.getToken());
        reqBean.setUserId(userInfo.getUserId());
        reqBean.setDeviceId(familyDevice.getDeviceId());
        // The grid size travels with the packed data, which holds height rows of four bytes each.
        reqBean.setWidth(width);
        reqBean.setHeight(height);
        reqBean.setData(data);//Base64字符串区域数据

        HttpUtil.postJsonTyped(UrlConfig.setMotionDetectAreaUrl, reqBean.toJsonString(), BaseResultBean.class,new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // Only retCode "0" counts as success: it posts SetCameraAreaFinishedEvent on the
                // default EventBus and closes the screen; any other code shows the server message
                // and keeps the screen open.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.save_successfully));
                    EventBus.getDefault().post(new SetCameraAreaFinishedEvent());
                    finish();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String strResult) {
                hideProgressDialog();
                // The raw response text is shown as a toast.
                ToastUtils.showToast(strResult);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_check_area);
        unbinder = ButterKnife.bind(this);

        // Reads the device that start stored under "object".
        familyDevice = getIntent().getParcelableExtra("object");
        if (familyDevice != null) {
            setTitleView(R.id.title_add_smart_device, getString(R.string.check_area), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getString(R.string.save));
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveArea();
                }
            });
        }

        //获取保存的活动区域数据
        getAreaData(familyDevice.getDeviceId(), new AreaDataCallback() {
            @Override
            public void onAreaDataResult(CameraAreaDataResult.ReResult reResult) {
                // width and height are assigned before loadAreaData, which needs both to decode
                // the data and size the grid.
                width = reResult.getWidth();
                height = reResult.getHeight();
                loadAreaData(reResult.getData()); //获取活动区域成功后，初始化Layout布局
            }
        });

        //获取缓存的背景图片，并设置到背景中
        Bitmap b = ScreenshotCache.getCachedBitmap();
        // When a cached screenshot exists it is shown behind the grid so cells sit over the camera
        // picture; otherwise the layout's own background stays.
        if (b != null) {
            iv_background.setImageBitmap(b);
        }
    }

    @OnClick({R.id.iv_eraser, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear: //全清所有区域
                showClearConfirm();
                break;
            case R.id.iv_eraser: //切换橡皮擦模式
                // Eraser mode only changes what touches do in selectItemsAt, clearing cells under
                // the finger instead of setting them; the icon reflects the current mode.
                eraserMode = !eraserMode;
                if (eraserMode) {
                    iv_eraser.setImageResource(R.mipmap.ic_camera_area_eraser_sel);
                } else {
                    iv_eraser.setImageResource(R.mipmap.ic_camera_area_eraser);
                }
                break;
        }
    }

    public static void start(Context context, FamilyDeviceList.FamilyDevice familyDevice) {
        // The device travels under the "object" key that onCreate reads back.
        Intent intent = new Intent(context, CameraCheckAreaActivity.class);
        intent.putExtra("object", familyDevice);
        context.startActivity(intent);
    }

    /**
     * 计算碰撞区域，标记选择
     */
    private void selectItemsAt(float x, float y) {
        try {
            // Every move event re-tests all cells, and each item whose rectangle contains the
            // point is updated, so a cell can be set repeatedly while the finger stays on it.
            for (int i = 0; i < items.size(); i++) {
                CameraCheckAreaItemModel item = items.get(i);
                RectF rectf = item.getRectF();
                if (rectf.contains(x, y)) {
                    View child = warpllayout.getChildAt(i);
                    if (eraserMode) { //橡皮擦模式
                        child.setBackgroundResource(R.drawable.shape_camera_check_area);
                        item.setSelected(false);
                    } else {
                        child.setBackgroundColor(getResources().getColor(R.color.yellow));
                        item.setSelected(true);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during hit-testing is printed and that touch is otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * 获取view在屏幕上坐标
     */
    private RectF getRectOnScreen(View view) {
        // Screen position from getLocationOnScreen plus the view's laid-out width and height gives
        // the same frame that getRawX/getRawY use in the touch listener.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

}
