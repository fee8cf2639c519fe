/*
 * Shows stage tabs for one league and season, and swaps in a child fragment for the chosen stage.
 * When the fragment first becomes visible, initNet posts getBkLeagueSeasonStageList and keeps only
 * the groups with id 6 or 5. It fills the horizontal tab list and selects the stage the server
 * names, or the first tab if none matches. selectGroup replaces the child in R.id.frameLayout: id
 * 5 and id 6 get their own fragments, any other id gets FragmentColor, and null clears the tabs
 * and removes the child. A local broadcast carrying a new season for the same league reloads at
 * once if the fragment is visible, or sets needRefresh for the next onUserVisible.
 */
package com.app.alescore.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.BaseActivity;
import com.app.alescore.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.ToastUtils;

public class FragmentBKLianSaiJiFen extends LazyFragment {
    /**
     * This order sets the tab order. Groups are picked in array order, so id 6 comes before id 5
     * whatever their order in groupList, and only the first match for each id is kept.
     */
    private static final int[] TYPE_ARRAY = new int[]{6, 5};

    private TabAdapter tabAdapter;
    /**
     * The stage shown now; the click listener and TabAdapter.convert compare it by reference, not
     * by content.
     */
    private JSONObject selectedStage;
    private JSONArray stageArray;

    /**
     * League id from the "info" argument; when it is 0, initNet returns without a request.
     */
    private long infoId;
    /**
     * Season id sent with each request, which a matching broadcast can replace after creation.
     */
    private long selectSaiJi;
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long infoId = intent.getLongExtra("id", 0);
            final JSONObject saiJi = JSON.parseObject(intent.getStringExtra("saiJi"));
            // Broadcasts for other leagues are ignored; saiJi is read only after this check.
            if (FragmentBKLianSaiJiFen.this.infoId == infoId) {
                selectSaiJi = saiJi.getLongValue("id");
                // If visible, reload now; if hidden, defer through needRefresh, which
                // onUserVisible consumes.
                if (getUserVisibleHint()) {
                    onFirstUserVisible();
                } else {
                    needRefresh = true;
                }
            }
        }
    };
    private boolean needRefresh = false;

    private void initNet() {
        if (infoId == 0) {
            return;
        }
        JSONObject object = MainActivity.createCommonForNet(activity, "getBkLeagueSeasonStageList");
        object.put("leagueId", infoId);
        object.put("seasonId", selectSaiJi);
        object.put("tabId", 1);

        // The season also travels as a request header, so parseNetworkResponse can copy it back
        // and onResponse can tell whether the answer still belongs to the selected season.
        HttpClient.postString().url(ApiUrls.API_URL)
                .addHeader("seasonId", ApiUrls.encodeHeader(object.getString("seasonId")))
                .content(object.toJSONString())
                .build()
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        String seasonId = response.getString("seasonId");
                        if (AppUtils.isNotEmptyString(seasonId)) {
                            // Example: a request is sent for season 12, and then a broadcast sets
                            // selectSaiJi to 15; the echoed "12" differs from "15", so a toast is
                            // shown and the data dropped. A missing seasonId skips this check.
                            if (!seasonId.equals(selectSaiJi + "")) {
                                ToastUtils.show("赛季已过期，丢弃数据！！！！");
                                return;
                            }
                        }
                        JSONObject jsonObject = response.getJSONObject("data");
                        if (jsonObject != null) {
                            JSONArray array = jsonObject.getJSONArray("groupList");
                            if (array != null) {
                                // Rebuilt on each response so that stale stages never carry over.
                                stageArray = new JSONArray();
                                for (int type : TYPE_ARRAY) {
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        if (type == object.getIntValue("id")) {
                                            stageArray.add(object);
                                            break;
                                        }
                                    }
                                }
                                // An absent data or groupList, or no group with id 5 or 6, falls
                                // through to selectGroup(null) below.
                                if (stageArray.size() > 0) {
                                    tabAdapter.getData().clear();
                                    tabAdapter.getData().addAll(stageArray.toJavaList(JSONObject.class));
                                    try {
                                        // Fades in the tab list that onViewCreated set to alpha 0.
                                        AppUtils.animateAlpha(findViewById(R.id.recyclerView), 1, 300, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The server's stageId picks the first tab shown. With tabs
                                    // [6, 5] and stageId 5, selIndex becomes 1, and with no match
                                    // or an absent stageId (0), selIndex stays 0.
                                    long stageId = jsonObject.getLongValue("stageId");
                                    int selIndex = 0;
                                    for (int i = 0; i < stageArray.size(); i++) {
                                        if (stageId == stageArray.getJSONObject(i).getLongValue("id")) {
                                            selIndex = i;
                                            break;
                                        }
                                    }
                                    try {
                                        selectGroup(stageArray.getJSONObject(selIndex));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returning here skips the clearing path below.
                                    return;
                                }
                            }
                        }
                        try {
                            selectGroup(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        // Copies the seasonId request header into the parsed body so that
                        // onResponse can compare it with the current season.
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        jsonObject.put("seasonId", response.request().header("seasonId"));
                        return jsonObject;
                    }
                });
    }

    public static FragmentBKLianSaiJiFen newInstance(long infoId, long selectSaiJi) {
        FragmentBKLianSaiJiFen fragment = new FragmentBKLianSaiJiFen();
        Bundle bundle = new Bundle();
        bundle.putLong("info", infoId);
        bundle.putLong("saiJi", selectSaiJi);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectGroup(JSONObject jsonObject) {
        // The request may complete after the fragment has started leaving, so no child transaction
        // or adapter change is made then.
        if (isDetached() || isRemoving()) {
            return;
        }
        if (jsonObject == null) {
            selectedStage = null;
            tabAdapter.setSelected(null);
            tabAdapter.setNewData(null);
            try {
                AppUtils.animateAlpha(findViewById(R.id.recyclerView), 0, 300, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The null case also removes any stage fragment left from an earlier selection.
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frameLayout);
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            return;
        }
        int stageId = jsonObject.getIntValue("id");
        BaseFragment fragment;
        // Ids 5 and 6 are the only ones TYPE_ARRAY lets through, and the default branch covers any
        // other id.
        switch (stageId) {
            case 5: // 常规赛
                fragment = FragmentBKJiFenChangGuiSai.newInstance(infoId, selectSaiJi, null);
                break;
            case 6: // 季后赛
                fragment = FragmentBKJiFenJiHouSai.newInstance(infoId, selectSaiJi);
                break;
            default:
                fragment = FragmentColor.newInstance();
                break;
        }
        // commitAllowingStateLoss lets the swap go through even after state is saved, though the
        // swap may then not be restored.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
        selectedStage = jsonObject;
        tabAdapter.setSelected(jsonObject);
        // A full refresh redraws both the old and the new selected tab with their colors.
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values that newInstance stored under "info" and "saiJi".
        infoId = getArgs().getLongValue("info");
        selectSaiJi = getArgs().getLongValue("saiJi");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_bk_lian_sai_ji_fen, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initNet();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (needRefresh) {
            needRefresh = false;
            // Reuses the first-visible path to reload with the season that the broadcast stored.
            onFirstUserVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tabAdapter = new TabAdapter(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object = (JSONObject) v.getTag();
                // Reference check, so tapping the tab already selected does nothing.
                if (object != selectedStage) {
                    selectGroup(object);
                }
            }
        });
        tabAdapter.bindToRecyclerView(recyclerView);
        tabAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        final int space = AppUtils.dpToPx(activity, 10);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only the first tab gets a left offset, so every later gap is the 10dp right
                // offset alone.
                if (position == 0) {
                    outRect.left = space;
                }
                outRect.top = outRect.right = outRect.bottom = space;
            }
        });
        // Hidden until tabs arrive. initNet fades it to 1, and selectGroup(null) fades it back to
        // 0.
        recyclerView.setAlpha(0);
        IntentFilter intentFilter = new IntentFilter("ACTION_ON_SAI_JI_SELECTED_BK");
        // Unregistering first keeps a recreated view from registering the same receiver twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter);
    }

    public static class TabAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        protected BaseActivity activity;

        protected JSONObject selected;
        private final View.OnClickListener itemClick;

        public TabAdapter(BaseActivity activity, View.OnClickListener itemClick) {
            super(R.layout.item_text_view_tab);
            this.activity = activity;
            this.itemClick = itemClick;
        }

        public void setSelected(JSONObject selected) {
            this.selected = selected;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void convert(BaseViewHolder helper, JSONObject item) {
            TextView mTvGroup = helper.getView(R.id.textView);
            mTvGroup.setText(item.getString("name"));
            // A reference match with the object given to setSelected; an equal copy would not be
            // highlighted.
            if (item == selected) {
                mTvGroup.setTextColor(Color.WHITE);
                mTvGroup.setBackgroundResource(R.drawable.shape_c_4_0082e0);
            } else {
                mTvGroup.setTextColor(0xFF7F8C8D);
                mTvGroup.setBackgroundResource(R.drawable.shape_c_4_eeeeee);
            }
            // The item is stored on the view so the shared listener can get it back with getTag.
            helper.getView(R.id.itemMain).setTag(item);
            helper.getView(R.id.itemMain).setOnClickListener(itemClick);
        }
    }
}
