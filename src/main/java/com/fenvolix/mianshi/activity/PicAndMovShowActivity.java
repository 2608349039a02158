/*
 * Shows a resume's photos and videos in two grids, and hides a grid's section when it has nothing
 * to show. onCreate reads the display mode from the launching Intent. For any mode other than 2,
 * the URL lists come straight from Intent extras. Mode 2 starts a background request through
 * getData and getDataThread, which fills the same lists and refreshes the adapters when the
 * response arrives, with a spinning icon shown meanwhile. PicAdapter and MovAdapter read the
 * shared pics, movs and movs_t fields on every call, so those fields must be updated before
 * notifyDataSetChanged. Tapping a photo opens the original-size list in ImagePagerActivity, and
 * tapping a video plays the original video when one exists at that index.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：展示简历详情中的照片、视频
 */
public class PicAndMovShowActivity extends MyBaseActivity {
    /**
     * 照片列表
     **/
    public static final String PIC_LIST = "pic_list";
    /**
     * 视频列表
     **/
    public static final String MOV_LIST = "mov_list";
    /**
     * 原照片列表
     **/
    public static final String ORIGIN_PIC_LIST = "origin_pic_list";
    /**
     * 原视频列表
     **/
    public static final String ORIGINAL_MOV_LIST = "original_mov_list";
    /**
     * 参数：展示类型
     **/
    public  static  final String  SHOW_TYPE = "show_type";
    /** 参数：是否显示顶部照片标题 **/
    public static final String TOPZP = "isShowTopZP";
    /** 参数：rowid **/
    public static final String FK_ID = "fk_id";
    /** 参数：type **/
    public static final String FK_TYPE = "fk_type";
    private GridView gv_zhaopian;
    private GridView gv_shipin;
    private PicAdapter picAdapter;
    private MovAdapter movAdapter;
    // 保存照片地址
    private ArrayList<String> pics = new ArrayList<>();
    // 保存原照片地址
    private ArrayList<String> origin_pics = new ArrayList<>();
    // 保存原视频地址
    private ArrayList<String> origin_moves = new ArrayList<>();
    // 保存视频地址
    private ArrayList<String> movs = new ArrayList<>();
    // 保存视频缩略图地址
    private ArrayList<String> movs_t = null;
    /**
     * Display mode read from SHOW_TYPE. The value 2 means the lists are fetched from the server by
     * fk_id and fk_type; any other value means they arrive in the Intent.
     */
    private int type=0;
    // 是否显示顶部照片标题 true=显示，false=不显示
    private boolean isShowTopZP = true;
    /**
     * Built once by initRefreshAnimation and restarted each time showRefreshAnimation makes the
     * icon visible.
     */
    private RotateAnimation refreshingAnimation;
    private  ImageView refreshing_icon;
    // 点击的图片的行标
    private int curview = -1;

