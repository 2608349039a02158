/*
 * Lets the user write text and pick up to nine pictures, then posts them to a group album in two
 * network steps. publish first asks getDefaultFolder for the group's folder id. It then passes
 * that id, the trimmed text, qunId and the chosen paths to uploadQunXiangCe. The picker's result
 * replaces pics as a whole, and publish reads pics at the moment of the click. The publish button
 * stays disabled across the request chain and is re-enabled on each failure path.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import mark.imageloader.PicSelActivity;

/**
 * 发布群说说(群相册)：写文字、选图片，先取群的默认相册再上传；成功后返回RESULT_OK让列表刷新
 */
public class QunShuoShuoActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Request code used only to recognise the picker's reply in onActivityResult.
     */
    private static final int FOR_RESULT_SELT_PIC = 1410;
    private static final int MAX_PICS = 9;
    private EditText et_content;
    private TextView tv_pic_count;
    private TextView tv_fabu;
    private String qunId;
    private ArrayList<String> pics = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_qun_shuoshuo);
        // qunId comes from the starting Intent and is sent in both requests, so the caller must
        // supply the "qunId" extra.
        qunId = getIntent().getStringExtra("qunId");
        et_content = (EditText) findViewById(R.id.et_content);
        tv_pic_count = (TextView) findViewById(R.id.tv_pic_count);
        tv_fabu = (TextView) findViewById(R.id.tv_fabu);
        tv_fabu.setOnClickListener(this);
        findViewById(R.id.rl_add_pic).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_add_pic:
                Intent intent = new Intent(this, PicSelActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("number", MAX_PICS);
                // Passing the current list lets the picker start with the earlier choices; its
                // result then replaces the list rather than adding to it.
                intent.putExtra("RESULT_PICS_ARRAY", pics);
                startActivityForResult(intent, FOR_RESULT_SELT_PIC);
                break;
            case R.id.tv_fabu:
                publish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FOR_RESULT_SELT_PIC && resultCode == RESULT_OK && data != null) {
            ArrayList<String> chosen = data.getStringArrayListExtra("RESULT_PICS_ARRAY");
            // A missing extra becomes an empty list, so publish never sees a null pics; the
            // counter then reads, for example, "3/9" for three pictures.
            pics = chosen == null ? new ArrayList<String>() : chosen;
            tv_pic_count.setText(pics.size() + "/" + MAX_PICS);
        }
    }

    private void publish() {
        final String content = et_content.getText().toString().trim();
        // Text alone, pictures alone or both are accepted; only the case with both empty is
        // refused, and because content is trimmed, text of only spaces counts as empty.
        if (content.isEmpty() && pics.isEmpty()) {
            ToastHelper.show("请输入内容或选择图片");
            return;
        }
        // Disabled before the first request so that repeated taps cannot start a second upload
        // while one is running.
        tv_fabu.setEnabled(false);
        FenvoLixRequest.getInstance().getDefaultFolder(qunId, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    // getString throws if folder_id is missing; the catch below then re-enables
                    // the button itself, because no upload callback will run.
                    String folderId = new JSONObject(response).getString("folder_id");
                    FenvoLixRequest.getInstance().uploadQunXiangCe(folderId, "", content, qunId, pics, new HttpBack() {
                        @Override
                        public void success(String response) {
                            JSONObject result;
                            try {
                                result = new JSONObject(response);
                            } catch (JSONException e) {
                                ToastHelper.show("发布失败，请稍后再试");
                                return;
                            }
                            // The upload counts as successful only when status is "0"; otherwise
                            // the server's info text is shown and the screen stays open for
                            // another try.
                            if (!"0".equals(result.optString("status"))) {
                                ToastHelper.show(result.optString("info"));
                                return;
                            }
                            ToastHelper.show("发布成功");
                            setResult(RESULT_OK);
                            // Qualified because, inside this HttpBack, an unqualified finish()
                            // would call the callback's own finish method instead of closing the
                            // activity.
                            QunShuoShuoActivity.this.finish();
                        }

                        @Override
                        public void failed(String response) {
                            ToastHelper.show("发布失败，请稍后再试");
                        }

                        @Override
                        public void finish() {
                            // Re-enables publishing once the upload request ends, so the user can
                            // retry after an error.
                            tv_fabu.setEnabled(true);
                        }
                    });
                } catch (JSONException e) {
                    ToastHelper.show("发布失败，请稍后再试");
                    tv_fabu.setEnabled(true);
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("发布失败，请稍后再试");
                tv_fabu.setEnabled(true);
            }

            // Left empty: after a successful folder lookup the upload's callbacks own the button,
            // and the error branches above re-enable it themselves.
            @Override
            public void finish() {
            }
        });
    }
}
