/*
 * Backs a photo and video picker grid. Each cell shows an image through Glide, or a video's first
 * frame, which is either read from a saved JPEG or extracted on a background task and saved for
 * later. Selection state lives in static fields that every adapter instance shares: selectedMap
 * holds the chosen items under integer keys, SELECT_TOTAL counts them and indexMap is the next key
 * to try. Every notifyDataSetChanged first runs setSelect, which rewrites each item's selected
 * flag from selectedMap by image path, so the map decides what shows as selected. Taps on the
 * selection mark change the selection up to canSelectMaxNum, and taps on the image either report
 * to itemOnClick or open the preview screen.
 */
package com.brivazo.tt.ui.adapter.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.jakewharton.disklrucache.DiskLruCache;
import com.brivazo.tt.ui.activity.PickPhotoActivity;
import com.brivazo.tt.ui.activity.PreviewImagePagerActivity;
import com.brivazo.tt.utils.DiskCacheUtils;
import com.fenvolix.app.activity.R;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.tools.other.CTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Values of curType. setHolder reads them to decide which cells are greyed out and which
     * selection marks are shown.
     */
    private static final int ISNONE = 0;
    private static final int ISIMAGE = 1;
    private static final int ISVIDEO = 2;

    /**
     * Changed only in thisNotify, which runs only when onlyOne is set. Otherwise it stays ISNONE
     * and no cell is greyed out.
     */
    private int curType = 0; //当前是图片还是视频，初始化为还没有
    private boolean haveVideo = false; //初始化还没有视频

    /**
     * These three fields are static, so their state outlives a single adapter and is seen by every
     * instance until clear() or setSelectMap(null) resets it. Insertion order is kept, so
     * iteration follows the order of selection.
     */
    public static Map<Integer, ImageItem> selectedMap = new LinkedHashMap<>();
    private static int SELECT_TOTAL = 0;
    /**
     * Next key to use in selectedMap. Before storing, the select paths step past keys that are
     * already taken, so an out-of-step value cannot overwrite an existing entry.
     */
    private static int indexMap = 0;
    private boolean onlyOne; //是否只允许选择一张

    private TextCallback textcallback = null;
    Activity activity = null;
    public List<ImageItem> dataList = null;
    BitmapCache cache = null;
    /**
     * Sets the bitmap only when the url passed as params[0] equals the ImageView's untagged
     * getTag(). A recycled cell that now shows another item keeps its current picture instead of
     * getting a stale one.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            try {
                if (imageView != null && bitmap != null) {
                    String url = (String) params[0];
                    if (url != null && url.equals((String) imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        LogHelper.e("callback, bmp not match");
                    }
                } else {
                    LogHelper.e("callback, bmp null");
                }
            } catch (Exception e) {
                LogHelper.e(e.getMessage());
            }
        }
    };
    private Handler mHandler = null;
    private boolean allowLoad = true;
    /**
     * Upper bound on SELECT_TOTAL for the selection-mark path. The constructor sets it to 9 and
     * setCanSelectMaxNum changes it. A value of 1 switches the at-limit branch to replace the
     * current selection.
     */
    private int canSelectMaxNum;
    private int first = 0;
    private allItemOnClick allItemOnClick;
    private itemOnClick itemOnClick;
    private int itemWidth = 0;
    private DiskLruCache diskLruCache;
    private int flag = 0;
    private boolean isDongTai = false;
    private String where;


    public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler, int first) {
        activity = act;
        cache = BitmapCache.getInstance();
        dataList = list;
        this.mHandler = mHandler;
        try {
            // Opens a disk cache with one value per entry and a cap of 10 * 1024 * 1024 = 10485760
            // bytes. If opening throws IOException, the field stays null and construction goes on.
            diskLruCache = DiskLruCache.open(DiskCacheUtils.getDiskCacheDir(act, "bitmap"), DiskCacheUtils.getAppVersion(act), 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        canSelectMaxNum = 9;
        this.first = first;
        itemWidth = CTools.getItemWidth(activity, 5, 4);
        // Syncs the flags on the new list's items with whatever selectedMap already holds from
        // earlier use, since the map is static.
        setSelect();
    }


    public boolean isDongTai() {
        return isDongTai;
    }

    public void setDongTai(boolean dongTai) {
        isDongTai = dongTai;
    }

    public boolean isOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }


    public void setWhere(String where) {
        this.where = where;
    }

    /**
     * Both lock and unlock set allowLoad and then redraw, and each redraw also resyncs selection
     * flags through setSelect.
     */
    public void lock() {
        allowLoad = false;
        notifyDataSetChanged();
    }

    public void unlock() {
        allowLoad = true;
        notifyDataSetChanged();
    }

    /**
     * Resets only the shared counters and map. The items' own flags are cleared on the next
     * notifyDataSetChanged, when setSelect finds the map empty.
     */
    public void clear() {
        indexMap = 0;
        SELECT_TOTAL = 0;
        selectedMap.clear();
        flag = 0;
    }

    private void thisNotify() {
        // The mode depends only on the entry stored under key 0. A video there gives ISVIDEO, and
        // anything else, including a missing key 0, gives ISIMAGE. An empty map returns the grid
        // to ISNONE.
        if (selectedMap != null && selectedMap.size() > 0) {
            //开始判断：是视频还是图片
            if (selectedMap.get(0) != null && selectedMap.get(0).isVideo()) {
                curType = ISVIDEO;
                haveVideo = true;
            } else {
                curType = ISIMAGE;
                haveVideo = false;
            }
        } else {
            //如果没有选中状态，则显示相册正常状态
            curType = ISNONE;
            haveVideo = false;
        }
        notifyDataSetChanged();
    }

    public void setCanSelectMaxNum(int maxNum) {
        this.canSelectMaxNum = maxNum;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Gives 0 when dataList is null, so an adapter with no list shows an empty grid rather than
     * failing.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (dataList != null) {
            count = dataList.size();
        }
        return count;
    }

    /**
     * Always null, so callers cannot get items through the adapter. getDataList gives direct
     * access instead.
     */
    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Changes only the item's flag, not selectedMap. The next notifyDataSetChanged recomputes the
     * flag from the map, so a change made here alone does not survive a redraw. position must lie
     * within dataList.
     */
    public void updateSelectedStatus(int position, boolean isSelected) {
        if (dataList != null) {
            ImageItem item = dataList.get(position);
            item.setSelected(isSelected);
        }
    }

    /**
     * Writes the shared static count, so it affects every adapter instance.
     */
    public void setSelectTotalNum(int SELECT_TOTAL) {
        this.SELECT_TOTAL = SELECT_TOTAL;
    }

    public int getSelectTotalNum() {
        return SELECT_TOTAL;
    }

    /**
     * 设置适配
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView and its Holder when available, and inflates and caches the child
        // views otherwise. Any exception is logged and the method returns null for that cell.
        View view = null;
        Holder holder = null;
        try {
            if (convertView == null) {

                holder = new Holder();
                view = View.inflate(activity, R.layout.tt_item_image_grid, null);
                holder.iv = (ImageView) view.findViewById(R.id.image);
                holder.image_transprent = (ImageView) view.findViewById(R.id.image_transprent);
                holder.video_layout = (RelativeLayout) view.findViewById(R.id.video_layout);
                holder.time = (TextView) view.findViewById(R.id.video_time);
                holder.selected = (ImageView) view.findViewById(R.id.isselected);
                holder.ps_iv = holder.iv.getLayoutParams();
                view.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
                view = convertView;
            }
            setHolder(holder, position);
            //添加格子最后多个单位的paddingBottom
            if (getCount() - 1 == position) {
                // The last cell gets 30 pixels of bottom padding. The else branch resets the
                // padding to zero, because a recycled view may have been the last cell before.
                view.setPadding(0, 0, 0, 30);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            LogHelper.e(e.getMessage());
            view = null;
        }
        return view;
    }

    /**
     * Caches the cell's child views so recycled cells skip findViewById. The layout params field
     * is captured but is not read in this adapter.
     */
    class Holder {
        private ViewGroup.LayoutParams ps_iv;
        private ImageView iv;
        private ImageView selected;
        private ImageView image_transprent;
        private RelativeLayout video_layout;
        private TextView time;
    }


    /**
     * 获取url的文件名
     */
    public static String getFileName(String url) {
        // Keeps the text between the last '/' and the last '.' and adds ".jpg". For example,
        // "/sdcard/DCIM/clip.mp4" becomes "clip.jpg". This name is used both to look up and to
        // save a video's first-frame image.
        int index = url.lastIndexOf("/");
        int last = url.lastIndexOf(".");
        return url.substring(index + 1, last) + ".jpg";
    }

    /**
     * 分离视频的第一帧
     */
    private String getBitmap4Video(String path, ImageView iv) {
        // Runs on the AsyncTask worker thread. It returns "" when the file is missing,
        // setDataSource throws or no frame is produced, and otherwise returns the path of the
        // saved JPEG. Every exit path releases the retriever.
        String fileName = ImageGridAdapter.getFileName(path);
        String filePath = FileUtil.dirVideoFirstImagePath + fileName;
        //获得视频的第一帧
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        if (FileUtil.isFileExist(path)) {
            try {
                media.setDataSource(path);
            } catch (RuntimeException e) {
                releaseRetriever(media);
                return "";
            }
        } else {
            releaseRetriever(media);
            // View changes must happen on the UI thread, so the placeholder background is posted
            // there rather than set from the worker.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv.setBackgroundResource(R.drawable.no_banner);
                }
            });
            return filePath = "";
        }

        android.graphics.Bitmap bitmap;
        try {
            // getFrameAtTime takes microseconds, so this asks for the frame nearest to 1 µs, which
            // is effectively the first frame.
            bitmap = media.getFrameAtTime(1);
        } catch (RuntimeException e) {
            bitmap = null;
        } finally {
            releaseRetriever(media);
        }
        if (bitmap == null) {
            filePath = "";
        } else {
            File file = new File(FileUtil.dirVideoFirstImagePath);
            // mkdir creates only the last directory level, so the parent of dirVideoFirstImagePath
            // must already exist for the save to succeed.
            if (!file.exists()) {
                file.mkdir();
            }
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(filePath);
                // Saves as JPEG at quality 30, which keeps the cached thumbnail small. Later
                // setHolder calls find this file and load it through Glide instead of starting a
                // new task.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 30, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                final String savedPath = filePath;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sets the image only if the view's R.id.image tag still holds this video
                        // path. setHolder rewrites that tag when the cell is recycled for another
                        // item, so a late result cannot land in the wrong cell.
                        if (path.equals(iv.getTag(R.id.image))) {
                            android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(savedPath);
                            iv.setImageBitmap(bitmap);
                        }
                    }
                });
                // Safe to recycle right after posting, because the UI runnable decodes a new
                // bitmap from the saved file instead of using this one.
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }

    /**
     * Swallows and logs any exception from release so that the caller's return path still runs.
     */
    private static void releaseRetriever(MediaMetadataRetriever media) {
        try {
            media.release();
        } catch (Exception e) {
            LogHelper.e(e.getMessage());
        }
    }

    private void setHolder(final Holder holder, final int position) {
        try {
            final ImageItem item = dataList.get(position);
            // The tag is set before any loading starts, so the async frame extraction can later
            // check that this view still shows the same video.
            holder.iv.setTag(R.id.image, item.getVideoPath());
            //图片是否选中状态判定：
            if (item.isSelected()) {
                holder.selected.setImageResource(R.drawable.bc_common_tupian_xuanzhong);
            } else {
                holder.selected.setImageResource(R.drawable.tt_album_img_select_nor);
            }
            //如果是视频，需要显示该视频的第一帧
            if (item.isVideo()) {
                if (isDongTai) {
                    holder.selected.setVisibility(View.GONE);
                }
                holder.video_layout.setVisibility(View.VISIBLE);
                String imagePaht = FileUtil.dirVideoFirstImagePath + ImageGridAdapter.getFileName(item.getVideoPath());
                // Video cells use the saved first frame when it is already on disk. Otherwise a
                // LoadImageAsynTask extracts and saves the frame off the UI thread.
                if (FileUtil.isFileExist(imagePaht)) {
                    //如果视频第一帧的图报存在SD，防止新建线程加载，直接切换在UI线程加载
                    Glide.with(activity).load(imagePaht).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv);
                } else {
                    //如果图片不存在：
                    //利用异步加载，生成该视频的第一帧ImageView，因为没法和ImageView精确绑定，所以可能存在一定的显示问题
                    LoadImageAsynTask task = new LoadImageAsynTask();
                    // setImageItem must come before execute, because doInBackground reads the
                    // item's video path.
                    task.setImageItem(item);
                    task.execute(holder.iv);
                }
                //设置显示标签（时间·）
                int time = (int) (item.getTime() / 1000);
                // The duration is cut to whole seconds by dividing by 1000, and minutes are never
                // wrapped into hours. For example, 5000 gives "00:05", 45000 gives "00:45", 75000
                // gives 75 s, so m=1 and s=15 and the label is "01:15", and 3700000 gives "61:40".
                String times = "";
                if (time < 10) {
                    times = "00:0" + time;
                } else if (time < 60) {
                    times = "00:" + time;
                } else {
                    int s = time % 60;
                    int m = time / 60;
                    if (m < 10 && s < 10) {
                        times = "0" + m + ":0" + s;
                    } else if (m < 10 && s >= 10) {
                        times = "0" + m + ":" + s;
                    } else if (m >= 10 && s < 10) {
                        times = m + ":0" + s;
                    } else {
                        times = m + ":" + s;
                    }
                }
                holder.time.setText(times);
            } else {
                //如果不是视频，直接加载图片
                holder.video_layout.setVisibility(View.GONE);
                Glide.with(activity).load(item.getImagePath()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv);
            }
            // In image mode, video cells are greyed out with the overlay and hide their selection
            // mark, so images and videos cannot be mixed.
            if (curType == ISIMAGE) {
                if (item.isVideo()) {
                    holder.iv.setClickable(false);
                    holder.selected.setVisibility(View.GONE);
                    holder.image_transprent.setVisibility(View.VISIBLE);
                } else {
                    holder.iv.setClickable(true);
                    holder.selected.setVisibility(View.VISIBLE);
                    holder.image_transprent.setVisibility(View.GONE);
                }
            } else if (curType == ISVIDEO) {
                // In video mode, only the selected video stays clickable. Every selection mark is
                // hidden and all other cells get the overlay.
                if (item.isSelected()) {
                    holder.iv.setClickable(true);
                    holder.selected.setVisibility(View.GONE);
                    holder.image_transprent.setVisibility(View.GONE);
                } else {
                    holder.iv.setClickable(false);
                    holder.selected.setVisibility(View.GONE);
                    holder.image_transprent.setVisibility(View.VISIBLE);
                }
            } else {
                // With no mode set, every cell is clickable and shows its mark, except video cells
                // when isDongTai is set.
                holder.iv.setClickable(true);
                if (isDongTai && item.isVideo()) {
                    holder.selected.setVisibility(View.GONE);
                } else {
                    holder.selected.setVisibility(View.VISIBLE);
                }
                holder.image_transprent.setVisibility(View.GONE);
            }
            //对于点击图片switch按钮的处理
            if (itemOnClick != null) {
                // When an itemOnClick listener is set, the mark is always hidden, whatever the
                // mode decided above. Selection then goes through the image tap handler.
                holder.selected.setVisibility(View.GONE);
            }

            holder.selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isVideo = dataList.get(position).isVideo();
                    String imagePath = dataList.get(position).getImagePath();
                    // The reference comparison rejects an item whose cached bitmap is the very
                    // object held in PickPhotoActivity.bimap. The user gets a toast and the
                    // selection is left unchanged.
                    Bitmap bmp = cache.getCacheBitmap(imagePath, imagePath);
                    if (bmp != null && bmp == PickPhotoActivity.bimap) {
                        ToastHelper.show(activity.getString(R.string.unavailable_image_file));
                        return;
                    }
                    // Below the limit, the tap toggles the item. At or above the limit, the else
                    // branch can only deselect, or replace the selection when at most one item may
                    // be chosen.
                    if (SELECT_TOTAL < canSelectMaxNum) {
                        item.setSelected(!item.isSelected());
                        if (item.isSelected()) {
                            holder.selected.setImageResource(R.drawable.bc_common_tupian_xuanzhong);
                            SELECT_TOTAL++;
                            if (textcallback != null)
                                textcallback.onListen(SELECT_TOTAL);
                            // Store the item under the current indexMap, then bump indexMap.
                            // Deselecting decrements indexMap but removes whichever key matches,
                            // so keys already in use are skipped before storing.
                            while (selectedMap.containsKey(indexMap)) {
                                indexMap++;
                            }
                            selectedMap.put(indexMap, dataList.get(position));
                            indexMap++;

                            if (itemOnClick != null) {
                                itemOnClick.itemClick();
                            }

                            if (onlyOne) {
                                // Only in single-choice mode does selecting recompute curType,
                                // which greys out items of the other media type.
                                thisNotify();
                            }
                            if (allItemOnClick != null) {
                                allItemOnClick.allItemOnClick(dataList.get(position));
                            }
                        } else if (!item.isSelected()) {
                            holder.selected.setImageResource(R.drawable.tt_album_img_select_nor);
                            SELECT_TOTAL--;
                            // Both the count and the key counter go down, but the entry removed is
                            // the first one with a matching image id, not the one under the
                            // decremented key.
                            indexMap--;
                            if (textcallback != null)
                                textcallback.onListen(SELECT_TOTAL);
                            Iterator<Map.Entry<Integer, ImageItem>> iter = selectedMap.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry<Integer, ImageItem> entry = iter.next();
                                int index_old = entry.getKey();
                                ImageItem it = entry.getValue();
                                if (it.getImageId().equals(item.getImageId())) {
                                    // Removing through the map while iterating is only safe
                                    // because the loop breaks at once. Another call to iter.next()
                                    // would throw ConcurrentModificationException.
                                    selectedMap.remove(index_old);
                                    break;
                                }
                            }
                            if (onlyOne) {
                                thisNotify();
                            }
                        }
                    } else if (SELECT_TOTAL >= canSelectMaxNum) {
                        //已经到达最大选择数
                        if (item.isSelected()) {
                            // Deselects the item at the limit the same way as below it, except
                            // that indexMap is left as it is. The skip loop on later selections
                            // steps past any keys that are still taken.
                            item.setSelected(item.isSelected() ? false : true);
                            holder.selected.setImageResource(R.drawable.tt_album_img_select_nor);
                            SELECT_TOTAL--;
                            if (textcallback != null)
                                textcallback.onListen(SELECT_TOTAL);
                            Iterator<Map.Entry<Integer, ImageItem>> iter = selectedMap.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry<Integer, ImageItem> entry = iter.next();
                                int index_old = entry.getKey();
                                ImageItem it = entry.getValue();
                                if (it.getImageId().equals(item.getImageId())) {
                                    selectedMap.remove(index_old);
                                    break;
                                }
                            }
                        } else {
                            // When at most one item may be chosen, a tap on another item replaces
                            // the current choice. It is stored under key 0 and indexMap becomes 1,
                            // while SELECT_TOTAL stays 1.
                            if (canSelectMaxNum == 1) {
                                // With flag 100, the old choices have their flags cleared directly
                                // before the map is emptied. The grid is redrawn once, after the
                                // new item is stored.
                                if (flag == 100) {
                                    Iterator<Map.Entry<Integer, ImageItem>> iter1 = selectedMap.entrySet().iterator();
                                    while (iter1.hasNext()) {
                                        Map.Entry<Integer, ImageItem> entry = iter1.next();
                                        int index_old = entry.getKey();
                                        ImageItem it = entry.getValue();
                                        it.setSelected(false);
                                    }
                                    selectedMap.clear();
                                    item.setSelected(!item.isSelected());
                                    if (item.isSelected()) {
                                        holder.selected.setImageResource(R.drawable.bc_common_tupian_xuanzhong);
                                        if (textcallback != null)
                                            textcallback.onListen(SELECT_TOTAL);
                                        selectedMap.put(0x0, dataList.get(position));
                                        indexMap = 0x1;
                                    }
                                    ImageGridAdapter.this.notifyDataSetChanged();
                                } else {
                                    selectedMap.clear();
                                    // The redraw comes before the toggle. setSelect therefore runs
                                    // against the empty map before this item is marked and stored
                                    // under key 0.
                                    ImageGridAdapter.this.notifyDataSetChanged();
                                    item.setSelected(!item.isSelected());
                                    if (item.isSelected()) {
                                        holder.selected.setImageResource(R.drawable.bc_common_tupian_xuanzhong);
                                        if (textcallback != null)
                                            textcallback.onListen(SELECT_TOTAL);
                                        selectedMap.put(0x0, dataList.get(position));
                                        indexMap = 0x1;
                                        if (itemOnClick != null) {
                                            itemOnClick.itemClick();
                                        }
                                    }
                                }

                            } else {
                                // With a limit above one, an unselected tap at the limit sends an
                                // empty message with what 0 to mHandler, so the host can react to
                                // the limit being reached.
                                Message message = Message.obtain(mHandler, 0);
                                message.sendToTarget();
                            }

                        }
                    }
                }
            });
            // setOnClickListener below makes the image clickable again, so disabling the view is
            // what keeps cells under the overlay from responding to taps.
            if (holder.image_transprent.getVisibility() == View.VISIBLE) {
                holder.iv.setEnabled(false);
            } else {
                holder.iv.setEnabled(true);
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This path selects an item that is not yet selected while canSelectMaxNum
                    // allows it, and always reports the click.
                    if (itemOnClick != null) {
                        if (!item.isSelected() && SELECT_TOTAL < canSelectMaxNum) {
                            item.setSelected(true);
                            holder.selected.setImageResource(R.drawable.bc_common_tupian_xuanzhong);
                            SELECT_TOTAL++;
                            if (textcallback != null)
                                textcallback.onListen(SELECT_TOTAL);
                            while (selectedMap.containsKey(indexMap)) {
                                indexMap++;
                            }
                            selectedMap.put(indexMap, dataList.get(position));
                            indexMap++;
                        }
                        itemOnClick.itemClick();
                        return;
                    }
                    // Without itemOnClick, a tap opens the preview pager at this position and
                    // passes along the limit, the mode flags and the first value given to the
                    // constructor. The result comes back to the activity under request code 3.
                    Intent intent = new Intent(activity, PreviewImagePagerActivity.class);
                    intent.putExtra("is_show_anyone", true);
                    intent.putExtra("cur_index", position);
                    intent.putExtra("first", first);
                    intent.putExtra("can_select_num", canSelectMaxNum);
                    intent.putExtra("isDongTai", isDongTai);
                    intent.putExtra("flag", flag);
                    activity.startActivityForResult(intent, 3);
                }
            });
        } catch (Exception e) {
            LogHelper.e(e.getMessage());
        }

    }

    /**
     * Called with the item just selected through its selection mark, after itemOnClick.
     */
    public interface allItemOnClick {
        void allItemOnClick(ImageItem item);
    }

    /**
     * Called after a selection is made through the mark, and after every image tap while the
     * listener is set.
     */
    public interface itemOnClick {
        void itemClick();
    }

    @Override
    public void notifyDataSetChanged() {
        // Flags are resynced from selectedMap before every redraw, so a flag set on an item
        // without a matching map entry is cleared here.
        setSelect();
        super.notifyDataSetChanged();

    }

    public void setAllItemOnClick(allItemOnClick allItemOnClick) {
        this.allItemOnClick = allItemOnClick;
    }

    public void setItemOnClick(itemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    /**
     * Clears each item's flag, then sets it again if any map entry has an equal image path. This
     * takes one pass over the map for each item. Deselection matches by image id instead.
     */
    public void setSelect() {
        if (dataList != null && dataList.size() > 0) {
            for (ImageItem item : dataList) {
                item.setIsSelected(false);
                if (selectedMap.size() > 0) {
                    Iterator<Map.Entry<Integer, ImageItem>> iter = selectedMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<Integer, ImageItem> entry = iter.next();
                        ImageItem it = entry.getValue();
                        if (it.getImagePath().equals(item.getImagePath())) {
                            item.setIsSelected(true);
                            break; // 找到一个相等的值
                        }
                    }
                }
            }
        }
    }

    public Map<Integer, ImageItem> getSelectMap() {
        return selectedMap;
    }

    public void setSelectMap(Map<Integer, ImageItem> map) {
        if (map == null) {
            selectedMap.clear();
            indexMap = 0;
        } else {
            // Replaces the shared static map with the caller's map for every instance.
            // SELECT_TOTAL and indexMap are left as they are, so the caller must keep them
            // consistent with the new map.
            selectedMap = map;
        }
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    /**
     * Receives SELECT_TOTAL after each change made through a tap.
     */
    public interface TextCallback {
        public void onListen(int count);
    }

    public List<ImageItem> getDataList() {
        return dataList;
    }

    /**
     * 使用异步加载图片，利用ImageView传值,减少内存消耗
     */
    private class LoadImageAsynTask extends AsyncTask<ImageView, Void, String> {

        ImageItem imageItem;
        ImageView i;

        /**
         * The AsyncTask has no constructor arguments, so the item is set here before execute.
         */
        private void setImageItem(ImageItem imageItem) {
            this.imageItem = imageItem;
        }

        @Override
        protected String doInBackground(ImageView... params) {
            // The ImageView passed to execute is the one that getBitmap4Video updates through the
            // UI thread when its tag still matches.
            this.i = params[0];
            return getBitmap4Video(imageItem.getVideoPath(), params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // The returned path is not used here, because getBitmap4Video already posts the image
            // update to the UI thread itself.
            super.onPostExecute(s);
        }
    }
}
