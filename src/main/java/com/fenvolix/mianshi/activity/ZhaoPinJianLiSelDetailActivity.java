/*
 * Shows a recruitment record in a WebView and turns the page's link taps into native screens.
 * onCreate reads the game_id, to_send and fabuzhe extras, then initView sets up the WebView client
 * and the confirm and edit buttons and loads the page. URLs matching known page paths open the
 * person list, attachment viewer, single media item or position list. sms: and tel: links open
 * messaging or a call confirmation dialog, and any other URL loads in place. Confirm, or an OK
 * result from the position list under request 1001, returns a result to this activity's caller and
 * closes it.
 */
package com.fenvolix.mianshi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PlayMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘详情界面
 */
public class ZhaoPinJianLiSelDetailActivity extends MyBaseActivity {

    /**
     * Used as recruit_id in the page URL and passed on to other screens. The edit button parses it
     * as an int, so it is expected to be numeric.
     */
    private String game_id = "0";
    /**
     * "1" labels the confirm button 发送, and any other value labels it 确认. The value is also
     * forwarded to the position list.
     */
    private String to_send = "0";
    /**
     * The field starts false, but onCreate replaces it with true whenever the fabuzhe extra is
     * absent.
     */
    private boolean showfabuzhe = false;

    /**
     * Both lists are replaced by each media response in toShowImgAndMove. displayMov indexes into
     * movs.
     */
    private ArrayList<String> pics = new ArrayList<String>();
    private ArrayList<String> movs = new ArrayList<String>();

    private TextView tv_queding;
    private RelativeLayout rl_queding, rl_bianji;

    private WebView myWebView;

