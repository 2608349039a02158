/*
 * Drives a grid of picked media, where each list entry is one of three kinds. The marker
 * "add_default" becomes an add tile. A path containing ".mp4" becomes a video thumbnail with a
 * duration label. Any other path becomes an image thumbnail. getView chooses the branch for each
 * entry and also switches the optional GridView between one column for videos and four for images.
 * Actions go back to the owner: the close button sends Handler message 20004 with the position,
 * and tapping an image sends empty message 10123 and opens a preview. Tapping a video starts a
 * player activity for a result. setData replaces the list, the handler and the result code
 * together, then redraws.
 */
package com.fenvolix.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.activity.ShuoShuoBrowVideoActivity;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class SelImageAdapter extends BaseAdapter
{

    private Context mContext  = null;
    private List<String> mList  = null;
    private Handler mHandler = null;
    private int itemWidth;
    /**
     * Passed unchanged to the image preview call as its final argument.
     */
    private int forResultCode = 0;
    /**
     * Static, so one value is shared by every instance and can be set from outside. It becomes the
     * duration text only when a cached first-frame image already exists and no metadata is read.
     */
    public static String videoTime="";
    /**
     * May be null, as the three-argument constructor passes null; every use checks for null first.
     */
    private GridView gridView;

    public SelImageAdapter(Context context, List<String> list, Handler handler) {
		// Uses result code 0 and no GridView, so this adapter never changes the column count.
		this(context,list, handler,0,null);
	}
    public SelImageAdapter(Context context, List<String> list, Handler handler, int forResultCode_, GridView gridView) {
        mContext = context;
        mList = list;
        mHandler = handler;
        this.gridView = gridView;
        forResultCode = forResultCode_;
        itemWidth = CTools.getItemWidth(mContext, 5, 12);
    }
    public void setData(List<String> list,Handler handler,int forResultCode_){
        mList = list;
        mHandler = handler;
        forResultCode = forResultCode_;
        notifyDataSetChanged();
    }
	@Override
	public int getCount()
	{
		// A null list yields zero rows instead of failing.
		return mList == null ? 0 : mList.size();
	}
	@Override
	public Object getItem(int arg0)
	{
		return mList.get(arg0);
	}
	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		Holder holder;
		if (convertView == null)
		{
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_selimage_lv_item, null);
			
			holder.iv_locolimageshow = (ImageView) convertView.findViewById(R.id.iv_selimageshow);
            holder.play_icon = (ImageView) convertView.findViewById(R.id.play_icon);
            holder.video_time = (TextView) convertView.findViewById(R.id.video_time);
			holder.ibn_item_close = (ImageButton) convertView.findViewById(R.id.ibn_item_close);
			holder.rel_selimageshow = (RelativeLayout) convertView.findViewById(R.id.rel_selimageshow);
            holder.center_layout = (RelativeLayout) convertView.findViewById(R.id.center_layout);
            holder.time_layout = (RelativeLayout) convertView.findViewById(R.id.time_layout);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}

		// The placeholder entry gets the add drawable as its background and hides the close
		// button.
		if("add_default".equals(mList.get(position))){
			holder.iv_locolimageshow.setBackgroundResource(R.drawable.bc_tianjia_commen);
			holder.ibn_item_close.setVisibility(View.GONE);
        }else if(mList.get(position).contains(".mp4")){
            // Builds the cache key from the video's file name, so "/sdcard/a/clip.mp4" looks up
            // "clip.jpg" under FileUtil.dirVideoFirstImagePath.
            String IMAGE_ID = getFileName(mList.get(position));
            String imagePaht = FileUtil.dirVideoFirstImagePath + IMAGE_ID;
			int width,height;
			String time;
			//存在，加载到imageview
			if (FileUtil.isFileExist(imagePaht)) {
				Glide.with(mContext).load(imagePaht).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_locolimageshow);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
				// without allocating pixels, which gives the cached frame's size for scaling.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePaht, options);
				width = options.outWidth;
				 height = options.outHeight;
				time =videoTime;
			} else {
				//不存在，获取视频第一帧。
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				mmr.setDataSource(mList.get(position));//获取本地视频资源
				// The duration comes back as a millisecond string, or null if unavailable;
				// getFrameAtTime takes microseconds, so 1 asks for the frame at the very start.
				time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				Bitmap bitmap = mmr.getFrameAtTime(1);
				try {
					mmr.release();
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
				// If no frame could be decoded, the size falls back to a 160dp square, so the
				// scaling below still has non-zero sides.
				width = bitmap != null ? bitmap.getWidth() : DimensionHelper.dip2px(160);
				 height = bitmap != null ? bitmap.getHeight() : DimensionHelper.dip2px(160);
				holder.iv_locolimageshow.setImageBitmap(bitmap);
			}
            holder.play_icon.setVisibility(View.VISIBLE);
			holder.video_time.setVisibility(View.VISIBLE);
			holder.time_layout.setVisibility(View.VISIBLE);
			//设置显示1列
			if (gridView != null) gridView.setNumColumns(1);
			//设置中间布局的高宽度
			RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) holder.iv_locolimageshow.getLayoutParams();
			// Scales the thumbnail so its longer side is 160dp and keeps the aspect ratio. For
			// example, if dip2px(160) returns 480, a 1920x1080 frame becomes 480 wide and
			// 1080*480/1920 = 270 high. Square frames take the else branch.
			if (width > height){
				ps.width = DimensionHelper.dip2px(160);
				ps.height = (int) ((double) height * ((double) DimensionHelper.dip2px(160) / (double) width));

			}else {
				ps.height = DimensionHelper.dip2px(160);
				ps.width = (int) ((double) width * ((double) DimensionHelper.dip2px(160) / (double) height));
			}
			holder.iv_locolimageshow.setLayoutParams(ps);
			// The same params object goes to both views, so the centre overlay matches the
			// thumbnail's size exactly.
			holder.center_layout.setLayoutParams(ps);
			//设置显示时间
			int timestr = (time == null || time.isEmpty()) ? 0 : Integer.parseInt(time)/1000;

			// Formats the time as zero-padded mm:ss: 7s gives "00:07", 45s gives "00:45", 125s
			// gives "02:05" and 754s gives "12:34". Minutes are not wrapped into hours, so 3700s
			// gives "61:40".
			if (timestr<10){
				time="00:0"+timestr;
			}else if (timestr<60){
				time="00:"+timestr;
			}else {
				int sStr = timestr%60;
				int mStr = timestr/60;
				if (mStr<10&&sStr<10){
					time="0"+mStr+":0"+sStr;
				}else if (mStr<10&&sStr>=10){
					time="0"+mStr+":"+sStr;
				}else if (mStr>=10&&sStr<10){
					time=mStr+":0"+sStr;
				}else {
					time=mStr+":"+sStr;
				}
			}
			holder.video_time.setText(time);

        }else{
            // Image entries switch the grid to four columns and clear any background a recycled
            // row kept from an add tile.
            if (gridView != null) gridView.setNumColumns(4);
			holder.iv_locolimageshow.setBackgroundResource(0);
			holder.ibn_item_close.setVisibility(View.VISIBLE);
			holder.play_icon.setVisibility(View.GONE);
			holder.video_time.setVisibility(View.GONE);
			holder.time_layout.setVisibility(View.GONE);
				ImageUtil.showTepThumbImage1(mList.get(position), holder.iv_locolimageshow);
		}

		// The listener is reattached on every bind, so the captured position always matches the
		// row being shown.
		holder.ibn_item_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg=Message.obtain();
				msg.what=20004;
				msg.obj=position;
				mHandler.sendMessage(msg);
				}
		});
		
		// Collects every non-placeholder path in list order and gives it to the preview as both of
		// its list arguments.
		if(!mList.get(position).equals("add_default")){
			final ArrayList<String> tmpArrayList = new  ArrayList<String>();
			for (int i = 0; i < mList.size(); i++) {
				if(!"add_default".equals(mList.get(i))){
					tmpArrayList.add(mList.get(i));
				}
			}
			holder.rel_selimageshow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
                    // Videos open ShuoShuoBrowVideoActivity with the path under "videoPath" and
                    // request code 111. The cast means mContext must be an Activity.
                    if (!mList.get(position).contains(".mp4")) {
					mHandler.sendEmptyMessage(10123);
					LogHelper.e("onClick: ",mList.get(position));
					H_Util.TuPianYuLan(mContext, position, tmpArrayList, tmpArrayList, 1, forResultCode);
                    } else{
                        //点击播放视频
                        Intent intent = new Intent(mContext, ShuoShuoBrowVideoActivity.class);
                        intent.putExtra("videoPath", mList.get(position));
                        ((Activity) mContext).startActivityForResult(intent, 111);
                    }
				}
			});
		} else {
			// Placeholder tiles get no click handler, and the tile is made non-clickable so a
			// recycled row keeps no earlier handler.
			holder.rel_selimageshow.setOnClickListener(null);
			holder.rel_selimageshow.setClickable(false);
		}
		return convertView;
	}

    /**
     * Returns the text between the last '/' and the last '.', plus ".jpg". The path needs a dot
     * after its last slash, or substring throws StringIndexOutOfBoundsException; a path with no
     * slash starts at index 0.
     */
    public static String getFileName(String videoUrl){

        int pos1 = videoUrl.lastIndexOf("/");
        int pos2 = videoUrl.lastIndexOf(".");

        String fileNmae = videoUrl.substring(pos1+1,pos2);
        return fileNmae+".jpg";
    }
	class Holder
	{
		private ViewGroup.LayoutParams ps_iv;
		public ImageView iv_locolimageshow;
        public ImageView play_icon;
        public ImageButton ibn_item_close;
		public RelativeLayout rel_selimageshow;
        public TextView video_time;
        public RelativeLayout center_layout;
        public RelativeLayout time_layout;
    }
    /**
     * Returns the single character right after the last '/', so "/dir/3abc.jpg" gives "3".
     */
    private String getLocalImgRotation(String localImgPath){
		return localImgPath.substring(localImgPath.lastIndexOf("/") + 1, localImgPath.lastIndexOf("/") + 2);
	}
}
