/*
 * Shows one list of paths in a grid, and the type extra decides what they are: 0 means local photo
 * files, 1 means videos, 2 means server-relative photo paths. onCreate binds MyAdapter to the path
 * list from the Intent. The same type decides both how MyAdapter draws each cell and what a tap
 * does: photos open ImagePagerActivity with the paths turned into URLs, and videos open
 * PlayMovieActivity. Type values outside 0 to 2 bind cells without loading an image and ignore
 * taps.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PlayMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：展示简历详情中的照片、视频
 */
public class PicOrMovShowActivity extends MyBaseActivity {

    private GridView gv_zhaopian;
    private MyAdapter myAdapter;
    private ArrayList<String> path =new ArrayList<>();
    /**
     * Display mode from the type extra, default 0. showImages and MyAdapter branch on it.
     */
    private int type=0;
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.picandmovshow_activity);
        // Replaces the field with the caller's list, which the adapter then reads directly.
        path = getIntent().getExtras().getStringArrayList("path");
        type=getIntent().getExtras().getInt("type",0);
        gv_zhaopian=(GridView) findViewById(R.id.gv_zhaopian);
        myAdapter=new MyAdapter();
        gv_zhaopian.setAdapter(myAdapter);
        gv_zhaopian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Types 0 and 2 both open the pager; showImages gives them different URL prefixes.
                if (type==0){
                    showImages(position,path);
                }else if (type==1){
                    displayMov(position);
                }else if (type==2){
                    showImages(position,path);
                }

            }
        });

    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
        }
    }

    private void showImages(int position, List<String> urls) {

        Intent intent = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> s=new ArrayList<>();
        if (type==0){
            for (int i=0;i<urls.size();i++){
                s.add("file://"+urls.get(i));
            }
        }else {
            for (int i=0;i<urls.size();i++){
                s.add(Contentbean.File_URL_+urls.get(i));
            }
        }
        /** 图片路径*/
        intent.putStringArrayListExtra("image_urls", s);
        /** 图片下标*/
        intent.putExtra("image_index", position);
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    private void displayMov(int position) {
        // Positions past the end are ignored, and the raw path is passed without a prefix as the
        // path extra.
        if (position<path.size()) {
            Intent intent = new Intent(this, PlayMovieActivity.class);
            intent.putExtra("path", path.get(position));
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return path.size();
        }

        @Override
        public Object getItem(int position) {
            return path.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder ;
            // A new item is inflated only when no recycled view is offered, and the holder kept in
            // its tag avoids repeated lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.pic_and_mov_show_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.iv_showPlayIcon= (ImageView) convertView.findViewById(R.id.iv_showPlayIcon);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            // Type 1 shows the play icon and a 72 by 72 frame bitmap from
            // CommonUtils.getVideoThumbnail. Types 0 and 2 load the path directly as a thumbnail,
            // without the prefixes that are added when a photo is opened.
            if (type==0){
                ImageUtil.showThumbImage(path.get(position), holder.image);
            }else if (type==1){
                holder.iv_showPlayIcon.setVisibility(View.VISIBLE);
                holder.image.setImageBitmap(CommonUtils.getVideoThumbnail(path.get(position), 72, 72, 3));
            }else if (type==2){
                ImageUtil.showThumbImage(path.get(position), holder.image);
            }

            return convertView;
        }

        class ViewHolder {
            ImageView image;
            ImageView iv_showPlayIcon;
        }
    }
}
