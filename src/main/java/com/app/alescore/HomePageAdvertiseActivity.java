/*
 * Shows a full-screen, horizontally swiped gallery of advertisement images taken from a JSON array
 * passed in the "jsonData" extra. onCreate parses the array into the adapter and fades the content
 * in. If reading, parsing or converting throws, the screen ends at once with RESULT_OK. Tapping an
 * image hands its JSON object to MainActivity.onAdvertiseClick and closes the screen; the close
 * button and the back key also close it. close() fades the content out and finishes after the same
 * 300 ms, always with RESULT_OK.
 */
package com.app.alescore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.app.MyApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;
import com.gyf.immersionbar.ImmersionBar;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import unnamed.AppUtils;
import unnamed.ToastUtils;

public class HomePageAdvertiseActivity extends BaseActivity {
    /**
     * The JSON string travels as an intent extra. Transitions are zeroed because the screen fades
     * its own content.
     */
    public static void startActivity(Activity activity, String jsonData, int requestCode) {
        Intent intent = new Intent(activity, HomePageAdvertiseActivity.class);
        intent.putExtra("jsonData", jsonData);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    private RecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Root content view. It starts fully transparent, is faded in after the data loads and is
     * faded out in close().
     */
    private View contentView;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fully transparent window background means only the faded content shows over the
        // previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.layout_home_page_advertise);
        contentView = findViewById(R.id.contentView);
        contentView.setAlpha(0);
        recyclerView = findViewById(R.id.recyclerView);
        GalleryLayoutManager mGalleryLayoutManager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        // Attaches the gallery layout to the list, starting at position 0.
        mGalleryLayoutManager.attach(recyclerView, 0);
        mGalleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                ToastUtils.show(position + "===========");
            }
        });
        mGalleryLayoutManager.setItemTransformer(new GalleryLayoutManager.ItemTransformer() {
            @Override
            public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
                // The pivot is centered so that items shrink evenly toward their middle.
                item.setPivotX(item.getWidth() / 2f);
                item.setPivotY(item.getHeight() / 2f);
                // Shrinks items by 10% per unit of distance from the center: fraction 0 gives
                // scale 1.0, 0.5 gives 0.95 and 1 gives 0.9.
                float scale = 1.0f - Math.abs(fraction) * 0.1f;
                item.setScaleX(scale);
                item.setScaleY(scale);
            }
        });
        adapter = new MyAdapter();
        adapter.bindToRecyclerView(recyclerView);

        findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Any exception from reading, parsing or converting the extra goes to the outer catch,
        // which returns RESULT_OK and finishes without showing anything.
        try {
            String jsonData = getIntent().getStringExtra("jsonData");
            JSONArray jsonArray = JSON.parseArray(jsonData);
            adapter.setNewData(jsonArray.toJavaList(JSONObject.class));
            try {
                // Runs only after the data is set, so the content becomes visible with its items
                // already bound. A failed fade is only logged, and the data stays loaded.
                AppUtils.animateAlpha(contentView, 1f, 300, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK);
            finish();
        }
    }

    private void close() {
        // Returns early when AppUtils reports a rapid click within 500 ms, so a double tap does
        // not queue two finishes.
        if (AppUtils.isRapidClickWithin(500)) {
            return;
        }
        try {
            AppUtils.animateAlpha(contentView, 0f, 300, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishes after 300 ms, matching the fade duration, even when the fade threw. The delay
        // is posted on contentView, so it runs on the UI thread.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 300);
    }

    @Override
    public void onInitImmersionBar() {
        // Light status bar icons, transparent bars and no system-window fitting, so the gallery
        // draws behind the bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * An inner class, so its click handler can reach the activity and close().
     */
    public class MyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.item_home_page_advertise);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            ImageView imageView = helper.getView(R.id.imageView);
            Glide
                    .with(HomePageAdvertiseActivity.this)
                    .load(item.getString("imgUrl"))
                    .centerCrop()
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(imageView);
            // The item JSON is stored as the view's tag so the one shared listener can tell which
            // advertisement was tapped. Rebinding a recycled view overwrites the tag with the
            // current item.
            helper.getView(R.id.imageView).setTag(item);
            helper.getView(R.id.imageView).setOnClickListener(itemClick);
        }

        /**
         * One listener instance serves every item and reads the item back from the tapped view's
         * tag.
         */
        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = (JSONObject) v.getTag();
                MainActivity.onAdvertiseClick(activity, item);
                close();
            }
        };
    }
}
