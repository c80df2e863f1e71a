/*
 * Intro screen for manual key learning. launch passes category code, vendor code and category id
 * as string extras. onCreate restores them after setting up a white title and back icon. The start
 * button forwards the same three values to RCManualMappingTwoActivity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 手动映射
 */
public class RCManualMappingPreActivity extends BaseActivity {

  /**
   * Extra keys shared with launch; RCManualMappingTwoActivity uses the same strings, so the values
   * pass through unchanged.
   */
  private static final String KEY_CATEGORY_CODE = "category_code";
  private static final String KEY_VENDOR_CODE = "vendorcode";
  private static final String KEY_CATEGORY_ID = "categoryid";

  @BindView(R.id.btn_start)
  Button mStartButton;

  private String categoryCode = "";
  private String vendorCode = "0";
  private String categoryId = "0";

  public static void launch(Context context, String categoryCode, String vendorCode, String categoryId) {
    Intent intent = new Intent(context, RCManualMappingPreActivity.class);
    intent.putExtra(KEY_CATEGORY_CODE, categoryCode);
    intent.putExtra(KEY_VENDOR_CODE, vendorCode);
    intent.putExtra(KEY_CATEGORY_ID, categoryId);
    context.startActivity(intent);
  }

  private void initViews() {
    mStartButton.setText(getString(R.string.start_learn));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reuses the auto-mapping layout; initViews relabels its button with the start-learn text.
    setContentView(R.layout.activity_rc_auto_mapping);
    unbinder = ButterKnife.bind(this);
    setTitleView(R.id.title_config_network, getString(R.string.manual_learn), false, 0);
    mTitleName.setTextColor(getResources().getColor(R.color.white));
    imgBack.setImageResource(R.mipmap.ic_back_white);

    // getStringExtra gives null for an extra that was not put, and that null replaces the field
    // default.
    categoryCode = getIntent().getStringExtra(KEY_CATEGORY_CODE);
    vendorCode = getIntent().getStringExtra(KEY_VENDOR_CODE);
    categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);

    initViews();
  }

  /**
   * Starts the learning screen without finishing this one, so back returns here.
   */
  @OnClick(R.id.btn_start)
  public void onStartConfig(View view) {
    RCManualMappingTwoActivity.launch(mContext, categoryCode, vendorCode, categoryId);
  }
}
