/*
 * Runs the new-friend screen: a list of people from a local table (SQLOperator query type 4) that
 * the user can follow, accept, add, open or delete. On creation it either reads the phone's
 * contacts, uploads them and merges the returned matches into that table, or refreshes from the
 * table and fetches the request list from the server. Rows live in the shared list that backs
 * ChatFansAdapterNew, and list indexes link item clicks, network callbacks and onActivityResult. A
 * broadcast receiver and app events update or reload rows while the screen is open, and onDestroy
 * undoes the three registrations made in onCreate.
 */
package com.fenvolix.chat.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.FriendSubscribeStateEvent;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.imservice.entity.AddFriendMessage;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.chat.adapter.ChatFansAdapter;
import com.fenvolix.chat.adapter.ChatFansAdapterNew;
import com.fenvolix.chat.model.ChatRenmaiFansModel;
import com.fenvolix.friend_subscribe.tools.SubscribeHelper;
import com.fenvolix.tools.db.FriendBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AppEventReceiver so AppEventManager can deliver onReceiveMessage, and
 * OnRequestPermissionsResultCallback so permission results reach onRequestPermissionsResult.
 */
public class XinDeHaoYouActivity extends MyBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, AppEventReceiver {
    /**
     * Backing list shared with ChatFansAdapterNew. Code edits it in place (clear plus addAll,
     * setters) rather than replacing it, because the adapter was built over this exact instance.
     * Indexes into it are stored in yanzhengPostion and captured by list callbacks.
     */
    private List<ChatRenmaiFansModel> list = new ArrayList<>();
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    private String user_nick_name = "";
    private String user_company = "";

    /**
     * Index in list of the row whose profile or verification screen was last opened, and -1 before
     * any has been opened. onActivityResult for request 10051 edits that row, so the index is only
     * meaningful while list keeps the same order.
     */
    private int yanzhengPostion = -1;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ChatFansAdapterNew mChatFansAdapterNew;
    /**
     * True from onCreate until the first onActivityResult. getData copies it so that its failure
     * toast appears only for fetches started before a child screen has returned.
     */
    private boolean isFromStart = true;
    /**
     * Read from the from_notify extra. When true, leaving the screen also brings
     * NavigationActivity to the front.
     */
    private boolean fromNotify = false;
    /**
     * Read from the readPhone extra. Together with the per-user uploadPhone preference it decides
     * whether onCreate reads and uploads the contacts.
     */
    private boolean readPhone = false;
    private ListViewPopWindow gzq_listViewPopWindow;