    /**
     * Created once in initAlertDialog and reused by every showCallDialog call.
     */
    private MyAlertDialog callDialog;//拨打电话

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.qiyejianjie_sel_list_detail_activity);
        // Each extra falls back to its default when the key is absent.
        this.game_id = getIntent().getExtras().getString("game_id", "0");
        this.to_send = getIntent().getExtras().getString("to_send", "0");
        this.showfabuzhe = getIntent().getExtras().getBoolean("fabuzhe", true);
        initView();
        initAlertDialog();
    }

    private void loadUrl() {
        // The two URLs differ only in the trailing &isVisible=1, which is added when showfabuzhe
        // is false. For example, game_id "12" gives
        // ...EnterpriseRecruit.aspx?recruit_id=12&user_id=<id>&isVisible=1.
        if (this.showfabuzhe)
            myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/EnterpriseRecruit.aspx?recruit_id="
                    + game_id + "&user_id=" + H_Util.getUserId());
        else
            myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/EnterpriseRecruit.aspx?recruit_id="
                    + game_id + "&user_id=" + H_Util.getUserId() + "&isVisible=1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the WebView from its parent before destroy leaves nothing in the view tree
        // pointing at a destroyed view.
        if (myWebView != null) {
            ViewParent parent = myWebView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(myWebView);
            myWebView.removeAllViews();
            myWebView.destroy();
        }
    }

    private void initView() {
        myWebView = (WebView) findViewById(R.id.webview);
        myWebView.getSettings().setJavaScriptEnabled(true);//启用javascript

        // The URL checks run in order and the first match wins. Returning true marks every URL as
        // handled, which is why the final branch must load unmatched URLs into the view itself.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//打开的不是链接，而是拦截

                //点击了报名多少人
                if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")) {//人才界面
                    Intent intent = new Intent(ZhaoPinJianLiSelDetailActivity.this, WebviewToPersonListActivity.class);
                    intent.putExtra("guser_id", game_id);
                    intent.putExtra("mode", 1);
                    startActivity(intent);
                }

                //点击了查看附件
                else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {//附件界面
                    // Example: ...PhotoAndVideo.aspx?fk_id=5&fk_type=2 splits on &fk_type= into
                    // [...?fk_id=5, "2"], and the first part then splits on fk_id= to give "5".
                    String[] fk_type_array = url.split("&fk_type=");
                    LogHelper.i(fk_type_array[1]);
                    String[] fk_id_array = fk_type_array[0].split("fk_id=");
                    LogHelper.i(fk_id_array[1]);

                    Intent intent = new Intent(ZhaoPinJianLiSelDetailActivity.this, PicAndMovShowActivity.class);
                    // The lists are null because show_type 2 tells the viewer to load every item
                    // itself from fk_id and fk_type.
                    intent.putStringArrayListExtra("pic_list", null);//将要显示的图片列表
                    intent.putStringArrayListExtra("mov_list", null);//将要显示的视频列表
                    intent.putExtra("show_type", 2);//根据附表的fk_id和fk_type，显示全部图片和视频
                    intent.putExtra("fk_id", fk_id_array[1]);//附表的fk_id
                    intent.putExtra("fk_type", fk_type_array[1]);//附表的fk_type
                    startActivity(intent);
                }

                //点击了显示视频和图像
                else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {//显示图片或视频界面

                    // Example: ...img_path=a.jpg&fk_id=5&fk_type=2 yields img_path "a.jpg", fk_id
                    // "5" and fk_type "2" after the three splits.
                    String[] first_array = url.split("img_path=");
                    String[] first_array_1 = (first_array[1]).split("&fk_id=");
                    String[] first_array_2 = first_array_1[1].split("&fk_type=");

                    toShowImgAndMove(first_array_1[0], first_array_2[0], first_array_2[1]);
                }

                //点击了岗位列表
                else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/recruit_info.aspx?recruit_id=")) {//显示岗位列表
                    // Example: recruit_id=7&user_id=3 gives "7&user_id=3", and splitting that on
                    // &user_id= leaves "7".
                    String guser_id = url.split("recruit_id=")[1];
                    String[] guser_array = guser_id.split("&user_id=");

                    Intent intent = new Intent(ZhaoPinJianLiSelDetailActivity.this, ZhaoPinJianLiSelDetailZhiWeiActivity.class);
                    intent.putExtra("game_id", guser_array[0]);
                    intent.putExtra("to_send", to_send);
                    intent.putExtra("fabuzhe", showfabuzhe);
                    // Request code 1001 is the one onActivityResult checks to pass the result back
                    // to this activity's caller.
                    startActivityForResult(intent, 1001);//重新返回信息
                } else if (url.startsWith("sms:")) {//短信回执
                    // substring(4) removes the four-character sms: prefix, leaving only the
                    // number.
                    CTools.startCallMessage(ZhaoPinJianLiSelDetailActivity.this, url.substring(4));
                } else if (url.startsWith("tel:")) {//电话回执
                    showCallDialog(url.substring(4));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        rl_queding = (RelativeLayout) findViewById(R.id.rl_queding);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        // Confirm returns game_id as recruitId with RESULT_OK and closes this screen.
        rl_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("recruitId", game_id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        rl_bianji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhaoPinJianLiSelDetailActivity.this, Create_ZhaoPinJianLi_Activity.class);
                // Parsing game_id means the default "0" becomes recruitId 0. The editor is started
                // without a result, so edits do not come back here.
                intent.putExtra("recruitId", Integer.parseInt(game_id));
                intent.putExtra("yulan", false);// 是否是预览
                startActivity(intent);
            }
        });

        loadUrl();

        if ("1".equals(to_send))
            tv_queding.setText("发送");
        else
            tv_queding.setText("确认");

        loadUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Fetches the full media lists for fk_id and fk_type, then looks up curImgPath by exact match,
     * checking videos first and then pictures. The first match opens the player or the image pager
     * at that index, and no match shows nothing. The progress bar stops on both success and
     * failure.
     */
    private void toShowImgAndMove(final String curImgPath, String fk_id, String fk_type) {
        startProgressBar();
        FenvoLixRequest.getInstance().toShowImgAndMove(fk_id, fk_type, new HttpBack() {

            @Override
            public void success(String response) {
                stopProgressBar();
                LogHelper.i("devuser", "请求成功：" + response);

                Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean.newInstance(response);
                // If newInstance returns null, nothing is opened and the previous lists are kept.
                if (pic_mov_no_bean != null) {
                    movs = pic_mov_no_bean.getVideoPhoto();
                    pics = pic_mov_no_bean.getOriginImgPhoto();

                    boolean isShowMove = false;

                    // Videos are searched first, so a path that appears in both lists plays as a
                    // video.
                    for (int i = 0; i < movs.size(); i++) {//是视频
                        if (movs.get(i).equals(curImgPath)) {
                            displayMov(i);

                            isShowMove = true;
                            break;
                        }
                    }

                    if (!isShowMove) {
                        for (int i = 0; i < pics.size(); i++) {//是图片
                            if (pics.get(i).equals(curImgPath)) {
                                showImages(i, pics);

                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void failed(String response) {
                stopProgressBar();
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 展示图片
     */
    private void showImages(int position, List<String> urls) {//选中第几条，图片地址列表
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // Each stored path is prefixed with File_URL_. Order is preserved, so position still
        // points at the same item.
        ArrayList<String> imageUrlList = new ArrayList<String>();
        for (int i = 0; i < urls.size(); i++) {
            imageUrlList.add(Contentbean.File_URL_ + urls.get(i));
        }
        intent.putStringArrayListExtra("image_urls", imageUrlList);
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    /**
     * 展示视频
     */
    private void displayMov(int position) {
        // Guards against an index past the end of movs.
        if (position < movs.size()) {
            Intent intent = new Intent(this, PlayMovieActivity.class);
            intent.putExtra("path", Contentbean.File_URL_ + movs.get(position));
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. For request 1001 the returned data is passed on unchanged
        // and this screen finishes, so the result reaches this activity's caller.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {// 信息提交回调
                setResult(Activity.RESULT_OK, data);
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void initAlertDialog() {
        callDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                // The button tag is read as an Integer. Confirm dials curPhone, which holds the
                // number from the most recent showCallDialog call.
                if ((Integer) view.getTag() == 0) {//确定
                    callDialog.dismiss();
                    CTools.startCallPhone(ZhaoPinJianLiSelDetailActivity.this, curPhone);
                } else if ((Integer) view.getTag() == 1) {//取消
                    callDialog.dismiss();
                }
            }

        });
    }

    /**
     * Set before the dialog is shown, so the confirm handler dials the number shown in the title.
     */
    private String curPhone = "";//当前要拨打的电话

    public void showCallDialog(String phone) {
        curPhone = phone;
        callDialog.setButtonSureName("拨打");
        // For example, phone "123" gives the title 确认拨打123？.
        callDialog.setTitle("确认拨打" + phone + "？");
        callDialog.show();
    }
}
