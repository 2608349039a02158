/*
 * Shows the members of one group as a pinyin-sorted, multi-select list and removes the chosen
 * ones. getData loads the members over HTTP and drops creator entries. filledData then rebuilds
 * each entry with a sort letter, and the adapter shows the result. Row clicks, the select-all
 * toggle and the search overlay all edit containList (member ids as strings) and nameList (id to
 * display name). mHandler or the select-all branch then refreshes the count badge and the done
 * button. Confirming removal sends both an HTTP delete (sendShanChu) and an IM group request;
 * either success path sets RESULT_OK with the removed ids and finishes.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ArrayHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.manager.IMGroupManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.faxian.adapter.QunChengYuanYCSortAdapter;
import com.fenvolix.faxian.bean.QunChengYuanBean;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * 移除群成员界面
 */
public class QunChengYuan_YiChu extends MyBaseFragmentActivity implements View.OnClickListener {
    public int position = -1;//点的哪一个
    private RelativeLayout rl_back, rl_wancheng, rl_quanxuan;// 返回键
    private TextView id_sel_count,tv_quanxuan,tv_ok;
    private Animation animation;
    private SideBar sideBar;
    private TextView tv_center;
    private ListView sortListView;
    private QunChengYuanYCSortAdapter adapter;
    private QCYYCPinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    /**
     * Members currently listed, already passed through filledData and sorted. Row positions in the
     * main list index into it, and getSearchUsers scans it.
     */
    private List<QunChengYuanDetailBean> sourceDateList = new ArrayList<>();//成员列表
    /**
     * Selected member ids as strings. It is replaced by the adapter's selection list in initView
     * and again in every mHandler message, so the activity and the adapter read the same list when
     * drawing check marks.
     */
    private ArrayList<String> containList = new ArrayList<>();
    /**
     * Maps a selected id to the name used in the confirmation dialog and the note message. Entries
     * are added and removed together with containList, except that selecting all only adds.
     */
    private Hashtable<String, String> nameList = new Hashtable<>();

    /**
     * Group id sent to the HTTP member query and the delete call, while g_id below is the numeric
     * id used for the IM group, session key and group map.
     */
    private String qunId = "0";
    private String g_id = "0";
    private String qunName = "";
    private String curUserID;

