/*
 * Shows one person's profile from a JSON string passed in the intent extra "perstring": a name, a
 * " | "-joined summary line, an optional address row and a grid of photo thumbnails. onCreate
 * hides the root layout, reads the extra, wires the views and the grid adapter, then parses the
 * JSON in setData. The root is made visible only after parsing succeeds. imgList and origin_pics
 * are filled in step, so a grid position picks the same photo in both. Tapping a thumbnail opens
 * ImagePagerActivity on the full-size list at that index, or sends the user to login first.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.mybanner.transformer.RoundAngleImageView;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiuZhiPerActivity extends MyBaseActivity {
    /**
     * Filled by the generated binding during ButterKnife.bind; every other view here is looked up
     * with findViewById in initView.
     */
    @BindView(R.id.address_line)
    View mAddressLine;
    private TextView company_info;
    private RelativeLayout rl_back;
    private TextView companyname;
    private GridView company_zp;
    private String perstring;
    /**
     * Thumbnail paths shown by the grid; index i here and in origin_pics always refers to the same
     * photo.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private ArrayList<String> origin_pics = new ArrayList<>();
    private GvAdapter gvAdapter;
    private LinearLayout qzper_father;
    private TextView qz_detial_juzhudi;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_qzpersonal);
        // Must follow setContentView so address_line exists, and precede setData, which sets its
        // visibility.
        ButterKnife.bind(this);
        qzper_father = findViewById(R.id.qzper_father);
        // Stays invisible until setData finishes; a JSONException leaves the page hidden.
        qzper_father.setVisibility(View.INVISIBLE);
        // Order matters: perstring must be read and the views and adapter created before setData
        // parses and writes into them.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        // JSON object text that setData parses.
        perstring = getIntent().getExtras().getString("perstring");
    }

    private void initView() {
        rl_back = findViewById(R.id.rl_back);
        companyname = findViewById(R.id.companyname);
        company_info = findViewById(R.id.company_info);
        company_zp = findViewById(R.id.company_zp);
        qz_detial_juzhudi = findViewById(R.id.qz_detial_juzhudi);

        gvAdapter = new GvAdapter();
        company_zp.setAdapter(gvAdapter);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        company_zp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Preview needs a login; the tapped position indexes origin_pics, which lines up
                // with the thumbnail at that position.
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    showImages(position, origin_pics);
                }

            }
        });
    }

    private void noLogin() {
        H_Util.jumpToLogin(this);
    }

    private void initData() {
        setData();
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        // Clearing both lists first keeps them the same length if setData runs again.
        imgList.clear();
        origin_pics.clear();
        try {
            JSONObject jsonObject = new JSONObject(perstring);
            LogHelper.e(TAG, "setData: " + perstring);
            companyname.setText(jsonObject.optString("name"));
            // optString returns "" for a missing key, so absent fields leave empty segments; e.g.
            // sex "M", user_birthday "25", education "BA", WorkTime "3" gives "M | 25岁 | BA | 3".
            String s = jsonObject.optString("sex") + " | " + jsonObject.optString("user_birthday")
                    + "岁" + " | " + jsonObject.optString("education") + " | " + jsonObject.optString("WorkTime");
            // Optional fields are appended only when non-empty, so they never add a blank " | "
            // segment.
            if (!jsonObject.optString("marriage").isEmpty()) {
                s = s + " | " + jsonObject.optString("marriage");
            }
            if (!jsonObject.optString("homeTown").isEmpty()) {
                s = s + " | " + jsonObject.optString("homeTown");
            }
            company_info.setText(s);
            String address = jsonObject.optString("address");
            // A whitespace-only address counts as empty and hides both the divider line and the
            // address text.
            if (!TextHelper.isEmptyAfterTrim(address)){
                mAddressLine.setVisibility(View.VISIBLE);
                qz_detial_juzhudi.setVisibility(View.VISIBLE);
                qz_detial_juzhudi.setText("现居住地 : " + address);
            }else {
                mAddressLine.setVisibility(View.GONE);
                qz_detial_juzhudi.setVisibility(View.GONE);
            }


            // getJSONArray throws if "photoList" is missing or not an array; the catch then skips
            // the grid fill and the visibility change.
            JSONArray photoList = jsonObject.getJSONArray("photoList");
            for (int i = 0; i < photoList.length(); i++) {
                JSONObject jo = photoList.getJSONObject(i);
                String thumb_path = jo.optString("thumb_path");
                String original_path = jo.optString("original_path");
                // A missing path is still added as "", keeping both lists aligned.
                imgList.add(thumb_path);
                origin_pics.add(original_path);
            }
            // The adapter keeps this same list object rather than a copy, so later changes to
            // imgList show after a notify.
            gvAdapter.setData(imgList);
            qzper_father.setVisibility(View.VISIBLE);
            gvAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //图片预览
    @SuppressWarnings("unchecked")
    private void showImages(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // The cast holds because the only caller passes origin_pics, which is declared as an
        // ArrayList.
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
        // Called right after startActivity so these animations apply to this transition.
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    /**
     * Grid adapter over a list of thumbnail paths, reusing recycled item views through a holder
     * stored as the view tag.
     */
    private class GvAdapter extends BaseAdapter {
        private List<String> imgs = new ArrayList<>();

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object getItem(int i) {
            return imgs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            String path = imgs.get(i);
            ImgHolder imgHolder;
            // A holder is created once per inflated view; recycled views reuse it from the tag.
            if (view == null) {
                imgHolder = new ImgHolder();
                // Passing the parent with attachToRoot false lets the item take layout params from
                // the GridView, which adds the view itself.
                view = LayoutInflater.from(QiuZhiPerActivity.this).inflate(R.layout.item_companyimg, viewGroup, false);
                imgHolder.img = view.findViewById(R.id.image);
                view.setTag(imgHolder);
            } else {
                imgHolder = (ImgHolder) view.getTag();
            }
            ImageUtil.showThumbImage(path, imgHolder.img);
            return view;
        }

        void setData(List<String> data) {
            // Stores the reference; callers must call notifyDataSetChanged afterwards.
            imgs = data;
        }

        class ImgHolder {
            RoundAngleImageView img;
        }
    }
}
