/*
 * Asks the user to type a device id and passes it to AddSmartDeviceActivity together with the
 * device type supplied at launch. start puts the type in the intent, and onCreate reads it back
 * with -1 as the default. The Next click checks the text before handing off and closing this
 * screen.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.ToastUtils;

public class CommAddDeviceByIdActivity extends BaseActivity{

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnNext)
    Button btnNext;

    private int deviceType;


    public static void start(Context context, int deviceType){
        Intent intent = new Intent(context, CommAddDeviceByIdActivity.class);
        intent.putExtra("deviceType", deviceType);
        context.startActivity(intent);
    }

    @OnClick({R.id.btnNext})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnNext:
                // The raw text is used untrimmed, so only a completely empty field is rejected;
                // whitespace-only input passes.
                String hardwareId = etContent.getText().toString();
                if(TextUtils.isEmpty(hardwareId)){
                    ToastUtils.showToast(getString(R.string.input_device_id));
                    return;
                }

                Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                intent.putExtra("hardwareId",hardwareId);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                // Finishing here means pressing back from AddSmartDeviceActivity does not return
                // to this entry screen.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_add_device_byid);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_userAddDevice, getString(R.string.add_device));

        // -1 when launched without the extra, and that -1 is passed on unchanged to the next
        // screen.
        deviceType = getIntent().getIntExtra("deviceType", -1);

    }
}