    /**
     * Columns requested from the contacts provider. The index constants below must match this
     * order, with the name first and the number second.
     */
    private static final String[] PHONES_PROJECTION = new String[]{// 读取 联系人
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Photo.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    /**
     * Cursor column positions within PHONES_PROJECTION: 0 is the display name and 1 is the phone
     * number.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    // 联系人名称
    private ArrayList<String> list_linkname = CTools.getLinkName();
    // 联系人号码
    private ArrayList<String> list_linknum = CTools.getLinkNum();
    /**
     * Set once the IM service connection reports in and null until then, which is why the
     * broadcast receiver checks it before use.
     */
    private IMService imService;
    /**
     * Connection callback handed to connect in onCreate and released by disconnect in onDestroy.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            LogHelper.d("message_activity#onIMServiceConnected");
            imService = imServiceConnector.getIMService();
            // As soon as this screen has the service, notifications for the sessions returned by
            // readUnreadAddFriend are cancelled.
            imService.getNotificationManager().cancelSessionNotifications(imService.getUnReadMsgManager().readUnreadAddFriend());
        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    /**
     * Set by zhuanfaHandler when any message arrives. onDestroy then also calls CTools.disconnect.
     */
    private boolean isDisConnectService = false;

    /**
     * Registers for app events before super.onCreate, then reads the four launch extras.
     * getExtras() must be non-null, so this screen has to be started with extras. Views and the
     * dialog are set up before the IM connection and the broadcast receiver, and the spinner is
     * shown before either loading path starts.
     */
    @Override
    protected void onCreate() {
        AppEventManager.register(this);//注册事件接收器
        super.onCreate();
        setContentView(R.layout.activity_newfans);
        // Runs after setContentView because it looks up refreshing_icon in the inflated layout.
        initRefreshAnimation();
        user_company = getIntent().getExtras().getString("user_company", "");
        user_nick_name = getIntent().getExtras().getString("user_nick_name", "");
        fromNotify = getIntent().getExtras().getBoolean("from_notify", false);
        readPhone = getIntent().getExtras().getBoolean("readPhone",false);
        initSaveInfo();
        initView();
        initAlertDialog();
        isFromStart = true;
        isDisConnectService = false;
        // The IM service connects asynchronously; imService is set only later, in
        // onIMServiceConnected.
        imServiceConnector.connect(this);
        registerBroderCast();
        // Per-user flag, keyed by the user id plus "uploadPhone". It is set once a contact upload
        // reaches the success callback, and it stops later visits from reading the contacts again.
        boolean status = PreferenceUtils.getBoolean(H_Util.getUserId()+"uploadPhone",false);
        showRefreshAnimation();
        // The contacts path runs only when the caller asked for it and this user's contacts have
        // not been uploaded yet. For example, readPhone true with the flag false reads the
        // contacts, while readPhone true with the flag true falls to the else branch.
        if (readPhone&&!status){
            CTools.getPhoneContacts(this);
            getPhoneContacts();
        }else {
            // Otherwise shows the rows already stored locally, then asks the server for the
            // request list built from the current contact lists. Both steps run inside one
            // ThreadPool job with the label given here.
            ThreadPool.getInstance().handData("kkllzz", new ThreadPool.ThreadCallBack() {
                @Override
                public void callBack() {
                    XinDeHaoYouActivity.this.getDataInDBToRefresh();
                    getData();
                }
            });
        }
    }

    /**
     * Rebuilds the contact lists from the contacts provider inside a ThreadPool job and, when the
     * read succeeds, uploads them with requestShoujiPersion in the same job. The spinner is hidden
     * here only when the cursor is null or the query throws; otherwise the upload's finish
     * callback hides it.
     */
    public void getPhoneContacts() {
        ThreadPool.getInstance().handData("CTools-getPhoneContacts", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                try {
                    // Fresh lists replace the ones taken from CTools, so later readers of these
                    // fields see only this read.
                    list_linkname = new ArrayList<String>();
                    list_linknum = new ArrayList<String>();
                    ContentResolver resolver = XinDeHaoYouActivity.this.getContentResolver();
                    Cursor phoneCursor = resolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            PHONES_PROJECTION, null, null, null);
                    // A null cursor means there is nothing to read: nothing is uploaded, and the
                    // spinner is hidden through runOnUiThread so the view is touched on the main
                    // thread.
                    if (phoneCursor != null) {
                        while (phoneCursor.moveToNext()) {
                            // 得到手机号码
                            String phoneNumber = phoneCursor
                                    .getString(PHONES_NUMBER_INDEX);
                            // Rows without a number are skipped before the name is added, so in
                            // this loop both lists grow together and index i pairs a name with its
                            // number.
                            if (TextUtils.isEmpty(phoneNumber))
                                continue;
                            // 得到联系人名称
                            String contactName = phoneCursor
                                    .getString(PHONES_DISPLAY_NAME_INDEX);
                            // Names pass through H_Util.Base64Encode before storage; numbers are
                            // stored as read.
                            list_linkname.add(H_Util.Base64Encode(contactName));
                            list_linknum.add(phoneNumber);
                        }
                        phoneCursor.close();
                        // The upload starts only after the cursor is closed and both lists are
                        // complete.
                        requestShoujiPersion();
                    }else {
                        runOnUiThread(() -> hideRefreshAnimation());
                    }
                } catch (Exception e) {
                    // Any exception from the query, such as a SecurityException when contact
                    // permission is missing, ends the job with the spinner hidden.
                    e.printStackTrace();
                    runOnUiThread(() -> hideRefreshAnimation());
                }
            }
        });
    }

    /**
     * Uploads the contact lists and stores the people the server matches. It first collects the
     * NF_ID of every row in the local table, so matches already present are not written again. It
     * then sends {"mobileJson":[{"name","mobile"}]} with trimmed values. The success path reloads
     * the list from the table whatever the parse outcome, and finish hides the spinner.
     */
    public void requestShoujiPersion(){
        try {
            List<String> idList = new ArrayList<>();
            // Query type 4 reads the same table that getDataInDB reads. A null cursor just leaves
            // idList empty, so every returned match is inserted.
            Cursor query = SQLOperator.getInstance().query(4);
            if(query!=null){
                while (query.moveToNext()){
                    int NF_ID = query.getInt(query.getColumnIndex("NF_ID"));
                    idList.add(String.valueOf(NF_ID));
                }
                query.close();
            }
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            // Relies on list_linkname and list_linknum having the same length, with index i of
            // each forming one entry. For example, names [A, B] and numbers [111, 222] give
            // [{name:A,mobile:111},{name:B,mobile:222}].
            for (int i = 0; i<list_linknum.size();i++){
                JSONObject obj = new JSONObject();
                obj.put("name",list_linkname.get(i).trim());
                obj.put("mobile",list_linknum.get(i).trim());
                array.put(obj);
            }
            object.put("mobileJson",array);
            FenvoLixRequest.getInstance().getShoujiPersion(object.toString(), new HttpBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        // The upload flag is set before status is checked, so any response that
                        // reaches the success callback counts as uploaded, including one with a
                        // non-zero status.
                        PreferenceUtils.putBoolean(H_Util.getUserId()+"uploadPhone",true);
                        // Only status "0" carries a list of matches. Other statuses fall through
                        // to the reload in finally.
                        if ("0".equals(status)){
                            JSONArray list = jsonObject.getJSONArray("list");
                            for (int i = 0 ; i<list.length();i++){
                                boolean flag = false;
                                JSONObject jsonObject1 = list.getJSONObject(i);
                                String fk_id = jsonObject1.optString("fk_id");
                                String user_id = jsonObject1.optString("user_id");
                                String bycompany = jsonObject1.optString("bycompany");
                                String byposition = jsonObject1.optString("byposition");
                                String bypost_remark = jsonObject1.optString("bypost_remark");
                                String avatar = jsonObject1.optString("avatar");
                                String mobile = jsonObject1.optString("mobile");
                                // mobileName is passed through H_Util.Base64Decode before storage,
                                // the reverse of the encoding applied to names in
                                // getPhoneContacts.
                                String mobileName = H_Util.Base64Decode(jsonObject1.optString("mobileName"));
                                String isatt = jsonObject1.optString("isatt");
                                String user_name = jsonObject1.optString("user_name");
                                String form_state = jsonObject1.optString("form_state");
                                // Linear search of the known ids: flag ends true if user_id
                                // appears anywhere in idList. For example, idList [5, 9] with
                                // user_id "9" skips the insert.
                                for (int j = 0;j<idList.size();j++){
                                    if (user_id.equals(idList.get(j))){
                                        flag = true;
                                    }
                                }
                                if (!flag){
                                    // New matches are written with type 10, an empty group value
                                    // and the current millisecond time. user_name fills both the
                                    // second and fourth arguments, which the copy in the click
                                    // path fills from NF_NAME and NF_NIKE_NAME.
                                    SQLOperator.getInstance().insertOrUpdate(
                                            10
                                            , user_id
                                            , user_name
                                            , avatar
                                            , user_name
                                            , ""
                                            , String.valueOf(System.currentTimeMillis())
                                            , fk_id
                                            , mobile
                                            , isatt
                                            , form_state
                                            , byposition
                                            , bycompany
                                            , bypost_remark
                                            , ""
                                            , mobileName);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        // The reload sits in finally so the list is refreshed from the table even
                        // when the response is not valid JSON.
                        getDataInDBToRefresh();
                    }
                }

                @Override
                public void failed(String response) {

                }

                @Override
                public void finish() {
                    // finish is where the contact-upload path hides the spinner shown in onCreate.
                    hideRefreshAnimation();
                }
            });
        }catch (Exception e){
            // Exceptions raised while building or sending the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Reads every row of the local table into models, sorts them by the model's own ordering and
     * swaps them into list. The query runs on the calling thread; only the adapter update is
     * posted with runOnUiThread, so it lands on the main thread whichever thread called. When the
     * cursor is null nothing is posted, and list and spinner are left unchanged.
     */
    private void getDataInDB() {
        Cursor newfriendData = SQLOperator.getInstance().query(4);
        ArrayList<ChatRenmaiFansModel> list_dbinfo = new ArrayList<>();
        if (newfriendData != null) {
            while (newfriendData.moveToNext()) {
                String  NF_NAME         = newfriendData.getString(newfriendData.getColumnIndex("NF_NAME"));
                String  NF_NIKE_NAME    = newfriendData.getString(newfriendData.getColumnIndex("NF_NIKE_NAME"));
                String  NF_AVATAR       = newfriendData.getString(newfriendData.getColumnIndex("NF_AVATAR"));
                String  NF_ADDTIME      = newfriendData.getString(newfriendData.getColumnIndex("NF_ADDTIME"));
                int     NF_ID           = newfriendData.getInt(newfriendData.getColumnIndex("NF_ID"));
                // Skips the row whose NF_ID equals the signed-in user's id, so the user does not
                // appear in their own list.
                if(!H_Util.getUserId().equals(String.valueOf(NF_ID))){
                    String  NF_FKID         = newfriendData.getString(newfriendData.getColumnIndex("NF_FKID"));
                    String  NF_MOBILE       = newfriendData.getString(newfriendData.getColumnIndex("NF_MOBILE"));
                    String  NF_ISATT        = newfriendData.getString(newfriendData.getColumnIndex("NF_ISATT"));
                    String  NF_FROMSTATE    = newfriendData.getString(newfriendData.getColumnIndex("NF_FROMSTATE"));
                    String  NF_BYPOSITION   = newfriendData.getString(newfriendData.getColumnIndex("NF_BYPOSITION"));
                    String  NF_BYCOMPANY    = newfriendData.getString(newfriendData.getColumnIndex("NF_BYCOMPANY"));
                    String  NF_BYPOSTREMARK = newfriendData.getString(newfriendData.getColumnIndex("NF_BYPOSTREMARK"));
                    String  NF_BELONGGROUP  = newfriendData.getString(newfriendData.getColumnIndex("NF_BELONGGROUP"));
                    String  NF_MOBILENAME   = newfriendData.getString(newfriendData.getColumnIndex("NF_MOBILENAME"));
                    String  NF_ISFEXPIRED   = newfriendData.getString(newfriendData.getColumnIndex("NF_ISFEXPIRED"));
                    ChatRenmaiFansModel object = new ChatRenmaiFansModel();
                    object.setUser_id(String.valueOf(NF_ID));
                    object.setAvatar(NF_AVATAR);
                    object.setMobile(NF_NAME);
                    object.setUser_name(NF_NIKE_NAME);
                    object.setFk_id(NF_FKID);
                    object.setMobile(NF_MOBILE);
                    object.setMobileName(NF_MOBILENAME);
                    object.setIsatt(NF_ISATT);
                    object.setYanzhengInfo(NF_BELONGGROUP);
                    object.setFrom_state(NF_FROMSTATE);
                    // Rows built here are marked is_mf "0", and sendShanChu passes that value on
                    // to the delete request.
                    object.setIs_mf("0");
                    object.setNick_name(NF_NIKE_NAME);
                    object.setMark_name(NF_BYPOSTREMARK);
                    object.setCompany(NF_BYCOMPANY);
                    object.setPosition(NF_BYPOSITION);
                    object.setAddtime(NF_ADDTIME);
                    object.setNf_isfexpired(NF_ISFEXPIRED);
                    // Contact matches that are already followed are hidden: a row is dropped when
                    // it has a non-empty mobileName and isatt "0". A row with mobileName "X" and
                    // isatt "1" stays; the same row with isatt "0" is skipped.
                    if (object.getMobileName()!=null&&!object.getMobileName().isEmpty()&&"0".equals(object.getIsatt())){
                        continue;
                    }
                    list_dbinfo.add(object);
                }
            }
            // Collections.sort needs ChatRenmaiFansModel to be Comparable, and the order comes
            // from its compareTo. Sorting happens after all reads and before the UI swap.
            Collections.sort(list_dbinfo);
            newfriendData.close();

            // list is only replaced on the main thread, where the adapter reads it. clear plus
            // addAll keeps the adapter's reference valid.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    list.clear();
                    list.addAll(list_dbinfo);
                    mChatFansAdapterNew.notifyDataSetChanged();
                    hideRefreshAnimation();
                }
            });
        }
    }

    /**
     * Thin wrapper used by the reload paths in onCreate, the contact upload and app events.
     */
    private void getDataInDBToRefresh() {
        getDataInDB();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFromStart){
        }else if (isFromStart) {
            isFromStart = false;
        }
    }

    /**
     * Follows the given row, but only after the profile-completeness check in
     * H_Util.checkWanShanZiLiao passes; otherwise nothing happens. A progress bar covers the
     * request and is stopped by both failed and finish.
     */
    private void subscribe(ChatRenmaiFansModel model){
        if (H_Util.checkWanShanZiLiao(this)) {
            startProgressBar();
            SubscribeHelper.subscribe(model.getUser_id(), new SubscribeHelper.Callback() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        int status = result.optInt("status");
                        int is_friend = result.optInt("is_friend");
                        int is_shield = result.optInt("is_shield");
                        // Status 0 is success, -1 and -2 are the two friend-limit toasts, and any
                        // other status shows a generic failure toast.
                        if (status == 0) {
                            // A positive is_shield means the other side refuses messages: only a
                            // toast is shown and no local state changes.
                            if (is_shield > 0) {
                                ToastHelper.show("对方拒绝接受你的消息");
                            } else {
                                SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUser_id(), 3);
                                // subscribeState is 0 when is_friend > 0 and 1 otherwise. For
                                // example, is_friend 2 gives 0 and takes the session branch, while
                                // is_friend 0 gives 1 and takes the CTools.addOrUdapteFriendToHorD
                                // branch. The same value is written to the table, the model and
                                // the posted event.
                                int subscribeState = (is_friend > 0 ? 0 : 1);
                                if (is_friend > 0) {
                                    // Session keys here are "1_" plus the peer id, so user 123
                                    // gives "1_123".
                                    String sessionKey = "1_" + model.getUser_id();
                                    // Keeps the first ten digits of the millisecond clock. While
                                    // that value has 13 digits this equals whole seconds, so
                                    // 1234567890123 becomes 1234567890. The result fills both time
                                    // fields of the session.
                                    int i = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));

                                    SessionEntity sessionEntity = new SessionEntity(
                                            Long.valueOf(Long.parseLong(model.getUser_id())),
                                            sessionKey,
                                            Integer.parseInt(model.getUser_id()),
                                            1,
                                            1,
                                            Integer.parseInt(model.getUser_id()),
                                            "你已经添加了"
                                                    + model.getNick_name()
                                                    + ", 现在可以开始聊天了。", Integer.parseInt(H_Util.getUserId()),
                                            i, i, 12,
                                            0, 0);
                                    // The session is stored in the database, then added to the
                                    // in-memory map, and only then is RECENT_SESSION_LIST_UPDATE
                                    // fired, so listeners reacting to the event find it in both
                                    // places.
                                    IMSessionManager.instance().dbInterface.insertOrUpdateSession(sessionEntity);
                                    IMSessionManager.instance().putSessionToSessionMap(sessionEntity);
                                    IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);
                                    // zhuanfaHandler is handed over here; any message it later
                                    // receives sets isDisConnectService.
                                    CTools.addFriendMsg(XinDeHaoYouActivity.this, H_Util.getNickName(), H_Util.getUserId(), model.getUser_id(), zhuanfaHandler, H_Util.getUserAvatar());
                                } else {
                                    CTools.addOrUdapteFriendToHorD(Integer.parseInt(model.getUser_id()), 3);
                                }
                                SubscribeHelper.addFriendRequest(model.getUser_id());
                                SQLOperator.getInstance().getXinDeHaoYouTable().updateAddFuserState(SQLOperator.getInstance().getKjzpDataBase(),
                                        model.getUser_id(), subscribeState, false);
                                // Integer.parseInt throws on a non-numeric user id. The catch
                                // below only prints, so any steps already done stay in place.
                                CTools.updateUserToMyFriend(Integer.parseInt(model.getUser_id()), true);
                                FriendBean bean = new FriendBean();
                                bean.setUSER_ID(H_Util.getUserId());
                                bean.setFRIEND_ID(model.getUser_id());
                                bean.setAVATAR(model.getAvatar());
                                bean.setNICK_NAME(model.getNick_name());
                                bean.setREAL_NICKNAME(model.getUser_name());
                                bean.setUSER_NAME(H_Util.getUserName());
                                SQLOperator.getInstance().insertedFriend(bean);
                                ToastHelper.show("关注成功");
                                // Updating the model in place and notifying the adapter refreshes
                                // the row without reloading the table.
                                model.setIsatt(String.valueOf(subscribeState));
                                mChatFansAdapterNew.notifyDataSetChanged();

                                // Broadcasts the new state, keyed by user id, to other receivers
                                // registered with AppEventManager.
                                AppEventManager.postMessage(new FriendSubscribeStateEvent(FriendSubscribeStateEvent.createPackage(model.getUser_id(), subscribeState)));
                            }
                        } else if (status == -1) {
                            ToastHelper.show("添加失败，好友人数已达上限");
                        } else if (status == -2) {
                            ToastHelper.show("添加失败，对方好友人数已达上限");
                        } else {
                            ToastHelper.show("操作失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // failed and finish both stop the progress bar; the success branch leaves that to
                // finish.
                @Override
                public void failed(String response) {
                    ProgressUtil.stopProgressBar_1();
                }

                @Override
                public void finish() {
                    ProgressUtil.stopProgressBar_1();
                }
            });
        }
    }

    /**
     * Wires up the header, the adapters and the list gestures. ChatFansAdapterNew is the adapter
     * set on the ListView, and its row button calls subscribe. The ChatFansAdapter built below
     * receives click and accept callbacks that add or accept a friend over the network and then
     * update the local tables and IM sessions.
     */
    public void initView() {

        gzq_listViewPopWindow= new ListViewPopWindow(this);

        ListView lv_chat_fans = (ListView) findViewById(R.id.lv_chat_fans);
        // The header occupies position 0 and shifts every item position by one, which is why the
        // item handlers subtract 1.
        lv_chat_fans.addHeaderView(new HeaderHolder().layout);
        mChatFansAdapterNew = new ChatFansAdapterNew(this,list);
        // The row button passes the model itself, so subscribe works on that object rather than on
        // an index.
        mChatFansAdapterNew.setOnButtonListener((position, model) -> subscribe(model));
        new ChatFansAdapter(this, list, new ChatFansAdapter.Back() {

            // Adds the person at position through the addFriend request. The response is checked
            // in this order: status -1 or -2 (limit toasts), is_shield "1" (notice dialog),
            // is_friend "1" (already friends), moshi "0" (verification screen), and otherwise a
            // direct add. Both friend paths open the profile screen and write the person into the
            // local table and the friend store.
            @Override
            public void click(String id, String f_id, String f_name, final int position) {

                startProgressBar();

                CTools.addUserToUserMap(list.get(position));

                FenvoLixRequest.getInstance().addFriend(f_id,new HttpBack() {

                    @Override
                    public void success(String response) {
                        ProgressUtil.stopProgressBar_1();
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.optString("is_friend");
                            String fstatus = obj.optString("moshi");
                            String hstatus = obj.optString("is_shield");
                            String limit = obj.optString("status");
                            if (limit.equals("-1")) {
                                ToastHelper.show("添加失败，好友人数已达上限");
                            } else if (limit.equals("-2")) {
                                ToastHelper.show("添加失败，对方好友人数已达上限");
                            } else if ("1".equals(hstatus)) {
                                noteDialog.setTitle("对方拒绝接收你的消息");
                                noteDialog.setButtonSureVisable(false);
                                noteDialog.setButtonCancleVisable(false);
                                noteDialog.setButtonMIDVisable(true);
                                noteDialog.show();
                            } else if ("1".equals(status)) {
                                SubscribeHelper.sendDeleteOrHeiFriendMessage(f_id, 3);
                                CTools.updateUserToMyFriend(Integer.parseInt(list.get(position).getUser_id()), true);
                                list.get(position).setIsatt("0");
                                Intent intent = new Intent(XinDeHaoYouActivity.this,
                                        HaoYouZiLiaoActivity.class);
                                intent.putExtra("user_id", list.get(position).getUser_id());
                                intent.putExtra("user_name", list.get(position).getUser_name());
                                intent.putExtra("cur_user_name", user_nick_name);
                                intent.putExtra("cur_user_company", user_company);
                                intent.putExtra("yanzheng", list.get(position).getYanzhengInfo());
                                intent.putExtra("from_state", list.get(position).getFrom_state());
                                intent.putExtra("isatt", list.get(position).getIsatt());
                                intent.putExtra("is_before", false);
                                // Stored before launching so onActivityResult can find the row
                                // again.
                                yanzhengPostion = position;

                                startActivityForResult(intent, 10052);
                                // Copies any existing table rows for f_id back with isatt "0" and
                                // a fresh add time, keeping the other columns. flag records
                                // whether at least one row was found.
                                Cursor newfriendData = SQLOperator.getInstance().queryForId(Integer.parseInt(f_id));
                                boolean flag = false;
                                if (newfriendData != null) {
                                    while (newfriendData.moveToNext()) {
                                        String  NF_NAME         = newfriendData.getString(newfriendData.getColumnIndex("NF_NAME"));
                                        String  NF_NIKE_NAME    = newfriendData.getString(newfriendData.getColumnIndex("NF_NIKE_NAME"));
                                        String  NF_AVATAR       = newfriendData.getString(newfriendData.getColumnIndex("NF_AVATAR"));
                                        String  NF_FREMARK      = newfriendData.getString(newfriendData.getColumnIndex("NF_FREMARK"));
                                        String  NF_ADDTIME      = newfriendData.getString(newfriendData.getColumnIndex("NF_ADDTIME"));
                                        int     NF_ID           = newfriendData.getInt(newfriendData.getColumnIndex("NF_ID"));
                                        String  NF_FKID         = newfriendData.getString(newfriendData.getColumnIndex("NF_FKID"));
                                        String  NF_MOBILE       = newfriendData.getString(newfriendData.getColumnIndex("NF_MOBILE"));
                                        String  NF_ISATT        = newfriendData.getString(newfriendData.getColumnIndex("NF_ISATT"));
                                        String  NF_FROMSTATE    = newfriendData.getString(newfriendData.getColumnIndex("NF_FROMSTATE"));
                                        String  NF_BYPOSITION   = newfriendData.getString(newfriendData.getColumnIndex("NF_BYPOSITION"));
                                        String  NF_BYCOMPANY    = newfriendData.getString(newfriendData.getColumnIndex("NF_BYCOMPANY"));
                                        String  NF_BYPOSTREMARK = newfriendData.getString(newfriendData.getColumnIndex("NF_BYPOSTREMARK"));
                                        String  NF_BELONGGROUP  = newfriendData.getString(newfriendData.getColumnIndex("NF_BELONGGROUP"));
                                        String  NF_MOBILENAME   = newfriendData.getString(newfriendData.getColumnIndex("NF_MOBILENAME"));
                                        String  NF_ISFEXPIRED   = newfriendData.getString(newfriendData.getColumnIndex("NF_ISFEXPIRED"));
                                        SQLOperator.getInstance().insertOrUpdate(10
                                                ,String.valueOf(NF_ID)
                                                ,NF_NAME
                                                ,NF_AVATAR
                                                ,NF_NIKE_NAME
                                                ,NF_BELONGGROUP
                                                ,String.valueOf(System.currentTimeMillis())
                                                ,NF_FKID
                                                ,NF_MOBILE
                                                ,"0"
                                                ,NF_FROMSTATE
                                                ,NF_BYPOSITION
                                                ,NF_BYCOMPANY
                                                ,NF_BYPOSTREMARK
                                                ,NF_BELONGGROUP
                                                ,NF_MOBILENAME
                                                ,NF_ISFEXPIRED);
                                        flag = true;
                                    }
                                    newfriendData.close();
                                }
                                // No stored row, so one is built from the list model instead. It
                                // has an empty mobile name, and the model's mobile goes into both
                                // the second and ninth arguments.
                                if (!flag) {
                                    SQLOperator.getInstance().insertOrUpdate(
                                            10
                                            , list.get(position).getUser_id()
                                            , list.get(position).getMobile()
                                            , list.get(position).getAvatar()
                                            , list.get(position).getUser_name()
                                            , list.get(position).getYanzhengInfo()
                                            , String.valueOf(System.currentTimeMillis())
                                            , list.get(position).getFk_id()
                                            , list.get(position).getMobile()
                                            , "0"
                                            , list.get(position).getFrom_state()
                                            , list.get(position).getPosition()
                                            , list.get(position).getCompany()
                                            , list.get(position).getMark_name()
                                            , list.get(position).getYanzhengInfo()
                                            , "");
                                }

                                ChatRenmaiFansModel chatRenmaiFansModel = list.get(position);
                                String sessionKey = "1_" + chatRenmaiFansModel.getUser_id();
                                // Seconds are taken from the millisecond clock as in subscribe.
                                // The session and the greeting message both use this value, so
                                // they share one timestamp.
                                int i = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));

                                SessionEntity sessionEntity = new SessionEntity(
                                        Long.valueOf(Long.parseLong(chatRenmaiFansModel.getUser_id())),
                                        sessionKey,
                                        Integer.parseInt(chatRenmaiFansModel.getUser_id()),
                                        1,
                                        1,
                                        Integer.parseInt(chatRenmaiFansModel.getUser_id()),
                                        "你已经添加了"
                                                + chatRenmaiFansModel.getUser_name()
                                                + ", 现在可以开始聊天了。", Integer.parseInt(H_Util.getUserId()),
                                        i, i, 12,
                                        0, 0);
                                IMSessionManager.instance().dbInterface.insertOrUpdateSession(sessionEntity);
                                IMSessionManager.instance().putSessionToSessionMap(sessionEntity);
                                IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);

                                // One local unique id from SequenceNumberMaker fills both
                                // message-id arguments of the greeting message.
                                int msgid = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
                                MessageEntity entity = new MessageEntity(Long.valueOf(Long.parseLong(chatRenmaiFansModel.getUser_id())), msgid,
                                        Integer.parseInt(H_Util.getUserId()),
                                        Integer.parseInt(chatRenmaiFansModel.getUser_id()),
                                        sessionKey, "你已经添加了"
                                        + chatRenmaiFansModel.getUser_name()
                                        + ", 现在可以开始聊天了。",
                                        1,
                                        21,
                                        3,
                                        i,
                                        i,
                                        msgid);
                                DBInterface.instance().insertOrUpdateMessage(entity);
                                FriendBean bean = new FriendBean();
                                bean.setUSER_ID(H_Util.getUserId());
                                bean.setFRIEND_ID(list.get(position).getUser_id());
                                bean.setAVATAR(list.get(position).getAvatar());
                                bean.setNICK_NAME(list.get(position).getUser_name());
                                bean.setREAL_NICKNAME(list.get(position).getUser_name());
                                bean.setUSER_NAME(H_Util.getUserName());
                                SQLOperator.getInstance().insertedFriend(bean);
                                ToastHelper.show("添加成功");
                            } else if ("0".equals(fstatus)) {

                                CTools.gotoHaoYouYanZheng(XinDeHaoYouActivity.this, H_Util.getUserCompany(), H_Util.getNickName()
                                        , f_id,f_name,10051,"0");
                                yanzhengPostion = position;

                            } else {
                                // Remaining case: updates the friend records, opens the profile
                                // and sends the add-friend message through CTools.addFriendMsg.
                                // The row is then stored as in the is_friend branch, but no
                                // session or greeting message is created.
                                SubscribeHelper.sendDeleteOrHeiFriendMessage(f_id, 3);
                                CTools.addOrUdapteFriendToHorD(Integer.parseInt(f_id), 3);
                                CTools.updateUserToMyFriend(Integer.parseInt(list.get(position).getUser_id()), true);
                                Intent intent = new Intent(XinDeHaoYouActivity.this,
                                        HaoYouZiLiaoActivity.class);
                                intent.putExtra("user_id", list.get(position).getUser_id());
                                intent.putExtra("user_name", list.get(position).getUser_name());
                                intent.putExtra("cur_user_name", user_nick_name);
                                intent.putExtra("cur_user_company", user_company);
                                intent.putExtra("yanzheng", list.get(position).getYanzhengInfo());
                                intent.putExtra("from_state", list.get(position).getFrom_state());
                                intent.putExtra("isatt", list.get(position).getIsatt());
                                intent.putExtra("is_before", false);
                                yanzhengPostion = position;

                                startActivityForResult(intent, 10052);
                                CTools.addFriendMsg(XinDeHaoYouActivity.this, H_Util.getNickName(), H_Util.getUserId(), f_id, zhuanfaHandler, H_Util.getUserAvatar());
                                Cursor newfriendData = SQLOperator.getInstance().queryForId(Integer.parseInt(f_id));
                                boolean flag = false;
                                if (newfriendData != null) {
                                    while (newfriendData.moveToNext()) {
                                        String  NF_NAME         = newfriendData.getString(newfriendData.getColumnIndex("NF_NAME"));
                                        String  NF_NIKE_NAME    = newfriendData.getString(newfriendData.getColumnIndex("NF_NIKE_NAME"));
                                        String  NF_AVATAR       = newfriendData.getString(newfriendData.getColumnIndex("NF_AVATAR"));
                                        String  NF_FREMARK      = newfriendData.getString(newfriendData.getColumnIndex("NF_FREMARK"));
                                        String  NF_ADDTIME      = newfriendData.getString(newfriendData.getColumnIndex("NF_ADDTIME"));
                                        int     NF_ID           = newfriendData.getInt(newfriendData.getColumnIndex("NF_ID"));
                                        String  NF_FKID         = newfriendData.getString(newfriendData.getColumnIndex("NF_FKID"));
                                        String  NF_MOBILE       = newfriendData.getString(newfriendData.getColumnIndex("NF_MOBILE"));
                                        String  NF_ISATT        = newfriendData.getString(newfriendData.getColumnIndex("NF_ISATT"));
                                        String  NF_FROMSTATE    = newfriendData.getString(newfriendData.getColumnIndex("NF_FROMSTATE"));
                                        String  NF_BYPOSITION   = newfriendData.getString(newfriendData.getColumnIndex("NF_BYPOSITION"));
                                        String  NF_BYCOMPANY    = newfriendData.getString(newfriendData.getColumnIndex("NF_BYCOMPANY"));
                                        String  NF_BYPOSTREMARK = newfriendData.getString(newfriendData.getColumnIndex("NF_BYPOSTREMARK"));
                                        String  NF_BELONGGROUP  = newfriendData.getString(newfriendData.getColumnIndex("NF_BELONGGROUP"));
                                        String  NF_MOBILENAME   = newfriendData.getString(newfriendData.getColumnIndex("NF_MOBILENAME"));
                                        String  NF_ISFEXPIRED   = newfriendData.getString(newfriendData.getColumnIndex("NF_ISFEXPIRED"));
                                        SQLOperator.getInstance().insertOrUpdate(10
                                                ,String.valueOf(NF_ID)
                                                ,NF_NAME
                                                ,NF_AVATAR
                                                ,NF_NIKE_NAME
                                                ,NF_BELONGGROUP
                                                ,String.valueOf(System.currentTimeMillis())
                                                ,NF_FKID
                                                ,NF_MOBILE
                                                ,"0"
                                                ,NF_FROMSTATE
                                                ,NF_BYPOSITION
                                                ,NF_BYCOMPANY
                                                ,NF_BYPOSTREMARK
                                                ,NF_BELONGGROUP
                                                ,NF_MOBILENAME
                                                ,NF_ISFEXPIRED);
                                        flag = true;
                                    }
                                    newfriendData.close();
                                }

                                // Same fallback as the is_friend branch: the row is built from the
                                // model when the table had none.
                                if (!flag) {
                                    if (!flag) {
                                        SQLOperator.getInstance().insertOrUpdate(
                                                10
                                                , list.get(position).getUser_id()
                                                , list.get(position).getMobile()
                                                , list.get(position).getAvatar()
                                                , list.get(position).getUser_name()
                                                , list.get(position).getYanzhengInfo()
                                                , String.valueOf(System.currentTimeMillis())
                                                , list.get(position).getFk_id()
                                                , list.get(position).getMobile()
                                                , "0"
                                                , list.get(position).getFrom_state()
                                                , list.get(position).getPosition()
                                                , list.get(position).getCompany()
                                                , list.get(position).getMark_name()
                                                , list.get(position).getYanzhengInfo()
                                                , "");
                                    }
                                }
                                FriendBean bean = new FriendBean();
                                bean.setUSER_ID(H_Util.getUserId());
                                bean.setFRIEND_ID(list.get(position).getUser_id());
                                bean.setAVATAR(list.get(position).getAvatar());
                                bean.setNICK_NAME(list.get(position).getUser_name());
                                bean.setREAL_NICKNAME(list.get(position).getUser_name());
                                bean.setUSER_NAME(H_Util.getUserName());
                                SQLOperator.getInstance().insertedFriend(bean);
                                ToastHelper.show("添加成功");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        ProgressUtil.stopProgressBar_1();
                    }

                    @Override
                    public void finish() {
                        ProgressUtil.stopProgressBar();
                    }
                });
            }

            // Accepting a request: registers the row with CTools, runs handlerFriendAdd for the
            // table and profile work, and sends the delete-or-block message with argument 3 as the
            // other paths do.
            @Override
            public void accept(int position, String f_id) {
                CTools.addUserToUserMap(list.get(position));
                handlerFriendAdd(position, f_id);
                SubscribeHelper.sendDeleteOrHeiFriendMessage(list.get(position).getUser_id(), 3);
            }
        });
        lv_chat_fans.setAdapter(mChatFansAdapterNew);

        // The back button and the add-friend button each get a MyOnClickListener, which switches
        // on the view id.
        RelativeLayout rel_back = (RelativeLayout) this.findViewById(R.id.rel_back);
        rel_back.setOnClickListener(new MyOnClickListener());
        RelativeLayout friend_more = (RelativeLayout) this.findViewById(R.id.friend_more);
        friend_more.setOnClickListener(new MyOnClickListener());

        lv_chat_fans.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The header takes position 0, so pos 0 becomes -1 and is ignored, while pos 3
                // maps to list index 2.
                int position = pos-1;
                if (position >=0) {
                    Intent intent = new Intent(XinDeHaoYouActivity.this,
                            HaoYouZiLiaoActivity.class);

                    ChatRenmaiFansModel model = list.get(position);
                    intent.putExtra("user_id", model.getUser_id());
                    intent.putExtra("nick_name", model.getNick_name());
                    intent.putExtra("mark_name", model.getMark_name());
                    intent.putExtra("company", model.getCompany());
                    intent.putExtra("position", model.getPosition());
                    intent.putExtra("avatar", model.getAvatar());
                    intent.putExtra("from_state", model.getFrom_state());
                    intent.putExtra("isatt", model.getIsatt());
                    intent.putExtra("whereFrom", (byte) 10);
                    intent.putExtra("is_before", false);
                    // The whole model travels as an extra, which compiles only because
                    // ChatRenmaiFansModel is Parcelable or Serializable.
                    intent.putExtra("xindehaoyoufordata",model);
                    yanzhengPostion = position;
                    startActivityForResult(intent, 10052);
                }
            }
        });
        // A long press offers delete through the popup. Returning true consumes the press, so the
        // normal item click does not also run.
        lv_chat_fans.setOnItemLongClickListener((parent, view, pos, id) -> {
            int position = pos-1;
            if (position>=0){
                gzq_listViewPopWindow.showYiPop(view,"删除",()->{
                    sendShanChu(list.get(position).getFk_id(),list.get(position).getMobile(),list.get(position).getIs_mf(),position);
                });
            }
            return true;
        });
    }
    /**
     * Deletes one entry on the server and, on success, removes its local row by user id and
     * fetches the list from the server again. Failures change nothing.
     */
    private void sendShanChu(String friend_id,String friend_name,String is_mf,int pos){
        // The user id is read before the request, so the row removed later is the one that was
        // clicked even if list changes before the response arrives.
        final String userId = list.get(pos).getUser_id();
        FenvoLixRequest.getInstance().delFriendRequest(friend_id, is_mf, new HttpBack() {
            @Override
            public void success(String response) {
                SQLOperator.getInstance().remove(userId);
                getData();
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
     * Event codes 8 and 1 both trigger a reload from the local table, and any other code is
     * ignored. The table query runs on whichever thread delivers the event.
     */
    @Override
    public void onReceiveMessage(AppEventMessage message) {
        if (message.getMessage() == 8){
            getDataInDBToRefresh();
            return;
        }
        if (message.getMessage() == 1){
            getDataInDBToRefresh();
            return;
        }
    }


    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_back:
                    // When the screen was opened from a notification, NavigationActivity is
                    // brought forward with REORDER_TO_FRONT and its static fromMessage flag is set
                    // before this screen finishes.
                    if (fromNotify) {
                        Intent intent = new Intent(XinDeHaoYouActivity.this, NavigationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        NavigationActivity.fromMessage = true;
                        startActivity(intent);
                    }
                    finish();
                    break;
                case R.id.friend_more:
                    Intent intent3 = new Intent(XinDeHaoYouActivity.this, AddFriendActivity.class);
                    startActivity(intent3);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Posts the contact lists, untrimmed, together with user_nick_name to getFriendRequestList,
     * and renders the response through handSuccessData. A JSON error on one entry drops just that
     * entry. A failure shows a toast only when isNeedNot is true.
     */
    public void getData() {
        // Captured now because isFromStart may turn false before the response arrives. A request
        // started in onCreate keeps true even if a child screen returns first.
        final boolean isNeedNot = isFromStart;
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        for (int i = 0; i<list_linknum.size();i++){
            JSONObject obj = new JSONObject();
            try {
                obj.put("name",list_linkname.get(i).toString());
                obj.put("mobile",list_linknum.get(i).toString());
                array.put(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            object.put("mobileJson", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FenvoLixRequest.getInstance().getFriendRequestList(user_nick_name, object.toString(), new HttpBack() {

            @Override
            public void success(String response) {
                handSuccessData(response);
            }

            @Override
            public void failed(String response) {
                if (isNeedNot) {
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Accepts the request from f_id on the server. Statuses -1 and -2 show a toast and stop. For
     * any other status the row becomes isatt "0" and is written to the table and the friend store,
     * the profile opens for request 10052, and CTools.acceptFriend sends the acceptance.
     */
    public void handlerFriendAdd(final int position, String f_id) {
        startProgressBar();
        FenvoLixRequest.getInstance().handlerFriendAdd(0, f_id, new HttpBack() {

            @Override
            public void success(String response) {
                ProgressUtil.stopProgressBar_1();
                try {
                    JSONObject obj = new JSONObject(response);
                    String limit = obj.optString("status");
                    if (limit.equals("-1")) {
                        ToastHelper.show("添加失败，好友人数已达上限");
                        return;
                    } else if (limit.equals("-2")) {
                        ToastHelper.show("添加失败，对方好友人数已达上限");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                list.get(position).setIsatt("0");
                // This write passes 17 arguments and ends with "1", in the position the copy paths
                // fill from NF_ISFEXPIRED.
                SQLOperator.getInstance().insertOrUpdate(
                        10
                        , list.get(position).getUser_id()
                        , list.get(position).getMobile()
                        , list.get(position).getAvatar()
                        , list.get(position).getUser_name()
                        , list.get(position).getYanzhengInfo()
                        , String.valueOf(System.currentTimeMillis())
                        , list.get(position).getFk_id()
                        , list.get(position).getMobile()
                        , "0"
                        , list.get(position).getFrom_state()
                        , list.get(position).getPosition()
                        , list.get(position).getCompany()
                        , list.get(position).getMark_name()
                        , list.get(position).getYanzhengInfo()
                        , ""
                        , "1");
                FriendBean bean = new FriendBean();
                bean.setUSER_ID(H_Util.getUserId());
                bean.setFRIEND_ID(list.get(position).getUser_id());
                bean.setAVATAR(list.get(position).getAvatar());
                bean.setNICK_NAME(list.get(position).getUser_name());
                bean.setREAL_NICKNAME(list.get(position).getUser_name());
                bean.setUSER_NAME(H_Util.getUserName());
                SQLOperator.getInstance().insertedFriend(bean);
                // The adapter is notified after the table write, so the row shows its new isatt.
                mChatFansAdapterNew.notifyDataSetChanged();
                Intent intent = new Intent(XinDeHaoYouActivity.this,
                        HaoYouZiLiaoActivity.class);
                intent.putExtra("user_id", list.get(position).getUser_id());
                intent.putExtra("user_name", list.get(position).getUser_name());
                intent.putExtra("cur_user_name", user_nick_name);
                intent.putExtra("cur_user_company", user_company);
                intent.putExtra("yanzheng", list.get(position).getYanzhengInfo());
                intent.putExtra("from_state", list.get(position).getFrom_state());
                intent.putExtra("isatt", list.get(position).getIsatt());
                intent.putExtra("is_before", false);
                yanzhengPostion = position;
                startActivityForResult(intent, 10052);
                // zhuanfaHandler is passed along here too, so a message from this call also sets
                // isDisConnectService.
                CTools.acceptFriend(XinDeHaoYouActivity.this, f_id, H_Util.getNickName(), list.get(position).getUser_name(), H_Util.getUserAvatar(), zhuanfaHandler);

                CTools.updateUserToMyFriend(Integer.parseInt(list.get(position).getUser_id()), true);

                ToastHelper.show("添加成功");
                // When the peer id, the peer name or the user's own nickname is null or empty, a
                // diagnostic holding those three values is sent through uploadWrongLog. By then
                // the add has already been reported as successful.
                if(list.get(position).getUser_id()==null||list.get(position).getUser_id().isEmpty()||
                        list.get(position).getUser_name()==null||list.get(position).getUser_name().isEmpty()||
                        H_Util.getNickName()==null||H_Util.getNickName().isEmpty()){
                    String message = "XinDeHaoYouActivity.java，当前用户 user_id = " + H_Util.getUserId()+ ",同意好友报错了:\\r\\n\\t";
                    message = message +",model.getUid()="+list.get(position).getUser_id()+",model.getNike_name()="+list.get(position).getUser_name()+",H_Util.getNickName()="+H_Util.getNickName();
                    FenvoLixRequest.getInstance().uploadWrongLog(message);
                }
            }

            @Override
            public void failed(String response) {
                ProgressUtil.stopProgressBar_1();
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {
                ProgressUtil.stopProgressBar();
            }
        });
    }

    /**
     * Every result clears isFromStart. Request 10051 with RESULT_OK marks the stored row isatt "1"
     * and from_state "1", then asks CTools to re-upload the contacts and send the friend request.
     * Any other request code, such as 10052 from the profile or 1008 from the contacts screen,
     * re-reads and re-uploads the contacts whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        isFromStart = false;
        if (requestCode == 10051) {
            // A cancelled verification leaves the row untouched.
            if (resultCode != RESULT_OK) {
                return;
            }
            // Uses the index saved when the verification screen was opened.
            list.get(yanzhengPostion).setIsatt("1");
            list.get(yanzhengPostion).setFrom_state("1");
            mChatFansAdapterNew.notifyDataSetChanged();
            CTools.requestShoujiPersion();
            CTools.addFriendRequest(this, list.get(yanzhengPostion).getUser_id(), zhuanfaHandler);
            SubscribeHelper.sendDeleteOrHeiFriendMessage(list.get(yanzhengPostion).getUser_id(), 3);
        }else {
            // Also runs when contact permission was not granted; the query's failure is then
            // caught in getPhoneContacts, which only hides the spinner.
            getPhoneContacts();
        }
    }

    /**
     * Unregisters from AppEventManager, disconnects the IM service connector and unregisters the
     * broadcast receiver, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        AppEventManager.unregister(this);
        // CTools.disconnect runs only after zhuanfaHandler has received a message.
        if (isDisConnectService) {
            CTools.disconnect(this);
        }
        imServiceConnector.disconnect(XinDeHaoYouActivity.this);
        if (broadcastReceiver != null) {
            // Wrapped in try because unregisterReceiver throws IllegalArgumentException for a
            // receiver that is not registered.
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Same exit path as the back button in MyOnClickListener.
     */
    @Override
    public void onBackPressed() {
        if (fromNotify) {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            NavigationActivity.fromMessage = true;
            startActivity(intent);
        }
        finish();
    }

    /**
     * Handed to several CTools calls. Any message it receives, whatever its content, sets
     * isDisConnectService. It is created on the thread that constructs the activity and handles
     * messages there.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        }
    };

    /**
     * 友情提示框
     */
    MyAlertDialog noteDialog;

    /**
     * Builds noteDialog with a listener that dismisses it on any button. It must exist before a
     * network callback calls noteDialog.show, which onCreate ensures by calling this at startup.
     */
    private void initAlertDialog() {
        noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                noteDialog.dismiss();
            }
        });
    }

    /**
     * Listens for CTools.ADD_FRIEND_ACCEPT and reads the MessageEntity stored under "msg". For
     * display type 14 addressed to this user, the matching row becomes isatt "0". For type 16, the
     * row's verification text is replaced with the AddFriendMessage text, notifications are
     * cleared and the server is told the request was read. Each branch stops at the first row
     * whose user id matches the sender.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // getSerializableExtra returns null when the extra is absent, and both branches check
            // for that.
            MessageEntity entity = (MessageEntity) intent.getSerializableExtra("msg");

            if (entity != null && entity.getDisplayType() == 14) {
                // Ids are compared as ints, so H_Util.getUserId() and each model's user id must be
                // numeric strings.
                if (entity.getToId() == Integer.parseInt(H_Util.getUserId())) {
                    for (ChatRenmaiFansModel model : list) {
                        if (entity.getFromId() == Integer.parseInt(model.getUser_id())) {

                            model.setIsatt("0");
                            mChatFansAdapterNew.notifyDataSetChanged();

                            // Persists isatt "0" with the model's other fields and a fresh add
                            // time, so a later table reload keeps the change.
                            SQLOperator.getInstance().insertOrUpdate(
                                    10
                                    , model.getUser_id()
                                    , model.getMobile()
                                    , model.getAvatar()
                                    , model.getUser_name()
                                    , model.getYanzhengInfo()
                                    , String.valueOf(System.currentTimeMillis())
                                    , model.getFk_id()
                                    , model.getMobile()
                                    , "0"
                                    , model.getFrom_state()
                                    , model.getPosition()
                                    , model.getCompany()
                                    , model.getMark_name()
                                    , model.getYanzhengInfo()
                                    , model.getMobileName());
                            break;
                        }
                    }
                }
            } else if (entity != null && entity.getDisplayType() == 16) {
                if (entity.getToId() == Integer.parseInt(H_Util.getUserId())) {
                    for (ChatRenmaiFansModel model : list) {
                        if (entity.getFromId() == Integer.parseInt(model.getUser_id())) {

                            // The cast needs a type 16 entity to be an AddFriendMessage; any other
                            // class throws ClassCastException here.
                            model.setYanzhengInfo(((AddFriendMessage) entity).getTextInfo());
                            mChatFansAdapterNew.notifyDataSetChanged();

                            SQLOperator.getInstance().insertOrUpdate(
                                    10
                                    , model.getUser_id()
                                    , model.getMobile()
                                    , model.getAvatar()
                                    , model.getUser_name()
                                    , ((AddFriendMessage) entity).getTextInfo()
                                    , String.valueOf(System.currentTimeMillis())
                                    , model.getFk_id()
                                    , model.getMobile()
                                    , model.getIsatt()
                                    , model.getFrom_state()
                                    , model.getPosition()
                                    , model.getCompany()
                                    , model.getMark_name()
                                    , ((AddFriendMessage) entity).getTextInfo()
                                    ,model.getMobileName());
                            // imService can still be null if the service has not connected yet.
                            if (XinDeHaoYouActivity.this.imService != null) {
                                XinDeHaoYouActivity.this.imService.getNotificationManager().cancelSessionNotifications(XinDeHaoYouActivity.this.imService.getUnReadMsgManager().readUnreadAddFriend());
                            }
                            // Reports the sender's request as read on the server.
                            FenvoLixRequest.getInstance().setFriendReaded(String.valueOf(entity.getFromId()));
                            break;
                        }
                    }
                }
            }

        }

    };

    /**
     * Registers the receiver for this one action; onDestroy unregisters it.
     */
    public void registerBroderCast() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(CTools.ADD_FRIEND_ACCEPT);
        registerReceiver(broadcastReceiver, filter);
    }

    public void initSaveInfo() {
        // The preferences file is per user (the user id followed by "_db_local_new_friend"), so
        // cached responses from different accounts never mix. Clearing the in-memory cache here
        // makes the next getLoacalData read from the file.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_new_friend", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    /**
     * Loads the cached server response, or an empty string when none has been saved.
     */
    public void readLocalData() {
        localData = sharedPreferences.getString("db_local_new_friend_name", "");
    }

    public void saveLocalData() {
        editor.putString("db_local_new_friend_name", localData);
        // commit writes synchronously and returns only after the write finishes.
        editor.commit();
    }

    /**
     * Last server response shown or loaded from preferences; an empty value means there is no
     * cache.
     */
    private String localData = "";

    // 加载前的准备
    public void getLoacalData() {
        // Renders the cached response, if there is one, through handSuccessData. It reads
        // preferences only when the in-memory copy is empty.
        if (localData.isEmpty()) {
            readLocalData();
        }
        if (!localData.isEmpty()) {
            handSuccessData(localData);
        }
        LogHelper.i("加载数据前的时间--" + System.currentTimeMillis());
    }

    // 加载成功后
    public void handSuccessData(String response) {
        // Replaces list with the models parsed from response and refreshes the adapter. The
        // response is then cached if it differs from the stored copy, so the same text twice
        // writes once and changed text overwrites it.
        list.clear();
        List<ChatRenmaiFansModel> temp_list = ChatRenmaiFansModel.newInstance(response);
        list.addAll(temp_list);
        mChatFansAdapterNew.notifyDataSetChanged();
        if (localData.isEmpty() || !localData.equals(response)) {
            localData = response;
            saveLocalData();
        }
    }

    // 初始化加载的动画
    public void initRefreshAnimation() {
        // Must run after setContentView because it finds refreshing_icon. The linear interpolator
        // keeps the rotation speed constant.
        refreshing_icon = (ImageView) this.findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    // 显示加载的动画
    public void showRefreshAnimation() {
        // Starts only from GONE, so repeated calls do not restart a running spin. An INVISIBLE
        // icon is left as it is.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    // 隐藏加载的动画
    public void hideRefreshAnimation() {
        // Acts only on a visible icon, so extra hide calls from several loading paths have no
        // effect.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores the request code and results and calls CTools.getPhoneContacts in every case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        CTools.getPhoneContacts(this);
    }

    class HeaderHolder{
        View layout;

        HeaderHolder(){
            // Inflated without a parent; the bind has to follow the inflate so the target views
            // exist.
            layout = getLayoutInflater().inflate(R.layout.activity_newfans_add, null);
            ButterKnife.bind(this, layout);
        }
        @OnClick(R.id.relayout_search) void relayout_search(){
            startActivity(new Intent(XinDeHaoYouActivity.this, SearchNewFriendActivity.class));
            // The custom transition is applied right after startActivity, which is where
            // overridePendingTransition takes effect.
            overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);
        }
        @OnClick(R.id.rel_chat_addshoujifriend) void rel_chat_addshoujifriend(){
            if (H_Util.checkWanShanZiLiao(XinDeHaoYouActivity.this)){
                Intent intent = new Intent(XinDeHaoYouActivity.this, ShoujiLianxiRenActivity.class)
                        .putExtra("user_company_h", user_company)
                        .putExtra("user_nick_name", user_nick_name);
                // Requests READ_CONTACTS. Granted or denied, the contacts screen opens for request
                // 1008 with readPhone set to match, and a denial also shows a toast. Its return
                // reaches the re-upload branch of onActivityResult.
                AndPermission.with(XinDeHaoYouActivity.this).runtime().permission("android.permission.READ_CONTACTS").onGranted(data -> {
                    intent.putExtra("readPhone",true);
                    startActivityForResult(intent, 1008);
                }).onDenied(data->{
                    intent.putExtra("readPhone",false);
                    startActivityForResult(intent, 1008);
                    ToastHelper.show("请到手机设置里面开启权限!");
                }).start();
            }
        }
        @OnClick(R.id.rel_chat_addweixinfriend) void rel_chat_addweixinfriend(){
            if (H_Util.checkWanShanZiLiao(XinDeHaoYouActivity.this)){
                // Share target values 0 and 2 are passed to CTools.shareToWaiBu as given, each
                // after the same completeness check.
                CTools.shareToWaiBu(XinDeHaoYouActivity.this,0);
            }
        }
        @OnClick(R.id.rel_chat_addqqfriend) void rel_chat_addqqfriend(){
            if (H_Util.checkWanShanZiLiao(XinDeHaoYouActivity.this)){
                CTools.shareToWaiBu(XinDeHaoYouActivity.this,2);
            }
        }
    }
}
