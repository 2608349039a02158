/*
 * Shows and toggles one privacy switch, whether strangers may view the user's posts, for one of
 * four content kinds chosen by the "type" extra. onCreate picks the labels and the starting switch
 * state from the matching H_Util value, where 0 means allowed. A tap on the switch goes through
 * onMyClick to setHaoYouYanZheng, which flips the flag field and the icon, after which sendData
 * posts the new value. A successful request stores it in the "user" preferences, and a failed one
 * flips it back. The two list rows open GR_BRTKWD_GZQ_QZ_ZP_Activity with the same type and a
 * fixed mode value.
 */
package com.fenvolix.geren.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONObject;

/**
 * 个人隐私设置界面
 */
public class GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity extends
        MyBaseFragmentActivity {

    /**
     * Selects the labels shown, the server setting sent and the preference key written; any value
     * other than 0, 1 or 2 takes the last branch of each if/else chain.
     */
    private int type = 0; // 0：吐槽设置  1：求职设置  2：招聘设置  其他：简聘设置

    /**
     * Opened once in onCreate under the name "user"; only the editor below writes to it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Created once in onCreate and reused by every successful save; nothing is stored until commit
     * runs in the success callback.
     */
    private SharedPreferences.Editor editor;

    /**
     * Current switch state, shared by the click toggle, the icon and the network callbacks: true
     * means strangers may see and shows bc_common_kai, while false shows bc_guanbi.
     */
    private boolean flag = false;

    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.gr_gongzuoquanshezhi_activity);

        // Falls back to 0, the first setting kind, when the bundle has no "type" key.
        type = getIntent().getExtras().getInt("type", 0);
        sharedPreferences = getSharedPreferences("user",
                Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Receives the stored setting for the chosen kind; 0 turns the switch on and any other
        // value turns it off.
        int yanzheng;
        if (type == 0) {
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("吐槽设置");
            ((TextView) findViewById(R.id.tv_yunxumoshengrikan))
                    .setText("允许陌生人看我的吐槽");
            ((TextView) findViewById(R.id.tv_notseeme)).setText("不让他（她）看我的吐槽");
            ((TextView) findViewById(R.id.tv_notseeyou)).setText("不看他（她）的吐槽");
            yanzheng = H_Util.huatiValidate();
        } else if (type == 1) {
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("求职设置");
            ((TextView) findViewById(R.id.tv_yunxumoshengrikan))
                    .setText("允许陌生人看我的求职");
            ((TextView) findViewById(R.id.tv_notseeme)).setText("不让他（她）看我的求职");
            ((TextView) findViewById(R.id.tv_notseeyou)).setText("不看他（她）的求职");
            yanzheng = H_Util.qiuzhiValidate();
        } else if (type == 2) {
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("招聘设置");
            ((TextView) findViewById(R.id.tv_yunxumoshengrikan))
                    .setText("允许陌生人看我的招聘");
            ((TextView) findViewById(R.id.tv_notseeme)).setText("不让他（她）看我的招聘");
            ((TextView) findViewById(R.id.tv_notseeyou)).setText("不看他（她）的招聘");
            yanzheng = H_Util.zhaopinValidate();
        } else {
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("简聘设置");
            ((TextView) findViewById(R.id.tv_yunxumoshengrikan))
                    .setText("允许陌生人看我的简聘");
            ((TextView) findViewById(R.id.tv_notseeme)).setText("不让他（她）看我的简聘");
            ((TextView) findViewById(R.id.tv_notseeyou)).setText("不看他（她）的简聘");
            yanzheng = H_Util.jianpinValidate();
        }

        // For example, huatiValidate() returning 1 gives setFlag(false) and the closed icon.
        if (yanzheng == 0) {
            setFlag(true);
        } else {
            setFlag(false);
        }

    }

    /**
     * 切换是否允许陌生人查看，并提交到服务器
     */
    private void setHaoYouYanZheng() {

        // Flips the state before the request so the icon changes at once; sendData then sends the
        // value that was already flipped.
        if (flag) {
            flag = false;
            ((ImageView) findViewById(R.id.iv_yunxumoshengrenkan))
                    .setImageResource(R.drawable.bc_guanbi);
        } else {
            flag = true;
            ((ImageView) findViewById(R.id.iv_yunxumoshengrenkan))
                    .setImageResource(R.drawable.bc_common_kai);
        }
        // Must run after the toggle above, because the request and both callbacks read the updated
        // field.
        sendData();
    }

    /**
     * Sets the field and the icon together so they cannot disagree; the parameter shadows the
     * field, hence this.flag.
     */
    private void setFlag(boolean flag) {
        if (!flag) {
            this.flag = false;
            ((ImageView) findViewById(R.id.iv_yunxumoshengrenkan))
                    .setImageResource(R.drawable.bc_guanbi);
        } else {
            this.flag = true;
            ((ImageView) findViewById(R.id.iv_yunxumoshengrenkan))
                    .setImageResource(R.drawable.bc_common_kai);
        }
    }

    private void sendData() {

        // Type 3 sends nothing, so for that kind a tap only changes the field and the icon locally
        // and nothing is saved.
        if (type != 3) {
            FenvoLixRequest.getInstance().setYinSiQunXian(type, flag,
                    new HttpBack() {
                        @Override
                        public void success(String response) {
                            // Here flag is the activity field, already toggled, so this reapplies
                            // the same state.
                            setFlag(flag);

                            if (type == 0) {
                                // Stores 0 for allowed and 1 for not allowed, the same mapping
                                // onCreate uses when it reads the value back (0 means on).
                                editor.putInt("huatiValidate",
                                        Integer.parseInt(flag ? "0" : "1"));
                            } else if (type == 1) {
                                editor.putInt("qiuzhiValidate",
                                        Integer.parseInt(flag ? "0" : "1"));
                            } else {
                                // Reached by any type other than 0, 1 and 3, which in practice is
                                // 2.
                                editor.putInt("zhaopinValidate",
                                        Integer.parseInt(flag ? "0" : "1"));
                            }
                            editor.commit();
                        }

                        @Override
                        public void failed(String response) {
                            // Undoes the toggle: if setHaoYouYanZheng turned flag true, a failure
                            // sets it back to false and restores the closed icon.
                            setFlag(!flag);
                            ToastHelper.show("设置失败，请检查网络");
                        }

                        @Override
                        public void finish() {

                        }
                    });
        }
    }

    private void getData() {

        FenvoLixRequest.getInstance().getYinSiQuanXian(type, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (type == 0) {
                        if (jsonObject.optString("is_circle").equals("False")) {
                            setFlag(false);
                        } else {
                            setFlag(true);
                        }
                    } else if (type == 1) {
                        if (jsonObject.optString("is_resume").equals("False")) {
                            setFlag(false);
                        } else {
                            setFlag(true);
                        }
                    } else {
                        if (jsonObject.optString("is_job").equals("False")) {
                            setFlag(false);
                        } else {
                            setFlag(true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(String response) {
                ToastHelper.show("请检查网络");

            }

            @Override
            public void finish() {

            }
        });
    }

    public void onMyClick(View view) {
        // Every click is dropped while H_Util.isFastClick() returns true.
        if (!H_Util.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_back:
                    finish();
                    break;
                case R.id.rl_bukanta:
                    // 不看他（她）的人员名单
                    Intent attentionIntent = new Intent(this,
                            GR_BRTKWD_GZQ_QZ_ZP_Activity.class);
                    attentionIntent.putExtra("type", type);
                    // The literal 1, not the flag field, selects the list of people whose posts
                    // the user hides; the next case passes 0 for the other list.
                    attentionIntent.putExtra("flag", 1);
                    startActivity(attentionIntent);
                    break;
                case R.id.rl_burangtakan:
                    // 不让他（她）看我的人员名单
                    Intent intent = new Intent(this,
                            GR_BRTKWD_GZQ_QZ_ZP_Activity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                    break;
                // The switch icon itself is the click target, so each tap starts one save request.
                case R.id.iv_yunxumoshengrenkan:
                    setHaoYouYanZheng();
                    break;
                default:
                    break;
            }
        }

    }

}
