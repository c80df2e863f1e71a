/*
 * Base class for the remote-control screens. It colours the status bar during creation and gives
 * subclasses helpers to set the header text and to wire the back and home icons. Subclasses must
 * call the helpers after setContentView, because both look up views in the inflated layout.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class RCWBaseActivity extends BaseActivity {
    /**
     * 设置标头
     */
    protected void setHeaderTitle(String title) {
        // Returns null if the current layout has no tv_title, and the next line then throws.
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(title);
    }

    /**
     * 绑定Back和Home键
     */
    protected void bindNavigationClicks() {
        findViewById(R.id.iv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new main screen on top of the stack. Nothing here clears the screens
                // below it.
                RCWMainActivity.startActivity(mContext);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass sets its layout. fitsSystemWindows keeps the content below the
        // coloured status bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.rcw_color_red)
                .fitsSystemWindows(true)
                .init();
    }
}
