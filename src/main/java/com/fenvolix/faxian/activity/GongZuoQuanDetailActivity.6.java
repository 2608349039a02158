package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.ImageAdapter;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.record.utils.GetUrlInfoUtils;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GongZuoQuanDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public ShuoBean netBean;
    public RelativeLayout rl_quanxian;
    RelativeLayout rl_dddd;
    private int cType = 0;
    private TextView tv_username;
    private TextView tv_time;
    private TextView tv_title;
    private ImageView iv_touxiang;
    private TextView tv_gongsi;
    private TextView tv_zhiwei;

    private LinearLayout address_layout;
    private LinearLayout ll_address;
    private TextView address;

    private MyGridView mgv_tupian;
    private RelativeLayout control_layout;

    private PullToRefreshListView lvPTR;
    private TextView tv_title_0;

    // 视频相关
    private ImageView video_image;
    private RelativeLayout rel_play;
    private String videourl;
    private ImageView iv_tupian_shu;
    private ImageView iv_tupian_heng;
    private ImageView play_video_icon;
    private TextView video_time;
    private ListViewPopWindow gzq_listViewPopWindow;
    private RelativeLayout rl_type_normal;
    private RelativeLayout rl_type_normal_fenxiang;
    private ImageView iv_touxiang_fenxiang;
    private TextView tv_title_fenxiang;
    private ImageView video_paly_fenxiang;
    private TextView tv_ps_name;
    private TextView tv_ps_xingbie;
    private RelativeLayout rl_shanchu;
    private ImageView iv_quanxian;

    private ImageView iv_si_yi;
    private ImageView iv_si_er;
    private ImageView iv_si_san;
    private ImageView iv_si_si;
    private ImageView iv_wu;

    private View address_below_line;
    private InputMethodManager inputMethodManager;
    private boolean keyShow;

    private void initDataView() {
        try {
            if (netBean != null) {
                if (netBean.getShare() == null) {
                    cType = 0;
                } else {
                    cType = Integer.parseInt(netBean.getShare());
                }

                // 标题
                if (netBean.getShare() == null) {
                    cType = 0;
                } else {
                    cType = Integer.parseInt(netBean.getShare());
                }
                switch (cType) {
                    case 0:
                        tv_title_0.setText(netBean.getSpeak_comment_state());
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        if (netBean.getSpeak_content().isEmpty()) {
                            tv_title_0.setText(netBean.getSpeak_comment_state() + "/分享");
                            break;
                        }
                        tv_title_0.setText("" + netBean.getSpeak_comment_state());
                        break;
                }
                // 是不是匿名
                if ("1".equals(netBean.getIs_nm())) {
                    tv_username.setText(netBean.getReal_nick_name());
                } else {
                    tv_username.setText(netBean.getUser_name());
                }
                if (tv_username.getText().toString().isEmpty()) {
                    tv_username.setText(netBean.getNick_name());
                }
                // 地址
                if (!TextUtils.isEmpty(netBean.getSpeak_address())) {
                    ll_address.setVisibility(View.VISIBLE);
                } else {
                    ll_address.setVisibility(View.GONE);
                }
                if (netBean.getUser_id().equals(H_Util.getUserId())) {
                    rl_shanchu.setVisibility(View.VISIBLE);
                    // 权限
                    switch (netBean.isIs_anoymous()) {
                        case 0:
                            rl_quanxian.setVisibility(View.GONE);
                            break;
                        case 1:
                        case 2:
                            rl_quanxian.setVisibility(View.VISIBLE);
                            iv_quanxian.setImageResource(R.drawable.bc_mh);
                            break;
                        case 3:
                            rl_quanxian.setVisibility(View.VISIBLE);
                            iv_quanxian.setImageResource(R.drawable.bc_ys);
                            break;
                        case 4:
                        case 5:
                            rl_quanxian.setVisibility(View.VISIBLE);
                            iv_quanxian.setImageResource(R.drawable.bc_gbg);
                            break;
                    }
                } else {
                    rl_shanchu.setVisibility(View.GONE);
                    rl_quanxian.setVisibility(View.GONE);
                }

                String txt_content = netBean.getSpeak_content();
                //手机正则
                Pattern pattern = Pattern.compile("\\s?\\d{3,} \\d{4,} \\d{4,}\\s?");
                Matcher matcher = pattern.matcher(txt_content);
                while (matcher.find()) {
                    // String.replace swaps every copy of the matched text, not only this match, so
                    // a repeated number is joined in one pass. Later finds still walk the original
                    // string, because the matcher was built on it.
                    txt_content = txt_content.replace(matcher.group(), matcher.group().replaceAll(" ", ""));
                }
                final String content = txt_content;
                if (content.isEmpty()) {
                    tv_title.setOnLongClickListener(null);
                } else {
                    tv_title.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(final View v) {
                            int location[] = new int[2];
                            v.getLocationOnScreen(location);// 获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
                            int widows_x = location[0];
                            int windows_y = location[1];
                            v.getLocationInWindow(location);// 获取在当前视窗内的绝对坐标，注意这个值是从应用程序视窗算起，不包括通知栏
                            int windowX = location[0];
                            int windowY = location[1];

                            v.setBackgroundResource(R.color.adapter_selector);
                            gzq_listViewPopWindow.showErPop(v, "复制", "收藏", new ListViewPopWindow.PopClick2() {
                                @Override
                                public void firstClick() {
                                    LogHelper.i("复制");
                                    ClipBoardHelper.copy(content);
                                }

                                @Override
                                public void secondClick() {
                                    LogHelper.i("收藏");
                                    H_Util.gotoShouCang(GongZuoQuanDetailActivity.this, H_FX_SC_Util.getGZQSC_WZ(netBean.getUser_id(), content, netBean.getNiming()));
                                }
                            }, new ListViewPopWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    v.setBackgroundResource(R.drawable.adapter_select);
                                }
                            });
                            return true;
                        }
                    });
                    tv_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (keyShow) {
                                inputMethodManager.hideSoftInputFromWindow(tv_title.getWindowToken(), 0);
                            }
                        }
                    });
                }
                if (content.isEmpty()) {
                    tv_title.setVisibility(View.GONE);
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                }
                float emotionSize = 0.51F;
                // The emoji scale factor is 0.51 here, while the shared-post previews below use
                // 0.45.
                SpannableString sss1 = Emoparser.getInstance(GongZuoQuanDetailActivity.this).emoCharsequence(content, emotionSize);
                tv_title.setText(sss1);

                tv_title.invalidate();
                // The text is read back from the view because it may come back as a Spannable
                // carrying URLSpans. Each URLSpan gets a MyURLSpan laid over the same range, so
                // taps run this screen's handler and the text draws without underlines.
                CharSequence text = tv_title.getText();
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp = (Spannable) tv_title.getText();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    // The builder copies the original spans, so the URLSpans stay in place and the
                    // new spans are added on top of them.
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    for (URLSpan urlSpan : urls) {
                        MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                        style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv_title.setText(style);
                }
                ImageUtil.showAvataImage(netBean.getAvatar(), iv_touxiang);
                tv_gongsi.setText(netBean.getCompany());
                tv_zhiwei.setText(netBean.getPisition());

                // Only an exact empty string collapses the address row and sizes the control bar
                // to its content. A null address does not match here, yet it still hides
                // ll_address through the TextUtils check above.
                if ("".equals(netBean.getSpeak_address())) {
                    address_layout.setVisibility(View.GONE);
                    address_below_line.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) control_layout.getLayoutParams();
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    control_layout.setLayoutParams(lp);

                } else {
                    address_layout.setVisibility(View.VISIBLE);
                    address_below_line.setVisibility(View.VISIBLE);
                    address.setText(netBean.getSpeak_address());
                }
                tv_time.setText(netBean.getSend_time());

                // A positive share type shows the shared-item card instead of the author's own
                // images or video. Each type fills the card differently: 1 is a shared post, 2 and
                // 3 are job-seeking or recruiting entries, and 5 comes from getShareMsgJianPin.
                if (cType > 0) {
                    rl_type_normal.setVisibility(View.GONE);
                    rl_type_normal_fenxiang.setVisibility(View.VISIBLE);
                    final ShuoBean bean_share = netBean.getSharemsg();
                    if (bean_share == null) {
                        LogHelper.i("bean_share == null");
                    }

                    rl_type_normal_fenxiang.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            // This centres the popup horizontally over the card: (view width in dp
                            // - popup width) / 2. For example, a 360 dp card with a 100 dp popup
                            // gives an offset of 130 dp.
                            gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "收藏",
                                    new ListViewPopWindow.PopClick1() {
                                        @Override
                                        public void firstClick() {

                                            if (cType == 1) {
                                                // On these cards an Is_del value of "1" means the
                                                // shared item is still present; any other value
                                                // means it was deleted, and collecting is refused.
                                                if (netBean.getIs_del().equals("1")) {
                                                    H_Util.gotoShouCang(GongZuoQuanDetailActivity.this, H_FX_SC_Util.getGZQSC_LJ(netBean, cType, netBean.getNiming()));
                                                } else {
                                                    ToastHelper.show("此说说已被删除，无法收藏");
                                                }
                                            } else {
                                                // jobNo is parsed on every collect tap for types
                                                // other than 1. A null or non-numeric job number
                                                // throws from inside the click handler.
                                                int jobNo = Integer.parseInt(netBean.getJobNo());
                                                // 招聘求职 收藏
                                                if (jobNo == 1) {// 招聘求职进入详情页

                                                    if (netBean.getSharemsg().getIs_del().equals("1")) {
                                                        if (cType == 3) {
                                                            shouCangZhaoPin(cType);
                                                        } else {
                                                            shouCangQiuZhi(cType);
                                                        }

                                                    } else {
                                                        String content = "此求职已被删除，无法收藏";
                                                        if (cType == 3)
                                                            content = "此招聘已被删除，无法收藏";
                                                        ToastHelper.show(content);
                                                    }

                                                } else {// 链接收藏
                                                    // Appending + "" turns a null share URL into the
                                                    // text "null" rather than passing null on.
                                                    H_Util.gotoShouCang(GongZuoQuanDetailActivity.this, H_FX_SC_Util.getGZQSC_LJ(netBean.getUser_id(), bean_share.getShare_url() + "",
                                                            bean_share.getJobPhoto(), netBean.getNiming()));
                                                }
                                            }
                                        }
                                    });
                            // Returning false leaves the long press unconsumed, so the view's
                            // normal long-click handling also runs after the popup is shown.
                            return false;
                        }
                    });
                    // This is parsed for every share type, including 1 and 5, before the type
                    // branches. A null or malformed job number therefore throws, and the catch
                    // below rethrows it.
                    final int jobNo = Integer.parseInt(netBean.getJobNo());
                    if (cType == 1) {
                        iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        tv_title_fenxiang.setVisibility(View.VISIBLE);
                        tv_ps_name.setVisibility(View.GONE);
                        tv_ps_xingbie.setVisibility(View.GONE);

                        if (netBean.getIs_del().equals("1")) {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(GongZuoQuanDetailActivity.this, GongZuoQuanDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", bean_share);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            });
                            // These getters are called and their results are discarded.
                            bean_share.getNick_name();
                            if ("1".equals(bean_share.getIs_nm())) {
                                bean_share.getReal_nick_name();
                            }
                            emotionSize = 0.45F;
                            SpannableString sss = Emoparser.getInstance(GongZuoQuanDetailActivity.this).emoCharsequence(bean_share.getSpeak_comment_state() + "：" + bean_share.getSpeak_content(), emotionSize);
                            tv_title_fenxiang.setText(sss);

                            LogHelper.i(bean_share.getAvatar());

                            // A first large-image address containing ".mp4" marks the shared post
                            // as a video. The play overlay is shown and the thumbnail still comes
                            // from the small-image list.
                            if (bean_share.getPhotoAddesss_big().size() > 0 && bean_share.getPhotoAddesss_big().get(0).contains(".mp4")) {
                                video_paly_fenxiang.setVisibility(View.VISIBLE);
                                ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                            } else if (bean_share.getPhotoAddesss_big().size() > 0) {
                                ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                            } else
                                ImageUtil.showThumbImage(bean_share.getAvatar(), iv_touxiang_fenxiang);
                        } else {
                            rl_dddd.setVisibility(View.GONE);
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                            tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_type_normal_fenxiang.setOnClickListener(null);
                        }

                    } else if (cType == 2 || cType == 3) {
                        // A jobNo of 1 means the card opens the job detail page: type 2 maps to
                        // detail kind 1 and type 3 to kind 2. Any other jobNo opens the list
                        // screen with the share URL instead.
                        if (jobNo == 1) { // 导入招聘求职详情页
                            if (netBean.getSharemsg().getIs_del().equals("1")) {

                                iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                                tv_title_fenxiang.setVisibility(View.GONE);

                                tv_ps_name.setVisibility(View.VISIBLE);
                                tv_ps_xingbie.setVisibility(View.VISIBLE);

                                if (cType == 2) {
                                    tv_ps_name.setText(bean_share.getShare_title());
                                    tv_ps_xingbie.setText(bean_share.getName() + "  " + bean_share.getSex() + "  " + bean_share.getBirthday() + "  " + bean_share.getEducation() + "  " + bean_share.getWorkTime());
                                } else if (cType == 3) {
                                    // 招聘职位名字
                                    tv_ps_name.setText(bean_share.getShare_title());
                                    tv_ps_xingbie.setText(bean_share.getName() + "");
                                }

                                if (bean_share.getJobPhoto() != null && bean_share.getJobPhoto().size() > 0) {
                                    LogHelper.i(bean_share.getJobPhoto().get(0));
                                    ImageUtil.showThumbImage(bean_share.getJobPhoto().get(0), iv_touxiang_fenxiang);
                                }
                                rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 进入详情页
                                        H_Util.gotoQZ_ZP_Detail(GongZuoQuanDetailActivity.this, bean_share.getShare_url(), cType == 2 ? 1 : 2);
                                    }
                                });
                            } else {
                                String showText = "抱歉，此求职已被作者删除。";
                                if (cType == 3)
                                    showText = "抱歉，此招聘已被作者删除。";

                                rl_dddd.setVisibility(View.GONE);
                                tv_ps_name.setVisibility(View.GONE);
                                tv_ps_xingbie.setVisibility(View.GONE);
                                iv_touxiang_fenxiang.setVisibility(View.GONE);

                                tv_title_fenxiang.setVisibility(View.VISIBLE);
                                tv_title_fenxiang.setText(showText);
                                tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                                rl_type_normal_fenxiang.setOnClickListener(null);
                            }
                        } else { // 链接进入
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(GongZuoQuanDetailActivity.this, GZQ_QZ_ZP_ListActivity.class);
                                    intent.putExtra("url", bean_share.getShare_url());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", netBean);
                                    intent.putExtras(bundle);
                                    if (cType == 2) {
                                        intent.putExtra("type", 1);
                                    } else {
                                        intent.putExtra("type", 2);
                                    }
                                    startActivity(intent);
                                }
                            });
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setVisibility(View.VISIBLE);
                            tv_ps_name.setVisibility(View.GONE);
                            tv_ps_xingbie.setVisibility(View.GONE);
                            tv_title_fenxiang.setText(bean_share.getShare_title());
                            // Photo counts fill fixed slots. One photo uses the single thumbnail;
                            // two use slots one and four; three use slots three, four and five;
                            // four or more use the first four and ignore the rest. With zero
                            // photos no branch runs, and the slots keep their layout state.
                            int jobPhotoNum = bean_share.getJobPhoto().size();
                            if (jobPhotoNum == 1) {
                                iv_si_yi.setVisibility(View.GONE);
                                iv_si_er.setVisibility(View.GONE);
                                iv_si_san.setVisibility(View.GONE);
                                iv_si_si.setVisibility(View.GONE);
                                iv_wu.setVisibility(View.GONE);
                                iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                                ImageUtil.showThumbImage(bean_share.getJobPhoto().get(0), iv_touxiang_fenxiang);

                            }
                            if (jobPhotoNum == 2) {
                                iv_si_yi.setVisibility(View.VISIBLE);
                                iv_si_er.setVisibility(View.INVISIBLE);
                                iv_si_san.setVisibility(View.INVISIBLE);
                                iv_si_si.setVisibility(View.VISIBLE);
                                iv_wu.setVisibility(View.GONE);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), iv_si_yi);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), iv_si_si);
                            }
                            if (jobPhotoNum == 3) {
                                iv_si_yi.setVisibility(View.INVISIBLE);
                                iv_si_er.setVisibility(View.INVISIBLE);
                                iv_si_san.setVisibility(View.VISIBLE);
                                iv_si_si.setVisibility(View.VISIBLE);
                                iv_wu.setVisibility(View.VISIBLE);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), iv_si_san);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), iv_si_si);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(2), iv_wu);
                            }
                            if (jobPhotoNum > 3) {
                                iv_si_yi.setVisibility(View.VISIBLE);
                                iv_si_er.setVisibility(View.VISIBLE);
                                iv_si_san.setVisibility(View.VISIBLE);
                                iv_si_si.setVisibility(View.VISIBLE);
                                iv_wu.setVisibility(View.GONE);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), iv_si_yi);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), iv_si_er);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(2), iv_si_san);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(3), iv_si_si);
                            }
                        }
                    } else if (cType == 5) {
                        iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        tv_title_fenxiang.setVisibility(View.VISIBLE);
                        tv_ps_name.setVisibility(View.GONE);
                        tv_ps_xingbie.setVisibility(View.GONE);

                        if (netBean.getIs_del().equals("1")) {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    Intent gotIntent = new Intent(GongZuoQuanDetailActivity.this,
                                            JianPinDetailActivity.class);
                                    gotIntent.putExtra("id", netBean.getShareMsgJianPin().getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    startActivity(gotIntent);

                                }

                            });

                            // Type 5 shows "招聘" when the text type is "1" and "求职" for any other
                            // value, followed by "#", the position name, "：" and the body text.
                            emotionSize = 0.45F;
                            SpannableString sss = Emoparser.getInstance(GongZuoQuanDetailActivity.this).emoCharsequence(
                                    (netBean.getShareMsgJianPin().getTxt_type().equals("1") ? "招聘" : "求职") + "#"
                                            + netBean.getShareMsgJianPin().getSimplepositionName() + "：" + netBean.getShareMsgJianPin().getTxt_content(),
                                    emotionSize);
                            tv_title_fenxiang.setText(sss);

                            LogHelper.i(netBean.getShareMsgJianPin().getAvatar());

                            // This checks the big-photo list for a video, but the fallback checks
                            // the small-photo list, so the two lists are expected to stay in step.
                            if (netBean.getShareMsgJianPin().getPhotoAddesss_big().size() > 0
                                    && netBean.getShareMsgJianPin().getPhotoAddesss_big().get(0).contains(".mp4")) {
                                video_paly_fenxiang.setVisibility(View.VISIBLE);
                                ImageUtil.showThumbImage(netBean.getShareMsgJianPin().getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                            } else if (netBean.getShareMsgJianPin().getPhotoAddesss().size() > 0)
                                ImageUtil.showThumbImage(netBean.getShareMsgJianPin().getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                            else
                                ImageUtil.showThumbImage(netBean.getShareMsgJianPin().getAvatar(), iv_touxiang_fenxiang);
                        } else {
                            rl_dddd.setVisibility(View.GONE);
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                            tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_type_normal_fenxiang.setOnClickListener(null);
                        }

                    }
                } else {

                    rl_type_normal.setVisibility(View.VISIBLE);
                    rl_type_normal_fenxiang.setVisibility(View.GONE);

                    // With any video present, only the first entry is treated as the video; the
                    // count is forced to 1 and mirrored into the static Contentbean.videocount.
                    // Remote and local sources get their size and duration in different ways.
                    if ( netBean.getVideocount()>0) {
                        rel_play.setVisibility(View.VISIBLE);
                        mgv_tupian.setVisibility(View.GONE);
                        netBean.setVideocount(1);
                        Contentbean.videocount = 1;
                        int videoWidth = 0;
                        int videoHeight = 0;
                        String durationStr = "";
                        final String videourl = netBean.getPhotoAddesss_big().get(0);
                        if (videourl.startsWith("http://")) {
                            videoHeight = GetUrlInfoUtils.getUrlHeight(netBean.getPhotoAddesss_big().get(0));
                            videoWidth = GetUrlInfoUtils.getUrlWidth(netBean.getPhotoAddesss_big().get(0));
                            Glide.with(this).load(netBean.getPhotoAddesss().get(0)).into(video_image);
                            durationStr = GetUrlInfoUtils.getUrlDuration(netBean.getPhotoAddesss_big().get(0));
                            GetUrlInfoUtils.getNewImgRotation(netBean.getPhotoAddesss_big().get(0));
                        } else {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(videourl);
                            videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            // The retriever reports duration in milliseconds, and integer division
                            // gives whole seconds; for example, 65432 ms becomes "65".
                            durationStr = String.valueOf(Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                            Glide.with(this).load(Uri.fromFile(new File(videourl))).into(video_image);
                            String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                            // Every rotation value reaches release, so the rotation does not
                            // change the layout. A null rotation string would throw in the switch
                            // before release runs.
                            switch (rotation) {
                                case "90":
                                case "270":
                                case "0":
                                case "180":
                                default:
                                    mediaMetadataRetriever.release();
                                    break;
                            }
                        }
                        // Drops any fractional part of a remote duration, for example "12.7"
                        // becomes "12". The value is truncated, not rounded.
                        if (durationStr.contains(".")) { // 去掉小数部分
                            durationStr = durationStr.substring(0, durationStr.lastIndexOf("."));
                        }

                        // Formats the duration as mm:ss with zero-padding. For example, 7 gives
                        // "00:07", 45 gives "00:45" and 125 gives "02:05". Minutes are not capped,
                        // so 3725 seconds shows as "62:05".
                        int time = Integer.parseInt(durationStr);
                        String videoDuration = "";
                        if (time < 10) {
                            videoDuration = "00:" + "0" + durationStr;
                        } else if (time < 60) {
                            videoDuration = "00:" + durationStr;
                        } else {
                            int s = time % 60;// 秒
                            int m = time / 60;// 分
                            if (m < 10 && s < 10) {
                                videoDuration = "0" + m + ":" + "0" + s;
                            } else if (m < 10 && s >= 10) {
                                videoDuration = "0" + m + ":" + s;
                            } else if (m >= 10 && s < 10) {
                                videoDuration = m + ":" + "0" + s;
                            } else {
                                videoDuration = m + ":" + s;
                            }
                        }
                        video_time.setText(videoDuration);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) video_image.getLayoutParams();
                        // Fits the longer side of the video to 255 dp and scales the shorter side
                        // to keep the aspect ratio. For example, 720x1280 becomes 255 dp tall and
                        // about 143 dp wide. A zero width or height here would divide by zero.
                        if (videoHeight > videoWidth) {
                            lp.height = (int) DimensionHelper.dip2px(255);
                            lp.width = (int) (videoWidth * ((double) DimensionHelper.dip2px(255) / (double) videoHeight));
                        } else {
                            lp.width = (int) DimensionHelper.dip2px(255);
                            lp.height = (int) (videoHeight * ((double) DimensionHelper.dip2px(255) / (double) videoWidth));
                        }
                        video_image.setLayoutParams(lp);
                        video_image.setVisibility(View.VISIBLE);
                        play_video_icon.setVisibility(View.VISIBLE);
                        video_time.setVisibility(View.VISIBLE);
                        rel_play.setEnabled(true);
                        rel_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (H_Util.isLoginWithJump(GongZuoQuanDetailActivity.this)) {
                                    Intent intent = new Intent(GongZuoQuanDetailActivity.this, PlayAnMovieActivity.class);
                                    intent.putExtra("imagePath", netBean.getPhotoAddesss() == null ? "" : netBean.getPhotoAddesss().get(0));
                                    intent.putExtra("bean", netBean);
                                    intent.putExtra("videoUrl", videourl);// 视频存储地址
                                    // The player receives the dimensions of the remote address
                                    // even when the thumbnail was sized from a local file.
                                    intent.putExtra("videoWidth", GetUrlInfoUtils.getUrlWidth(netBean.getPhotoAddesss_big().get(0)));
                                    intent.putExtra("videoHeight", GetUrlInfoUtils.getUrlHeight(netBean.getPhotoAddesss_big().get(0)));

                                    startActivity(intent);
                                }
                            }
                        });
                        rel_play.setOnLongClickListener(new View.OnLongClickListener() {

                            @Override
                            public boolean onLongClick(View v) {
                                gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "收藏",
                                        new ListViewPopWindow.PopClick1() {
                                            @Override
                                            public void firstClick() {
                                                if (H_Util.isLoginWithJump(GongZuoQuanDetailActivity.this)) {
                                                    H_Util.gotoShouCang(
                                                            GongZuoQuanDetailActivity.this,
                                                            H_FX_SC_Util.getGZQSC_SP(netBean.getUser_id(), netBean.getPhotoAddesss_big().get(0), videourl,
                                                                    netBean.getNiming(), ""));
                                                }
                                            }
                                        });
                                return false;
                            }
                        });

                    } else {
                        rel_play.setVisibility(View.GONE);
                        Contentbean.videocount = 0;
                        if (netBean.getPhotoAddesss() != null) {
                            int mSize = netBean.getPhotoAddesss().size();
                            // isShowNew is fixed at true, so the grid branch below never runs and
                            // the single-image branch further down handles the photos.
                            boolean isShowNew = true;

                            if (!isShowNew) {
                                iv_tupian_shu.setVisibility(View.GONE);
                                iv_tupian_heng.setVisibility(View.GONE);
                                mgv_tupian.setVisibility(View.VISIBLE);
                                if (mSize == 4) {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                    mgv_tupian.setLayoutParams(p);
                                    mgv_tupian.setNumColumns(2);
                                    mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                    mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                } else {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                    mgv_tupian.setLayoutParams(p);
                                    mgv_tupian.setNumColumns(3);
                                    mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                    mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                    // Pads the list with null entries so that the three-column
                                    // grid fills its last row. For example, 5 becomes 6 and 7
                                    // becomes 9. The padding mutates the bean's own photo list, so
                                    // running this again pads it again.
                                    if (mSize == 5 || mSize == 8 || mSize == 2) {
                                        netBean.getPhotoAddesss().add(null);
                                    } else if (mSize == 7 || mSize == 1) {
                                        netBean.getPhotoAddesss().add(null);
                                        netBean.getPhotoAddesss().add(null);
                                    }
                                }
                                mgv_tupian.setAdapter(new ImageAdapter(this, netBean.getPhotoAddesss()));
                                mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                        // Null entries are grid padding and ignore taps.
                                        if (netBean.getPhotoAddesss().get(pos) != null) {
                                            if (netBean.getIsShow().equals("True")) {
                                                imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getId());
                                            } else {
                                                imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                            }

                                        }
                                    }
                                });
                                mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int pstion, long id) {
                                        if (netBean.getPhotoAddesss().get(pstion) != null) {
                                            gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏",
                                                    new ListViewPopWindow.PopClick1() {
                                                        @Override
                                                        public void firstClick() {
                                                            LogHelper.i("收藏");
                                                            H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
                                                                    H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(pstion), netBean.getNiming()));
                                                        }
                                                    });
                                        }

                                        return true;
                                    }
                                });
                            }

                            else {
                                // A single photo is shown as either a tall or a wide image,
                                // depending on whether CTools.isShuTu reports a portrait image.
                                if (mSize == 1) {
                                    mgv_tupian.setVisibility(View.GONE);
                                    String imageUrl = CTools.getThumbImage_1s(netBean.getPhotoAddesss_big().get(0));
                                    if (CTools.isShuTu(imageUrl)) {
                                        iv_tupian_shu.setVisibility(View.VISIBLE);
                                        iv_tupian_heng.setVisibility(View.GONE);
                                        ImageUtil.showThumbImage(imageUrl, iv_tupian_shu);

                                        iv_tupian_shu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (netBean.getPhotoAddesss().get(0) != null) {
                                                    // A view is counted at most once per 2 minutes
                                                    // (120000 ms) per bean. The local count is bumped
                                                    // and the server is notified before the image opens.
                                                    // A non-numeric count throws from parseInt.
                                                    if (netBean.getIsShow().equals("True")) {
                                                        // 计算两次浏览的时间差
                                                        if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > 2 * 60 * 1000) {
                                                            // 浏览量自增
                                                            if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().isEmpty()) {
                                                                netBean.setSpeak_browse_count(Integer.parseInt(netBean.getSpeak_browse_count()) + 1 + "");
                                                            }
                                                            // 浏览时间重置
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            // 更新浏览量
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), netBean.getId());// 发送浏览请求
                                                        }

                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getId());
                                                    } else {
                                                        // 计算两次浏览的时间差
                                                        if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > 2 * 60 * 1000) {
                                                            // 浏览量自增
                                                            if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().isEmpty()) {
                                                                netBean.setSpeak_browse_count(Integer.parseInt(netBean.getSpeak_browse_count()) + 1 + "");
                                                            }
                                                            // 浏览时间重置
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            // 更新浏览量
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), netBean.getId());// 发送浏览请求
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                    }

                                                }
                                            }
                                        });
                                        // Collecting by long press is offered only when IsShow is
                                        // "True".
                                        if (netBean.getIsShow().equals("True")) {
                                            iv_tupian_shu.setOnLongClickListener(new View.OnLongClickListener() {

                                                @Override
                                                public boolean onLongClick(View view) {
                                                    if (netBean.getPhotoAddesss().get(0) != null) {
                                                        gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()),
                                                                "收藏", new ListViewPopWindow.PopClick1() {
                                                                    @Override
                                                                    public void firstClick() {
                                                                        LogHelper.i("收藏");
                                                                        H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
                                                                                H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(0), netBean.getNiming()));
                                                                    }
                                                                });
                                                    }
                                                    return true;
                                                }
                                            });
                                        }

                                    } else {
                                        iv_tupian_shu.setVisibility(View.GONE);
                                        iv_tupian_heng.setVisibility(View.VISIBLE);
                                        ImageUtil.showThumbImage(imageUrl, iv_tupian_heng);

                                        iv_tupian_heng.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (netBean.getPhotoAddesss().get(0) != null) {
                                                    if (netBean.getIsShow().equals("True")) {
                                                        // 计算两次浏览的时间差
                                                        if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > 2 * 60 * 1000) {
                                                            // 浏览量自增
                                                            if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().isEmpty()) {
                                                                netBean.setSpeak_browse_count(Integer.parseInt(netBean.getSpeak_browse_count()) + 1 + "");
                                                            }
                                                            // 浏览时间重置
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            // 更新浏览量
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), netBean.getId());// 发送浏览请求
                                                        }

                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getId());
                                                    } else {
                                                        // 计算两次浏览的时间差
                                                        if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > 2 * 60 * 1000) {
                                                            // 浏览量自增
                                                            if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().isEmpty()) {
                                                                netBean.setSpeak_browse_count(Integer.parseInt(netBean.getSpeak_browse_count()) + 1 + "");
                                                            }
                                                            // 浏览时间重置
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            // 更新浏览量
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), netBean.getId());// 发送浏览请求
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                    }

                                                }
                                            }
                                        });
                                        if (netBean.getIsShow().equals("True")) {
                                            iv_tupian_heng.setOnLongClickListener(new View.OnLongClickListener() {

                                                @Override
                                                public boolean onLongClick(View view) {
                                                    if (netBean.getPhotoAddesss().get(0) != null) {

                                                        gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()),
                                                                "收藏", new ListViewPopWindow.PopClick1() {

                                                                    @Override
                                                                    public void firstClick() {
                                                                        LogHelper.i("收藏");
                                                                        H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
                                                                                H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(0), netBean.getNiming()));
                                                                    }
                                                                });

                                                    }
                                                    return true;
                                                }
                                            });
                                        }
                                    }

                                } else if (mSize > 0) {
                                    iv_tupian_shu.setVisibility(View.GONE);
                                    iv_tupian_heng.setVisibility(View.GONE);
                                    mgv_tupian.setVisibility(View.VISIBLE);
                                    if (mSize == 4) {
                                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                        mgv_tupian.setLayoutParams(p);
                                        mgv_tupian.setNumColumns(2);
                                        mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                        mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                    } else {
                                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                        mgv_tupian.setLayoutParams(p);
                                        mgv_tupian.setNumColumns(3);
                                        mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                        mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                        if (mSize == 5 || mSize == 8 || mSize == 2) {
                                            netBean.getPhotoAddesss().add(null);
                                        } else if (mSize == 7 || mSize == 1) {
                                            netBean.getPhotoAddesss().add(null);
                                            netBean.getPhotoAddesss().add(null);
                                        }
                                    }

                                    mgv_tupian.setAdapter(new ImageAdapter(this, netBean.getPhotoAddesss()));
                                    mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                            if (netBean.getPhotoAddesss().get(pos) != null) {
                                                if (netBean.getIsShow().equals("True")) {
                                                    imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getId());
                                                } else {
                                                    imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                }

                                            }
                                        }
                                    });
                                    mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int pstion, long id) {
                                            if (netBean.getPhotoAddesss().get(pstion) != null) {

                                                gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()),
                                                        "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                LogHelper.i("收藏");
                                                                H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
                                                                        H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(pstion), netBean.getNiming()));
                                                            }
                                                        });
                                            }

                                            return true;
                                        }
                                    });

                                } else {
                                    mgv_tupian.setVisibility(View.GONE);
                                    iv_tupian_shu.setVisibility(View.GONE);
                                    iv_tupian_heng.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            lvPTR.setVisibility(View.VISIBLE);
            LogHelper.i("initDataView-over");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Replaces link spans so that "tel:" links open the phone popup with the number after the
     * prefix, and every other URL opens in the in-app web page. Links are drawn without an
     * underline.
     */
    private class MyURLSpan extends ClickableSpan {

        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View arg0) {
            if (url.startsWith("tel:")) {
                String phoneURL = url.substring("tel:".length());
                showPopWindow(phoneURL);
            } else {
                Intent intent = new Intent(GongZuoQuanDetailActivity.this, MessageWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);// 打开网页
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 下划线形式设置为false
            ds.setUnderlineText(false);
        }
    }

}
