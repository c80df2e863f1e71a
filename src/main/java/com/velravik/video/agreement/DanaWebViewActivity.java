/*
 * Screen that shows the web address passed in the "URL" extra. Its title bar hides the title, and
 * its back button closes the screen.
 */
package com.velravik.video.agreement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.video.base.context.BaseActivity;
import com.example.administrator.danaleplusdemo.R;

public class DanaWebViewActivity extends BaseActivity {

    private WebView mWebView;

    private TextView tvTitleBar;

    private RelativeLayout titleBar;

    private String mUrl;

    /**
     * Enables JavaScript and zoom controls and fits wide pages to the screen width before loading.
     * An empty or missing URL leaves the view blank.
     */
    private void readHtmlFormAssets(String url) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Color 0 is fully transparent, so the layout behind the page shows through.
        mWebView.setBackgroundColor(0); // 设置背景色
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mWebView = (WebView) findViewById(R.id.webview);
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        tvTitleBar = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        ImageView leftBtn = (ImageView) titleBar.findViewById(R.id.img_titlebar_left);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reads the same "URL" key that the agreement dialog writes when it opens this screen.
        mUrl = getCurrentIntent().getStringExtra("URL");
        // INVISIBLE keeps the title's space in the layout, unlike GONE.
        tvTitleBar.setVisibility(View.INVISIBLE);
        readHtmlFormAssets(mUrl);
    }
}
