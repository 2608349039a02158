/*
 * Shows the user's friend categories, loaded first from a per-user SharedPreferences cache and
 * then from the server through FenvoLixRequest, and lets the user manage them. The screen has
 * three modes, held in curShowType. In preview mode, tapping a row opens ChatTypeListActivity. In
 * edit mode, rows are rebuilt as editable titles with checkboxes for renaming, select-all and
 * delete. In move mode, which applies when the intent carries a non-empty "move_id", tapping a
 * category asks for confirmation, moves the item to it and finishes with RESULT_OK. The static
 * sourceTypeList feeds both the ListView adapter and the edit rows, while friendTypeView and
 * typeListById hold the edit rows keyed by numeric type id. Each successful add, rename or delete
 * calls getData, which re-parses the result, refreshes the list and re-caches it.
 */
package com.fenvolix.chat.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.adapter.ChatRenmaiTypeAdapter;
import com.fenvolix.chat.model.ChatRenmaiTypeModel;
import com.fenvolix.tools.dialog.MyTypeAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

public class ChatRenMaiTypeActivity extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private RelativeLayout rel_add;
    private RelativeLayout rl_bianji;
    private RelativeLayout rl_quanxuan;
    private RelativeLayout rl_shanchu;
    ScrollView sv_shoucang_bianji;
    private ListView friendTypeList;
    private ChatRenmaiTypeAdapter friendTypeAdapter;
    private TextView tv_shanchu;
    private AlertDialog myDialog;
    private TextView tv_shoucang_count;
    /**
     * Static, so it outlives this activity and a new instance starts with the previous list;
     * handlerData replaces the reference, so the adapter must be handed the new list through
     * updateListView.
     */
    private static List<ChatRenmaiTypeModel> sourceTypeList = new ArrayList<>();
    /**
     * Holds one of the three SHOW_TYPE_* constants below; it selects what item taps, the add/done
     * button and the back button do.
     */
    private int curShowType = 0;
    private final int SHOW_TYPE_YULAN = 0;
    private final int SHOW_TYPE_EDIT = 1;
    private final int SHOW_TYPE_MOVE = 2; // 移动收藏到另一分类

    /**
     * Edit-mode rows keyed by integer type id; Hashtable enumeration does not follow list order,
     * so the id and name strings built from it come out in hash order.
     */
    private Hashtable<Integer, ViewHolder> friendTypeView = new Hashtable<>();
    /**
     * Models kept in step with friendTypeView; after a successful delete, the surviving categories
     * are copied back into sourceTypeList from here.
     */
    private Hashtable<Integer, ChatRenmaiTypeModel> typeListById = new Hashtable<>();
    LinearLayout rl_bianjiBuJu;
    RelativeLayout rl_yulanBuJu;


    /**
     * Count of checked edit rows; compared with the row count to switch the select-all label and
     * to allow delete.
     */
    int selectNum = 0;
    TextView tv_shoucang_edit;


    MyTypeAlertDialog addTypeDialog;
    Handler handler;
    TextView textView1;
    /**
     * Taken from the intent extra "move_id"; a non-empty value switches the screen to move mode.
     */
    String moveId = "";
    private AlertDialog moveDialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_chat_ren_mai_type);
        // Expects the launching intent to carry an extras bundle; an absent key yields "", which
        // means normal category management.
        moveId = getIntent().getExtras().getString("move_id", "");


        // Must run before initView, because initView calls getLoaclData, which reads
        // sharedPreferences created here.
        initSaveInfo();
        initView();

        if (!moveId.isEmpty()) {
            // Move mode hides the operation bar that holds the edit and add controls.
            findViewById(R.id.rl_sc_type_caozuo).setVisibility(View.GONE);
            // Set after initView(), which resets curShowType to SHOW_TYPE_YULAN; swapping these two
            // calls would lose move mode.
            curShowType = SHOW_TYPE_MOVE;
            textView1.setText("转移到");
            // The move dialog is created only in move mode, and the item click handler uses it
            // only when curShowType is SHOW_TYPE_MOVE.
            initMoveDialog();
        } else {
            findViewById(R.id.rl_sc_type_caozuo).setVisibility(View.VISIBLE);
            textView1.setText("关注类别");
        }

    }

    /**
     * Binds the views and listeners, puts the screen in preview mode, attaches the adapter, shows
     * cached data and then requests fresh data, and creates the delete and add dialogs.
     */
    private void initView() {
        rel_add = (RelativeLayout) findViewById(R.id.rel_type_add);
        rl_back = (RelativeLayout) findViewById(R.id.rl_type_back);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_shoucang_edit);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_shoucang_quanxuan);
        rl_shanchu = (RelativeLayout) findViewById(R.id.rl_shoucang_shanchu);
        rl_bianjiBuJu = (LinearLayout) findViewById(R.id.ll_shoucang_bianji);
        rl_yulanBuJu = (RelativeLayout) findViewById(R.id.rl_shoucang_yulan);
        tv_shoucang_count = (TextView) findViewById(R.id.tv_shoucang_count);
        tv_shoucang_edit = (TextView) findViewById(R.id.tv_shoucang_edit);
        tv_shanchu = (TextView) findViewById(R.id.tv_ok);
        textView1 = (TextView) findViewById(R.id.textView1);
        sv_shoucang_bianji = (ScrollView) findViewById(R.id.sv_shoucang_bianji);
        rl_back.setOnClickListener(this);
        rel_add.setOnClickListener(this);
        rl_bianji.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        rl_shanchu.setOnClickListener(this);
        curShowType = SHOW_TYPE_YULAN;
        rl_bianji.setVisibility(View.VISIBLE);
        rel_add.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
        rl_quanxuan.setVisibility(View.GONE);
        rl_shanchu.setVisibility(View.GONE);


        // The adapter starts with whatever the static list already holds, possibly left over from
        // an earlier instance.
        friendTypeAdapter = new ChatRenmaiTypeAdapter(this, sourceTypeList);

        friendTypeList = (ListView) findViewById(R.id.lv_chat_renmai_type);
        friendTypeList.setAdapter(friendTypeAdapter);
        friendTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 进行转移操作
                if (curShowType == SHOW_TYPE_MOVE) {
                    // Remembers the target category; moveData later sends moveId together with
                    // this value.
                    toType = sourceTypeList.get(position).getType_id();
                    moveDialog.show();
                } else {
                    Intent intent = new Intent(ChatRenMaiTypeActivity.this, ChatTypeListActivity.class);
                    intent.putExtra("type_id", sourceTypeList.get(position).getType_id());
                    intent.putExtra("type_name", sourceTypeList.get(position).getType_name());
                    startActivity(intent);
                }

            }
        });
        // Shows the cached list right away when one exists, then always starts a server request.
        getLoaclData();


        selectNum = 0;
        tv_shoucang_count.setText("" + selectNum);

        initDialog();
        initAddTypeDialog();
    }


    /**
     * Rebuilds the edit rows from sourceTypeList and clears all selection. For example, types with
     * ids 5, 7 and 9 give three inflated rows, both maps keyed 5, 7 and 9, and a count of 0.
     */
    public void setBianjiBuJu() {
        rl_bianjiBuJu.removeAllViews();

        friendTypeView.clear();
        typeListById.clear();

        selectNum = 0;
        tv_shoucang_count.setText("" + selectNum);


        for (int i = 0; i < sourceTypeList.size(); i++) {
            ViewHolder holder = new ViewHolder();
            holder.v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shoucanglistitem_1, null);
            holder.et_title = (EditText) holder.v.findViewById(R.id.et_title);
            holder.iv_select = (ImageView) holder.v.findViewById(R.id.iv_xuanzhong);
            // The type id is parsed as an Integer, so each type id must be a decimal number
            // string.
            holder.id = Integer.valueOf(sourceTypeList.get(i).getType_id());
            // Both the title field and the checkbox carry the id as their tag, so ivClickListener
            // can find the row's holder.
            holder.et_title.setTag(holder.id);
            holder.iv_select.setTag(holder.id);
            holder.et_title.setText(sourceTypeList.get(i).getType_name());
            holder.et_title.setOnFocusChangeListener(etTileFoucsChangeLinstner);
            holder.iv_select.setOnClickListener(ivClickListener);
            // Only the first row's title field requests focus.
            if (i == 0) {
                holder.et_title.setFocusable(true);
                holder.et_title.setFocusableInTouchMode(true);
                holder.et_title.requestFocus();
            }
            rl_bianjiBuJu.addView(holder.v);
            friendTypeView.put(holder.id, holder);

            typeListById.put(holder.id, sourceTypeList.get(i));
        }
    }

    /**
     * Per-row state for edit mode: the inflated row, its title field and checkbox, whether it is
     * checked, and its numeric type id.
     */
    class ViewHolder {
        View v;
        EditText et_title;
        ImageView iv_select;
        boolean isSelected = false;
        int id;
    }

    private View.OnFocusChangeListener etTileFoucsChangeLinstner = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
        }
    };


    private View.OnClickListener ivClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag set in setBianjiBuJu identifies the tapped row.
            int id = (Integer) view.getTag();
            ViewHolder holder = friendTypeView.get(id);
            if (holder.isSelected) {
                holder.isSelected = false;
                holder.iv_select.setImageResource(R.drawable.bc_xuanze);
                // Checked before decrementing, so the label reverts only when leaving the
                // all-selected state. Example: with 3 of 3 checked, unchecking one resets the
                // label and leaves the count at 2.
                if (selectNum == friendTypeView.size()) {
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan)).setText("全选");
                }
                selectNum -= 1;
                tv_shoucang_count.setText("" + selectNum);
            } else {
                holder.isSelected = true;
                holder.iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
                selectNum += 1;
                // Checked after incrementing. Example: checking the third of 3 rows makes the
                // count equal the size and switches the label to the deselect text.
                if (selectNum == friendTypeView.size()) {
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan)).setText("取消全选");
                }
                tv_shoucang_count.setText("" + selectNum);
            }
            // The delete text turns red and the count becomes visible only while at least one row
            // is checked; otherwise the text is grey and the count is hidden.
            if (selectNum > 0) {
                tv_shoucang_count.setVisibility(View.VISIBLE);
                tv_shanchu.setTextColor(0xFFFF5858);
            } else {
                tv_shoucang_count.setVisibility(View.INVISIBLE);
                tv_shanchu.setTextColor(0xff7f7f7f);
            }
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shoucang_edit:
                // Edit mode is entered only with at least one category, so update and shanchu
                // always have at least one row to build their comma lists from.
                if (sourceTypeList.size() > 0) {
                    curShowType = SHOW_TYPE_EDIT;
                    rl_bianji.setVisibility(View.GONE);
                    rl_quanxuan.setVisibility(View.VISIBLE);
                    rl_shanchu.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_create).setVisibility(View.GONE);
                    findViewById(R.id.tv_wancheng).setVisibility(View.VISIBLE);
                    rl_bianjiBuJu.setVisibility(View.VISIBLE);
                    rl_yulanBuJu.setVisibility(View.GONE);
                    sv_shoucang_bianji.setVisibility(View.VISIBLE);
                    tv_shoucang_count.setVisibility(View.INVISIBLE);

                    tv_shanchu.setTextColor(0xff7f7f7f);
                    setBianjiBuJu();
                }
                break;
            // One button does two jobs: in edit mode it acts as "done" (tv_wancheng visible), and
            // otherwise it opens the add dialog (tv_create visible).
            case R.id.rel_type_add: {
                if (curShowType == SHOW_TYPE_EDIT) {
                    boolean isEmpty = false;
                    // Any row whose trimmed title is blank aborts the save with a toast; the inner
                    // break leaves the while loop and the outer one leaves the switch, so the
                    // screen stays in edit mode.
                    Enumeration<ViewHolder> holders = friendTypeView.elements();
                    while (holders.hasMoreElements()) {
                        ViewHolder holder = holders.nextElement();
                        String name = holder.et_title.getText().toString().trim();
                        if (name.isEmpty()) {
                            isEmpty = true;
                            break;
                        }
                    }
                    if (isEmpty) {
                        ToastHelper.show("类别不能为空");
                        break;
                    }
                    selectNum = 0;
                    holders = friendTypeView.elements();
                    while (holders.hasMoreElements()) {
                        ViewHolder holder = holders.nextElement();
                        holder.isSelected = false;
                        holder.iv_select.setImageResource(R.drawable.bc_xuanze);
                    }

                    curShowType = SHOW_TYPE_YULAN;
                    rl_bianji.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
                    rl_quanxuan.setVisibility(View.GONE);
                    rl_shanchu.setVisibility(View.GONE);
                    friendTypeAdapter.notifyDataSetChanged();
                    rl_bianjiBuJu.setVisibility(View.GONE);
                    rl_yulanBuJu.setVisibility(View.VISIBLE);
                    sv_shoucang_bianji.setVisibility(View.GONE);
                    tv_shoucang_count.setText("" + selectNum);

                    // Sends every row's id and title, whether changed or not; the list refreshes
                    // only when the server answers with success.
                    update();
                } else { // 新增操作
                    // The preview layout is passed to CTools before and after showing the dialog;
                    // the delayed release runs through handler, which initAddTypeDialog creates.
                    CTools.lockContentHeight(rl_yulanBuJu);

                    // Tablets use the dialog's show_1 variant; other devices use show.
                    if (CTools.isPad()) {
                        addTypeDialog.show_1();
                    } else {
                        addTypeDialog.show();
                    }
                    CTools.unlockContentHeightDelayed(handler, rl_yulanBuJu);
                }
                break;
            }
            case R.id.rl_type_back:
                // In edit mode, back behaves like "done" without the blank-title check: it clears
                // the selection, returns to preview and still sends the titles through update, and
                // the activity stays open.
                if (curShowType == SHOW_TYPE_EDIT) {
                    curShowType = SHOW_TYPE_YULAN;
                    rl_bianji.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
                    rl_quanxuan.setVisibility(View.GONE);
                    rl_shanchu.setVisibility(View.GONE);
                    friendTypeAdapter.notifyDataSetChanged();
                    rl_bianjiBuJu.setVisibility(View.GONE);
                    rl_yulanBuJu.setVisibility(View.VISIBLE);
                    sv_shoucang_bianji.setVisibility(View.GONE);
                    selectNum = 0;

                    Enumeration<ViewHolder> holders = friendTypeView.elements();
                    while (holders.hasMoreElements()) {
                        ViewHolder holder = holders.nextElement();
                        holder.isSelected = false;
                        holder.iv_select.setImageResource(R.drawable.bc_xuanze);
                    }
                    tv_shoucang_count.setText("" + selectNum);
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan)).setText("全选");

                    update();
                    break;
                }

                // Outside edit mode, including move mode, back closes the screen with
                // RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.rl_shoucang_quanxuan:
                // Toggles the selection: if every row is checked, all are cleared; otherwise all
                // are checked. Example: with 2 of 3 checked, the else branch sets the count to 3.
                if (selectNum == sourceTypeList.size()) {
                    selectNum = 0;
                    Enumeration<ViewHolder> holders = friendTypeView.elements();
                    while (holders.hasMoreElements()) {
                        ViewHolder holder = holders.nextElement();
                        holder.isSelected = false;
                        holder.iv_select.setImageResource(R.drawable.bc_xuanze);
                    }
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan)).setText("全选");
                } else {
                    selectNum = friendTypeView.size();
                    Enumeration<ViewHolder> holders = friendTypeView.elements();
                    while (holders.hasMoreElements()) {
                        ViewHolder holder = holders.nextElement();
                        holder.isSelected = true;
                        holder.iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
                    }
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan)).setText("取消全选");
                }
                tv_shoucang_count.setText("" + selectNum);
                friendTypeAdapter.notifyDataSetChanged();

                if (selectNum > 0) {
                    tv_shoucang_count.setVisibility(View.VISIBLE);
                    tv_shanchu.setTextColor(0xFFFF5858);
                } else {
                    tv_shoucang_count.setVisibility(View.INVISIBLE);
                    tv_shanchu.setTextColor(0xff7f7f7f);
                }
                break;

            case R.id.rl_shoucang_shanchu:
                // The confirmation dialog opens only when something is checked; shanchu depends on
                // this to have at least one id.
                if (selectNum > 0) {
                    myDialog.show();
                }
                break;
        }
    }

    /**
     * Rebinds the adapter to the current static list, because handlerData may have replaced the
     * list object while this screen was in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (friendTypeAdapter != null) {
            friendTypeAdapter.updateListView(sourceTypeList);
        }
    }

    /**
     * 获取人脉类别
     */
    public void getData() {
        // On success, the raw response goes to handlerData, which parses, displays and caches it;
        // on failure nothing changes, so any cached list stays on screen.
        FenvoLixRequest.getInstance().getFriendTypeList(new HttpBack() {
            @Override
            public void success(String response) {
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


    /**
     * Builds the delete confirmation dialog once; the delete button shows it later.
     */
    public void initDialog() {
        myDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        myDialog.setView(createDialog(), 0, 0, 0, 0);
    }


    public View createDialog() {
        View dialogView;
        dialogView = LayoutInflater.from(this).
                inflate(
                        R.layout.dialog_shanchu_create, null, false);
        Button bt_cancle = (Button) dialogView.findViewById(R.id.renmai_type_btn_cancel);
        Button bt_sure = (Button) dialogView.findViewById(R.id.renmai_type_btn_sure);

        ((TextView) dialogView.findViewById(R.id.tv_edit_title_1)).setText("确定删除类别？");

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // Dismisses the dialog before starting the delete request.
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                shanchu();
            }
        });
        return dialogView;
    }

    /**
     * Removes every checked row from the edit layout and from both maps before the request, and
     * collects their ids. Example: checked ids 5 and 9 give "5,9," and then "5,9" once the
     * trailing comma is cut, in hash order.
     */
    public void shanchu() {
        StringBuilder sBuilder = new StringBuilder();
        Enumeration<ViewHolder> shoucangView = friendTypeView.elements();
        while (shoucangView.hasMoreElements()) {
            ViewHolder holder = shoucangView.nextElement();
            if (holder.isSelected) {
                sBuilder.append(holder.id + ",");
                rl_bianjiBuJu.removeView(holder.v);
                // Resets the count to 0 for each removed row; the net effect is a zero count once
                // the loop ends.
                selectNum = 0;
                tv_shoucang_count.setText("" + selectNum);

                friendTypeView.remove(holder.id);
                typeListById.remove(holder.id);
            }
        }

        String ids = sBuilder.toString();
        // Cuts the trailing comma; this needs at least one checked row, which the selectNum check
        // before showing the dialog ensures.
        String deleteID = ids.substring(0, ids.length() - 1);
        FenvoLixRequest.getInstance().delFriendType(deleteID, new HttpBack() {
            @Override
            public void success(String response) {
                // The UI leaves edit mode only after the server confirms the delete; on failure
                // the rows are rebuilt from the list and the screen stays in edit mode.
                if (curShowType == SHOW_TYPE_EDIT) {
                    curShowType = SHOW_TYPE_YULAN;
                    rl_bianji.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
                    rl_quanxuan.setVisibility(View.GONE);
                    rl_shanchu.setVisibility(View.GONE);
                    rl_bianjiBuJu.setVisibility(View.GONE);
                    rl_yulanBuJu.setVisibility(View.VISIBLE);
                    sv_shoucang_bianji.setVisibility(View.GONE);
                    selectNum = 0;

                    Enumeration<ViewHolder> holders = friendTypeView.elements();
                    while (holders.hasMoreElements()) {
                        ViewHolder holder = holders.nextElement();
                        holder.isSelected = false;
                        holder.iv_select.setImageResource(R.drawable.bc_xuanze);
                    }
                    tv_shoucang_count.setText("" + selectNum);
                    tv_shanchu.setTextColor(0xff7f7f7f);
                    tv_shoucang_count.setVisibility(View.GONE);

                    // Rebuilds the shared list from the surviving models in hash order; getData
                    // then replaces it with the server's list.
                    sourceTypeList.clear();
                    Enumeration<ChatRenmaiTypeModel> typeList = typeListById.elements();
                    while (typeList.hasMoreElements()) {
                        ChatRenmaiTypeModel typeListL = typeList.nextElement();
                        sourceTypeList.add(typeListL);

                    }
                }
                // A refresh runs after every successful delete, whatever the current mode.
                getData();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试'");
                // The rows were already removed locally, but sourceTypeList still holds the
                // deleted categories, so setBianjiBuJu restores all of them with the selection
                // cleared.
                if (curShowType == SHOW_TYPE_EDIT) {
                    setBianjiBuJu();
                    tv_shoucang_count.setVisibility(View.INVISIBLE);
                    tv_shanchu.setTextColor(0xff7f7f7f);
                    ((TextView) findViewById(R.id.tv_shoucang_quanxuan)).setText("全选");
                }
            }

            @Override
            public void finish() {

            }
        });
    }


    /**
     * Sends all rows as two parallel comma-separated lists built in the same loop, so the i-th
     * name belongs to the i-th id. Example: rows 5 "A" and 7 "B" give type_id "5,7" and type_name
     * "A,B".
     */
    public void update() {
        StringBuilder namesBuilder = new StringBuilder();
        StringBuilder idsBuilder = new StringBuilder();

        Enumeration<ViewHolder> shoucangView = friendTypeView.elements();
        while (shoucangView.hasMoreElements()) {
            ViewHolder holder = shoucangView.nextElement();
            namesBuilder.append(holder.et_title.getText().toString() + ",");
            idsBuilder.append(holder.id + ",");
        }
        String names = namesBuilder.toString();
        String ids = idsBuilder.toString();
        String type_name = names.substring(0, names.length() - 1);
        String type_id = ids.substring(0, ids.length() - 1);
        FenvoLixRequest.getInstance().updateFriendType(type_id, type_name, new HttpBack() {
            @Override
            public void success(String response) {
                // A successful rename reloads the list from the server rather than trusting the
                // local titles.
                getData();
            }

            @Override
            public void failed(String response) {
                // On failure the toast is shown, but the screen has already returned to preview
                // mode, and the list keeps its old names until the next refresh.
                ToastHelper.show("网络不给力，请稍候重试'");
            }

            @Override
            public void finish() {

            }
        });
    }


    /**
     * 新增类别
     */
    public void initAddTypeDialog() {
        // The same Handler goes to the dialog and to the delayed unlock in onClick, so this must
        // run before the add button can be tapped; initView makes sure of that.
        handler = new Handler();
        addTypeDialog = new MyTypeAlertDialog(this, new MyTypeAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                // The tapped view's tag picks the action: 1 cancels and 0 confirms; the input is
                // cleared in both cases.
                if ((Integer) v.getTag() == 1) {// 取消
                    addTypeDialog.clearInfo();
                    addTypeDialog.hideSoftKey();
                    addTypeDialog.dismiss();
                } else if ((Integer) v.getTag() == 0) {// 确定
                    // An empty name shows a toast and keeps the dialog open; a non-empty name is
                    // sent and the dialog closes.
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
     * Adds a category by name. The reply's JSON "info" field is checked for one specific failure
     * text, which is shown as a toast; any other reply reloads the list, and a parse error is only
     * printed.
     */
    private void sendData(String name) {
        FenvoLixRequest.getInstance().addFriendType(name, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.optString("info");
                    if (info.equals("设置失败")) {
                        ToastHelper.show(info);
                    } else {
                        getData();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试'");
            }

            @Override
            public void finish() {

            }
        });
    }


    /**
     * A BaseAdapter that reads sourceTypeList directly; it inflates a new row for every position
     * instead of reusing convertView.
     */
    public class ShouCangTypeAdapter extends BaseAdapter {
        private Context mContext;

        public ShouCangTypeAdapter(Context pContext) {
            mContext = pContext;
        }

        @Override
        public int getCount() {
            return sourceTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return sourceTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder = new ViewHolder();
            View view = LayoutInflater.from(mContext).inflate(R.layout.shoucanglistitem, null);

            viewHolder.tv_title = (TextView) view.findViewById(com.yalantis.ucrop.R.id.tv_title);

            view.setTag(viewHolder);

            viewHolder.tv_title.setText(sourceTypeList.get(position).getType_name());
            return view;
        }


        final class ViewHolder {
            TextView tv_title;
        }
    }

    /**
     * On touch-down, hides the soft keyboard when the focused view is an EditText and the touch
     * lands outside it, then dispatches normally. Other actions go to the window first and fall
     * back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isDispatchTouchEvent = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
        isDispatchTouchEvent = onTouchEvent(ev);
        return isDispatchTouchEvent;
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates. Example:
     * a field at (0,100) sized 300x50 gives false for a touch at (150,120) and true for one at
     * (150,200); the edges themselves count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isShouldHideInput = false;
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isShouldHideInput = false;
            } else {
                isShouldHideInput = true;
            }
        }
        return isShouldHideInput;
    }

    /**
     * Type id of the category chosen as the move target; set by the item click in move mode.
     */
    String toType = "";

    /**
     * 转移
     */
    public void initMoveDialog() {
        // Reuses the delete dialog layout with a different title and confirm action.
        moveDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        moveDialog.setView(createDialog_move(), 0, 0, 0, 0);
    }

    public View createDialog_move() {
        View dialogView;
        dialogView = LayoutInflater.from(this).
                inflate(
                        R.layout.dialog_shanchu_create, null, false);
        Button bt_cancle = (Button) dialogView.findViewById(R.id.renmai_type_btn_cancel);
        Button bt_sure = (Button) dialogView.findViewById(R.id.renmai_type_btn_sure);

        ((TextView) dialogView.findViewById(R.id.tv_edit_title_1)).setText("是否确定转移当前收藏内容到指定收藏类别");

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveDialog.dismiss();
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveDialog.dismiss();
                moveData();
            }
        });
        return dialogView;
    }

    private void moveData() {
        // On success, sets RESULT_OK and closes the screen; on failure nothing happens, so the
        // user stays on the list and can pick again.
        FenvoLixRequest.getInstance().moveFriendType(moveId, toType, new HttpBack() {
            @Override
            public void success(String response) {
                setResult(RESULT_OK);
                ChatRenMaiTypeActivity.this.finish();
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 缓存处理
     */

    private String localFriendTyep = "";

    /**
     * The preferences file name includes the user id, so each user has a separate cache; the
     * editor is kept for saveData.
     */
    public void initSaveInfo() {

        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_friend_type", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localFriendTyep = "";

    }

    /**
     * The stored value is the raw server response string, not parsed models.
     */
    public void readData() {
        localFriendTyep = sharedPreferences.getString("local_friend_type_name", "");
    }

    public void saveData() {
        editor.putString("local_friend_type_name", localFriendTyep);
        editor.apply();
    }

    /**
     * Reads the cache only when nothing is held in memory, parses it as local data, and then
     * always asks the server.
     */
    public void getLoaclData() {
        if (localFriendTyep.isEmpty()) {
            readData();
        }

        if (!localFriendTyep.trim().isEmpty()) {
            handlerData(localFriendTyep.trim(), true);
        }
        getData();
    }

    public void handlerData(String response) {
        handlerData(response, false);
    }

    /**
     * 解析并缓存类别数据
     */
    public void handlerData(String response, boolean isLoacl) {
        // A null parse result leaves the current list as it is. Otherwise clear() empties the old
        // list object, which the adapter may still hold, before the field points at temps and the
        // adapter receives the new list.
        List<ChatRenmaiTypeModel> temps = ChatRenmaiTypeModel.newInstance(response);
        if (temps != null) {
            sourceTypeList.clear();
            sourceTypeList = temps;
            friendTypeAdapter.updateListView(sourceTypeList);
            if (!isLoacl && temps.size() == 0) {

            }
        }
        // The edit label is black when there are categories and grey when there are none.
        if (sourceTypeList != null && sourceTypeList.size() > 0) {
            tv_shoucang_edit.setTextColor(0xff000000);
        } else {
            tv_shoucang_edit.setTextColor(0xff7f7f7f);
        }

        // Saves the response whenever it differs from the cached string, even if it did not parse;
        // an identical response causes no write.
        if (localFriendTyep.isEmpty() || !localFriendTyep.equals(response)) {
            localFriendTyep = response;
            saveData();
        }
    }
}
