/*
 * Shows the signed-in user's contact list, sorted by pinyin initial, under a search header and
 * three fixed entries, with a contact-count footer and a letter side bar for jumping. Each
 * onResume posts a message that calls getData, which first renders the JSON cached in
 * SharedPreferences, then requests fresh data whose success re-renders the list and re-caches the
 * JSON if it changed. Every finished request schedules message 2 on txlHandler, which polls every
 * five seconds and reloads only when dConfig.isNeedGengXinTXL is set. Pending friend requests are
 * loaded by handUnReadMessData into addInfoAvater and addInfoID, and setReaded reports them as
 * read.
 */
package com.brivazo.tt.xiaoxi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.brivazo.tt.ui.activity.SearchActivity;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.PinyinComparator;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.chat.activity.ChatRenMaiTypeActivity;
import com.fenvolix.chat.activity.HY_SheZhiBeiZhuActivity;
import com.fenvolix.chat.activity.HaoYouLeiBieListActivity;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.chat.activity.WoDeQunZuActivity;
import com.fenvolix.chat.activity.XinDeHaoYouActivity;
import com.fenvolix.chat.adapter.SortAdapter;
import com.fenvolix.chat.model.ChatRenmaiModel;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TongXunLuFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout rel_chat_add;
    private View mView;
    private ImageView iv_search;
    private TextView tv_search;
    private RelativeLayout top;
    private RelativeLayout rl_back;
    private String quyu_id = "", hangye_id = "";

    private SideBar sideBar;
    private TextView dialog;
    private View headView;
    public static final String ACTION_NAME = "com.fenvolix.broadcast.zhangchangrefreash";
    private ListView sortListView;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private int fragment_state = 0;
    private String keywords = "";//搜索关键字
    public int position = -1;
    public int qunId = 0;
    private MyApplication myApplication;
    private View footView;
    private RelativeLayout rl_foot_root;
    private TextView tv_foot;
    private List<ChatRenmaiModel> sourceDateList = new ArrayList<ChatRenmaiModel>();
    List<String> addInfoAvater = new ArrayList<>();
    List<String> addInfoID = new ArrayList<>();
    private ListViewPopWindow gzq_listViewPopWindow;
    private String user_company = "";
    private String user_nick_name = "";
    /**
     * Labels for the three fixed entries built in getData; their order matches cases 0 to 2 of the
     * item-click switch.
     */
    private String[] modelName = {"新的好友", "我的群组", "好友类别"};

    /**
     * Message 297, sent from onResume, reloads the list; other message codes fall through with no
     * action.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 297:
                    getData();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with the view pager as parent for layout parameters only, since attachToRoot is
        // false; initSaveInfo must run before initView so the cache is ready when onResume calls
        // getData.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_chat_renmai, (ViewGroup) getActivity().findViewById(R.id.viewPager), false);
        initSaveInfo();
        initView();
        return mView;
    }

    private void initView() {
        rel_chat_add = (RelativeLayout) mView.findViewById(R.id.rel_chat_add);
        rl_back = (RelativeLayout) mView.findViewById(R.id.rl_back);
        top = (RelativeLayout) mView.findViewById(android.support.v4.R.id.top);

        rl_back.setOnClickListener(this);
        rel_chat_add.setOnClickListener(this);
        gzq_listViewPopWindow = new ListViewPopWindow(getActivity());
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sortListView = (ListView) mView.findViewById(R.id.country_lvcountry);
        sideBar = (SideBar) mView.findViewById(R.id.sidrbar);
        dialog = (TextView) mView.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_search_normal, null);

        footView = getActivity().getLayoutInflater().inflate(R.layout.foot_show_view, null);
        rl_foot_root = (RelativeLayout) footView.findViewById(R.id.rl_foot_root);
        tv_foot = (TextView) footView.findViewById(R.id.tv_foot);

        // The header takes list index 0, so every list position handed to the listeners below is
        // one more than its index in sourceDateList.
        sortListView.addHeaderView(headView);
        sortListView.addFooterView(footView);

        headView.findViewById(R.id.relayout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                getActivity().overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);
            }
        });
        adapter = new SortAdapter(getActivity(), sourceDateList, false);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {
                // Removes the header offset: a long press at list index 4 gives position 3, the
                // first entry after the three fixed ones.
                final int position = pos - 1;
                // Fixed entries and the footer (whose index equals the list size) get no popup;
                // returning true still consumes the press.
                if (position < 3 || position >= sourceDateList.size()) {
                    return true;
                }
                // Entries with fk_id "1" and the signed-in user's own entry are also excluded from
                // the remark and category popup.
                if ("1".equals(sourceDateList.get(position).getFk_id())
                        || H_Util.getUserId().equals(sourceDateList.get(position).getFk_id())) {
                    return true;
                }
                gzq_listViewPopWindow.showErPop(view.findViewById(R.id.rl_all), "备注", "好友类别", new ListViewPopWindow.PopClick2() {
                    @Override
                    public void firstClick() {
                        Intent shezhibeizhumingcheng = new Intent(getActivity(), HY_SheZhiBeiZhuActivity.class);
                        shezhibeizhumingcheng.putExtra("friend_id", sourceDateList.get(position).getFk_id());
                        shezhibeizhumingcheng.putExtra("beizhu", sourceDateList.get(position).getMark_name());
                        shezhibeizhumingcheng.putExtra("nickname", sourceDateList.get(position).getUser_name());
                        // Request code 9027 is handled in onActivityResult, which reloads the list
                        // so a changed remark shows.
                        startActivityForResult(shezhibeizhumingcheng, 9027);
                    }

                    @Override
                    public void secondClick() {
                        Intent rl_shezhihaoyouleibie = new Intent(getActivity(), HaoYouLeiBieListActivity.class);
                        rl_shezhihaoyouleibie.putExtra("friend_id", sourceDateList.get(position).getFk_id());
                        rl_shezhihaoyouleibie.putExtra("friend_name", sourceDateList.get(position).getUser_name());
                        startActivity(rl_shezhihaoyouleibie);
                    }
                });
                return true;
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positionTemp, long id) {
                // Same header offset as the long-press listener; with three fixed entries and five
                // contacts the size is 8, and a footer tap gives position 8, which returns early.
                int position = positionTemp - 1;
                if (position >= sourceDateList.size()) {
                    return;
                }
                switch (position) {
                    case 0://新的好友
                        Intent intent = new Intent(getActivity(), XinDeHaoYouActivity.class);
                        intent.putExtra("user_company", user_company);
                        intent.putExtra("user_nick_name", user_nick_name);
                        // Started through the host activity, so the result for 1008 comes back to
                        // the activity first.
                        getActivity().startActivityForResult(intent, 1008);
                        break;
                    case 1://我的群组
                        Intent groupsIntent = new Intent(getActivity(), WoDeQunZuActivity.class);
                        getActivity().startActivity(groupsIntent);
                        break;
                    case 2://好友类别
                        Intent typeIntent = new Intent(getActivity(), ChatRenMaiTypeActivity.class);
                        typeIntent.putExtra("move_id", "");
                        startActivity(typeIntent);
                        break;
                    default://原有的
                        // The entry with fk_id "1" opens a chat screen with the fixed session key
                        // instead of a profile page.
                        if ("1".equals(sourceDateList.get(position).getFk_id())) {
                            Intent mainMessange = new Intent(getActivity(), MessageActivity.class);
                            mainMessange.putExtra("chat_session_key", "1_1");
                            mainMessange.putExtra("from_session", false);
                            startActivity(mainMessange);
                        } else {
                            Intent profileIntent = new Intent(getActivity(), HaoYouZiLiaoActivity.class);
                            profileIntent.putExtra("user_id", sourceDateList.get(position).getFk_id());
                            profileIntent.putExtra("user_name", sourceDateList.get(position).getUser_name());
                            profileIntent.putExtra("isatt", "0");
                            profileIntent.putExtra("nick_name", sourceDateList.get(position).getNick_name());
                            profileIntent.putExtra("mark_name", sourceDateList.get(position).getMark_name());
                            profileIntent.putExtra("company", sourceDateList.get(position).getCompany());
                            profileIntent.putExtra("position", sourceDateList.get(position).getPosition());
                            profileIntent.putExtra("avatar", sourceDateList.get(position).getAvatar());
                            profileIntent.putExtra("from_state", sourceDateList.get(position).getFrom_state());
                            profileIntent.putExtra("is_before", false);
                            startActivity(profileIntent);
                        }
                        break;
                }

                // Opening the first fixed entry reports every pending request id as read.
                if (position == 0) {
                    setReaded();
                }
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                LogHelper.i(s);
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                }

                // The up-arrow symbol is not a letter section and scrolls to the very top, the
                // search header.
                if (s.equals("↑")) {
                    sortListView.setSelection(0);
                }
            }
        });
        // Replaces the field's initial empty list with the list the adapter returns, so clearing
        // or filling addInfoAvater later works on that list.
        addInfoAvater = adapter.getAddInfoList();
    }

    public void clearSideBar() {
        if (sideBar != null)
            sideBar.clear();
    }

    /**
     * Rebuilds the three fixed entries on each call, since handleSuccessData clears sourceDateList
     * before re-adding them.
     */
    public void getData() {
        ChatRenmaiModel myModels[] = new ChatRenmaiModel[3];
        for (int i = 0; i < myModels.length; i++) {
            myModels[i] = new ChatRenmaiModel();
            myModels[i].setUser_name(modelName[i]);
            // The fixed entries get sort letter "1" and their index as a string for avatar, unlike
            // the contacts, whose letters come from filledData.
            myModels[i].setSortLetters("1");
            myModels[i].setAvatar(i + "");
        }
        // txl_json is empty only right after initSaveInfo or before any data arrived; the saved
        // copy is read from disk only then.
        if (txl_json.isEmpty()) {
            txl_json = readInfo();
        }
        // Renders the cached copy at once, so the list is filled before the network reply arrives.
        if (!txl_json.isEmpty()) {
            handleSuccessData(txl_json, myModels);
        }
        getFowardThree("GetContactsFriendList", myModels);
    }

    /**
     * Each request, whether it succeeds or fails, ends by scheduling message 2, which keeps the
     * five-second polling loop on txlHandler alive.
     */
    public void getFowardThree(String action, final ChatRenmaiModel[] myModels) {
        FenvoLixRequest.getInstance().getFriendFromTXL(action, new HttpBack() {
            @Override
            public void success(String data) {
                handleSuccessData(data, myModels);

            }

            @Override
            public void failed(String data) {

            }

            @Override
            public void finish() {
                txlHandler.sendEmptyMessageDelayed(2, 5000);
            }
        });
    }

    /**
     * Shared by the cached render and the network reply; each call replaces the whole list rather
     * than merging into it.
     */
    public void handleSuccessData(String data, ChatRenmaiModel[] myModels) {
        // Parsed before the null check so tempList also feeds the footer count below.
        ArrayList<ChatRenmaiModel> tempList = ChatRenmaiModel.newInstance(data);
        if (sourceDateList == null)
            return;
        sourceDateList.clear();
        if (myModels != null) {
            for (int i = 0; i < myModels.length; i++) {
                if (myModels[i] != null)
                    sourceDateList.add(i, myModels[i]);
            }
        }
        // filledData drops contacts whose name gives no pinyin, so the sorted list can hold fewer
        // contacts than tempList.
        sourceDateList.addAll(filledData(tempList));
        Collections.sort(sourceDateList, pinyinComparator);
        if (rl_foot_root != null)
            if (tempList.size() > 0) {
                rl_foot_root.setVisibility(View.VISIBLE);
                // Counts every parsed contact, skipped ones included: twelve parsed contacts show
                // "12位联系人" even if filledData dropped one.
                tv_foot.setText(String.format("%s位联系人", tempList.size()));
            } else {
                rl_foot_root.setVisibility(View.GONE);
            }

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString returns an empty string when a key is absent; these values are passed to
            // the screen opened by the first fixed entry.
            user_company = jsonObject.optString("company");
            user_nick_name = jsonObject.optString("user_nick_name");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the JSON parse fails, so the sorted list is always shown.
            adapter.updateListView(sourceDateList);
            // Saves only new, non-empty data; when the cached copy is rendered, data equals
            // txl_json and nothing is written back.
            if (!data.isEmpty() && (txl_json.isEmpty() || (!txl_json.equals(data)))) {
                txl_json = data;
                saveInfo();
            }
        }
    }

    /**
     * Sets each contact's sort letter and pinyin name, preferring the remark name and falling back
     * to the user name when the remark is empty.
     */
    private List<ChatRenmaiModel> filledData(ArrayList<ChatRenmaiModel> list) {
        List<ChatRenmaiModel> mSortList = new ArrayList<ChatRenmaiModel>();
        for (int i = 0; i < list.size(); i++) {
            String mark_name = list.get(i).getMark_name();
            if (mark_name.isEmpty())
                mark_name = list.get(i).getUser_name();
            String pinyin = characterParser.getSelling(mark_name);
            // A name that yields no pinyin cannot be sorted, so the contact is left out of the
            // returned list.
            if (pinyin.isEmpty())
                continue;
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // For pinyin "zhangsan" the sort letter is "Z" and the pinyin name "ZHANGSAN".
                list.get(i).setSortLetters(sortString.toUpperCase());

                list.get(i).setPinyinname(pinyin.toUpperCase());
            } else {
                // A first character outside A to Z, such as a digit, groups the contact under "#".
                list.get(i).setSortLetters("#");
                list.get(i).setPinyinname("#");
            }
            mSortList.add(list.get(i));
        }
        return mSortList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                getActivity().finish();
                break;
            case R.id.rel_chat_add:
                Intent addFriendIntent = new Intent(getActivity(), AddFriendActivity.class);
                startActivity(addFriendIntent);
                break;
        }
    }

    private void changBg(int id) {
        Message message = Message.obtain();
        message.arg1 = id;
        message.what = 291;
        handler.sendMessage(message);
    }

    public void onResume() {
        super.onResume();
        // Posting instead of calling getData directly lets the reload run after the current
        // lifecycle callback finishes.
        Message message = Message.obtain();
        message.what = 297;
        handler.sendMessage(message);
    }

    /**
     * Joins the pending ids with commas, so ["7", "9"] is sent as "7,9"; with no pending ids no
     * request is made.
     */
    public void setReaded() {
        if (addInfoID.size() > 0) {
            String id = addInfoID.get(0);
            for (int i = 1; i < addInfoID.size(); i++) {
                id = id + "," + addInfoID.get(i);
            }
            FenvoLixRequest.getInstance().setFriendReaded(id);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Clears the pending-request lists so the adapter stops showing the new-request
                // info.
                case 1008:
                    addInfoAvater.clear();
                    addInfoID.clear();
                    adapter.notifyDataSetChanged();
                    break;
                case 9027:
                    // Reloads only when the remark screen returned an intent along with RESULT_OK.
                    if (data != null) {
                        getData();
                    }
                    break;
            }
        }
    }


    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private String txl_json = "";

    public void initSaveInfo() {
        // The preferences file name includes the user id, so each account keeps its own cached
        // list.
        sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId() + "_tongxunlu", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Resetting forces the next getData to read the cached JSON from disk before any request.
        txl_json = "";
    }

    public String readInfo() {
        if (sharedPreferences == null)
            return "";
        // Returns an empty string when nothing is saved yet, which getData treats as "no cache".
        return sharedPreferences.getString("tongxunlu_json", "");
    }

    public void saveInfo() {
        if (editor == null)
            return;
        editor.putString("tongxunlu_json", txl_json);
        // apply writes in the background, so the caller does not wait for the disk.
        editor.apply();
    }

    /**
     * Message 2 polls: when the flag is set it is cleared and the list reloaded, and the request's
     * finish callback then schedules the next poll; otherwise it re-checks in five seconds.
     */
    public Handler txlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (dConfig.isNeedGengXinTXL) {
                        dConfig.isNeedGengXinTXL = false;
                        getData();
                    } else {
                        txlHandler.sendEmptyMessageDelayed(2, 5000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the polling loop only when no poll is pending, so repeated calls never run two loops
     * at once.
     */
    public void resumeTLXHandler() {
        if (txlHandler != null && !txlHandler.hasMessages(2))
            txlHandler.sendEmptyMessage(2);
    }

    /**
     * Removes the pending poll; a request already in flight still schedules a new one when it
     * finishes.
     */
    public void pauseTXLHandler() {
        if (txlHandler != null && txlHandler.hasMessages(2))
            txlHandler.removeMessages(2);
    }

    /**
     * Resets both pending-request lists before filling them, so each call replaces the previous
     * state.
     */
    public void handUnReadMessData(int count, JSONObject json) throws Exception {
        addInfoAvater.clear();
        addInfoID.clear();
        if (count > 0) {
            // getJSONArray throws when "FriendList" is absent, and the exception goes to the
            // caller.
            JSONArray jsonArray = json.getJSONArray("FriendList");
            if (jsonArray.length() > 0) {
                if (count > 1) {
                    // Reads the first count entries, so count must not exceed the array length,
                    // because getJSONObject throws for an out-of-range index.
                    for (int i = 0; i < count; i++) {
                        JSONObject jsonobj = jsonArray.getJSONObject(i);
                        addInfoAvater.add(jsonobj.optString("avatar"));
                        addInfoID.add(jsonobj.optString("user_id"));
                    }
                } else {
                    // With exactly one request the adapter also gets that sender's nickname and
                    // message, using a default text when fremark is empty.
                    JSONObject jsonobj = jsonArray.getJSONObject(0);
                    adapter.setAddNickName(jsonobj.optString("nick_name"));
                    addInfoAvater.add(jsonobj.optString("avatar"));
                    addInfoID.add(jsonobj.optString("user_id"));
                    String tempMark = jsonobj.optString("fremark");
                    if (tempMark.isEmpty())
                        adapter.setAddMarkInfo("请求添加你为好友");
                    else
                        adapter.setAddMarkInfo(tempMark);
                }
            }
        }
        // Always refreshes the list, also when count is zero and the lists were only cleared.
        adapter.notifyDataSetChanged();
    }
}
