/*
 * Shows the failure screen for adding a device using the fragment_add_device_failed layout. On
 * attach it keeps the host as a SearchDeviceView and drops that reference on detach. Every button
 * on the screen sends a back press to the host.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;

public class AddDeviceFailedFragment extends BaseSimpleActivity {

    SearchDeviceView listener;

    public static AddDeviceFailedFragment newInstance() {
        AddDeviceFailedFragment fragment = new AddDeviceFailedFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_device_failed;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SearchDeviceView, or this cast throws ClassCastException when
        // the screen attaches.
        listener = (SearchDeviceView) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops this screen from holding the host after they separate.
        listener = null;
    }

    @OnClick({R.id.btn_retry, R.id.tv_cancel, R.id.btn_change})
    public void onViewClicked(View view) {
        // Retry, change and cancel all end in the same back press, so none of them differs in
        // effect yet.
        switch (view.getId()) {
            case R.id.btn_retry:
            case R.id.btn_change:
                getActivity().onBackPressed();
                break;
            case R.id.tv_cancel:
                getActivity().onBackPressed();
                break;
        }
    }
}