    /**
     * getExtras() is dereferenced directly, so the launching Intent must carry an extras Bundle.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.picandmovshow_activity_b);
        // The clicked index is only read and logged here.
        curview=getIntent().getExtras().getInt("curview", -1);
        LogHelper.i("PicAndMovShowActivity----curview:"+curview);
        type=getIntent().getExtras().getInt(SHOW_TYPE, 0);
        isShowTopZP = getIntent().getExtras().getBoolean(TOPZP, true);
        // 是否显示标题
        if (!isShowTopZP) {
            findViewById(R.id.v_top).setVisibility(View.GONE);
            findViewById(R.id.tv_zhaopian).setVisibility(View.GONE);
        }

        // Must run before getData, because showRefreshAnimation uses the icon and animation that
        // this sets up.
        initRefreshAnimation();

        // Any mode except 2 takes ready-made lists from the Intent, and a null or empty photo or
        // video list hides the matching section.
        if (type!=2) {
            // A null movs_t makes MovAdapter derive each thumbnail from the video URL itself.
            movs_t = null;
            ArrayList<String> temp_pics = getIntent().getStringArrayListExtra(PIC_LIST);
            ArrayList<String> temp_movs = getIntent().getStringArrayListExtra(MOV_LIST);
            // These replace the field defaults, so the original-size lists are whatever the caller
            // put in the Intent.
            origin_pics = getIntent().getStringArrayListExtra(ORIGIN_PIC_LIST);
            origin_moves = getIntent().getStringArrayListExtra(ORIGINAL_MOV_LIST);
            // 添加照片
            if (temp_pics!=null) {
                pics = temp_pics;
                if (pics.size() == 0) {
                    findViewById(R.id.rl_zhaopian).setVisibility(View.GONE);
                }
            }else {
                findViewById(R.id.rl_zhaopian).setVisibility(View.GONE);
            }

            // 添加视频
            if (temp_movs!=null) {
                movs = temp_movs;
                if (movs.size() == 0) {
                    findViewById(R.id.rl_shipin).setVisibility(View.GONE);
                }
            }else {
                findViewById(R.id.rl_shipin).setVisibility(View.GONE);
            }
        }else {// 获取视频、照片
            // 添加视频缩略图
            movs_t = new ArrayList<>();
            // Both ids default to the string "0" when absent. The grids below are built after the
            // request is started and show the lists as they stand until the response notifies the
            // adapters.
            getData(getIntent().getExtras().getString(FK_ID, "0"), getIntent().getExtras().getString(FK_TYPE, "0"));
        }
        gv_zhaopian=(GridView) findViewById(R.id.gv_zhaopian);
        gv_shipin=(GridView) findViewById(R.id.gv_shipin);

        // The adapters hold no copies and index into the activity's fields, so a reassigned pics
        // or movs takes effect on the next notifyDataSetChanged.
        picAdapter=new PicAdapter();
        movAdapter=new MovAdapter();
        gv_zhaopian.setAdapter(picAdapter);
        gv_shipin.setAdapter(movAdapter);
        gv_zhaopian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Opens the original-size list, not the thumbnail list, at the tapped index, so
                // origin_pics is expected to line up with pics.
                showImages(position,origin_pics);
            }
        });

        gv_shipin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                displayMov(position);
            }
        });
    }

    /**
     * Shows the spinner on the calling thread, then hands the request to the shared ThreadPool so
     * the network call does not run inside onCreate.
     */
    private void getData(final String fk_id,final String fk_type){
        showRefreshAnimation();
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread(fk_id,fk_type);
            }
        });
    }

    /**
     * Posts the user name, password and user id from H_Util, together with fk_id and fk_type, to
     * personal_info.ashx with action GetImgAndVideo.
     */
    private void getDataThread(String fk_id,String fk_type){
        MyRequestParams request = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        request.addBodyParameter("action", "GetImgAndVideo");
        request.addBodyParameter("username", H_Util.getUserName());
        request.addBodyParameter("password", H_Util.getPassWordd());
        request.addBodyParameter("user_id", H_Util.getUserId());
        request.addBodyParameter("fk_id", fk_id);
        request.addBodyParameter("fk_type", fk_type);

        NetWorkUtils.post_xutils(request, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The spinner is hidden on both success and failure, so it does not stay up after
                // a response.
                hideRefreshAnimation();
                LogHelper.i("devlog", "请求成功：" + response);
                // When newInstance returns null, the lists and section visibility are left as they
                // are.
                Pic_Mov_No_Bean pic_mov_no_bean=Pic_Mov_No_Bean.newInstance(response);
                if (pic_mov_no_bean!=null){
                    ArrayList<String> temp=pic_mov_no_bean.getVideoPhoto();
                    movs_t=pic_mov_no_bean.getVideoPhoto_T();
                    // An empty video list hides the video section. Otherwise each server path gets
                    // the Contentbean.File_URL_ prefix, so "a.mp4" becomes File_URL_ + "a.mp4".
                    // movs is cleared first so that a repeated response does not duplicate
                    // entries.
                    if (temp.size()==0)                        findViewById(R.id.rl_shipin).setVisibility(View.GONE);
                    else {
                        movs.clear();
                        for (int i = 0; i < temp.size(); i++) {
                            movs.add(Contentbean.File_URL_ + temp.get(i));
                        }
                        movAdapter.notifyDataSetChanged();
                    }
                    // Photo thumbnail paths are used as returned, without the File_URL_ prefix,
                    // while original photo paths get the prefix and are appended to origin_pics.
                    pics=pic_mov_no_bean.getImgPhoto();
                    for (int i = 0; i < pic_mov_no_bean.getOriginImgPhoto().size(); i++) {
                        origin_pics.add(Contentbean.File_URL_+pic_mov_no_bean.getOriginImgPhoto().get(i));
                    }
                    // notifyDataSetChanged is needed because PicAdapter now reads the newly
                    // assigned list.
                    if (pics.size()==0) findViewById(R.id.rl_zhaopian).setVisibility(View.GONE);
                    else picAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String response) {
                hideRefreshAnimation();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Handles rl_back by closing the activity; clicks from other ids fall through with no action.
     */
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
        }
    }

    /**
     * Passes the URL list and start index to ImagePagerActivity with isShowMore set to true. The
     * cast requires urls to actually be an ArrayList.
     */
    private void showImages(int position, List<String> urls) {

        Intent intent = new Intent(this, ImagePagerActivity.class);

        /**设置是否显示浏览全图*/
        intent.putExtra("isShowMore", true);
        /**图片路径*/
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        /**图片下标*/
        intent.putExtra("image_index", position);
        this.startActivity(intent);
        // Uses a shrink-fade-in entry for the new screen while the current one stays in place.
        this.overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    /**
     * Prefers origin_moves when it is non-empty and covers the index: with 3 originals and
     * position 1, it plays origin_moves.get(1). With no originals or a shorter list it falls back
     * to movs, and an index past both lists does nothing.
     */
    private void displayMov(int position) {
        if (origin_moves!=null&&origin_moves.size()>0&&position<origin_moves.size()){
            CTools.displayMovie(this,origin_moves.get(position));
        }else if (position<movs.size()){
            CTools.displayMovie(this, movs.get(position));
        }

    }

    /**
     * Grid adapter over pics. The play icon in the shared item layout is left untouched here,
     * because in this file only MovAdapter sets it.
     */
    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder ;
            // A new item is inflated only when no recycled view is offered, and the holder kept in
            // its tag avoids repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.pic_and_mov_show_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.iv_showPlayIcon= (ImageView) convertView.findViewById(R.id.iv_showPlayIcon);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            ImageUtil.showThumbImage(pics.get(position), holder.image);
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            ImageView iv_showPlayIcon;
        }
    }


    /**
     * Grid adapter over movs. When movs_t is set, the thumbnail at the same index is loaded, so
     * movs_t must be at least as long as movs.
     */
    private class MovAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return movs.size();
        }

        @Override
        public Object getItem(int position) {
            return movs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder ;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.pic_and_mov_show_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.iv_showPlayIcon= (ImageView) convertView.findViewById(R.id.iv_showPlayIcon);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            // Set on every bind because every cell in this grid is a video.
            holder.iv_showPlayIcon.setVisibility(View.VISIBLE);
            if (movs_t!=null){
                ImageUtil.showThumbImage(movs_t.get(position), holder.image);
            }else {
                // Without server thumbnails, a URL ending in .mp4 gets a frame bitmap from
                // CommonUtils.getVideoThumbnail at 72 by 72, and any other URL is loaded as an
                // image.
                if (movs.get(position).endsWith(".mp4")) {
                    holder.image.setImageBitmap(CommonUtils.getVideoThumbnail(movs.get(position), 72, 72, 3));
                } else {
                    ImageUtil.showThumbImage(movs.get(position), holder.image);
                }
            }
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            ImageView iv_showPlayIcon;
        }
    }

    /**
     * 初始化刷新图标
     * <p></p>
     */
    public void initRefreshAnimation() {

        refreshing_icon=(ImageView)findViewById(R.id.refreshing_icon);
        // Clearing first makes sure the icon starts from rest before the animation is loaded.
        refreshing_icon.clearAnimation();

        // A LinearInterpolator makes the rotation turn at a constant speed.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

    }

    /**
     * 显示刷新图标
     * <p></p>
     */
    public void showRefreshAnimation() {
        // The visibility check keeps repeated calls from restarting the animation while it is
        // already spinning.
        if (refreshing_icon.getVisibility()==View.GONE){
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * 隐藏刷新图标
     * <p></p>
     */
    public void hideRefreshAnimation() {
        // Acts only when the icon is visible, so a second call, or a call without an earlier show,
        // has no effect.
        if (refreshing_icon.getVisibility()==View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }
}
