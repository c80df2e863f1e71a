/*
 * Base activity that loads the province and city list from the province.json asset on a background
 * thread and offers it in a two-level picker. Posting MSG_BEGIN_PARSE to handler starts the parse
 * once. The thread fills provinces and a parallel cityNames list and reports back through the same
 * handler, which sets parseDone on success. showPicker reads both lists directly and hands the
 * chosen names to the subclass's onCitySelected.
 */
package com.melteren.watermeter.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.JsonBean;
import com.melteren.watermeter.util.AssetTextReader;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseProvinceCityActivity extends BasePicSelectActivity {
    public ArrayList<JsonBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public static final int MSG_BEGIN_PARSE = 1;
    public static final int MSG_PARSE_OK = 2;
    public static final int MSG_PARSE_FAIL = 3;
    public boolean parseDone = false;
    private boolean parseFailed = false;
    /**
     * Created during construction, so the callback runs on the thread that built the activity;
     * returning false lets the Handler's own handleMessage run too.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_BEGIN_PARSE:
                    // The null check keeps repeated begin messages from starting a second parse
                    // thread.
                    if (parseThread == null) {
                        LogUtils.logInfo("Begin Parse Data");
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAssetData();
                            }
                        });
                        parseThread.start();
                    }

                    break;
                case MSG_PARSE_OK:
                    LogUtils.logInfo("Parse Succeed");
                    parseDone = true;

                    break;
                case MSG_PARSE_FAIL:
                    LogUtils.logInfo("Parse Failed");

                    break;
            }
            return false;
        }
    });
    public Thread parseThread;

    public abstract void onCitySelected(String provinceName, String cityName);

    private void parseAssetData() {
        AssetTextReader reader = new AssetTextReader();

        //  获取json数据
        String data = reader.readAssetFile(this, "province.json");

        ArrayList<JsonBean> parsed = parseJson(data);
        // On failure parseJson has already posted MSG_PARSE_FAIL, so the lists are left as they
        // were and parseDone stays false.
        if (parseFailed) {
            return;
        }
        provinces = parsed;

        // Index i of cityNames holds the city names of provinces[i], the shape the picker needs
        // for its second column.
        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<String> cityName = new ArrayList<>();

            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = provinces.get(i).getCityList().get(c).getName();

                cityName.add(CityName);//添加城市
            }

            /**
             * 添加城市数据
             */
            cityNames.add(cityName);
        }

        handler.sendEmptyMessage(MSG_PARSE_OK);
    }

    public ArrayList<JsonBean> parseJson(String data) {
        ArrayList<JsonBean> detail = new ArrayList<>();

        try {
            JSONArray jArray = new JSONArray(data);
            Gson gson = new Gson();
            for (int g = 0; g < jArray.length(); g++) {
                // Each element is turned back into text for Gson; any exception, such as a
                // non-object element yielding null, stops the loop and returns the entities parsed
                // so far.
                JSONObject object = jArray.optJSONObject(g);
                JsonBean entity = gson.fromJson(object.toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            parseFailed = true;
            handler.sendEmptyMessage(MSG_PARSE_FAIL);
        }
        return detail;
    }

    public void showPicker() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the province and options2 its city, both into the lists built
                // by parseAssetData.
                onCitySelected(provinces.get(options1).getPickerViewText(), cityNames.get(options1).get(options2));
            }
        })
                .setTitleText(getString(R.string.city_select))
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK);
        builder.setContentTextSize(20);
        OptionsPickerView instance = builder.build();
        instance.setPicker(provinces, cityNames);
        instance.show();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

    }

}
