/*
 * Shows the user's collection categories and files one item, received as a serialized
 * SC_TongYong_Bean under the intent extra "bean", into the category the user taps. onCreate reads
 * the bean, then shows the category list cached in per-user SharedPreferences before asking the
 * server for a fresh one; each response replaces the adapter data and is cached again. Tapping a
 * row hands the category id to sendShouCangThread, which builds an addcoll request whose "class"
 * code and extra fields depend on the bean's type, then returns RESULT_OK and finishes when the
 * server answers status "1". The add button, or an empty server list, opens a dialog that creates
 * a category through sendData and then files the item into it. The isNeedToTypeWithTypeCreate
 * flag, set whenever the dialog is shown, changes how creation results and network failures are
 * handled.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.utils.ComparatorMsgEntity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.adapter.ShouCangLisetAdapter;
import com.fenvolix.faxian.bean.SC_TongYong_Bean;
import com.fenvolix.faxian.bean.ShouCangListBean;
import com.fenvolix.tools.dialog.MyTypeAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouCangListActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * rl_back finishes the screen; rl_add opens the category-name dialog (both wired in initView).
     */
    private RelativeLayout rl_back, rl_add;


    /**
     * Replaced as a whole by handlerData, never edited in place; onItemClick indexes it by
     * position, so it must be the same list the adapter holds.
     */
    private List<ShouCangListBean> shouCangListBeans = new ArrayList<>();

    private ListView lv_shoucang;
    private ShouCangLisetAdapter shouCangLisetAdapter;
    /**
     * 本地保存的上一次的收藏类型列表
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Built in initDialog; showMyDialog and showMyDialog1 need initView to have run first.
     */
    MyTypeAlertDialog myDialog;

    /**
     * Created in initDialog during onCreate and handed to the dialog.
     */
    Handler handler;


    /**
     * This default is overwritten in onCreate by the "bean" extra, which supplies every item field
     * sent to the server.
     */
    private SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();

    /**
     * Copied from the bean in onCreate; it picks the branch in sendShouCangThread's switch.
     */
    private int type = SC_TYPE_WZ;


    /**
     * Matched in sendShouCangThread and sent as class "20" with the str_kuozhan fields.
     */
    public static final int SC_KUOZHAN = 17737;


    /**
     * Matched in sendShouCangThread and sent as class "22" with the lt_ fields.
     */
    public static final int SC_KUOZHAN_LT = 17745;

    // 位置收藏：str_kuozhan_0 经度，str_kuozhan_1 纬度
    public static final int SC_KUOZHAN_POS = 17746;


    /**
     * Each type constant maps to a "class" code in sendShouCangThread, e.g. SC_TYPE_TP sends "1",
     * SC_TYPE_JP "66", SC_TYPE_MP "8".
     */
    public static final int SC_TYPE_TP = 17729;
    public static final int SC_TYPE_JP = 17736;
    public static final int SC_TYPE_SP = 17730;
    public static final int SC_TYPE_WZ = 17728;
    public static final int SC_TYPE_MP = 283733;
    public static final int SC_TYPE_YP = 17731;
    public static final int SC_TYPE_LJ = 17735;

    public static final int SC_TYPE_SS = 17732;

    /**
     * The only type that omits user_id from the request; it sends class "21" with a chat-message
     * summary.
     */
    public static final int SC_KUOZHAN_LIST = 17744;

    public static final int SC_TYPE_QZ = 17734;
    public static final int SC_TYPE_ZP = 17733;


    /**
     * True only when the dialog opened because the server list was empty; then sendData skips the
     * success-text check and a failed send closes the screen.
     */
    private boolean isNeedToTypeWithTypeCreate = false;


    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.shoucangliseactivity);
        // The whole request body is built from this bean, so it must carry the fields its type's
        // switch branch reads.
        sc_tongYong_bean = (SC_TongYong_Bean) getIntent().getSerializableExtra("bean");

        type = sc_tongYong_bean.getType();

        // Order matters: initSaveInfo sets up the prefs getLoaclData reads, and initView creates
        // the adapter and dialog that handlerData may use.
        initSaveInfo();
        isNeedToTypeWithTypeCreate = false;
        initView();
        getLoaclData();
    }

    private void initView() {

        // The adapter starts with the empty initial list; handlerData later swaps data in through
        // setData.
        shouCangLisetAdapter = new ShouCangLisetAdapter(this, shouCangListBeans);
        lv_shoucang = (ListView) findViewById(R.id.lv_chat_renmai_type);
        lv_shoucang.setAdapter(shouCangLisetAdapter);

        lv_shoucang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap files the item straight away into the tapped category, using its id as
                // typeid, with no confirmation step.
                sendShouCang(shouCangListBeans.get(position).getId());
            }
        });

        // Must run before any path that can show myDialog, including the first handlerData call.
        initDialog();
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_add.setOnClickListener(this);


    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_add:
                // false marks a user-initiated create, so sendData will require the success text
                // before filing the item.
                if (CTools.isPad())
                    showMyDialog1(false);
                else
                    showMyDialog(false);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }


    public void initDialog() {

        handler = new Handler();
        myDialog = new MyTypeAlertDialog(this, new MyTypeAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                // Tag 1 clears the text, hides the keyboard and closes without sending; tag 0
                // validates and sends; other tags do nothing.
                if ((Integer) v.getTag() == 1) {
                    myDialog.clearInfo();
                    myDialog.hideSoftKey();
                    myDialog.dismiss();
                } else if ((Integer) v.getTag() == 0) {
                    // Only the exact empty string is rejected and the dialog stays open; text of
                    // spaces is sent as a name.
                    if (myDialog.getContent().equals("")) {
                        ToastHelper.show("请输入类别名称");
                    } else {
                        myDialog.hideSoftKey();
                        sendData(myDialog.getContent());
                        myDialog.dismiss();
                    }
                    // Runs whether or not the name was accepted, so the next show starts blank.
                    myDialog.clearInfo();
                }
            }
        }, handler);
    }

    private void sendShouCang(final String typeID) {

        // The request is built and posted from ThreadPool's handData callback, including sorting
        // and Base64 work for chat lists.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShouCangThread(typeID);
            }
        });

    }

    private void sendShouCangThread(String typeID) {

        // Every request carries the login credentials, the chosen category id as typeid and col3
        // from getNimingInfo; the switch below adds type-specific fields.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "collection_new.ashx");
        params.addBodyParameter("action", "addcoll");

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("my_user_id", H_Util.getUserId());
        params.addBodyParameter("typeid", typeID);

        params.addBodyParameter("col3", sc_tongYong_bean.getNimingInfo());

        // Every type sends user_id except SC_KUOZHAN_LIST.
        if (type != SC_KUOZHAN_LIST) {
            params.addBodyParameter("user_id", sc_tongYong_bean.getUser_id());
        }
        // A type matching no case posts only the common fields above.
        switch (type) {
            //文字
            case SC_TYPE_WZ:
                params.addBodyParameter("class", "0");
                params.addBodyParameter("content", sc_tongYong_bean.getContent());
                //岗位
                params.addBodyParameter("col4", sc_tongYong_bean.getJobid());
                break;
            //图片
            case SC_TYPE_TP:
                params.addBodyParameter("class", "1");
                params.addBodyParameter("img_url", sc_tongYong_bean.getImg_url());
                //岗位
                params.addBodyParameter("col4", sc_tongYong_bean.getJobid());
                break;
            case SC_TYPE_SP:
                //短视频
                params.addBodyParameter("class", "2");
                params.addBodyParameter("img_url", sc_tongYong_bean.getImg_url());
                params.addBodyParameter("vd_url", sc_tongYong_bean.getVd_url());
                params.addBodyParameter("content", sc_tongYong_bean.getContent());

                params.addBodyParameter("col4", sc_tongYong_bean.getJobid());
                break;
            case SC_TYPE_YP:
                params.addBodyParameter("class", "3");
                params.addBodyParameter("vd_url", sc_tongYong_bean.getVd_url());

                LogHelper.i(sc_tongYong_bean.getVd_url());
                break;
            case SC_TYPE_SS:

                params.addBodyParameter("class", "4");
                // The "" + prefix turns each value into a String; a null getter result becomes the
                // text "null".
                params.addBodyParameter("content",
                        sc_tongYong_bean.getContent());
                params.addBodyParameter("img_url",
                        "" + sc_tongYong_bean.getImg_url());
                params.addBodyParameter("jobid",
                        sc_tongYong_bean.getJobid());

                params.addBodyParameter("share_content",
                        "" + sc_tongYong_bean.getShare_content());
                params.addBodyParameter("share_img",
                        "" + sc_tongYong_bean.getShare_img());
                params.addBodyParameter("share_id",
                        "" + sc_tongYong_bean.getShare_id());
                params.addBodyParameter("company",
                        "" + sc_tongYong_bean.getCompany());

                params.addBodyParameter("vd_url", sc_tongYong_bean.getVd_url());
                params.addBodyParameter("share", sc_tongYong_bean.getShare());
                params.addBodyParameter("speak_class",
                        sc_tongYong_bean.getSpeak_class());

                break;

            case SC_TYPE_ZP:
                params.addBodyParameter("class", "5");
                params.addBodyParameter("company", sc_tongYong_bean.getCompany());
                params.addBodyParameter("title", sc_tongYong_bean.getTitle());
                params.addBodyParameter("img_url", "" + sc_tongYong_bean.getImg_url());
                params.addBodyParameter("jobid", sc_tongYong_bean.getJobid());
                // jobid is split on commas: "12,34" yields 2 parts, so isHeBing "1" and strUrl are
                // sent; "12" or "" yields 1 part, so col2 gets str_kuozhan_0 and isHeBing "0".
                String jopid = sc_tongYong_bean.getJobid();
                String[] objs = jopid.split(",");
                if (objs.length > 1)//合并岗位
                {
                    params.addBodyParameter("isHeBing", "1");
                    params.addBodyParameter("strUrl", sc_tongYong_bean.getUrl());
                } else {
                    params.addBodyParameter("col2", sc_tongYong_bean.getStr_kuozhan_0());
                    params.addBodyParameter("isHeBing", "0");
                }

                break;
            //名片
            case SC_TYPE_MP:
                params.addBodyParameter("class", "8");
                params.addBodyParameter("title", sc_tongYong_bean.getTitle());
                params.addBodyParameter("company", sc_tongYong_bean.getCompany());
                params.addBodyParameter("content", sc_tongYong_bean.getContent());
                LogHelper.i(sc_tongYong_bean.getTitle());
                break;
            case SC_TYPE_QZ:
                params.addBodyParameter("class", "6");
                params.addBodyParameter("company", sc_tongYong_bean.getCompany());
                params.addBodyParameter("title", sc_tongYong_bean.getTitle());
                params.addBodyParameter("img_url", "" + sc_tongYong_bean.getImg_url());
                params.addBodyParameter("jobid", sc_tongYong_bean.getJobid());
                // Same comma test as the SC_TYPE_ZP branch, with class "6".
                String qz_jopid = sc_tongYong_bean.getJobid();
                String[] qz_objs = qz_jopid.split(",");
                if (qz_objs.length > 1)//合并岗位
                {
                    params.addBodyParameter("isHeBing", "1");
                    params.addBodyParameter("strUrl", sc_tongYong_bean.getUrl());
                } else {
                    params.addBodyParameter("col2", sc_tongYong_bean.getStr_kuozhan_0());
                    params.addBodyParameter("isHeBing", "0");
                }
                break;

            //外链
            case SC_TYPE_LJ:

                params.addBodyParameter("class", "7");
                params.addBodyParameter("url", sc_tongYong_bean.getUrl());
                params.addBodyParameter("img_url", sc_tongYong_bean.getImg_url());
                params.addBodyParameter("share_content", "" + sc_tongYong_bean.getShare_content());
                params.addBodyParameter("jobid", sc_tongYong_bean.getJobid());
                params.addBodyParameter("company", "" + sc_tongYong_bean.getCompany());
                // col2 carries getQzzpAllInfo here, unlike the str_kuozhan_0 value used in the
                // class 5 and 6 branches.
                params.addBodyParameter("col2", sc_tongYong_bean.getQzzpAllInfo());
                break;

            case SC_TYPE_JP:
                params.addBodyParameter("class", "66");

                LogHelper.e(TAG, "sendShouCangThread: " + sc_tongYong_bean.getContent());
                params.addBodyParameter("content", sc_tongYong_bean.getContent());
                params.addBodyParameter("img_url", "" + sc_tongYong_bean.getImg_url());
                params.addBodyParameter("jobid", sc_tongYong_bean.getJobid());
                params.addBodyParameter("share_content", "" + sc_tongYong_bean.getShare_content());
                params.addBodyParameter("share_img", "" + sc_tongYong_bean.getShare_img());
                params.addBodyParameter("share_id", "" + sc_tongYong_bean.getShare_id());
                params.addBodyParameter("company", "" + sc_tongYong_bean.getCompany());

                params.addBodyParameter("vd_url", sc_tongYong_bean.getVd_url());
                params.addBodyParameter("share", sc_tongYong_bean.getShare());
                params.addBodyParameter("speak_class", sc_tongYong_bean.getSpeak_class());
                break;

            case SC_KUOZHAN:
                params.addBodyParameter("class", "20");

                // str_kuozhan_0, _1 and _2 map to kuozhan_id, kuozhan_url and col4; kuozhan_flag
                // comes from getType_fromMsg.
                params.addBodyParameter("kuozhan_flag", "" + sc_tongYong_bean.getType_fromMsg());
                params.addBodyParameter("kuozhan_id", sc_tongYong_bean.getStr_kuozhan_0());
                params.addBodyParameter("kuozhan_url", sc_tongYong_bean.getStr_kuozhan_1());
                params.addBodyParameter("col4", sc_tongYong_bean.getStr_kuozhan_2());
                break;
            //聊天记录
            case SC_KUOZHAN_LIST:
                params.addBodyParameter("class", "21");
                List<MessageEntity> msgList = sc_tongYong_bean.getMsgEntityList();
                //对消息列表进行时间排序
                ComparatorMsgEntity tComparator = new ComparatorMsgEntity();
                // Collections.sort reorders the bean's own list in place; msg_time below takes the
                // first and last entries after this sort as the range ends.
                Collections.sort(msgList, tComparator);
                try {
                    // 写入bean描述
                    // 非写满三条记录时，剩余的info值要初始化为空
                    JSONObject msgDetail = new JSONObject();
                    // k counts summary lines written; it reaches 3 at most, and the padding loop
                    // then fills any remaining slots.
                    int k = 0;
                    // The login id lets isSend tell the user's own messages apart, so
                    // getMessageDisplay renders each one from that user's side.
                    int logID = IMLoginManager.instance().getLoginId();
                    for (MessageEntity msg : msgList) {
                        boolean isMine = msg.isSend(logID);
                        // Each line is the sender name, a full-width colon, then the display text.
                        msgDetail.put("msg_" + k, msg.getMsg_name() + "：" + msg.getMessageDisplay(isMine));
                        k++;
                        if (k > 2) {
                            break;
                        }
                    }
                    for (; k <= 2; k++) {
                        msgDetail.put("msg_" + k, "");
                    }
                    // Caps msg_detail at three summary lines (msg_0..msg_2) from the earliest
                    // sorted messages; k stops at 3. With one message msg_0 holds text and
                    // msg_1 and msg_2 are "". With two, msg_0
                    // and msg_1 hold text and msg_2 is "".
                    String msg_detail = new String(H_Util.Base64Encode(msgDetail.toString()));
                    params.addBodyParameter("msg_detail", msg_detail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.addBodyParameter("msg_type", "" + sc_tongYong_bean.getMsg_type());
                params.addBodyParameter("msg_to_id", "" + sc_tongYong_bean.getMsg_to_id());
                params.addBodyParameter("msg_from_id", "" + sc_tongYong_bean.getMsg_from_id());
                params.addBodyParameter("msg_from_title", "" + sc_tongYong_bean.getMsg_name());

                // 写入消息时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // getCreated is multiplied by 1000 to give the milliseconds Date expects; the
                // 1000L literal keeps the product in long arithmetic.
                Date d_begin = new Date(msgList.get(0).getCreated() * 1000L);
                Date d_end = new Date(msgList.get(msgList.size() - 1).getCreated() * 1000L);// 13位 ms
                // Sent as "yyyy-MM-dd ~ yyyy-MM-dd"; messages from one day give two equal halves.
                String time = sdf.format(d_begin) + " ~ " + sdf.format(d_end);
                params.addBodyParameter("msg_time", time);

                // 写入消息实体
                try {
                    JSONObject msgInfoOBJ = new JSONObject();
                    JSONArray msgInfoArray = new JSONArray();
                    // Unlike the three-line summary, msg_info covers every message, and each
                    // message body is Base64-encoded on its own.
                    for (MessageEntity msg : msgList) {
                        JSONObject jsonMsgObj = new JSONObject();
                        jsonMsgObj.put("display_type", "" + msg.getDisplayType());
                        jsonMsgObj.put("create_time", "" + msg.getCreated());
                        jsonMsgObj.put("from_id", "" + msg.getFromId());
                        String sendContent = new String(H_Util.Base64Encode(msg.getContent()));
                        jsonMsgObj.put("content", "" + sendContent);

                        msgInfoArray.put(jsonMsgObj);
                    }
                    msgInfoOBJ.put("msg_list", msgInfoArray);
                    // The outer msg_list object is sent as plain JSON text, not encoded.
                    params.addBodyParameter("msg_info", msgInfoOBJ.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case SC_KUOZHAN_LT:
                // str_kuozhan_0 to _3 become lt_msg_id, lt_from_user_id, lt_from_user_name and
                // col4.
                params.addBodyParameter("class", "22");
                params.addBodyParameter("lt_msg_id", "" + sc_tongYong_bean.getStr_kuozhan_0());
                params.addBodyParameter("lt_from_user_id", sc_tongYong_bean.getStr_kuozhan_1());
                params.addBodyParameter("lt_from_user_name", sc_tongYong_bean.getStr_kuozhan_2());
                params.addBodyParameter("col4", sc_tongYong_bean.getStr_kuozhan_3());
                break;
            case SC_KUOZHAN_POS:
                // The bean's title is sent as "com", and str_kuozhan_2 as col4.
                params.addBodyParameter("class", "30");
                params.addBodyParameter("lon", "" + sc_tongYong_bean.getStr_kuozhan_0());
                params.addBodyParameter("lat", sc_tongYong_bean.getStr_kuozhan_1());

                params.addBodyParameter("img_url", sc_tongYong_bean.getImg_url());
                params.addBodyParameter("com", sc_tongYong_bean.getTitle());
                params.addBodyParameter("content", sc_tongYong_bean.getContent());
                params.addBodyParameter("col4", sc_tongYong_bean.getStr_kuozhan_2());
                break;
        }

        // The server's info text is toasted on every parsed reply; only status "1" returns
        // RESULT_OK with extra status=1 and closes the screen, otherwise the list stays open for
        // another try.
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastHelper.show("" + jsonObject.optString("info"));
                    if (jsonObject.optString("status").equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("status", 1);
                        ShouCangListActivity.this.setResult(RESULT_OK, intent);
                        ShouCangListActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Reached when the reply is not valid JSON.
                    ToastHelper.show("添加失败！");
                }
            }

            @Override
            public void onFail(String response) {

                // On network failure, a send started from the empty-list dialog closes the screen;
                // a send started from a tapped row leaves the list open.
                if (isNeedToTypeWithTypeCreate) {
                    ShouCangListActivity.this.finish();
                }
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });

    }


    private void sendData(String str) {
        // The server reply is expected to be JSON whose "id" is the new category's id and whose
        // "info" reports the outcome.
        FenvoLixRequest.getInstance().createShouCangType(str, new HttpBack() {
            @Override
            public void success(final String response) {
                LogHelper.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String id = jsonObject.optString("id");

                    // For the automatic dialog the item is filed with whatever id came back;
                    // optString gives "" when id is absent.
                    if (isNeedToTypeWithTypeCreate) {
                        sendShouCang(id);

                    } else {
                        try {
                            String info = jsonObject.optString("info");

                            // For a user-initiated create, the item is filed only when info begins
                            // with the success text; any other info is shown and nothing is sent.
                            if (info.startsWith("添加成功")) {

                                sendShouCang(id);
                            } else {
                                ToastHelper.show(info);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                LogHelper.i(response);
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

            }
        });

    }

    private void getData() {
        // Fetches the current category list; on failure nothing happens and the cached list stays
        // on screen.
        FenvoLixRequest.getInstance().getShouCangTypeList(new HttpBack() {
            @Override
            public void success(String response) {

                handlerData(response);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }


    public void initSaveInfo() {
        // One prefs file per user id, so each account keeps its own cached list; mode 0 is
        // MODE_PRIVATE.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_shoucang_type", 0);
        editor = sharedPreferences.edit();
        // Cleared so getLoaclData reads the stored copy on first use.
        localShoucangTyep = "";
    }

    /**
     * Holds the raw response text last shown or saved, not parsed beans.
     */
    private String localShoucangTyep = "";

    public void readData() {
        localShoucangTyep = sharedPreferences.getString(
                "db_local_shoucang_type_name", "");

    }

    public void saveData() {
        editor.putString("db_local_shoucang_type_name",
                localShoucangTyep);
        // commit writes synchronously and its boolean result is not checked.
        editor.commit();
    }


    /**
     * 刷新界面  时效性要求不是很高，先获取本地数据，
     * 再从云端获取最新数据
     * <p/>
     * 获取云端数据是异步的
     */
    public void getLoaclData() {

        // Prefs are read only while the in-memory copy is empty.
        if (localShoucangTyep.isEmpty()) {
            readData();
        }

        // The cache is parsed with isLoacl true, so an empty cached list never opens the create
        // dialog; only an empty server reply does.
        if (!localShoucangTyep.trim().isEmpty()) {

            handlerData(localShoucangTyep.trim(), true);
        }
        // The server fetch always follows, and its reply replaces the cached list on screen and in
        // prefs.
        getData();

    }

    public void handlerData(String response) {

        // Replies from getData are treated as server data, so an empty list there can open the
        // create dialog.
        handlerData(response, false);
    }

    public void handlerData(String response, boolean isLoacl) {

        // 本地数据和 云端最新数据， 进来，直接更新
        ArrayList<ShouCangListBean> temps = ShouCangListBean
                .newInstance(response);
        // If newInstance returns null, the list and adapter are left as they were; an empty server
        // list also opens the dialog in create-and-file mode.
        if (temps != null) {
            // The field and the adapter get the same list, keeping onItemClick positions in line
            // with the rows shown.
            shouCangListBeans = temps;
            shouCangLisetAdapter.setData(shouCangListBeans);

            // 云端数据为空时，直接显示新建弹窗
            if (!isLoacl && temps.size() == 0) {
                //区分是否是pad, 是pad显示一个特殊的框
                if (CTools.isPad())
                    showMyDialog1(true);
                else
                    showMyDialog(true);
            }
        }

        //界面的内容和本地内容上次不相同，需要保存
        if (localShoucangTyep.isEmpty()
                || !localShoucangTyep.equals(response)) {
            // Any text that differs from the cache is saved, even text that newInstance could not
            // parse; a local call passes the trimmed cache, so it is rewritten only if trimming
            // changed it.
            localShoucangTyep = response;
            saveData();
        }
    }


    /**
     * @param isWithCreate 弹窗的时候，是否需要附带着类型 的创建
     */
    public void showMyDialog(boolean isWithCreate) {
        // The flag stays set until the next show call and steers both sendData and the send
        // failure handler.
        this.isNeedToTypeWithTypeCreate = isWithCreate;
        myDialog.show();

    }

    public void showMyDialog1(boolean isWithCreate) {
        this.isNeedToTypeWithTypeCreate = isWithCreate;
        // Same as showMyDialog but uses show_1, the tablet layout picked when CTools.isPad() is
        // true.
        myDialog.show_1();

    }


}
