/*
 * Searches contacts-list friends and local groups by name as the user types, then either opens a
 * chat with the tapped match or, when started with to_type 1, returns it for forwarding. Friends
 * arrive asynchronously from the contacts request and are cached in friends; search() reruns on
 * every text change and once more when friends arrive, rebuilding found, the row maps behind the
 * SimpleAdapter. Each row carries name, kind, id and session type (1 friend, 2 group), which
 * open() reads back.
 */
package com.brivazo.tt.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.imservice.manager.IMGroupManager;
import com.brivazo.tt.utils.IMUIHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.model.ChatRenmaiModel;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录/消息的搜索：按名字找好友（通讯录的好友）和群（本机的群），点一行打开会话；
 * 转发时（to_type 1）把选中的 zhuanf_id 和 key_session_type（1 单聊，2 群聊）交回。
 */
public class SearchActivity extends MyBaseActivity {
    /**
     * Filled once by the contacts request; until it succeeds, or if it fails, only groups can
     * match.
     */
    private final List<ChatRenmaiModel> friends = new ArrayList<ChatRenmaiModel>();
    /**
     * Backing list of the adapter; search() clears and refills it in place, so the adapter keeps
     * the same list instance.
     */
    private final List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
    private SimpleAdapter adapter;
    private EditText et_search;
    private View tv_no_result;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.tt_activity_search);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_no_result = findViewById(R.id.tv_no_result);
        ListView lv_search = (ListView) findViewById(R.id.lv_search);
        adapter = new SimpleAdapter(this, found, android.R.layout.simple_list_item_2, new String[]{"name", "kind"},
                new int[]{android.R.id.text1, android.R.id.text2});
        lv_search.setAdapter(adapter);
        lv_search.setOnItemClickListener((parent, view, position, id) -> open(found.get(position)));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
        // Sent after the watcher is set up, so text typed before the reply arrives is matched
        // again when success calls search().
        FenvoLixRequest.getInstance().getFriendFromTXL("GetContactsFriendList", new HttpBack() {
            @Override
            public void success(String data) {
                friends.addAll(ChatRenmaiModel.newInstance(data));
                search();
            }

            @Override
            public void failed(String data) {
            }

            @Override
            public void finish() {
            }
        }, false);
    }

    /** 名字（备注或昵称）含关键字的好友和群 */
    private void search() {
        // The key is trimmed: an empty or spaces-only query clears the results and hides the
        // no-result hint instead of matching everything.
        String key = et_search.getText().toString().trim();
        found.clear();
        if (!key.isEmpty()) {
            for (ChatRenmaiModel f : friends) {
                // Matches on user name or remark, but the row shows the remark if non-empty, else
                // the user name. E.g. user name ann with remark Sales: typing Sa finds it and the
                // row reads Sales.
                if (f.getUser_name().contains(key) || f.getMark_name().contains(key)) {
                    add(f.getMark_name().isEmpty() ? f.getUser_name() : f.getMark_name(), "好友", f.getFk_id(), 1);
                }
            }
            for (GroupEntity g : IMGroupManager.instance().getGroupMap().values()) {
                // Groups with no main name are skipped; the peer id is stored as a string so
                // friend and group rows share one id type.
                if (g.getMainName() != null && g.getMainName().contains(key)) {
                    add(g.getMainName(), "群聊", String.valueOf(g.getPeerId()), 2);
                }
            }
        }
        // The no-result hint shows only when a non-empty query found nothing.
        tv_no_result.setVisibility(!key.isEmpty() && found.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void add(String name, String kind, String id, int sessionType) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("name", name);
        row.put("kind", kind);
        row.put("id", id);
        row.put("type", sessionType);
        found.add(row);
    }

    private void open(Map<String, Object> row) {
        // add() stored the type as an Integer, so the cast unboxes it.
        int sessionType = (Integer) row.get("type");
        // Forwarding mode returns the id and session type to the caller instead of opening a chat.
        if (getIntent().getIntExtra("to_type", 0) == 1) {
            setResult(RESULT_OK, new Intent().putExtra("zhuanf_id", (String) row.get("id")).putExtra("key_session_type", sessionType));
            finish();
        } else {
            // The string id is parsed back to an int and combined with the session type to build
            // the chat's session key.
            IMUIHelper.openChatActivity(this, CTools.getSessionKey(Integer.parseInt((String) row.get("id")), sessionType));
        }
    }
}
