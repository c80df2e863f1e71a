/*
 * Runs the timed chain that writes framed key values to the remote one key at a time and tallies
 * how the device answers each key. A subclass fills mKeyValueList, calls resetCounters and then
 * sendNextKeyValue. Each key's blocks are written through mHandler, 10 ms apart. The first 7-byte
 * reply counts the key as a success, or else retries it or counts it as failed, and then moves on
 * to the next key. After the last key, the end command is sent, followed by the onAllDataSent
 * hook.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.BluetoothUtil;

import java.util.List;

public class BeamDownloadingBaseActivity extends BeamBaseNavigationActivity {

    protected String mCategoryCode = "";
    /**
     * Each bean's key value list holds the hex blocks to write; a subclass must set this before
     * calling sendNextKeyValue.
     */
    protected List<KeyValueListBean> mKeyValueList = null;

    /**
     * mSendIndex points at the next key to queue, and mBlockIndex at the next block of the current
     * key.
     */
    private int mSendIndex = 0;
    private int mBlockIndex = 0;
    private int mSuccessCount = 0;
    private int mFailedCount = 0;
    /**
     * Shared across the whole run: after five retries in total, every later failure is counted
     * without a retry until the counters are reset.
     */
    private int mRetryCount = 0;

    private byte[] mReceiveBuffer;
    private int mReceivedLength = 0;

    protected TextView mStatusView;

    private static final int MSG_SEND_BLOCK = 2;
    private static final int MSG_END_COMMAND = 3;
    private static final int MSG_ALL_SENT = 4;


    protected void queueBlocks(List<String> blocks) {
        Message msg = new Message();
        msg.what = MSG_SEND_BLOCK;
        msg.obj = blocks;
        mHandler.sendMessageDelayed(msg, 10);
    }

    /**
     * mKeyValueList is left as it is, so a subclass sets the list and then calls this before
     * sendNextKeyValue.
     */
    protected void resetCounters() {
        mSendIndex = 0;
        mBlockIndex = 0;
        mSuccessCount = 0;
        mFailedCount = 0;
        mRetryCount = 0;
    }

    protected void sendNextKeyValue() {
        if (mKeyValueList != null) {
            // Each key gets a fresh reply buffer, so bytes from the previous key's reply are not
            // counted toward this one.
            mReceiveBuffer = new byte[7];
            mReceivedLength = 0;
            if (mSendIndex >= mKeyValueList.size()) {
                mStatusView.setText("Send datas to device finished" + "\n" +
                        "Success count：" + mSuccessCount + "\nFailed count：" + mFailedCount);
                // mBlockIndex is not cleared here; onBlockReceived has already set it to 0.
                mSendIndex = 0;
                mSuccessCount = 0;
                mFailedCount = 0;
                mRetryCount = 0;
                mHandler.sendEmptyMessageDelayed(MSG_END_COMMAND, 10);
            } else {
                KeyValueListBean keyValueListBean = mKeyValueList.get(mSendIndex);
                mStatusView.setText("Sending " + keyValueListBean.getKeyName() + " datas to device...");
                queueBlocks(keyValueListBean.getKeyValueList());
                // mSendIndex is advanced after queueing, so a failed reply that steps it back by
                // one re-sends this same key. For example, queueing key 2 leaves the index at 3,
                // and a failure sets it back to 2.
                mSendIndex++;
            }
        }
    }

    /**
     * Built with no explicit looper, so it runs on the looper of the thread that constructs the
     * activity; writes, the end command and the hook are all run from there.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_BLOCK: {
                    @SuppressWarnings("unchecked")
                    List<String> blocks = (List<String>) msg.obj;
                    // The chain for a key stops once every block has been written.
                    if (mBlockIndex < blocks.size()) {
                        sendBlock(blocks);
                        mBlockIndex++;
                    }
                }
                break;
                case MSG_END_COMMAND: {
                    sendEndCommand();
                    mHandler.sendEmptyMessageDelayed(MSG_ALL_SENT, 10);
                }
                break;
                case MSG_ALL_SENT: {
                    onAllDataSent();
                }
                break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending block writes, the end command and the final callback, and drops the
        // reply buffer so late replies are ignored and the chain stops with the screen.
        mHandler.removeCallbacksAndMessages(null);
        mReceiveBuffer = null;
    }

    protected void sendEndCommand() {
        byte checkSum = HexUtils.hexChecksum("AA5504B80000");
        byte[] cmdDisConnect = HexUtils.appendByte(HexUtils.hexToBytes("AA5504B80000"), checkSum);
        RemoteControlSession.getInstance(this).writeBytes(cmdDisConnect, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {

            }
        });
    }

    protected void sendBlock(final List<String> blocks) {
        byte[] bytes = HexUtils.hexToBytes(blocks.get(mBlockIndex));
        RemoteControlSession.getInstance(this).writeBytes(bytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                onBlockReceived(dataReceiver);
            }
        });
        // Posts the next block 10 ms later; the handler advances mBlockIndex after this call
        // returns.
        Message msg = new Message();
        msg.what = MSG_SEND_BLOCK;
        msg.obj = blocks;
        mHandler.sendMessageDelayed(msg, 10);
    }

    protected void onBlockReceived(byte[] dataReceiver) {
        if (mReceiveBuffer != null && dataReceiver != null && mReceivedLength < mReceiveBuffer.length) {
            int count = Math.min(dataReceiver.length, mReceiveBuffer.length - mReceivedLength);
            System.arraycopy(dataReceiver, 0, mReceiveBuffer, mReceivedLength, count);
            mReceivedLength += count;
            if (mReceivedLength == mReceiveBuffer.length) {
                String[] hex = com.melteren.watermeter.util.ByteUtils.toHexStrings(mReceiveBuffer);
                // Element 5 equal to "1" counts as success; any other value retries the same key
                // while fewer than five retries have been used in this run.
                if ("1".equals(hex[5])) {
                    mSuccessCount++;
                } else {
                    if (mRetryCount < 5) {
                        mSendIndex--;
                        mRetryCount++;
                    } else {
                        mFailedCount++;
                    }
                }
                mBlockIndex = 0;
                sendNextKeyValue();
            }
        }

    }

    protected void onAllDataSent() {
    }
}
