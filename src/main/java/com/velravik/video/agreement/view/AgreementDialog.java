/*
 * Dialog that shows the agreement page in a web view, a line of text with tappable user-agreement
 * and privacy links, and agree and decline buttons. The owner sets the page address, the link
 * addresses and a listener, then calls show, which loads the page. The link addresses are read
 * only when a link is tapped. Both buttons dismiss the dialog before calling the listener. Tapped
 * text links, and page links marked for a new full screen, open DanaWebViewActivity with the
 * address under "URL".
 */
package com.velravik.video.agreement.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravik.video.agreement.DanaWebViewActivity;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

public class AgreementDialog extends Dialog {

    private ScrollMonitorWebView mWebView;
    private Button mDisAgreeBtn;
    private Button mAgreeBtn;
    private String mUrl;
    private OnAgreementReadListener mListener;
    /**
     * Gates the agree button. Only enableAgree changes it, and only from false to true. Setup ends
     * by calling enableAgree, so agreeing works as soon as the dialog opens.
     */
    private boolean mEnableToAgree = false;
    private String mAgreementUrl;
    private String mPrivacyUrl;
    private TextView mInfo;

    public interface OnAgreementReadListener {
        void onAgreement();
        void onDisAgreement();
    }

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.trans_dialog_style);
        initViews(context);
    }

    /**
     * The guard recolors the button only on the first call.
     */
    private void enableAgree() {
        if (!mEnableToAgree) {
            mEnableToAgree = true;
            mAgreeBtn.setTextColor(getContext().getResources().getColor(android.R.color.black));
        }
    }

    /**
     * Builds the info text in this order: the first text piece, the blue user-agreement link, the
     * second text piece, then the blue privacy link.
     */
    private void initViews(Context context) {
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        mDisAgreeBtn = (Button) dialogContent.findViewById(R.id.btn_dis_agree);
        mAgreeBtn = (Button) dialogContent.findViewById(R.id.btn_agree);
        mWebView = (ScrollMonitorWebView) dialogContent.findViewById(R.id.web_view);
        mInfo = (TextView) dialogContent.findViewById(R.id.tv_info);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getContext().getString(R.string.agreement_info_1));
        SpannableString agreement = new SpannableString(getContext().getString(R.string.agreement_user_agreement));
        // The span covers the whole link text, from 0 to its length.
        agreement.setSpan(new ForegroundColorSpan(Color.parseColor("#1bbeef")), 0, agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                intent.putExtra("URL", mAgreementUrl);
                getContext().startActivity(intent);
            }

            // Draws the link in the same blue as the color span but without the default underline.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                //去掉下划线
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1bbeef"));
            }
        }, 0, agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(agreement);
        builder.append(getContext().getString(R.string.agreement_info_2));
        SpannableString privacy = new SpannableString(getContext().getString(R.string.agreement_privacy_policy));
        privacy.setSpan(new ForegroundColorSpan(Color.parseColor("#1bbeef")), 0, privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                intent.putExtra("URL", mPrivacyUrl);
                getContext().startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                //去掉下划线
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1bbeef"));
            }
        },0, privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(privacy);
        mInfo.setText(builder);
        // The ClickableSpans receive taps only through LinkMovementMethod. The transparent
        // highlight hides the background drawn on press.
        mInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mInfo.setHighlightColor(Color.TRANSPARENT);

        // Listeners are attached to the buttons found above. The window is resized only after the
        // content view is set.
        setListener();
        setContentView(dialogContent);
        initWebViewSettings();
        resizeWindow();
        enableAgree();
    }

    private void initWebViewSettings() {
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link carrying this marker opens in a separate full-screen activity, and any
                // other link loads inside the dialog's web view. Returning true stops the web
                // view's own handling in both cases.
                if (url.contains("target_win=new_full_screen_with_return")) {
                    Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                    intent.putExtra("URL", url);
                    getContext().startActivity(intent);
                    return true;
                }
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Loads whatever address setUrl stored last.
     */
    private void loadAgreement() {
        mWebView.loadUrl(mUrl);
    }

    /**
     * Sets the window height to 65 percent of the display height and leaves the width as the style
     * sets it. For example, a 1920-pixel-tall display gives a 1248-pixel dialog (1920 × 0.65, cast
     * to int).
     */
    private void resizeWindow() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        float heightPercent = 0.65f;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = (int) (d.getHeight() * heightPercent);
        getWindow().setAttributes(lp);
    }

    private void setListener() {
        mDisAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so the listener runs with it already closed.
                dismiss();
                if (mListener != null) {
                    mListener.onDisAgreement();
                }
            }
        });
        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEnableToAgree) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onAgreement();
                    }
                } else {
                    // Shown instead of closing while agreeing is not yet enabled.
                    ToastUtil.showToast(getContext(), R.string.pls_read_agreement);
                }
            }
        });
    }

    public void setAgreementUrl(String url) {
        this.mAgreementUrl = url;
    }

    public void setOnAgreementReadListener(OnAgreementReadListener listener) {
        mListener = listener;
    }

    public void setPrivacyUrl(String url) {
        this.mPrivacyUrl = url;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }


    @Override
    public void show() {
        super.show();
        loadAgreement();
    }
}
