/*
 * ButterKnife binding for WebActivity: the constructor finds the title text view, the WebView and
 * the left title image in a root view. It stores the first two in the activity's fields and sends
 * image clicks to WebActivity.onClick. unbind undoes all of this and can run only once.
 */
package com.melteren.watermeter.life.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View imgLeftView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    imgLeftView = view;
    // The debouncing listener drops a click that comes too soon after one it has already passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.mWebView = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
