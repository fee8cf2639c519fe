/*
 * Hosts FragmentMainCollect full-screen in layout_frame_layout and passes on the page and nextPage
 * ints that Companion.start put into the launching intent.
 */
package com.app.alescore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.alescore.fragment.FragmentMainCollect;
import com.dxvs.android.R;

public final class LeagueAndMatchCollectActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame_layout);
        // A missing extra reads as -1, which FragmentMainCollect treats as no start tab because it
        // only selects indices from 0.
        int page = getIntent().getIntExtra("page", -1);
        int nextPage = getIntent().getIntExtra("nextPage", -1);
        // commitAllowingStateLoss commits even if state was already saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, FragmentMainCollect.Companion.create(page, nextPage)).commitAllowingStateLoss();
    }

    public static final class Companion {
        public Companion() {
        }

        // Bits 2 and 4 of the mask replace page and nextPage with -1
        public static void startWithDefaults(Companion companion, Context context, int page, int nextPage, int mask, Object marker) {
            // For example, mask 6 with page 1 and nextPage 3 starts with both set to -1, while
            // mask 0 keeps 1 and 3.
            companion.start(context, (mask & 2) != 0 ? -1 : page, (mask & 4) != 0 ? -1 : nextPage);
        }

        public final void start(Context context, int page, int nextPage) {
            Intent intent = new Intent(context, LeagueAndMatchCollectActivity.class);
            intent.putExtra("page", page);
            intent.putExtra("nextPage", nextPage);
            context.startActivity(intent);
        }
    }

    public static final void startActivity(Context context, int page, int nextPage) {
        Companion.start(context, page, nextPage);
    }
}
