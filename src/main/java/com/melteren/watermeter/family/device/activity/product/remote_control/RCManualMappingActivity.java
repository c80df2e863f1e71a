/*
 * Shows the introductory manual-mapping screen. It keeps the category code, vendor code and
 * category id it was launched with, and passes them to RCManualMappingTwoActivity when the start
 * button is pressed.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 手动映射
 */
@Deprecated
public class RCManualMappingActivity extends BaseActivity {

  private static final String KEY_CATEGORY_CODE = "category_code";
  private static final String KEY_VENDOR_CODE = "vendorcode";
  private static final String KEY_CATEGORY_ID = "categoryid";

  /**
   * These defaults last only until onCreate overwrites them from the intent, and a missing string
   * extra leaves them null.
   */
  private String categoryCode = "";
  private String vendorCode = "0";
  private String categoryId = "0";

  /**
   * categoryId is sent as an int extra here, and onCreate turns it back into a String, which is
   * the type the next screen's launch takes.
   */
  public static void launch(Context context, String categoryCode, String vendorCode, int categoryId) {
    Intent intent = new Intent(context, RCManualMappingActivity.class);
    intent.putExtra(KEY_CATEGORY_CODE, categoryCode);
    intent.putExtra(KEY_VENDOR_CODE, vendorCode);
    intent.putExtra(KEY_CATEGORY_ID, categoryId);
    context.startActivity(intent);
  }

  @OnClick(R.id.btn_start)
  public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_start:
        RCManualMappingTwoActivity.launch(mContext, categoryCode, vendorCode, categoryId);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rc_manual_mapping);
    unbinder = ButterKnife.bind(this);
    setTitleView(R.id.title_config_network, getString(R.string.manual_mapping), false, 0);
    mTitleName.setTextColor(getResources().getColor(R.color.white));
    imgBack.setImageResource(R.mipmap.ic_back_white);

    categoryCode = getIntent().getStringExtra(KEY_CATEGORY_CODE);
    vendorCode = getIntent().getStringExtra(KEY_VENDOR_CODE);
    // The id is turned into text because RCManualMappingTwoActivity reads this extra with
    // getStringExtra; a missing value becomes "0".
    categoryId = String.valueOf(getIntent().getIntExtra(KEY_CATEGORY_ID, 0));

    initViews();
  }

  private void initViews() {
    
  }
}
