/*
 * Edits two lists of media paths, pictures and videos, each shown in a grid whose last tile can be
 * an "add_default" sentinel that opens capture or selection. pics and movs hold the displayed
 * paths, and origin_pics and origin_movs run parallel to them by index. The adapters remove and
 * swap entries in both lists, then post a message to mHanlder, which rereads the lists and feeds
 * them back through picSetData or MovSelectAdapter.setData. Camera, album, viewer and recorder
 * results come back through onActivityResult and update the same lists. The confirm button returns
 * all four lists; back returns RESULT_OK with no data, asking first when isChange and flag are
 * both set.
 */
package com.fenvolix.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.DragGridBaseAdapter;
import com.fenvolix.app.view.MyDragGridView;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicMovDragEditActivity extends MyBaseActivity implements View.OnClickListener {
    // 拍照
    private static final int FOR_RESULT_TAKE_PIC = 1409;
    // 外部选择图片
    private static final int FOR_RESULT_SELT_PIC = 1410;
    // 浏览图片
    private static final int FOR_RESULT_CODE_SHOW = 1411;
    // 录制视频
    private static final int FOR_RESULT_TAKE_MOV = 2355;

    /**
     * Intent extra keys. onCreate reads the incoming lists and limits under them, and setResult()
     * writes the edited lists back under the same keys. The ORIGINAL_ lists must line up index by
     * index with PIC_LIST and MOV_LIST.
     */
    public static final String MOV_LIST = "mov_list";
    public static final String MOV_MAX = "mov_max";
    public static final String ORIGINAL_MOV_LIST = "original_mov_list";
    public static final String ORIGINAL_PIC_LIST = "original_pic_list";
    public static final String PIC_LIST = "pic_list";
    public static final String PIC_MAX = "pic_max";

    // 图片GridView
    private GridView dgv_pic;
    // 视频GridView
    private MyDragGridView dgv_mov;

    // 图片适配器
    private PicSelectAdapter picAdapter;
    // 视频适配器
    private MovSelectAdapter movAdapter;

    private RelativeLayout rl_ok, rl_back;

    // 图片最大数量
    private int picMax = 30;
    // 视频最大数量
    private int movMax = 30;

    /**
     * Displayed picture paths. While there are fewer than picMax and flag is true, the list ends
     * with the "add_default" sentinel, which the grid draws as an add tile.
     */
    private ArrayList<String> pics;

    /**
     * Displayed video paths. Below movMax, the list ends with the "add_default" sentinel that
     * MovSelectAdapter.setData appends.
     */
    private ArrayList<String> movs;

    /**
     * Parallel lists without the sentinel. Entry i here belongs to entry i of pics or movs, which
     * is why deletes and reorders change both lists at the same index.
     */
    private ArrayList<String> origin_pics;
    private ArrayList<String> origin_movs;

    /**
     * Read from the launching Intent with a default of -1 and passed through unchanged to the
     * image viewer.
     */
    private int curview = -1;
    private BottomPopWindow_San bottomPopWindow_san;
    /**
     * Set by any add, delete, reorder or viewer result. Together with flag, it decides whether
     * leaving asks for confirmation.
     */
    private boolean isChange = false;

    /**
     * When false, the picture grid hides delete buttons and the add tile's image, picSetData stops
     * appending the sentinel, and leaving never asks for confirmation.
     */
    private boolean flag = true;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_picmov_dragedit);

        // getExtras() is dereferenced directly, so the launching Intent must carry extras. Missing
        // limit keys fall back to 30, and missing curview falls back to -1.
        picMax = getIntent().getExtras().getInt(PIC_MAX, 30);
        movMax = getIntent().getExtras().getInt(MOV_MAX, 30);
        curview = getIntent().getExtras().getInt("curview", -1);
        flag = getIntent().getBooleanExtra("flag", true);

        LogHelper.i("picMax:" + picMax + "   movMax:" + movMax);

        dgv_pic = (GridView) findViewById(R.id.dgv_pic);
        dgv_mov = (MyDragGridView) findViewById(R.id.dgv_mov);
        rl_ok = (RelativeLayout) findViewById(R.id.rl_ok);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        rl_ok.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        // Only the video title view is toggled here; the video grid still gets its adapter below.
        if (movMax <= 0) {
            findViewById(R.id.tv_shipin_title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_shipin_title).setVisibility(View.VISIBLE);
        }

        ArrayList<String> temp_pics = getIntent()
                .getStringArrayListExtra(PIC_LIST);
        ArrayList<String> temp_movs = getIntent()
                .getStringArrayListExtra(MOV_LIST);

        // The incoming paths are copied into new lists, so sentinel insertions and removals do not
        // touch the Intent's own lists.
        pics = new ArrayList<String>();
        movs = new ArrayList<String>();

        if (temp_pics != null) {
            pics.addAll(temp_pics);
        }

        if (temp_movs != null) {
            movs.addAll(temp_movs);
        }

        // These empty lists are replaced right below by the lists passed under ORIGINAL_PIC_LIST
        // and ORIGINAL_MOV_LIST.
        origin_pics = new ArrayList<String>();
        origin_movs = new ArrayList<String>();

        // 原来的照片数据
        origin_pics = getIntent().getStringArrayListExtra(ORIGINAL_PIC_LIST);
        // 原来的视频数据
        origin_movs = getIntent().getStringArrayListExtra(ORIGINAL_MOV_LIST);

        // Both adapters hold the same list objects as the activity and share mHanlder, so their
        // in-place edits are visible here. MovSelectAdapter's constructor already appends the
        // sentinel to movs; for example, an empty movs with movMax 30 becomes ["add_default"].
        picAdapter = new PicSelectAdapter(this, pics, origin_pics, mHanlder);
        movAdapter = new MovSelectAdapter(this, movs, origin_movs, mHanlder);

        dgv_pic.setAdapter(picAdapter);
        // Appends the sentinel to pics when below picMax and flag is true, then binds the adapter.
        picSetData(pics, origin_pics);

        dgv_mov.setAdapter(movAdapter);

        // 点击事件
        dgv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Tapping the sentinel opens a two-item bottom menu: position 0 is the camera and
                // position 1 is the album. Any other tile opens the image viewer at that position.
                if (pics.get(position).equals("add_default")) {
                    //弹窗
                    new BottomMenuDialog.Builder<String>(PicMovDragEditActivity.this)
                            .setDataList(ArrayHelper.arrayListOf("拍照", "从相册选择"), MenuBean::new)
                            .setOnItemClickListener((data, pos) -> {
                                switch (pos) {
                                    case 0:
                                        // Blocks the camera once origin_pics holds
                                        // CTools.MAX_SELECT_IMAGE entries.
                                        if (origin_pics.size() >= CTools.MAX_SELECT_IMAGE) {
                                            ToastHelper.show("最多只能展示8张图片");
                                            return;
                                        }
                                        // Requests camera and audio permissions. On grant, the
                                        // H_Util call starts capture with FOR_RESULT_TAKE_PIC and
                                        // returns the file path, which is kept in temp_url for
                                        // onActivityResult.
                                        AndPermission.with(PicMovDragEditActivity.this)
                                                .runtime()
                                                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                                .onGranted(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> data) {
                                                        //获取sd卡临时图片保存路径
                                                        temp_url = H_Util.gotoYuanShengZhaoXiang(PicMovDragEditActivity.this, FOR_RESULT_TAKE_PIC);
                                                        LogHelper.i("temp_url:" + temp_url);

                                                    }
                                                })
                                                .onDenied(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> data) {
                                                        ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                                    }
                                                }).start();
                                        break;
                                    case 1:
                                        // "number" is the number of slots left. For example, with
                                        // a limit of 8 and 5 pictures held, the picker is asked
                                        // for at most 3.
                                        Intent intent = new Intent(PicMovDragEditActivity.this, FirstImageGridActivity.class);
                                        intent.putExtra("from", 1);
                                        intent.putExtra("isDongTai", true);
                                        intent.putExtra("number", CTools.MAX_SELECT_IMAGE - origin_pics.size());
                                        startActivityForResult(intent, FOR_RESULT_SELT_PIC);
                                        break;
                                }
                            }).show();
                } else {

                    imageBrower(position, pics);

                }
            }
        });

        dgv_mov.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The sentinel is removed before the recorder starts, so a new path is appended
                // after the last real video. onActivityResult calls movAdapter.setData on both
                // success and cancel, and that call puts the sentinel back.
                if (movs.get(position).equals("add_default")) {

                    movs.remove("add_default");

                    Intent intent = new Intent(PicMovDragEditActivity.this,
                            MovieActivity_H_B.class);
                    startActivityForResult(intent, FOR_RESULT_TAKE_MOV);

                } else {

                    // Plays the path at the same index in origin_movs, which relies on the two
                    // video lists staying aligned.
                    displayMov(origin_movs.get(position));
                }
            }
        });

        bottomPopWindow_san = new BottomPopWindow_San(this);
        isChange = false;
    }

    /**
     * Hands the path to CTools.displayMovie for playback.
     */
    private void displayMov(String mov) {
        CTools.displayMovie(PicMovDragEditActivity.this, mov);

    }

    /**
     * @param position
     * @param urls
     * @方法描述：进入图片浏览界面
     */
    public void imageBrower(int position, List<String> urls) {
        // Removes the sentinel in place from the passed list (pics), so the viewer's indices match
        // origin_pics. The sentinel is always appended at the end, so removing it does not shift
        // the tapped position. picSetData restores it after the viewer returns, whether the result
        // is OK or cancelled.
        urls.remove("add_default");
        Intent intent = new Intent(this, ImagePagerActivity_W.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        intent.putStringArrayListExtra("image_urls_original", origin_pics);
        intent.putExtra("curview", curview);
        intent.putExtra("flag", flag);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
    }

    /**
     * Path of the pending camera capture. It is saved and restored with the instance state, so
     * onActivityResult can still find the file if the activity was recreated while the camera was
     * open.
     */
    private String temp_url;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only RESULT_OK results change the lists. For the recorder and the viewer, other results
        // still rebind, to restore the sentinel that was removed before those screens were
        // launched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The photo is passed to CTools.saveImage, then appended to both lists only if the
                // file exists. isChange is set either way, and picSetData re-adds the sentinel.
                case FOR_RESULT_TAKE_PIC:
                    // 加入路径到图片路径集合
                    CTools.saveImage(PicMovDragEditActivity.this, temp_url);
                    File file = new File(temp_url);
                    if (file.exists()) {
                        pics.remove("add_default");
                        pics.add(temp_url);
                        origin_pics.add(temp_url);
                    }
                    isChange = true;
                    picSetData(pics, origin_pics);
                    break;

                // For example, pics [a, add_default] plus picked [b, c] becomes [a, b, c,
                // add_default], and origin_pics gains b and c. picSetData then removes that
                // sentinel and appends a new one if still below picMax.
                case FOR_RESULT_SELT_PIC:
                    if (data != null) {
                        isChange = true;
                        this.pics.remove("add_default");

                        ArrayList<String> tempList = data
                                .getStringArrayListExtra("img_url");

                        this.pics.addAll(tempList);
                        this.origin_pics.addAll(tempList);
                        this.pics.add("add_default");
                    }
                    picSetData(pics, origin_pics);
                    break;

                // The viewer returns "urls" and "urls_original". origin_pics is replaced
                // unconditionally, while pics is replaced only when "urls" is present. "top" is
                // only logged.
                case FOR_RESULT_CODE_SHOW:
                    if (data != null) {
                        isChange = true;
                        ArrayList<String> temp_pics = data
                                .getStringArrayListExtra("urls");
                        origin_pics = data.getStringArrayListExtra("urls_original");
                        int top = data.getIntExtra("top", 0);
                        // temp_pics may be null if the viewer did not set "urls".
                        LogHelper.i("temp_pics.size():" + (temp_pics == null ? "null" : String.valueOf(temp_pics.size())) + "  top:" + top);
                        if (temp_pics != null) {
                            pics = temp_pics;
                        }
                    } else {
                        LogHelper.i("data == null");
                    }
                    picSetData(pics, origin_pics);
                    break;
                // The recorder returns its path in the "filepath" extra. Only paths ending in
                // ".mp4" are appended to both video lists; setData then adds the sentinel back.
                case FOR_RESULT_TAKE_MOV:
                    // 记录视频本地路径
                    if (data != null) {
                        Bundle newBundle = data.getExtras();
                        String filePath = newBundle.getString("filepath", "");
                        if (filePath.endsWith(".mp4")) {
                            movs.add(filePath);
                            origin_movs.add(filePath);
                        }
                    }
                    movAdapter.setData(movs, origin_movs);
                    break;
            }
        } else if (requestCode == FOR_RESULT_TAKE_MOV) {
            movAdapter.setData(movs, origin_movs);
        } else if (requestCode == FOR_RESULT_CODE_SHOW) {
            picSetData(pics, origin_pics);
        }
    }

    /**
     * Keeps temp_url across activity recreation; it is read back in onRestoreInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("temp_url", temp_url);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        temp_url = savedInstanceState.getString("temp_url");
    }

    /**
     * Without pending edits, or when flag is false, the activity finishes with RESULT_OK and null
     * data, so the caller gets no lists back.
     */
    @Override
    public void onBackPressed() {
        if (isChange && flag) {
            showGiveUpDialog();
        } else {
            setResult(Activity.RESULT_OK, null);
            finish();
        }
    }

    /**
     * Confirming leaves with RESULT_OK and no data, discarding the edits just as an unconfirmed
     * back press would.
     */
    public void showGiveUpDialog() {
        new GeneralDialog.Builder(this)
                .setMessage("确认退出编辑？")
                .setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    setResult(Activity.RESULT_OK, null);
                    finish();
                }).show();
    }

    /**
     * The only path that returns the edited lists. The sentinels are stripped first, so the caller
     * receives real paths only.
     */
    private void setResult() {
        Intent intent = new Intent();
        pics.remove("add_default");
        movs.remove("add_default");
        intent.putStringArrayListExtra(PIC_LIST, pics);
        intent.putStringArrayListExtra(MOV_LIST, movs);
        intent.putStringArrayListExtra(ORIGINAL_PIC_LIST, origin_pics);
        intent.putStringArrayListExtra(ORIGINAL_MOV_LIST, origin_movs);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * rl_back follows the same rule as onBackPressed, while rl_ok returns the edited lists through
     * setResult().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                if (isChange && flag) {
                    showGiveUpDialog();
                } else {
                    setResult(Activity.RESULT_OK, null);
                    finish();
                }
                break;
            case R.id.rl_ok:
                setResult();
                break;
            default:
                break;
        }
    }

    /**
     * origin_list 里面不包含”添加“默认数据哦
     *
     * @param list
     */
    private void picSetData(ArrayList<String> list, ArrayList<String> origin_list) {

        // 移除默认图片
        list.remove("add_default");
        // 超出最大数量后，取前面的picMax个
        if (list.size() >= picMax) {

            // At or above picMax, the adapter is given only the first picMax paths and no
            // sentinel. For example, picMax 3 and [a, b, c, d] shows [a, b, c]. The truncated copy
            // replaces only the local reference, so the caller's list keeps all its entries.
            ArrayList<String> temp = new ArrayList<String>();
            for (int i = 0; i < picMax; i++) {
                temp.add(list.get(i));
            }

            if (temp.contains("add_default")) {
                temp.remove("add_default");
            }
            list = temp;
        } else {
            // 如果没有添加默认图片就添加进去
            if (!list.contains("add_default") && flag) {
                // Below the limit, the sentinel is appended once, and only when flag is true.
                // remove() above deletes just the first occurrence, so a list that already holds a
                // sentinel is left with one.
                list.add("add_default");
            }
        }

        // The adapter is given either the caller's list or the truncated copy, together with
        // origin_list as it is.
        picAdapter.setData(list, origin_list);

        return;

    }

    /**
     * 提示至少保留一张照片
     */
    private void showAtLeastOnePictureDialog() {
        // Single-button dialog shown when the user tries to delete the last remaining picture.
        new GeneralDialog.Builder(this)
                .setMessage("请至少保留一张照片")
                .setSingleButtonMode(true).show();
    }

    /**
     * what 123 carries the picture list and what 124 the video list. The original list is read
     * back from the adapter, which has already removed or swapped its entries, and the adapter is
     * then fed again so the sentinel rules and notifyDataSetChanged run. sendMessage queues this
     * work, so it runs after the current click or drag callback returns.
     */
    private Handler mHanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 123:// change pictures
                    pics = (ArrayList<String>) msg.obj;
                    origin_pics = picAdapter.getOriginalList();

                    picSetData(pics, origin_pics);

                    isChange = true;
                    break;

                case 124:// change movies
                    movs = (ArrayList<String>) msg.obj;
                    origin_movs = movAdapter.getOriginList();

                    movAdapter.setData(movs, origin_movs);

                    isChange = true;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 图片列表适配器，list 与 origin_list 同步增删和排序
     */
    class PicSelectAdapter extends BaseAdapter implements DragGridBaseAdapter {

        /**
         * These are the list objects handed in through setData, so the removals and swaps below
         * act directly on the activity's lists.
         */
        private List<String> list;
        private ArrayList<String> origin_list;
        /**
         * Index drawn invisible while an item is being dragged; -1 means every item is shown.
         */
        private int mHidePosition = -1;
        private Context context;
        private LayoutInflater mInflater;
        private Handler mHandler;

        public PicSelectAdapter(Context context, List<String> list,
                                ArrayList<String> origin_lt, Handler mHandler) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            this.mHandler = mHandler;
            this.list = list;
            // Binds the initial lists; unlike MovSelectAdapter, this performs no sentinel
            // handling.
            setData(list, origin_lt);
        }

        /**
         * Stores the references as given and redraws. The sentinel and limit rules are applied by
         * the caller, picSetData.
         */
        public void setData(List<String> list, ArrayList<String> list_original) {
            this.list = list;
            origin_list = list_original;
            notifyDataSetChanged();
        }

        public ArrayList<String> getOriginalList() {
            return origin_list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Reports the index of the first sentinel in a one-element array, or an empty array when
         * there is none. For example, [a, b, add_default] gives {2}.
         */
        @Override
        public int[] getPositionNoMove() {
            for (int i = 0; i < list.size(); ++i) {
                if ("add_default".equals(list.get(i))) {
                    return new int[]{i};
                }
            }
            return new int[]{};
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        public List<String> getList() {
            return list;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored, so each bind starts
            // from the layout's default visibility.
            final View view = mInflater.inflate(R.layout.pic_select_items_bc,
                    null);

            ImageView img = (ImageView) view.findViewById(R.id.tv_quyu);
            TextView textView = (TextView) view.findViewById(R.id.tv);
            ImageView ibn_item_close = (ImageView) view
                    .findViewById(R.id.ibn_item_close);

            // With flag true, real tiles show a delete button. With flag false, both delete
            // buttons and the add tile's image are hidden.
            if (flag) {
                if (("add_default").equals(list.get(position))) {
                    img.setBackgroundResource(R.drawable.bc_tianjia_commen);
                    ibn_item_close.setVisibility(View.GONE);
                } else {
                    ibn_item_close.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    // The image is set from PhotoHelper.revitionImage, and
                    // ImageUtil.showThumbImage then loads a thumbnail into the same view. An
                    // IOException is only printed, and the thumbnail call still runs.
                    try {
                        img.setImageBitmap(PhotoHelper.revitionImage(list
                                .get(position)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ImageUtil.showThumbImage(list.get(position), img);
                }
            } else {
                if (("add_default").equals(list.get(position))) {
                    img.setBackgroundResource(R.drawable.bc_bianjixiangce);
                    img.setVisibility(View.GONE);
                    ibn_item_close.setVisibility(View.GONE);
                } else {
                    ibn_item_close.setVisibility(View.GONE);
                    if (position == 0) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    try {
                        img.setImageBitmap(PhotoHelper.revitionImage(list
                                .get(position)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ImageUtil.showThumbImage(list.get(position), img);
                }
            }

            // The position is captured at bind time. A delete refuses to act when origin_list
            // holds one entry; otherwise it removes that index from both lists and posts 123, so
            // the grid rebinds before the next tap.
            ibn_item_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 最后一个图片
                    if (origin_list.size() == 1) {
                        // 提示
                        showAtLeastOnePictureDialog();

                    } else {
                        // 删除当前图片
                        isChange = true;
                        Message msg = Message.obtain();
                        list.remove(position);
                        origin_list.remove(position);
                        msg.obj = list;
                        msg.what = 123;
                        mHandler.sendMessage(msg);
                    }
                }
            });

            // Keeps the dragged tile's slot invisible until setHideItem resets it.
            if (position == mHidePosition) {
                view.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        /**
         * Moves an item by adjacent swaps in both lists. For example, old 1 and new 3 on [a, b, c,
         * d] swaps (1,2) and (2,3), giving [a, c, d, b]. The set() calls then write the saved
         * values at index 3, where they already are. Message 123 reports the new order to the
         * activity.
         */
        @Override
        public void reorderItems(int oldPosition, int newPosition) {
            String temp = list.get(oldPosition);
            String temp_origin = origin_list.get(oldPosition);

            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(list, i, i + 1);
                    Collections.swap(origin_list, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(list, i, i - 1);
                    Collections.swap(origin_list, i, i - 1);
                }
            }
            list.set(newPosition, temp);
            // 同步更新原始图像数组
            origin_list.set(newPosition, temp_origin);
            Message msg = Message.obtain();
            msg.obj = list;
            msg.what = 123;
            mHandler.sendMessage(msg);

        }

        /**
         * Sets the index to hide during a drag and redraws.
         */
        @Override
        public void setHideItem(int hidePosition) {
            this.mHidePosition = hidePosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Video grid adapter with the same drag interface. Unlike the picture adapter, it applies the
     * movMax limit and the sentinel rule itself in setData.
     */
    class MovSelectAdapter extends BaseAdapter implements DragGridBaseAdapter {

        private List<String> list;
        private ArrayList<String> origin_list;
        private int mHidePosition = -1;
        private Context context;
        private LayoutInflater mInflater;
        private Handler mHandler;

        public MovSelectAdapter(Context context, List<String> list,
                                ArrayList<String> list_origin, Handler mHandler) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            this.mHandler = mHandler;
            // Calls setData, which appends the sentinel into the passed list when below movMax.
            this.setData(list, list_origin);
        }

        /**
         * Below movMax, the sentinel is appended to the passed list whatever the value of flag,
         * and that list is kept. At or above movMax, a copy holding the first movMax paths is kept
         * instead. For example, movMax 2 and [x, y, z] shows [x, y].
         */
        public void setData(List<String> list, ArrayList<String> list_origin) {
            // 移除默认图片
            list.remove("add_default");
            // 超出最大数量后，取前面的movMax个
            if (list.size() >= movMax) {

                List<String> temp = new ArrayList<String>();
                for (int i = 0; i < movMax; i++) {
                    temp.add(list.get(i));
                }

                if (temp.contains("add_default")) {
                    temp.remove("add_default");
                }
                this.list = temp;
            } else {
                // 如果没有添加默认图片就添加进去
                if (!list.contains("add_default")) {
                    list.add("add_default");
                }
                this.list = list;
            }

            this.origin_list = list_origin;
            notifyDataSetChanged();

        }

        public ArrayList<String> getOriginList() {
            return origin_list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public int[] getPositionNoMove() {
            for (int i = 0; i < list.size(); ++i) {
                if ("add_default".equals(list.get(i))) {
                    return new int[]{i};
                }
            }
            return new int[]{};
        }

        @Override
        public Object getItem(int position) {

            return list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        public List<String> getList() {
            return list;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final View view = mInflater.inflate(R.layout.pic_select_items_c,
                    null);
            ImageView img = (ImageView) view.findViewById(R.id.tv_quyu);
            ImageView ibn_item_close = (ImageView) view
                    .findViewById(R.id.ibn_item_close);
            ImageView iv_showPlayIcon = (ImageView) view
                    .findViewById(R.id.iv_showPlayIcon);
            TextView textView = (TextView) view.findViewById(R.id.tv);
            // Thumbnails are read by position from the activity's movs rather than this.list.
            // Paths ending in ".mp4" get a 72 by 72 MICRO_KIND frame from
            // CommonUtils.getVideoThumbnail; other paths go to ImageUtil.showThumbImage.
            if (("add_default").equals(list.get(position))) {
                img.setBackgroundResource(R.drawable.bc_tianjia_commen);
                ibn_item_close.setVisibility(View.GONE);
                iv_showPlayIcon.setVisibility(View.GONE);
            } else {
                if (position == 0) {
                    textView.setVisibility(View.VISIBLE);
                }
                if (movs.get(position).endsWith(".mp4")) {
                    img.setImageBitmap(CommonUtils.getVideoThumbnail(
                            movs.get(position), 72,
                            72,
                            MediaStore.Images.Thumbnails.MICRO_KIND));
                } else {
                    ImageUtil.showThumbImage(movs.get(position), img);
                }
            }

            // Unlike pictures, deletion has no one-item guard. It removes the index from both
            // lists and posts 124, and the handler then sets isChange.
            ibn_item_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    list.remove(position);
                    origin_list.remove(position);
                    msg.obj = list;
                    msg.what = 124;
                    mHandler.sendMessage(msg);
                }
            });

            if (position == mHidePosition) {
                view.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        /**
         * Same adjacent-swap move as the picture adapter, applied to both video lists, then
         * reported with message 124.
         */
        @Override
        public void reorderItems(int oldPosition, int newPosition) {
            String temp = list.get(oldPosition);
            String temp_origin = origin_list.get(oldPosition);
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(list, i, i + 1);
                    Collections.swap(origin_list, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(list, i, i - 1);
                    Collections.swap(origin_list, i, i - 1);
                }
            }
            list.set(newPosition, temp);
            // origin_list gets its own saved entry at the target.
            origin_list.set(newPosition, temp_origin);
            Message msg = Message.obtain();
            msg.obj = list;
            msg.what = 124;
            mHandler.sendMessage(msg);
        }

        /**
         * Sets the index to hide during a drag and redraws.
         */
        @Override
        public void setHideItem(int hidePosition) {
            this.mHidePosition = hidePosition;
            notifyDataSetChanged();
        }
    }

}
