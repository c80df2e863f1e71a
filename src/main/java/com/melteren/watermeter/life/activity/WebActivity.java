/*
 * Shows a web page in a WebView for an item passed in the launching Intent. init reads the
 * Parcelable extra "object", takes the URL from a banner record or a news item, sets up the
 * WebView, and loads the page. The clients it installs open and close a progress dialog and update
 * the title bar. The back key and the left title image both step back through WebView history
 * before the activity is left. onCreate binds the views before calling init, because init uses the
 * bound WebView and title view.
 */
package com.melteren.watermeter.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.LifeBanner;
import com.melteren.watermeter.bean.NewsBean;
import com.melteren.watermeter.util.LogUtils;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;

    /**
     * URL chosen in init from the Intent extra; it stays null when the extra is neither supported
     * type.
     */
    private String url;

    private void init() {
        // The chrome client below hides this dialog once loading reports 100 percent progress.
        showProgressDialog();

        Intent intent = getIntent();
        Parcelable object = intent.getParcelableExtra("object");

        // A banner record gives only a link, so its title arrives later through onReceivedTitle; a
        // news item also sets its name as the title at once.
        if (object instanceof LifeBanner.ReResultBean) {
            url = (((LifeBanner.ReResultBean) object).getResourceLink());
        } else if (object instanceof NewsBean) {
            NewsBean newsBean = (NewsBean) object;
            url = newsBean.getUrl();
            tvBaseTitle.setText(newsBean.getName());
        }
        LogUtils.logInfo("load url = " + url);

        WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(false);
        // Scripts and DOM storage are enabled for pages that rely on them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        // Loading starts with normal caching; the back handlers switch to cache-first, and that
        // mode stays for later loads because nothing sets it back.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each in-page navigation shows the dialog again, and the default result of false
                // lets the WebView load the URL itself.
                showProgressDialog();
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirms every alert at once and returns true, so no alert dialog appears and
                // the page script goes on.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final value closes the dialog; values such as 40 or 80 leave it open.
                if (newProgress == 100) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page title replaces any name set in init; empty titles are ignored, and the
                // null check covers callbacks that arrive after the bindings are cleared.
                if (!TextUtils.isEmpty(title) && tvBaseTitle != null) {
                    tvBaseTitle.setText(title);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history first, and only with no history left falls back to the
        // normal back handling.
        if (mWebView.canGoBack()) {
            // prefer cached pages when navigating back
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.imgLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                // Unlike the back key, the left image does nothing when there is no page history.
                if (mWebView.canGoBack()) {
                    // prefer cached pages when navigating back
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    mWebView.goBack();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        // Keeps the returned Unbinder in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        // The title starts empty until init or onReceivedTitle fills it.
        setNormalTitleView(R.id.title_web, "");

        init();
    }
}
