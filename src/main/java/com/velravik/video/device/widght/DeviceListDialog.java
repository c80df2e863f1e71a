/*
 * Shows a dialog that lists the IPC devices from the SDK device cache, sorted with the SDK device
 * comparator, and reports taps as device ids. The constructor builds everything at once. initData
 * copies the cache into ItemBean rows, initView connects a ListView to a DeviceAdapter over that
 * same list, and the AlertDialog wraps the inflated layout. Callers then call show and cancel, set
 * a tap listener, and call updateData to highlight the devices whose ids are in a given list. Rows
 * are never added or removed after construction.
 */
package com.velravik.video.device.widght;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog implements AdapterView.OnItemClickListener {
    private Context context;
    private AlertDialog alertDialog;
    private DeviceAdapter deviceAdapter;
    /**
     * Built once by initData and shared by reference with deviceAdapter, so flag changes made in
     * updateData appear after notifyDataSetChanged.
     */
    private ArrayList<ItemBean> itemBeans;
    private OnItemClickListener onItemClickListener;

    public DeviceListDialog(Context context) {
        this.context = context;
        init();
    }

    public interface OnItemClickListener {
        void OnItemClick(String deviceId);
    }

    /**
     * initData must run before initView, because initView hands itemBeans to the adapter;
     * reversed, the adapter would hold a null list and show nothing.
     */
    private void init() {
        initData();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devices, null);
        initView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        alertDialog = builder.setView(view).create();
    }

    private void initData() {
        List<Device> deviceList = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false, true, true);
        // Sorts in place, so row order follows the comparator rather than the cache order.
        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
        itemBeans = new ArrayList<>();
        for (Device device : deviceList) {
            ItemBean temp = new ItemBean();
            temp.setDeviceId(device.getDeviceId());
            temp.setDeviceAlias(device.getAlias());
            // Every row starts unhighlighted until updateData runs.
            temp.setInScreen(false);
            itemBeans.add(temp);
        }
    }

    private void initView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.devices);

        listView.setOnItemClickListener(this);
        deviceAdapter = new DeviceAdapter(context, itemBeans);
        listView.setAdapter(deviceAdapter);
    }

    /**
     * Cancels only while showing, so calling it on a hidden dialog does nothing.
     */
    public void cancel() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }


    class ItemBean {
        private String deviceId;
        private String deviceAlias;
        private boolean isInScreen;

        public String getDeviceAlias() {
            return deviceAlias;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public boolean isInScreen() {
            return isInScreen;
        }

        public void setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setInScreen(boolean inScreen) {
            isInScreen = inScreen;
        }
    }

    class DeviceAdapter extends BaseAdapter {
        private List<ItemBean> itemBeans;
        private Context context;

        public DeviceAdapter(Context context, List<ItemBean> itemBeans) {
            this.context = context;
            this.itemBeans = itemBeans;
        }

        @Override
        public int getCount() {
            return itemBeans == null ? 0 : itemBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return itemBeans == null ? null : itemBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView and its tagged ViewHolder, so findViewById runs only when a new row
         * is inflated; the alias becomes the text, and the background is opaque green (0xff00ff00)
         * for in-screen rows and opaque black otherwise.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_device, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ItemBean itemBean = itemBeans.get(position);
            holder.name.setText(itemBean.getDeviceAlias());
            holder.name.setBackgroundColor(itemBean.isInScreen() ? 0xff00ff00 : 0xff000000);
            return view;
        }
    }

    class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.device_name);
        }

    }

    /**
     * position indexes itemBeans directly, which holds because the list has no header views; with
     * no listener set, taps are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(itemBeans.get(position).getDeviceId());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Alpha 1 keeps the window fully opaque, and a default ColorDrawable is transparent, so the
     * inflated layout's own background shows instead of the default dialog frame.
     */
    public void show() {
        if (alertDialog != null) {
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            alertDialog.show();
        }
    }

    /**
     * Marks a row when its id is in deviceIdList: rows A, B, C with the list [A, C] make A and C
     * green and B black. Ids with no row are ignored, and a null list throws once any row exists.
     */
    public void updateData(List<String> deviceIdList) {
        for (ItemBean temp : itemBeans) {
            temp.setInScreen(deviceIdList.contains(temp.getDeviceId()));
        }
        deviceAdapter.notifyDataSetChanged();
    }
}
