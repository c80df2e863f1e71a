/*
 * Walks the user through learning remote-control keys one at a time over Bluetooth, then hands the
 * learned codes to a download screen. onCreate reads the category code, category id and vendor
 * name. initKeyList fills keyList for that category, and showNextKey sends a learn command for the
 * key at keyIndex through RemoteControlSession. The learnKey callback first collects a 5-byte
 * acknowledgement, then a 114-byte payload that becomes the key's hex value. The Next button and a
 * confirmed cancel from Ignore both advance through showNextKey; once keyIndex passes the end of
 * the list, submitMapping sends every key that has a value.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AutoMappingKeyModel;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RCAutoMappingPowerActivity extends BaseActivity {

    /**
     * Intent extra names shared by start and onCreate, so the caller and the reader of the extras
     * stay in step.
     */
    private static final String CATEGORY_CODE_KEY = "category_code", CATEGORY_ID_KEY = "categoryid", VENDOR_NAME_KEY = "vendorname";

    private String categoryCode = "";
    private String categoryId = "0";
    /**
     * Fixed protocol byte placed right after the AA header of every learn command.
     */
    private String protocolCode = "87";

    @BindView(R.id.iv_key)
    ImageView mKeyImageView;
    @BindView(R.id.tv_key_name)
    TextView mKeyNameView;
    @BindView(R.id.btn_next)
    Button mNextButton;
    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.btn_ignore)
    Button mIgnoreButton;

    /**
     * Keys to learn, in order; keyIndex points at the next one to send, and currentKey is the one
     * whose reply is awaited.
     */
    private List<AutoMappingKeyModel> keyList = new ArrayList<>();
    private int keyIndex = 0;
    private AutoMappingKeyModel currentKey;


    /**
     * Callers should launch through here so that all three extras are set under the keys onCreate
     * reads.
     */
    public static void start(Context context, String category_code, String categoryid, String vendorname) {

        Intent intent = new Intent(context, RCAutoMappingPowerActivity.class);
        intent.putExtra(CATEGORY_CODE_KEY, category_code);
        intent.putExtra(VENDOR_NAME_KEY, vendorname);
        intent.putExtra(CATEGORY_ID_KEY, categoryid);
        context.startActivity(intent);
    }

    private String vendorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_auto_mapping_power);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // getStringExtra returns null for a missing extra, which replaces the field defaults; a
        // null category code matches no branch in initKeyList, so the key list stays empty.
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_KEY);
        categoryId = getIntent().getStringExtra(CATEGORY_ID_KEY);
        vendorName = getIntent().getStringExtra(VENDOR_NAME_KEY);
        initViews();
    }

    /**
     * Sends one learn command and parses its replies, which may arrive in pieces, through a
     * callback that keeps its own buffers per call.
     */
    private void learnKey(String keyCode) {

        // For example, the power key "00" in category "01" gives "AA870001"; one checksum byte is
        // then appended.
        String commondStr1 = "AA" + protocolCode + keyCode + categoryCode;

        // Checksum, hex parsing and appending come from the HexUtils in this package, while
        // toHexStrings below comes from the util HexUtils import.
        final byte check = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.hexChecksum(commondStr1);

        byte[] bytes = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.hexToBytes(commondStr1);

        byte[] learnBytes = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.appendByte(bytes, check);


        // Raw learned payload: six 19-byte packets, 6 × 19 = 114.
        final byte[] receiverBuf = new byte[114];

        // One-element arrays let the anonymous callback update these counters and flags across
        // calls.
        final int[] mReceiverIndex = {0};

        // False while waiting for the 5-byte acknowledgement; true once the device has accepted
        // the learn request and payload bytes are expected.
        final boolean[] haveMore = {false};

        final byte[] receiverBufttt = new byte[5];
        final int[] receiverCountttt = {0};
        RemoteControlSession.getInstance(RCAutoMappingPowerActivity.this).writeBytes(learnBytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(final byte[] bytes) {

                // Payload phase: a chunk is copied only if it fits entirely, so a chunk that would
                // run past 114 bytes is dropped.
                if (haveMore[0]) {
                    if (mReceiverIndex[0] < receiverBuf.length && mReceiverIndex[0] + bytes.length <= receiverBuf.length) {
                        System.arraycopy(bytes, 0, receiverBuf, mReceiverIndex[0], bytes.length);
                        mReceiverIndex[0] += bytes.length;
                        if (mReceiverIndex[0] == receiverBuf.length) {
                            // 跳过每 19 字节分包的前 3 个字节以及末尾 3 个字节
                            byte[] out = new byte[93];
                            int index = 0;
                            // Each packet loses offsets 0–2, keeping 16 bytes, so 6 × 16 = 96;
                            // dropping 111–113, the last three bytes of packet six, leaves 93,
                            // which exactly fills out.
                            for (int i = 0; i < receiverBuf.length; i++) {
                                if (i % 19 != 0 && i % 19 != 1 && i % 19 != 2 &&
                                        i != 111 && i != 112 && i != 113) {
                                    if (index < 93) {
                                        out[index] = receiverBuf[i];
                                        ++index;
                                    }
                                }
                            }

                            final String[] hexArr = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.bytesToHexArray(out);
                            if (currentKey != null) {

                                StringBuilder stringBuilder = new StringBuilder();
                                for (String str : hexArr) {
                                    stringBuilder.append(str);
                                }

                                // The hex string is stored on the key model and later becomes the
                                // ButtonList data code in submitMapping.
                                currentKey.setKeyValue(stringBuilder.toString());
                                currentKey.setMappingSuccess(true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTipsView.setText(currentKey.getKeyName() + getString(R.string.key_matching_successfully));
                                        // Enabling Next is what lets the user move on, since
                                        // onNext calls showNextKey.
                                        updateNextButton(true);

                                    }
                                });

                            }
                            return;
                        }
                    }
                } else {
                    // Acknowledgement phase: bytes beyond the fifth are discarded.
                    if (null == receiverBufttt || null == bytes || receiverCountttt[0] >= receiverBufttt.length) {
                        return;
                    }
                    int copyLength = Math.min(bytes.length, receiverBufttt.length - receiverCountttt[0]);
                    System.arraycopy(bytes, 0, receiverBufttt, receiverCountttt[0], copyLength);
                    receiverCountttt[0] += copyLength;
                    if (receiverCountttt[0] == receiverBufttt.length) {

                        String[] str = HexUtils.toHexStrings(receiverBufttt);

                        // The fourth acknowledgement byte, as a hex string, decides whether
                        // learning started; only "1" switches the callback into payload mode.
                        if ("1".equals(str[3])) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentKey != null) {
                                        mTipsView.setText(String.format(getString(R.string.please_start_match_key), currentKey.getKeyName()));

                                    }

                                }
                            });
                            haveMore[0] = true;
                        } else {
                            // Any other status leaves haveMore false and Next disabled, so the
                            // user can only press Ignore.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTipsView.setText(getString(R.string.start_learn_failed));
                                    updateNextButton(false);
                                }
                            });
                        }
                    }
                }

            }
        });

    }

    private void initViews() {
        initKeyList();

        showNextKey();
    }

    /**
     * Builds the mapping request from the learned keys and opens the download screen; it does
     * nothing if the session reports that network configuration is needed.
     */
    private void submitMapping() {
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryMappingKeyValueListRequestBean queryMappingKeyValueListRequestBean = new QueryMappingKeyValueListRequestBean();
        queryMappingKeyValueListRequestBean.setToken(userInfo.getToken());
        queryMappingKeyValueListRequestBean.setUserId(userInfo.getUserId());
        queryMappingKeyValueListRequestBean.setCategoryId(categoryId);
        // The session's roll code is sent as the serial number.
        queryMappingKeyValueListRequestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());

        ArrayList<ButtonList> buttonLists = new ArrayList<>();
        for (AutoMappingKeyModel autoMappingKeyModel : keyList) {
            // Skipped or failed keys have no value and are left out of the request.
            if (TextUtils.isEmpty(autoMappingKeyModel.getKeyValue())) {
                continue;
            }


            ButtonList buttonList = new ButtonList();
            buttonList.setButtonId(autoMappingKeyModel.getKeyCode());
            buttonList.setDataCode(autoMappingKeyModel.getKeyValue());

            buttonLists.add(buttonList);
        }

        // With no learned key at all, the screen shows a failure toast and closes instead of
        // opening the download screen.
        if (buttonLists.size() <= 0) {
            ToastUtils.showToast(getString(R.string.key_match_failed));
            finish();
            return;
        }

        queryMappingKeyValueListRequestBean.setButtonList(buttonLists);

        // The "auto_mapping" tag is passed along with the vendor name and the request.
        RCDownloadDeviceDatasActivity.startWithMappingRequest(mContext, vendorName, queryMappingKeyValueListRequestBean, "auto_mapping");

    }

    /**
     * Categories "00", "01" and "05" learn power, volume up and mute (codes 00, 0D, 0F); "03"
     * learns a single switch key with code 00. Any other code leaves the list empty, so the first
     * showNextKey goes straight to submitMapping.
     */
    private void initKeyList() {
        if ("00".equals(categoryCode)) {
            keyList.add(new AutoMappingKeyModel(getString(R.string.power), "00"));
            keyList.add(new AutoMappingKeyModel(getString(R.string.volume_add), "0D"));
            keyList.add(new AutoMappingKeyModel(getString(R.string.mute), "0F"));
        } else if ("01".equals(categoryCode)) {
            keyList.add(new AutoMappingKeyModel(getString(R.string.power), "00"));
            keyList.add(new AutoMappingKeyModel(getString(R.string.volume_add), "0D"));
            keyList.add(new AutoMappingKeyModel(getString(R.string.mute), "0F"));
        } else if ("05".equals(categoryCode)) {
            keyList.add(new AutoMappingKeyModel(getString(R.string.power), "00"));
            keyList.add(new AutoMappingKeyModel(getString(R.string.volume_add), "0D"));
            keyList.add(new AutoMappingKeyModel(getString(R.string.mute), "0F"));
        } else if ("03".equals(categoryCode)) {
            keyList.add(new AutoMappingKeyModel(getString(R.string.switch_my), "00"));
        }
    }

    /**
     * Advances the state machine: it either starts learning the key at keyIndex or, past the end,
     * locks both buttons and submits.
     */
    private void showNextKey() {
        if (keyIndex >= keyList.size()) {
            mTipsView.setText(getString(R.string.matching_finished_downloading_result));
            updateNextButton(false);
            mIgnoreButton.setEnabled(false);
            submitMapping();
            return;
        }
        this.currentKey = keyList.get(keyIndex);
        mKeyNameView.setText(String.format(getString(R.string.matching_key_size), currentKey.getKeyName()));
        // Next stays disabled until the learn callback reports success for this key.
        updateNextButton(false);
        mIgnoreButton.setEnabled(true);
        learnKey(currentKey.getKeyCode());
        // Incremented after learnKey starts, so keyIndex always points one past currentKey while
        // that key is being learned.
        keyIndex++;
    }

    /**
     * Disables Ignore to prevent repeat cancels; the cancel reply either advances to the next key
     * or re-enables the button.
     */
    @OnClick(R.id.btn_ignore)
    public void onIgnore(View view) {
        mIgnoreButton.setEnabled(false);
        cancelLearning(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 退出时发送取消学习指令
        cancelLearning(false);


    }

    /**
     * Sends the cancel-learning command. When needSetTips is true, the 5-byte reply decides
     * whether to move on; when it is false, replies are ignored.
     */
    private void cancelLearning(boolean needSetTips) {
        String commond1 = "AA8159" + "8b";
        byte check = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.hexChecksum(commond1);
        byte[] bytes1 = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.hexToBytes(commond1);
        byte[] bytes = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.appendByte(bytes1, check);

        final byte[] receiverBufttt = new byte[5];
        final int[] receiverCountttt = {0};

        RemoteControlSession.getInstance(RCAutoMappingPowerActivity.this).writeBytes(bytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(final byte[] bytes) {
                // onDestroy passes false, so nothing touches the views or advances keys after the
                // screen is gone.
                if (!needSetTips) {
                    return;
                }

                if (null == receiverBufttt || null == bytes || receiverCountttt[0] >= receiverBufttt.length) {
                    return;
                }
                int copyLength = Math.min(bytes.length, receiverBufttt.length - receiverCountttt[0]);
                System.arraycopy(bytes, 0, receiverBufttt, receiverCountttt[0], copyLength);
                receiverCountttt[0] += copyLength;
                if (receiverCountttt[0] == receiverBufttt.length) {
                    String[] str = HexUtils.toHexStrings(receiverBufttt);

                    // Status "1" means the cancel was accepted, so the skipped key keeps no value
                    // and the next key starts.
                    if ("1".equals(str[3])) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNextKey();
                            }
                        });
                    } else {
                        // Re-enabling Ignore lets the user retry the cancel.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIgnoreButton.setEnabled(true);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Keeps the Next button's look, its enabled state and the key image in step with whether the
     * current key has been learned.
     */
    private void updateNextButton(boolean enable) {
        if (enable) {
            mNextButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mNextButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            mNextButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mNextButton.setTextColor(getResources().getColor(R.color.gray6));
        }
        mNextButton.setEnabled(enable);
        mKeyImageView.setEnabled(enable);
    }

    @OnClick({R.id.iv_key})
    public void onKeyClicked(View view) {
    }

    /**
     * Only reachable once a key has been learned, because updateNextButton(true) is the only place
     * that enables this button.
     */
    @OnClick({R.id.btn_next})
    public void onNext(View view) {
        showNextKey();
    }
}
