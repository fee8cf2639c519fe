package com.app.alescore.fragment;

import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.app.MyApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dxvs.android.R;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

public class FragmentFootballAnalysis extends LazyFragment {

    // Binds the over/under and odd/even rows; item type picks the layout, values equal to "max" are highlighted.
    public class DXDSAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public DXDSAdapter() {
            // The adapter starts with no rows; data is supplied later.
            super(null);

            // A row without "itemType" reads as 0 and gets the empty layout.
            setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
                @Override
                public int getItemType(JSONObject object) {
                    return object.getIntValue("itemType");
                }
            });

            // Types 2 and 3 share one layout and differ only in how convert() colours it.
            getMultiTypeDelegate()
                    .f(0, R.layout.layout_empty)
                    .f(1, R.layout.item_league_pai_ming_team)
                    .f(2, R.layout.item_league_da_xiao_dan_shuang_item)
                    .f(3, R.layout.item_league_da_xiao_dan_shuang_item);
        }


        @Override
        public void convert(BaseViewHolder holder, JSONObject object) {
            switch (holder.getItemViewType()) {
                case 0:
                    break;
                case 1: {
                    ImageView logo = holder.getView(R.id.logo);
                    // Loading through the fragment ties the request to its lifecycle; a failed
                    // load shows the default team image.
                    Glide.with(FragmentFootballAnalysis.this)
                            .load(object.getString("logo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo);

                    holder.setText(R.id.teamName, object.getString("name"));
                    TextView tv_name = holder.getView(R.id.teamName);
                    tv_name.setTextSize(14);
                    break;
                }
                case 2: {
                    holder.setText(R.id.tv01, object.getString("text01"));
                    holder.setText(R.id.tv02, object.getString("text02"));
                    holder.setText(R.id.tv03, object.getString("text03"));
                    holder.setText(R.id.tv04, object.getString("text04"));
                    holder.setText(R.id.tv05, object.getString("text05"));
                    holder.setText(R.id.tv06, object.getString("text06"));

                    // Type 2 rows use grey text on a tinted background. Type 3 never resets the
                    // background, which works only because each view type is recycled in its own
                    // pool.
                    holder.setTextColor(R.id.tv01, 0xff999999);
                    holder.setTextColor(R.id.tv02, 0xff999999);
                    holder.setTextColor(R.id.tv03, 0xff999999);
                    holder.setTextColor(R.id.tv04, 0xff999999);
                    holder.setTextColor(R.id.tv05, 0xff999999);
                    holder.setTextColor(R.id.tv06, 0xff999999);
                    holder.setBackgroundColor(R.id.linearLayout, 0xfff1f6f9);
                    break;
                }
                case 3: {
                    holder.setText(R.id.tv01, object.getString("text01"));
                    holder.setText(R.id.tv02, object.getString("text02"));
                    holder.setText(R.id.tv03, object.getString("text03"));
                    holder.setText(R.id.tv04, object.getString("text04"));
                    holder.setText(R.id.tv05, object.getString("text05"));
                    holder.setText(R.id.tv06, object.getString("text06"));

                    // A cell is highlighted when its integer value equals a positive "max". The ">
                    // 0" check keeps an all-zero row from lighting every cell. Ties light every
                    // matching cell: with max=3 and text02..06 = 3,1,3,0,2, tv02 and tv04 get the
                    // accent colour. tv01 is never compared.
                    if (object.getIntValue("max") > 0 && object.getIntValue("text02") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv02, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        // Resetting to black is needed because a recycled type 3 holder may still
                        // carry the accent colour.
                        holder.setTextColor(R.id.tv02, 0xff000000);
                    }

                    if (object.getIntValue("max") > 0 && object.getIntValue("text03") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv03, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv03, 0xff000000);
                    }

                    if (object.getIntValue("max") > 0 && object.getIntValue("text04") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv04, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv04, 0xff000000);
                    }

                    if (object.getIntValue("max") > 0 && object.getIntValue("text05") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv05, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv05, 0xff000000);
                    }

                    if (object.getIntValue("max") > 0 && object.getIntValue("text06") == object.getIntValue("max")) {
                        holder.setTextColor(R.id.tv06, getResources().getColor(com.mobile.auth.R.color.colorAccent));
                    } else {
                        holder.setTextColor(R.id.tv06, 0xff000000);
                    }
                    break;
                }
            }
        }
    }

}
