/*
 * Lets the user edit a text box filled from the first bean in the huoDongListBeans extra, then
 * returns a result to the caller. A back press and the rl_back button both finish with RESULT_OK
 * and no data. The rl_xiayibu button returns the typed text under "str", or no data when the box
 * is blank. Both buttons first toggle the soft keyboard if the input manager reports it is active.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.bean.HuoDongListBean;

import java.util.ArrayList;

public class TextEditActivity_SB extends MyBaseActivity {
    private EditText et_edit;
    private TextView tv_title;

    /**
     * Holds only the initial text and is used for logging; it is not updated as the user types.
     */
    private String Temp = "";
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<>();
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.text_edit_activity_sb);
        et_edit = (EditText) findViewById(R.id.et_edit);
        tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);

        huoDongListBeans = (ArrayList<HuoDongListBean>) getIntent().getExtras().getSerializable("huoDongListBeans");
        // A missing extra list is replaced by an empty one, which leaves the box blank.
        if(huoDongListBeans ==null){
            huoDongListBeans = new ArrayList<>();
        }
        if(huoDongListBeans.size()>0){
            Temp = huoDongListBeans.get(0).getWenzi();
            et_edit.setText(Temp);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press gives the same result as a blank box, so the caller cannot tell the two
        // apart.
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * 控件点击事件
     *
     * @param view
     */
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:// 关闭
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    // toggleSoftInput flips the keyboard's visibility instead of forcing it
                    // hidden, and it runs only when the manager reports it is active.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                setResult(RESULT_OK, null);
                finish();
                break;
            case R.id.rl_xiayibu:
                LogHelper.i("TextEdit","setResult--Temp:"+Temp);
                //隐藏软键盘
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm2.isActive()) {
                    imm2.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // An empty box reports RESULT_OK with no data; otherwise the typed text is sent
                // back as "str".
                if(et_edit.getText().toString().trim().isEmpty()){
                    setResult(RESULT_OK, null);
                } else {
                    // Trimming is used only for the blank check, and the text is sent untrimmed;
                    // for example, " hi " is returned as " hi ".
                    setResult(RESULT_OK, new Intent().putExtra("str", et_edit.getText().toString()));
                }
                finish();
                break;

            default:
                break;
        }
    }
}
