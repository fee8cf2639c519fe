/*
 * Shows the explore filter screen: four tappable rows in fragment_explore_filter, each launching a
 * filter activity from the host activity. onViewCreated attaches a click listener to each row.
 * Each listener forwards to a static handler that reads the fragment's activity field and calls a
 * Companion start method. The historical limit and winning streak rows open the same
 * FBHistoryLimitActivity and differ only in the int passed, 0 or 1.
 */
package com.app.alescore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.alescore.fragment.LazyFragment;
import com.dxvs.android.R;

public final class FragmentExploreFilter extends LazyFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final FragmentExploreFilter create() {
            return new FragmentExploreFilter();
        }
    }

    public static final FragmentExploreFilter newInstance() {
        return Companion.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_explore_filter, container, false);
    }

    private static final void onHistoricalLimitClick(FragmentExploreFilter fragment, View view) {
        BaseActivity activity = fragment.activity;
        // This row passes 0; the winning streak handler opens the same activity with 1, so both
        // rows share one screen and the int tells them apart.
        FBHistoryLimitActivity.Companion.start(activity, 0);
    }

    private static final void onRankDisparityClick(FragmentExploreFilter fragment, View view) {
        BaseActivity activity = fragment.activity;
        FBRankDisparityActivity.Companion.start(activity);
    }

    private static final void onWinningStreakClick(FragmentExploreFilter fragment, View view) {
        BaseActivity activity = fragment.activity;
        // Same activity as the historical limit row, with 1 instead of 0.
        FBHistoryLimitActivity.Companion.start(activity, 1);
    }

    private static final void onChangeOfOddsClick(FragmentExploreFilter fragment, View view) {
        BaseActivity activity = fragment.activity;
        FbChangeOfOddsActivity.Companion.start(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ConstraintLayout) getView().findViewById(R.id.historical_limit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentExploreFilter.onHistoricalLimitClick(FragmentExploreFilter.this, v);
            }
        });
        ((ConstraintLayout) getView().findViewById(R.id.rank_disparity)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentExploreFilter.onRankDisparityClick(FragmentExploreFilter.this, v);
            }
        });
        ((ConstraintLayout) getView().findViewById(R.id.a_winning_streak)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentExploreFilter.onWinningStreakClick(FragmentExploreFilter.this, v);
            }
        });
        ((ConstraintLayout) getView().findViewById(R.id.change_of_odds)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentExploreFilter.onChangeOfOddsClick(FragmentExploreFilter.this, v);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
