/*
 * Shows a bottom popup of share targets for one shared item and sends that item to in-app chat, to
 * in-app feeds, or to outside share channels. A caller builds the helper with an Activity, then
 * calls a showThisView overload with an FX_TongYong_Bean. The private core overload copies the
 * bean's type and ids into fields, wires the icons and dims the window. Each tap on a target goes
 * through clickListener. It checks permission, login and profile state, then branches on the
 * tapped view and the bean type. Some branches first make a server call through FenvoLixRequest,
 * and every dismissal path ends in the popup's OnDismissListener.
 */
package com.fenvolix.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.activity.MGJ_SelectToZhuanFa;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.share.MyShare;
import com.fenvolix.tools.share.ShareBack;
import com.fenvolix.tools.share.ShareModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state for one popup at a time: each showThisView call overwrites the bean, type, ids and
 * callback fields that the click handlers read later.
 */
public class FenXiangBottomView {
    private final int FX_MODE_QQ = 1, FX_MODE_WX = 2, FX_MODE_FXDGZQ = 3, FX_MODE_HY = 4,
            FX_MODE_PYQ = 5, FX_MODE_QQKJ = 6, FX_MODE_XLWB = 7;

    /**
     * The context is cast to Activity in initView, backgroundBg and the share paths, so passing
     * any other Context fails with ClassCastException. initView runs here, so the popup and its
     * icons exist before any showThisView call.
     */
    public FenXiangBottomView(Context context) {
        this.context = context;
        initView();
        infoWs = H_Util.isInfoWs();
    }

