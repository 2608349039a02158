/*
 * Shows the user's collection categories in three modes: browse, where tapping a category opens
 * its contents; edit, where categories are renamed, selected and deleted; and move, set when a
 * move_id extra is given, where tapping a category asks to move that item there. The list is drawn
 * first from a per-user SharedPreferences cache and then refreshed from the server by getData,
 * whose reply goes to handlerData; that method replaces shouCangTypeList, refreshes the adapter
 * and rewrites the cache when the text changed. Edit mode builds its own row views and keeps them
 * in shouCangView, with the beans in typeListById, both keyed by the integer category id, while
 * selectNum counts the selected rows. Leaving edit mode with the done or back button sends every
 * row's name and id through update, and deletion goes through shanchu, which sets a flag so the
 * mode switch waits for the fresh list. Change events posted by another instance cause a reload.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.CollectionTypeChangedEvent;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.ShouCangListBean;
import com.fenvolix.tools.dialog.MyTypeAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

/**
 * Listens for clicks on the header and toolbar buttons and receives category-change events. It
 * registers as a receiver in onCreate and unregisters in onDestroy.
 */
public class GR_ShouCang_Activity extends MyBaseFragmentActivity implements
        View.OnClickListener, AppEventReceiver {

    // 增加按钮
    private RelativeLayout rel_add;
    // 返回
    private RelativeLayout rl_back;
    // 编辑按钮
    private RelativeLayout rl_bianji;
    // 全选按钮
    private RelativeLayout rl_quanxuan;
    // 删除按钮
    private RelativeLayout rl_shanchu;

    // 编辑界面
    LinearLayout rl_bianjiBuJu;
    // 预览界面
    RelativeLayout rl_yulanBuJu;
    // 当前显示的页
    private int curShowType = 0;
    /**
     * Values of curShowType. The add and back branches of onClick and onBackPressed test only for
     * SHOW_TYPE_EDIT, so in move mode back closes the page and add opens the create dialog.
     */
    private final int SHOW_TYPE_YULAN = 0, SHOW_TYPE_EDIT = 1, SHOW_TYPE_MOVE = 2;
    /**
     * tv_shanchu is bound to R.id.tv_ok. Its colour, red or grey, shows whether any row is
     * selected.
     */
    private TextView tv_shoucang_count, tv_bianji, tv_shanchu, tv_title;

    // 收藏类别列表
    private ListView shouCangTypeListView;
    // 收藏类别的adapter
    private ShouCangTypeAdapter shouCangTypeAdapter;
    // activity的数据列表
    private List<ShouCangListBean> shouCangTypeList = new ArrayList<>();
    // 编辑界面的view
    private Hashtable<Integer, ViewHolder> shouCangView = new Hashtable<>();
    /**
     * Holds the same keys as shouCangView. shanchu removes entries from it, and toYuLanLeiBie
     * rebuilds shouCangTypeList from it.
     */
    private Hashtable<Integer, ShouCangListBean> typeListById = new Hashtable<>();// 获取到的分类数据，id与类别对应，

    /**
     * Number of selected edit rows. It is compared with shouCangView.size() to switch the
     * select-all label; with 3 rows, the third selection makes the label 取消全选.
     */
    int selectNum = 0;

    ScrollView sv_shoucang_bianji;

    /**
     * Built once in initAddTypeDialog and reused for each add tap in browse or move mode.
     */
    MyTypeAlertDialog addTypeDialog;
    /**
     * Created in initAddTypeDialog and shared with the dialog. onClick also uses it to unlock the
     * preview layout height after a delay.
     */
    Handler handler;

    // 添加到所选类别
    String moveId = "";
    /**
     * Built lazily on the first move confirmation and kept for later taps.
     */
    private GeneralDialog mMoveDialog;
    /**
     * Read from the intent and only passed on to the content list page.
     */
    boolean sendMessage = false;// 发送消息
    /**
     * Also forwarded to the content list page, so both pages share the restricted mode.
     */
    String fromType = "0"; // 为 "1" 时不显示添加和编辑操作
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * The category with this id is dropped from every list that handlerData loads, so a page
     * opened from a category does not offer that category again.
     */
    String type_id = "";// 类别id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before any view exists and paired with the unregister call in onDestroy.
        AppEventManager.register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gr_shou_cang);

        // ADJUST_RESIZE lets the window shrink when the keyboard opens for the rename fields, and
        // STATE_HIDDEN keeps the keyboard closed when the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // getExtras() returns null when the intent has no extras, so callers must start this page
        // with at least one extra.
        moveId = getIntent().getExtras().getString("move_id", "");
        type_id = getIntent().getExtras().getString("type_id", "");// 当前类别id
        fromType = getIntent().getExtras().getString("from_type", "0");
        sendMessage = getIntent().getExtras().getBoolean("sendMessage", false);
        // Must run before initView, because initView calls getLoaclData, which reads the
        // preferences opened here.
        initSaveInfo();

        initView();

        // initView has just put the page in browse mode, so this branch switches to move mode. It
        // keeps the add button but hides the edit toolbar.
        if (!moveId.isEmpty()) {
            findViewById(R.id.rel_type_add).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_sc_type_caozuo).setVisibility(View.GONE);

            curShowType = SHOW_TYPE_MOVE;
            tv_title.setText("转移到");
        } else {
            // With from_type "1" both the add button and the edit toolbar are hidden, which leaves
            // the page browse-only.
            if (fromType.equals("1")) {
                findViewById(R.id.rel_type_add).setVisibility(View.GONE);
                findViewById(R.id.rl_sc_type_caozuo).setVisibility(View.GONE);
            } else {
                findViewById(R.id.rel_type_add).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_sc_type_caozuo).setVisibility(View.VISIBLE);
            }

            tv_title.setText("收藏");
        }
    }

    private void initView() {

        rel_add = (RelativeLayout) findViewById(R.id.rel_type_add);
        rl_back = (RelativeLayout) findViewById(R.id.rl_type_back);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_shoucang_edit);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_shoucang_quanxuan);
        rl_shanchu = (RelativeLayout) findViewById(R.id.rl_shoucang_shanchu);

        rl_bianjiBuJu = (LinearLayout) findViewById(R.id.ll_shoucang_bianji);
        rl_yulanBuJu = (RelativeLayout) findViewById(R.id.rl_shoucang_yulan);

        tv_shoucang_count = (TextView) findViewById(R.id.tv_shoucang_count);
        tv_bianji = (TextView) findViewById(R.id.tv_bianji);
        tv_shanchu = (TextView) findViewById(R.id.tv_ok);
        tv_title = (TextView) findViewById(R.id.textView1);

        sv_shoucang_bianji = (ScrollView) findViewById(R.id.sv_shoucang_bianji);

        // 分别设置监听器
        rl_back.setOnClickListener(this);
        rel_add.setOnClickListener(this);
        rl_bianji.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        rl_shanchu.setOnClickListener(this);

        // Browse-mode layout: edit and create controls are shown, and select-all and delete are
        // hidden until the edit button is tapped.
        curShowType = SHOW_TYPE_YULAN;
        rl_bianji.setVisibility(View.VISIBLE);
        rel_add.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
        rl_quanxuan.setVisibility(View.GONE);
        rl_shanchu.setVisibility(View.GONE);

        shouCangTypeAdapter = new ShouCangTypeAdapter(this);
        shouCangTypeListView = (ListView) findViewById(R.id.lv_chat_renmai_type);
        shouCangTypeListView.setAdapter(shouCangTypeAdapter);
        // The position indexes shouCangTypeList, which is the same list the adapter shows, so a
        // tap always maps to the visible row.
        shouCangTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // In move mode the tap only records the target id in toType. The move request is
                // sent later, from the confirmation dialog.
                if (curShowType == SHOW_TYPE_MOVE) {
                    toType = shouCangTypeList.get(position).getId();
                    showMoveDialog();
                } else {
                    Intent intent = new Intent(GR_ShouCang_Activity.this,
                            GR_ShouCang_ContentList_Activity.class);
                    intent.putExtra("type_id", shouCangTypeList.get(position)
                            .getId());
                    intent.putExtra("type_name", shouCangTypeList.get(position)
                            .getTypename());
                    intent.putExtra("sendMessage", sendMessage);
                    intent.putExtra("from_type", fromType);
                    // Request code 1001 is matched in onActivityResult, which passes an OK result
                    // back to this page's caller.
                    startActivityForResult(intent, 1001);
                }
            }
        });
        // Draws any cached list right away, then starts the server request that replaces it.
        getLoaclData();
        selectNum = 0;
        tv_shoucang_count.setText("" + selectNum);
        // Creating the dialog here also creates the Handler that the add branch of onClick uses.
        initAddTypeDialog();
    }

    /**
     * 设置编辑界面的布局
     */
    public void setBianjiBuJu() {
        // Rebuilds the edit rows from shouCangTypeList and clears all selection. It runs when edit
        // mode opens and when a delete fails, and in the failure case it restores the rows that
        // shanchu removed, because shouCangTypeList itself was not changed.
        rl_bianjiBuJu.removeAllViews();
        shouCangView.clear();
        typeListById.clear();
        selectNum = 0;
        tv_shoucang_count.setText("" + selectNum);

        for (int i = 0; i < shouCangTypeList.size(); i++) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.v = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.shoucanglistitem_1, null);

            viewHolder.et_title = (EditText) viewHolder.v
                    .findViewById(R.id.et_title);
            viewHolder.iv_select = (ImageView) viewHolder.v
                    .findViewById(R.id.iv_xuanzhong);
            viewHolder.iv_select_Layout = (RelativeLayout) viewHolder.v
                    .findViewById(R.id.iv_xuanzhong_layout);
            // The string id is parsed as an int, so every category id must be a decimal number.
            // The same Integer is used as the tag on the row's views, which lets the click
            // listener find this holder.
            viewHolder.id = Integer.valueOf(shouCangTypeList.get(i).getId());

            viewHolder.et_title.setTag(viewHolder.id);
            viewHolder.iv_select.setTag(viewHolder.id);
            viewHolder.iv_select_Layout.setTag(viewHolder.id);
            viewHolder.et_title.setText(shouCangTypeList.get(i).getTypename());
            viewHolder.et_title
                    .setOnFocusChangeListener(etTileFoucsChangeLinstner);

            viewHolder.iv_select_Layout.setOnClickListener(ivClickListener);
            // Only the first row asks for focus.
            if (i == 0) {
                viewHolder.et_title.setFocusable(true);
                viewHolder.et_title.setFocusableInTouchMode(true);
                viewHolder.et_title.requestFocus();
            }
            rl_bianjiBuJu.addView(viewHolder.v);

            // Both maps use the same key, so a row and its bean can be removed together on delete.
            shouCangView.put(viewHolder.id, viewHolder);
            typeListById.put(viewHolder.id, shouCangTypeList.get(i));
        }
    }

    /**
     * The listener is attached to every title field but does nothing.
     */
    private View.OnFocusChangeListener etTileFoucsChangeLinstner = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    /**
     * 选择按钮点击事件
     */
    private View.OnClickListener ivClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Integer category id set in setBianjiBuJu and is the key into
            // shouCangView.
            int id = (Integer) v.getTag();
            ViewHolder viewHolder = shouCangView.get(id);
            LogHelper.i("========测试这样写法是否正确=========="
                    + viewHolder.et_title.getText().toString());
            if (viewHolder.isSelected) {
                // 取消选中
                viewHolder.isSelected = false;
                viewHolder.iv_select.setImageResource(R.drawable.bc_xuanze);
                // Checked before the decrement: with 3 rows all selected, deselecting one sees 3
                // == 3 and restores the 全选 label, and then selectNum becomes 2.
                if (selectNum == shouCangView.size()) {
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan))
                            .setText("全选");
                }
                selectNum--;
                tv_shoucang_count.setText("" + selectNum);
            } else {
                // 选中
                viewHolder.isSelected = true;
                viewHolder.iv_select
                        .setImageResource(R.drawable.bc_common_tupian_xuanzhong);
                selectNum++;
                // Checked after the increment, so the label changes when the last unselected row
                // is picked.
                if (selectNum == shouCangView.size()) {
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan))
                            .setText("取消全选");
                }
                tv_shoucang_count.setText("" + selectNum);
            }
            // Red delete text and a visible count mean something is selected; grey text and a
            // hidden count mean nothing is.
            if (selectNum > 0) {
                tv_shanchu.setTextColor(0xffff5858);
                tv_shoucang_count.setVisibility(View.VISIBLE);
            } else {
                tv_shanchu.setTextColor(0xff7f7f7f);
                tv_shoucang_count.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shoucang_shanchu:
                // Delete does nothing until at least one row is selected.
                if (selectNum > 0)
                    showDeleteDialog();
                break;
            case R.id.rl_shoucang_quanxuan:
                // 全选按钮
                if (selectNum == shouCangView.size()) {// 如果已经点了全选
                    selectNum = 0;
                    Enumeration<ViewHolder> shoucangView = shouCangView
                            .elements();
                    while (shoucangView.hasMoreElements()) {
                        ViewHolder viewHolder = shoucangView
                                .nextElement();
                        viewHolder.isSelected = false;
                        viewHolder.iv_select
                                .setImageResource(R.drawable.bc_xuanze);
                    }
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan))
                            .setText("全选");
                } else {
                    selectNum = shouCangView.size();
                    Enumeration<ViewHolder> shoucangView = shouCangView
                            .elements();
                    while (shoucangView.hasMoreElements()) {
                        ViewHolder viewHolder = shoucangView
                                .nextElement();
                        viewHolder.isSelected = true;
                        viewHolder.iv_select
                                .setImageResource(R.drawable.bc_common_xuanzhong);
                    }
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan))
                            .setText("取消全选");
                }
                tv_shoucang_count.setText("" + selectNum);
                // This refreshes the browse list adapter. The edit rows are separate views and are
                // updated directly in the loops above.
                shouCangTypeAdapter.notifyDataSetChanged();
                if (selectNum > 0) {
                    tv_shanchu.setTextColor(0xffff5858);
                    tv_shoucang_count.setVisibility(View.VISIBLE);
                } else {
                    tv_shanchu.setTextColor(0xff7f7f7f);
                    tv_shoucang_count.setVisibility(View.GONE);
                }
                break;
            case R.id.rel_type_add:// 增加
                // In edit mode this button acts as done (tv_wancheng is shown), and it saves the
                // names. In the other modes it opens the create dialog.
                if (curShowType == SHOW_TYPE_EDIT) {

                    Enumeration<ViewHolder> shoucangView = shouCangView
                            .elements();

                    // An empty name stops the check early. Nothing has been deselected yet, so
                    // the page stays in edit mode with its selection and no update is sent.
                    boolean isEmpty = false;
                    // 以类名是否为空作为执行确定的条件
                    while (shoucangView.hasMoreElements()) {
                        ViewHolder viewHolder = shoucangView
                                .nextElement();
                        if (viewHolder.et_title.getText().toString().trim()
                                .isEmpty()) {
                            isEmpty = true;
                            break;
                        }
                    }
                    if (isEmpty) {
                        ToastHelper.show("类别不能为空");
                        break;
                    }
                    // 选中个数清零
                    selectNum = 0;
                    // A fresh enumeration is needed because the empty-name check may already have
                    // used up the previous one.
                    shoucangView = shouCangView.elements();
                    while (shoucangView.hasMoreElements()) {
                        ViewHolder viewHolder = shoucangView
                                .nextElement();
                        viewHolder.isSelected = false;
                        viewHolder.iv_select
                                .setImageResource(R.drawable.bc_xuanze);
                    }
                    curShowType = SHOW_TYPE_YULAN;
                    rl_bianji.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
                    rl_quanxuan.setVisibility(View.GONE);
                    rl_shanchu.setVisibility(View.GONE);
                    shouCangTypeAdapter.notifyDataSetChanged();
                    rl_bianjiBuJu.setVisibility(View.GONE);
                    sv_shoucang_bianji.setVisibility(View.GONE);
                    rl_yulanBuJu.setVisibility(View.VISIBLE);
                    tv_shoucang_count.setText("" + selectNum);
                    // Sends every row's current name, changed or not. A successful reply reloads
                    // the list from the server.
                    update();
                    break;
                } else {
                    // Tablets use the dialog's show_1 variant. Both paths lock the preview
                    // layout's height while the dialog opens and unlock it later through the
                    // handler.
                    if (CTools.isPad()) {
                        CTools.lockContentHeight(rl_yulanBuJu); // 固定高度，
                        addTypeDialog.show_1();

                        CTools.unlockContentHeightDelayed(handler, rl_yulanBuJu); // 延迟解除固定高度
                    } else {
                        CTools.lockContentHeight(rl_yulanBuJu); // 固定高度，
                        addTypeDialog.show();
                        CTools.unlockContentHeightDelayed(handler, rl_yulanBuJu); // 延迟解除固定高度
                    }
                }
                break;
            case R.id.rl_shoucang_edit:
                // Edit mode opens only when at least one category exists; otherwise the tap does
                // nothing.
                if (shouCangTypeList.size() > 0) {
                    curShowType = SHOW_TYPE_EDIT;
                    rl_bianji.setVisibility(View.GONE);
                    rl_quanxuan.setVisibility(View.VISIBLE);
                    rl_shanchu.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_create).setVisibility(View.GONE);
                    findViewById(R.id.tv_wancheng).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan))
                            .setText("全选");
                    tv_shanchu.setTextColor(0xff7f7f7f);
                    tv_shoucang_count.setVisibility(View.GONE);
                    rl_bianjiBuJu.setVisibility(View.VISIBLE);
                    sv_shoucang_bianji.setVisibility(View.VISIBLE);
                    rl_yulanBuJu.setVisibility(View.GONE);
                    // Rebuilding here gives each entry into edit mode fresh rows that match the
                    // current list, with nothing selected.
                    setBianjiBuJu();
                    break;
                } else {
                    break;
                }

            case R.id.rl_type_back:
                // Back in edit mode clears the selection and returns to browse mode. Like the done
                // button it saves names through update, but it skips the empty-name check.
                if (curShowType == SHOW_TYPE_EDIT) {
                    curShowType = SHOW_TYPE_YULAN;
                    rl_bianji.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
                    rl_quanxuan.setVisibility(View.GONE);
                    rl_shanchu.setVisibility(View.GONE);
                    shouCangTypeAdapter.notifyDataSetChanged();
                    rl_bianjiBuJu.setVisibility(View.GONE);
                    sv_shoucang_bianji.setVisibility(View.GONE);
                    rl_yulanBuJu.setVisibility(View.VISIBLE);
                    selectNum = 0;
                    Enumeration<ViewHolder> shoucangView = shouCangView
                            .elements();
                    while (shoucangView.hasMoreElements()) {
                        ViewHolder viewHolder = shoucangView
                                .nextElement();
                        viewHolder.isSelected = false;
                        viewHolder.iv_select
                                .setImageResource(R.drawable.bc_xuanze);
                    }
                    tv_shoucang_count.setText("" + selectNum);

                    update();
                    break;
                } else {
                    finish();
                    break;
                }
        }
    }

    /**
     * 类的数据封装 每个类的数据项
     */
    class ViewHolder {
        /**
         * The editable name field. update reads the name from here.
         */
        EditText et_title;
        ImageView iv_select;
        RelativeLayout iv_select_Layout;
        /**
         * Category id parsed from the bean. It is the key in both maps and the value sent in
         * delete and update requests.
         */
        int id;
        /**
         * The row's root view. shanchu removes it from the edit layout.
         */
        View v;
        /**
         * Selection state read by shanchu to decide which ids to delete.
         */
        boolean isSelected = false;
    }

    /**
     * 收藏类别的adapter
     */
    public class ShouCangTypeAdapter extends BaseAdapter {
        private Context mContext;

        /**
         * The adapter reads the outer activity's shouCangTypeList field on every call, so when
         * handlerData replaces the field, the next notifyDataSetChanged shows the new list.
         */
        public ShouCangTypeAdapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return shouCangTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return shouCangTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id, not the category id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row keeps its inner ViewHolder in the view tag, so the text field is
            // looked up only once per inflated row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.shoucanglistitem, null);
                viewHolder.tv_title = (TextView) convertView
                        .findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_title.setText(shouCangTypeList.get(position)
                    .getTypename());
            return convertView;
        }

        /**
         * This nested holder shadows the activity's edit-row ViewHolder inside the adapter.
         */
        final class ViewHolder {
            TextView tv_title;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list when returning from another page, such as the content list.
        if (shouCangTypeAdapter != null)
            shouCangTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 获取收藏类别列表
     */
    public void getData() {
        // On success, a pending flag set by a completed delete first leaves edit mode, and then
        // handlerData loads the reply. Failures are ignored, so the current list stays on screen.
        FenvoLixRequest.getInstance().getShouCangTypeList(new HttpBack() {
            @Override
            public void success(String response) {
                if (toLeiBieYuLan) {
                    toLeiBieYuLan = false;
                    toYuLanLeiBie();
                }
                handlerData(response);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {
        if (message instanceof CollectionTypeChangedEvent) {
            // A message whose data equals this instance's toString came from this page's own
            // sendData, which already calls getData, so it is skipped to avoid a second reload.
            if (!toString().equals(message.getData())) {
                getData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        AppEventManager.unregister(this);
        super.onDestroy();
    }

    private void showDeleteDialog() {
        // Deletion starts only after the user confirms in this dialog.
        new GeneralDialog.Builder(this)
                .setMessage("确认删除类别并删除该类别内的所有收藏？")
                .setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    shanchu();
                })
                .show();
    }

    /**
     * Collects the ids of the selected rows into a comma-joined string and removes those rows and
     * their map entries, then sends one delete request.
     */
    public void shanchu() {
        StringBuilder sBuilder = new StringBuilder();
        Enumeration<ViewHolder> shoucangView = shouCangView.elements();

        while (shoucangView.hasMoreElements()) {
            ViewHolder viewHolder = shoucangView.nextElement();
            if (viewHolder.isSelected) {
                sBuilder.append(viewHolder.id + ",");
                rl_bianjiBuJu.removeView(viewHolder.v);
                // Reset inside the loop, so the count shows 0 once any selected row is removed.
                selectNum = 0;
                tv_shoucang_count.setText("" + selectNum);
                shouCangView.remove(viewHolder.id);
                typeListById.remove(viewHolder.id);
            }
        }
        String ids = sBuilder.toString();
        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and send "3,7". The order
        // follows the Hashtable enumeration.
        String deleteID = ids.substring(0, ids.length() - 1);

        // Cleared before the request so that only this delete's success callback can turn the flag
        // on.
        toLeiBieYuLan = false;
        FenvoLixRequest.getInstance().deleteShouCangType(deleteID, new HttpBack() {
            @Override
            public void success(String response) {
                // getData's success callback checks this flag before handlerData and then calls
                // toYuLanLeiBie, so the page leaves edit mode only after the fresh list has
                // arrived.
                GR_ShouCang_Activity.this.toLeiBieYuLan = true;
                GR_ShouCang_Activity.this.getData();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("删除失败");
                // Rebuilds every row from the unchanged list, so the deleted rows come back with
                // nothing selected.
                GR_ShouCang_Activity.this.setBianjiBuJu();
            }

            @Override
            public void finish() {

            }
        });

    }

    // 是否切换到预览界面
    private boolean toLeiBieYuLan = false;

    /**
     * Runs only in edit mode. It resets every selection and rebuilds shouCangTypeList from
     * typeListById, whose order follows the Hashtable and not the server. It is called before
     * handlerData, which then replaces it with the list just loaded from the server.
     */
    public void toYuLanLeiBie() {
        if (curShowType == SHOW_TYPE_EDIT) {
            curShowType = SHOW_TYPE_YULAN;
            rl_bianji.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
            rl_quanxuan.setVisibility(View.GONE);
            rl_shanchu.setVisibility(View.GONE);
            rl_bianjiBuJu.setVisibility(View.GONE);
            sv_shoucang_bianji.setVisibility(View.GONE);
            rl_yulanBuJu.setVisibility(View.VISIBLE);
            selectNum = 0;
            Enumeration<ViewHolder> shoucangView = shouCangView.elements();
            while (shoucangView.hasMoreElements()) {
                ViewHolder viewHolder = shoucangView
                        .nextElement();
                viewHolder.isSelected = false;
                viewHolder.iv_select.setImageResource(R.drawable.bc_xuanze);
            }
            tv_shoucang_count.setText("" + selectNum);
            // Grey delete text and a hidden count, the same as the state with no selection.
            tv_shanchu.setTextColor(0xff7f7f7f);
            tv_shoucang_count.setVisibility(View.GONE);
            shouCangTypeList.clear();
            Enumeration<ShouCangListBean> typeList = typeListById.elements();
            while (typeList.hasMoreElements()) {
                ShouCangListBean typeListL = typeList.nextElement();
                shouCangTypeList.add(typeListL);
            }
            shouCangTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds two comma-joined lists in the same enumeration order: rows 3 "A" and 7 "B" give ids
     * "3,7" and names "A,B". Success reloads the list; failure shows a toast and leaves the names
     * as typed.
     */
    public void update() {
        StringBuilder sBuilderNames = new StringBuilder();
        StringBuilder sBuilderIds = new StringBuilder();

        Enumeration<ViewHolder> shoucangView = shouCangView.elements();
        while (shoucangView.hasMoreElements()) {
            ViewHolder viewHolder = shoucangView.nextElement();
            // Names go into a comma-joined list, so a comma typed in a name goes as a full-width
            // "，" and cannot shift the pairing of names to ids.
            sBuilderNames.append(viewHolder.et_title.getText().toString().replace(",", "，") + ",");
            sBuilderIds.append(viewHolder.id + ",");
        }
        String names = sBuilderNames.toString();
        String ids = sBuilderIds.toString();
        // Both lists drop their trailing comma, so the server gets n names and n ids.
        String type_name = names.substring(0, names.length() - 1);
        String type_id = ids.substring(0, ids.length() - 1);

        FenvoLixRequest.getInstance().updateShouCangType(type_id, type_name, new HttpBack() {
            @Override
            public void success(String response) {
                GR_ShouCang_Activity.this.getData();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("修改失败");
            }

            @Override
            public void finish() {

            }
        });
    }

    public void initAddTypeDialog() {
        // The same handler is passed to the dialog below and used by onClick to delay the height
        // unlock.
        handler = new Handler();
        addTypeDialog = new MyTypeAlertDialog(GR_ShouCang_Activity.this,
                new MyTypeAlertDialog.MyClickLinstener() {

                    @Override
                    public void onClick(View v) {
                        // The tag of the clicked dialog view picks the action: 1 clears the field
                        // and closes the dialog, and 0 submits a non-empty name.
                        if ((Integer) v.getTag() == 1) {
                            addTypeDialog.clearInfo();
                            addTypeDialog.hideSoftKey();
                            addTypeDialog.dismiss();
                        } else if ((Integer) v.getTag() == 0) {
                            // An empty name keeps the dialog open with a toast. For tag 0,
                            // clearInfo runs on both paths, so the field is cleared either way.
                            if (addTypeDialog.getContent().equals("")) {
                                ToastHelper.show("请输入类别名称");
                            } else {
                                addTypeDialog.hideSoftKey();
                                sendData(addTypeDialog.getContent());
                                addTypeDialog.dismiss();
                            }
                            addTypeDialog.clearInfo();
                        }
                    }

                }, handler);
    }

    /**
     * The reply counts as successful only when its info text starts with 添加成功. The info text is
     * always shown as a toast, and parsing errors are only printed.
     */
    private void sendData(String typeName) {
        FenvoLixRequest.getInstance().createShouCangType(typeName, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.optString("info");
                    ToastHelper.show(info);
                    if (info.startsWith("添加成功")) {
                        GR_ShouCang_Activity.this.getData();// 刷新类别列表
                        // The event carries this instance's toString, so onReceiveMessage here
                        // skips it while other registered receivers reload.
                        AppEventManager.postMessage(new CollectionTypeChangedEvent(GR_ShouCang_Activity.this.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    public void showMoveDialog() {
        // The dialog is created once and reused, and the isShowing check below keeps rapid taps
        // from stacking it.
        if (mMoveDialog == null) {
            mMoveDialog = new GeneralDialog.Builder(this)
                    .setMessage("是否确定转移当前收藏内容到指定收藏类别？")
                    .setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        moveData();
                    })
                    .create();
        }

        if (!mMoveDialog.isShowing()) {
            mMoveDialog.show();
        }
    }

    /**
     * Target category id, set when a category is tapped in move mode and sent by moveData.
     */
    private String toType = "";

    private void moveData() {

        // Moves the item given by the move_id extra into toType. On success the page closes; on
        // failure it stays open so another category can be chosen.
        FenvoLixRequest.getInstance().moveShouCang(moveId, toType, new HttpBack() {
            @Override
            public void success(String response) {
                GR_ShouCang_Activity.this.finish();
                ToastHelper.show("转移成功");
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("转移失败");
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN, the keyboard is hidden when the touch falls outside the focused text
        // field, and the event is then dispatched as usual. Other actions go to the window first
        // and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the field's bounds from getLocationInWindow, using strict
        // comparisons. For a field at left 20 with width 300, x 150 is inside and returns false,
        // while x 400 returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // No focus, or focus on a view that is not a text field, never hides the keyboard.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 内容页返回成功结果时，带回结果并关闭当前页面
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
        // Always forwarded to the superclass, including after finish() has been called.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initSaveInfo() {
        // The file name includes the user id, so each account keeps its own cached category list.
        sharedPreferences = getSharedPreferences(H_Util.getUserId()
                + "_db_local_shoucang_type", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Starting empty makes the first getLoaclData call read the cache from disk.
        localShoucangTyep = "";
    }

    /**
     * 读取数据
     */
    public void readData() {
        // Holds the raw JSON of the last list reply that parsed, not a single category name.
        localShoucangTyep = sharedPreferences.getString("db_local_shoucang_type_name", "");

    }

    /**
     * 保存数据
     */
    public void saveData() {

        editor.putString("db_local_shoucang_type_name", localShoucangTyep);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * In-memory copy of the cached reply, compared with each new reply in handlerData.
     */
    private String localShoucangTyep = "";

    public void getLoaclData() {

        // Disk is read only when the memory copy is empty, which is always true on the first call
        // after initSaveInfo.
        if (localShoucangTyep.isEmpty())
            readData();
        if (!localShoucangTyep.trim().isEmpty()) {
            // The cached reply goes through the same parsing and filtering as a server reply
            // before the request is sent.
            handlerData(localShoucangTyep.trim(), true);
        }
        getData();
    }

    public void handlerData(String response) {
        handlerData(response, false);
    }

    public void handlerData(String response, boolean isLoacl) {
        // A reply without a list (an error or unparseable text) leaves the current list in place.
        // The edit text colour still updates.
        ArrayList<ShouCangListBean> temps = null;
        try {
            // Only a reply whose JSON has a "list" array is parsed into beans; any other reply
            // leaves temps null.
            if (new JSONObject(response).optJSONArray("list") != null) {
                temps = ShouCangListBean.newInstance(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (temps != null) {
            // Removes the first bean whose id matches type_id and stops there.
            if (!TextUtils.isEmpty(type_id)) {
                // 排除当前收藏类别
                for (int i = 0; i < temps.size(); i++) {
                    ShouCangListBean bean = temps.get(i);
                    if (type_id.equals(bean.getId())) {
                        temps.remove(i);
                        break;
                    }
                }
            }
            shouCangTypeList.clear();
            // The field now points to the parsed ArrayList, which the adapter reads on the next
            // refresh.
            shouCangTypeList = temps;

            shouCangTypeAdapter.notifyDataSetChanged();
        }

        // The edit label is black when there are categories to edit and grey when there are none,
        // matching the size check on the edit button.
        if (shouCangTypeList != null && shouCangTypeList.size() > 0) {
            tv_bianji.setTextColor(0xff000000);
        } else {
            tv_bianji.setTextColor(0xff7f7f7f);
        }
        // Saves only when the text changed, so each server reply that matches the cache does not
        // cause a write. A reply that did not parse is not cached.
        if (temps != null && (localShoucangTyep.isEmpty() || !localShoucangTyep.equals(response))) {
            localShoucangTyep = response;
            saveData();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button in edit mode but does not call update, so names typed in the
        // rows are not sent to the server.
        if (curShowType == SHOW_TYPE_EDIT) {
            curShowType = SHOW_TYPE_YULAN;
            rl_bianji.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
            rl_quanxuan.setVisibility(View.GONE);
            rl_shanchu.setVisibility(View.GONE);
            shouCangTypeAdapter.notifyDataSetChanged();
            rl_bianjiBuJu.setVisibility(View.GONE);
            sv_shoucang_bianji.setVisibility(View.GONE);
            rl_yulanBuJu.setVisibility(View.VISIBLE);
            selectNum = 0;
            Enumeration<ViewHolder> shoucangView = shouCangView
                    .elements();
            while (shoucangView.hasMoreElements()) {
                ViewHolder viewHolder = shoucangView.nextElement();
                viewHolder.isSelected = false;
                viewHolder.iv_select.setImageResource(R.drawable.bc_xuanze);
            }
            tv_shoucang_count.setText("" + selectNum);
        } else {
            finish();
        }
    }

}
