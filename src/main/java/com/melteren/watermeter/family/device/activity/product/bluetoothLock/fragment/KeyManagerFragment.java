/*
 * Lists one lock's keys of a single authorization type and deletes the ones the user picks. A
 * subclass's lazyLoad calls loadKeys with its type, and a successful reply goes to showKeyList,
 * which fills the RecyclerView. Tapped rows are collected in keyList; deleteSelectedKeys turns
 * them into ids for deleteKeys. When the delete succeeds, deleteKeys clears the selection and
 * reloads the same type. initData must run first, because the requests, the taps and tryLazyLoad
 * all use userInfo and keyList without null checks.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockKeyAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartKeyList;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基础密钥查询列表
 */
public class KeyManagerFragment extends BaseSimpleActivity {

    protected RecyclerView recyclerView;

    protected LockKeyAdapter adapter;
    /**
     * Holds the tapped keys, not the loaded list. Each tap appends, so a row tapped twice is held
     * twice.
     */
    protected List<SmartKeyList.SmartKey> keyList;

    protected UserInfo userInfo;

    /**
     * Zero means no device was given, and both requests then send userInfo.getDeviceId() instead.
     */
    protected long deviceId;
    /**
     * The type of the last load, kept so a successful delete reloads the same list.
     */
    private int authType;

    @Override
    protected void initData() {
        userInfo = MyApp.getInstance().getUserInfo();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        keyList = new ArrayList<>();
    }

    /**
     * Starts a new selection, so rows tapped outside edit mode are not deleted. Turns on edit
     * mode only once a list has been shown.
     */
    public void tryLazyLoad() {
        keyList.clear();
        if (adapter != null) {
            adapter.setEditMode(true);
        }
    }

    public void deleteSelectedKeys() {
        // An empty selection still sends the request, with an empty keyList. Ids follow tap order:
        // tapping key 7 and then key 3 sends [7, 3].
        List<Integer> deleteKeys = new ArrayList<>();
        for (SmartKeyList.SmartKey key : keyList) {
            deleteKeys.add(key.getKeyId());
        }

        deleteKeys(deleteKeys);
    }

    /**
     * 查询密钥列表
     */
    protected void loadKeys(int authType) {
        this.authType = authType;
        HashMap<String, Object> valuePairs = new HashMap<>();
        valuePairs.put("token", userInfo.getToken());
        valuePairs.put("userId", userInfo.getUserId());
        valuePairs.put("version", "1.0.0");
        // For example, a deviceId of 0 sends the user's stored device id, and a deviceId of 42
        // sends 42.
        valuePairs.put("deviceId", deviceId == 0 ? userInfo.getDeviceId() : deviceId);
        valuePairs.put("authorizationType", authType);
        HttpUtil.postMap(UrlConfig.getSmartLockKeyListUrl, valuePairs, new Callback2<SmartKeyList>() {

            @Override
            public void onSuccess(final SmartKeyList result) {
                // Only retCode "0" counts as success. A null key list then leaves the current
                // display as it is.
                if ("0".equals(result.getRetCode())) {
                    // This local list shadows the selection field, which this load does not touch.
                    List<SmartKeyList.SmartKey> keyList = result.getKeyList();
                    if (keyList != null) {
                        showKeyList(keyList, authType);
                    }
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            // Load failures and raw responses are ignored, so the old list stays on screen.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    private void showKeyList(final List<SmartKeyList.SmartKey> keys, int authType) {

        // The adapter is built once, with the authType of the first load. Later loads only pass
        // new data through adapter.setNewData(keys).
        if (adapter == null) {
            adapter = new LockKeyAdapter(keys, authType);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            // The listener is attached only to the first adapter, and it keeps serving all later
            // setNewData calls.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the data currently shown by the adapter.
                    SmartKeyList.SmartKey key = (SmartKeyList.SmartKey) adapter.getItem(position);
                    keyList.add(key);
                }
            });
        } else {
            adapter.setNewData(keys);
        }
    }

    /**
     * 删除密钥
     *
     * @param keyId ids of the keys to delete
     */
    protected void deleteKeys(List<Integer> keyId) {
        // Every callback path below dismisses this loading state.
        showLoading();
        HashMap<String, Object> valuePairs = new HashMap<>();
        valuePairs.put("token", userInfo.getToken());
        valuePairs.put("userId", userInfo.getUserId());
        valuePairs.put("version", "1.0.0");
        valuePairs.put("deviceId", deviceId == 0 ? userInfo.getDeviceId() : deviceId);
        valuePairs.put("keyList", keyId);
        HttpUtil.postMap(UrlConfig.deleteSmartLockKeyUrl, valuePairs, new Callback2<SmartKeyList>() {

            @Override
            public void onSuccess(final SmartKeyList result) {
                dismissLoading();
                if ("0".equals(result.getRetCode())) {
                    // The selection is cleared before the reload so that deleted keys are not sent
                    // again.
                    keyList.clear();
                    loadKeys(authType);
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getString(R.string.delete_failed));
                dismissLoading();
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.show(getString(R.string.delete_failed));
                dismissLoading();
            }
        });
    }

    /**
     * The base class loads nothing; subclasses override this to call loadKeys with their own type.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_app_key;
    }

}
