/*
 * Shows a first-launch consent dialog over a dimmed backdrop, with a description whose two quoted
 * phrases link to the privacy and service pages through MainActivity. The caller starts it for a
 * result. Back presses are ignored, so the dialog ends only through deny or agree. Both of those
 * go through close(), which slides the body out and then returns RESULT_OK. Only agree clears the
 * first-open flag and calls MyApp.doInitSDK before closing.
 */
package com.app.alescore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.alescore.app.MyApp;
import com.dxvs.android.R;

import unnamed.AppUtils;
import unnamed.SpHelper;

public class FirstOpenActivity extends BaseActivity {
    /**
     * The caller's transition is zeroed because the dialog animates its own body in and out.
     */
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FirstOpenActivity.class), requestCode);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Suppresses the system exit transition, since the body's own slide-out has already played by
     * the time finish() runs.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Left empty so the back key cannot dismiss the dialog without a choice.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A semi-transparent black window background dims whatever screen lies underneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x88000000));

        setContentView(R.layout.layout_first_open);
        ((TextView) findViewById(R.id.labelTv)).setText(getString(R.string.text_first_open_desc_title).replace("[appName]", getString(com.qq.e.R.string.app_name)));
        TextView deny = findViewById(R.id.deny);
        TextView agree = findViewById(R.id.agree);

        String text=getResources().getString(R.string.text_first_open_desc);
        String privacyQuote=getResources().getString(R.string.privacy_policy_quote);
        String serviceQuote=getResources().getString(R.string.service_agreement_quote);

        // The description takes the two quote strings as format arguments. The span offsets below
        // come from indexOf, so each quote must appear in the formatted text, and only its first
        // occurrence is linked.
        text=String.format(text,privacyQuote,serviceQuote);
        int privacyIndex=text.indexOf(privacyQuote);
        int serviceIndex=text.indexOf(serviceQuote);

        SpannableString spannableString=new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MainActivity.doYinSiNet(activity, null);
            }

            // Sets only the link color and skips the default drawing, so the phrase is colored but
            // not underlined.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xff0082e0);
            }
        },privacyIndex,privacyIndex+privacyQuote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MainActivity.doFuWuNet(activity, null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xff0082e0);
            }
        },serviceIndex,serviceIndex+serviceQuote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView= (TextView) findViewById(cn.jy.ad.sdk.R.id.desc);
        textView.setText(spannableString);
        // Without this movement method the ClickableSpans would draw but never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the agree path clears the first-open flag and starts SDK setup; deny closes
                // with the same RESULT_OK.
                SpHelper.setFirstOpen(activity, false);
                MyApp.doInitSDK(activity);
                close();
            }
        });
        findViewById(R.id.body).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom));
    }

    private void close() {
        // Returns early when AppUtils reports a rapid click within 500 ms, so repeated taps don't
        // restart the exit animation.
        if (AppUtils.isRapidClickWithin(500)) {
            return;
        }
        View body = findViewById(R.id.body);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The result is set only after the slide-out ends, and then finish() removes the
                // screen with no further transition.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        body.startAnimation(anim);
    }
}
