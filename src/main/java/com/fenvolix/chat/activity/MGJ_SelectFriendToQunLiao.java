package com.fenvolix.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.imservice.entity.RecentInfo;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.manager.IMGroupManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.brivazo.tt.utils.IMUIHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.adapter.FriendListAdapter;
import com.fenvolix.chat.model.FriendModel;
import com.fenvolix.chat.tools.FriendPinyinComparator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

//选择创建群聊 好友通讯录
public class MGJ_SelectFriendToQunLiao extends MyBaseActivity implements View.OnClickListener {
    /**
     * Letter index beside the list; touching a letter scrolls friendListView to the first contact
     * in that section, and the dialog TextView is handed to it in initView.
     */
    private SideBar sideBar;
    private TextView dialog;
    private FriendListAdapter friendAdapter;
    private ListView friendListView;
    /**
     * characterParser turns a user name into pinyin in filledData and pinyinComparator orders the
     * result; the side-bar sections depend on both.
     */
    private CharacterParser characterParser;
    private FriendPinyinComparator pinyinComparator;

    private RelativeLayout rl_back, rl_more, relayout_search;
    private TextView tv_title, tv_more, tv_select_count;

    /**
     * Extra first row for the group-creation and forward types. Its avatar "0" is how the item
     * click handler, getSearchUsers and the search adapter recognise it, and tapping it opens
     * MGJ_SelectMyGroup. It is null for the other types, so handleSuccessData then adds no extra
     * row.
     */
    private FriendModel otherModle;
    private View headView;
    MyAlertDialog alertDialog;
    /**
     * Read from the "type" extra in onCreate, defaulting to TYPE_TO_QUNLIAO. The branches below
     * switch on it; a value outside 0 to 3 reaches only the default paths, which show no extra row
     * and connect no IM service.
     */
    private int toType = 0;     //当前选择类型
    private final int TYPE_TO_QUNLIAO = 0;        //创建群聊
    private final int TYPE_TO_ZHUANFA = 1;        //转发信息给好友
    private final int TYPE_TO_MINGPIAN = 2;        //选择要发送的名片
    private final int TYPE_TO_ADD_QUNLIAO = 3;        //向群聊添加人员
    /**
     * Taken from the "create" extra and passed unchanged to IMUIHelper when the new group's chat
     * is opened.
     */
    private boolean create = false;

    /**
     * Rows shown by friendAdapter, rebuilt in place by handleSuccessData: the optional extra row
     * first, then the contacts sorted by pinyin. A ListView position minus the header count
     * indexes into it.
     */
    private List<FriendModel> friendList = new ArrayList<FriendModel>();    //好友数组链表
    private ArrayList<FriendModel> friendSelect = new ArrayList<FriendModel>();    //已选择的好友数组链表
    /**
     * Existing group members, parsed from the comma-separated "hide_userid" extra for
     * TYPE_TO_ADD_QUNLIAO. It stays null for the other types and when the extra is empty;
     * isCanNotClick treats null and empty alike, and the add step of the send button appends these
     * members after the new picks.
     */
    private ArrayList<String> hideUserIDs = null;
    /**
     * Index into friendList of the contact whose profile was opened in card mode, so that
     * onActivityResult for request 10010 can return that contact.
     */
    private int curInPostion = 0;

