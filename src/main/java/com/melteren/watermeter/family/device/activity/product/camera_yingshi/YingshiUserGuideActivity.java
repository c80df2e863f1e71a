/*
 * Shows a user guide for a device received as a Parcelable in the launch intent. For type 1251 it
 * shows a scrolling picture; for any other type it shows only the tips text. The static start
 * helper writes the "object" extra that onCreate reads.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;

public class YingshiUserGuideActivity extends BaseActivity {
    
    @BindView(R.id.iv_big)
    public ImageView iv_big;
    
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    
    private FamilyDeviceList.FamilyDevice device;
    
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, YingshiUserGuideActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_user_guide);
        unbinder = ButterKnife.bind(this);
        // If the extra is missing, the title is not set and the views keep their layout defaults.
        device = getIntent().getParcelableExtra("object");
        
        if (device != null) {
            setTitleView(R.id.title_add_smart_device, getString(R.string.user_guide), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);
            
            // Type 1251 is the only case that loads the large guide image into the scroll view.
            if (device.getDeviceType() != 1251) {
                scrollview.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
            } else {
                scrollview.setVisibility(View.VISIBLE);
                tv_tips.setVisibility(View.GONE);
                iv_big.setImageResource(R.mipmap.user_guide_for_ys_yuntai);
            }
        }
    }
    
}
