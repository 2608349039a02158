/*
 * Edits one piece of text handed in by the caller and returns it. onCreate reads the title, the
 * length limit and the starting text from the intent, and caps input with a length filter when the
 * limit is positive. A text watcher calls updateCount so the counter follows every edit. The
 * finish button returns the current text as the "str" extra with RESULT_OK, and the back area
 * closes the page without setting a result.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

/**
 * 文字编辑页：参数 str（原文字）、cur_title（标题）、limit（字数上限，0 不限）；
 * 完成时以 str 返回编辑后的文字。
 */
public class TextEditActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText et_edit;
    private TextView tv_count;
    private int limit;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.text_edit_activity);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        et_edit = (EditText) findViewById(R.id.et_edit);
        tv_count = (TextView) findViewById(R.id.tv_count);

        Intent intent = getIntent();
        String title = intent.getStringExtra("cur_title");
        if (title != null) {
            tv_title.setText(title);
        }
        // The limit must be read before the watcher and the setText below, because updateCount
        // formats its output with it.
        limit = intent.getIntExtra("limit", 0);
        if (limit > 0) {
            // The filter also applies to the setText below, so a starting string longer than the
            // limit is cut to limit characters.
            et_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        }
        et_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        String str = intent.getStringExtra("str");
        et_edit.setText(str == null ? "" : str);
        // Puts the cursor after the last character so typing continues the existing text.
        et_edit.setSelection(et_edit.getText().length());
        updateCount();

        rl_back.setOnClickListener(this);
        tv_wancheng.setOnClickListener(this);
    }

    private void updateCount() {
        int len = et_edit.getText().length();
        // With limit 20 and five characters this shows "5/20"; with limit 0 it shows just "5".
        tv_count.setText(limit > 0 ? len + "/" + limit : String.valueOf(len));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // No result is set, so the caller receives the activity's default canceled result.
                finish();
                break;
            case R.id.tv_wancheng:
                Intent data = new Intent();
                data.putExtra("str", et_edit.getText().toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