    /**
     * The setup order matters: initSaveInfo must run before initView, because initView reads the
     * cache through sharedPreferences and may call handleSuccessData; the search overlay is wired
     * last.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.activity_select_friend_to_qun_liao);
        toType = getIntent().getIntExtra("type", TYPE_TO_QUNLIAO);
        create = getIntent().getBooleanExtra("create", false);
        if (toType == TYPE_TO_ADD_QUNLIAO) {
            // For example "12,34" gives the list ["12", "34"]; an empty string leaves hideUserIDs
            // null.
            String hideUserID = getIntent().getExtras().getString("hide_userid", "");
            LogHelper.i("hide_userid:" + hideUserID);
            if (!hideUserID.isEmpty()) {
                String[] ids = hideUserID.split(",");
                hideUserIDs = new ArrayList<String>(Arrays.asList(ids));
            }
        }
        initSaveInfo();
        initView();
        initAlertDialog();
        // Cleared here and set only by zhuanfaHandler; onDestroy reads it to decide whether to
        // call CTools.disconnect.
        this.isDisConnectService = false;
        initSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Outside card mode the selection is emptied on every resume, including the first one
        // after onCreate and the return from MGJ_SelectMyGroup, and the counter and grey send
        // label are reset to match. Card mode keeps its picks across a visit to a profile screen.
        if (toType != TYPE_TO_MINGPIAN) {
            friendSelect.clear();
            friendAdapter.notifyDataSetChanged();

            tv_select_count.setVisibility(View.GONE);
            tv_more.setTextColor(0xff7f7f7f);
        }
    }

    /**
     * Builds the list screen: side bar, title bar, the list with its search header, the adapter
     * and the type-specific settings. It then fills the list from the cache and starts the network
     * refresh, so friendAdapter must exist before handleSuccessData runs at the end.
     */
    private void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new FriendPinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = friendAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives an index in the adapter's data, or -1 when no
                // contact has that letter; the header count is added because the search header
                // takes list row 0.
                if (position != -1) {
                    friendListView.setSelection(position + friendListView.getHeaderViewsCount());
                }

            }
        });

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_more = (TextView) findViewById(R.id.tv_more);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);

        rl_back = (RelativeLayout) findViewById(R.id.layout_back);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        relayout_search = (RelativeLayout) findViewById(R.id.relayout_search_1);

        rl_back.setOnClickListener(this);
        rl_more.setOnClickListener(this);
        relayout_search.setOnClickListener(this);

        friendListView = (ListView) findViewById(R.id.country_lvcountry);
        friendListView.setOnItemClickListener(listViewItemClick);

        // The header makes every ListView position one greater than the matching friendList index,
        // which is why listViewItemClick subtracts 1.
        headView = getLayoutInflater().inflate(R.layout.head_search_normal, null);
        friendListView.addHeaderView(headView);
        headView.findViewById(R.id.relayout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });

        // friendList is still empty here, so this yields an empty sorted list; the contacts arrive
        // through handleSuccessData at the end of this method.
        friendList = filledData(friendList);
        // 根据a-z进行排序源数据
        Collections.sort(friendList, pinyinComparator);
        // The callback reacts only in card mode: it shows the size of friendSelect on the counter
        // with a black send label, or hides the counter and greys the label when nothing is
        // chosen.
        friendAdapter = new FriendListAdapter(this, friendList, hideUserIDs, true, new FriendListAdapter.MyClick() {
            @Override
            public void click() {
                if (toType == TYPE_TO_MINGPIAN) {
                    if (friendSelect.size() > 0) {
                        tv_select_count.setVisibility(View.VISIBLE);
                        tv_select_count.setText(String.format("%s", friendSelect.size()));
                        tv_more.setTextColor(0xff000000);
                    } else {
                        tv_select_count.setVisibility(View.GONE);
                        tv_more.setTextColor(0xff7f7f7f);
                    }
                }
            }
        });
        friendAdapter.setCurType(toType);
        friendListView.setAdapter(friendAdapter);
        // friendSelect is replaced by the adapter's selected list; every later read and change of
        // the selection in this activity goes through this reference.
        friendSelect = friendAdapter.getmSelectedList();

        // Only these types register for GroupEvent and bind the IM service; card mode and unknown
        // types never do, which is why onDestroy checks registration before unregistering.
        switch (toType) {
            case TYPE_TO_ADD_QUNLIAO:
                friendAdapter.setShowType(true);
                tv_title.setText("互相关注");

                EventBus.getDefault().register(this);
                imServiceConnector.connect(this);
                break;
            case TYPE_TO_QUNLIAO:
            case TYPE_TO_ZHUANFA:
                // Sort letter "1" and avatar "0" mark this row; handleSuccessData inserts it at
                // index 0 ahead of the sorted contacts, so it always heads the list.
                otherModle = new FriendModel();
                otherModle.setSortLetters("1");
                otherModle.setAvatar("0");
                otherModle.setUser_name("选择一个群");

                if (toType == TYPE_TO_ZHUANFA) {
                    tv_title.setText("关注");
                    // Forwarding needs no send button, since a tap on a contact or on the group
                    // row completes it.
                    rl_more.setVisibility(View.GONE);
                } else {
                    friendAdapter.setShowType(true);
                    tv_title.setText("互相关注");
                }
                EventBus.getDefault().register(this);
                imServiceConnector.connect(this);
                break;
            case TYPE_TO_MINGPIAN:
                otherModle = null;
                tv_more.setText("发送");
                friendAdapter.setShowSelectRight(true);
                break;
            default:
                otherModle = null;
                friendAdapter.setShowType(false);
                break;
        }

        // initSaveInfo has just reset txl_json, so the cache is read on every start; a cached list
        // is shown at once and getData then replaces it.
        if (txl_json.isEmpty()) {
            txl_json = readInfo();
        }
        if (!txl_json.isEmpty()) {
            handleSuccessData(txl_json);
        }
        getData();
    }

    /**
     * Runs the contact request on a ThreadPool worker so the UI thread does not wait for the post.
     */
    private void getData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread();
            }
        });
    }

    /**
     * Posts the contact-list request with the stored credentials. The "type" parameter is 1 for
     * creating or extending a group and 0 otherwise, and card mode adds "showme"=1. The response
     * goes to handleSuccessData; onFail and onFinish do nothing, so a failed refresh leaves the
     * cached list on screen.
     */
    private void getDataThread() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Friend.ashx");
        params.addBodyParameter("action", "GetFriend");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        int type = 0;
        switch (toType) {
            case TYPE_TO_ADD_QUNLIAO:
            case TYPE_TO_QUNLIAO:
                type = 1;
                break;
            case TYPE_TO_ZHUANFA:
                type = 0;
                break;
        }
        params.addBodyParameter("type", "" + type);
        if (toType == TYPE_TO_MINGPIAN) {
            params.addBodyParameter("showme", "1");
        }

        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                handleSuccessData(response);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String response) {

            }
        });
    }

    // 填充列表数据
    private List<FriendModel> filledData(List<FriendModel> date) {
        // Copies each contact into a new FriendModel with only the fields listed, skips the
        // logged-in user by comparing friend_id with the own user ID, and fills the sort letter
        // and pinyin fields used for ordering and the side-bar sections. The input list is not
        // changed, and an empty input gives an empty list.
        List<FriendModel> mSortList = new ArrayList<FriendModel>();

        for (int i = 0; i < date.size(); i++) {
            if (!H_Util.getUserId().equals(date.get(i).getFriend_id())) {
                FriendModel sortModel = new FriendModel();
                sortModel.setUser_id(date.get(i).getUser_id());
                sortModel.setUser_name(date.get(i).getUser_name());
                sortModel.setAvatar(date.get(i).getAvatar());
                sortModel.setFriend_id(date.get(i).getFriend_id());
                sortModel.setWp_id(date.get(i).getWp_id());
                sortModel.setPosition(date.get(i).getPosition());
                sortModel.setCompany(date.get(i).getCompany());

                sortModel.setReal_name(date.get(i).getReal_name());

                // 汉字转换成拼音
                String pinyin = characterParser.getSelling(date.get(i).getUser_name());
                // The first pinyin character becomes the side-bar section. For example, a name
                // whose pinyin is "zhang" goes under "Z", while a digit, a symbol or an empty name
                // goes under "#".
                String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    // The stored pinyin is upper-cased as well, so a name whose pinyin is "zhang"
                    // gets letter "Z" and pinyin "ZHANG".
                    sortModel.setSortLetters(sortString.toUpperCase());
                    sortModel.setPingyin(pinyin.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                    sortModel.setPingyin("#");
                }

                mSortList.add(sortModel);
            }
        }
        return mSortList;
    }

    /**
     * Handles the title-bar buttons and the search overlay's dismiss controls. The send button
     * acts by type: group creation asks the IM service for a new group, card mode returns the
     * picks, and add mode builds the old-plus-new member list; forwarding hides the button.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // 返回
            case R.id.layout_back: {
                finish();
                break;
            }
            case R.id.relayout_search_1:
                showSearch();
                break;
            case R.id.rl_more:     //标题右侧 发送
                // Reset so the member ID list is rebuilt from the current selection.
                qun_chengyuan = "";
                if (friendSelect.size() > 0) {
                    // Disabled so a second tap cannot start another request while one runs; the
                    // limit dialogs, handleCreateGroupFail and the failure branches in sendData
                    // enable it again.
                    rl_more.setEnabled(false);
                    switch (toType) {
                        case TYPE_TO_QUNLIAO:
                            // The logged-in user is added to the members as well, so the check
                            // refuses 39 or more picks; for example 38 picks give a 39-member
                            // group and are accepted.
                            if (friendSelect.size() >= 39) {
                                alertDialog.setTitle("人数已达40人上限，无法创建群聊");
                                alertDialog.setButtonSureVisable(false);
                                alertDialog.setButtonCancleVisable(false);
                                alertDialog.setButtonMIDVisable(true);
                                alertDialog.setBtuttonMidName("确认");
                                alertDialog.show();

                                rl_more.setEnabled(true);
                                return;
                            }

                            // As in ADD_QUNLIAO, a send before the IM service is connected fails
                            // and can be tapped again.
                            if (imService == null) {
                                handleCreateGroupFail();
                                return;
                            }
                            //有选择
                            startProgressBar();
                            ProgressUtil.isNeedDelay = true;
                            ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                                public void callBack() {
                                    //创建群聊
                                    try {

                                        // Member IDs as Integers with the own ID first; the
                                        // LinkedHashSet keeps that order and drops repeats. A
                                        // non-numeric ID makes Integer.valueOf throw, which the
                                        // catch below handles by stopping the progress bar.
                                        Set<Integer> meberList = new LinkedHashSet<Integer>();
                                        meberList.add(Integer.valueOf(H_Util.getUserId()));
                                        StringBuilder sbuiler = new StringBuilder();
                                        sbuiler.append(H_Util.getNickName());

                                        //拼接群名和 群会员
                                        for (int i = 0; i < friendSelect.size(); i++) {
                                            // A friend ID of "0" is left out of the members, the
                                            // ID list and the group name; other picks are joined
                                            // with "," for IDs and "、" for names.
                                            if (!"0".equals(friendSelect.get(i).getFriend_id())) {
                                                meberList.add(Integer.valueOf(friendSelect.get(i).getFriend_id()));
                                                if (i == 0) {
                                                    qun_chengyuan = friendSelect.get(i).getFriend_id();
                                                    memberNames = friendSelect.get(i).getReal_name();
                                                } else {
                                                    qun_chengyuan = qun_chengyuan + "," + friendSelect.get(i).getFriend_id();
                                                    memberNames = memberNames + "、" + friendSelect.get(i).getReal_name();
                                                }

                                                //拼接群名称
                                                if (friendSelect.size() == 1) {
                                                    sbuiler.append("、");
                                                    sbuiler.append(friendSelect.get(i).getReal_name() + "的群聊");
                                                } else if (friendSelect.size() == 2) {
                                                    //群名3个人
                                                    if (i < 2) {
                                                        sbuiler.append("、");
                                                        sbuiler.append(friendSelect.get(i).getReal_name());
                                                    }

                                                    if (i == 1) {
                                                        sbuiler.append("的群聊");
                                                    }
                                                } else {
                                                    //群名3个人
                                                    if (i < 2) {
                                                        sbuiler.append("、");
                                                        sbuiler.append(friendSelect.get(i).getReal_name());
                                                    }

                                                    if (i == 1) {
                                                        sbuiler.append("等人的群聊");
                                                    }
                                                }
                                            }
                                        }

                                        // The name joins the own nickname with the first two picks
                                        // only: with nickname Me, pick B gives "Me、B的群聊", picks B
                                        // and C give "Me、B、C的群聊", and picks B, C and D give
                                        // "Me、B、C等人的群聊". It is kept in qun_mingcheng for the
                                        // AddGroup post in sendData.
                                        qun_mingcheng = sbuiler.toString();
                                        // This only sends the request. The result arrives as a
                                        // GroupEvent in onEventMainThread, which then runs
                                        // sendData.
                                        imService.getGroupManager().reqCreateTempGroup(sbuiler.toString(), meberList, "");
                                    } catch (Exception e) {
                                        ProgressUtil.stopProgressBar_1();
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        case TYPE_TO_MINGPIAN:
                            if (friendSelect.size() > 0) {
                                Intent intent = new Intent();
                                // Each pick goes under indexed keys, e.g. two picks give num=2
                                // with id_0, name_0 and the rest for the first and id_1, name_1
                                // and the rest for the second.
                                intent.putExtra("num", friendSelect.size());
                                int k = 0;
                                for (FriendModel model : friendSelect) {
                                    intent.putExtra("id_" + k, model.getFriend_id());
                                    intent.putExtra("name_" + k, model.getReal_name());
                                    intent.putExtra("avatar_" + k, model.getAvatar());
                                    intent.putExtra("wp_id_" + k, model.getWp_id());
                                    intent.putExtra("pos_" + k, model.getPosition());
                                    intent.putExtra("com_" + k, model.getCompany());
                                    k++;
                                }
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastHelper.show("请选择需要发送名片的联系人");
                            }

                            break;
                        case TYPE_TO_ADD_QUNLIAO:
                            // The limit is checked against the new picks alone, before the
                            // existing members in hideUserIDs are appended below.
                            if (friendSelect.size() >= 39) {
                                alertDialog.setTitle("人数已达上限 无法创建群聊!");
                                alertDialog.setButtonSureVisable(false);
                                alertDialog.setButtonCancleVisable(false);
                                alertDialog.setButtonMIDVisable(true);
                                alertDialog.setBtuttonMidName("确认");
                                alertDialog.show();
                                rl_more.setEnabled(true);
                                return;
                            }
                            // Unlike the create path, this runs on the UI thread and uses a
                            // HashSet, so member order is not kept; duplicates still collapse.
                            Set<Integer> meberList = new HashSet<Integer>();
                            //群成员加入登录者
                            meberList.add(Integer.valueOf(H_Util.getUserId()));
                            //获取群名
                            StringBuilder sbuiler = new StringBuilder();
                            sbuiler.append(H_Util.getNickName());

                            //获取群成员
                            List<FriendModel> temps = new ArrayList<>();

                            // Builds a FriendModel for each existing member, taking the real name
                            // from friendList when the ID is found there; an unknown ID keeps an
                            // empty user name and no real name. This local temps hides the field
                            // of the same name used by search.
                            for (int i = 0; i < hideUserIDs.size(); i++) {
                                FriendModel friendModel = new FriendModel();
                                friendModel.setFriend_id(hideUserIDs.get(i));
                                friendModel.setUser_name("");
                                for (int x = 0; x < friendList.size(); x++) {
                                    if (hideUserIDs.get(i).equals(friendList.get(x).getFriend_id())) {
                                        friendModel.setUser_name(friendList.get(x).getReal_name());
                                        friendModel.setReal_name(friendList.get(x).getReal_name());
                                    }
                                }
                                temps.add(friendModel);
                            }

                            // Existing members left in the selection by an earlier attempt that
                            // failed are dropped, so they are appended only once.
                            for (int i = friendSelect.size() - 1; i >= 0; i--) {
                                if (hideUserIDs.contains(friendSelect.get(i).getFriend_id()))
                                    friendSelect.remove(i);
                            }
                            // selectNum counts only the new picks, so memberNames lists the new
                            // members while qun_chengyuan and the group name cover everyone. For
                            // example picks B and C with existing X and Y give friendSelect [B, C,
                            // X, Y], selectNum 2, qun_chengyuan "B,C,X,Y", memberNames "B、C" and
                            // the name "Me、B、C等人的群聊".
                            int selectNum = friendSelect.size();
                            // friendSelect keeps these appended members afterwards, so the member
                            // JSON built in sendData includes them too.
                            friendSelect.addAll(temps);
                            //组装群成员id和群成员名字
                            for (int i = 0; i < friendSelect.size(); i++) {

                                meberList.add(Integer.valueOf(friendSelect.get(i).getFriend_id()));
                                if (i == 0) {
                                    qun_chengyuan = friendSelect.get(i).getFriend_id();
                                    if (i < selectNum) {
                                        memberNames = friendSelect.get(i).getReal_name();
                                    }
                                } else {
                                    qun_chengyuan = qun_chengyuan + "," + friendSelect.get(i).getFriend_id();
                                    if (i < selectNum) {
                                        memberNames = memberNames + "、" + friendSelect.get(i).getReal_name();
                                    }
                                }

                                //拼接群名称
                                if (friendSelect.size() == 1) {
                                    sbuiler.append("、");
                                    sbuiler.append(friendSelect.get(i).getReal_name() + "的群聊");
                                } else if (friendSelect.size() == 2) {
                                    //群名3个人
                                    if (i < 2) {
                                        sbuiler.append("、");
                                        sbuiler.append(friendSelect.get(i).getReal_name());
                                    }

                                    if (i == 1) {
                                        sbuiler.append("的群聊");
                                    }
                                } else {
                                    //群名3个人
                                    if (i < 2) {
                                        sbuiler.append("、");
                                        sbuiler.append(friendSelect.get(i).getReal_name());
                                    }

                                    if (i == 1) {
                                        sbuiler.append("等人的群聊");
                                    }
                                }
                            }

                            qun_mingcheng = sbuiler.toString();
                            // Until the IM service is connected there is no one to send the
                            // request to: the send fails and can be tapped again.
                            if (imService == null) {
                                handleCreateGroupFail();
                                return;
                            }
                            startProgressBar();
                            ProgressUtil.isNeedDelay = true;
                            // The result arrives later as a GroupEvent handled by
                            // onEventMainThread.
                            imService.getGroupManager().reqCreateTempGroup(sbuiler.toString(), meberList, "");

                            break;
                    }
                }
                break;
            // The touch area outside the search box and the cancel text both close the overlay;
            // both are wired to this listener in initSearch.
            case R.id.tl_touch_other:
                closeSearch();
                break;
            case R.id.tv_cancle:
                closeSearch();
                break;
        }
    }

    /**
     * Handles a row tap on the main list. The header takes ListView position 0, so pos - 1 is the
     * friendList index, and a reported position of 0 is clamped to the first entry. The extra row
     * (avatar "0") opens MGJ_SelectMyGroup with request 10110 for group creation or 10090 for
     * forwarding; other rows act by type.
     */
    AdapterView.OnItemClickListener listViewItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            int position = pos - 1;
            if (position < 0)
                position = 0;

            if (friendList.get(position).getAvatar().equals("0")) {
                switch (toType) {
                    case TYPE_TO_QUNLIAO:
                        //选择个群聊
                        Intent intent_0 = new Intent(MGJ_SelectFriendToQunLiao.this, MGJ_SelectMyGroup.class);
                        intent_0.putExtra("type", toType);
                        startActivityForResult(intent_0, 10110);
                        break;
                    case TYPE_TO_ZHUANFA:
                        //选择个群聊
                        Intent intent = new Intent(MGJ_SelectFriendToQunLiao.this, MGJ_SelectMyGroup.class);
                        intent.putExtra("type", toType);
                        startActivityForResult(intent, 10090);
                        break;
                }
            } else {
                switch (toType) {
                    case TYPE_TO_QUNLIAO:
                    case TYPE_TO_ADD_QUNLIAO:
                        //判断此用户是否已经添加到选择的list中
                        if (friendAdapter.isCanNotClick(friendList.get(position).getFriend_id())) {
                            // Existing members of the group being extended ignore taps.
                            return;
                        }

                        // A second tap on the same contact removes it again; the counter and send
                        // label then follow the new size, and notifyDataSetChanged redraws the
                        // ticks.
                        if (friendSelect.contains(friendList.get(position))) {
                            friendSelect.remove(friendList.get(position));
                        } else {
                            friendSelect.add(friendList.get(position));
                        }

                        if (friendSelect.size() > 0) {
                            tv_select_count.setVisibility(View.VISIBLE);
                            tv_select_count.setText(String.format("%s", friendSelect.size()));
                            tv_more.setTextColor(0xff000000);
                        } else {
                            tv_select_count.setVisibility(View.GONE);
                            tv_more.setTextColor(0xff7f7f7f);
                        }
                        friendAdapter.notifyDataSetChanged();

                        break;
                    case TYPE_TO_ZHUANFA:
                        // Forwarding to one contact: the ID is held in zhuanfid until the
                        // confirmation dialog's OK button returns it.
                        FriendModel friendModel = friendList.get(position);
                        zhuanfid = friendModel.getFriend_id();//转发id
                        showZhuanFaDialog(String.format("确定发送给%s?", friendModel.getUser_name()));//转发弹窗
                        break;
                    case TYPE_TO_MINGPIAN:
                        // Card mode opens the contact's profile with "whereFrom"=1; if it comes
                        // back with RESULT_OK and a non-negative "whereTo", onActivityResult
                        // returns this single contact as the card.
                        Intent intent = new Intent(MGJ_SelectFriendToQunLiao.this, HaoYouZiLiaoActivity.class);
                        intent.putExtra("user_id", friendList.get(position).getFriend_id());
                        intent.putExtra("user_name", friendList.get(position).getUser_name());
                        intent.putExtra("cur_user_name", "");
                        intent.putExtra("cur_user_company", "");
                        intent.putExtra("yanzheng", "");
                        intent.putExtra("from_state", "0");
                        intent.putExtra("isatt", "0");
                        if (toType == TYPE_TO_MINGPIAN)
                            intent.putExtra("whereFrom", (byte) 1); //选择名片
                        curInPostion = position;
                        startActivityForResult(intent, 10010);
                        break;
                }
            }
        }
    };

    /**
     * Target of a pending forward, written just before showZhuanFaDialog and read by its OK
     * button.
     */
    private String zhuanfid = "";

    /**
     * Shows a confirmation with the given message; only a positive button is set, and it closes
     * the dialog and ends the activity with RESULT_OK carrying "zhuanf_id".
     */
    private void showZhuanFaDialog(String title) {
        GeneralDialog.Builder confirmDialog = new GeneralDialog.Builder(this)
                .setMessage(title)
                .setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    //返回转发对象id 进行转发操作
                    Intent intent = new Intent();
                    intent.putExtra("zhuanf_id", zhuanfid);
                    setResult(RESULT_OK, intent);
                    finish();
                });
        confirmDialog.show();
    }


    /**
     * 服务器端响应群聊操作事件
     *
     * @param event
     */
    public void onEventMainThread(GroupEvent event) {
        // greenrobot EventBus delivers events to a method named onEventMainThread on the main
        // thread once initView has registered this activity. Only the three group-creation
        // outcomes are handled and other group events are ignored. Success goes on to sendData;
        // failure and timeout stop the progress bar and enable the send button again through
        // handleCreateGroupFail.
        switch (event.getEvent()) {
            case CREATE_GROUP_OK:
                handleCreateGroupSuccess(event);
                break;
            case CREATE_GROUP_FAIL:
            case CREATE_GROUP_TIMEOUT:
                ToastHelper.show("创建群失败");
                handleCreateGroupFail();
                ProgressUtil.stopProgressBarDelay();
                break;
        }
    }

    /**
     * sendData builds and posts the AddGroup request, so it is handed to a ThreadPool worker
     * together with the GroupEntity carried by the event.
     */
    private void handleCreateGroupSuccess(GroupEvent event) {
        //服务器创建成功 开始后台创建
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            public void callBack() {
                sendData(event.getGroupEntity());
            }
        });
    }

    /**
     * Set true when zhuanfaHandler receives any message; onDestroy then calls CTools.disconnect.
     */
    private boolean isDisConnectService = false;

    /**
     * Unregisters from EventBus only when registered, since card mode never registers, and
     * disconnects the IM service connector in every case.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imServiceConnector.disconnect(this);

        if (isDisConnectService) {
            //断开连接
            CTools.disconnect(this);
        }
        super.onDestroy();
    }

    /**
     * Second step of group creation, after the IM server has made the group. A null group ends
     * with a toast and the send button enabled. Otherwise it posts "AddGroup" to the app server
     * with the name, the IM peer ID as g_id and qun_chengyuan as group_number; on success it
     * records the group locally, calls CTools.acceptOrYaoQing and opens the chat after 500 ms.
     */
    private void sendData(GroupEntity curGroup) {
        if (curGroup == null) {
            ToastHelper.show("创建群失败");
            rl_more.setEnabled(true);
        } else {
            // ids and groupSessionKey are captured by the response listener and the delayed
            // Runnable below.
            final int ids = curGroup.getPeerId();
            final String groupSessionKey = curGroup.getSessionKey();
            MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Group.ashx");
            params.addBodyParameter("action", "AddGroup");
            params.addBodyParameter("longitude", H_Util.getLongitude());    //经度
            params.addBodyParameter("latitude", H_Util.getLantitude());     //纬度
            params.addBodyParameter("username", H_Util.getUserName());
            params.addBodyParameter("password", H_Util.getPassWordd());
            params.addBodyParameter("user_id", H_Util.getUserId());
            params.addBodyParameter("group_name", qun_mingcheng);
            params.addBodyParameter("g_id", ids + "");
            params.addBodyParameter("group_number", qun_chengyuan);
            NetWorkUtils.post_xutils(params, new ResponseListener() {
                @Override
                public void onFinish() {
                    // Stops the progress bar started by the send button.
                    ProgressUtil.stopProgressBarDelay();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        // Status "1" is handled as a failure: a toast, removal of any recent
                        // session keyed "2_" plus the peer ID or by the group's session key, and
                        // CTools.updateUserToMyGroup called with false. Status "2" is reported as
                        // a network problem. Any other status continues to the success steps
                        // below.
                        if (status.equals("1")) {
                            ToastHelper.show("创建群失败");
                            //移除最近会话中的
                            IMSessionManager sessionManager = IMSessionManager.instance();
                            List<RecentInfo> listRecent = sessionManager.getRecentListInfo();
                            if (listRecent != null) {
                                for (int i = 0; i < listRecent.size(); i++) {
                                    if (listRecent.get(i).getSessionKey().equals("2_" + ids) || listRecent.get(i).getSessionKey().equals(groupSessionKey)) {
                                        sessionManager.reqRemoveSession(listRecent.get(i));
                                    }
                                }
                            }
                            CTools.updateUserToMyGroup(ids, false);
                            rl_more.setEnabled(true);
                            return;
                        } else if (status.equals("2")) {
                            rl_more.setEnabled(true);
                            ToastHelper.show("创建群失败，网络不给力...");
                            return;
                        }
                    } catch (Exception e) {
                        rl_more.setEnabled(true);
                        e.printStackTrace();
                    }

                    // 更新GroupInfo
                    IMGroupManager.instance().getGroupMap().put(curGroup.getPeerId(), curGroup);
                    IMSessionManager.instance().updateSession(curGroup);
                    DBInterface.instance().insertOrUpdateGroup(curGroup);

                    CTools.updateUserToMyGroup(ids, true);
                    // Member JSON passed to acceptOrYaoQing: an object whose "list" holds one
                    // object per entry of friendSelect with "id", "name", an empty "mark" and
                    // "avatar"; in add mode this includes the existing members appended by the
                    // send button.
                    String qunMemberInfo = "";
                    try {
                        JSONObject json = new JSONObject();
                        JSONArray members = new JSONArray();
                        for (FriendModel model : friendSelect) {
                            JSONObject member = new JSONObject();
                            member.put("id", model.getFriend_id());
                            member.put("name", model.getUser_name());
                            member.put("mark", "");
                            member.put("avatar", model.getAvatar());
                            members.put(member);
                        }
                        json.put("list", members);
                        qunMemberInfo = json.toString();
                    } catch (Exception e) {
                        e.printStackTrace();

                        rl_more.setEnabled(true);
                    }
                    //发送同意qun的验证消息
                    CTools.acceptOrYaoQing(MGJ_SelectFriendToQunLiao.this, qun_chengyuan, memberNames, "", qunMemberInfo, "1", H_Util.getUserId(), H_Util.getNickName(), ids + "", zhuanfaHandler, qun_mingcheng);
                    //延时打开群聊界面
                    zhuanfaHandler.postDelayed(new Runnable() {
                        // Runs 500 ms after CTools.acceptOrYaoQing is called. Add mode clears
                        // MessageActivity's messages and opens the group with openChatActivity;
                        // creation uses openChatActivity1. Either way the screen then closes with
                        // a shrink-fade animation.
                        @Override
                        public void run() {
                            if (TYPE_TO_ADD_QUNLIAO == toType) {
                                com.brivazo.tt.ui.activity.MessageActivity.clearMsg();
                                IMUIHelper.openChatActivity(create, MGJ_SelectFriendToQunLiao.this, groupSessionKey, true);
                            } else {
                                IMUIHelper.openChatActivity1(create, MGJ_SelectFriendToQunLiao.this, groupSessionKey);
                            }
                            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                            finish();
                        }
                    }, 500L);
                }

                @Override
                public void onFail(String response) {
                    rl_more.setEnabled(true);
                    ToastHelper.show("创建群失败，请检查网络是否畅通..");
                }
            });
        }
    }

    /**
     * Shared failure end for the create and add paths: it shows the create_temp_group_failed
     * string and enables the send button for another try.
     */
    private void handleCreateGroupFail() {
        ToastHelper.show(getString(R.string.create_temp_group_failed));
        rl_more.setEnabled(true);
    }

    /**
     * Closes the screen; the event is not read.
     */
    private void handleGroupMemChangeSuccess(GroupEvent event) {
        finish();
    }

    /**
     * Created with the activity on the main thread, so its messages run there. Any message sets
     * isDisConnectService; the handler is passed to CTools.acceptOrYaoQing and also posts the
     * delayed chat opening.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        }
    };

    private void handleChangeGroupMemFail() {
    }

    /**
     * 创建群聊时的群名称
     */
    private String qun_mingcheng = "";
    /**
     * Comma-separated member IDs built by the send button, e.g. "12,34", sent as group_number and
     * passed to acceptOrYaoQing.
     */
    private String qun_chengyuan = ""; //添加到数据库
    int k = 0;
    /**
     * Member names joined with "、" by the send button; in add mode only the newly picked members
     * are listed.
     */
    String memberNames = "";//成员中文名称
    /**
     * Binding to the IM service; imService, curSessionKey and peerEntity below are filled only
     * once the connection is made.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            // The IM service is only ready after this callback. A send made before it arrives
            // finds imService null and fails.
            imService = imServiceConnector.getIMService();
            Intent intent = getIntent();
            // The session key comes from the "chat_session_key" extra, and findPeerEntity looks up
            // the peer for it.
            curSessionKey = intent.getStringExtra("chat_session_key");
            peerEntity = imService.getSessionManager().findPeerEntity(curSessionKey);
        }

        @Override
        public void onServiceDisconnected() {

        }
    };
    private IMService imService;
    private String curSessionKey;
    private PeerEntity peerEntity;

    /**
     * Handles results from the sub-screens: 10010 is a profile opened in card mode and 10090 is
     * group selection for forwarding. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    if (data != null) {
                        // A missing "whereTo" reads as -1 and does nothing; 0 or more returns the
                        // contact at curInPostion as a single card, with num=1 and the same keys
                        // at index 0 that the send button uses.
                        byte whereTo = data.getByteExtra("whereTo", (byte) -1);
                        if (whereTo >= 0) {
                            String id = friendList.get(curInPostion).getFriend_id();
                            String name = friendList.get(curInPostion).getUser_name();
                            String avatar = friendList.get(curInPostion).getAvatar();
                            String wp_id = friendList.get(curInPostion).getWp_id();
                            String position = friendList.get(curInPostion).getPosition();
                            String company = friendList.get(curInPostion).getCompany();

                            Intent intent = new Intent();
                            intent.putExtra("num", 1);
                            intent.putExtra("id_0", id);
                            intent.putExtra("name_0", name);
                            intent.putExtra("avatar_0", avatar);
                            intent.putExtra("wp_id_0", wp_id);
                            intent.putExtra("pos_0", position);
                            intent.putExtra("com_0", company);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
                case 10090:
                    if (data != null) {
                        // A group picked for forwarding is returned with "key_session_type"=2 and
                        // its ID from the "key_uers_id" extra; a contact forward from
                        // showZhuanFaDialog carries no session type.
                        if (toType == TYPE_TO_ZHUANFA) {
                            Intent intent = new Intent();
                            intent.putExtra("key_session_type", 2);
                            intent.putExtra("zhuanf_id", data.getExtras().getString("key_uers_id"));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
                default:
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Last contact JSON shown, whether cached or fetched; handleSuccessData compares each new
     * response with it to decide whether to rewrite the cache.
     */
    private String txl_json = "";

    /**
     * 弹窗
     */
    public void initAlertDialog() {
        // Builds the alert used for the member limit; button tags 0, 1 and 2 each only dismiss it.
        alertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View v) {
                if (((Integer) v.getTag()) == 0) {
                    alertDialog.dismiss();
                } else if (((Integer) v.getTag()) == 1) {
                    alertDialog.dismiss();
                } else if (((Integer) v.getTag()) == 2) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    // 通讯录缓存写入xml文件夹中
    private SharedPreferences sharedPreferences;
    /**
     * Created once in initSaveInfo and reused by every saveInfo call.
     */
    private SharedPreferences.Editor editor;

    /**
     * 初始化缓存
     */
    public void initSaveInfo() {
        // The file name is the user ID plus "_tongxunlu" and mode 0 is MODE_PRIVATE, so each
        // account keeps its own cache. txl_json is reset so initView always reads the stored copy.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_tongxunlu", 0);
        editor = sharedPreferences.edit();
        txl_json = "";
    }

    /**
     * 读取缓存的通讯录信息
     *
     * @return
     */
    public String readInfo() {
        // Returns "" when nothing has been stored yet, which initView treats as no cache.
        return sharedPreferences.getString("tongxunlu_json", "");
    }

    /**
     * 保存通讯录缓存
     */
    public void saveInfo() {
        editor.putString("tongxunlu_json", txl_json);
        // commit writes synchronously on the calling thread; its result is not checked.
        editor.commit();
    }

    /**
     * 解析json结果并刷新列表
     *
     * @param response
     */
    public void handleSuccessData(String response) {
        // Replaces the list with the parsed response: the extra row first, then the contacts
        // passed through filledData and sorted, and the adapter is refreshed. The selection is
        // cleared, so every refresh, including the network one that follows the cached one, drops
        // the picks. The response is stored only when it differs from txl_json, so an identical
        // reply is not rewritten.
        List<FriendModel> tempList = FriendModel.newInstance(response);

        friendList.clear();
        if (otherModle != null) {
            friendList.add(0, otherModle);
        }
        // 根据a-z进行排序源数据
        tempList = filledData(tempList);
        Collections.sort(tempList, pinyinComparator);
        friendList.addAll(tempList);
        friendAdapter.updateListView(friendList);
        friendSelect.clear();

        if (!response.isEmpty() && (txl_json.isEmpty() || !txl_json.equals(response))) {
            txl_json = response;
            saveInfo();
        }
    }

    private RelativeLayout rl_search;
    private RelativeLayout rl_search_content;
    private TextView tv_no_search_result;
    private RelativeLayout top;

    /**
     * Wires the search overlay: the keyboard manager first, because hideSoftkeybrod at the end
     * needs it, then the views, the result list and its adapter, and the text watcher that filters
     * as the user types. The overlay starts hidden.
     */
    public void initSearch() {
        isSearch = false;

        initKeyBord();

        searchUsers.clear();
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        top = (RelativeLayout) findViewById(R.id.top);
        rl_search.setOnClickListener(this);
        rl_search.setVisibility(View.GONE);

        rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);
        tl_touch_other = (RelativeLayout) findViewById(R.id.tl_touch_other);
        tl_touch_other.setOnClickListener(this);
        tv_no_search_result = (TextView) findViewById(R.id.tv_no_search_result);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);

        lv_serach = (ListView) findViewById(R.id.lv_serach);
        cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // The keyboard's search key only hides the keyboard; filtering has already
                // happened in textWatcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    result = true;
                    //窗口消失 软键盘消失
                    hideSoftkeybrod();
                }
                return result;
            }
        });

        searchAdapter = new MySearchAdapter();
        lv_serach.setAdapter(searchAdapter);
        lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Search rows have no header, so position indexes searchUsers directly. Every
                // branch ends with closeSearch, so a pick returns to the main list.
                switch (toType) {
                    case TYPE_TO_QUNLIAO:
                    case TYPE_TO_ADD_QUNLIAO:
                        //判断此用户是否已经添加到选择的list中
                        if (friendAdapter.isCanNotClick(searchUsers.get(position).getFriend_id())) {
                            return;
                        }

                        if (friendSelect.contains(searchUsers.get(position))) {
                            friendSelect.remove(searchUsers.get(position));
                        } else {
                            friendSelect.add(searchUsers.get(position));
                        }

                        if (friendSelect.size() > 0) {
                            tv_select_count.setVisibility(View.VISIBLE);
                            tv_select_count.setText(String.format("%s", friendSelect.size()));
                            tv_more.setTextColor(0xff000000);
                        } else {
                            tv_select_count.setVisibility(View.GONE);
                            tv_more.setTextColor(0xff7f7f7f);
                        }
                        friendAdapter.notifyDataSetChanged();

                        break;
                    case TYPE_TO_ZHUANFA:
                        FriendModel friendModel = searchUsers.get(position);
                        zhuanfid = friendModel.getFriend_id();//转发id
                        showZhuanFaDialog(String.format("确定发送给%s?", friendModel.getUser_name()));//转发弹窗
                        break;
                    case TYPE_TO_MINGPIAN:
                        // A card picked from search is added once, and only while fewer than 9
                        // are chosen, as the tick does; the counter then shows the selection.
                        if (!friendSelect.contains(searchUsers.get(position))) {
                            if (friendSelect.size() >= 9) {
                                ToastHelper.show(String.format("最多只能选择%s个", 9));
                            } else {
                                friendSelect.add(searchUsers.get(position));
                            }
                        }
                        tv_select_count.setVisibility(View.VISIBLE);
                        tv_select_count.setText(String.format("%s", friendSelect.size()));
                        tv_more.setTextColor(0xff000000);
                        closeSearch();
                        searchAdapter.notifyDataSetChanged();
                        break;
                }

                closeSearch();
            }
        });

        // Touching the results hides the keyboard; returning false lets the list still scroll and
        // receive clicks.
        lv_serach.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftkeybrod();
                return false;
            }
        });

        tv_cancle.setOnClickListener(this);
        cet_search_keywors.addTextChangedListener(textWatcher);
        isSearch = false;
        hideSoftkeybrod();
    }

    /**
     * Opens the overlay in place of the title bar, clears the text and old results, focuses the
     * box and brings up the keyboard.
     */
    public void showSearch() {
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
     * Clearing the text triggers textWatcher with an empty string, which hides the results panel;
     * the list and the no-result text are hidden here as well.
     */
    public void closeSearch() {
        top.setVisibility(View.VISIBLE);
        rl_search.setVisibility(View.GONE);
        cet_search_keywors.setText("");
        lv_serach.setVisibility(View.GONE);
        tv_no_search_result.setVisibility(View.GONE);
        rl_search_content.setVisibility(View.GONE);
        isSearch = false;
        hideSoftkeybrod();
    }

    private boolean isSearch = false;
    private CustomEditView cet_search_keywors;
    private RelativeLayout tl_touch_other;
    private TextView tv_cancle;
    private ListView lv_serach;
    private MySearchAdapter searchAdapter;
    private List<FriendModel> searchUsers = new ArrayList<FriendModel>();

    private InputMethodManager inputManager = null;

    /**
     * ADJUST_NOTHING keeps the layout still when the keyboard appears and STATE_HIDDEN keeps it
     * closed when the screen opens. inputManager must be set before hideSoftkeybrod or
     * showSoftkeybrod runs.
     */
    public void initKeyBord() {
        // 隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    public void hideSoftkeybrod() {
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
    }

    public void showSoftkeybrod() {
        // toggleSoftInputFromWindow flips the keyboard's state, so it shows the keyboard when it
        // is hidden; SHOW_IMPLICIT asks for it without forcing it.
        inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Matches key as a case-sensitive substring of the real name, then the user name, then wp_id,
     * e.g. "Wang" matches "Wang Fang" but "wang" does not. Each contact is added at most once, and
     * the extra row (avatar "0") is skipped. The returned list is the temps field, reused on every
     * call, so searchUsers becomes that same list after the first search.
     */
    public List<FriendModel> getSearchUsers(String key) {
        temps.clear();
        for (FriendModel mode : friendList) {
            if (!mode.getAvatar().equals("0")) {
                if (mode.getReal_name().contains(key)) {
                    temps.add(mode);
                } else if (mode.getUser_name().contains(key)) {
                    temps.add(mode);
                } else if (mode.getWp_id().contains(key)) {
                    temps.add(mode);
                }
            }
        }
        return temps;
    }

    @Override
    public void onBackPressed() {
        if (isSearch) {
            closeSearch();
        } else {
            finish();
        }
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

            // Whitespace-only input hides the results panel and leaves searchUsers as it was;
            // other input is trimmed before matching.
            if (s.toString().trim().isEmpty()) {
                rl_search_content.setVisibility(View.GONE);
            } else {
                rl_search_content.setVisibility(View.VISIBLE);
                searchUsers.clear();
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

    /**
     * Adapter for the search results; every row reads searchUsers, so it must be notified whenever
     * that list is refilled.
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
            // The position doubles as the ID, since the rows have no stable IDs.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled row views carry their ViewHolder in the tag, so the children are looked up
            // only once per view.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MGJ_SelectFriendToQunLiao.this).inflate(R.layout.friend_list_item, null);

                holder.tv_mingcheng = (TextView) convertView.findViewById(R.id.tv_mingcheng);
                holder.tv_zimu = (TextView) convertView.findViewById(R.id.tv_zimu);
                holder.ll_zimu = (LinearLayout) convertView.findViewById(R.id.ll_zimu);
                holder.iv_xuanzhong = (ImageView) convertView.findViewById(R.id.iv_xuanzhong);
                holder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                holder.rl_other_item = (RelativeLayout) convertView.findViewById(R.id.rl_other_item);
                holder.tv_other_name = (TextView) convertView.findViewById(R.id.tv_other_name);
                holder.ll_mine_item = (LinearLayout) convertView.findViewById(R.id.ll_mine_item);
                holder.iv_xuanze_right = (ImageView) convertView.findViewById(R.id.iv_xuanze_right);
                holder.rl_xuanze_right = (RelativeLayout) convertView.findViewById(R.id.rl_xuanze_right);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Search results are not grouped, so the letter header is always hidden.
            holder.ll_zimu.setVisibility(View.GONE);
            // A new listener is set on each bind so it captures this row's position. In card mode
            // a pick beyond 9 is refused with a toast and the counter follows the selection; for
            // the other types the tap toggles the contact without a limit.
            holder.rl_xuanze_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (friendSelect.contains(searchUsers.get(position))) {
                        friendSelect.remove(searchUsers.get(position));

                        if (toType == TYPE_TO_MINGPIAN) {
                            if (friendSelect.size() > 0) {
                                tv_select_count.setVisibility(View.VISIBLE);
                                tv_select_count.setText(String.format("%s", friendSelect.size()));
                                tv_more.setTextColor(0xff000000);
                            } else {
                                tv_select_count.setVisibility(View.GONE);
                                tv_more.setTextColor(0xff7f7f7f);
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        if (toType == TYPE_TO_MINGPIAN) {
                            // Business cards are limited to 9, here and on a tap on a search row.
                            if (friendSelect.size() >= 9) {
                                ToastHelper.show(String.format("最多只能选择%s个", 9));
                            } else {
                                friendSelect.add(searchUsers.get(position));
                                if (toType == TYPE_TO_MINGPIAN) {
                                    if (friendSelect.size() > 0) {
                                        tv_select_count.setVisibility(View.VISIBLE);
                                        tv_select_count.setText(String.format("%s", friendSelect.size()));
                                        tv_more.setTextColor(0xff000000);
                                    } else {
                                        tv_select_count.setVisibility(View.GONE);
                                        tv_more.setTextColor(0xff7f7f7f);
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        } else {
                            friendSelect.add(searchUsers.get(position));

                            if (toType == TYPE_TO_MINGPIAN) {
                                if (friendSelect.size() > 0) {
                                    tv_select_count.setVisibility(View.VISIBLE);
                                    tv_select_count.setText(String.format("%s", friendSelect.size()));
                                    tv_more.setTextColor(0xff000000);
                                } else {
                                    tv_select_count.setVisibility(View.GONE);
                                    tv_more.setTextColor(0xff7f7f7f);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            // A row with avatar "0" is drawn as the extra group entry with only its name; contacts
            // get a name, an avatar and a selection mark.
            if (searchUsers.get(position).getAvatar().equals("0")) {
                holder.rl_other_item.setVisibility(View.VISIBLE);
                holder.ll_mine_item.setVisibility(View.GONE);
                holder.tv_other_name.setText(searchUsers.get(position).getUser_name());
            } else {
                holder.rl_other_item.setVisibility(View.GONE);
                holder.ll_mine_item.setVisibility(View.VISIBLE);
                holder.tv_mingcheng.setText(searchUsers.get(position).getUser_name());
                ImageUtil.showAvataImage(searchUsers.get(position).getAvatar(), holder.iv_touxiang);

                // The mark follows the type: a left tick for creating or extending a group, a
                // right tick for cards, none otherwise.
                boolean isShowSelect = false;
                boolean isShowSelectRight = false;
                switch (toType) {
                    case TYPE_TO_MINGPIAN:
                        isShowSelectRight = true;
                        break;
                    case TYPE_TO_QUNLIAO:
                        isShowSelect = true;
                        break;
                    case TYPE_TO_ADD_QUNLIAO:
                        isShowSelect = true;
                        break;
                    default:
                        break;
                }

                if (isShowSelect) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                    // Existing members get the bc_yi_xuanze image; the rest show a selected or
                    // unselected tick according to friendSelect.
                    if (isCanNotClick(searchUsers.get(position).getFriend_id())) {
                        holder.iv_xuanzhong.setImageResource(R.drawable.bc_yi_xuanze);
                    } else {
                        if (friendSelect.contains(searchUsers.get(position))) {     //判断对象是否被选中
                            holder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);
                        } else {
                            holder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
                        }
                    }
                } else if (isShowSelectRight) {
                    holder.iv_xuanze_right.setVisibility(View.VISIBLE);
                    holder.rl_xuanze_right.setVisibility(View.VISIBLE);
                    if (friendSelect.contains(searchUsers.get(position))) {     //判断对象是否被选中
                        holder.iv_xuanze_right.setImageResource(R.drawable.bc_common_xuanzhong);
                    } else {
                        holder.iv_xuanze_right.setImageResource(R.drawable.bc_xuanze);
                    }
                } else {
                    holder.iv_xuanzhong.setVisibility(View.GONE);
                    holder.iv_xuanze_right.setVisibility(View.GONE);
                    holder.rl_xuanze_right.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * True when ids appears in hideUserIDs, found by a linear scan; a null or empty list gives
         * false for every ID.
         */
        public boolean isCanNotClick(String ids) {
            if (hideUserIDs == null || hideUserIDs.size() == 0) {
                return false;
            }

            for (int i = 0; i < hideUserIDs.size(); i++) {
                if (ids.equals(hideUserIDs.get(i))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Child views of one search row, found once when the row is first inflated.
         */
        final class ViewHolder {
            // 联系人分组
            TextView tv_zimu, tv_mingcheng;
            LinearLayout ll_zimu;
            ImageView iv_xuanzhong, iv_xuanze_right;
            ImageView iv_touxiang;
            RelativeLayout rl_other_item;
            RelativeLayout rl_xuanze_right;
            TextView tv_other_name;
            // 群聊信息
            LinearLayout ll_mine_item;
        }
    }

    /**
     * Result list of getSearchUsers, cleared and refilled on each search; searchUsers points at it
     * after the first search, so clearing one clears the other.
     */
    private List<FriendModel> temps = new ArrayList<>();
}
