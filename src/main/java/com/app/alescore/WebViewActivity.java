/*
 * An in-app browser that loads the url given to start, with JavaScript, zoom and no cache, and
 * keeps every navigation inside the WebView. The header shows the passed title, or the page title
 * when showTitle is set and no title was passed. The back key walks the WebView history before
 * leaving the activity. SSL errors show a dialog in which every button and the back key call
 * handler.cancel().
 */
package com.app.alescore;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class WebViewActivity extends BaseActivity {

  private ImageView mBack;
  private TextView mTitle;
  private WebView mWebView;

  private String url;
  private String titleStr;
  private boolean showTitle;

  @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
  private void initWebView() {
    mWebView.getSettings().setBlockNetworkImage(false);
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setUseWideViewPort(true);
    mWebView.getSettings().setLoadWithOverviewMode(true);
    // Every load goes to the network, ignoring cached copies.
    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    mWebView.getSettings().setSupportZoom(true);
    mWebView.getSettings().setBuiltInZoomControls(true);
    // Text is drawn at 130% of its normal size.
    mWebView.getSettings().setTextZoom(130);
    mWebView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // After each page, automatic image loading is switched on if it was off; the mWebView null
        // check guards callbacks arriving after teardown.
        if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically()) {
          mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
      }

      @Override
      public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog is built on the activity context and shown for each SSL error reported.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("SSL证书验证失败");
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
          @Override
          @SuppressLint("WebViewClientOnReceivedSslError")
          public void onClick(DialogInterface dialog, int which) {
            handler.cancel();
          }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            handler.cancel();
          }
        });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

          @Override
          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Handles back only on ACTION_UP, cancelling and dismissing together; other key events
            // return false and get default handling.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
              handler.cancel();
              dialog.dismiss();
              return true;
            } else {
              return false;
            }
          }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigated url is reloaded in this same WebView, and returning true marks the
        // navigation as handled.
        view.loadUrl(url);
        return true;
      }

    });
    mWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleMessage.message().contains("Not allowed to load local resource");
        return super.onConsoleMessage(consoleMessage);
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A page title replaces the header only when it is non-empty, showTitle is true and no
        // title was passed, so a passed title always wins.
        if (!TextUtils.isEmpty(title)
            && showTitle
            && TextUtils.isEmpty(titleStr)) {
          mTitle.setText(title);
        }
      }

    });
    // Appends the web_view_agent_flag string to the default user agent, so requests made from this
    // WebView carry it.
    mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " "
        + getString(R.string.web_view_agent_flag));
  }

  /**
   * Extras are read back in onCreate under the same keys; showTitle defaults to false there when
   * missing.
   */
  public static void start(Context context, String url, String title, boolean showTitle) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    intent.putExtra("showTitle", showTitle);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any exception during setup is printed, and the activity stays on screen with whatever was
    // already built.
    try {
      setContentView(R.layout.act_web_view);
      mBack = (ImageView) findViewById(R.id.backIv);
      mTitle = (TextView) findViewById(R.id.titleTv);
      mWebView = (WebView) findViewById(R.id.webView);
      mBack.setOnClickListener(view -> {
        finish();
      });
      // Runs after the views are found, since its clients use mWebView and mTitle, and before
      // loadUrl, so the settings apply to the first page.
      initWebView();
      url = getIntent().getStringExtra("url");
      titleStr = getIntent().getStringExtra("title");
      showTitle = getIntent().getBooleanExtra("showTitle", false);
      if (!TextUtils.isEmpty(titleStr)) {
        mTitle.setText(titleStr);
      }
      mWebView.loadUrl(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // With history, back returns to the previous page and consumes the key; otherwise default
    // handling takes over.
    if ((keyCode == KeyEvent.KEYCODE_BACK)
        && mWebView.canGoBack()) {
      mWebView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

}
