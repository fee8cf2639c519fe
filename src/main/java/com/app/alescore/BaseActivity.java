/*
 * Serves as the base for the app's screens. It applies the saved language when the context is
 * attached, sets up the status bar in onCreate, keeps a loading dialog that is built on first use,
 * reads the signed-in user from stored JSON, and builds two bottom-sheet option pickers. onCreate
 * sets the activity field before calling onInitImmersionBar, and the user helpers and popups read
 * that field, so they rely on onCreate having run. getUser decides login for every helper: stored
 * data counts as a user only when its memberId is above 0.
 */
package com.app.alescore;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.LocaleWrapper;
import unnamed.SpHelper;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built by initLoadingDialog on the first showLoading call, reused afterwards, and dismissed
     * in onDestroy.
     */
    protected LoadingDialog loadingDailog;
    protected BaseActivity activity;

    /**
     * Returns null when nobody is signed in. Otherwise it returns the stored loginToken, which may
     * itself be absent.
     */
    public static String getTokenFor(Context context) {
        JSONObject userObj = getUser(context);
        if (userObj == null) return null;

        return userObj.getString("loginToken");
    }

    public static Long getUserId(Context context) {
        JSONObject userObj = getUser(context);
        if (userObj == null) return null;

        // getUser has already required memberId > 0, so a non-null result here is always positive.
        return userObj.getLongValue("memberId");
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Copies the base context's configuration, which carries the locale applied in
        // attachBaseContext, but keeps the incoming uiMode. Night-mode changes therefore still
        // apply without the language being reset.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrap the context with the saved app language
        Context context = LocaleWrapper.wrap(newBase, SpHelper.getLanguage(newBase));
        final Configuration configuration = context.getResources().getConfiguration();

        // The wrapper replaces any override passed to it with the localized configuration captured
        // above.
        super.attachBaseContext(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    public void closeLoading() {
        if (null != loadingDailog) {
            loadingDailog.dismiss();
        }
    }

    @Nullable
    public JSONObject getCurrentUser() {
        // Reads the activity field, which stays null until onCreate has run.
        return BaseActivity.getUser(activity);
    }

    /** Other names the screens read the signed-in user under (Kotlin: userInfo, loginUser). */
    @Nullable
    public JSONObject getUserInfo() {
        return getCurrentUser();
    }

    @Nullable
    public JSONObject getLoginUser() {
        return getCurrentUser();
    }

    public void initLoadingDialog() {
        loadingDailog = new LoadingDialog.Builder(BaseActivity.this).setMessage(getResources().getString(R.string.loading_hint)).setCancelable(true).setCanceledOnTouchOutside(true).setTransparent(true).build();
    }

    @Nullable
    public static JSONObject getUser(Context context) {
        try {
            // Bad or missing stored data, or a memberId of 0 or below, all end in null because the
            // exception is swallowed, so each case reads as signed out.
            JSONObject obj = JSON.parseObject(SpHelper.getUserData(context));
            if (obj != null && obj.getLongValue("memberId") > 0) {
                return obj;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public boolean isVipUser(JSONObject userObj) {
        if (userObj == null) return false;

        boolean vipFlag = userObj.getBooleanValue("vipFlag");
        //VIP用户
        if (vipFlag || userObj.getIntValue("status") == 1 || userObj.getIntValue("status") == 2) {
            return true;
        }
        return false;
    }

    public void lazyRun(Runnable r) {
        // Even with zero delay, the post defers r until the main thread's current work has
        // finished.
        getWindow().getDecorView().postDelayed(r, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        onInitImmersionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeLoading();
    }

    public void onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().navigationBarColorInt(Color.WHITE).fitsSystemWindows(false).init();
    }

    /**
     * The selected row is found by equal "name" values. Each row's view carries the item as its
     * tag and the dialog under tag_001, so itemClick can read the choice and dismiss the popup.
     */
    public DialogBuilder showBottomOptionsPopup(final String title, final List<JSONObject> list, final JSONObject selectedObj, final View.OnClickListener itemClick, final PopupWindow.OnDismissListener onDismissListener) {
        DialogBuilder dialog = DialogBuilder.create().setLayout(activity, R.layout.layout_bottom_options_popup).setAnimStyle(R.style.BottomPopAnim).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setCancelable(true).setTouchOutside(true).setDimAmount(0.5f).setBackgroundColor(0xFF000000).setParent((android.view.ViewGroup) getWindow().getDecorView()).setOnDismissListener(onDismissListener).setFocusable(true).build();

        dialog.getPopupWindow().setClippingEnabled(false);

        View bottomLayout = dialog.findViewById(R.id.bottomLayout);
        View cancelView = dialog.findViewById(R.id.cancel);
        // The cancel bar's height is 40dp plus the navigation bar height, and the list gets the
        // same bottom padding so its last rows are not hidden behind the bar.
        int heightDp40 = AppUtils.dpToPx(activity, 40);
        int navigationBarheight = AppUtils.getNavigationBarHeight(activity);
        int bottomHeight = heightDp40 + navigationBarheight;
        cancelView.getLayoutParams().height = bottomHeight;
        bottomLayout.setPadding(0, 0, 0, bottomHeight);

        AppUtils.setViewText(dialog.getContentView(), R.id.titleTv, title);

        View.OnClickListener cancelClick = v -> dialog.dismiss();
        // A tap on the dimmed backdrop or on cancel dismisses the popup.
        dialog.findViewById(R.id.contentView).setOnClickListener(cancelClick);
        dialog.findViewById(R.id.cancel).setOnClickListener(cancelClick);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        BaseQuickAdapter<JSONObject, BaseViewHolder> adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bottom_opt) {
            @Override
            public void convert(final BaseViewHolder helper, JSONObject item) {
                TextView contentTv = (TextView) helper.getView(R.id.textView);
                if (selectedObj != null && item.getString("name") != null && item.getString("name").equals(selectedObj.getString("name"))) {
                    contentTv.getPaint().setFakeBoldText(true);
                    contentTv.setTextColor(0xFF009223);
                    helper.setImageResource(R.id.selectedIv, R.mipmap.right_ic);
                } else {
                    contentTv.getPaint().setFakeBoldText(false);
                    contentTv.setTextColor(0xFF000000);
                    helper.setImageResource(R.id.selectedIv, 0);
                }

                helper.setText(R.id.textView, item.getString("name"));
                helper.getView(R.id.itemMain).setTag(item);
                helper.getView(R.id.itemMain).setTag(R.id.tag_001, dialog);

                helper.getView(R.id.itemMain).setOnClickListener(itemClick);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(list);
        int jumpIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.get(i);
            if (selectedObj != null && item.getString("name") != null && item.getString("name").equals(selectedObj.getString("name"))) {
                jumpIndex = i;
                break;
            }
        }
        // The list scrolls only when the selected item sits at index 10 or later. Index 12 scrolls
        // to it, while index 5 or no match (-1) stays at the top.
        if (jumpIndex >= 10) {
            recyclerView.scrollToPosition(jumpIndex);
        }
        dialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return dialog;
    }

    public DialogBuilder showBottomOptionsPopupIOS(final List<String> list, final String selected, View.OnClickListener itemClick, final PopupWindow.OnDismissListener onDismissListener) {
        // Uses default selected and normal colours and boldType 0, so no row is bold.
        return this.showBottomOptionsPopupIOS(list, selected, itemClick, onDismissListener, 0xFF009223, 0xFF999999, 0);
    }

    /**
     * boldType 0 bolds nothing, 1 bolds only the selected row, and 2 bolds every row. Rows are
     * matched to selectedObj by exact string equality.
     */
    public DialogBuilder showBottomOptionsPopupIOS(final List<String> list, final String selectedObj, View.OnClickListener itemClick, final PopupWindow.OnDismissListener onDismissListener, int selectedColor, int normalColor, int boldType) {
        DialogBuilder dialog = DialogBuilder.create().setLayout(activity, R.layout.layout_bottom_options_popup_ios).setAnimStyle(R.style.BottomPopAnim).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setCancelable(true).setTouchOutside(true).setDimAmount(0.5f).setBackgroundColor(0xFF000000).setParent((android.view.ViewGroup) getWindow().getDecorView()).setOnDismissListener(onDismissListener).build();

        View.OnClickListener cancelClick = v -> dialog.dismiss();
        dialog.findViewById(R.id.contentView).setOnClickListener(cancelClick);
        dialog.findViewById(R.id.cancel).setOnClickListener(cancelClick);

        AppUtils.setViewText(dialog.getContentView(), R.id.cancelTv, this.getString(R.string.cancel).toUpperCase());

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_opt_ios) {
            @Override
            public void convert(final BaseViewHolder helper, String item) {
                TextView contentTv = (TextView) helper.getView(R.id.textView);
                if (item.equals(selectedObj)) {
                    if (boldType == 1 || boldType == 2) {
                        contentTv.getPaint().setFakeBoldText(true);
                    } else {
                        contentTv.getPaint().setFakeBoldText(false);
                    }
                    contentTv.setTextColor(selectedColor);
                } else {
                    if (boldType == 2) {
                        contentTv.getPaint().setFakeBoldText(true);
                    } else {
                        contentTv.getPaint().setFakeBoldText(false);
                    }
                    contentTv.setTextColor(normalColor);
                }

                helper.setText(R.id.textView, item);
                helper.getView(R.id.itemMain).setTag(item);
                helper.getView(R.id.itemMain).setTag(R.id.tag_001, dialog);

                helper.getView(R.id.itemMain).setOnClickListener(itemClick);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(list);
        int jumpIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            if (item.equals(selectedObj)) {
                jumpIndex = i;
                break;
            }
        }
        if (jumpIndex >= 10) {
            recyclerView.scrollToPosition(jumpIndex);
        }
        // If showing the popup throws, the error is logged and the built dialog is still returned.
        try {
            dialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public void showLoading() {
        showLoading(null, true);
    }

    public void showToast(Object message) {
        try {
            // A null message shows the text "null". Any failure to show the toast is logged.
            Toast.makeText(this, message == null ? "null" : message.toString(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(String message) {
        showLoading(message, true);
    }

    public String getToken() {
        return getTokenFor(activity);
    }

    public Long getCurrentUserId() {
        return getUserId(activity);
    }

    /**
     * Every call reapplies cancelable to both back-press and outside-touch, and shows the tip text
     * only for a non-empty message. The dialog is built first if needed.
     */
    public void showLoading(String message, boolean cancelable) {
        if (this.loadingDailog == null) {
            this.initLoadingDialog();
        }

        loadingDailog.setCancelable(cancelable);
        loadingDailog.setCanceledOnTouchOutside(cancelable);

        TextView textView = (TextView) this.loadingDailog.findViewById(R.id.tipTextView);
        if (AppUtils.isNotEmptyString(message)) {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            }
        } else {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
        try {
            this.loadingDailog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
