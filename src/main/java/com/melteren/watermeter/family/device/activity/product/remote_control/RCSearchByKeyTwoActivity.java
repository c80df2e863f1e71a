/*
 * Lets the user find a working remote-control code library by trying keys one library at a time. A
 * request fetches the candidate libraries for the brand and category passed in the Intent, and
 * each library's key values are turned into hex command frames and shown in a two-column grid.
 * Showing a library sends its first key automatically, and tapping a grid item sends that key,
 * after which the user marks it as working or not. Sending is a Handler loop that writes one frame
 * every 10 ms and shares keyIndex with the library-switching code, while device replies fill a
 * 5-byte buffer that sendKeyAt resets. Previous and next walk libraryIndex through the list, and
 * download passes the shown library's keys to the download screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.KeyValueBinder;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.BluetoothUtil.ReceiverDataCallBack;
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCSearchByKeyTwoActivity extends BaseActivity implements KeyValueBinder.OnItemClickListener {
    private static final String TAG = "RCSearchByKeyActivity";

    @BindView(R.id.fr_layout)
    FrameLayout mFrlayout;
    @BindView(R.id.failed_layout)
    View mFailedLayout;
    @BindView(R.id.ll_dialog)
    LinearLayout mDialogLayout;
    /**
     * Previous, next and download are the three buttons setButtonsEnabled greys out while a key is
     * being sent; the no and ok buttons belong to the dialog layout and are never disabled here.
     */
    @BindView(R.id.btn_pre_library)
    Button mPreLibraryButton;
    @BindView(R.id.btn_next_library)
    Button mNextLibraryButton;
    @BindView(R.id.btn_download)
    Button mDownloadButton;
    @BindView(R.id.btn_no)
    Button mNodButton;
    @BindView(R.id.btn_ok)
    Button mOkButton;
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    protected MultiTypeAdapter adapter;
    /**
     * Backing list of the adapter; showLibrary clears it and refills it with the shown library's
     * try list, then notifies the adapter.
     */
    protected Items items = new Items(); //列表数据

    private static final String EXTRA_BRAND_ID = "brandid";
    private static final String EXTRA_VENDOR_NAME = "vendorname";
    private static final String EXTRA_CATEGORY_ID = "categoryid";
    private static final String EXTRA_CATEGORY_CODE = "category_code"; //品类代码
    private String brandId;
    private String categoryId;
    private String vendorName = "";
    private String categoryCode = "";

    /**
     * Id of the library last passed to showLibrary; written into the session only when download is
     * pressed.
     */
    private String libraryId;

    /**
     * Sized to 5 bytes by sendKeyAt before each key is sent, so it holds one reply per key, not
     * one per frame; it stays null until the first key goes out.
     */
    private byte[] receivedData;  //接收到的数据
    private int receivedLength = 0;//接收到数据的长度
    @BindView(R.id.tv_tips)
    TextView mTipsView;
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraries;
    /**
     * -1 means no library shown yet, so the first forward switch lands on index 0; running past
     * the last library puts it back to -1.
     */
    private int libraryIndex = -1;
    private KeyValueListBean currentKeyValue;
    /**
     * The grid's entries for the shown library, those with a non-empty key value; click positions
     * and sendKeyAt(0) index into this list.
     */
    private List<KeyValueListBean> tryKeyValues; //用于逐个试用当前码库下的键值
    /**
     * The shown library's key list as attached by processKeyValues; non-null only once a library
     * has been shown, which is the condition the download button checks.
     */
    private ArrayList<KeyValueListBean> keyValues;
    /**
     * Each message of this kind carries in obj the frame list of the key being sent.
     */
    private static final int MSG_SEND_KEY = 1;

    private void initViews() {

        // Buttons stay disabled until loadLibraries enables them, so nothing can be switched or
        // downloaded before the library list arrives.
        setButtonsEnabled(false);

        rvDeviceList.setLayoutManager(new GridLayoutManager(mContext, 2));

        adapter = new MultiTypeAdapter();
        adapter.register(KeyValueListBean.class, new KeyValueBinder(mContext, this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);

        // Spacing goes with the two grid columns set above; 20 dp is converted to pixels for the
        // decoration.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(mContext, 20), true));

    }

    private void requestKeySearchCodes() {
        // When the session needs network setup, the method returns before showing any progress
        // dialog, leaving an empty grid with disabled buttons.
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) return;

        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        GetKeySearchCodeListRequestBean requestBean = new GetKeySearchCodeListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setBrandId(brandId);
        requestBean.setBrandName(RemoteControlSession.getInstance(this).getBrandName());
        requestBean.setCategoryId(categoryId);
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setGetKeyValue(0);
        requestBean.setRemoteType("ANGUANG");

        HttpUtil.postJsonTyped(UrlConfig.getKeySearchCodeListUrl,
                requestBean.toJsonString(),
                GetKeySearchCodeListResultBean.class, new Callback2<GetKeySearchCodeListResultBean>() {
                    @Override
                    public void onFailure(String e) {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.datas_get_failed));
                    }

                    @Override
                    public void onSuccess(GetKeySearchCodeListResultBean bean) {
                        hideProgressDialog();
                        // Only retCode "0" counts as success; any other code shows the server's
                        // own message and leaves the screen empty.
                        if ("0".equals(bean.getRetCode())) {
                            if (bean == null || bean.getLibraryList() == null) {
                                showFailedLayout();
                            } else {
                                // isSwitchPre false makes the later switch go forward, from index
                                // -1 to the first library.
                                loadLibraries(bean.getLibraryList(), false);
                                //请求的数组数据总数
                                LogUtils.logDebug("请求到======" + bean.getLibraryList().size() + "==========组数据");
                            }
                        } else {
                            ToastUtils.showToast(bean.getRetMsg());
                        }
                    }

                    // Handled like onFailure: the progress dialog is closed and a load failure is
                    // reported.
                    @Override
                    public void onResponse(String str) {

                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.datas_get_failed));
                    }
                });
    }

    /**
     * libraryIndex goes to -1 rather than 0 because switchLibrary(false) increments before use.
     */
    private void resetIndexes() {
        libraryIndex = -1;
        keyIndex = 0;
    }

    /**
     * Replaces the main frame with the failed view; no code here shows the main frame again.
     */
    private void showFailedLayout() {
        mFrlayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.VISIBLE);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private int keyIndex = 0;   //当前某一个库中的某一个码的下标
    /**
     * Drives sending one key. Each MSG_SEND_KEY writes the frame at keyIndex through
     * sendDataAndSchedule, which queues the next message 10 ms later; keyIndex++ runs before that
     * delayed message is handled. For six frames, messages at about 0, 10, 20, 30, 40 and 50 ms
     * send frames 0 to 5, and the one at 60 ms finds keyIndex 6 and ends the loop.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_KEY:
                    List<String> dataToSend = (List<String>) msg.obj;
                    // End of the list: buttons come back on, the tip names the key in both
                    // placeholders of the format string, and keyIndex returns to 0 for the next
                    // send.
                    if (keyIndex >= dataToSend.size()) { //keyValue已经发完
                        //显示发送完成并能试图试用此键值
                        setButtonsEnabled(true);
                        if (currentKeyValue != null) {
                            mTipsView.setText(String.format(getString(R.string.send_key_data_finished_try_use),
                                    currentKeyValue.getKeyName(), currentKeyValue.getKeyName()));
                        }
                        keyIndex = 0;
                    } else {
                        // Switching or downloading is blocked while frames go out; a tap on
                        // another grid item still restarts the loop through sendKeyMessage.
                        setButtonsEnabled(false);
                        sendDataAndSchedule(dataToSend);
                        keyIndex++;
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_search_by_key_two);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        // The four extras are those written by start(); a missing extra reads as null.
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);
        initViews();
        // Requested after initViews because the response callbacks fill the adapter and toggle the
        // buttons.
        requestKeySearchCodes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued send step so the loop writes nothing more once the activity is destroyed.
        handler.removeMessages(MSG_SEND_KEY);
    }

    @Override
    public void onItemClick(int position) {
        //点击RecyclerView某一项，向设备发送该按键的数据
        sendKeyAt(position);
        // The dialog stays visible until the no or ok button hides it.
        setDialogVisible(true);
    }

    @OnClick({R.id.btn_pre_library, R.id.btn_next_library, R.id.btn_download, R.id.btn_no, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击“上一组”，
            case R.id.btn_pre_library:   //展示上一组数据
                switchLibrary(true);
                break;
            //点击“下一组”
            case R.id.btn_next_library:
                switchLibrary(false);
                break;
            case R.id.btn_download:
                // keyValues is set only by showLibrary, so before any library has been shown this
                // branch does nothing but disable the buttons.
                if (keyValues != null) {
                    RemoteControlSession.getInstance(this).setLibraryId(libraryId);
                    RCDownloadDeviceDatasActivity.startWithKeyList(mContext, vendorName, keyValues, "search_by_key");
                    finish();
                }
                // Runs in both cases, including after finish() has been requested.
                setButtonsEnabled(false);
                break;
            case R.id.btn_no:
                setDialogVisible(false);
                // currentKeyValue is the key last sent by sendKeyAt; refreshing the adapter
                // redraws the grid with the new flag.
                currentKeyValue.setCanUsed(false);
                refreshAdapter();
                break;
            case R.id.btn_ok:
                setDialogVisible(false);
                currentKeyValue.setCanUsed(true);
                refreshAdapter();
                break;
        }
    }

    /**
     * Keeps the look (background and text colour) and the enabled state of the three buttons in
     * step.
     */
    private void setButtonsEnabled(boolean enabled) {

        if (enabled) {
            mNextLibraryButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mPreLibraryButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mDownloadButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mNextLibraryButton.setTextColor(getResources().getColor(R.color.white));
            mPreLibraryButton.setTextColor(getResources().getColor(R.color.white));
            mDownloadButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            mNextLibraryButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mPreLibraryButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mDownloadButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mNextLibraryButton.setTextColor(getResources().getColor(R.color.gray6));
            mPreLibraryButton.setTextColor(getResources().getColor(R.color.gray6));
            mDownloadButton.setTextColor(getResources().getColor(R.color.gray6));

        }
        mNextLibraryButton.setEnabled(enabled);
        mPreLibraryButton.setEnabled(enabled);
        mDownloadButton.setEnabled(enabled);
    }

    private void setDialogVisible(boolean visible) {
        if (visible)
            mDialogLayout.setVisibility(View.VISIBLE);
        else
            mDialogLayout.setVisibility(View.GONE);
    }

    /**
     * A fresh 5-byte buffer is made for each key so the reply check starts over; with an empty or
     * null try list nothing is sent and a toast is shown instead.
     */
    private void sendKeyAt(int position) {
        receivedData = new byte[5];
        receivedLength = 0;
        if (tryKeyValues != null && tryKeyValues.size() > 0) {
            KeyValueListBean bean = tryKeyValues.get(position);
            mTipsView.setText(String.format(getString(R.string.rc_sending_key), bean.getKeyName()));
            currentKeyValue = bean; //当前点击的按键
            sendKeyMessage(bean.getKeyValueList()); //根据当前点击的按键发送数据
        } else {
            ToastUtils.showToast(getString(R.string.key_search_data_get_failed));
        }
    }

    /**
     * Drops any queued step of an earlier send and resets keyIndex, so the loop begins at 0.
     */
    private void sendKeyMessage(List<String> keyValue) {
        handler.removeMessages(MSG_SEND_KEY);
        keyIndex = 0;
        Message msg = new Message();
        msg.what = MSG_SEND_KEY;
        msg.obj = keyValue;
        // Queued without delay, so the first frame is written on the next pass of the handler's
        // looper.
        handler.sendMessage(msg);
    }

    /**
     * 跳转此界面
     */
    public static void start(Context context, String brandId, String categoryId, String categoryCode, String vendorName) {
        // Puts the four extras onCreate reads back under the same keys.
        Intent intent = new Intent(context, RCSearchByKeyTwoActivity.class);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        context.startActivity(intent);
    }

    /**
     * Called from the write callback for each chunk of reply bytes; the failure toast is posted
     * with runOnUiThread so it shows on the main thread whichever thread delivers the chunk.
     */
    private void onReceiveData(byte[] data) {
        LogUtils.logDebug("allReceiverData.length====" + receivedData.length + ",mCurrentReceiverDataLength=====" + receivedLength + ",dataReceiver.length=====" + data);
        //解析当前接收到的数据
        if (receivedData != null && data != null) {
            // Once the buffer is full, further chunks are ignored until sendKeyAt resets it. For
            // example, chunks of 3 and then 4 bytes copy 3, then min(4, 2) = 2, filling the 5
            // bytes and dropping the last 2.
            if (receivedLength < receivedData.length) {
                int copyLength = Math.min(data.length, receivedData.length - receivedLength);
                System.arraycopy(data, 0, receivedData, receivedLength, copyLength);
                receivedLength = receivedLength + copyLength;
                if (receivedLength == receivedData.length) {
                    String[] strings = ByteUtils.toStringArray(receivedData);
                    // The fourth entry of the array built from the full 5-byte reply decides the
                    // outcome: anything other than "1" shows a failure toast naming the current
                    // key, and "1" shows nothing.
                    if (!"1".equals(strings[3])) {
                        //数据接收完整且第4项不为"1"时，提示发送失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentKeyValue != null) {
                                    ToastUtils.showToast(String.format(getString(R.string.send_key_data_failed), currentKeyValue.getKeyName()));
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Used by switchLibrary when a library arrived without key values; the direction flag is
     * carried through so an empty result can keep moving the same way.
     */
    private void requestKeyValueList(GetKeySearchCodeListResultBean.LibraryListBean currentLibrary, final boolean isSwitchPre) {

        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) return;

        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setLibraryId(currentLibrary.getLibraryId());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        requestBean.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
        requestBean.setSearchFlag(1);

        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl,
                requestBean.toJsonString(),
                QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {
                    @Override
                    public void onFailure(String e) {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.datas_download_failed));
                    }

                    @Override
                    public void onSuccess(QueryKeyValueListResultBean bean) {
                        hideProgressDialog();
                        if ("0".equals(bean.getRetCode())) {
                            List<KeyValueListBean> tempKeyValues = bean.getKeyValueList();
                            if (tempKeyValues != null && tempKeyValues.size() > 0) {
                                // show is true here, so processKeyValues ends by calling
                                // showLibrary with this library and direction.
                                processKeyValues(currentLibrary, (ArrayList<KeyValueListBean>) tempKeyValues, true, isSwitchPre);
                            } else {
                                // An empty or null list only shows a toast; libraryIndex has
                                // already been moved to this library.
                                ToastUtils.showToast(getString(R.string.datas_download_failed));
                            }

                        } else {
                            ToastUtils.showToast(bean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String str) {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.datas_download_failed));
                    }
                });
    }

    /**
     * Makes the library current: stores its id and lists, refills the grid, then either sends its
     * first key or moves on.
     */
    private void showLibrary(GetKeySearchCodeListResultBean.LibraryListBean currentLibrary, boolean isSwitchPre) {
        libraryId = currentLibrary.getLibraryId();
        keyValues = currentLibrary.getKeyValueList();
        tryKeyValues = currentLibrary.getKeyValueListForTry();
        items.clear();
        items.addAll(tryKeyValues);
        adapter.notifyDataSetChanged();

        // A library with no usable keys is skipped by switching again in the same direction;
        // forward this can end at the failed layout, backward it stops at index 0 with the
        // no-previous toast.
        if(tryKeyValues.size() <= 0){
            switchLibrary(isSwitchPre);
        }else {
            sendKeyAt(0);
        }
    }

    /**
     * Writes the frame at keyIndex and queues the next loop step; the caller increments keyIndex
     * afterwards, so this must read it first.
     */
    private void sendDataAndSchedule(final List<String> keyValue) {
        String keyCommandToSend = keyValue.get(keyIndex);
        // Frames built by processKeyValues start with "AA0" and the frame index, so the change
        // always lands on the third character, e.g. "AA02..." becomes "AA12...".
        keyCommandToSend = keyCommandToSend.replaceFirst("0", "1");  //把第一个0替换为1，如AA0139开头的变为AA1139
        byte[] dataToSend = HexUtils.hexToBytes(keyCommandToSend);
        RemoteControlSession.getInstance(this).writeBytes(dataToSend, new ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                onReceiveData(dataReceiver);
            }
        });
        Message msg = new Message();
        msg.what = MSG_SEND_KEY;
        msg.obj = keyValue;
        // The 10 ms delay sets the gap between frames of one key.
        handler.sendMessageDelayed(msg, 10);
    }

    /**
     * All libraries are processed up front without being shown; a library whose key list is null
     * is skipped by processKeyValues and fetched later by switchLibrary.
     */
    private void loadLibraries(List<GetKeySearchCodeListResultBean.LibraryListBean> list, boolean isSwitchPre) {
        for (GetKeySearchCodeListResultBean.LibraryListBean bean : list) {
            processKeyValues(bean, bean.getKeyValueList(), false, isSwitchPre);
        }
        this.libraries = list;
        resetIndexes(); //重置库索引（libraryIndex）、键值索引（keyIndex）
        setButtonsEnabled(true); //允许点击三个按钮
        // Moves libraryIndex from -1 to 0 and shows the first library, with no "changed" toast
        // because the index is 0.
        switchLibrary(false);
    }

    /**
     * Builds the sendable frames for every key of one library and stores them on the key beans,
     * then stores the usable keys as the library's try list.
     */
    private void processKeyValues(GetKeySearchCodeListResultBean.LibraryListBean bean,
                                  ArrayList<KeyValueListBean> keyValueListBeans,
                                  boolean show, boolean isSwitchPre) {
        if (bean == null || keyValueListBeans == null) return;
        bean.setKeyValueList(keyValueListBeans);

        ArrayList<KeyValueListBean> tempKeyValues = new ArrayList<>();
        List<KeyValueListBean> removeBeans = new ArrayList<>();
        for (KeyValueListBean keyValue : keyValueListBeans) {
            // Keys with no value are collected and removed after the loop, since removing from
            // keyValueListBeans inside this for-each would throw ConcurrentModificationException.
            if (keyValue.getKeyValue() == null || TextUtils.isEmpty(keyValue.getKeyValue())) {
                removeBeans.add(keyValue);
                continue;
            }
            String keyString = keyValue.getKeyValue();
            //拼装指令
            keyString += categoryCode; //+品类代码
            byte[] bytes = HexUtils.hexToBytes(keyString);
            String ascii = HexUtils.crc16Text(bytes);

            // The brackets and comma-space separators are stripped so only the CRC digits are
            // appended to the command.
            ascii = ascii.replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", ""); //去除[]、,符号

            keyString = keyString + ascii; //指令 == 键值 + 品类代码 + 转换后的内容

            // 192 hex characters split into six 32-character chunks; each becomes "AA0" + chunk
            // index + key position + chunk, e.g. chunk 2 starts "AA02" followed by getKeyPos(). A
            // command of any other length leaves the bean's frame list as it was, but the key is
            // still added to the try list.
            if (keyString.length() == 192) { //如果是192位
                String[] keyStrings = HexUtils.splitByLength(keyString, 32);
                List<String> keyStringsList = new ArrayList<>();
                if (keyStrings.length == 6) {
                    for (int i = 0; i < keyStrings.length; i++) {
                        String keyStringTemp = keyStrings[i];
                        keyStringTemp =
                                "AA0" +
                                        i +
                                        keyValue.getKeyPos() +
                                        keyStringTemp;
                        keyStringsList.add(keyStringTemp);
                    }
                }
                keyValue.setKeyValueList(keyStringsList);
            }
            addKeyValue(tempKeyValues, keyValue);
        }

        // After removal the library's key list and the try list hold the same keys in the same
        // order.
        for (KeyValueListBean rbean : removeBeans) {
            keyValueListBeans.remove(rbean);
        }

        bean.setKeyValueListForTry(tempKeyValues);

        // Only the single-library fetch passes true; loadLibraries passes false and shows the
        // first library itself.
        if (show) {
            showLibrary(bean, isSwitchPre);
        }
    }

    /**
     * Appends the bean as it is; the try list shares the same bean objects as the library's key
     * list.
     */
    private void addKeyValue(List<KeyValueListBean> list, KeyValueListBean kvbean){
        list.add(kvbean);
    }

    /**
     * Moves libraryIndex one step and shows that library, fetching its keys first when it has
     * none.
     */
    private void switchLibrary(boolean isPre) {

        // Reset so the next library's first send starts at frame 0.
        keyIndex = 0;
        if (libraries != null) {
            if (isPre) {
                // At index 0, or -1 before anything was shown, there is no previous library and
                // the index stays put.
                if (libraryIndex <= 0) {
                    ToastUtils.showToast(getString(R.string.no_pre_library));
                } else {
                    libraryIndex--;
                    ToastUtils.showToast(getString(R.string.already_changed_to_pre));
                    GetKeySearchCodeListResultBean.LibraryListBean currentLibrary = libraries.get(libraryIndex);
                    // The condition holds exactly when the key list is non-null and non-empty;
                    // otherwise the keys are requested from the server.
                    if (currentLibrary.getKeyValueList() != null &&
                            (currentLibrary.getKeyValueList() == null || currentLibrary.getKeyValueList().size() > 0)) {
                        showLibrary(currentLibrary, isPre);
                    }else {
                        requestKeyValueList(currentLibrary, isPre);
                    }
                }
            } else {
                libraryIndex++;
                if (libraryIndex >= libraries.size()) {
                    // Past the last library the index returns to -1 and the failed layout replaces
                    // the grid.
                    libraryIndex = -1;
                    showFailedLayout();
                } else {
                    // No toast on the first library, so the initial load does not announce a
                    // change.
                    if (libraryIndex > 0) ToastUtils.showToast(getString(R.string.already_changed_to_next));
                    GetKeySearchCodeListResultBean.LibraryListBean currentLibrary = libraries.get(libraryIndex);
                    if (currentLibrary.getKeyValueList() != null &&
                            (currentLibrary.getKeyValueList() == null || currentLibrary.getKeyValueList().size() > 0)) {
                        showLibrary(currentLibrary, isPre);
                    }else {
                        requestKeyValueList(currentLibrary, isPre);
                    }
                }
            }
        } else {
            // libraries is null until loadLibraries runs, so a switch before the list arrives
            // shows the failed layout.
            showFailedLayout();
        }

    }

}