    private IMService imService;
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            imService = imServiceConnector.getIMService();
        }

        @Override
        public void onServiceDisconnected() {
        }
    };

    /**
     * Any message, whatever its what code, re-reads the selection from the adapter and syncs the
     * count badge, the select-all label and the done button. Row clicks send 111 here after
     * toggling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            containList = adapter.getmSelectedImage();
            id_sel_count.setText(containList.size() + "");

            // With 5 members listed and 5 ids selected the label becomes "取消全选", so the next tap
            // on rl_quanxuan clears instead of selecting.
            if (sourceDateList.size() <= containList.size()) {
                tv_quanxuan.setText("取消全选");
            } else {
                tv_quanxuan.setText("全选");
            }
            if (containList.size() > 0) {
                rl_wancheng.setEnabled(true);
                id_sel_count.setVisibility(View.VISIBLE);
                tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
            } else {
                rl_wancheng.setEnabled(false);
                id_sel_count.setVisibility(View.GONE);
                tv_ok.setTextColor(0xff7f7f7f);
            }
        }
    };

    /**
     * Set only by zhuanfaHandler; when true, onDestroy also calls CTools.disconnect.
     */
    private boolean isDisConnectService = false;

    /**
     * Receiving any message marks that CTools.disconnect must run when this screen is destroyed.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_qun_cheng_yuan_yi_chu);

        // getExtras() must be non-null, so the starting intent has to carry a bundle. Missing keys
        // fall back to the defaults, and g_id "0" suppresses the IM removal request.
        qunId = getIntent().getExtras().getString("qunId", "0");
        qunName = getIntent().getExtras().getString("qunName", "未定义");
        curUserID = getIntent().getExtras().getString("curUserID", "-1");
        g_id = getIntent().getExtras().getString("g_id", "0");

        // Registration lets onEventMainThread receive GroupEvent results of reqRemoveGroupMember.
        // onDestroy undoes it together with the service connection.
        EventBus.getDefault().register(this);
        imServiceConnector.connect(this);

        isDisConnectService = false;

        // initView also starts the member request through getData, while initSearch wires the
        // overlay used by showSearch and closeSearch.
        initView();
        initSearch();

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imServiceConnector.disconnect(this);
        if (isDisConnectService) {
            CTools.disconnect(QunChengYuan_YiChu.this);
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers GroupEvent here on the main thread. Only member-change results are
     * handled, and other event kinds fall through the switch.
     */
    public void onEventMainThread(GroupEvent event) {
        switch (event.getEvent()) {
            case CHANGE_GROUP_MEMBER_SUCCESS:
                handleGroupMemChangeSuccess(event);
                break;
            case CHANGE_GROUP_MEMBER_FAIL:
            case CHANGE_GROUP_MEMBER_TIMEOUT:
                handleChangeGroupMemFail();
                break;
        }
    }

    // -------处理更改成员结果
    private void handleGroupMemChangeSuccess(GroupEvent event) {
        // Same result as the HTTP success path in sendShanChu: flag true plus the selected id
        // list. Whichever success arrives first closes the screen.
        Intent intent = new Intent();
        intent.putExtra("flag", true);
        intent.putStringArrayListExtra("list", containList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Failure and timeout from the IM request leave the screen open with the current selection.
     */
    private void handleChangeGroupMemFail() {
    }

    private void initView() {
        relayout_search = (RelativeLayout)findViewById(R.id.relayout_search);
        relayout_search.setOnClickListener(this);
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        animation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
        id_sel_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
        id_sel_count.setText("0");
        id_sel_count.setVisibility(View.GONE);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_back.setOnClickListener(this);
        rl_wancheng.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new QCYYCPinyinComparator();
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        // The list is still empty here, so the adapter starts with no rows until getData's
        // response calls updateListView.
        sourceDateList = filledData(sourceDateList);
        Collections.sort(sourceDateList, pinyinComparator);
        adapter = new QunChengYuanYCSortAdapter(this, sourceDateList,true);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ids are kept as strings, so toggling compares by string equality. Tapping a
                // selected row removes it from both containList and nameList, and tapping an
                // unselected one adds it to both.
                String path_id = "" + sourceDateList.get(position).getUser_id();
                if (containList.contains(path_id)) {
                    containList.remove(path_id);
                    nameList.remove(path_id);
                } else {
                    containList.add(path_id);
                    nameList.put(path_id, sourceDateList.get(position).getReal_nick_name());
                }
                // Refreshes the badge and buttons, then notifyDataSetChanged redraws the check
                // icons from the shared selection.
                mHandler.sendEmptyMessage(111);
                adapter.notifyDataSetChanged();
            }
        });
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setVisibility(View.INVISIBLE);
        sideBar.setTextView(tv_center);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                    tv_center.setText(s);
                    tv_center.setVisibility(View.VISIBLE);
                }
            }
        });
        // From here on containList is whatever list the adapter hands out, so the adapter sees the
        // selections made in this activity.
        containList = adapter.getmSelectedImage();

        getData();
    }

    private void getData() {
        getData(null, null);
    }

    /**
     * Starts from an empty selection, then fetches members and replaces the list shown. The
     * parameters are not read here.
     */
    private void getData(final String action, final GR_HeiMingDan_Bean model) {
        containList.clear();
        id_sel_count.setText("0");

        // On failure only the progress bar is stopped, and the previous list stays on screen.
        FenvoLixRequest.getInstance().getGroupMemberInfo(qunId, -1, new HttpBack() {
            @Override
            public void success(String response) {
                QunChengYuanBean qunChengYuanBean = QunChengYuanBean.newInstance(response);
                sourceDateList = qunChengYuanBean.getDetailBeans();
                for (int i = 0; i < sourceDateList.size(); i++) {
                    // Entries with creater "1" are removed before display, so the creator is not
                    // offered as a member to remove.
                    if ("1".equals(sourceDateList.get(i).getCreater())) {
                        if(curUserID.equals(sourceDateList.get(i).getUser_id())){
                        }
                        sourceDateList.remove(i);
                    }
                }

                // filledData must run before sorting, because the comparator orders by the sort
                // letters and pinyin it fills in.
                sourceDateList = filledData(sourceDateList);
                Collections.sort(sourceDateList, pinyinComparator);
                adapter.updateListView(sourceDateList);
            }

            @Override
            public void failed(String response) {
                ProgressUtil.stopProgressBar();
            }

            @Override
            public void finish() {

            }
        });


    }

    /**
     * Copies each member into a new bean and adds a sort letter and pinyin. The name used is mark
     * name, unless it is empty or the text "NULL", then nick name under the same check, then user
     * name.
     */
    private List<QunChengYuanDetailBean> filledData(List<QunChengYuanDetailBean> date) {
        List<QunChengYuanDetailBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            QunChengYuanDetailBean sortModel = new QunChengYuanDetailBean();
            sortModel.setUser_id(date.get(i).getUser_id());
            sortModel.setUser_name(date.get(i).getUser_name());
            sortModel.setMark_name(date.get(i).getMark_name());
            sortModel.setNick_name(date.get(i).getNick_name());
            sortModel.setAvatar(date.get(i).getAvatar());

            sortModel.setReal_nick_name(date.get(i).getReal_nick_name());
            sortModel.setWp_id(date.get(i).getWp_id());

            String curName = date.get(i).getMark_name();
            if (curName.equals("NULL") || curName.isEmpty()) {
                curName = date.get(i).getNick_name();
                if (curName.equals("NULL") || curName.isEmpty()) {
                    curName = date.get(i).getUser_name();
                }
            }

            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(curName);
            // The converted name must not be empty, since substring(0, 1) throws on an empty
            // string.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                sortModel.setPinyin(pinyin.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
                sortModel.setPinyin("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Joins the selected ids and their names with commas and asks the server to delete those
     * members. Its success path then records a note message in the group session, pushes notices
     * and finishes with the result.
     */
    private void sendShanChu() {
        String resumeList;
        String resumeName;
        // Reads index 0 without a check. Callers must ensure a non-empty selection, which the done
        // button does before showing the dialog.
        resumeList = containList.get(0);
        resumeName = nameList.get(containList.get(0));
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + "," + containList.get(i);
            resumeName = resumeName + "," + nameList.get(containList.get(i));
        }
        // For ids "12" and "34" named A and B, s is "12,34" and name is "A,B", which become the
        // note's target user id and name.
        final String s = resumeList, name = resumeName;

        FenvoLixRequest.getInstance().deleteGroupMember(resumeList, qunId, g_id, new HttpBack() {
            @Override
            public void success(String response) {
                // Sets the static flag in NormalQunDetailActivity before returning to it, so the
                // group session is kept after this removal.
                NormalQunDetailActivity.NOT_REMOVE_SESSION = true;
                // Makes sure the IM group map knows this group before the session key is looked
                // up. g_id must parse as an int, otherwise this throws inside the callback.
                addGroup(Integer.parseInt(g_id));
                UserEntity loginUser = imService.getLoginManager().getLoginInfo();

                // Builds a local note message typed "3" that names the removed members and the
                // current user as creator, addressed to the group session built from type 2 and
                // g_id.
                NoteMessage noteMessage = new NoteMessage();
                noteMessage.setForUserID(s);
                noteMessage.setForUserName(name);
                noteMessage.setNoteType("3");
                noteMessage.setCreateUserId(H_Util.getUserId());
                noteMessage.setCreateUserName(H_Util.getNickName());

                noteMessage.setForUserInfo_0("");
                noteMessage.setForUserInfo_1("");
                noteMessage.setContent("");

                String curentsessionkey = noteMessage.buildSessionKey(2, g_id);
                PeerEntity peerEntity = imService.getSessionManager().findPeerEntity(curentsessionkey);

                // A fresh message id and a null row id make insertOrUpdateMessage store it as a
                // new record rather than overwrite one.
                noteMessage.resetMsgId();
                noteMessage.setId(null);
                noteMessage.buildForSend(loginUser, peerEntity);
                noteMessage.setStatus(3);

                savaInfo(noteMessage);

                // Produces the same comma-joined string as s, for example "12,34", for
                // sendToShareMore.
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < containList.size(); i++) {
                    if (i == containList.size() - 1) {
                        ids.append(containList.get(i));
                    } else {
                        ids.append(containList.get(i) + ",");
                    }
                }
                // One push is sent per removed member, using that member's id and the group name.
                for (String id : containList) {
                    ThridSocketManager.getInstance().sendIOSPush(true, "95",H_Util.getUserId(), H_Util.getNickName(), id, "4", qunName);
                }
                MessageSorketManager.getInstance().sendToShareMore(ids.toString());
                Intent intent = new Intent();
                intent.putExtra("flag", true);
                // The caller receives the list object itself, holding the removed ids.
                intent.putStringArrayListExtra("list", containList);
                setResult(RESULT_OK, intent);

                QunChengYuan_YiChu.this.finish();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("删除失败");
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Puts the note into the open message view, persists it to the local database and updates the
     * session entry, so the group chat shows the removal.
     */
    private void savaInfo(NoteMessage info) {
        MessageActivity.addMsgFromPinlunByLTK(info, info.getSessionKey(), true);
        DBInterface.instance().insertOrUpdateMessage(info);
        IMSessionManager.instance().updateSession(info);
    }

    /**
     * Both branches insert the same placeholder: a GroupEntity with type 1, status 0 and version
     * 1, keyed by g_id, and only when that key is absent. An empty map always takes the else
     * branch.
     */
    private void addGroup(int g_id) {
        if (IMGroupManager.instance().getGroupMap().size() > 0) {
            if (!IMGroupManager.instance().getGroupMap().containsKey(g_id)) {
                GroupEntity groupEntity = new GroupEntity();
                groupEntity.setPeerId(g_id);
                groupEntity.setGroupType(1);
                groupEntity.setStatus(0);
                groupEntity.setVersion(1);
                IMGroupManager.instance().getGroupMap().put(g_id, groupEntity);
            }
        } else {
            GroupEntity groupEntity = new GroupEntity();
            groupEntity.setPeerId(g_id);
            groupEntity.setGroupType(1);
            groupEntity.setStatus(0);
            groupEntity.setVersion(1);
            IMGroupManager.instance().getGroupMap().put(g_id, groupEntity);
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.relayout_search:// 搜索

               showSearch();
                break;
            case R.id.rl_back:// 返回

               finish();
                break;
            case R.id.rl_quanxuan:
                // The selection is cleared first so the select-all branch never adds an id twice.
                containList.clear();
                // Chooses the action by the label text: "全选" selects every listed member and their
                // names, anything else clears both collections.
                if (tv_quanxuan.getText().equals("全选")) {
                    tv_quanxuan.setText("取消全选");
                    for (int i = 0; i < sourceDateList.size(); i++) {
                        containList.add(sourceDateList.get(i).getUser_id());
                        nameList.put(sourceDateList.get(i).getUser_id(), sourceDateList.get(i).getReal_nick_name());
                    }
                } else {
                    tv_quanxuan.setText("全选");
                    containList.clear();
                    nameList.clear();
                }

                // Repeats the badge and done-button logic of mHandler directly, since this path
                // updates containList without sending a message.
                id_sel_count.setText(containList.size() + "");
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    id_sel_count.setVisibility(View.VISIBLE);
                    tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                } else {
                    rl_wancheng.setEnabled(false);
                    id_sel_count.setVisibility(View.GONE);
                    tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.rl_wancheng:// 完成
            {
                // Guarding against an empty selection here is what lets sendShanChu read
                // containList.get(0).
                if(ArrayHelper.isNullOrEmpty(containList)){
                    ToastHelper.show("选一个吧");
                    return;
                }

                // Lists at most three names, each followed by "、". With A, B, C, D selected the
                // message becomes "确认删除群成员A、B、C?" after the trailing separator is cut and "?"
                // added.
                StringBuilder builder = new StringBuilder("确认删除群成员");
                for (int i = 0; i < containList.size() && i<3; i++) {
                    builder.append(nameList.get(containList.get(i)));
                    builder.append("、");
                }
                String message = builder.substring(0,builder.length()-1);
                message+="?";
                // 弹出提示
                new GeneralDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(null, (button, dialog) -> {
                            // The HTTP delete and the IM removal run in parallel. Both finish the
                            // screen on success, while the IM path reports through
                            // onEventMainThread.
                            sendShanChu();

                            // Every selected id must parse as an int, or parseInt throws and the
                            // IM request is not sent.
                            Set<Integer> memberList = new HashSet<>();
                            if (containList.size() > 0) {
                                for (int i = 0; i < containList.size(); i++) {
                                    memberList.add(Integer.parseInt(containList.get(i)));
                                }
                            }
                            // The IM request is skipped when g_id is empty or the default "0",
                            // leaving only the HTTP delete.
                            if (!g_id.isEmpty() && !g_id.equals("0")) {
                                imService.getGroupManager().reqRemoveGroupMember(Integer.parseInt(g_id), memberList);
                            }
                        }).show();
            }
                break;
            // Both the cancel text and the area outside the results close the search overlay.
            case R.id.tv_cancle:
            case R.id.tl_touch_other:
                closeSearch();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    private RelativeLayout top;
    private RelativeLayout relayout_search; // 搜索层
    private RelativeLayout rl_search; // 搜索层
    private RelativeLayout rl_search_content; // 内容层
    private RelativeLayout tl_touch_other; // 触摸其他区域
    private CustomEditView cet_search_keywors;

    private TextView tv_no_search_result; // 没有搜索结果
    private TextView tv_cancle; // 取消

    private MySearchAdapter searchAdapter;// 搜索联系人适配器
    private List<QunChengYuanDetailBean> searchUsers = new ArrayList<>();// 数据源

    private ListView lv_serach; // 搜索ListView
    /**
     * True while the search overlay is open, so onBackPressed closes the overlay instead of the
     * activity.
     */
    private boolean isSearch = false; // 判断是否进入了搜索状态
    private InputMethodManager inputManager = null;

    /**
     * Must run after setContentView. initKeyBord goes first because hideSoftkeybrod at the end
     * needs inputManager to be set.
     */
    public void initSearch() {
        isSearch = false;
        initKeyBord();

        searchUsers.clear();
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        top = (RelativeLayout) findViewById(R.id.top);
        rl_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        rl_search.setVisibility(View.GONE);

        rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);
        tl_touch_other = (RelativeLayout) findViewById(R.id.tl_touch_other);
        tl_touch_other.setOnClickListener(this);

        tv_no_search_result = (TextView) findViewById(R.id.tv_no_search_result);

        tv_cancle = (TextView) findViewById(R.id.tv_cancle);

        lv_serach = (ListView) findViewById(R.id.lv_serach);

        cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
        // The search key only hides the keyboard and consumes the action; results are already
        // computed while typing by textWatcher.
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean isSend = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftkeybrod();//隐藏键盘
                    isSend = true;
                }
                return isSend;
            }
        });

        searchAdapter = new MySearchAdapter();
        lv_serach.setAdapter(searchAdapter);

        // Toggles the tapped result exactly like a main-list row, then closes the overlay so the
        // main list shows the new check state.
        lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path_id = "" + searchUsers.get(position).getUser_id();
                if (containList.contains(path_id)) {
                    containList.remove(path_id);
                    nameList.remove(path_id);
                } else {
                    containList.add(path_id);
                    nameList.put(path_id, searchUsers.get(position).getReal_nick_name());
                }
                mHandler.sendEmptyMessage(111);
                adapter.notifyDataSetChanged();
                closeSearch();
            }
        });
        tv_cancle.setOnClickListener(this);
        cet_search_keywors.addTextChangedListener(textWatcher);
        isSearch = false;
        hideSoftkeybrod();
    }

    /**
     * 显示搜索的内容
     */
    public void showSearch() {
        // Hides the top bar and shows the overlay. Clearing the text triggers afterTextChanged
        // with an empty string, which hides the results area.
        CTools.initStatusBar(QunChengYuan_YiChu.this,R.color.c_f7f7f7);
        top.setVisibility(View.GONE);
        rl_search.setVisibility(View.VISIBLE);
        cet_search_keywors.setText("");
        cet_search_keywors.requestFocus();
        isSearch = true;
        searchUsers.clear();
        searchAdapter.notifyDataSetChanged();
        showSoftkeybrod();
    }

    /**
     * Restores the top bar and status-bar colour and hides every overlay part, and clearing the
     * text leaves the next search empty.
     */
    public void closeSearch() {
        CTools.initStatusBar(QunChengYuan_YiChu.this, R.color.white);
        top.setVisibility(View.VISIBLE);
        rl_search.setVisibility(View.GONE);
        cet_search_keywors.setText("");
        lv_serach.setVisibility(View.GONE);
        tv_no_search_result.setVisibility(View.GONE);
        rl_search_content.setVisibility(View.GONE);
        isSearch = false;
        hideSoftkeybrod();
    }

    /**
     * 初始化键盘管理者
     */
    public void initKeyBord() {
        // The window starts with the keyboard hidden and does not resize for it, so opening search
        // does not shift the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftkeybrod() {
        // Requires initKeyBord to have set inputManager.
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
    }

    /**
     * 打开键盘
     */
    public void showSoftkeybrod() {
        // toggleSoftInputFromWindow flips the keyboard state rather than forcing it open, so a
        // keyboard already shown would be hidden.
        inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(), InputMethodManager.SHOW_IMPLICIT,
                0);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty and hides the results area without searching.
            if (s.toString().trim().isEmpty()) {
                rl_search_content.setVisibility(View.GONE);
            } else {
                rl_search_content.setVisibility(View.VISIBLE);

                // After the first search, searchUsers points at the same list object as temps, so
                // this clear and getSearchUsers' clear act on one list.
                searchUsers.clear();

                //模糊搜索
                searchUsers = getSearchUsers(s.toString().trim());

                if (searchUsers.size() > 0) {
                    lv_serach.setVisibility(View.VISIBLE);
                    tv_no_search_result.setVisibility(View.GONE);
                } else {
                    lv_serach.setVisibility(View.GONE);
                    tv_no_search_result.setVisibility(View.VISIBLE);
                }

                searchAdapter.notifyDataSetChanged();
            }
        }
    };

    // 搜索结果集合
    private List<QunChengYuanDetailBean> temps = new ArrayList<>();

    // 模糊查询
    public List<QunChengYuanDetailBean> getSearchUsers(String key) {
        // Case-sensitive substring match on real nick name, then nick name, then wp id. The
        // else-if chain adds each member at most once even when several fields match.
        temps.clear();
        for (QunChengYuanDetailBean mode : sourceDateList) {
            if (mode.getReal_nick_name().contains(key)) {
                temps.add(mode);
            } else if (mode.getNick_name().contains(key)) {
                temps.add(mode);
            } else if (mode.getWp_id().contains(key)) {
                temps.add(mode);
            }
        }
        return temps;
    }

    private boolean isShow = true;
    /**
     * Feeds the search ListView from searchUsers, drawing each row with the same item layout and
     * selection icon as an invite list.
     */
    class MySearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return searchUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Ids are compared as strings, matching how row clicks store them in containList.
            String path_id = "" + searchUsers.get(position).getUser_id();
            ViewHolder viewHolder;
            if (v == null) {
                viewHolder = new ViewHolder();
                v = LayoutInflater.from(QunChengYuan_YiChu.this).inflate(R.layout.qunchengyuan_yaoqing_listitem, null);

                viewHolder.tv_mingcheng = (TextView) v.findViewById(R.id.tv_mingcheng);
                viewHolder.tv_zimu = (TextView) v.findViewById(R.id.tv_zimu);
                viewHolder.ll_zimu = (LinearLayout) v.findViewById(R.id.ll_zimu);
                viewHolder.iv_xuanzhong = (ImageView) v.findViewById(R.id.iv_xuanzhong);
                viewHolder.iv_touxiang = (ImageView) v.findViewById(R.id.iv_touxiang);

                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            // Search results are not grouped, so the letter header of the reused layout is always
            // hidden.
            viewHolder.ll_zimu.setVisibility(View.GONE);

            //选中
            if (isShow) {

                viewHolder.iv_xuanzhong.setVisibility(View.VISIBLE);
                if (containList.contains(path_id)) {
                    viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                viewHolder.iv_xuanzhong.setVisibility(View.GONE);
            }
            // The fallback differs from filledData: a nick name equal to "NULL" is shown as is,
            // and only an empty nick name falls back to the user name.
            String showName = searchUsers.get(position).getMark_name();
            if (showName.equals("NULL") || showName.isEmpty()) {
                showName = searchUsers.get(position).getNick_name();
                if (showName.isEmpty()) {
                    showName = searchUsers.get(position).getUser_name();
                }
            }
            viewHolder.tv_mingcheng.setText(showName);
            // The avatar value is appended to the fixed file URL prefix and loaded with the shared
            // user-photo options.
            ImageLoader.getInstance().displayImage(Contentbean.File_URL_ + searchUsers.get(position).getAvatar(), viewHolder.iv_touxiang, CommonUtils.userphotooptions);

            return v;
        }

        final class ViewHolder {
            TextView tv_zimu;
            TextView tv_mingcheng;
            LinearLayout ll_zimu;
            ImageView iv_touxiang;
            ImageView iv_xuanzhong;
        }

    }

    @Override
    public void onBackPressed() {
        // While searching, back only closes the overlay; a second press leaves the screen.
        if (isSearch) {
            closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
