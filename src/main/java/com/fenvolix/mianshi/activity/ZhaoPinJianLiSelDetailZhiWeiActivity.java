/*
 * Shows one recruitment posting as a web page in a WebView and turns certain link clicks into
 * native screens: the list of people tied to the posting, a photo album, one image or video, an
 * SMS, or a confirmed phone call. The posting id and two flags come from the launching Intent's
 * extras. loadUrl runs once from initView and again in every onResume, so the page is reloaded on
 * each return to this screen. The confirm button hands the posting id back to the caller as the
 * result, and the edit button opens Create_ZhaoPinJianLi_Activity. Phone calls go through a dialog
 * built once in onCreate; its listener dials curPhone, which showCallDialog sets just before
 * showing it.
 */
package com.fenvolix.mianshi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘简历详情界面
 */
public class ZhaoPinJianLiSelDetailZhiWeiActivity extends MyBaseActivity {
    private WebView myWebView;
    private RelativeLayout rl_queding;
    private RelativeLayout rl_bianji;
    private TextView tv_queding;

    /**
     * Posting id, kept as a string: it is sent as recruit_id in the page URL, returned under
     * "recruitId" on confirm, and parsed with Integer.parseInt for the edit screen, so it must
     * hold digits there or that click throws NumberFormatException.
     */
    private String game_id = "0";
    /**
     * Only the value "1" changes the confirm button label to 发送; anything else, including the
     * default "0", gives 确认.
     */
    private String to_send = "0";
    /**
     * Read with a default of true, so a caller that omits "fabuzhe" gets the URL without
     * isVisible=1.
     */
    private boolean showfabuzhe = false;

