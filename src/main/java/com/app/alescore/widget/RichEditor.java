/*
 * Turns a WebView into an editor. The constructor loads the local editor page, and every command
 * becomes a script call on the page's RE object. exec holds scripts in pending until
 * onPageFinished sees the editor page loaded, then runs them in call order, so setters may be used
 * straight after construction. Page messages arrive as navigations that shouldOverrideUrlLoading
 * intercepts. callback caches the decoded HTML for getHtml, and stateCheck maps the caret state to
 * Type values for the decoration listener.
 */
package com.app.alescore.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The rich-text editor of the plan and prediction editors: a WebView showing assets/rich_editor.html,
 * whose editable body is driven through the page's RE script (text, bold, italic, alignment, images).
 * The page reports each edit (re-callback://html) and the styles at the caret (re-state://TYPE,…) by
 * navigating to those addresses, which this view turns into listener calls.
 */
public class RichEditor extends WebView {

    /**
     * The styles stateCheck can report; each is found when its name appears in the upper-cased
     * state text.
     */
    public enum Type {
        BOLD,
        ITALIC,
        JUSTIFYLEFT,
        JUSTIFYCENTER,
        JUSTIFYRIGHT
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface OnPageLoadedListener {
        void onPageLoaded(boolean isReady);
    }

    private static final String SETUP_HTML = "file:///android_asset/rich_editor.html";
    private static final String CALLBACK_SCHEME = "re-callback://";
    private static final String STATE_SCHEME = "re-state://";

    /**
     * False from the start of any page load until the editor page has finished loading; while it
     * is false, exec only queues.
     */
    private boolean isReady = false;
    /**
     * Scripts issued before the page was ready, run in call order once it is.
     */
    private final List<String> pending = new ArrayList<>();
    /**
     * Last HTML set here or reported by the page; it is null until either happens.
     */
    private String mContents;
    private OnTextChangeListener mTextChangeListener;
    private OnDecorationStateListener mDecorationStateListener;
    private OnPageLoadedListener mLoadListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new EditorWebViewClient());
        loadUrl(SETUP_HTML);
    }

    public void setMTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setMDecorationStateListener(OnDecorationStateListener listener) {
        mDecorationStateListener = listener;
    }

    public void setOnPageLoadedListener(OnPageLoadedListener listener) {
        mLoadListener = listener;
    }

    private void callback(String text) {
        mContents = decode(text.substring(CALLBACK_SCHEME.length()));
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    private void stateCheck(String text) {
        // The state is matched in upper case, and the listener also receives this upper-cased
        // text.
        String state = decode(text.substring(STATE_SCHEME.length())).toUpperCase();
        List<Type> types = new ArrayList<>();
        for (Type type : Type.values()) {
            // This is a substring match, so a state text such as BOLD,JUSTIFYCENTER yields BOLD
            // and JUSTIFYCENTER.
            if (TextUtils.indexOf(state, type.name()) != -1) {
                types.add(type);
            }
        }
        if (mDecorationStateListener != null) {
            mDecorationStateListener.onStateChangeListener(state, types);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private static String quote(String text) {
        try {
            // URLEncoder writes spaces as +, so they are changed to %20 and percent-decoding alone
            // restores them; e.g. "a b" becomes 'a%20b'. Encoding also turns quotes into escapes,
            // so the value cannot end the single-quoted script string. null is encoded as an empty
            // string.
            return "'" + URLEncoder.encode(text == null ? "" : text, "UTF-8").replace("+", "%20") + "'";
        } catch (UnsupportedEncodingException e) {
            return "''";
        }
    }

    /** Sets the content; null empties it. */
    public void setHtml(String contents) {
        // The cache is updated at once, so getHtml returns the new content even before the queued
        // script has run.
        mContents = contents == null ? "" : contents;
        exec("RE.setHtml(" + quote(mContents) + ");");
    }

    public String getHtml() {
        return mContents;
    }

    public void setEditorFontColor(String color) {
        exec("RE.setBaseTextColor('" + color + "');");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setBaseFontSize('" + px + "px');");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding is applied both to the view itself and to the editor body, in px.
        exec("RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ");");
    }

    public void setInputEnabled(boolean inputEnabled) {
        exec("RE.setInputEnabled(" + inputEnabled + ");");
    }

    public void setBold() {
        exec("RE.setBold();");
    }

    public void setItalic() {
        exec("RE.setItalic();");
    }

    public void setAlignLeft() {
        exec("RE.setJustifyLeft();");
    }

    public void setAlignCenter() {
        exec("RE.setJustifyCenter();");
    }

    public void setAlignRight() {
        exec("RE.setJustifyRight();");
    }

    public void insertImage(String url, String alt) {
        // prepareInsert goes through the same queue before insertImage, so the two always run in
        // this order.
        exec("RE.prepareInsert();");
        exec("RE.insertImage(" + quote(url) + ", " + quote(alt) + ");");
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    public void scrollToBottom() {
        // Scrolls so that the bottom of the content meets the bottom of the view. When the content
        // is shorter than the view, the position stays at 0.
        scrollTo(0, Math.max(0, computeVerticalScrollRange() - getHeight()));
    }

    /** Runs the script now, or once the page has loaded. */
    private void exec(String script) {
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    private class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any new load, including a reload, sends exec back to queueing until that load
            // finishes.
            isReady = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the editor page counts as ready. After any other page the queue is kept and the
            // listener is told false.
            isReady = SETUP_HTML.equals(url);
            if (isReady) {
                for (String script : pending) {
                    evaluateJavascript(script, null);
                }
                // The queue is cleared after the run, so queued scripts are not replayed on a
                // later load.
                pending.clear();
            }
            if (mLoadListener != null) {
                mLoadListener.onPageLoaded(isReady);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both schemes are consumed here by returning true, so the WebView does not navigate
            // away from the editor page; other urls go to the default handling.
            if (url.startsWith(CALLBACK_SCHEME)) {
                callback(url);
                return true;
            } else if (url.startsWith(STATE_SCHEME)) {
                stateCheck(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
