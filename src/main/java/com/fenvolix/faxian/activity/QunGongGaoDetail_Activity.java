/*
 * Shows one group notice and gives editing and deletion to its owner or author. When the
 * "form_type" extra is "1" only an id is passed, and getData fetches the notice, fills the views
 * and recomputes the owner flag; otherwise a serialized bean arrives from the list screen.
 * Non-empty extras for info, title, author time and name overwrite what the bean put on screen.
 * Editing opens the create screen and refetches the notice on a successful result. Deleting goes
 * through a confirm dialog and closes the screen when the server answers with JSON.
 */
package com.fenvolix.faxian.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.W_Util;
import com.fenvolix.faxian.bean.QunGongGaoListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QunGongGaoDetail_Activity extends MyBaseActivity {
    TextView tv_xuzhi, tv_chengyuan, tv_shijian, tv_content,tv_content_1;
    RelativeLayout rl_delete;
    ImageView iv_touxiang;
    private QunGongGaoListBean bean = null;
    boolean isQunZhu = false;
    String g_id = "";
    private AlertDialog myDialog;
    private int position;
    private String title = "";
    private String info = "";
    String avatar;
    /**
     * Read from the "form_type" extra: "1" means the caller passed only a notice id, and any other
     * value means a bean was passed.
     */
    String from_type="0";
    private String msg_user_id="";
    private String add_time="";
    private String user_name="";
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_qun_gong_gao_xq);
        from_type=getIntent().getExtras().getString("form_type","0");
        if (from_type.equals("1")){
            // On this path bean stays null until the fetch succeeds, which is why the click
            // handlers and the delete call check for null.
            String noticid=getIntent().getExtras().getString("gg_id");
            getData(noticid);
        }else {
            bean = (QunGongGaoListBean) getIntent().getSerializableExtra("bean");
            isQunZhu = getIntent().getExtras().getBoolean("isqunzhu", false);
        }
        g_id = getIntent().getExtras().getString("g_id");
        avatar = getIntent().getExtras().getString("group_avatar", "");
        info=getIntent().getExtras().getString("group_info","");
        title=getIntent().getExtras().getString("group_title","");
        String user_time=getIntent().getExtras().getString("user_time","");
        user_name=getIntent().getExtras().getString("user_name","");
        if (user_time!=null&&!user_time.trim().isEmpty()){
            // user_time is split at the first underscore into the author id and the time. Example:
            // "u7_noon" gives msg_user_id "u7" and add_time "noon".
            int index=user_time.indexOf("_");
            msg_user_id=user_time.substring(0,index);
            add_time=user_time.substring(index+1);
        }
        // initView runs before the extras below are applied, so non-empty info, title, time and
        // name extras replace the bean's values.
        initView();
        initMyDialog();

        if (!info.isEmpty()){
            tv_content.setText(info);
        }
        if (!title.isEmpty()){
           // Shows the text after the first full-width colon. Example: "Rules：Be kind" shows "Be
           // kind". With no colon, indexOf gives -1, so the whole title is shown.
           int index= title.indexOf("：");
            tv_xuzhi.setText(title.substring(index+1));
        }

        if (from_type.equals("1")){
            // The avatar extra is used as a complete URL, while bean photos get the
            // Contentbean.File_URL_ prefix. On this path getData later replaces or hides this
            // image.
            if (avatar.isEmpty()) {
                iv_touxiang.setVisibility(View.GONE);
            } else {
                iv_touxiang.setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(avatar, iv_touxiang);
            }
        }

        // The author, identified by the id parsed from user_time, gets the same edit and delete
        // controls as the group owner.
        if (isQunZhu || ((!msg_user_id.isEmpty())&&msg_user_id.equals(H_Util.getUserId()))) {
            findViewById(R.id.rl_more).setVisibility(View.VISIBLE);
            rl_delete.setVisibility(View.VISIBLE);
            rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.show();
                }
            });
        } else {
            findViewById(R.id.rl_more).setVisibility(View.GONE);
            rl_delete.setVisibility(View.GONE);
        }
        if (!add_time.isEmpty()){
            tv_shijian.setVisibility(View.VISIBLE);
            tv_shijian.setText(""+add_time);
        }
        if (!user_name.isEmpty()){
            tv_chengyuan.setVisibility(View.VISIBLE);
            tv_chengyuan.setText(""+user_name);
        }
    }

    public void initView() {
        tv_xuzhi = (TextView) findViewById(R.id.tv_xuzhi);
        tv_chengyuan = (TextView) findViewById(R.id.tv_chengyuan);
        tv_shijian = (TextView) findViewById(R.id.tv_shijian);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content_1=(TextView)findViewById(R.id.tv_content_1);
        tv_content_1.setVisibility(View.GONE);
        iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enlarging uses the bean's photo, so taps do nothing until a bean is loaded, even
                // if the avatar is showing.
                if (bean == null) return;
                List<String> temp_list = new ArrayList<>();
                temp_list.add(Contentbean.File_URL_ + bean.getNotice_photo());
                W_Util.imageBrower(0, temp_list, QunGongGaoDetail_Activity.this);
            }
        });
        // List path only, where bean was passed in. The owner controls are first set from the
        // passed flag, and onCreate later also grants them to the author.
        if (!from_type.equals("1")){
            tv_content.setText(bean.getNotice_content());
            tv_xuzhi.setText("" + bean.getNotice_title());
            tv_chengyuan.setText("" + bean.getUser_name());
            tv_shijian.setText("" + bean.getAdd_time());
            if (bean.getNotice_photo().isEmpty()) {
                iv_touxiang.setVisibility(View.GONE);
            } else {
                iv_touxiang.setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(Contentbean.File_URL_ + bean.getNotice_photo(), iv_touxiang);
            }
            if (isQunZhu) {
                findViewById(R.id.rl_more).setVisibility(View.VISIBLE);
                rl_delete.setVisibility(View.VISIBLE);
                rl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.show();
                    }
                });
            } else {
                findViewById(R.id.rl_more).setVisibility(View.GONE);
                rl_delete.setVisibility(View.GONE);
            }
        }

    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_more:
                // Editing needs the bean's group and notice ids, so the tap is ignored until the
                // notice is known.
                if (bean == null) break;
                Intent intent = new Intent(this, CreateQunGongGao_Activity.class);
                intent.putExtra("group_id", bean.getGroup_id());
                intent.putExtra("group_name", bean.getGroup_name());
                intent.putExtra("notice_id", bean.getId());
                // flag 1 and notice_id go along with the edit title. Request code 10001 is matched
                // in onActivityResult to refetch the notice.
                intent.putExtra("flag", 1);
                intent.putExtra("title", "编辑群公告");
                intent.putExtra("g_id", g_id);
                intent.putExtra("group_avatar", avatar);
                startActivityForResult(intent, 10001);
                break;

        }
    }

    private void initMyDialog() {
        myDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        // Zero spacing lets the inflated confirm layout fill the dialog.
        myDialog.setView(initDialog(), 0, 0, 0, 0);

    }

    private View initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_persion_edit_confirm, null, false);
        final Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        TextView tv_edit_title = (TextView) view.findViewById(R.id.tv_edit_title);
        tv_edit_title.setText("确认删除群公告？");
        btn_cancel.setText("取消");
        btn_sure.setText("删除");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();

            }
        });

        //对话框中，确认删除按钮
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first. The screen closes only when the delete request
                // gets a JSON answer.
                myDialog.dismiss();
                shanChuData();
            }
        });

        return view;
    }

    private void shanChuData() {
        if (bean == null) return;
        FenvoLixRequest.getInstance().deleteQunGongGao(bean.getId(), bean.getGroup_id(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    // Any response that parses as a JSON object closes the screen, and its fields
                    // are not read. A non-JSON body is only logged, and the screen stays open.
                    new JSONObject(response);
                    QunGongGaoDetail_Activity.this.finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // Refetching by id replaces bean and the views with the edited notice.
                getData(bean.getId());
            }
        }
    }

    private void getData(String id) {
        // Only the first parsed notice is used. An empty result, or a failure, leaves the screen
        // as it was.
        FenvoLixRequest.getInstance().getDetailQunGG(id, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<QunGongGaoListBean> temp = QunGongGaoListBean.newInstance(response);
                if (temp.size() > 0) {
                    bean = temp.get(0);
                    tv_content.setText(bean.getNotice_content());
                    tv_xuzhi.setText("" + bean.getNotice_title());
                    // This path shows the nick name, whereas the list path shows the user name.
                    tv_chengyuan.setText("" + bean.getNick_name());
                    tv_shijian.setText("" + bean.getAdd_time());
                    if (bean.getNotice_photo().isEmpty()) {
                        iv_touxiang.setVisibility(View.GONE);
                    } else {
                        iv_touxiang.setVisibility(View.VISIBLE);
                        ImageUtil.showThumbImage(Contentbean.File_URL_ + bean.getNotice_photo(), iv_touxiang);
                    }
                    // The owner flag is recomputed from the notice's author, else from the
                    // "isqunzhu" extra on the list path. This replaces the msg_user_id check made in onCreate.
                    if (bean.getUser_id().equals(H_Util.getUserId())) {
                        isQunZhu = true;
                    } else {
                        isQunZhu = !from_type.equals("1") && getIntent().getExtras().getBoolean("isqunzhu", false);
                    }
                    if (isQunZhu) {
                        findViewById(R.id.rl_more).setVisibility(View.VISIBLE);
                        rl_delete.setVisibility(View.VISIBLE);
                        rl_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.show();
                            }
                        });
                    } else {
                        findViewById(R.id.rl_more).setVisibility(View.GONE);
                        rl_delete.setVisibility(View.GONE);
                    }
                }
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