    /**
     * Both lists are replaced wholesale by the server's lists in toShowImgAndMove; displayMov
     * indexes into movs, so movs must be set before it runs.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private ArrayList<String> movs = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_zhao_pin_jian_li_sel_detail_zhi_wei);
        game_id = getIntent().getExtras().getString("game_id", "0");
        to_send = getIntent().getExtras().getString("to_send", "0");
        showfabuzhe = getIntent().getExtras().getBoolean("fabuzhe", true);
        initView();
        initAlertDialog();
    }

    /**
     * Both branches build the same URL from the HTML5_URL base, the posting id and the current
     * user id; the only difference is the extra isVisible=1 parameter when showfabuzhe is false.
     */
    private void loadUrl() {
        if (showfabuzhe) {
            myWebView.loadUrl(Contentbean.HTML5_URL
                    + "/webMobile/November/recruit_info.aspx?recruit_id="
                    + game_id + "&user_id=" + H_Util.getUserId());
        } else {
            myWebView.loadUrl(Contentbean.HTML5_URL
                    + "/webMobile/November/recruit_info.aspx?recruit_id="
                    + game_id + "&user_id=" + H_Util.getUserId()
                    + "&isVisible=1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and its child views are cleared before
        // destroy(), so it is no longer in the view hierarchy when destroyed.
        if (myWebView != null) {
            ViewGroup parent = (ViewGroup) myWebView.getParent();
            if (parent != null) {
                parent.removeView(myWebView);
            }

            myWebView.removeAllViews();
            myWebView.destroy();
        }
    }

    private void initView() {
        myWebView = (WebView) findViewById(R.id.webview);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/user_id=")) {// 查看 投递本岗位 和 浏览本岗位
                    // 的人
                    Intent intent = new Intent(
                            ZhaoPinJianLiSelDetailZhiWeiActivity.this,
                            WebviewToPersonListActivity.class);
                    // 其中 guser_id其实应该是招聘简历的id
                    intent.putExtra("guser_id", game_id);
                    intent.putExtra("mode", 1);
                    startActivity(intent);
                } else if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {// 查看
                    // 个人相册
                    String[] typeParts = url.split("&fk_type=");
                    LogHelper.i(typeParts[1]);
                    String[] idParts = typeParts[0].split("fk_id=");
                    LogHelper.i(idParts[1]);

                    Intent intent = new Intent(
                            ZhaoPinJianLiSelDetailZhiWeiActivity.this,
                            PicAndMovShowActivity.class);
                    // The album screen receives no lists here, only show_type 2 and the
                    // fk_id/fk_type pair.
                    intent.putStringArrayListExtra("pic_list", null);
                    intent.putStringArrayListExtra("mov_list", null);
                    intent.putExtra("show_type", 2);
                    intent.putExtra("fk_id", idParts[1]);
                    intent.putExtra("fk_type", typeParts[1]);
                    startActivity(intent);
                } else if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
                    // Example: "...img_path=a/b.jpg&fk_id=12&fk_type=3" gives imgOrMoveUrl_1 =
                    // ["a/b.jpg", "12&fk_type=3"] and imgOrMoveUrl_2 = ["12", "3"], so the path is
                    // a/b.jpg, fk_id 12 and fk_type 3.
                    String[] imgOrMoveUrl_0 = url.split("img_path=");
                    String[] imgOrMoveUrl_1 = imgOrMoveUrl_0[1]
                            .split("&fk_id=");
                    String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1]
                            .split("&fk_type=");
                    toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[0],
                            imgOrMoveUrl_2[1]);
                } else if (url.startsWith("sms:")) {// 给公司发送sms
                    CTools.startCallMessage(ZhaoPinJianLiSelDetailZhiWeiActivity.this,
                            url.substring("sms:".length()));
                } else if (url.startsWith("tel:")) {// 给公司打电话
                    // The number is not dialed directly; the confirmation dialog dials it only
                    // after the 拨打 button.
                    showCallDialog(url.substring("tel:".length()));
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

        });
        rl_queding = (RelativeLayout) findViewById(R.id.rl_queding);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        // The id goes back as a string with RESULT_OK; the edit button below sends it as an int
        // instead.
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
                Intent intent = new Intent(
                        ZhaoPinJianLiSelDetailZhiWeiActivity.this,
                        Create_ZhaoPinJianLi_Activity.class);
                intent.putExtra("recruitId", Integer.parseInt(game_id));
                intent.putExtra("yulan", false);
                startActivity(intent);
            }
        });
        loadUrl();
        if ("1".equals(to_send)) {
            tv_queding.setText("发送");
        } else {
            tv_queding.setText("确认");
        }

    }

    @Override
    protected void onResume() {
        // The page was already loaded from initView, so the first start loads it twice.
        super.onResume();
        // 更新招聘信息
        loadUrl();
    }

    public void onMyClick(View v) {
        // Only rl_back is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 点击查看 图片和Video
     */
    private void toShowImgAndMove(final String curImgPath, String fk_id,
                                  String fk_type) {
        startProgressBar();
        FenvoLixRequest.getInstance().toShowImgAndMove(fk_id, fk_type,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        stopProgressBar();
                        LogHelper.i("huzeliang", "请求成功：" + response);
                        Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean
                                .newInstance(response);
                        boolean isShowMove = false;
                        if (pic_mov_no_bean != null) {
                            movs = pic_mov_no_bean.getVideoPhoto();
                            pics = pic_mov_no_bean.getOriginImgPhoto();

                            for (int i = 0; i < movs.size(); i++) {
                                if (movs.get(i).equals(curImgPath)) {
                                    displayMov(i);
                                    isShowMove = true;
                                    break;
                                }
                            }
                            // 遍历后不是显示媒体，则显示图片
                            if (!isShowMove) {
                                for (int i = 0; i < pics.size(); i++) {
                                    if (pics.get(i).equals(curImgPath)) {
                                        showImages(i, pics);
                                        break;
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void finish() {
                    }

                    @Override
                    public void failed(String response) {
                        // On failure only the progress indicator is stopped; no screen opens.
                        ProgressUtil.stopProgressBar();
                    }
                });
    }

    /**
     * Each stored path is prefixed with File_URL_, keeping list order, so position still points at
     * the clicked image in the full list passed to the pager.
     */
    private void showImages(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            imageUrls.add(Contentbean.File_URL_ + urls.get(i));
        }
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    // 根据position播放指定的视频
    private void displayMov(int position) {
        // Guards against an index past the end of movs.
        if (position < movs.size()) {
            Intent intent = new Intent(this, PlayMovieActivity.class);
            intent.putExtra("path", Contentbean.File_URL_ + movs.get(position));
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }

    private MyAlertDialog callDialog;// 拨号提示对话框

    /**
     * 初始化一些标准提示框
     */
    public void initAlertDialog() {
        // The buttons are told apart by their Integer tag: 0 dials curPhone and 1 only closes; any
        // other tag is ignored and the dialog stays open.
        callDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                if ((Integer) view.getTag() == 0) {// 如果是拨打，则拨出电话
                    callDialog.dismiss();
                    CTools.startCallPhone(ZhaoPinJianLiSelDetailZhiWeiActivity.this,
                            curPhone);
                } else if ((Integer) view.getTag() == 1) {// 如果是取消，则关闭对话框
                    callDialog.dismiss();
                }
            }
        });
    }

    /**
     * 要拨打的电话号码
     */
    private String curPhone = "";

    /**
     * 显示拨号确认对话框
     *
     * @param phone 要拨打的电话号码
     */
    public void showCallDialog(String phone) {
        // curPhone must be set before show(), because the dialog's listener reads this field
        // rather than receiving the number.
        curPhone = phone;
        callDialog.setButtonSureName("拨打");
        callDialog.setTitle("确认拨打" + phone + "？");
        callDialog.show();
    }

}
