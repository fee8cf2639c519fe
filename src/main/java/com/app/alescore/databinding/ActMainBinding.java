/*
 * Exposes the views of the act_main layout as typed final fields, and offers static factories that
 * inflate that layout or attach to a view already inflated from it. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.act_main, and the bind overloads end in the base
 * bind call. Overloads lacking a component supply DataBindingUtil.getDefaultComponent(). No
 * bindable variable is declared, so the type carries views only, and nothing here sets or reads
 * data.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.AnimationDrawableImageView;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

import pw.xiaohaozi.bubbleview.BubbleView;

/**
 * Abstract so an implementing class supplies the view lookups through the constructor; the class
 * itself declares no abstract methods.
 */
public abstract class ActMainBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout activityBg;
    @NonNull
    public final CardView bottomCard;
    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final BubbleView exploreBubble;
    /**
     * SafeTextView fields keep their own widget type rather than TextView, so its members are
     * reachable without a cast.
     */
    @NonNull
    public final SafeTextView exploreBubbleTv;
    @NonNull
    public final ImageView exploreIcon;
    @NonNull
    public final SafeTextView exploreText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final BubbleView liveBarBubble;
    @NonNull
    public final ImageView liveIcon;
    /**
     * Typed as AnimationDrawableImageView rather than a plain ImageView, so callers get that
     * widget's own methods without a cast.
     */
    @NonNull
    public final AnimationDrawableImageView liveIv;
    @NonNull
    public final SafeTextView liveText;
    @NonNull
    public final ConstraintLayout mainExplore;
    @NonNull
    public final ImageView mainExploreLogo;
    @NonNull
    public final ConstraintLayout mainLive;
    @NonNull
    public final ConstraintLayout mainMatch;
    @NonNull
    public final ConstraintLayout mainNews;
    @NonNull
    public final ImageView mainNewsIcon;
    @NonNull
    public final SafeTextView mainNewsText;
    @NonNull
    public final ConstraintLayout mainUser;
    @NonNull
    public final ImageView mainUserIcon;
    @NonNull
    public final SafeTextView mainUserText;
    @NonNull
    public final ImageView matchIcon;
    @NonNull
    public final SafeTextView matchText;
    @NonNull
    public final BubbleView refreshBubble;
    /**
     * Declared as plain View, so only View methods are available without casting.
     */
    @NonNull
    public final View startOffsetView;
    @NonNull
    public final View startOffsetView2;
    @NonNull
    public final View startOffsetView3;
    @NonNull
    public final ImageView userRedPoint;
    /**
     * Each view argument is stored unchanged in the field of the same name, so an implementing
     * class must pass all 29 views in this order; _localFieldCount is handed to the base class.
     */
    public ActMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout activityBg, CardView bottomCard, LinearLayout bottomView,
        BubbleView exploreBubble, SafeTextView exploreBubbleTv, ImageView exploreIcon,
        SafeTextView exploreText, FrameLayout frameLayout, BubbleView liveBarBubble,
        ImageView liveIcon, AnimationDrawableImageView liveIv, SafeTextView liveText,
        ConstraintLayout mainExplore, ImageView mainExploreLogo, ConstraintLayout mainLive,
        ConstraintLayout mainMatch, ConstraintLayout mainNews, ImageView mainNewsIcon,
        SafeTextView mainNewsText, ConstraintLayout mainUser, ImageView mainUserIcon,
        SafeTextView mainUserText, ImageView matchIcon, SafeTextView matchText,
        BubbleView refreshBubble, View startOffsetView, View startOffsetView2,
        View startOffsetView3, ImageView userRedPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBg = activityBg;
        this.bottomCard = bottomCard;
        this.bottomView = bottomView;
        this.exploreBubble = exploreBubble;
        this.exploreBubbleTv = exploreBubbleTv;
        this.exploreIcon = exploreIcon;
        this.exploreText = exploreText;
        this.frameLayout = frameLayout;
        this.liveBarBubble = liveBarBubble;
        this.liveIcon = liveIcon;
        this.liveIv = liveIv;
        this.liveText = liveText;
        this.mainExplore = mainExplore;
        this.mainExploreLogo = mainExploreLogo;
        this.mainLive = mainLive;
        this.mainMatch = mainMatch;
        this.mainNews = mainNews;
        this.mainNewsIcon = mainNewsIcon;
        this.mainNewsText = mainNewsText;
        this.mainUser = mainUser;
        this.mainUserIcon = mainUserIcon;
        this.mainUserText = mainUserText;
        this.matchIcon = matchIcon;
        this.matchText = matchText;
        this.refreshBubble = refreshBubble;
        this.startOffsetView = startOffsetView;
        this.startOffsetView2 = startOffsetView2;
        this.startOffsetView3 = startOffsetView3;
        this.userRedPoint = userRedPoint;
    }

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root is used only
        // for layout parameters, and a null root gives none.
        return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, root, attachToRoot, component);
    }
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Defers, with the default component, to the parentless inflate below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and not attached, leaving placement to the caller.
        return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, null, false, component);
    }
    public static ActMainBinding bind(@NonNull View view) {
        // Uses the default component; the view must have been inflated from act_main for the cast
        // below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call resolves the binding for this view and layout, and the result is cast
        // to this type.
        return (ActMainBinding)bind(component, view, R.layout.act_main);
    }
}