    public void setZp(boolean zp) {
        isZp = zp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * nick_name, userId and userids are only filled by the showThisView overloads and setUserId,
     * and they keep the last values given across later shows. ids is overwritten from the bean on
     * every show and may hold several comma-separated ids.
     */
    private String nick_name = "", userId = "", ids, userids = "";
    /**
     * These are compared only by equality against the bean's getType() value, which is copied into
     * type on each show. An unmatched type falls to the default branches.
     */
    public static final int FX_TYPE_QZ = 29728, FX_TYPE_ZP = 29729, FX_TYPE_GZQ = 29730,
            FX_TYPE_JP = 29986, FX_TYPE_QZ_ZP_HE = 29731;
    private int type = FX_TYPE_QZ;
    private boolean isZp = false;
    private FX_TongYong_Bean fx_tongYong_bean;
    private View mView;
    private PopupWindow pop_detail;
    /**
     * toFaSong compares the bean's parsed fromType with this value to choose between the
     * multi-item and single-item forwarding path and the toType 6 path.
     */
    private  int fromType = 100;
    private TextView relayout_dismiss;
    private View view_dismiss;

    private ImageView iv_weixinhaoyou, iv_qqhaoyou, iv_jianpin, iv_haoyou,
            iv_gongzuoquan, iv_weixincircle, iv_qqzone, iv_xinlangweibo;
    private Context context;
    /**
     * Set on every show, including to null. It is called from the OnDismissListener, so it fires
     * however the popup closes.
     */
    private Dismiss mDis;
    /**
     * Read once at construction and again at the start of every click. A profile completed while
     * the popup is open is therefore seen on the next tap.
     */
    private int infoWs;
    final boolean isNeedHe = true;
    private int sum = 0;

    /**
     * dismiss() is the hook the popup's OnDismissListener calls, after the window brightness has
     * been restored.
     */
    public interface Dismiss {
        public void dismiss();

        public void result(boolean isJianPinDeleted);
    }

    /**
     * Maps the five outside-channel icons to share modes 0 to 4 for ShareModel.setShareMode.
     * iv_haoyou, iv_jianpin and iv_gongzuoquan have no entry, and only the five mapped ids reach
     * the setShareMode calls.
     */
    private static Hashtable<Integer, Integer> shareType = new Hashtable<Integer, Integer>();

    static {
        shareType.put(R.id.iv_weixinhaoyou, 0);
        shareType.put(R.id.iv_weixincircle, 1);
        shareType.put(R.id.iv_qqhaoyou, 2);
        shareType.put(R.id.iv_qqzone, 3);
        shareType.put(R.id.iv_xinlangweibo, 4);
    }

    /**
     * Leaves nick_name and userId as they were from any earlier call. With no JBSC, the second
     * icon row is hidden.
     */
    public void showThisView(FX_TongYong_Bean fx) {
        showThisView(fx, null, null);
    }

    public void showThisView(String nick_name, FX_TongYong_Bean fx) {
        this.nick_name = nick_name;
        showThisView(fx, null, null);
    }

    private void showThisView(FX_TongYong_Bean fx, JBSC jbsc) {
        showThisView(fx, jbsc, null);
    }

    public void showThisView(String nick_name, FX_TongYong_Bean fx, JBSC jbsc) {
        this.nick_name = nick_name;
        showThisView(fx, jbsc, null);
    }
    public void showThisView(String nickName, String userId, FX_TongYong_Bean fx, JBSC jbsc) {
        this.userId = userId;
        this.nick_name = nickName;
        showThisView(fx, jbsc, null);
    }

    public void showThisView(String nick_name, FX_TongYong_Bean fx,
                             JBSC jbsc, Dismiss dismiss) {
        this.nick_name = nick_name;
        showThisView(fx, jbsc, dismiss);
    }

    /**
     * The second argument is stored into userids, which is later handed to the H_Util goto methods
     * and to the forwarding Intent as "userids".
     */
    public void showThisView(String userName, String userimgs, String isCompany,
                             FX_TongYong_Bean fx, JBSC jbsc, Dismiss dismiss) {
        this.nick_name = userName;
        this.userids = userimgs;
        showThisView(fx, jbsc, dismiss);

    }

    public void showThisView(String userName, String userId, FX_TongYong_Bean fx,
                             JBSC jbsc, Dismiss dismiss) {
        this.nick_name = userName;
        this.userId = userId;
        showThisView(fx, jbsc, dismiss);
    }

    /**
     * Every public overload ends here, after setting any name or id fields. The order matters: the
     * bean is fixed first, because type, ids and sum are read from it and the click handlers read
     * those fields.
     */
    private void showThisView(FX_TongYong_Bean fx, JBSC jbsc, Dismiss dismiss) {
        // A null bean is replaced by an empty FX_TongYong_Bean so that the getters below and in
        // the handlers have an object to call on.
        if (fx == null) {
            fx_tongYong_bean = new FX_TongYong_Bean();
        } else {
            fx_tongYong_bean = fx;
        }
        mDis = dismiss;
        type = fx_tongYong_bean.getType();
        ids = fx_tongYong_bean.getIds();
        sum = fx_tongYong_bean.getSum();
        // All eight icons share one listener, which tells them apart by view id. Setting it again
        // on each show just replaces the same listener.
        iv_haoyou.setOnClickListener(clickListener);
        iv_weixinhaoyou.setOnClickListener(clickListener);
        iv_qqhaoyou.setOnClickListener(clickListener);
        iv_jianpin.setOnClickListener(clickListener);
        iv_gongzuoquan.setOnClickListener(clickListener);
        iv_weixincircle.setOnClickListener(clickListener);
        iv_qqzone.setOnClickListener(clickListener);
        iv_xinlangweibo.setOnClickListener(clickListener);

        showJuBaoShouCang(jbsc);
        showIt();
    }

    /**
     * Asks the server whether the bean's speak_id still exists before opening the H_Util.gotoFX_JP
     * screen. The popup is dismissed on both status outcomes, but a JSON parse error only prints a
     * stack trace.
     */
    private void checkJianPin() {
        FenvoLixRequest.getInstance().isExistJianPinShare(fx_tongYong_bean.getSpeak_id(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Status 0 means the item exists; any other status shows a toast, stops the
                    // progress bar and closes the popup.
                    if (status == 0) {
                        H_Util.gotoFX_JP(context, type, fx_tongYong_bean, nick_name, userId, userids);
                        pop_detail.dismiss();
                    } else {
                        ToastHelper.show("简聘不存在");
                        ProgressUtil.stopProgressBar();
                        pop_detail.dismiss();
                    }
                } catch (JSONException e) {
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

    /**
     * Wires the second icon row to the JBSC callbacks, or hides the whole row when no JBSC is
     * given.
     */
    private void showJuBaoShouCang(JBSC jbsc) {
        if (jbsc == null) {
            // Because this runs on every show, a later show without a JBSC hides the row again,
            // even if an earlier show displayed it.
            mView.findViewById(R.id.hsv_er).setVisibility(View.GONE);
            return;
        }
        View iv_jubao = (ImageView) mView.findViewById(R.id.iv_jubao);
        View iv_shoucang = (ImageView) mView.findViewById(R.id.iv_shoucang);
        iv_jubao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop_detail.dismiss();
                jbsc.sendJuBao();
            }
        });
        iv_shoucang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When type_gongkai is positive, the publisher's restriction blocks collecting and
                // the popup stays open. The iv_jubao callback has no such check.
                if (fx_tongYong_bean.getType_gongkai() > 0) {
                    ToastHelper.show("发布者已设置权限，无法收藏");
                } else {
                    // 添加到收藏中
                    pop_detail.dismiss();
                    jbsc.sendShouCang();
                }
            }
        });

    }

    /**
     * Sets up the two explicit close targets and the dismiss listener, then dims the Activity
     * window to half brightness and shows the popup at the bottom.
     */
    private void showIt() {

        // 点击弹窗外面 退出
        view_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_detail.dismiss();
            }
        });

        // 弹窗关闭时恢复背景亮度
        pop_detail.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every close path ends here: outside touch, view_dismiss, relayout_dismiss,
                // hideFxBottom and the dismiss calls in the share branches. So the brightness is
                // always put back to 1 and mDis is told.
                backgroundBg(1f);
                if (mDis != null) {
                    mDis.dismiss();
                }
            }
        });
        // 背景透明的那一块，点击后整个窗口消失
        relayout_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pop_detail.dismiss();

            }
        });

        // The dim is applied before showing, and it lasts until onDismiss restores alpha 1f.
        backgroundBg(0.5f);
        pop_detail.showAtLocation(mView,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole Activity window, not of the popup. For example, 0.5f halves
     * the brightness of everything behind the popup and 1f restores it.
     */
    private void backgroundBg(float bgalpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgalpha; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Inflates the layout without a parent and builds the PopupWindow once. Later shows reuse the
     * same views and window.
     */
    private void initView() {
        mView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.fengxiangbottomview, null);
        relayout_dismiss = (TextView) mView.findViewById(R.id.relayout_dismiss);
        view_dismiss = mView.findViewById(R.id.view_dismiss);

        iv_weixinhaoyou = (ImageView) mView.findViewById(R.id.iv_weixinhaoyou);
        iv_qqhaoyou = (ImageView) mView.findViewById(R.id.iv_qqhaoyou);
        iv_jianpin = (ImageView) mView.findViewById(R.id.iv_jianpin);
        iv_haoyou = (ImageView) mView.findViewById(R.id.iv_haoyou);
        iv_gongzuoquan = (ImageView) mView.findViewById(R.id.iv_gongzuoquan);
        iv_weixincircle = (ImageView) mView.findViewById(R.id.iv_weixincircle);
        iv_qqzone = (ImageView) mView.findViewById(R.id.iv_qqzone);
        iv_xinlangweibo = (ImageView) mView.findViewById(R.id.iv_xinlangweibo);

        // The window fills the screen width, wraps its content height and is focusable, so it
        // takes key input while shown.
        pop_detail = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop_detail.setAnimationStyle(R.style.camera_window_detail);
        // Gives the popup a background so that, with outside touch enabled on the next line,
        // touches outside it dismiss the popup.
        pop_detail.setBackgroundDrawable(new BitmapDrawable());
        pop_detail.setOutsideTouchable(true);

    }

    /**
     * Runs three gates in order (publisher restriction, login, profile completeness), each of
     * which may end the tap with a message. It then starts the progress bar and dispatches on the
     * tapped view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onClick(View v) {
            infoWs = H_Util.isInfoWs();

            // The publisher restriction blocks seven targets, but iv_jianpin is not in this list
            // and passes through to the later gates.
            if (fx_tongYong_bean.getType_gongkai() > 0) {
                switch (v.getId()) {
                    case R.id.iv_haoyou:
                    case R.id.iv_weixinhaoyou:
                    case R.id.iv_qqhaoyou:
                    case R.id.iv_weixincircle:
                    case R.id.iv_qqzone:
                    case R.id.iv_xinlangweibo:
                    case R.id.iv_gongzuoquan:
                        ToastHelper.show("发布者已设置权限，无法分享");
                        return;
                    default:
                        break;
                }

            }

            // Each of the eight icons needs a logged-in user. Without one, the tap opens the login
            // screen and nothing else happens.
            if (!H_Util.isLogin()) {
                switch (v.getId()) {
                    case R.id.iv_haoyou:
                    case R.id.iv_weixinhaoyou:
                    case R.id.iv_jianpin:
                    case R.id.iv_qqhaoyou:
                    case R.id.iv_weixincircle:
                    case R.id.iv_qqzone:
                    case R.id.iv_xinlangweibo:
                    case R.id.iv_gongzuoquan:
                        noLogin();
                        return;

                    default:
                        break;

                }
            }

            // An infoWs of 1 or 2 stops all eight targets, and its value is passed on to
            // CTools.noWszlTs. Any other value lets the tap continue.
            if (infoWs == 1) {
                // 判断是否是完善信息个人

                switch (v.getId()) {
                    case R.id.iv_haoyou:
                    case R.id.iv_weixinhaoyou:
                    case R.id.iv_jianpin:
                    case R.id.iv_qqhaoyou:
                    case R.id.iv_weixincircle:
                    case R.id.iv_qqzone:
                    case R.id.iv_xinlangweibo:
                    case R.id.iv_gongzuoquan:

                        CTools.noWszlTs(context, 1);
                        return;

                    default:
                        break;

                }

            } else if (infoWs == 2) {
                // 判断是否完善信息企业
                switch (v.getId()) {
                    case R.id.iv_haoyou:
                    case R.id.iv_weixinhaoyou:
                    case R.id.iv_jianpin:
                    case R.id.iv_qqhaoyou:
                    case R.id.iv_weixincircle:
                    case R.id.iv_qqzone:
                    case R.id.iv_xinlangweibo:
                    case R.id.iv_gongzuoquan:

                        CTools.noWszlTs(context, 2);
                        return;

                    default:
                        break;

                }
            }

            // The progress bar starts before every branch, so each branch that follows has to stop
            // it or leave it to the screen it opens.
            ProgressUtil.startProgressBar(context);

            switch (v.getId()) {

                case R.id.iv_haoyou:

                    // 发送给好友
                    if (type == FX_TYPE_QZ || type == FX_TYPE_ZP) {
                        // QZ and ZP items go through sendToHaoyouQZZP, which may first fetch a
                        // combined share URL when the bean lists several names.
                        sendToHaoyouQZZP();
                    } else {
                        // Other types open MGJ_SelectToZhuanFa for a result. The extras set below
                        // tell that screen how to render the forwarded item.
                        Intent intent = new Intent(context, MGJ_SelectToZhuanFa.class);
                        int ttToType = 0;
                        String fx_ids = "";
                        // For GZQ and JP, only the first id is forwarded. For example, ids "12,34"
                        // gives fx_ids "12".
                        if (type == FX_TYPE_GZQ) {
                            intent.putExtra("toType", 6);
                            intent.putExtra("userid", userId);
                            ttToType = 6;
                            String[] id = ids.split(",");
                            fx_ids = id[0];
                        } else if (type == FX_TYPE_JP) {
                            intent.putExtra("toType", 111);
                            intent.putExtra("userid", userId);
                            ttToType = 6;
                            String[] id = ids.split(",");
                            fx_ids = id[0];
                        } else if (type == FX_TYPE_QZ_ZP_HE) {
                            intent.putExtra("toType", 7);
                            ttToType = 6;
                        }
                        intent.putExtra("isFenxiang", true);
                        intent.putExtra("fx_type", type);

                        intent.putExtra("fx_ids", fx_ids);
                        Bundle b = new Bundle();
                        // ttToType is set to 6 in all three branches above, so the "id" and
                        // "avatar" entries are added only for a type that matched none of them.
                        // That path also needs a non-empty image list for get(0).
                        if (ttToType != 6) {
                            b.putString("id", ids);
                            b.putString("avatar",
                                    fx_tongYong_bean.getImages().get(0));
                        }

                        b.putString("nick_name", nick_name);
                        b.putSerializable("fx_qz_zp", fx_tongYong_bean);
                        intent.putExtra("bundle", b);
                        ((Activity) context).startActivityForResult(intent, 10040);
                        // The popup closes right after starting the chooser. The progress bar is
                        // left for the opened screen to handle.
                        pop_detail.dismiss();
                    }

                    break;

                case R.id.iv_gongzuoquan:

                    //工作圈
                    if (fx_tongYong_bean.getType() == FX_TYPE_JP) {
                        // JP items skip the existence check and open the feed-post screen
                        // directly.
                        H_Util.gotoFX_GZQ(context, type, fx_tongYong_bean, nick_name, userId, userids);
                        pop_detail.dismiss();
                    } else {

                        // fromType must be a numeric string: null or non-digits make
                        // Integer.parseInt throw NumberFormatException. Values 1, 2 and 3 go
                        // through a server existence check, and the value also picks the deletion
                        // message.
                        switch (Integer.parseInt(fx_tongYong_bean.getFromType())) {
                            case 1:
                                //说说
                                getCheckExist(1);

                                break;
                            case 2:
                                //求职
                                getCheckExist(2);
                                break;
                            case 3:
                                //招聘
                                getCheckExist(3);
                                break;
                            // Any other fromType opens the feed-post screen with no check.
                            default:
                                H_Util.gotoFX_GZQ(context, type, fx_tongYong_bean, nick_name, userId, userids);
                                pop_detail.dismiss();
                                break;
                        }
                    }

                    break;

                case R.id.iv_jianpin:
                    // 简聘
                    H_Util.gotoFX_JP(context, type, fx_tongYong_bean, nick_name, userId, userids);
                    // Opens the JP screen at once and closes the popup. The existence check in
                    // checkJianPin is not called from this path.
                    pop_detail.dismiss();

                    break;

                case R.id.iv_weixinhaoyou:
                case R.id.iv_weixincircle:
                case R.id.iv_qqhaoyou:
                case R.id.iv_qqzone:
                case R.id.iv_xinlangweibo:

                    // Collects the URL, title, text, image and mode for MyShare. isShareBack stays
                    // true unless a multi-id QZ or ZP item hands the share over to toShare.
                    ShareModel shareModel = new ShareModel();
                    boolean isShareBack = true;
                    // The popup is closed and the progress bar stopped before any building,
                    // because the outside share UI or the async toShare call takes over from here.
                    pop_detail.dismiss();
                    ProgressUtil.stopProgressBar();
                    switch (type) {
                        case FX_TYPE_JP:

                            ids.split(",");
                            // JP items link to the simple detail page by speak_id. The ids field
                            // is not used in the URL.
                            shareModel.setUrl(Contentbean.HTML5_URL +
                                    "/webMobile/November/Simple_detail.aspx?simple_id=" + fx_tongYong_bean.getSpeak_id());

                            // The iv_weixincircle icon gets the text joined into its title; every
                            // other channel gets string6 as the title and string7 as the content.
                            if (v.getId() == R.id.iv_weixincircle)
                                shareModel.setTitle(fx_tongYong_bean.getString6() + "："
                                        + fx_tongYong_bean.getString7());
                            else
                                shareModel.setTitle(fx_tongYong_bean.getString6());
                            shareModel.setContent(fx_tongYong_bean.getString7());

                            // The first image wins over the user avatar when the list is
                            // non-empty. A null avatar with no images would fail at startsWith
                            // below.
                            String avatar_ssjp = fx_tongYong_bean.getUser_avatar();
                            if (fx_tongYong_bean.getImages() != null
                                    && fx_tongYong_bean.getImages().size() > 0) {
                                avatar_ssjp = fx_tongYong_bean.getImages().get(0);
                            }

                            // An "http:" or "https:" link is used as it is; anything else is a
                            // path on the file host, so File_URL_ is prefixed.
                            if (avatar_ssjp.startsWith("http:") || avatar_ssjp.startsWith("https:")) {
                                shareModel.setImg_url(avatar_ssjp);
                            } else {
                                shareModel.setImg_url(Contentbean.File_URL_
                                        + avatar_ssjp);
                            }
                            shareModel.setIsImgUrl(true);
                            // v.getId() here is always one of the five ids in shareType, so the
                            // map lookup finds a mode from 0 to 4.
                            shareModel.setShareMode(shareType.get(v.getId()));

                            // The share is recorded with the server when the model is built,
                            // before MyShare reports success, failure or cancel.
                            FenvoLixRequest.getInstance().addShareOne(type, fx_tongYong_bean.getSpeak_id(), userId, null, true);

                            // When the item was itself forwarded from another share, that source
                            // share is also recorded, under the logged-in user's id. The extra
                            // record is skipped when shareId is empty or equals cur_id.
                            if (!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) &&
                                    !fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id()))
                                FenvoLixRequest.getInstance().addShareOne(
                                        fx_tongYong_bean.getShareType(),
                                        fx_tongYong_bean.getShareId(), H_Util
                                                .getUserId(), null, true);
                            break;

                        case FX_TYPE_QZ:

                            // getBeiyongType() picks the item form for QZ. A value of 1 links by
                            // speak_id to the speak detail page, 3 links to the simple detail
                            // page, and anything else uses ids.
                            if (fx_tongYong_bean.getBeiyongType() == 1) {

                                shareModel
                                        .setUrl(Contentbean.HTML5_URL
                                                + "/webMobile/November/Speak_detail.aspx?speak_id="
                                                + fx_tongYong_bean.getSpeak_id());
                                shareModel.setTitle(nick_name + fx_tongYong_bean.getTitle());

                                // The separator becomes "/" only when string7 is exactly "分享". For
                                // example, string6 "A" with string7 "分享" gives "A/分享", and with
                                // string7 "B" gives "A：B".
                                String splict_qz = "：";
                                if ("分享".equals(fx_tongYong_bean.getString7()))
                                    splict_qz = "/";
                                shareModel.setContent(fx_tongYong_bean.getString6() + splict_qz
                                        + fx_tongYong_bean.getString7());
                                String avatar_ss = fx_tongYong_bean.getUser_avatar();
                                if (avatar_ss.startsWith("http:") || avatar_ss.startsWith("https:")) {
                                    shareModel.setImg_url(avatar_ss);
                                } else {
                                    shareModel.setImg_url(Contentbean.File_URL_
                                            + avatar_ss);
                                }
                                shareModel.setIsImgUrl(true);
                                shareModel.setShareMode(shareType.get(v.getId()));

                                FenvoLixRequest.getInstance().addShareOne(type,
                                        fx_tongYong_bean.getSpeak_id(), userId, null, true);

                                if (!TextHelper.isEmpty(fx_tongYong_bean.getShareId())
                                        && !fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id())) {
                                    FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),
                                            fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                                }
                            } else if (fx_tongYong_bean.getBeiyongType() == 3) {

                                // Same construction as the beiyongType 1 branch, except that the
                                // URL points at the simple detail page.
                                shareModel
                                        .setUrl(Contentbean.HTML5_URL
                                                + "/webMobile/November/Simple_detail.aspx?simple_id="
                                                + fx_tongYong_bean.getSpeak_id());
                                shareModel.setTitle(nick_name + fx_tongYong_bean.getTitle());

                                String splict = "：";
                                if ("分享".equals(fx_tongYong_bean.getString7()))
                                    splict = "/";
                                shareModel.setContent(fx_tongYong_bean.getString6() + splict
                                        + fx_tongYong_bean.getString7());
                                String avatar_ss = fx_tongYong_bean.getUser_avatar();
                                if (avatar_ss.startsWith("http:") || avatar_ss.startsWith("https:")) {
                                    shareModel.setImg_url(avatar_ss);
                                } else {
                                    shareModel.setImg_url(Contentbean.File_URL_
                                            + avatar_ss);
                                }
                                shareModel.setIsImgUrl(true);
                                shareModel.setShareMode(shareType.get(v.getId()));

                                FenvoLixRequest.getInstance().addShareOne(type,
                                        fx_tongYong_bean.getSpeak_id(), userId, null, true);

                                if (!TextHelper.isEmpty(fx_tongYong_bean.getShareId())
                                        && !fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id())) {
                                    FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),
                                            fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);
                                }
                            } else {

                                // A comma after position 0 means several ids, so the share link
                                // has to come from the server in toShare. For example, "5,9" has
                                // index 1 and goes to toShare, while "5" has -1 and ",5" has 0,
                                // and both take the single-item path.
                                int indexqz = ids.indexOf(",");
                                if (indexqz > 0) {

                                    // Clearing isShareBack stops the shareBack call after the
                                    // switch, because toShare calls shareBack itself once the URL
                                    // arrives.
                                    isShareBack = false;
                                    toShare(FX_TYPE_QZ, v.getId());

                                } else {

                                    shareModel
                                            .setUrl(Contentbean.HTML5_URL
                                                    + "/webMobile/November/share_resume_info.aspx?resume_id="
                                                    + ids);
                                    shareModel.setTitle(fx_tongYong_bean.getString1());
                                    shareModel.setContent(fx_tongYong_bean.getAddString());
                                    // The single-item form needs at least one image: an empty list
                                    // throws IndexOutOfBoundsException here, after the popup is
                                    // already gone.
                                    String avatar_qz = fx_tongYong_bean.getImages().get(0);
                                    if (avatar_qz.startsWith("http:") || avatar_qz.startsWith("https:")) {
                                        shareModel.setImg_url(avatar_qz);
                                    } else {
                                        shareModel.setImg_url(Contentbean.File_URL_
                                                + avatar_qz);
                                    }
                                    shareModel.setIsImgUrl(true);
                                    shareModel.setShareMode(shareType.get(v.getId()));

                                    FenvoLixRequest.getInstance().addShareOne(type,
                                            ids, userId, null, true);

                                    if (!TextHelper.isEmpty(fx_tongYong_bean.getShareId())
                                            && !fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id())) {
                                        FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),
                                                fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                                    }
                                }

                            }
                            break;

                        case FX_TYPE_ZP:

                            // ZP follows the same three-way split on beiyongType as QZ, with the
                            // same title, separator and recording rules.
                            if (fx_tongYong_bean.getBeiyongType() == 1) {

                                shareModel
                                        .setUrl(Contentbean.HTML5_URL
                                                + "/webMobile/November/Speak_detail.aspx?speak_id="
                                                + fx_tongYong_bean.getSpeak_id());
                                shareModel.setTitle(nick_name + fx_tongYong_bean.getTitle());

                                String splict = "：";
                                if ("分享".equals(fx_tongYong_bean.getString7()))
                                    splict = "/";
                                shareModel.setContent(fx_tongYong_bean.getString6() + splict
                                        + fx_tongYong_bean.getString7());
                                String avatar_ss = fx_tongYong_bean.getUser_avatar();
                                if (avatar_ss.startsWith("http:") || avatar_ss.startsWith("https:")) {
                                    shareModel.setImg_url(avatar_ss);
                                } else {
                                    shareModel.setImg_url(Contentbean.File_URL_
                                            + avatar_ss);
                                }
                                shareModel.setIsImgUrl(true);
                                shareModel.setShareMode(shareType.get(v.getId()));

                                FenvoLixRequest.getInstance().addShareOne(type,
                                        fx_tongYong_bean.getSpeak_id(), userId, null, true);

                                if (!TextHelper.isEmpty(fx_tongYong_bean.getShareId())
                                        && !fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id())) {
                                    FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),
                                            fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);
                                }
                            } else if (fx_tongYong_bean.getBeiyongType() == 3) {

                                shareModel
                                        .setUrl(Contentbean.HTML5_URL
                                                + "/webMobile/November/Simple_detail.aspx?simple_id="
                                                + fx_tongYong_bean.getSpeak_id());
                                shareModel.setTitle(nick_name + fx_tongYong_bean.getTitle());

                                String splict = "：";
                                if ("分享".equals(fx_tongYong_bean.getString7()))
                                    splict = "/";
                                shareModel.setContent(fx_tongYong_bean.getString6() + splict
                                        + fx_tongYong_bean.getString7());
                                String avatar_ss = fx_tongYong_bean.getUser_avatar();
                                if (avatar_ss.startsWith("http:") || avatar_ss.startsWith("https:")) {
                                    shareModel.setImg_url(avatar_ss);
                                } else {
                                    shareModel.setImg_url(Contentbean.File_URL_
                                            + avatar_ss);
                                }
                                shareModel.setIsImgUrl(true);
                                shareModel.setShareMode(shareType.get(v.getId()));

                                FenvoLixRequest.getInstance().addShareOne(type,
                                        fx_tongYong_bean.getSpeak_id(), userId, null, true);

                                if (!TextHelper.isEmpty(fx_tongYong_bean.getShareId())
                                        && !fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id())
                                        ) {
                                    FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),
                                            fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                                }
                            } else {

                                // The same comma test as the QZ branch. A multi-id ZP item is
                                // shared through toShare with FX_TYPE_ZP, so the title it gets
                                // there is the ZP one.
                                int indexzp = ids.indexOf(",");
                                if (indexzp > 0) {
                                    isShareBack = false;
                                    toShare(FX_TYPE_ZP, v.getId());

                                } else {
                                    // A single ZP item links to the recruit share page, with the
                                    // whole ids string as recruit_id.
                                    shareModel
                                            .setUrl(Contentbean.HTML5_URL
                                                    + "/webMobile/November/share_EnterpriseRecruit.aspx?recruit_id="
                                                    + ids);
                                    shareModel.setTitle(fx_tongYong_bean.getString1());
                                    shareModel.setContent(fx_tongYong_bean.getAddString());
                                    String avatar_zp = fx_tongYong_bean.getImages().get(0);
                                    if (avatar_zp.startsWith("http:") || avatar_zp.startsWith("https:")) {
                                        shareModel.setImg_url(avatar_zp);
                                    } else {
                                        shareModel.setImg_url(Contentbean.File_URL_
                                                + avatar_zp);
                                    }
                                    shareModel.setIsImgUrl(true);
                                    shareModel.setShareMode(shareType.get(v.getId()));
                                    shareModel.setTitle(fx_tongYong_bean.getString1());

                                    FenvoLixRequest.getInstance().addShareOne(type,
                                            ids, userId, null, true);

                                    if (!TextHelper.isEmpty(fx_tongYong_bean.getShareId())
                                            && !fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id())
                                            ) {
                                        FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),
                                                fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);
                                    }
                                }
                            }
                            break;

                        case FX_TYPE_GZQ:
                            // Only the first id is used for both the link and the share record.
                            // For example, "40,41" links speak_id=40.
                            String[] ids_ = ids.split(",");

                            shareModel.setUrl(Contentbean.HTML5_URL + "/webMobile/November/Speak_detail.aspx?speak_id=" + ids_[0]);
                            if (v.getId() == R.id.iv_weixincircle)
                                shareModel.setTitle(fx_tongYong_bean.getString6() + "："
                                        + fx_tongYong_bean.getString7());
                            else
                                shareModel.setTitle(fx_tongYong_bean.getString6());
                            shareModel.setContent(fx_tongYong_bean.getString7());

                            String avatar_ss = fx_tongYong_bean.getUser_avatar();
                            if (fx_tongYong_bean.getImages() != null
                                    && fx_tongYong_bean.getImages().size() > 0) {
                                avatar_ss = fx_tongYong_bean.getImages().get(0);
                            }

                            if (avatar_ss.startsWith("http:") || avatar_ss.startsWith("https:")) {
                                shareModel.setImg_url(avatar_ss);
                            } else {
                                shareModel.setImg_url(Contentbean.File_URL_
                                        + avatar_ss);
                            }
                            shareModel.setIsImgUrl(true);
                            shareModel.setShareMode(shareType.get(v.getId()));

                            FenvoLixRequest.getInstance().addShareOne(type,
                                    ids_[0], userId, null, true);

                            if (!TextHelper.isEmpty(fx_tongYong_bean.getShareId())
                                    && !fx_tongYong_bean.getShareId().equals(fx_tongYong_bean.getCur_id())
                                    ) {
                                FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),
                                        fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);
                            }

                            break;

                        case FX_TYPE_QZ_ZP_HE:
                            // The combined type takes its page path from the bean's mUrl rather
                            // than building one from ids.
                            shareModel.setUrl(Contentbean.HTML5_URL
                                    + fx_tongYong_bean.getmUrl());
                            shareModel.setTitle(fx_tongYong_bean.getString1());
                            shareModel.setContent(fx_tongYong_bean.getString3());
                            String avatar = fx_tongYong_bean.getImages().get(0);

                            if (avatar.startsWith("http:") || avatar.startsWith("https:")) {
                                shareModel.setImg_url(avatar);
                            } else {
                                shareModel.setImg_url(Contentbean.File_URL_
                                        + avatar);
                            }
                            // Unlike the other types, the combined case makes no addShareOne call,
                            // so nothing is recorded with the server for it.
                            shareModel.setIsImgUrl(true);
                            shareModel.setShareMode(shareType.get(v.getId()));
                            break;

                        default:
                            break;

                    }
                    // Reached with isShareBack still true by every type except the multi-id QZ and
                    // ZP forms, whose model is built inside toShare.
                    if (isShareBack) {
                        shareBack(shareModel);
                    }
                    break;

                default:
                    break;

            }
        }
    };


    /**
     * Asks the server for one link that covers every id in the ids field, then builds and launches
     * the outside share. The type parameter hides the field of the same name and only chooses the
     * title wording.
     */
    public void toShare(final int type, final int vid) {

        FenvoLixRequest.getInstance().getShareUrl(type, ids, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // A getShareUrl response counts as success only when status is "1", unlike the
                    // existence checks below, where "0" means the item is present.
                    if ("1".equals(status)) {
                        String url = jsonObject.optString("url");

                        ShareModel shareModel = new ShareModel();

                        if (type == FX_TYPE_QZ) {
                            shareModel.setTitle(nick_name + "的求职简历");
                        } else {
                            shareModel.setTitle(nick_name + "的招聘信息");
                        }
                        shareModel.setUrl(Contentbean.HTML5_URL + url);

                        //内容组装方式
                        if (fx_tongYong_bean.getNames() != null && fx_tongYong_bean.getNames().size() > 1) {

                            // Joins at most three names, one per line. For example, two names
                            // "a","b" give "a\nb\n", three give "a\nb\nc\n", and four or more give
                            // "a\nb\nc" with no final newline, because the loop breaks once i
                            // reaches 2 without appending one.
                            StringBuilder content = new StringBuilder();
                            int size = fx_tongYong_bean.getNames().size();
                            for (int i = 0; i < size; i++) {
                                if (i == size - 1) {
                                    content.append(fx_tongYong_bean.getNames().get(i).getStr1());
                                    content.append("\n");
                                } else {
                                    content.append(fx_tongYong_bean.getNames().get(i).getStr1());
                                    if (i >= 2) {
                                        break;
                                    } else {
                                        content.append("\n");
                                    }
                                }
                            }
                            shareModel.setContent(content.toString());
                        } else {
                            // With one name or none, string3 is the whole content.
                            shareModel.setContent(fx_tongYong_bean.getString3());
                        }

                        String avatar = fx_tongYong_bean.getImages().get(0);

                        if (avatar.startsWith("http:") || avatar.startsWith("https:")) {
                            shareModel.setImg_url(avatar);
                        } else {
                            shareModel.setImg_url(Contentbean.File_URL_
                                    + avatar);
                        }

                        shareModel.setIsImgUrl(true);
                        // vid is the tapped icon's id carried from the click, so the lookup gives
                        // that channel's mode.
                        shareModel.setShareMode(shareType.get(vid));

                        // The progress bar was already stopped before this request, so only the
                        // outcome toasts reach the user.
                        shareBack(shareModel);

                    } else {
                        ToastHelper.show("分享失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("分享失败");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("分享失败");
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Hands the model to MyShare and turns its three outcomes into toasts. Only success also sends
     * a broadcast.
     */
    private void shareBack(ShareModel shareModel) {
        MyShare.getMyShare().share((Activity) context, shareModel,
                new ShareBack() {

                    @Override
                    public void shareSuccess(int shareID) {

                        Intent intent;
                        // JP items and every other type use different broadcast actions, so the
                        // right detail screen's receiver can react to the share.
                        if (fx_tongYong_bean.getType() == FX_TYPE_JP) {
                            intent = new Intent("com.fenvolix.broadcast.jpdetail.fenxiang");
                        } else {
                            intent = new Intent("com.fenvolix.broadcast.gzqdetail.fenxiang");
                        }

                        context.sendBroadcast(intent);

                        ToastHelper.show("分享成功啦");
                    }

                    @Override
                    public void shareFailed(int shareID) {
                        ToastHelper.show("分享失败了");
                    }

                    @Override
                    public void shareCancle(int shareID) {
                        ToastHelper.show("分享取消了");
                    }
                });
    }

    /**
     * Goes through the normal dismiss listener, so brightness is restored and mDis is called just
     * as with a user close.
     */
    public void hideFxBottom() {
        pop_detail.dismiss();
    }

    /**
     * 获取分享列表是否存在 0.存在 1.消失
     */
    private void getCheckExist(final int type) {

        // A bean already flagged as deleted is refused locally, with no request. The message
        // depends on type: 2 and 3 have their own text, and any other value uses the default text.
        if (fx_tongYong_bean.isDelete()) {
            String noteText = "";
            switch (type) {
                case 2:
                    noteText = "求职简历已被删除，不能分享";
                    break;
                case 3:
                    noteText = "招聘信息已被删除，不能分享";
                    break;
                default:
                    noteText = "说说已被删除，不能分享";
                    break;
            }
            ToastHelper.show(noteText);
            ProgressUtil.stopProgressBar();
            pop_detail.dismiss();
            return;
        }

        // This local array hides the ids field but is built from the same bean ids.
        String[] ids = fx_tongYong_bean.getIds().split(",");
        // split never returns null. It returns an empty array only for a string made only of
        // commas, such as ",,", and then the method returns without a request.
        if (ids == null || ids.length == 0) {
            return;
        }

        // Several ids skip the existence check and open the feed-post screen at once.
        if (ids.length > 1) {
            H_Util.gotoFX_GZQ(context, type, fx_tongYong_bean, nick_name, userId, userids);
            pop_detail.dismiss();
        } else {
            // A single id is checked with the server first. The popup stays open, with the
            // progress bar running, until finish runs.
            FenvoLixRequest.getInstance().isExistShare(type, ids[0], new HttpBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        // Status "0" means the item still exists, matching the "0 exists" note
                        // above.
                        if ("0".equals(status)) {
                            H_Util.gotoFX_GZQ(context, type, fx_tongYong_bean, nick_name, userId, userids);
                        } else {
                            String noteText = "";
                            switch (type) {
                                case 2:
                                    noteText = "求职简历已被删除，不能分享";
                                    break;
                                case 3:
                                    noteText = "招聘信息已被删除，不能分享";
                                    break;
                                default:
                                    noteText = "说说已被删除，不能分享";
                                    break;
                            }
                            ToastHelper.show(noteText);
                            ProgressUtil.stopProgressBar();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.show("分享失败");
                    }
                }

                @Override
                public void failed(String response) {
                    ToastHelper.show("分享失败");
                }

                @Override
                public void finish() {
                    // The popup is dismissed and the progress bar stopped in finish, so both end
                    // whether the check succeeded, failed or threw.
                    ProgressUtil.stopProgressBar();
                    pop_detail.dismiss();
                }
            });
        }
    }

    /**
     * 点击发送到好友
     * 两个类型发送规则相同
     * 数据至少有一个，所以判断一个或者多个
     * 多个则获取生成的分享链接
     */
    public void sendToHaoyouQZZP() {
        // Several names mean several items, so a combined URL is fetched first. The progress bar
        // stops in finish whatever the outcome.
        if (fx_tongYong_bean.getNames() != null && fx_tongYong_bean.getNames().size() > 1) {

            FenvoLixRequest.getInstance().getShareUrl(type, ids, new HttpBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {

                            String url = jsonObject.optString("url");
                            // The fetched relative URL is stored into the bean's mUrl by toFaSong
                            // before the bean is forwarded.
                            toFaSong(url);

                        } else {
                            ToastHelper.show("分享失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.show("分享失败");
                    }
                }

                @Override
                public void failed(String response) {
                    ToastHelper.show("分享失败");
                }

                @Override
                public void finish() {
                    ProgressUtil.stopProgressBar();
                }
            });
        } else {
            // A single item needs no server link, so an empty URL is passed and the chooser screen
            // opens at once.
            toFaSong("");
        }
    }

    /**
     * Builds the MGJ_SelectToZhuanFa Intent for sending an item to in-app contacts, choosing
     * toType and fx_ids from the bean's fromType and name count. It then starts the chooser for a
     * result and closes the popup.
     */
    public void toFaSong(String url) {
        Intent intent = new Intent(context, MGJ_SelectToZhuanFa.class);
        int ttToType = 0;
        LogHelper.e("toFaSong: ",fx_tongYong_bean.toString());
        String fx_ids = "";
        // Only a bean whose fromType parses to fromType (100) takes the QZ/ZP forwarding path. Any
        // other number goes to the toType 6 branch, and a non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(fx_tongYong_bean.getFromType()) == fromType) {
            if (fx_tongYong_bean.getNames() != null && fx_tongYong_bean.getNames().size() > 1) {
                //多数据转发
                intent.putExtra("toType", 7);

                // This branch writes into the shared bean itself: mUrl, the position list,
                // string1, fromType, toType and cur_id. The chooser receives these values through
                // the serialized bean in the bundle.
                fx_tongYong_bean.setmUrl(url);
                List<String> positions = new ArrayList<>();
                for (int k = 0; k < fx_tongYong_bean.getNames().size(); k++) {
                    positions.add(fx_tongYong_bean.getNames().get(k).getStr1());
                }
                fx_tongYong_bean.setPostions(positions);

                if (type == FX_TYPE_QZ) {

                    fx_tongYong_bean.setString1(fx_tongYong_bean.getString3() + "的求职简历");
                    intent.putExtra("userids", userids);

                    // After this change, fromType is no longer "100". So a second forward of the
                    // same bean object from this popup takes the toType 6 branch instead.
                    fx_tongYong_bean.setFromType("1");

                } else if (type == FX_TYPE_ZP) {
                    fx_tongYong_bean.setString1(fx_tongYong_bean.getString3() + "的企业招聘");
                    intent.putExtra("userids", userids);

                    fx_tongYong_bean.setFromType("2");
                }
                fx_tongYong_bean.setToType("99");
                fx_tongYong_bean.setCur_id(ids);

            } else {

                // A single QZ item uses toType 4 and a single ZP item uses toType 5. Any other
                // type sets no toType or userid extra here.
                if (type == FX_TYPE_QZ) {
                    //单个数据转发
                    intent.putExtra("toType", 4);
                    intent.putExtra("userid", userId);
                } else if (type == FX_TYPE_ZP) {
                    intent.putExtra("toType", 5);
                    intent.putExtra("userid", userId);
                }
            }
            fx_ids = ids;
        } else {
            // Non-100 fromType items are forwarded as posts. fx_ids is the speak_id when
            // beiyongType is 1, and the raw ids string otherwise.
            intent.putExtra("toType", 6);
            ttToType = 6;
            if (fx_tongYong_bean.getBeiyongType() == 1) {
                fx_ids = fx_tongYong_bean.getSpeak_id();
            } else {
                fx_ids = ids;
            }
        }
        intent.putExtra("isFenxiang", true);
        intent.putExtra("fx_type", type);

        intent.putExtra("fx_ids", fx_ids);
        Bundle b = new Bundle();
        // Only the fromType 100 path leaves ttToType at 0. That path adds the id and the first
        // image, which needs a non-empty image list.
        if (ttToType != 6) {
            b.putString("id", ids);
            b.putString("avatar", fx_tongYong_bean.getImages().get(0));
        }

        b.putString("nick_name", nick_name);
        b.putSerializable("fx_qz_zp", fx_tongYong_bean);
        intent.putExtra("bundle", b);
        ((Activity) context).startActivityForResult(intent, 10040);
        // The request code 10040 is the one the host Activity's onActivityResult must check to see
        // the chooser's result.
        pop_detail.dismiss();
    }

    /**
     * Called before any share work, so a logged-out tap only opens login. The popup stays open
     * behind it.
     */
    private void noLogin() {
        H_Util.jumpToLogin((Activity) context);
    }

    /**
     * Callbacks for the second icon row. The iv_jubao tap always closes the popup before calling
     * sendJuBao. The iv_shoucang tap calls sendShouCang only when type_gongkai is not positive.
     */
    public interface JBSC {
        // 举报
        void sendJuBao();

        // 收藏
        void sendShouCang();

    }
}
