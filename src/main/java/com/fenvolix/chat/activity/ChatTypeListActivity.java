/*
 * Lists the friends in one category. The title comes from the type_name extra, and the friends are
 * fetched from the network by type_id. When the reply arrives, the shared friends list is
 * refilled, each entry gets a sort letter and uppercase pinyin, the list is sorted and the adapter
 * is refreshed. Tapping a row opens that friend's profile.
 */
package com.fenvolix.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.chat.adapter.ChatTypeFriendAdapter;
import com.fenvolix.chat.model.ChatTypeFriendModel;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 某个好友类别里的好友：extra type_id、type_name；点好友看资料
 */
public class ChatTypeListActivity extends MyBaseActivity {
    /**
     * The same list object is given to the adapter and read by the click handler, so tapped
     * positions follow the sorted order.
     */
    private final List<ChatTypeFriendModel> friends = new ArrayList<ChatTypeFriendModel>();
    private ChatTypeFriendAdapter adapter;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_chat_type_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("type_name"));
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.lv_type_friend);
        adapter = new ChatTypeFriendAdapter(this, friends);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChatTypeListActivity.this, HaoYouZiLiaoActivity.class);
                // No header views are added here, so position indexes friends directly.
                intent.putExtra("user_id", friends.get(position).getFriend_id());
                intent.putExtra("user_name", friends.get(position).getUser_name());
                startActivity(intent);
            }
        });
        FenvoLixRequest.getInstance().getFriendByType(false, getIntent().getStringExtra("type_id"), new HttpBack() {
            @Override
            public void success(String response) {
                // Clearing first means a second reply replaces the rows instead of adding to them.
                friends.clear();
                for (ChatTypeFriendModel m : ChatTypeFriendModel.newInstance(response)) {
                    String pinyin = CharacterParser.getInstance().getSelling(m.getUser_name());
                    // For example, pinyin "zhangsan" gives "Z". Empty pinyin, or a first character
                    // outside A to Z such as a digit, puts the entry in the "#" group.
                    String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                    m.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                    m.setPingyin(pinyin.toUpperCase());
                    friends.add(m);
                }
                Collections.sort(friends, new ChatTypeFriendPinyinComparator());
                // If the request fails, the list keeps whatever it showed before.
                adapter.updateListView(friends);
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }
}
