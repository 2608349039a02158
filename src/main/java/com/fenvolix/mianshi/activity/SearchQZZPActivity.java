/*
 * Runs a keyword search screen that returns the chosen position or company to the calling
 * activity. Each edit of the search box sends a server request, and the replies fill the results
 * list. Clearing the box shows a saved history list instead. Picking a result or a history entry
 * moves it to the front of the history, saves the history to SharedPreferences, puts the choice in
 * the result Intent and finishes. The history and result lists are fields that the two adapters
 * read on every call, so code that replaces a list only needs to notify the adapter.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.SearchInfoBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchQZZPActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * Most recent entry first, kept to at most 10 by the result click handler; it is read by
     * HisotryAdapter and saved under a per-type key by saveData.
     */
    private List<SearchInfoBean> histroyInfos = new ArrayList<>();
    /**
     * Scratch list used to rebuild histroyInfos with the picked entry in front; it is cleared
     * before each use.
     */
    private List<SearchInfoBean> histroyTemps = new ArrayList<>();
    /**
     * Current server results shown by SearchAdapter. getSearchData may replace it with a new list
     * instance.
     */
    private List<SearchInfoBean> searchInfos = new ArrayList<>();
    private HisotryAdapter hisotryAdapter;
    private SearchAdapter searchAdapter;
    private RelativeLayout rl_clear_history;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private int type;
    public static final int TYPE_GR_MS = 0x03;
    public static final int TYPE_QY_ZP = 0x04;
    private CustomEditView cet_search_keywors;
    private RelativeLayout rl_history_score;
    private RelativeLayout rl_search_info;
    Handler handler;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_search_qzzp);
        // The type selects the server search, the history storage key and the parser, and it is
        // echoed back in the result. TYPE_GR_MS is used when the extra is absent.
        type = getIntent().getExtras().getInt("cur_type", TYPE_GR_MS);
        // initView must run before loadHistoryData, which uses rl_clear_history and hisotryAdapter
        // created there.
        initView();
        loadHistoryData();
        initKeyBord();
        handler = new Handler();
        // Delayed 200 ms so it runs after onCreate returns. It relies on inputManager, which
        // initKeyBord sets just above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftkeybrod();
            }
        }, 200);
        initDialog();
    }

    public void initView() {
        rl_history_score = (RelativeLayout) findViewById(R.id.rl_history_score);
        rl_search_info = (RelativeLayout) findViewById(R.id.rl_search_info);
        ListView lv_history = (ListView) findViewById(R.id.lv_history);
        ListView lv_serach = (ListView) findViewById(R.id.lv_serach);
        TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        RelativeLayout rl_touch_close = (RelativeLayout) findViewById(R.id.rl_touch_close);
        RelativeLayout rl_touch_close_1 = (RelativeLayout) findViewById(R.id.rl_touch_close_1);
        tv_cancle.setOnClickListener(this);
        rl_history_score.setOnClickListener(this);
        rl_search_info.setOnClickListener(this);
        rl_touch_close.setOnClickListener(this);
        rl_touch_close_1.setOnClickListener(this);

        cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
        cet_search_keywors.addTextChangedListener(textWatcher);
        // Runs after the watcher is attached, so the watcher fires with empty text and the history
        // panel starts visible.
        cet_search_keywors.setText("");
        cet_search_keywors.requestFocus();
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME search key is consumed, and it just hides the keyboard; the search
                // itself already runs on every text change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftkeybrod();
                    flag = true;
                }
                return flag;
            }
        });
        searchAdapter = new SearchAdapter();
        lv_serach.setAdapter(searchAdapter);

        View footView = LayoutInflater.from(this).inflate(R.layout.qzzp_histroy_bottom, null);
        rl_clear_history = (RelativeLayout) footView.findViewById(R.id.rl_clear_history);
        rl_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteDialog.setTitle("确认清除历史记录？");
                noteDialog.show();
            }
        });

        // Added before setAdapter, which older ListView versions require. The footer holds the
        // clear-history button, shown or hidden by history state.
        lv_history.addFooterView(footView);

        hisotryAdapter = new HisotryAdapter();
        lv_history.setAdapter(hisotryAdapter);

        lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftkeybrod();
                // Moves the picked result to the front of the history. Any entry with the same
                // pos_id is removed first, so there are no duplicates; the loop breaks after one
                // removal.
                SearchInfoBean searchInfoBean = searchInfos.get(position);
                for (SearchInfoBean histroyBean : histroyInfos) {
                    if (searchInfoBean.getPos_id().equals(histroyBean.getPos_id())) {
                        histroyInfos.remove(histroyBean);
                        break;
                    }
                }
                histroyTemps.clear();
                histroyTemps.add(searchInfoBean);
                histroyTemps.addAll(histroyInfos);
                // keep at most 10 history entries
                if (histroyTemps.size() > 10) {
                    histroyTemps.remove(histroyTemps.size() - 1);
                }

                histroyInfos.clear();
                histroyInfos.addAll(histroyTemps);
                saveData();

                Intent intent = new Intent();
                // This static flag is set only for picks from the results; the history click
                // handler below does not set it.
                MianShiForAllActivity.isFromReMen = true;
                intent.putExtra("type", type);
                intent.putExtra("from_renmen", true);
                intent.putExtra("clear_red", 0);
                intent.putExtra("zhiwei", searchInfoBean.getPos_name());
                // Type 0 entries return id and father_id; any other type returns the same pos_id
                // under ep_id.
                if (searchInfoBean.getType() == 0) {
                    intent.putExtra("id", searchInfoBean.getPos_id());
                    intent.putExtra("father_id", searchInfoBean.getFather_pos_id());
                } else {
                    intent.putExtra("ep_id", searchInfoBean.getPos_id());
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftkeybrod();
                // Moves the tapped entry to the front. The size is unchanged, so no cap is needed.
                // Example: [A,B,C] with C tapped becomes [C,A,B].
                SearchInfoBean histroyBean = histroyInfos.get(position);
                histroyInfos.remove(position);

                histroyTemps.clear();
                histroyTemps.add(histroyBean);
                histroyTemps.addAll(histroyInfos);

                histroyInfos.clear();
                histroyInfos.addAll(histroyTemps);
                saveData();
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("from_renmen", true);
                intent.putExtra("clear_red", 0);
                intent.putExtra("zhiwei", histroyBean.getPos_name());
                if (histroyBean.getType() == 0) {
                    intent.putExtra("id", histroyBean.getPos_id());
                    intent.putExtra("father_id", histroyBean.getFather_pos_id());
                } else {
                    intent.putExtra("ep_id", histroyBean.getPos_id());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every click hides the keyboard. The three close targets also finish without setting a
        // result; the two panel ids do nothing else.
        hideSoftkeybrod();
        switch (v.getId()) {
            case R.id.tv_cancle:
            case R.id.rl_touch_close:
            case R.id.rl_touch_close_1:
                hideSoftkeybrod();
                SearchQZZPActivity.this.finish();
                break;
            case R.id.rl_search_info:
            case R.id.rl_history_score:
                hideSoftkeybrod();
                break;
        }
    }

    private class HisotryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return histroyInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return histroyInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater layoutInflater = LayoutInflater.from(SearchQZZPActivity.this);
                convertView = layoutInflater.inflate(R.layout.qzzp_histroy_item, null, false);
                viewHolder.tv_pos_name = (TextView) convertView.findViewById(R.id.tv_pos_name);
                viewHolder.iv_delte = (ImageView) convertView.findViewById(R.id.iv_del);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The click listener is rebuilt on each bind, so a recycled row deletes the position
            // it now shows.
            viewHolder.tv_pos_name.setText(histroyInfos.get(position).getPos_name());
            viewHolder.iv_delte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the row's entry and saves at once. When the history becomes empty,
                    // the clear footer is hidden, matching loadHistoryData.
                    histroyInfos.remove(position);
                    if (histroyInfos.size() == 0) {
                        rl_clear_history.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                    saveData();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tv_pos_name;
            ImageView iv_delte;
        }
    }

    private class SearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return searchInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return searchInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater layoutInflater = LayoutInflater.from(SearchQZZPActivity.this);
                convertView = layoutInflater.inflate(R.layout.qzzp_search_item, null, false);
                viewHolder.tv_pos_name = (TextView) convertView.findViewById(R.id.tv_pos_name);
                viewHolder.tv_pos_count = (TextView) convertView.findViewById(R.id.tv_pos_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_pos_name.setText(searchInfos.get(position).getPos_name());
            // Wraps the count from the bean in a fixed label, for example "约有12条职位" for a count of
            // 12.
            viewHolder.tv_pos_count.setText("约有" + searchInfos.get(position).getPos_count() + "条职位");
            return convertView;
        }

        class ViewHolder {
            TextView tv_pos_name;
            TextView tv_pos_count;
        }
    }

    public void getSearchData(String key) {
        // Captured so the reply can be compared with the text in the box when it arrives.
        final String requestKey = key;
        FenvoLixRequest.getInstance().searchQZZPInfo(type, key, new HttpBack() {
            @Override
            public void success(String response) {
                // Drops stale replies. If the text changed after this request was sent, a newer
                // request is pending, and showing this reply would mismatch the box.
                if (!requestKey.equals(cet_search_keywors.getText().toString().trim())) {
                    return;
                }
                // The list is cleared before parsing. A null or empty parse therefore leaves the
                // results list blank instead of showing the previous results.
                searchInfos.clear();
                List<SearchInfoBean> temps = SearchInfoBean.newInstance(type,response);
                if (temps != null && temps.size() > 0) {
                    // The field is replaced rather than copied into; the adapter reads the field
                    // on each call, so it sees the new list.
                    searchInfos = temps;
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }

    public void saveData() {
        // The key is prefixed with type, so each type keeps its own history inside the per-user
        // file. The editor comes from loadHistoryData, so this must not run before it. commit
        // writes synchronously.
        editor.putString(type+"db_local_search_qzzp_name", SearchInfoBean.getJsonData(type,histroyInfos));
        editor.commit();
    }

    public void loadHistoryData() {
        // Opens the file lazily, named with the user id so each user has separate history, and
        // keeps one editor for saveData.
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_search_qzzp", MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        String data = sharedPreferences.getString(type+"db_local_search_qzzp_name", "");
        // An empty string, the default, means nothing is stored: the footer is hidden and the
        // history stays empty.
        if (!data.isEmpty()) {
            List<SearchInfoBean> temps = SearchInfoBean.newInstance(type,data);
            histroyInfos.clear();
            if (temps != null && temps.size() > 0) {
                histroyInfos = temps;
            }
            // The footer is shown whenever the stored string is non-empty, even if parsing yields
            // no entries.
            rl_clear_history.setVisibility(View.VISIBLE);
            hisotryAdapter.notifyDataSetChanged();
        } else {
            rl_clear_history.setVisibility(View.GONE);
        }
    }

    /**
     * Created in initDialog and shown by the clear-history footer. It is reused for every prompt.
     */
    MyAlertDialog noteDialog;

    public void initDialog() {
        noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                // The button's tag chooses the action: 0 clears, saves and hides the footer, 1
                // only closes the dialog.
                if (((Integer) view.getTag()) == 0) {
                    noteDialog.dismiss();
                    histroyInfos.clear();
                    saveData();
                    rl_clear_history.setVisibility(View.GONE);
                    hisotryAdapter.notifyDataSetChanged();
                } else if (((Integer) view.getTag()) == 1) {
                    noteDialog.dismiss();
                }
            }
        });
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed text decides the panel. Whitespace-only input counts as empty and shows
            // history without a request.
            if (s.toString().trim().isEmpty()) {
                rl_history_score.setVisibility(View.VISIBLE);
                rl_search_info.setVisibility(View.GONE);
            } else {
                rl_history_score.setVisibility(View.GONE);
                rl_search_info.setVisibility(View.VISIBLE);
                // A request is sent on every non-empty change; stale replies are filtered in
                // getSearchData rather than cancelled.
                getSearchData(s.toString().trim());
            }
        }
    };


    private InputMethodManager inputManager = null;

    public void initKeyBord() {
        // The keyboard starts hidden and the window is not resized when it opens; the 200 ms post
        // in onCreate then shows it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideSoftkeybrod() {
        // inputManager is set only in initKeyBord, so this and showSoftkeybrod depend on that call
        // having run.
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
    }

    public void showSoftkeybrod() {
        // Toggles rather than forces the keyboard, with an implicit-show flag, using the search
        // box's window token.
        inputManager
                .toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(),
                        InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
