/*
 * Sends the trimmed keyword from the search key or the search button to searchPost. On success it
 * rebuilds two lists in step: the raw JSON templates and the row strings shown in the list.
 * Tapping row i returns the current text, plus type and typename taken from template i.
 */
package com.fenvolix.poster.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索海报模板：按关键字搜出模板，点选一个后返回关键字、模板分类id(type)和分类名(name)，
 * 由海报首页切到该分类的标签页并按关键字筛选
 */
public class SearchActivity extends MyBaseActivity {
    private EditText et_search;
    private TextView tv_no_result;
    /**
     * Kept index-aligned with the adapter's rows; both are cleared and refilled together in
     * success, so a list position maps straight to its JSON object.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_poster_search);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);
        ListView lv_result = (ListView) findViewById(R.id.lv_result);
        // Backed by a fresh ArrayList so that clear and add can change it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_result.setAdapter(adapter);
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject template = results.get(position);
                Intent data = new Intent();
                // Reads the field at tap time, so text edited after the search is what gets
                // returned, not the keyword that was searched.
                data.putExtra("keywords", et_search.getText().toString().trim());
                // optString gives an empty string when a template has no type or typename.
                data.putExtra("type", template.optString("type"));
                data.putExtra("name", template.optString("typename"));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Blank input only shows a toast, sends no request, and leaves the earlier results in place.
     */
    private void search() {
        String keyword = et_search.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastHelper.show("请输入搜索内容");
            return;
        }
        FenvoLixRequest.getInstance().searchPost(keyword, new HttpBack() {
            @Override
            public void success(String response) {
                // Clearing before parsing means a bad body or a missing "list" ends with an empty
                // list and the no-result view shown; {"list":[]} does the same.
                results.clear();
                adapter.clear();
                try {
                    JSONArray list = new JSONObject(response).optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject template = list.getJSONObject(i);
                        results.add(template);
                        // Example row: title 开业 and typename 商务 show as "开业  (商务)".
                        adapter.add(template.optString("title") + "  (" + template.optString("typename") + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                tv_no_result.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(String response) {
                // A failure leaves the earlier results and the no-result view as they were.
                ToastHelper.show("网络不给力，请稍后再试");
            }

            @Override
            public void finish() {
            }
        });
    }
}
