package com.fenvolix.mianshi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.core.beans.MenuBean;
import com.core.event.AppEventManager;
import com.core.event.AppEventReceiver;
import com.core.event.messages.JianLiModifiedEvent;
import com.core.utils.ArrayHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {

    public static Context mContext = null;
    @BindView(R.id.edt_username)
    public EditText edt_username;
    @BindView(R.id.et_telphone)
    public EditText et_telphone;
    @BindView(R.id.iv_telshow)
    public ImageView iv_telshow;
    @BindView(R.id.tv_tishi_telphone)
    public TextView tv_tishi_telphone;
    @BindView(R.id.tv_xinzi)
    TextView tv_xinzi;
    @BindView(R.id.tv_gerenliangdian)
    TextView tv_gerenliangdian;
    @BindView(R.id.iv_tishi_telphone)
    public ImageView iv_tishi_telphone;
    @BindView(R.id.sv_qiuzhi)
    public ScrollView sv_qiuzhi;
    @BindView(R.id.tv_born)
    public TextView tv_born;
    @BindView(R.id.tv_diqu)
    TextView tv_diqu;
    @BindView(R.id.tv_nianxian)
    public TextView tv_nianxian;
    @BindView(R.id.tv_xingbie)
    public TextView tv_xingbie;
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;

    private ResumeBean resume = new ResumeBean();
    private int resume_id;
    private boolean isEdit;
    private boolean isShowCaogao;
    private String telShowByClick;
    private String telShowByPut;
    private Handler handler;
    private String quanxian;
    private String look_ids;
    private String look_type;
    private ArrayList<String> origin_img_list;
    private ArrayList<String> origin_movis_list;
    private GeneralDialog mQuitEditDialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can dismiss the keyboard, so a drag or scroll that began inside an
        // input field does not close it halfway.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v can be null when nothing has focus; isShouldHideInput returns false for null, so v
            // is never dereferenced here without a check.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Non-DOWN events skip the keyboard check and go straight to the window, falling back to
        // this activity's onTouchEvent only when no view consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch falls strictly outside
     * its on-screen bounds. A touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {  //判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Compares raw event coordinates with window coordinates, so this relies on the window
            // filling the screen from its top-left corner.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    ArrayList<String> qiwangArray;

    /**
     * Replaces qiwangArray with the slash-separated parts of ss, e.g. "a/b/c" gives three entries.
     * An empty ss keeps the old list unchanged. qiwangArray must already be created or this
     * throws.
     */
    public void setFuliList(String ss) {
        if (ss.length() > 0) {
            qiwangArray.clear();
            // split drops trailing empty strings, so "a/b/" yields two entries, but "a//b" keeps
            // an empty middle entry.
            String[] str = ss.split("/");
            for (int i = 0; i < str.length; i++) {
                qiwangArray.add(str[i]);
            }
        }
    }


    /**
     * Counts the filled resume conditions and shows or hides each field's warning. Ten conditions
     * are checked, so the result runs from 0 to 10. image_show_list must not be null.
     */
    public int checkEffective() {
        int noEmptyNum = 0;


        // 条件1.1：
        if (image_show_list.size() <= 0) {
            // 为空

            findViewById(R.id.rl_tishi_0).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
        }

        // 条件2：验证姓名

        String name = edt_username.getText().toString();
        if (name.isEmpty()) {
            // 不能为空
            findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_bunengweikong_1)).setText("不能为空");
        } else {
            // 有值，验证是否至少2个字符且全为汉字或字母
            if (name.length() >= 2) {
                boolean isAllHanziZiMu = true;
                for (int i = 0; i < name.length(); i++) {
                    char ch = name.charAt(i);

                    int charType = CTools.getCharType(ch + "");
                    // Types 1 and 2 from CTools.getCharType are taken as the accepted kinds; any
                    // other type on any character rejects the whole name.
                    if (charType != 1 && charType != 2) {
                        isAllHanziZiMu = false;
                    }
                }
                if (isAllHanziZiMu) {

                    // 全为汉字或字母
                    noEmptyNum++;
                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.GONE);
                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.GONE);

                } else {
                    // 含有其他字符

                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_tishi_bunengweikong_1)).setText("请填写2-4个汉字或字母");
                }
            } else {
                // 少于2个字符

                findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tishi_bunengweikong_1)).setText("请填写2-4个汉字或字母");
            }
        }

        // 条件3：性别

        if (tv_xingbie.getText().toString().trim().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_2).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_2).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_2).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_2).setVisibility(View.GONE);
        }

        // 条件4：出生年月

        if (tv_born.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_3).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_3).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_3).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_3).setVisibility(View.GONE);
        }
        // 条件5

        if (tv_xueli.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_4).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_4).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_4).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_4).setVisibility(View.GONE);
        }

        // 条件6

        if (tv_nianxian.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_5).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_5).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_5).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_5).setVisibility(View.GONE);
        }


        // 前6条都已填写时，错误在后面几条，需要向下滚动
        boolean isNeedMove = false;

        // Reaching 6 here means all six upper fields passed, so any failure must be in the lower
        // fields.
        if (noEmptyNum >= 6) {
            isNeedMove = true;
        }


        // 条件7

        if (tv_zhiwei.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_6).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_6).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_6).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_6).setVisibility(View.GONE);
        }

        // 条件8

        if (tv_xinzi.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_7).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_7).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_7).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_7).setVisibility(View.GONE);
        }

        // 条件9

        if (tv_diqu.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_8).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_8).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_8).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_8).setVisibility(View.GONE);
        }

        // 条件10：个人亮点

        if (tv_gerenliangdian.getText().toString().equals("个人亮点已填写")) {

            noEmptyNum++;
            findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.VISIBLE);
        }


        // 滚动屏幕到指定位置-顶部或者向下
        if (noEmptyNum < 9) {
            if (isNeedMove) {
                // scrollBy is relative, so repeated failed checks keep moving further down instead
                // of landing at a fixed spot.
                sv_qiuzhi.scrollBy(0, 796); //向下滚动
            } else {
                sv_qiuzhi.scrollTo(0, 0);//滚动到顶部
            }
        }

        return noEmptyNum;

    }

    public void finshCheckEffective(int noEmptyNum) {

        // Submission runs only when all ten conditions passed.
        if (noEmptyNum >= 10) {
            jianCe();
        }
    }


    String temp_url;

    public void initCheckEffective() {


        edt_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change to limit the name field's length to 8.
                CTools.controlEditTextLen(edt_username, 8);

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only clears or sets the empty warning; the character-type and length rules run
                // again in checkEffective.
                if (editable.toString().isEmpty()) {
                    // 为空

                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_tishi_bunengweikong_1)).setText("不能为空");
                } else {
                    // 有值

                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.GONE);
                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.GONE);
                }
            }
        });

        et_telphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit hides the phone warning until the next validation.
                iv_tishi_telphone.setVisibility(View.GONE);
                tv_tishi_telphone.setVisibility(View.GONE);
                // telShowByClick and telShowByPut are string flags ("-1", "0", "1"). Clearing the
                // number resets the click choice to "-1", so an earlier toggle does not survive a
                // re-entry.
                if (s.toString().isEmpty()) {
                    // 为空
                    telShowByClick = "-1";
                    telShowByPut = "1";
                    iv_telshow.setImageResource(R.drawable.bc_shouji_moren);

                } else {
                    // 有输入内容

                    telShowByPut = "0";

                    // telShowByClick must not be null here, so it has to be set before the first
                    // non-empty edit.
                    if (telShowByClick.equals("-1")) { // 默认值
                        iv_telshow.setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    } else if (telShowByClick.equals("1")) {
                        iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
                    } else {
                        // 那就是0

                        iv_telshow.setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }


            }
        });
    }

    public void showBottomWindow() {
        // Storage permission gates the whole menu; the camera option also asks for camera and
        // audio permission at the point of use.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        new BottomMenuDialog.Builder<>(Create_QiuZhiJianLi_Activity.this)
                            .setDataList(ArrayHelper.arrayListOf(new String[]{
                                "拍照",
                                "从相册选择"
                            }), MenuBean::new)
                            .setOnItemClickListener((data, position) -> {
                                if (position == 0) {
                                    // 拍照
                                    if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                                        ToastHelper.show("最多上传8张照片");
                                        return;
                                    }

                                    AndPermission.with(Create_QiuZhiJianLi_Activity.this)
                                        .runtime()
                                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                // temp_url keeps the path the capture will be
                                                // written to, for use when the result for request
                                                // code 2352 comes back.
                                                temp_url = H_Util.gotoYuanShengZhaoXiang(Create_QiuZhiJianLi_Activity.this, 2352);
                                            }
                                        }).onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                            }
                                        }).start();

                                } else {
                                    // 从相册选择

                                    if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                                        ToastHelper.show("最多上传8张照片");
                                        return;
                                    }

                                    Intent intent = new Intent(
                                        Create_QiuZhiJianLi_Activity.this,
                                        FirstImageGridActivity.class);
                                    intent.putExtra("from", 1);
                                    intent.putExtra("isDongTai", true);
                                    intent.putExtra("choeseType", 34);
                                    // The picker is told how many slots remain, e.g. a limit of 8
                                    // with 3 shown allows 5 more.
                                    intent.putExtra("number", CTools.MAX_SELECT_IMAGE - image_show_list.size());
                                    startActivityForResult(intent, 2354);
                                }
                            }).show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastHelper.show("您拒绝了权限，请到设置中打开权限");
                    }
                })
                .start();

    }

    private void showQuitEditDialog() {
        // The dialog is built once and reused; the isShowing check stops a second tap from
        // stacking another show call.
        if (mQuitEditDialog == null) {
            mQuitEditDialog = new GeneralDialog.Builder(this)
                .setMessage("确认退出编辑?")
                .setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    goFinish();
                })
                .create();
        }
        if (!mQuitEditDialog.isShowing()) {
            mQuitEditDialog.show();
        }
    }

    ArrayList<String> image_show_list;
    private boolean isQiuZhiZhe;

    private void sendJianLi(int mmStatus) {
        // 88 按 0 状态提交，回调中再单独处理
        final int finalStatus = mmStatus == 88 ? 0 : mmStatus;

        // Removes duplicate images while keeping their first-seen order. origin_img_list must not
        // be null.
        ArrayList<String> new_origin_img_list = new ArrayList<String>();
        for (String cd : origin_img_list) {

            if (!new_origin_img_list.contains(cd)) {
                new_origin_img_list.add(cd);
            }
        }

        startProgressBar();


        String jsonString = changeArrayDateToJson();


        FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShowCaogao ? "1" : "0", quanxian, look_ids, look_type, "-1", finalStatus, jsonString, isQiuZhiZhe, new_origin_img_list, origin_movis_list, new HttpBack() {
            @Override
            public void success(String obj) {
                stopProgressBar();
                try {
                    JSONObject object = new JSONObject(obj);
                    String dateTime = object.optString("time");
                    String avatar = object.optString("avatar");
                    String resume_id = object.optString("resume_id");
                    String shangxiajia = object.optString("shelvesDown");
                    String toudi = object.optString("is_application");


                    // The button label "更新" is what marks an update as opposed to a first publish.
                    if (((TextView) findViewById(R.id.tv_fabu)).getText().toString().equals("更新")) {
                        // 就是更新简历
                        if ("0".equals(shangxiajia)) {
                            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
                            AppEventManager.postMessage(new JianLiModifiedEvent(resume.getResume_id()));
                        }
                    }

                    // Integer.parseInt throws on an empty or non-numeric resume_id. The catch then
                    // skips the socket message and the database write, but the finish logic below
                    // still runs.
                    MyNotification.getInstance().showNotify(Create_QiuZhiJianLi_Activity.this, "系统消息：求职简历发布成功", Integer.parseInt(resume_id), 1);               //弹出通知

                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
                    SQLOperator.getInstance().insertOrUpdate(1, resume.getResume_user_id(), resume.getName(), avatar,
                        resume.getSex(), CTools.GetAge(resume.getBirthday()) + "", resume.getEducation(),
                        resume.getWorkTime(), resume.getLightspot(), resume_id, resume.getHope_Position(), dateTime, shangxiajia, toudi);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Status 88 always closes only this screen after its broadcast, whatever isEdit
                // is.
                if (mmStatus == 88) {
                    sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_FA_BU_QIU_ZHI_HOU"));
                    Create_QiuZhiJianLi_Activity.this.finish();
                } else {
                    if (finalStatus == 0) {
                        H_Util.set_is_ms_onresume_refresh_qz();
                        // In edit mode the result goes to handler as what=1111 and the screen is
                        // not closed here, so handler must be set before a submit.
                        if (isEdit) {
                            Message msg = Message.obtain();
                            msg.obj = finalStatus;
                            msg.what = 1111;
                            handler.sendMessage(msg);
                        } else {
                            Create_QiuZhiJianLi_Activity.this.finish();
                        }
                    } else {

                        // Non-zero statuses also close the activity held in mContext and the
                        // draft-box screen, when those static references are set.
                        goFinish();
                        if (mContext != null) {

                            ((Activity) mContext).finish();
                        }
                        if (CaoGaoXiang_QiuZhi_Activity.mContext != null) {

                            ((Activity) CaoGaoXiang_QiuZhi_Activity.mContext).finish();
                        }

                    }

                }


            }

            @Override
            public void failed(String result) {
                ToastHelper.show("请求失败，请稍后再试..");
            }

            @Override
            public void finish() {
                // stopProgressBar is also called at the start of success, so it can run twice;
                // failed does not stop it itself and relies on this callback.
                stopProgressBar();
            }

        });
    }
}
