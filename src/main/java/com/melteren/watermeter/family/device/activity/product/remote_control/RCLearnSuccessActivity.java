/*
 * Success screen after remote-control learning. startActivity opens it with no extras, and
 * onCreate inflates the layout, binds views and shows the manual-mapping title in white with a
 * white back icon.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class RCLearnSuccessActivity extends BaseActivity {

  private static final String TAG = "RCLearnSuccessActivity";

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, RCLearnSuccessActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rc_learn_success);
    // Binding follows setContentView because ButterKnife searches the inflated layout; the
    // Unbinder is kept in the inherited field.
    unbinder = ButterKnife.bind(this);
    setTitleView(R.id.title_config_network, getString(R.string.manual_mapping), false, 0);
    mTitleName.setTextColor(getResources().getColor(R.color.white));
    imgBack.setImageResource(R.mipmap.ic_back_white);
    initViews();
  }

  private void initViews() {

  }
}
