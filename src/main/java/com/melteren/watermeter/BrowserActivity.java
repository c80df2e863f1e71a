/*
 * Shows a web page in an embedded WebView under a title bar. start() packs the URL and title into
 * the launching intent, onCreate binds the views and sets the title, and init() configures the
 * WebView and loads the URL. A progress dialog appears when loading begins or a link is followed,
 * and it closes once progress reaches 100. The system back key and the title-bar back button both
 * step back through the WebView's own history, and each switches to cache-first loading before it
 * does.
 */
package com.melteren.watermeter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.LogUtils;

public class BrowserActivity extends BaseActivity {

    private static final String TITLE_EXTRA = "title";

    /**
     * The URL goes under the "object" key, which init() reads back, so the two keys must stay in
     * step.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("object", url);
        intent.putExtra(TITLE_EXTRA, title);
        context.startActivity(intent);
    }

    private String url;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Needs mWebView already bound, so it runs only after ButterKnife.bind in onCreate.
     */
    private void init() {
        showProgressDialog();
        url = getIntent().getStringExtra("object");
        LogUtils.logInfo("load url = " + url);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);//隐藏zoom
        webSettings.setJavaScriptEnabled(true);//让webView支持可以执行的JavaScript的脚本
        webSettings.setDomStorageEnabled(true);//告诉WebView启用DOM存储api
        webSettings.setLoadsImagesAutomatically(true);//让webView可以主动加载图片资源
        webSettings.setBlockNetworkImage(false);//不阻止加载网络图片
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default result lets the WebView load the link itself; showing the dialog
                // again gives each followed link the same show-until-100 cycle.
                showProgressDialog();
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirming and returning true closes the alert at once, without showing any
                // dialog to the user.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the report of 100 hides the dialog; smaller progress values leave it
                // showing.
                if (newProgress == 100) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        //点击返回按钮的时候判断有没有上一页
        if (mWebView.canGoBack()) {
            // The cache mode stays set after going back, so later loads in this WebView also
            // prefer the cache.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }
    //点击标题栏返回按钮时，有上一页则返回上一页
    @OnClick({R.id.imgLeft})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                // Unlike onBackPressed, this does nothing when there is no earlier page, and the
                // activity stays open.
                if (mWebView.canGoBack()) {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        unbinder = ButterKnife.bind(this);
        // Concatenating with "" turns a missing title extra into the text "null".
        setNormalTitleView(R.id.title_web, "" + getIntent().getStringExtra(TITLE_EXTRA));
        init();
    }
}
