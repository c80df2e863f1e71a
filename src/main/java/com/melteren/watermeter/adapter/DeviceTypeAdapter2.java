/*
 * Lists remote-control device categories. Tapping one records its id, code and logo URL in the
 * shared RemoteControlSession. The three category ids the code treats as custom open a naming
 * dialog and save a device straight away; any other category with a type code moves on to brand
 * selection. Saving builds an AddRcDeviceRequest from the logged-in user and session values and
 * posts it. On success it opens the native my-device screen, or notifies the React Native module
 * and EventBus when use_rn is set, then finishes the hosting activity.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddRcDeviceRequest;
import com.melteren.watermeter.bean.AddRcDeviceResult;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRCBrandSelectActivity;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRCMyDeviceActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceTypeAdapter2 extends ItemViewBinder<DeviceType, DeviceTypeAdapter2.DeviceTypeViewHolder> {

    /**
     * Used for dialogs, images, session lookups and strings, and finished after a successful save,
     * so the binder must not outlive it.
     */
    private BaseActivity activity;

    public DeviceTypeAdapter2(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected DeviceTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rc_select_device_type_item, parent, false);
        return new DeviceTypeViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceTypeViewHolder holder, @NonNull DeviceType deviceType) {
        holder.bind(deviceType);
    }


    class DeviceTypeViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        ImageView logo;
        TextView nameText;
        private DeviceType deviceType;
        private View root;

        public DeviceTypeViewHolder(View itemView) {
            super(itemView);
            // The view has no parent yet, so this is itemView, the whole row.
            root = itemView.getRootView();
            logo = itemView.findViewById(R.id.imgDevice);
            nameText = itemView.findViewById(R.id.tvDeviceName);

        }

        @Override
        public void onItemSelected() {
            // Called by the touch helper: white while dragged, grayE1 once released.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        /**
         * 保存名称
         */
        protected void showSaveDialog() {
            final View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_smartrc_save, null);
            final EditText edt_name = (EditText) customView.findViewById(R.id.edt_name);
            Button btn_cancel = (Button) customView.findViewById(R.id.btn_cancel);
            Button btn_ok = (Button) customView.findViewById(R.id.btn_ok);

            // Both callbacks are null, so the layout's own buttons handle closing. Outside touches
            // cannot dismiss it.
            final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                    .customView(customView, false)
                    .canceledOnTouchOutside(false)
                    .onPositive((MaterialDialog.SingleButtonCallback) null)
                    .onNegative((MaterialDialog.SingleButtonCallback) null)
                    .show();

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = edt_name.getText().toString();
                    // TextUtils.isEmpty checks only length, so a name of " " passes. An empty name
                    // keeps the dialog open and shows a toast.
                    if (!TextUtils.isEmpty(str)) {
                        // 保存设备
                        saveDevice(str);
                        // The request is asynchronous, so the dialog closes before the server
                        // answers.
                        dialog.dismiss();
                    } else {
                        ToastUtils.showToast(activity.getResources().getString(R.string.please_input_device_name));
                    }
                }
            });
        }

        public void bind(DeviceType deviceType) {
            this.deviceType = deviceType;
            if (this.deviceType != null) {
                ImageLoader.loadImageWithFallback(activity, deviceType.getTypeLogoURL(), R.mipmap.my_normall_photo, logo);
                nameText.setText(deviceType.getTypeName());
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 判断设备类别
                        // 判断是自定义选项
                        if (deviceType.getDeviceType() == 824 || deviceType.getDeviceType() == 825 || deviceType.getDeviceType() == 826) {
                            RemoteControlSession.getInstance(activity).setCategoryId(DeviceTypeViewHolder.this.deviceType.getDeviceType() + "");
                            RemoteControlSession.getInstance(activity).setCategoryCode(DeviceTypeViewHolder.this.deviceType.getTypeCode());
                            RemoteControlSession.getInstance(activity).setCategoryLogoUrl(DeviceTypeViewHolder.this.deviceType.getTypeLogoURL());//图标路径
                            // 自定义选项，弹框让用户输入名称
                            showSaveDialog();
                        } else if (DeviceTypeViewHolder.this.deviceType.getTypeCode() != null) {
                            RemoteControlSession.getInstance(activity).setCategoryId(DeviceTypeViewHolder.this.deviceType.getDeviceType() + "");
                            RemoteControlSession.getInstance(activity).setCategoryCode(DeviceTypeViewHolder.this.deviceType.getTypeCode());
                            RemoteControlSession.getInstance(activity).setCategoryLogoUrl(DeviceTypeViewHolder.this.deviceType.getTypeLogoURL());//图标路径
                            // The numeric type is passed as a string, just as it is stored in the
                            // session.
                            SmartRCBrandSelectActivity.start(activity, DeviceTypeViewHolder.this.deviceType.getDeviceType() + "", DeviceTypeViewHolder.this.deviceType.getTypeCode());
                        }
                    }
                });
            }
        }

        /**
         * 最终保存的地方
         */
        private void saveDevice(String remoteName) {

            LogUtils.logDebug("saveDeviceToServerlibraryID====" + RemoteControlSession.getInstance(activity).getLibraryId());
            // Assumes a logged-in user. getToken and getUserId are called on it without a check.
            final UserInfo userInfo = MyApp.getInstance().getUserInfo();
            AddRcDeviceRequest request = new AddRcDeviceRequest();
            request.setToken(userInfo.getToken());
            request.setUserId(userInfo.getUserId());
            // Values this adapter never sets (brand, device, library, brand name) are sent as the
            // session currently holds them.
            request.setBrandId(RemoteControlSession.getInstance(activity).getBrandId());
            request.setCategoryId(RemoteControlSession.getInstance(activity).getCategoryId());
            request.setDeviceId(RemoteControlSession.getInstance(activity).getCurrentDeviceId());
            request.setLibraryId(RemoteControlSession.getInstance(activity).getLibraryId());
            request.setBrandName(RemoteControlSession.getInstance(activity).getBrandName());
            //自定义类的需要填写名称
            request.setRemoteName(remoteName);

            HttpUtil.postJsonTyped(UrlConfig.addRemoteDeviceUrl,
                    request.toJsonString(),
                    AddRcDeviceResult.class,
                    new Callback2<AddRcDeviceResult>() {
                        @Override
                        public void onFailure(String message) {
                            ToastUtils.showLongToast("" + message);
                        }

                        @Override
                        public void onSuccess(AddRcDeviceResult addRcDeviceResult) {
                            // The code "0" means success. Comparing from the literal treats a null
                            // retCode as failure, and the server's message is shown instead.
                            if ("0".equals(addRcDeviceResult.getRetCode())) {
                                ToastUtils.showLongToast(activity.getString(R.string.device_save_successfully));
                                // The use_rn boolean resource picks the native device screen or
                                // the React Native path.
                                if (!activity.getResources().getBoolean(R.bool.use_rn)) {
                                    SmartRCMyDeviceActivity.start(activity, RemoteControlSession.getInstance(activity).getCurrentDeviceId());
                                } else {
                                    // If the package or module is missing, neither the update nor
                                    // the EventBus event happens, yet the activity still finishes
                                    // below.
                                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                                        EventBus.getDefault().post(new AddSmartRCSubDeviceSuccessEvent());
                                    }
                                }

                                activity.finish();
                            } else {
                                ToastUtils.showLongToast(addRcDeviceResult.getRetMsg());
                            }
                        }

                        @Override
                        public void onResponse(String result) {
                            // Any raw response string also reaches the user as a long toast.
                            ToastUtils.showLongToast("" + result);
                        }
                    });
        }
    }

}
