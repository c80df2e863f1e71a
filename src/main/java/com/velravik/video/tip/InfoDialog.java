/*
 * Builds the action list shown for one device and opens the screen that matches the tapped label.
 * create asks getOptions for labels based on the device's product types, shows them in a dialog
 * titled with the alias, and passes the tapped label to open. open then starts an activity with
 * the device id. The labels serve as both display text and switch keys, so each must stay unique.
 */
package com.velravik.video.tip;

import android.app.Activity;
import android.app.AlertDialog;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.VideoActivity;
import com.velravik.video.device.view.FishEyeActivity;
import com.velravik.video.hub.HubActivity;
import com.velravik.video.message.DeviceMsgActivity;
import com.velravik.video.setting.SettingActivity;
import com.velravik.video.share.AddShareActivity;
import com.velravik.video.share.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What can be done with a device of the list: its live video (or its sub devices for a hub), the
 * fisheye view, its messages, its settings and sharing it.
 */
public class InfoDialog {
    public static final String OPTION_VIDEO = "Live video";
    public static final String OPTION_FISHEYE = "Fisheye view";
    public static final String OPTION_HUB = "Hub";
    public static final String OPTION_MESSAGE = "Messages";
    public static final String OPTION_SETTING = "Settings";
    public static final String OPTION_SHARE = "Share";

    public static AlertDialog create(final Activity activity, final Device device) {
        // The list is built once and captured by the click listener, so the tapped index `which`
        // maps back to the same labels that were shown.
        final List<String> options = getOptions(device);
        return new AlertDialog.Builder(activity)
                .setTitle(device.getAlias())
                .setItems(options.toArray(new String[0]), (dialog, which) ->
                        open(activity, device.getDeviceId(), options.get(which)))
                .create();
    }

    static List<String> getOptions(Device device) {
        List<String> options = new ArrayList<>();
        List<ProductType> types = device.getProductTypes();
        // Hub comes first when the device is a hub; a null type list counts as not a hub.
        if (types != null && types.contains(ProductType.HUB)) {
            options.add(OPTION_HUB);
        }
        // Video and fisheye are hidden only for a pure hub. [HUB] gives Hub, Messages, Settings,
        // Share; [HUB, IPC] adds Video and Fisheye after Hub; null gives all but Hub.
        if (types == null || !types.contains(ProductType.HUB) || types.contains(ProductType.IPC)) {
            options.add(OPTION_VIDEO);
            options.add(OPTION_FISHEYE);
        }
        options.add(OPTION_MESSAGE);
        options.add(OPTION_SETTING);
        options.add(OPTION_SHARE);
        return options;
    }

    static void open(Activity activity, String deviceId, String option) {
        // Matches on the label text itself; a label not listed here does nothing.
        switch (option) {
            case OPTION_VIDEO:
                VideoActivity.startActivity(activity, deviceId);
                break;
            case OPTION_FISHEYE:
                FishEyeActivity.startActivity(activity, deviceId);
                break;
            case OPTION_HUB:
                HubActivity.startActivity(activity, deviceId);
                break;
            case OPTION_MESSAGE:
                DeviceMsgActivity.startActivity(activity, deviceId);
                break;
            case OPTION_SETTING:
                SettingActivity.startActivity(activity, deviceId);
                break;
            case OPTION_SHARE:
                // Sharing starts with an empty friend list.
                AddShareActivity.startActivity(activity, deviceId, new ArrayList<FriendInfo>());
                break;
            default:
                break;
        }
    }
}
