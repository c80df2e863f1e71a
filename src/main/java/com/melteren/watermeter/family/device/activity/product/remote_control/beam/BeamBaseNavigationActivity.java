/*
 * Base screen for the beam pages: it supplies a shared toolbar layout and places each subclass's
 * layout inside its content area. onCreate inflates the toolbar layout, finds the title, the
 * toolbar and two icon views, and wires the left icon to close the screen and the right icon to
 * open BeamMyDeviceNewActivity. The overridden setContentView methods then add subclass content to
 * the R.id.content container, so subclasses must call them after super.onCreate.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class BeamBaseNavigationActivity extends BaseActivity {
    protected TextView titleText;

    protected Toolbar toolbar;
    protected ImageView leftImage;
    protected ImageView rightImage;

    /**
     * Works only after onCreate has found titleText.
     */
    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because the overrides below need the content
        // container that this layout provides.
        super.setContentView(R.layout.beam_app_bar_base);

        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        leftImage = (ImageView) this.findViewById(R.id.imgLeft);
        titleText = (TextView) this.findViewById(R.id.tvBaseTitle);
        rightImage = (ImageView) this.findViewById(R.id.imgRight);

        this.setSupportActionBar(toolbar);

        // Starts empty; subclasses such as BeamActivitiesTwoActivity set the real title.
        setTitleText("");

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    BeamMyDeviceNewActivity.startActivity(mContext);
            }
        });

        this.getSupportActionBar().setDisplayUseLogoEnabled(false);
        this.getSupportActionBar().setDisplayShowCustomEnabled(false);
        this.getSupportActionBar().setShowHideAnimationEnabled(false);
    }


    // 子类布局加载到基础布局的内容区域
    @Override
    public void setContentView(int layoutResID) {
        // Inflates with the content container as parent, so the subclass layout is attached inside
        // it and the toolbar stays in place.
        View.inflate(this, layoutResID, (ViewGroup) findViewById(R.id.content));
    }

    @Override
    public void setContentView(View view) {
        ViewGroup contentView = (ViewGroup) findViewById(R.id.content);
        // Adds the view to the same content container instead of replacing the whole screen.
        contentView.addView(view);
    }
}
