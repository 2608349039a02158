/*
 * Activity that shows the signed-in user's chat groups and lets one be picked, either to open its
 * group chat or, when the "type" extra asks for forwarding, to return the chosen group id to the
 * caller. The list is drawn first from a per-user SharedPreferences cache and then refreshed by a
 * POST run through ThreadPool; every response goes through handSuccessData, which parses, sorts,
 * redraws and re-caches only when the text changed. A search overlay filters the loaded list by
 * group name as the user types. EventBus group events and an IM service connection are held from
 * initView until onDestroy.
 */
package com.fenvolix.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.brivazo.tt.utils.IMUIHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.adapter.ChatRenmaiGroupAdapter;
import com.fenvolix.chat.model.ChatRenmaiGroupModel;
import com.fenvolix.chat.util.ChatRenmaiGroupComparator;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MGJ_SelectMyGroup extends MyBaseActivity implements OnClickListener {
    private RelativeLayout relayout_search;
    private ListView myGroup;
    private ChatRenmaiGroupAdapter adapter;

    private PeerEntity peerEntity;
    private String curSessionKey;

    private ChatRenmaiGroupComparator comparator;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;



    RelativeLayout rl_back;//返回上一页
    RelativeLayout rl_more;//展开的按钮

    //打开类型：群聊 、 转发
    private int toType=0;

    private final int TYPE_TO_QUNLIAO=0;//常规群聊
    private final int TYPE_TO_ZHUANFA=1;//转发
    /**
     * Positions index groupList, the same list last handed to the adapter by handSuccessData, so
     * rows and models stay aligned. In group-chat mode the group id must be numeric text, since
     * Integer.parseInt throws on anything else; an empty id only shows a toast.
     */
    OnItemClickListener listViewItemClick = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (toType){
                case TYPE_TO_QUNLIAO:
                    if(!groupList.get(position).getG_id().isEmpty()) {
                        CTools.addCurGroupToMap(groupList.get(position));
                        IMUIHelper.openChatActivity_1(MGJ_SelectMyGroup.this, CTools.getSessionKey(Integer.parseInt(groupList.get(position).getG_id()), 2));
                    }
                    else{
                        ToastHelper.show("群聊出现异常...");
                    }
                    break;
                case TYPE_TO_ZHUANFA:
                    ChatRenmaiGroupModel groupModel=groupList.get(position);
                    // Kept in a field because the dialog's confirm callback reads it later;
                    // tapping a second row before confirming overwrites it.
                    zhuanyiID=groupModel.getG_id();
                    showZhuanFaDialog("确定发送到 "+groupModel.getGroup_name()+"?");
                    break;
            }
        }
    };

    private List<ChatRenmaiGroupModel> groupList = new ArrayList<>();

    String zhuanyiID="";
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_select_my_group);

        // Falls back to group-chat mode when the extras carry no "type" value.
        toType=getIntent().getExtras().getInt("type",TYPE_TO_QUNLIAO);

        // Order matters: the preferences must exist before getLoacalData reads the cache, and
        // initView must build the comparator and adapter before handSuccessData sorts and redraws.
        initSaveInfo();
        initView();
        getLoacalData();
        initSearch();
    }
    public void initView(){
        rl_more= (RelativeLayout) findViewById(R.id.rel_chat_add);
        rl_back= (RelativeLayout) findViewById(R.id.rl_back);
        relayout_search= (RelativeLayout) findViewById(R.id.relayout_search);

        rl_more.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        relayout_search.setOnClickListener(this);
        rl_more.setVisibility(View.GONE);




        // Created before the first handSuccessData call, which sorts with it.
        comparator = new ChatRenmaiGroupComparator();
        myGroup = (ListView) findViewById(R.id.lv_chat_renmai_group);
        adapter = new ChatRenmaiGroupAdapter(this, groupList);
        myGroup.setAdapter(adapter);
        myGroup.setOnItemClickListener(listViewItemClick);

        // Paired with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this);

        imServiceConnector.connect(this);
    }
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imServiceConnector.disconnect(this);
        super.onDestroy();
    }
    /**
     * Runs the request through the shared ThreadPool rather than on the calling thread.
     */
    public void getData(){
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread();
            }
        });
    }
    public void getDataThread(){
        // Posts the stored username, password and user id with action GetGroup; a failed request
        // is ignored, so whatever list the cache produced stays on screen.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        params.addBodyParameter("action", "GetGroup");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                handSuccessData(response);
            }

            @Override
            public void onFail(String response) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.relayout_search:
                showSearch();
                break;
            // These two views get this listener in initSearch; both just close the search overlay.
            case R.id.tv_cancle:
            case R.id.tl_touch_other:
                closeSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Confirming dismisses the dialog, returns zhuanyiID under "key_uers_id" with RESULT_OK and
     * closes this screen; no negative action is set here.
     */
    private void showZhuanFaDialog(String title) {
        new GeneralDialog.Builder(this)
                .setMessage(title)
                .setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("key_uers_id", zhuanyiID);
                    setResult(RESULT_OK, intent);
                    finish();
                })
                .show();
    }





    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread, so views can be touched
     * directly; event kinds not listed are ignored.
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
            case CREATE_GROUP_OK:
                handleCreateGroupSuccess(event);
                break;
            case CREATE_GROUP_FAIL:
            case CREATE_GROUP_TIMEOUT:
                handleCreateGroupFail();
                break;

        }
    }
    /**
     * A newly created group opens its chat by the entity's own session key, then this screen
     * closes.
     */
    private void handleCreateGroupSuccess(GroupEvent event) {
        String groupSessionKey = event.getGroupEntity().getSessionKey();
        IMUIHelper.openChatActivity(this, groupSessionKey);

        finish();
    }

    private void handleCreateGroupFail() {
        ToastHelper.show(getString(R.string.create_temp_group_failed));

    }

    /**
     * A successful member change only closes the screen; the matching failure handler does
     * nothing.
     */
    private void handleGroupMemChangeSuccess(GroupEvent event) {
        finish();
    }

    private void handleChangeGroupMemFail() {
    }

    /**
     * Once the service binds, the "chat_session_key" extra is resolved to its peer entity through
     * the session manager and both are stored in fields.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            imService = imServiceConnector.getIMService();
            Intent intent = getIntent();
            curSessionKey = intent.getStringExtra("chat_session_key");
            peerEntity = imService.getSessionManager().findPeerEntity(curSessionKey);
        }

        @Override
        public void onServiceDisconnected() {

        }
    };
    private IMService imService;
    public void initSaveInfo(){
        // One preferences file per user id, so switching accounts never shows another user's
        // cached groups; mode 0 is MODE_PRIVATE.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_qun_list", 0);
        editor=sharedPreferences.edit();
        localData="";
    }
    public void readLocalData(){
        localData = sharedPreferences.getString("db_local_qun_list_name", "");
    }
    public void saveLocalData(){
        // commit writes synchronously on the calling thread.
        editor.putString("db_local_qun_list_name", localData);
        editor.commit();
    }
    private String localData="";
    /**
     * Cache-then-network: a non-empty cache is drawn at once and the request is always sent
     * afterwards. On a first launch the cache is empty and the list stays blank until the response
     * arrives.
     */
    public void getLoacalData(){
        if(localData.isEmpty()){
            readLocalData();
        }
        if(!localData.isEmpty()){
            handSuccessData(localData);
        }

        getData();
    }
    /**
     * The old list is cleared and then replaced by a freshly parsed one; the new list is passed to
     * the adapter so later clicks and searches read the same object the rows were drawn from.
     */
    public void handSuccessData(String response){
        groupList.clear();
        groupList=ChatRenmaiGroupModel.newInstance(response);
        Collections.sort(groupList,comparator);//排序
        adapter.updateListView(groupList);

        // Only a changed response is written. Cached text "A" followed by network "A" draws twice
        // but writes nothing; network "B" redraws from B and commits B. Redrawing from the cache
        // itself passes localData, so it never triggers a write.
        if(localData.isEmpty() || !localData.equals(response)){//数据不相等时，保存
            localData=response;
            saveLocalData();
        }
    }


    //****************************************************搜索********************************************************************************
    private RelativeLayout rl_search ;//输入文字的edittext 整体页面
    private RelativeLayout top;
    private RelativeLayout rl_search_content ;//搜索结果的页面
    private RelativeLayout tl_touch_other ;//点击屏幕隐藏   软键盘

    private ListView lv_serach;
    private MySearchAdapter searchAdapter;
    private TextView tv_cancle;
    private TextView tv_no_search_result;
    private CustomEditView cet_search_keywors;

    /**
     * Set by showSearch and cleared by closeSearch and initSearch; onBackPressed reads it to
     * decide between closing the overlay and leaving.
     */
    private boolean isSearch=false;
    private List<ChatRenmaiGroupModel> searchUsers=new ArrayList<>();

    private InputMethodManager inputManager = null;
    /**
     * initKeyBord runs first because hideSoftkeybrod at the end needs inputManager; the overlay
     * starts hidden.
     */
    public void initSearch(){
        isSearch=false;
        initKeyBord();
        searchUsers.clear();

        rl_search= (RelativeLayout) findViewById(R.id.rl_search);
        top= (RelativeLayout) findViewById(android.support.v4.R.id.top);

        rl_search.setOnClickListener(this);
        rl_search.setVisibility(View.GONE);
        rl_search_content= (RelativeLayout) findViewById(R.id.rl_search_content);
        tl_touch_other= (RelativeLayout) findViewById(R.id.tl_touch_other);
        tl_touch_other.setOnClickListener(this);
        tv_no_search_result= (TextView) findViewById(R.id.tv_no_search_result);
        tv_cancle= (TextView) findViewById(R.id.tv_cancle);
        lv_serach= (ListView) findViewById(R.id.lv_serach);
        cet_search_keywors= (CustomEditView) findViewById(R.id.cet_search_keywors);
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only dismisses the keyboard and consumes the action; filtering
                // already happens live in textWatcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索键只隐藏软键盘
                    hideSoftkeybrod();
                    return true;
                }
                return false;
            }
        });
        searchAdapter=new MySearchAdapter();
        lv_serach.setAdapter(searchAdapter);
        // Positions here index searchUsers, the filtered list, not groupList; an empty group id is
        // skipped without a message in group-chat mode.
        lv_serach.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (toType){
                    case TYPE_TO_QUNLIAO:
                        if(!searchUsers.get(position).getG_id().isEmpty()) {
                            CTools.addCurGroupToMap(searchUsers.get(position));
                            IMUIHelper.openChatActivity(MGJ_SelectMyGroup.this,CTools.getSessionKey(Integer.parseInt(searchUsers.get(position).getG_id()),2));
                        }
                        break;
                    case TYPE_TO_ZHUANFA:
                        ChatRenmaiGroupModel groupModel=searchUsers.get(position);
                        zhuanyiID=groupModel.getG_id();
                        showZhuanFaDialog("确定发送到 "+groupModel.getGroup_name()+"?");
                        break;
                }
            }
        });
        tv_cancle.setOnClickListener(this);
        cet_search_keywors.addTextChangedListener(textWatcher);

        isSearch=false;
        hideSoftkeybrod();
    }
    /**
     * Hides the normal title bar, empties the query and clears old results before focusing the
     * field and raising the keyboard.
     */
    public void showSearch(){
        top.setVisibility(View.GONE);
        rl_search.setVisibility(View.VISIBLE);
        cet_search_keywors.setText("");
        cet_search_keywors.requestFocus();
        isSearch=true;
        searchUsers.clear();
        searchAdapter.notifyDataSetChanged();
        showSoftkeybrod();
    }
    /**
     * Clearing the text fires textWatcher with an empty query, which also hides the results panel;
     * the panels are hidden explicitly here as well.
     */
    public void closeSearch(){
        top.setVisibility(View.VISIBLE);
        rl_search.setVisibility(View.GONE);
        cet_search_keywors.setText("");
        lv_serach.setVisibility(View.GONE);
        tv_no_search_result.setVisibility(View.GONE);

        rl_search_content.setVisibility(View.GONE);
        isSearch=false;
        hideSoftkeybrod();
    }
    public void initKeyBord(){
        // The window starts with the keyboard hidden and is not resized when it opens, so the
        // overlay layout does not shift.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        inputManager = (InputMethodManager) MGJ_SelectMyGroup.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    public void hideSoftkeybrod(){
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0); // 隐藏软键盘
    }
    public void showSoftkeybrod(){
        inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(), 1, 0);// 显示软键盘
    }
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
        public View getView(int position, View view, ViewGroup parent) {

            MySearchAdapter.ViewHolder viewHolder = null;
            ChatRenmaiGroupModel mContent = searchUsers.get(position);

            if (view == null) {
                viewHolder = new MySearchAdapter.ViewHolder();
                view = LayoutInflater.from(MGJ_SelectMyGroup.this).inflate(R.layout.layout_chat_renmai_item, null);
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
                viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
                viewHolder.layout = (LinearLayout) view.findViewById(R.id.layout);
                viewHolder.img_touxiang = (ImageView) view.findViewById(R.id.img_touxiang);
                viewHolder.rl_item_normal = (RelativeLayout) view.findViewById(R.id.rl_all);
                viewHolder.rl_normal_haoyou = (RelativeLayout) view.findViewById(R.id.rl_normal_haoyou);
                viewHolder.img_touxiang_normal = (ImageView) view.findViewById(R.id.img_touxiang_normal);
                viewHolder.tv_nums = (TextView) view.findViewById(R.id.tv_nums);
                viewHolder.lay = (RelativeLayout) view.findViewById(R.id.lay);


                view.setTag(viewHolder);
            } else {
                viewHolder = (MySearchAdapter.ViewHolder) view.getTag();
            }
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.rl_item_normal.setVisibility(View.VISIBLE);
            viewHolder.rl_normal_haoyou.setVisibility(View.GONE);
            ImageUtil.showAvataImage(mContent.getGroup_icon(),viewHolder.img_touxiang);
            viewHolder.lay.setVisibility(View.VISIBLE);
            // Concatenation turns the member count into text before it reaches setText.
            viewHolder.tv_nums.setText(""+ mContent.getMenberNum());

            viewHolder.tvTitle.setText(searchUsers.get(position).getGroup_name());

            return view;
        }

        final class ViewHolder {
            ImageView img_touxiang;
            TextView tvTitle;
            LinearLayout layout;
            TextView tvLetter;
            RelativeLayout rl_item_normal;
            RelativeLayout rl_normal_haoyou;
            ImageView img_touxiang_normal;
            TextView tv_nums;
            RelativeLayout lay;
        }

    }
    /**
     * Case-sensitive substring match on the group name, refilling one shared temps list. With
     * groups "工作群" and "家人", the key "群" returns only "工作群".
     */
    public List<ChatRenmaiGroupModel> getSearchUsers(String key){
        // temps is the same object returned last time, and textWatcher stores it in searchUsers,
        // so clearing it here also clears the adapter's data until the loop refills it.
        temps.clear();
        for (ChatRenmaiGroupModel mode : groupList){
            if(mode.getGroup_name().contains(key)){
                temps.add(mode);
            }
        }
        return temps;
    }
    private List<ChatRenmaiGroupModel> temps=new ArrayList<>();
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // A blank or whitespace-only query hides the results panel but leaves the previous
            // matches in searchUsers.
            if(s.toString().trim().isEmpty()){
                rl_search_content.setVisibility(View.GONE);
            }
            else{
                rl_search_content.setVisibility(View.VISIBLE);
                searchUsers.clear();
                // Trimmed, so "  家 " searches for "家"; the list shows when there is at least one
                // match, otherwise the no-result text does.
                searchUsers=getSearchUsers(s.toString().trim());
                if(searchUsers.size()>0){
                    lv_serach.setVisibility(View.VISIBLE);
                    tv_no_search_result.setVisibility(View.GONE);
                }
                else{
                    lv_serach.setVisibility(View.GONE);
                    tv_no_search_result.setVisibility(View.VISIBLE);
                }
                searchAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onBackPressed() {
        // Back first closes an open search overlay and only leaves the screen on a second press.
        if(isSearch){
            closeSearch();
        }
        else{
            finish();
        }
    }




}
