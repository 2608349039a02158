package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.fenvolix.app.bean.JianPinBean;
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

/**
 * Detail screen for one post. It fills its views from netBean in initDataView, swaps text links
 * for its own click handling, and shows a shared card or the post's own video or images depending
 * on cType.
 */
public class JianPinDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView lvPTR;
    private InputMethodManager inputMethodManager;// 软键盘管理类
    private TextView tv_time, address;
    private TextView tv_title, tv_ps_name, tv_ps_xingbie;
    private TextView tv_username, tv_gongsi, tv_zhiwei, video_time;
    private ImageView iv_touxiang, iv_tupian_shu, iv_tupian_heng, video_image, play_video_icon;
    private ImageView iv_touxiang_fenxiang, iv_si_yi, iv_si_er, iv_si_san, iv_si_si, iv_wu, video_paly_fenxiang;
    private TextView tv_title_0, tv_title_fenxiang;
    private RelativeLayout rl_type_normal, rl_type_normal_fenxiang, rl_shanchu;
    RelativeLayout rl_dddd;
    private LinearLayout ll_address;
    private View address_below_line;
    public RelativeLayout rl_quanxian;
    private RelativeLayout rel_play;
    private String videourl;
    private MyGridView mgv_tupian;
    private ListViewPopWindow gzq_listViewPopWindow;
    public JianPinBean netBean;// 具体帖子
    /**
     * 0 means an original post. 1, 2, 3 and 5 are the shared content types handled in
     * initDataView. Any other value skips both the title switch and the shared-card branches.
     */
    private int cType = 0;// 0-未分享，大于0-分享的内容类型
    /**
     * Tracks whether the soft keyboard is showing, so a tap on the text only hides the keyboard
     * when it is open.
     */
    private boolean keyShow;

    /**
     * 初始化View
     */
    private void initDataView() {
        // Everything below sits in one try, and any Throwable goes to rethrow$. A parse failure on
        // getShare, getJobNo or a duration therefore leaves initDataView at that point, and later
        // steps such as showing lvPTR do not run.
        try {
            // With no bean the method skips straight to showing the list.
            if (netBean != null) {
                // A missing share value counts as an original post. A non-numeric value throws
                // from parseInt.
                if (netBean.getShare() == null) {
                    cType = 0;
                } else {
                    cType = Integer.parseInt(netBean.getShare());
                }

                // Only the header label depends on cType here. Types 1, 2, 3 and 5 share one rule.
                // "1" in getTxt_type means recruiting, and anything else means job seeking.
                switch (cType) {
                    case 0:// 原始简频 （无title）
                        if (netBean.getTxt_type().equals("1")) {
                            tv_title_0.setText("招聘#" + netBean.getSimplepositionName());
                        } else {
                            tv_title_0.setText("求职#" + netBean.getSimplepositionName());
                        }
                        break;
                    case 1:// 分享说说
                    case 2:// 分享简历
                    case 3:// 分享招职
                    case 5:// 分享首页说说
                        // For shared types, an empty own text marks the post as a plain share, so
                        // the label gets the "/分享" form.
                        if (netBean.getTxt_type().equals("1")) {
                            if (netBean.getTxt_content().isEmpty()) {
                                tv_title_0.setText("招聘/分享#" + netBean.getSimplepositionName());
                            } else {
                                tv_title_0.setText("招聘#" + netBean.getSimplepositionName());

                            }
                        } else {
                            if (netBean.getTxt_content().isEmpty()) {
                                tv_title_0.setText("求职/分享#" + netBean.getSimplepositionName());

                            } else {
                                tv_title_0.setText("求职#" + netBean.getSimplepositionName());

                            }
                        }
                        break;
                }

                // The second check sets the same value again, so an empty nickname stays empty.
                tv_username.setText(netBean.getNick_name());
                if (tv_username.getText().toString().isEmpty()) {
                    tv_username.setText(netBean.getNick_name());

                }

                // The address row and its divider are shown or hidden together, so there is never
                // a line without a row.
                if (!TextUtils.isEmpty(netBean.getAddress())) {
                    ll_address.setVisibility(View.VISIBLE);
                    address_below_line.setVisibility(View.VISIBLE);
                } else {
                    ll_address.setVisibility(View.GONE);
                    address_below_line.setVisibility(View.GONE);
                }

                // 判断是否是自己的参与信息
                if (netBean.getUser_id().equals(H_Util.getUserId())) {// 自己的信息
                    rl_shanchu.setVisibility(View.VISIBLE);
                    rl_quanxian.setVisibility(View.GONE);
                } else {// 他人的信息
                    rl_shanchu.setVisibility(View.GONE);
                    rl_quanxian.setVisibility(View.GONE);
                }

                // Whitespace-split digit runs are joined so the text is one unbroken number. This
                // likely lets link detection treat it as one phone number. Example: "call 138 1234
                // 5678" becomes "call 13812345678". The pattern needs three groups of at least 3,
                // 4 and 4 digits.
                String txt_content = netBean.getTxt_content();

                // 去掉手机号码中的空格
                Pattern pattern = Pattern.compile("\\s?\\d{3,} \\d{4,} \\d{4,}\\s?");
                // The matcher runs over the text as it was before the loop, so the later
                // reassignments do not move it. replace() changes every copy of each matched run.
                Matcher matcher = pattern.matcher(txt_content);
                while (matcher.find()) {
                    txt_content = txt_content.replace(matcher.group(), matcher.group().replaceAll(" ", ""));
                }
                // This cleaned text is what copy and bookmark act on, and what gets rendered.
                final String content = txt_content; /// 原文本
                // With no text, long press does nothing, and the tap-to-hide-keyboard handler
                // below is not set.
                if (content.isEmpty()) {
                    tv_title.setOnLongClickListener(null);
                } else {
                    tv_title.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(final View v) {
                            // The screen and window positions are read but not used. Only v is
                            // passed to the popup.
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);  //获取在整个屏幕内的绝对坐标
                            int screenX = location[0];
                            int screenY = location[1];

                            v.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                            int windowX = location[0];
                            int windowY = location[1];
                            // The pressed background stays until the popup's cancel callback puts
                            // the normal selector back.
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

                                    H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_WZ(netBean.getUser_id(), content, ""));
                                }
                            }, new ListViewPopWindow.PopCancelBack() {
                                @Override
                                public void backChang() {
                                    // Puts the normal background back when the popup closes,
                                    // undoing the highlight set on long press.
                                    v.setBackgroundResource(R.drawable.adapter_select);
                                }
                            });
                            // Returning true consumes the long press, so the tap listener does not
                            // also fire.
                            return true;
                        }
                    });

                    tv_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (keyShow) {//显示中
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
                // Turns emoji codes into images at 0.51 scale. The shared card below uses 0.45.
                SpannableString sss1 = Emoparser.getInstance(this).emoCharsequence(content, 0.51f);
                tv_title.setText(sss1);

                // 把文本中的链接换成自定义的点击处理（电话号码弹窗，网址打开网页）
                tv_title.invalidate();
                CharSequence text = tv_title.getText();
                // Plain text with no spans is not a Spannable, and then no link rewiring happens.
                if (text instanceof Spannable) {
                    Spannable sp = (Spannable) text;
                    int end = text.length();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);

                    for (URLSpan urlSpan : urls) {
                        MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                        // The new span covers exactly the same range as the existing link.
                        // EXCLUSIVE_EXCLUSIVE keeps it from growing if text is inserted at either
                        // edge.
                        style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv_title.setText(style);
                }

                ImageUtil.showAvataImage(netBean.getAvatar(), iv_touxiang);

                tv_gongsi.setText(netBean.getCompany());
                tv_zhiwei.setText(netBean.getPosition());
                address.setText(netBean.getAddress());
                tv_time.setText(netBean.getAdd_time());
                // A shared post hides the normal body and shows the shared card instead. An
                // original post goes to the video or image branch below.
                if (cType > 0) {// 分享简频
                    rl_type_normal.setVisibility(View.GONE);
                    rl_type_normal_fenxiang.setVisibility(View.VISIBLE);
                    final JianPinBean bean_share = netBean.getShareMsg();
                    // A null shared bean is only logged. Branches below that read bean_share will
                    // then fail.
                    if (bean_share == null) {
                        LogHelper.i("bean_share == null");
                    }
                    rl_type_normal_fenxiang.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The x offset centres the popup horizontally. It is the view width in
                            // dp minus the popup width, halved. Example: a 300dp view with a 100dp
                            // popup gives 100. The y offset is the view's full height in dp.
                            gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                @Override
                                public void firstClick() {
                                    // Bookmarking is refused when the shared item is deleted. Here
                                    // is_del "1" means the item still exists.
                                    if (cType == 1) {
                                        if (netBean.getIs_del().equals("1")) {
                                            H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_JP(netBean, cType, ""));
                                        } else {
                                            ToastHelper.show("此说说已被删除，无法收藏");
                                        }

                                    } else if (cType == 5) {
                                        if (netBean.getIs_del().equals("1")) {
                                            H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_JP_SS(netBean, cType, ""));
                                        } else {
                                            ToastHelper.show("此说说已被删除，无法收藏");
                                        }

                                    } else {
                                        // jobNo 1 means the shared resume or job has a detail
                                        // page, so bookmarking goes by type. Any other value
                                        // bookmarks the share link instead.
                                        int jobNo = Integer.parseInt(netBean.getJobNo());
                                        if (jobNo == 1) {
                                            if (netBean.getShareMsg().getIs_del().equals("1")) {
                                                if (cType == 3) {
                                                    shouCangZhaoPin(cType);
                                                } else {
                                                    shouCangQiuZhi(cType);
                                                }

                                            } else {
                                                String noteText = "此求职已被删除，无法收藏";
                                                if (cType == 3) {
                                                    noteText = "此招聘已被删除，无法收藏";
                                                }
                                                ToastHelper.show(noteText);
                                            }
                                        } else {
                                            H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_LJ(netBean.getUser_id(), "" + bean_share.getShare_url(), bean_share.getJobPhoto(), ""));
                                        }
                                    }
                                }
                            });

                            // Returning false does not consume the long press, so the card's click
                            // listener can still fire after it.
                            return false;
                        }
                    });
                    // Parsed for every shared type, so a non-numeric jobNo throws even for types 1
                    // and 5.
                    int jobNo = Integer.parseInt(netBean.getJobNo());
                    // 1分享说说 2分享简历 3分享职位 5分享首页说说
                    if (cType == 1) {// 分享说说
                        iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        tv_title_fenxiang.setVisibility(View.VISIBLE);
                        tv_ps_name.setVisibility(View.GONE);
                        tv_ps_xingbie.setVisibility(View.GONE);
                        // "1" means the shared post still exists. Otherwise a grey deleted notice
                        // is shown and tapping does nothing.
                        if (netBean.getIs_del().equals("1")) {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent gotIntent = new Intent();
                                    gotIntent.setClass(JianPinDetailActivity.this, JianPinDetailActivity.class);
                                    gotIntent.putExtra("id", bean_share.getId());
                                    // Opens this same activity for the shared post, with fromtype
                                    // 1.
                                    gotIntent.putExtra("fromtype", 1);
                                    startActivity(gotIntent);

                                }
                            });
                            // The preview text is the role prefix, the position name and the body,
                            // run through the emoji parser.
                            SpannableString sss = Emoparser.getInstance(this).emoCharsequence((bean_share.getTxt_type().equals("1") ? "招聘:" : "求职:") + bean_share.getSimplepositionName() + ":" + bean_share.getTxt_content(), 0.45f);
                            tv_title_fenxiang.setText(sss);
                            if (bean_share.getPhotoAddesss_big() != null && bean_share.getPhotoAddesss_big().size() > 0) {
                                // If the first large file is an .mp4, the thumbnail comes from the
                                // small list and the play marker is shown. This assumes the small
                                // list has an entry at index 0.
                                if (bean_share.getPhotoAddesss_big().get(0).contains(".mp4")) {
                                    ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                                    video_paly_fenxiang.setVisibility(View.VISIBLE);
                                } else {
                                    ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                                    video_paly_fenxiang.setVisibility(View.GONE);
                                }

                            } else {
                                // With no media, the shared author's avatar is used as the
                                // thumbnail.
                                video_paly_fenxiang.setVisibility(View.GONE);
                                ImageUtil.showThumbImage(bean_share.getAvatar(), iv_touxiang_fenxiang);
                            }

                        } else {
                            rl_dddd.setVisibility(View.GONE);
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                            tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_type_normal_fenxiang.setOnClickListener(null);
                        }

                    } else if (cType == 2 || cType == 3) {// 分享简历和职位
                        // jobNo 1 means a single resume or job card with a title and details line.
                        // Any other value means a list share showing up to four photos.
                        if (jobNo == 1) {
                            if (netBean.getShareMsg().getIs_del().equals("1")) {
                                iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                                tv_title_fenxiang.setVisibility(View.GONE);
                                tv_ps_name.setVisibility(View.VISIBLE);
                                tv_ps_xingbie.setVisibility(View.VISIBLE);
                                if (cType == 2) {// 分享简历
                                    tv_ps_name.setText(bean_share.getShare_title());
                                    // The details line is name, sex, birthday, education and work
                                    // time, joined by two spaces.
                                    tv_ps_xingbie.setText(bean_share.getName() + "  " + bean_share.getSex() + "  " + bean_share.getBirthday() + "  " + bean_share.getEducation() + "  " + bean_share.getWorkTime());
                                } else if (cType == 3) {// 分享招聘
                                    tv_ps_name.setText(bean_share.getShare_title());
                                    tv_ps_xingbie.setText("" + bean_share.getName());
                                }

                                if (bean_share.getJobPhoto() != null && bean_share.getJobPhoto().size() > 0) {
                                    LogHelper.i(bean_share.getJobPhoto().get(0));
                                    ImageUtil.showThumbImage(bean_share.getJobPhoto().get(0), iv_touxiang_fenxiang);
                                }

                                rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The last argument is 1 for a resume and 2 for a job
                                        // posting.
                                        H_Util.gotoQZ_ZP_Detail(JianPinDetailActivity.this, bean_share.getShare_url(), cType == 2 ? 1 : 2);
                                    }
                                });

                            } else {
                                // Default wording is for a resume. Type 3 switches it to the job
                                // posting wording.
                                String showText = "抱歉，此求职已被作者删除。";
                                if (cType == 3) {// 分享招聘
                                    showText = "抱歉，此招聘已被作者删除。";

                                }
                                rl_dddd.setVisibility(View.GONE);
                                tv_ps_name.setVisibility(View.GONE);
                                tv_ps_xingbie.setVisibility(View.GONE);
                                iv_touxiang_fenxiang.setVisibility(View.GONE);
                                tv_title_fenxiang.setVisibility(View.VISIBLE);
                                tv_title_fenxiang.setText(showText);
                                tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                                rl_type_normal_fenxiang.setOnClickListener(null);
                            }

                        } else {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A list share opens the list screen with the share url and
                                    // the whole bean. type is 1 for resumes and 2 for jobs.
                                    Intent intent = new Intent(JianPinDetailActivity.this, GZQ_QZ_ZP_ListActivity.class);
                                    intent.putExtra("url", bean_share.getShare_url());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", netBean);
                                    intent.putExtras(bundle);
                                    if (cType == 2) {
                                        intent.putExtra("type", 1);
                                    } else {
                                        intent.putExtra("type", 2);
                                    }
                                    intent.putExtra("isshuoshuo", "6666");
                                    startActivity(intent);

                                }
                            });
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setVisibility(View.VISIBLE);
                            tv_ps_name.setVisibility(View.GONE);
                            tv_ps_xingbie.setVisibility(View.GONE);
                            tv_title_fenxiang.setText(bean_share.getShare_title());

                            // Layout by photo count. 1 uses the single large thumbnail. 2 uses
                            // opposite corners. 3 uses three cells including iv_wu. More than 3
                            // shows the first four. With 0 no image view is changed.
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
                    } else if (cType == 5) {// 分享首页说说
                        iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        tv_title_fenxiang.setVisibility(View.VISIBLE);
                        tv_ps_name.setVisibility(View.GONE);
                        tv_ps_xingbie.setVisibility(View.GONE);
                        if (netBean.getIs_del().equals("1")) {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent gotIntent = new Intent();
                                    gotIntent.setClass(JianPinDetailActivity.this, GongZuoQuanDetailActivity.class);
                                    gotIntent.putExtra("id", netBean.getShareMsgShuo().getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    startActivity(gotIntent);
                                }
                            });
                            SpannableString sss = Emoparser.getInstance(this).emoCharsequence(netBean.getShareMsgShuo().getSpeak_comment_state() + "：" + netBean.getShareMsgShuo().getSpeak_content(), 0.45f);
                            tv_title_fenxiang.setText(sss);

                            if (netBean.getShareMsgShuo().getPhotoAddesss_big() != null && netBean.getShareMsgShuo().getPhotoAddesss_big().size() > 0) {
                                if (netBean.getShareMsgShuo().getPhotoAddesss_big().get(0).contains(".mp4")) {
                                    ImageUtil.showThumbImage(netBean.getShareMsgShuo().getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                                    video_paly_fenxiang.setVisibility(View.VISIBLE);
                                } else {
                                    ImageUtil.showThumbImage(netBean.getShareMsgShuo().getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                                    video_paly_fenxiang.setVisibility(View.GONE);
                                }

                            } else {
                                video_paly_fenxiang.setVisibility(View.GONE);
                                ImageUtil.showThumbImage(netBean.getShareMsgShuo().getAvatar(), iv_touxiang_fenxiang);
                            }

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

                    // Video posts show the player tile and hide the image grid.
                    if (netBean.getVideoCount() > 0) {
                        rel_play.setVisibility(View.VISIBLE);
                        mgv_tupian.setVisibility(View.GONE);

                        // Both the bean and the global Contentbean are set to 1 before the player
                        // reads them.
                        netBean.setVideoCount(1);//截频/长视频
                        Contentbean.videocount = 1;//video_count--单/多类型区分
                        //判断视频展示的是否符合正常视频比例(防止竖拍视频)
                        String videourl = netBean.getPhotoAddesss_big().get(0);
                        int Height = 0;
                        int Width = 0;
                        String duration = "";
                        // Remote videos get size, duration and cover from GetUrlInfoUtils. Local
                        // files are read with MediaMetadataRetriever.
                        if (videourl.startsWith("http://") || videourl.startsWith("https://")) {

                            Height = GetUrlInfoUtils.getUrlHeight(netBean.getPhotoAddesss_big().get(0));
                            Width = GetUrlInfoUtils.getUrlWidth(netBean.getPhotoAddesss_big().get(0));
                            Glide.with(this)
                                    .load(netBean.getPhotoAddesss().get(0))
                                    .into(video_image);
                            duration = GetUrlInfoUtils.getUrlDuration(netBean.getPhotoAddesss_big().get(0));
                            GetUrlInfoUtils.getNewImgRotation(netBean.getPhotoAddesss_big().get(0));

                        } else {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(videourl);
                            Width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            Height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            // The retriever gives duration in milliseconds, so dividing by 1000
                            // gives whole seconds. Example: 75300 becomes 75. Width, height and
                            // duration must all be present, or parseInt throws.
                            duration = String.valueOf(Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                            Glide.with(this)
                                    .load(Uri.fromFile(new File(videourl)))
                                    .into(video_image);
                            String dd = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                            switch (dd) {
                                case "270":
                                case "90":
                                    break;
                                case "180":
                                case "0":
                                default:
                                    break;
                            }
                            // Released only on the success path. An exception above skips this
                            // call.
                            mediaMetadataRetriever.release();
                        }
                        //判断duration时间格式
                        if (duration.contains(".")) {
                            duration = duration.substring(0, duration.lastIndexOf("."));
                        }
                        // Formats whole seconds as mm:ss. Examples: 7 gives "00:07", 42 gives
                        // "00:42", 75 gives "01:15", 630 gives "10:30". Minutes are not capped at
                        // 59, so 6000 seconds gives "100:00".
                        int time = Integer.parseInt(duration);
                        if (time < 10) {
                            //显示为：“00：0Y”，y=time
                            duration = "00:0" + duration;
                        } else if (time < 60) {
                            //显示为：“00：XY”，x=time/10，y=time%10
                            duration = "00:" + duration;
                        } else if (time >= 60) {
                            int s = time % 60;
                            int m = time / 60;
                            if (m < 10 && s < 10) {
                                duration = "0" + m + ":0" + s;
                            } else if (m < 10 && s >= 10) {
                                duration = "0" + m + ":" + s;
                            } else if (m >= 10 && s < 10) {
                                duration = m + ":0" + s;
                            } else {
                                duration = m + ":" + s;
                            }
                        }
                        video_time.setText(duration);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) video_image.getLayoutParams();
                        // The longer side is fixed at 255dp and the other side keeps the aspect
                        // ratio. Example: 720x1280 portrait gives height 255dp and width 720/1280
                        // of it. Width 0 on the landscape path means division by zero in double,
                        // and the result is cast to int.
                        if (Height > Width) {
                            lp.height = DimensionHelper.dip2px(255f);
                            lp.width = (int) (Width * ((double) (DimensionHelper.dip2px(255f)) / Height));
                        } else {
                            lp.width = DimensionHelper.dip2px(255f);
                            lp.height = (int) (Height * ((double) (DimensionHelper.dip2px(255f)) / Width));
                        }
                        video_image.setLayoutParams(lp);
                        video_image.setVisibility(View.VISIBLE);
                        play_video_icon.setVisibility(View.VISIBLE);
                        video_time.setVisibility(View.VISIBLE);
                        rel_play.setEnabled(true);
                        rel_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                } else {
                                    Intent intent = new Intent(JianPinDetailActivity.this, PlayAnMovieActivity.class);
                                    // The player gets the cover, the bean, the url and dimensions
                                    // taken from the remote-url helper, even for local files.
                                    intent.putExtra("imagePath", netBean.getPhotoAddesss() == null ? "" : netBean.getPhotoAddesss().get(0));
                                    intent.putExtra("bean", netBean);
                                    intent.putExtra("jianPin", true);
                                    intent.putExtra("videoUrl", videourl);
                                    intent.putExtra("videoWidth", GetUrlInfoUtils.getUrlWidth(netBean.getPhotoAddesss_big().get(0)));
                                    intent.putExtra("videoHeight", GetUrlInfoUtils.getUrlHeight(netBean.getPhotoAddesss_big().get(0)));
                                    startActivity(intent);
                                }

                            }
                        });
                        rel_play.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                    @Override
                                    public void firstClick() {
                                        if (!H_Util.isLogin()) {
                                            noLogin();
                                        } else {
                                            H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_SP(netBean.getUser_id(), netBean.getPhotoAddesss_big().get(0), videourl, "", ""));
                                        }

                                    }
                                });

                                // Returning false does not consume the long press, so the tile's
                                // click listener can still fire after it.
                                return false;
                            }
                        });

                    } else {
                        rel_play.setVisibility(View.GONE);
                        Contentbean.videocount = 0;
                        //先判断图片封装类内PhotoAddess的图片个数，是否可执行显示图片的适配器
                        if (netBean.getPhotoAddesss() != null) {

                            int mSize = netBean.getPhotoAddesss().size();
                            boolean isShowNew = true;
                            if (!isShowNew) {
                                iv_tupian_shu.setVisibility(View.GONE);
                                iv_tupian_heng.setVisibility(View.GONE);

                                mgv_tupian.setVisibility(View.VISIBLE);
                                if (mSize == 4) {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8f), 0, 0);
                                    mgv_tupian.setLayoutParams(p);
                                    mgv_tupian.setNumColumns(2);
                                    mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3f));
                                    mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3f));
                                } else {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8f), 0, 0);
                                    mgv_tupian.setLayoutParams(p);
                                    mgv_tupian.setNumColumns(3);
                                    mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3f));
                                    mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3f));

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
                                            if (!netBean.getId().contains("-")) {
                                                imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getId());
                                            } else {
                                                imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                            }
                                        }
                                    }
                                });
                                this.mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int pstion,
                                                                   long id) {
                                        if (netBean.getPhotoAddesss().get(pstion) != null) {
                                            gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                @Override
                                                public void firstClick() {
                                                    LogHelper.i("收藏");
                                                    H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(pstion), ""));
                                                }
                                            });
                                        }

                                        return true;
                                    }
                                });
                            } else {
                                // A single image is shown alone in a portrait or landscape view,
                                // chosen from its 1s thumbnail, instead of in the grid.
                                if (mSize == 1) {
                                    mgv_tupian.setVisibility(View.GONE);
                                    // 判断是竖图还是横图
                                    String imageUrl = CTools.getThumbImage_1s(netBean.getPhotoAddesss_big().get(0));
                                    boolean isshuTu = CTools.isShuTu(imageUrl);
                                    if (isshuTu) {
                                        iv_tupian_shu.setVisibility(View.VISIBLE);
                                        iv_tupian_heng.setVisibility(View.GONE);
                                        ImageUtil.showThumbImage(imageUrl, iv_tupian_shu);


                                        iv_tupian_shu.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                if (netBean.getPhotoAddesss().get(0) != null) {
                                                    // An id containing "-" marks a post that exists only
                                                    // locally. It opens the viewer by local id. The
                                                    // browse count is still reported under getId.
                                                    if (!netBean.getId().contains("-")) {
                                                        //判断距离上次浏览的时间间隔
                                                        if (System.currentTimeMillis() - netBean.getLiuLanTime() > 60000 * 2) {//离上次浏览超过2分钟
                                                            if (netBean.getSimple_browse_count() != null && !netBean.getSimple_browse_count().isEmpty()) {
                                                                int simple_browse_count = Integer.parseInt(netBean.getSimple_browse_count()) + 1;
                                                                netBean.setSimple_browse_count("" + simple_browse_count);
                                                            }
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            //浏览请求网络
                                                            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), netBean.getId());
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getId());
                                                    } else {
                                                        //判断距离上次浏览的时间间隔
                                                        if (System.currentTimeMillis() - netBean.getLiuLanTime() > 60000 * 2) {//离上次浏览超过2分钟
                                                            if (netBean.getSimple_browse_count() != null && !netBean.getSimple_browse_count().isEmpty()) {
                                                                int simple_browse_count = Integer.parseInt(netBean.getSimple_browse_count()) + 1;
                                                                netBean.setSimple_browse_count("" + simple_browse_count);
                                                            }
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            //浏览请求网络
                                                            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), netBean.getId());
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                    }

                                                }
                                            }

                                        });


                                        // Local-only posts get no bookmark long press.
                                        if (!netBean.getId().contains("-")) {
                                            iv_tupian_shu.setOnLongClickListener(new View.OnLongClickListener() {

                                                @Override
                                                public boolean onLongClick(View view) {
                                                    if (netBean.getPhotoAddesss().get(0) != null) {
                                                        gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                LogHelper.i("收藏");

                                                                H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(0), ""));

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
                                                    if (!netBean.getId().contains("-")) {
                                                        //判断距离上次浏览的时间间隔
                                                        if (System.currentTimeMillis() - netBean.getLiuLanTime() > 60000 * 2) {//离上次浏览超过2分钟
                                                            if (netBean.getSimple_browse_count() != null && !netBean.getSimple_browse_count().isEmpty()) {
                                                                int simple_browse_count = Integer.parseInt(netBean.getSimple_browse_count()) + 1;
                                                                netBean.setSimple_browse_count("" + simple_browse_count);
                                                            }
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            //浏览请求网络
                                                            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), netBean.getId());
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getId());
                                                    } else {
                                                        //判断距离上次浏览的时间间隔
                                                        if (System.currentTimeMillis() - netBean.getLiuLanTime() > 60000 * 2) {//离上次浏览超过2分钟
                                                            if (netBean.getSimple_browse_count() != null && !netBean.getSimple_browse_count().isEmpty()) {
                                                                int simple_browse_count = Integer.parseInt(netBean.getSimple_browse_count()) + 1;
                                                                netBean.setSimple_browse_count("" + simple_browse_count);
                                                            }
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            //浏览请求网络
                                                            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), netBean.getId());
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                    }
                                                }
                                            }

                                        });

                                        if (!netBean.getId().contains("-")) {
                                            iv_tupian_heng.setOnLongClickListener(new View.OnLongClickListener() {

                                                @Override
                                                public boolean onLongClick(View view) {
                                                    if (netBean.getPhotoAddesss().get(0) != null) {
                                                        gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                LogHelper.i("收藏");

                                                                H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(0), ""));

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
                                    // Four images use a 2-column grid 173dp wide. Other counts use
                                    // 3 columns at 261dp.
                                    if (mSize == 4) {
                                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        p.setMargins(0, DimensionHelper.dip2px(8f), 0, 0);
                                        mgv_tupian.setLayoutParams(p);
                                        mgv_tupian.setNumColumns(2);
                                        mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3f));
                                        mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3f));
                                    } else {
                                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        p.setMargins(0, DimensionHelper.dip2px(8f), 0, 0);
                                        mgv_tupian.setLayoutParams(p);
                                        mgv_tupian.setNumColumns(3);
                                        mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3f));
                                        mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3f));
                                        // Pads the list with nulls to fill the last row of three:
                                        // 2 becomes 3, 5 becomes 6, 7 and 8 become 9. The padding
                                        // is added to netBean's own list, so a second run of this
                                        // method would count the padding again. The click handlers
                                        // skip null cells.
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
                                            // Padding cells are null and ignored. pos indexes the
                                            // large-image list the same way as the small one.
                                            if (netBean.getPhotoAddesss().get(pos) != null) {
                                                if (!netBean.getId().contains("-")) {
                                                    imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getId());
                                                } else {
                                                    imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                }
                                            }
                                        }
                                    });
                                    this.mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int pstion,
                                                                       long id) {
                                            if (netBean.getPhotoAddesss().get(pstion) != null) {
                                                gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                    @Override
                                                    public void firstClick() {
                                                        LogHelper.i("收藏");

                                                        H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(pstion), ""));
                                                    }
                                                });
                                            }

                                            return true;
                                        }
                                    });
                                } else {
                                    // An empty list hides every image view.
                                    mgv_tupian.setVisibility(View.GONE);
                                    iv_tupian_shu.setVisibility(View.GONE);
                                    iv_tupian_heng.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                }
            }

            // Runs whether or not the bean was null.
            lvPTR.setVisibility(View.VISIBLE);
            LogHelper.i("initDataView-over");
        } catch (Throwable thr) {
            throw rethrow$(thr);
        }
    }

    /**
     * 点击打开网页监听器
     */
    private class MyURLSpan extends ClickableSpan {
        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View arg0) {
            if (url.startsWith("tel:")) {
                // Strips the scheme. Example: "tel:13812345678" passes "13812345678".
                String phoneURL = url.substring("tel:".length());
                showPopWindow(phoneURL);
            } else {
                Intent intent = new Intent(JianPinDetailActivity.this, MessageWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
