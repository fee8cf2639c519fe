package com.app.alescore.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.FBMatchInfoActivity;
import com.dxvs.android.R;
import unnamed.InterstitialHolder;

public class FragmentFootballAnalysis extends LazyFragment {

    private JSONObject info;

    private NestedScrollView contentLayout;
    private LinearLayout historyMatchLayout;

    private int oddsCount = 1;
    private boolean voteNet = false;

    private int currentTab = -1;
    private InterstitialHolder nativeExpressAd;

    private void onScrollChange(int scrollY) {
        // Section tops are only meaningful while the history block is shown, so nothing is sent
        // otherwise.
        if (historyMatchLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        int historyTop = historyMatchLayout.getTop();
        View ph_cardView = findViewById(R.id.ph_cardView);
        View lsdzLayout = findViewById(R.id.lsdzLayout);
        View jqzjLayout = findViewById(R.id.jqzjLayout);
        View jqtj_cardView = findViewById(R.id.jqtj_cardView);
        View wlscLayout = findViewById(R.id.wlscLayout);
        View jqsjLayout = findViewById(R.id.jqsjLayout);
        View dxdsLayout = findViewById(R.id.dxdsLayout);

        // Index of the last shown section whose top has been scrolled past; the first tab is the default
        int titlePosition = 0;
        // Starts at -1 so each shown section moves it to its own index in jsonArray below; this
        // order must match the order the entries are added there.
        int count = -1;
        // Section tops are relative to historyMatchLayout, so the scroll offset is shifted into
        // the same frame before comparing.
        int position = scrollY - historyTop;
        // The first section never sets titlePosition, since the default 0 already selects it.
        if (ph_cardView.getVisibility() != View.GONE) {
            count++;
        }
        if (lsdzLayout.getVisibility() != View.GONE) {
            count++;
            // Example: with the first three sections shown and the rest gone, count ends at 2, and
            // scrolling past jqzjLayout's top selects entry 2.
            if (position >= lsdzLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (jqzjLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= jqzjLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (jqtj_cardView.getVisibility() != View.GONE) {
            count++;
            if (position >= jqtj_cardView.getTop()) {
                titlePosition = count;
            }
        }
        if (wlscLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= wlscLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (jqsjLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= jqsjLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (dxdsLayout.getVisibility() != View.GONE) {
            count++;
            if (position >= dxdsLayout.getTop()) {
                titlePosition = count;
            }
        }
        if (titlePosition != currentTab) {
            JSONArray jsonArray = new JSONArray();
            if (ph_cardView.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.pos));
                jsonObject.put("hashCode", this.hashCode());
                // The scroll target is given in scroll coordinates again, so tapping an entry can
                // scroll straight to that section.
                jsonObject.put("scrollY", historyTop + ph_cardView.getTop());
                jsonArray.add(jsonObject);
            }
            if (lsdzLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.s_head_to_head));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + lsdzLayout.getTop());
                jsonArray.add(jsonObject);
            }
            if (jqzjLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.combat_gains));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + jqzjLayout.getTop());
                jsonArray.add(jsonObject);
            }
            if (jqtj_cardView.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.corner));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + jqtj_cardView.getTop());
                jsonArray.add(jsonObject);
            }
            if (wlscLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.fixture));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + wlscLayout.getTop());
                jsonArray.add(jsonObject);
            }
            if (jqsjLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.goal));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + jqsjLayout.getTop());
                jsonArray.add(jsonObject);
            }
            if (dxdsLayout.getVisibility() != View.GONE) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", activity.getString(R.string.short_ou));
                jsonObject.put("hashCode", this.hashCode());
                jsonObject.put("scrollY", historyTop + dxdsLayout.getTop());
                jsonArray.add(jsonObject);
            }
            jsonArray.getJSONObject(titlePosition).put("selected", true);
            // The page index 2 here must stay in step with refreshBottomVisibility and showPage.
            FBMatchInfoActivity.setBottomDataByPage(activity, activity.hashCode(), 2, jsonArray);
            currentTab = count;
        }
    }

    private void refreshBottomVisibility() {
        FBMatchInfoActivity.setBottomVisibilityByPage(activity, activity.hashCode(), 2, historyMatchLayout.getVisibility());
    }

    /**
     * The first view gets the selected style and the other two are cleared; callers choose the
     * selection by argument order, and null views are skipped.
     */
    private void selectCountUI(TextView count5TextView, TextView count10TextView, TextView count20TextView) {
        if (count5TextView != null) {
            count5TextView.setTextColor(0xff0082e0);
            count5TextView.setBackgroundResource(R.drawable.shape_c_100_e6f3fc);
        }
        if (count10TextView != null) {
            count10TextView.setTextColor(0xff999999);
            count10TextView.setBackgroundResource(0);
        }
        if (count20TextView != null) {
            count20TextView.setTextColor(0xff999999);
            count20TextView.setBackgroundResource(0);
        }
    }

    private void setBottomData() {
        try {
            // Any exception while reading the layout is logged instead of crashing the caller.
            onScrollChange(contentLayout.getScrollY());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void showPage(BaseActivity activity, long matchId, int page) {
        // Switches the page first so the synchronous broadcast below reaches receivers before this
        // method returns.
        FBMatchInfoActivity.startPage(activity, 2, page);
        Intent intent = new Intent("ACTION_FOOTBALL_ANALYSIS_SHOW_PAGE");
        intent.putExtra("page", page);
        intent.putExtra("matchId", matchId);
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
    }

    private void tryRefresh() {
        // Counted on every call, even when the checks below skip the refresh.
        oddsCount++;
        // Refreshes only while the match data exists and the fragment is added, resumed, shown and
        // user-visible.
        if (info == null) return;
        if (this.isRemoving()) return;
        if (this.isDetached()) return;
        if (this.isHidden()) return;
        if (!this.isVisible()) return;
        if (!this.isAdded()) return;
        if (!this.isResumed()) return;
        if (!this.getUserVisibleHint()) return;
        initAutoNet(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = JSON.parseObject(getArgs().getString("data"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_fb_fen_xi, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after destroy so a second onDestroy does not destroy the ad again.
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Posting to the decor view defers the first load by 200 ms instead of running it during
        // the visibility callback.
        activity.getWindow().getDecorView().postDelayed(() -> {
            initNet();
        }, 200);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Votes are reloaded on later visits only once voteNet has been set; it starts false.
        if (voteNet) {
            initVoteNet();
        }
    }
}
