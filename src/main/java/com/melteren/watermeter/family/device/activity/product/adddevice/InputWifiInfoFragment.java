/*
 * Collects the Wi-Fi name and password that the device being added will join, and hands them to
 * the host through SearchDeviceView.onDeviceInfo. initData pre-fills the fields from the network
 * the phone is connected to and from the pair last submitted, which the Next button saves to
 * preferences. onAttach must run first, because it takes the host as the listener; onDetach drops
 * it, and clicks made after that are saved but not forwarded. The other buttons cancel, toggle
 * password visibility, or open the system Wi-Fi settings.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

public class InputWifiInfoFragment extends BaseSimpleActivity {
    private final static String SSID_KEY = "wifi_ssid";
    private final static String PASS_KEY = "wifi_pass";
    private final static String DEVICE_TYPE_KEY = "device_type";

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    @BindView(R.id.iv_showpass)
    ImageView showpassImage;

    private String ssid = "";
    private String password = "";
    private boolean passwordHidden = true;

    /**
     * Host that receives the entered credentials; it is set from the attached context and is null
     * before attach and after detach.
     */
    SearchDeviceView listener;


    /**
     * Puts the device type in the arguments bundle under DEVICE_TYPE_KEY; the shown code of this
     * class does not read it back.
     */
    public static InputWifiInfoFragment newInstanceWithType(DeviceType deviceType) {
        InputWifiInfoFragment fragment = new InputWifiInfoFragment();

        Bundle args = new Bundle();
        args.putSerializable(DEVICE_TYPE_KEY, deviceType);
        fragment.setArguments(args);

        return fragment;
    }

    public static InputWifiInfoFragment newInstance() {
        return new InputWifiInfoFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inputwifiinfo;
    }

    /**
     * Asks WifiHelper for the SSID the phone is on now; initData reads an empty result as "no
     * current network".
     */
    private String tryLazyLoad() {
        return new WifiHelper(getActivity()).getConnectedSsid();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Example: saved "HomeNet"/"pw1". Connected to "HomeNet" gives both fields filled, and
     * connected to "Office" gives only "Office" in the SSID field. With no connection, both saved
     * values are filled in.
     */
    @Override
    protected void initData() {
        super.initData();
        String lastSsid = PrefsUtils.getString(getActivity(), SSID_KEY);
        String lastPass = PrefsUtils.getString(getActivity(), PASS_KEY);

        String connectedSsid = tryLazyLoad();

        if (TextUtils.isEmpty(connectedSsid)) {
            if (!TextUtils.isEmpty(lastSsid)) {
                mSSIDView.setText(lastSsid);
            }
            if (!TextUtils.isEmpty(lastPass)) {
                mPASSView.setText(lastPass);
            }
        } else {
            if (connectedSsid.equals(lastSsid)) {
                if (!TextUtils.isEmpty(lastSsid)) {
                    mSSIDView.setText(lastSsid);
                }
                if (!TextUtils.isEmpty(lastPass)) {
                    mPASSView.setText(lastPass);
                }
            } else {
                mSSIDView.setText(connectedSsid);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement SearchDeviceView, or this cast throws
        // ClassCastException.
        listener = (SearchDeviceView) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a later click does not reach a host that is no longer attached; the null
        // check in onViewClicked relies on this.
        listener = null;
    }

    @OnClick({R.id.iv_showpass, R.id.btn_next, R.id.tv_cancel, R.id.iv_gotowifipage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String ssid = mSSIDView.getText().toString();
                String password = mPASSView.getText().toString();
                // An empty SSID stops here with a toast, so nothing is saved and the host is not
                // called.
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtils.show(getString(R.string.please_input_wifi_name));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    password = "";
                }

                // Saves the pair so that initData can offer it again the next time this screen
                // opens.
                PrefsUtils.putString(getActivity(), SSID_KEY, ssid);
                PrefsUtils.putString(getActivity(), PASS_KEY, password);

                this.ssid = ssid;
                this.password = password;

                if (listener != null) {
                    listener.onDeviceInfo(this.ssid, this.password);
                }
                break;
            case R.id.tv_cancel:
                getActivity().onBackPressed();
                break;
            // passwordHidden records the current mode; each tap swaps the icon and the
            // transformation method and flips the flag.
            case R.id.iv_showpass:

                if (passwordHidden) {
        /* 如果选中，显示密码 */
                    showpassImage.setImageResource(R.mipmap.ic_password_hide);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    mPASSView.setTransformationMethod(method);
                    passwordHidden = false;
                } else {
        /* 否则隐藏密码 */
                    showpassImage.setImageResource(R.mipmap.ic_password_show);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    mPASSView.setTransformationMethod(method);
                    passwordHidden = true;
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                int position = mPASSView.getText().toString().length();
                mPASSView.setSelection(position);
                break;
            case R.id.iv_gotowifipage://点击跳转到手机 wifi 设置页面
                // Opens the system Wi-Fi settings page so the user can join a network there before
                // coming back.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
