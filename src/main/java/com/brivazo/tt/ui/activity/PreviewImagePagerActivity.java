/*
 * Shows album images and videos full screen in a pager, where the user can tick items into a
 * selection and send them. onCreate reads the intent extras and builds showMap (the pages) and
 * selectedMap (the ticked items), either from a single new image path or from a grid adapter's
 * select map; initView then wires the pager and the controls. The select checkbox listener keeps
 * selectedMap, selectCount and each item's yulan-select flag in step, and the send click either
 * posts a SelectEvent or returns image paths in the result intent. finish() is intercepted: while
 * isOneClick is true it only toggles the bars through a UiHandler message, and a real close writes
 * selectedMap back into the grid adapter.
 */
package com.brivazo.tt.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.event.SelectEvent;
import com.brivazo.tt.ui.adapter.album.ImageGridAdapter;
import com.brivazo.tt.ui.adapter.album.ImageItem;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.SelImageAdapter;
import com.fenvolix.app.fragment.ImageDetailFragment;
import com.fenvolix.app.view.HackyViewPager;
import com.fenvolix.tools.UIHandler;
import com.fenvolix.tools.other.CTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PreviewImagePagerActivity extends MyBaseFragmentActivity {
    private LinearLayout ll_send;
    private RelativeLayout rl_back;
    private HackyViewPager mPager;
    private ImagePagerAdapter mAdapter;
    private TextView tv_send;
    private TextView tv_select_count;
    private CheckBox rd_select;
    private CheckBox rd_normal;
    private TextView tv_touch_normal;
    private RelativeLayout rl_touch_select;
    private LinearLayout ll_touch_normal;
    private RelativeLayout progress_layout;
    private RelativeLayout rl_touch_select_1;

    private RelativeLayout fal_image_show;
    private RelativeLayout rl_all;
    private RelativeLayout rl_bottom_all;

    private RelativeLayout bottom_control;
    /**
     * Ticked items in tick order; this list, not the grid adapter, is the working selection until
     * the activity truly closes.
     */
    private List<ImageItem> selectedMap = new ArrayList<ImageItem>();
    /**
     * Items paged by the pager; a pager position is an index into this list, and curShowId must
     * stay within its bounds.
     */
    private List<ImageItem> showMap = new ArrayList<ImageItem>();
    /**
     * Picks which grid's adapter is previewed: 0 uses FirstImageGridActivity's, any other value
     * uses ImageGridActivity's.
     */
    private int first = 0;

    /**
     * While true, finish() only shows or hides the bars; the back row, the back key and send set
     * it to false before calling finish() so that the activity actually closes.
     */
    private boolean isOneClick = true;

    private int screenWidth, screenHeight;
    /**
     * Index in showMap of the visible page; it starts at the cur_index extra only in show-anyone
     * mode and follows onPageSelected afterwards.
     */
    private int curShowId = 0;
    private int preShowId = 0;
    /**
     * Counter shown on the select-count label; it starts at the size of selectedMap and changes
     * only in the select listener.
     */
    int selectCount = 0;
    private boolean isShowAnyOne = false;
    private boolean fromNewImage = false;
    private boolean isDongTai = false;

    private int can_select_num;// 最多可以选择的图片数
    private String fromNewImagePath = "";

    private TextView tv_send_bottom;
    private TextView tip_text;

    /**
     * A value of 100 means single-select mode: ticking an item drops every earlier selection
     * instead of adding to it.
     */
    private int flag = 0;

    /**
     * When above zero, send returns an "img_url" path list in the result intent, its label reads
     * 完成, and the original-image row is hidden.
     */
    private int fromID = 0;

    /**
     * Grid adapter whose select map seeds and later receives the selection; it is never set in the
     * new-image path, so every use of it is guarded by !fromNewImage.
     */
    private ImageGridAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Order matters here: the extras and both lists must be filled before initView, because
     * initView builds the pager on showMap and reads showMap at curShowId. getExtras() must not be
     * null.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_preview_image_pager);
        first = getIntent().getExtras().getInt("first", 0);
        flag = getIntent().getExtras().getInt("flag", 0);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        fromNewImage = getIntent().getExtras()
                .getBoolean("new_image", false);

        isDongTai = getIntent().getExtras()
                .getBoolean("isDongTai", false);

        fromNewImagePath = getIntent().getExtras()
                .getString("new_image_path", "");
        isShowAnyOne = getIntent().getExtras()
                .getBoolean("is_show_anyone", false);
        can_select_num = getIntent().getExtras().getInt("can_select_num", 9);

        // The cur_index extra is used only when the whole grid is paged; when only the selection
        // is shown, paging always starts at its first item.
        if (isShowAnyOne) {
            curShowId = getIntent().getExtras()
                    .getInt("cur_index", 0);
        } else {
            curShowId = 0;
        }

        // A single freshly taken image forms both the only page and the only selection, and the
        // shared original-image flag is forced off for it.
        if (fromNewImage) {

            FirstImageGridActivity.isNormalImage = false;
            ImageItem item = new ImageItem();
            item.setIsNormal(FirstImageGridActivity.isNormalImage);
            item.setImagePath(fromNewImagePath);
            showMap.add(item);
            selectedMap.add(item);
        } else {
            if (first == 0) {
                adapter = FirstImageGridActivity.getAdapter();

            } else {
                adapter = ImageGridActivity.getAdapter();
            }
            fromID = FirstImageGridActivity.fromID;

            // Copies the grid's current selection and flags each item as ticked in the preview, so
            // that isYulanSelect lets the select listener tell new ticks apart from existing ones.
            Set<Integer> keys = adapter.getSelectMap().keySet();
            Iterator<Integer> iter = keys.iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                ImageItem item = adapter.getSelectMap().get(key);
                item.setYulanSelect(true);
                selectedMap.add(item);

            }
            selectCount = selectedMap.size();

            // In show-anyone mode the whole adapter data list is paged, so cur_index refers to a
            // grid position; otherwise only the selection is paged.
            if (isShowAnyOne) {

                showMap.clear();
                List<ImageItem> allItems = adapter.getDataList();
                showMap.addAll(allItems);
            } else {
                showMap.addAll(selectedMap);
            }
        }

        initView();

        if (fromNewImage) {
            ll_send.setVisibility(View.VISIBLE);
            tv_send_bottom.setVisibility(View.GONE);
            rd_select.setVisibility(View.GONE);
        } else {
            ll_send.setVisibility(View.VISIBLE);
            tv_send_bottom.setVisibility(View.GONE);
            rd_select.setVisibility(View.VISIBLE);
            fromNewImagePath = "";
            if (isShowAnyOne) {

                // Syncs the checkbox with the current page by image id. The item flag is set
                // before setChecked, so the listener that is already attached finds the state
                // consistent and only refreshes the count label.
                if (isInSelemMap(showMap.get(curShowId))) {
                    showMap.get(curShowId).setYulanSelect(true);
                    rd_select.setChecked(true);
                } else {
                    showMap.get(curShowId).setYulanSelect(false);
                    rd_select.setChecked(false);
                }
            } else {

                rd_select.setChecked(true);
            }

            if (selectedMap.size() > 0) {
                tv_select_count.setVisibility(View.VISIBLE);
            } else {
                tv_select_count.setVisibility(View.GONE);
            }
        }


        // The listener is detached around setChecked(true) so that restoring the shared original
        // flag does not run the rd_touch_normal branch, which would tick the current page or show
        // the limit toast.
        if (FirstImageGridActivity.isNormalImage) {
            tv_touch_normal.setTextColor(0xff000000);
            rd_normal.setOnCheckedChangeListener(null);
            rd_normal.setChecked(true);
            rd_normal.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            tv_touch_normal.setTextColor(0xff7f7f7f);
            rd_normal.setChecked(false);
        }
    }

    /**
     * Looks up the views, attaches the shared click and check listeners, and builds the pager on
     * showMap; it relies on fields set earlier in onCreate (fromNewImage, adapter, fromID,
     * curShowId, isDongTai).
     */
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(onClickListener);

        tv_send_bottom = (TextView) findViewById(R.id.tv_send_bottom);
        tip_text = (TextView) findViewById(R.id.tip_text);

        ll_send = (LinearLayout) findViewById(R.id.rl_touch_send);
        rd_select = (CheckBox) findViewById(R.id.rd_touch_select);
        rd_normal = (CheckBox) findViewById(R.id.rd_touch_normal);
        tv_touch_normal = (TextView) findViewById(R.id.tv_touch_normal);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        rl_touch_select = (RelativeLayout) findViewById(R.id.rl_touch_select);
        progress_layout = (RelativeLayout) findViewById(R.id.progress_layout);
        rl_touch_select_1 = (RelativeLayout) findViewById(R.id.rl_touch_select_1);

        bottom_control = (RelativeLayout) findViewById(R.id.bottom_control);
        ll_touch_normal = (LinearLayout) findViewById(R.id.ll_touch_normal);


        ll_send.setOnClickListener(onClickListener);
        rl_touch_select.setOnClickListener(onClickListener);
        rl_touch_select_1.setOnClickListener(onClickListener);
        ll_touch_normal.setOnClickListener(onClickListener);
        rd_select.setOnCheckedChangeListener(onCheckedChangeListener);
        // The select box is disabled so that taps go through the row click handlers, which check
        // the selection limit before they call setChecked. Calling it from code still fires the
        // listener.
        rd_select.setEnabled(false);


        rd_normal.setOnCheckedChangeListener(onCheckedChangeListener);

        // The initial count comes from the grid adapter's select map; it is skipped in the
        // new-image path because adapter is null there.
        if (!fromNewImage) {
            tv_select_count.setText("" + adapter.getSelectMap()
                    .size());
        }

        // 完成
        if (fromID > 0) {
            tv_send.setText("完成");
            ll_touch_normal.setVisibility(View.GONE);
        }

        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        rl_bottom_all = (RelativeLayout) findViewById(R.id.rl_bottom_all);

        fal_image_show = (RelativeLayout) findViewById(R.id.fal_image_show);
        mPager = (HackyViewPager) findViewById(R.id.pager);

        ScreenHelper.getStatusBarHeight();

        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), showMap);
        mPager.setAdapter(mAdapter);

        // Beyond 5 pages only 5 neighbours are kept alive; otherwise the limit equals the
        // selection size, for example 3 selected pages gives a limit of 3. ViewPager treats values
        // below 1 as 1.
        if (showMap.size() > 5) {
            mPager.setOffscreenPageLimit(5);
        } else {

            mPager.setOffscreenPageLimit(
                    0 + selectedMap.size());
        }

        // In the moments (isDongTai) mode a video page has no bottom bar. When the selection
        // starts with a video, an image page shows a tip instead, because images cannot be mixed
        // into a video selection.
        if (isDongTai) {
            if (showMap.get(curShowId).isVideo()) {
                rl_bottom_all.setVisibility(View.GONE);
            } else {
                rl_bottom_all.setVisibility(View.VISIBLE);
            }
            if (selectedMap.size() > 0 && selectedMap.get(0).isVideo() && !showMap.get(curShowId).isVideo()) {
                rl_bottom_all.setVisibility(View.GONE);
                tip_text.setVisibility(View.VISIBLE);
                tip_text.setText("选择视频时无法选择图片且只能选择一个视频");
            }
        }
        if (showMap.get(curShowId).isVideo() || fromID > 0) {
            ll_touch_normal.setVisibility(View.GONE);
        } else {
            ll_touch_normal.setVisibility(View.VISIBLE);
        }
        if (isDongTai || fromID > 0) {
            ll_touch_normal.setVisibility(View.GONE);
        } else {
            ll_touch_normal.setVisibility(View.VISIBLE);
        }

        // The start page is set before the page listener is attached, so onPageSelected is not
        // called for it; the initial checkbox state was already set from onCreate.
        mPager.setCurrentItem(curShowId);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(final int position) {
                curShowId = position;
                if (isDongTai) {
                    // The first selected item decides the selection's type: with images selected a
                    // video page is blocked, and with a video selected any image page is blocked.
                    if (selectedMap.size() > 0) {
                        if (!selectedMap.get(0).isVideo() && showMap.get(position).isVideo()) {
                            rl_bottom_all.setVisibility(View.GONE);
                            tip_text.setVisibility(View.VISIBLE);
                            tip_text.setText("选择图片时无法选择视频");
                        } else {
                            rl_bottom_all.setVisibility(View.VISIBLE);
                            tip_text.setVisibility(View.GONE);
                        }

                        if (selectedMap.get(0).isVideo() && !showMap.get(position).isVideo()) {
                            rl_bottom_all.setVisibility(View.GONE);
                            tip_text.setVisibility(View.VISIBLE);
                            tip_text.setText("选择视频时无法选择图片且只能选择一个视频");
                        }
                    } else {
                        tip_text.setVisibility(View.GONE);
                        if (showMap.get(position).isVideo()) {
                            rl_bottom_all.setVisibility(View.GONE);
                        } else {
                            rl_bottom_all.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (showMap.get(position).isVideo() || fromID > 0) {
                    ll_touch_normal.setVisibility(View.GONE);
                } else {
                    ll_touch_normal.setVisibility(View.VISIBLE);
                }

                // The item flag is written before setChecked, so the listener that this fires sees
                // no change and leaves selectCount and selectedMap untouched, only updating the
                // label.
                if (isInSelemMap(showMap.get(curShowId))) {
                    showMap.get(curShowId).setYulanSelect(true);
                    rd_select.setChecked(true);
                } else {
                    showMap.get(curShowId).setYulanSelect(false);
                    rd_select.setChecked(false);
                }
                // While the bars are hidden, the bottom bar must stay hidden even if the rules
                // above made it visible.
                if (rl_all.getVisibility() == View.GONE) {

                    rl_bottom_all.setVisibility(View.GONE);
                }
                // Cancels any pending hide message (111) so that a queued hide does not fire after
                // the page change.
                UiHandler.removeMessages(111);
            }
        });
    }

    /**
     * Handles the back row, both select rows, send and the original-image row; ticking and
     * unticking themselves happen in onCheckedChangeListener, which setChecked triggers.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_back:
                    isOneClick = false;
                    finish();
                    break;

                // Unticking is always allowed. In single-select mode a tick replaces the old
                // selection, so no limit applies. Otherwise a tick is refused once selectedMap
                // holds can_select_num items, for example a 10th item when the limit is 9.
                case R.id.rl_touch_select:
                case R.id.rl_touch_select_1:
                    if (rd_select.isChecked()) {

                        rd_select.setChecked(false);
                    } else {
                        if (flag == 100) {
                            rd_select.setChecked(true);
                        } else {

                            if (selectedMap.size() >= can_select_num) {
                                ToastHelper.show("最多选择" + can_select_num + "张图片");
                                return;
                            } else {

                                rd_select.setChecked(true);
                            }
                        }
                    }
                    break;


                case R.id.rl_touch_send:
                    // 点击发送
                    progress_layout.setVisibility(View.VISIBLE);

                    // A new image is sent as a fresh item carrying the current original-image
                    // flag; there is no grid adapter to update, so the activity closes at once.
                    if (fromNewImage) {
                        List<ImageItem> itemList = new ArrayList<ImageItem>();
                        ImageItem item = new ImageItem();
                        item.setIsNormal(FirstImageGridActivity.isNormalImage);
                        item.setImagePath(fromNewImagePath);
                        itemList.add(item);

                        EventBus.getDefault().post(new SelectEvent(itemList));
                        setResult(RESULT_OK, null);

                        isOneClick = false;

                        progress_layout.setVisibility(View.GONE);
                        finish();
                        break;
                    }


                    // With nothing ticked, the visible page alone is sent. In path mode, a video
                    // page also stores its duration in the static SelImageAdapter.videoTime.
                    if (selectedMap.size() == 0) {
                        if (fromID > 0) {

                            ArrayList<String> list = new ArrayList<String>();
                            list.add(showMap.get(curShowId).getImagePath());

                            if (showMap.get(curShowId).isVideo()) {
                                SelImageAdapter.videoTime = showMap.get(curShowId).getTime() + "";
                            }
                            Intent data = new Intent();
                            data.putExtra("img_url", list);
                            setResult(RESULT_OK, data);

                        } else {
                            List<ImageItem> itemList = new ArrayList<ImageItem>();
                            showMap.get(curShowId).setIsNormal(FirstImageGridActivity.isNormalImage);
                            itemList.add(showMap.get(curShowId));
                            EventBus.getDefault().post(new SelectEvent(itemList));
                            setResult(RESULT_OK, null);
                        }
                    } else {
                        // Only items still flagged as ticked are sent. When none are left, a toast
                        // is shown and no result is set, but the activity still closes below.
                        if (fromID > 0) {
                            ArrayList<String> list = new ArrayList<String>();
                            for (int i = 0; i < selectedMap.size(); i++) {
                                if (selectedMap.get(i).isYulanSelect()) {
                                    list.add(selectedMap.get(i).getImagePath());
                                }
                            }
                            if (list.size() > 0) {
                                Intent data = new Intent();
                                data.putExtra("img_url", list);
                                setResult(RESULT_OK, data);
                            } else {
                                ToastHelper.show(getString(R.string.need_choose_images));
                            }

                        } else {
                            List<ImageItem> itemList = new ArrayList<ImageItem>();
                            for (int i = 0; i < selectedMap.size(); i++) {
                                if (selectedMap.get(i).isYulanSelect()) {
                                    selectedMap.get(i).setIsNormal(
                                            FirstImageGridActivity.isNormalImage);
                                    itemList.add(selectedMap.get(i));
                                }

                            }

                            if (itemList.size() > 0) {


                                EventBus.getDefault().post(new SelectEvent(itemList));
                                setResult(RESULT_OK, null);
                            } else {
                                ToastHelper.show(getString(R.string.need_choose_images));
                            }
                        }
                    }

                    // isOneClick is cleared so that finish() really closes and writes selectedMap
                    // back to the grid adapter.
                    isOneClick = false;
                    progress_layout.setVisibility(View.GONE);
                    finish();

                    break;
                case R.id.ll_touch_normal:

                    // Only toggles the box; the shared flag and the auto-tick happen in the
                    // rd_touch_normal branch of the check listener. This case falls into default,
                    // which only breaks.
                    if (rd_normal.isChecked()) {
                        rd_normal.setChecked(false);
                    } else {

                        rd_normal.setChecked(true);
                    }
                default:
                    break;
            }

        }
    };

    /**
     * The single place where the selection changes. Each branch checks the item's yulan-select
     * flag first, so a setChecked that repeats the current state never counts an item twice.
     */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            switch (compoundButton.getId()) {
                case R.id.rd_touch_select:

                    // Single-select: every earlier item is unflagged and the list is emptied
                    // before the current page is added. For example, with A selected, ticking B
                    // leaves selectedMap as [B] and selectCount as 1.
                    if (b) {
                        if (flag == 100) {

                            for (ImageItem preItem : selectedMap) {
                                preItem.setYulanSelect(false);
                            }
                            selectedMap.clear();

                            if (!showMap.get(curShowId).isYulanSelect()) {
                                selectCount = 1;
                                showMap.get(curShowId).setYulanSelect(true);
                                selectedMap.add(showMap.get(curShowId));
                            }
                        } else {

                            if (!showMap.get(curShowId).isYulanSelect()) {
                                selectCount++;

                                showMap.get(curShowId).setYulanSelect(true);
                                selectedMap.add(showMap.get(curShowId));
                            }
                        }
                    } else {

                        // Removal uses the list's equals-based remove of the same object that was
                        // added from showMap.
                        if (showMap.get(curShowId).isYulanSelect()) {
                            selectCount--;

                            showMap.get(curShowId).setYulanSelect(false);
                            selectedMap.remove(showMap.get(curShowId));
                        }
                    }

                    if (selectCount > 0) {
                        tv_select_count.setVisibility(View.VISIBLE);
                        tv_send.setTextColor(0xffff5858);
                        tv_select_count.setText("" + selectCount);
                        tv_select_count.setVisibility(View.VISIBLE);
                    } else {
                        tv_select_count.setVisibility(View.GONE);
                        tv_send.setTextColor(0xffff5858);
                        tv_select_count.setVisibility(View.GONE);
                    }

                    break;


                case R.id.rd_touch_normal:
                    // Turning on the original option also ticks the current page if it is not
                    // ticked yet, subject to the same can_select_num limit as the select rows.
                    if (b) {
                        tv_touch_normal.setTextColor(0xff000000);
                        FirstImageGridActivity.isNormalImage = true;

                        if (!rd_select.isChecked()) {
                            if (selectedMap.size() >= can_select_num) {
                                ToastHelper.show("最多选择" + can_select_num + "张图片");
                                return;
                            } else {

                                rd_select.setChecked(true);
                            }
                        }
                    } else {
                        tv_touch_normal.setTextColor(0xff7f7f7f);
                        FirstImageGridActivity.isNormalImage = false;
                    }
                    break;
            }
        }
    };

    /**
     * Posts 111 (hide the bars) while they are visible and 222 (show them) otherwise; the handler
     * applies the change later on the main thread.
     */
    private void setVisiable() {
        if (rl_all.getVisibility() == View.VISIBLE) {
            UiHandler.sendEmptyMessage(111);
        } else {
            UiHandler.sendEmptyMessage(222);
        }
    }

    /**
     * The handler reaches the activity through getWeakReference and skips messages when that
     * returns null.
     */
    private UiHandler UiHandler = new UiHandler(this);


    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Doubles as the bar toggle: a plain finish() call while isOneClick is true only flips the
     * bars. A real close first copies the preview selection into the grid adapter, except for a
     * new image, which has no adapter.
     */
    @Override
    public void finish() {
        if (isOneClick) {
            setVisiable();
        } else {
            if (!fromNewImage) {
                updateSlectMap();
            }
            super.finish();
        }
    }

    /*
     * 退出时按预览中的选择重新填充适配器的选中集合
     */
    public void updateSlectMap() {
        // Unflags all previous grid selections first, so items unticked in the preview lose their
        // flag even though they are no longer in selectedMap.
        Set<Integer> keys = adapter.getSelectMap()
                .keySet();
        Iterator<Integer> iter = keys.iterator();
        while (iter.hasNext()) {
            int key = iter.next();
            adapter.getSelectMap()
                    .get(key).setYulanSelect(false);
        }
        adapter.getSelectMap().clear();

        // Re-keys the selection as 0..n-1 in selectedMap order, for example [C, A] becomes 0→C and
        // 1→A with a total of 2, and then syncs the adapter's total.
        int indexMap = 0;
        for (ImageItem item : selectedMap) {
            item.setYulanSelect(true);
            adapter.getSelectMap().put(indexMap,
                    item);
            indexMap++;
        }
        adapter.setSelectTotalNum(adapter
                .getSelectMap().size());
    }

    /**
     * Matches by image id rather than by object, so grid items and showMap entries with the same
     * id count as selected. An empty selection returns false.
     */
    public boolean isInSelemMap(ImageItem item) {
        if (selectedMap.size() == 0)
            return false;

        for (ImageItem it : selectedMap) {
            if (item.getImageId() == it.getImageId())
                return true;
        }
        return false;
    }

    /**
     * Holds the same list object as showMap, so the page count follows its size; the state adapter
     * may destroy fragments outside the offscreen limit and later recreate them through getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<ImageItem> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<ImageItem> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new ImageDetailFragment built from the item, the screen size and the
            // moments flag.
            return ImageDetailFragment.newInstance(fileList.get(position),
                    null, "0", 0, screenWidth, screenHeight, isDongTai);
        }
    }

    /**
     * Clears isOneClick so the back key closes the activity instead of toggling the bars.
     */
    @Override
    public void onBackPressed() {
        isOneClick = false;
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static class UiHandler extends UIHandler<PreviewImagePagerActivity> {

        public UiHandler(PreviewImagePagerActivity cls) {
            super(cls);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PreviewImagePagerActivity activity = this.getWeakReference();
            if (activity != null) {
                switch (msg.what) {


                    // 111 hides both bars and switches the status bar to black.
                    case 111:
                        TranslateAnimation mHiddenAction = new TranslateAnimation(1f, 0f,
                                1f, 0f);

                        activity.rl_all.setAnimation(mHiddenAction);

                        CTools.initStatusBar(activity, R.color.black);
                        activity.rl_all.setVisibility(View.GONE);
                        activity.rl_bottom_all.setVisibility(View.GONE);
                        break;
                    // 222 shows the top bar. In moments mode the bottom bar stays hidden on a
                    // video page, matching the page-change rules, and the status bar turns back to
                    // white.
                    case 222:
                        activity.rl_all.setVisibility(View.VISIBLE);
                        if (activity.isDongTai) {
                            // 动态
                            if (activity.showMap.get(activity.curShowId).isVideo()) {
                                activity.rl_bottom_all.setVisibility(View.GONE);
                            } else {
                                activity.rl_bottom_all
                                        .setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.rl_bottom_all.setVisibility(View.VISIBLE);
                        }
                        CTools.initStatusBar(activity, R.color.white);
                        break;

                    default:
                        break;
                }
            }

        }
    }
}
