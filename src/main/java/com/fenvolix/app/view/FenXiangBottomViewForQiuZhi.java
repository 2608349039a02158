/*
 * Shows a bottom popup of share targets for one item described by a FX_TongYong_Bean, and sends
 * each tap to an in-app forward screen (MGJ_SelectToZhuanFa), an H_Util screen, or an outside
 * share through MyShare. The constructor needs an Activity context because it inflates the sheet
 * at once. A caller then uses a showThisView overload, which stores the name and user ids, copies
 * type, ids and sum from the bean, wires the buttons and opens the popup over a dimmed window. The
 * shared click listener runs its permission, login and profile gates first, then branches by
 * button and by the bean's type code. Some branches ask the server first (toShare,
 * sendToHaoyouQZZP, getCheckExist) and go on inside their callbacks. Closing the popup in any way
 * restores the window alpha and calls the optional Dismiss callback.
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
import com.fenvolix.mianshi.beans.MSFXBean;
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

/*
  * 类说明： 分享到弹出框
*/
public class FenXiangBottomViewForQiuZhi {

    /**
     * Type codes compared with the bean's getType() to choose how a share is built. Only equality
     * with these values matters here. FX_TYPE_QZ is also the field default, and FX_TYPE_QZ and
     * FX_TYPE_ZP are the only codes passed to toShare.
     */
    public static final  int FX_TYPE_QZ = 29728;
    public static final  int FX_TYPE_ZP = 29729;
    public static final  int FX_TYPE_QZ_ZP_HE = 29731;
    public static final  int FX_TYPE_GZQ = 29730;
    public static final  int FX_TYPE_JP = 29986;

    /**
     * Maps a share button's view id to the mode given to ShareModel.setShareMode. It is static and
     * filled once when the class loads, so all instances share it. Only the five outside-share
     * buttons are keys, and only those ids reach the lookups in the share branch and in toShare.
     */
    private static Hashtable<Integer, Integer> shareType = new Hashtable<Integer, Integer>();
    static{
        shareType.put(R.id.iv_weixinhaoyou, 0);//分享到微信好友
        shareType.put(R.id.iv_weixincircle, 1);//分享到微信朋友圈
        shareType.put(R.id.iv_qqhaoyou, 2);//分享到QQ好友
        shareType.put(R.id.iv_qqzone, 3);//分享到QQ空间
        shareType.put(R.id.iv_xinlangweibo, 4);
    }
    private final int FX_MODE_QQ=1;
    private final int FX_MODE_WX=2;
    private final int FX_MODE_FXDGZQ=3;
    private final int FX_MODE_HY=4;
    private final int FX_MODE_PYQ=5;
    private final int FX_MODE_QQKJ=6;
    private final int FX_MODE_XLWB=7;

    /**
     * nick_name is put in front of share titles and goes into the forward bundle. userId goes to
     * addShareOne and into the "userid" extra, and userids goes to the H_Util screens and the
     * "userids" extra. All three start empty. Overloads that don't take a value keep the one set
     * last.
     */
    private String nick_name = "",userId="",userids="";
    /**
     * Comma-separated id list copied from the bean by showThisView. For QZ and ZP outside shares,
     * a comma after the first character sends the share through the server-built link in toShare.
     * Several branches use only the part before the first comma.
     */
    private String ids;
    /**
     * Copy of the bean's type, refreshed on every show. toShare and getCheckExist each have a
     * parameter named type that hides this field inside them.
     */
    private int type=FX_TYPE_QZ;
    private Context context;
    private View mView;
    /**
     * Compared in toFaSong with the bean's parsed getFromType(). A match takes the
     * job-seeker/recruitment forward path instead of the generic toType 6 path.
     */
    private int fromType = 100;
    private TextView relayout_dismiss;
    private ImageView iv_weixinhaoyou, iv_qqhaoyou,iv_jianpin, iv_haoyou, iv_gongzuoquan,
            iv_weixincircle, iv_qqzone, iv_xinlangweibo;
    /**
     * Focusable popup built once in initView and reused by every show. Paths that leave the sheet
     * for another screen dismiss it, and that runs the listener installed by showIt.
     */
    private PopupWindow pop_detail;
    private View view_dismiss;
    /*status 隐私功能权限  0-》无完善 1-》完善生涯 2-》完善工作经验*/
    private int infoWs;
    private boolean isZp = false;
    private Dismiss mDis ;
    private FX_TongYong_Bean fx_tongYong_bean;
    private int sum = 0;
    final boolean isNeedHe = true;

    /**
     * The context must be an Activity: initView casts it to get a layout inflater, and later code
     * casts it to set window alpha, start activities and share. infoWs is read only here, so the
     * profile gate keeps the value it had when this object was built.
     */
    public FenXiangBottomViewForQiuZhi(Context context) {
        this.context = context;
        initView();
        infoWs = H_Util.isInfoWs();
    }

    /**
     * Callbacks for the report and favorite buttons. If the argument to showThisView is null, the
     * row holding them (R.id.hsv_er) is hidden. A non-null one has both buttons wired to it.
     */
    public interface JBSC {
        void sendJuBao();

        void sendShouCang();
    }

    /**
     * dismiss() is called from the popup's dismiss listener, after the window alpha has been set
     * back to 1.0.
     */
    public interface Dismiss {
        void dismiss();

        void result(boolean isResult);
    }

    public void setZp( boolean isZp ) {
        this.isZp = isZp;
    }

    public void setUserId( String userId ) {
        this.userId = userId;
    }

    /**
     * The sheet is inflated with a null root, so its size comes only from the PopupWindow
     * arguments: full width and wrap-content height. A background drawable and outside-touchable
     * are set so that a tap outside the sheet closes it. On older platform versions a PopupWindow
     * needs a background for that.
     */
    private void initView() {
        mView = ((Activity) context).getLayoutInflater().inflate( R.layout.fengxiangbottomview, null );
        relayout_dismiss = (TextView) mView.findViewById(R.id.relayout_dismiss);
        view_dismiss = mView.findViewById(R.id.view_dismiss);
        iv_weixinhaoyou = (ImageView) mView.findViewById(R.id.iv_weixinhaoyou);
        iv_qqhaoyou = (ImageView) mView.findViewById(R.id.iv_qqhaoyou);
        iv_jianpin = (ImageView) mView.findViewById(R.id.iv_jianpin);
        iv_haoyou = (ImageView) mView.findViewById(R.id.iv_haoyou);

        iv_gongzuoquan = (ImageView) mView.findViewById(R.id.iv_gongzuoquan);
        iv_weixincircle = (ImageView) mView.findViewById(R.id.iv_weixincircle);
        iv_qqzone = (ImageView) mView.findViewById(R.id.iv_qqzone);
        iv_xinlangweibo = ( ImageView ) mView.findViewById( R.id.iv_xinlangweibo );
        // The last argument makes the popup focusable, so it takes key events such as back while
        // it is shown.
        pop_detail = new PopupWindow( mView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true );
        pop_detail.setAnimationStyle( R.style.camera_window_detail);
        pop_detail.setBackgroundDrawable(new BitmapDrawable());
        pop_detail.setOutsideTouchable(true);
    }

    /**
     * Dims or restores the whole host activity window by changing its alpha. showIt sets 0.5 just
     * before showing, and the dismiss listener sets 1.0. The window goes back to full brightness
     * only when the popup is dismissed.
     */
    private void backgroundBg(float bgalpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgalpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * The public showThisView overloads differ only in which of nick_name, userId and userids they
     * set before handing off to the private three-argument version. The bean, the JBSC and the
     * Dismiss callback travel on unchanged.
     */
    public void showThisView(FX_TongYong_Bean fx) {
        showThisView( fx, null, null );
    }

    public void showThisView(String name, FX_TongYong_Bean fx) {
        this.nick_name = name;
        showThisView( fx, null, null );
    }

    private void showThisView( FX_TongYong_Bean fx, JBSC jbsc ) {
        showThisView( fx, jbsc, null );
    }

    public void showThisView(String name, FX_TongYong_Bean fx, JBSC jbsc) {
        this.nick_name = name;
        showThisView( fx, jbsc, null );
    }

    public void showThisView(String name, String userId,FX_TongYong_Bean fx, JBSC jbsc) {
        this.userId = userId;
        this.nick_name = name;
        showThisView( fx, jbsc, null );
    }

    public void showThisView(String name ,FX_TongYong_Bean fx, JBSC jbsc,Dismiss mDis) {
        this.nick_name = name;
        showThisView( fx, jbsc, mDis );
    }

    /**
     * The ids argument is stored in userids. The field ids is taken from the bean, not from this
     * argument.
     */
    public void showThisView(String name, String ids, String id,FX_TongYong_Bean fx, JBSC jbsc,Dismiss mDis){
        this.nick_name = name;
        this.userids = ids ;
        showThisView( fx, jbsc, mDis );
    }
    public void showThisView(String name, String userId, FX_TongYong_Bean fx, JBSC jbsc, Dismiss mDis) {
        this.nick_name = name;
        this.userId = userId;
        showThisView(fx, jbsc, mDis);
    }

    /**
     * Core of every show. A null bean is replaced by a new FX_TongYong_Bean so that later getters
     * have an object to work on. The bean is kept by reference, so any later setter calls change
     * the caller's object. Listeners are attached again on each show before the report row is set
     * up and the popup opens.
     */
    private void showThisView( FX_TongYong_Bean fx, JBSC jbsc, Dismiss mDis ) {
        if ( fx == null ) {
            this.fx_tongYong_bean = new FX_TongYong_Bean();
        } else {
            this.fx_tongYong_bean = fx;
        }
        this.mDis = mDis;
        this.type = fx_tongYong_bean.getType();
        this.ids = fx_tongYong_bean.getIds();
        sum = fx_tongYong_bean.getSum();

        iv_haoyou.setOnClickListener( oClK );
        iv_weixinhaoyou.setOnClickListener( oClK );
        iv_qqhaoyou.setOnClickListener( oClK );
        iv_jianpin.setOnClickListener( oClK );
        iv_gongzuoquan.setOnClickListener( oClK );

        iv_weixincircle.setOnClickListener( oClK );
        iv_qqzone.setOnClickListener( oClK );
        iv_xinlangweibo.setOnClickListener(oClK);
        showJuBaoShouCang(jbsc);

        showIt();
    }

    /**
     * One listener serves all eight share buttons. The gates run in this order, and each one
     * returns before the progress bar starts. First, a publisher restriction (getType_gongkai() >
     * 0) blocks seven buttons, every one except iv_jianpin. Next, a missing login sends the user
     * to the login screen from any of the eight. Last, infoWs 1 or 2 shows the matching profile
     * prompt for any of the eight.
     */
    View.OnClickListener oClK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: with type_gongkai 1, a tap on iv_jianpin passes this check and goes on to
            // the login check. A tap on iv_qqzone stops here with a toast.
            if(fx_tongYong_bean.getType_gongkai()>0){
                switch (v.getId()){
                    case R.id.iv_gongzuoquan:
                    case R.id.iv_xinlangweibo:
                    case R.id.iv_weixinhaoyou:
                    case R.id.iv_weixincircle:
                    case R.id.iv_qqhaoyou:
                    case R.id.iv_haoyou:
                    case R.id.iv_qqzone:
                        ToastHelper.show( "发布者已设置权限，无法分享" );
                        return;
                }
            }
            if(!H_Util.isLogin()){
                switch (v.getId()){
                    case R.id.iv_xinlangweibo:
                    case R.id.iv_gongzuoquan:

                    case R.id.iv_weixinhaoyou:
                    case R.id.iv_jianpin:
                    case R.id.iv_weixincircle:
                    case R.id.iv_qqhaoyou:
                    case R.id.iv_haoyou:
                    case R.id.iv_qqzone:
                        // The popup stays open while the login screen is shown.
                        noLogin();
                        return;
                }
            }
            //隐私的权限
            if(infoWs == 1){
                switch (v.getId()){
                    case R.id.iv_gongzuoquan:
                    case R.id.iv_haoyou:
                    case R.id.iv_jianpin:
                    case R.id.iv_qqhaoyou:
                    case R.id.iv_qqzone:
                    case R.id.iv_weixincircle:
                    case R.id.iv_weixinhaoyou:
                    case R.id.iv_xinlangweibo:
                        // CTools.noWszlTs gets the same code, 1 or 2, as infoWs, so the prompt
                        // matches the part of the profile that is still missing.
                        CTools.noWszlTs( context, 1 );
                        return;
                }
            }else if(infoWs == 2){
                switch (v.getId()){
                    case R.id.iv_gongzuoquan:
                    case R.id.iv_haoyou:
                    case R.id.iv_jianpin:
                    case R.id.iv_qqhaoyou:
                    case R.id.iv_qqzone:
                    case R.id.iv_weixincircle:
                    case R.id.iv_weixinhaoyou:
                    case R.id.iv_xinlangweibo:
                        CTools.noWszlTs( context, 2 );
                        return;
                }
            }
            // The progress bar starts before the branch is chosen, so each branch that follows has
            // to stop it or leave it to the screen it opens.
            ProgressUtil.startProgressBar(context);
            // The model is created here but only filled and used by the outside-share branch. The
            // forward and screen-opening branches ignore it.
            ShareModel shareModel = new ShareModel(  );
            switch ( v.getId() ) {
                case R.id.iv_haoyou://好友
                    // Job-seeker and recruitment items go through sendToHaoyouQZZP, which may ask
                    // the server for a link before opening the forward screen. Other types open it
                    // directly below.
                    if (type == FX_TYPE_QZ || type == FX_TYPE_ZP) {
                        sendToHaoyouQZZP();
                    } else {
                        Intent intent = new Intent( context, MGJ_SelectToZhuanFa.class);
                        String fx_ids="";
                        int ttToType=0;
                        // GZQ gets toType 6, JP gets 111 and QZ_ZP_HE gets 7, and all three set
                        // ttToType to 6. So the id and avatar entries below are added only for a
                        // type that matches none of these, and in that case no toType extra is
                        // set.
                        if(type == FX_TYPE_GZQ){
                            intent.putExtra("toType", 6);
                            intent.putExtra("userid", userId);
                            ttToType = 6;
                            // Only the first id is forwarded. For example, ids "12,34" gives
                            // fx_ids "12", and ids with no comma is used whole.
                            fx_ids = ids.split(",")[0];
                        }else if(type == FX_TYPE_JP){
                            intent.putExtra("toType", 111);
                            intent.putExtra("userid", userId);
                            ttToType = 6;
                            fx_ids = ids.split(",")[0];
                        }else if(type == FX_TYPE_QZ_ZP_HE){
                            intent.putExtra("toType",7);
                            ttToType = 6;
                        }
                        intent.putExtra("isFenxiang", true);
                        intent.putExtra("fx_type", type);
                        intent.putExtra("fx_ids", fx_ids);

                        Bundle b = new Bundle();
                        if(ttToType!=6){
                            b.putString("id", ids);
                            // Needs the bean to have at least one image, because get(0) on an
                            // empty list throws.
                            b.putString("avatar", fx_tongYong_bean.getImages().get(0));
                        }
                        b.putString("nick_name", nick_name);
                        b.putSerializable("fx_qz_zp", fx_tongYong_bean);
                        intent.putExtra("bundle", b);
                        ((Activity)context).startActivityForResult(intent, 10040);
                        pop_detail.dismiss();
                    }
                    break;
                // The popup is closed and the progress bar is stopped before the model is built.
                // The server round trip in toShare therefore runs with no progress bar shown.
                case R.id.iv_qqzone:
                case R.id.iv_weixinhaoyou:
                case R.id.iv_xinlangweibo:
                case R.id.iv_weixincircle://朋友圈
                case R.id.iv_qqhaoyou://QQ好友
                    pop_detail.dismiss();
                    ProgressUtil.stopProgressBar();
                    //这里涉及到第三方分享的内容

                    boolean isShareBack=true;
                    // isShareBack stays true except on the multi-id QZ and ZP paths. There toShare
                    // builds its own model and calls shareBack only after the server answers.
                    switch (type){
                        case FX_TYPE_QZ:
                            // Post-style items (beiyongType 1 here, 3 below) link to a detail page
                            // keyed by getSpeak_id() and are titled nick_name plus the bean title.
                            // The content is string6, a separator, then string7. The separator is
                            // "/" when string7 equals the literal checked; otherwise it is the
                            // full-width colon. For example, "Ann" and "hi" give "Ann：hi".
                            if(fx_tongYong_bean.getBeiyongType()==1){//说说分享
                                shareModel.setUrl( Contentbean.HTML5_URL + "/webMobile/November/Speak_detail.aspx?speak_id=" + fx_tongYong_bean.getSpeak_id());
                                shareModel.setTitle( nick_name + fx_tongYong_bean.getTitle() );
                                String splict_qz = "：";
                                if("分享".equals(fx_tongYong_bean.getString7())){
                                    splict_qz = "/";
                                }
                                shareModel.setContent( fx_tongYong_bean.getString6() + splict_qz + fx_tongYong_bean.getString7() );
                                String avatar_ss = fx_tongYong_bean.getUser_avatar();
                                // An "http:" or "https:" link counts as absolute here. Any other
                                // value gets File_URL_ put in front of it.
                                if ( avatar_ss.startsWith( "http:" ) || avatar_ss.startsWith("https:")) {
                                    shareModel.setImg_url( avatar_ss );
                                } else {
                                    shareModel.setImg_url( Contentbean.File_URL_ + avatar_ss );
                                }
                                shareModel.setIsImgUrl( true );
                                shareModel.setShareMode(shareType.get(v.getId()));

                                // addShareOne is called with this type, the post id and userId
                                // before the outside share even starts, so it runs whether or not
                                // the share later succeeds.
                                FenvoLixRequest.getInstance().addShareOne(type,fx_tongYong_bean.getSpeak_id(), userId, null, true);
                                // A second addShareOne call is made for the bean's own share
                                // record, with its share type and the logged-in user's id from
                                // H_Util. It is skipped when getShareId() is empty or equal to
                                // getCur_id().
                                if(!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) && !fx_tongYong_bean.getShareId()
                                        .equals(fx_tongYong_bean.getCur_id()) ){
                                    FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                                }
                                break;
                            }else if(fx_tongYong_bean.getBeiyongType()==3){
                                shareModel.setUrl( Contentbean.HTML5_URL + "/webMobile/November/Simple_detail.aspx?simple_id=" + fx_tongYong_bean.getSpeak_id());
                                shareModel.setTitle( nick_name + fx_tongYong_bean.getTitle() );
                                String splict = "：";
                                if("分享".equals(fx_tongYong_bean.getString7())){
                                    splict = "/";
                                }
                                shareModel.setContent( fx_tongYong_bean.getString6() + splict+ fx_tongYong_bean.getString7() );
                                String avatar_ss = fx_tongYong_bean.getUser_avatar();
                                if ( avatar_ss.startsWith( "http:" ) || avatar_ss.startsWith("https:")) {
                                    shareModel.setImg_url( avatar_ss );
                                } else {
                                    shareModel.setImg_url( Contentbean.File_URL_ + avatar_ss );
                                }
                                shareModel.setIsImgUrl( true );
                                shareModel.setShareMode(shareType.get(v.getId()));
                                FenvoLixRequest.getInstance().addShareOne(type,fx_tongYong_bean.getSpeak_id(), userId, null, true);
                                if(!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) && !fx_tongYong_bean.getShareId()
                                        .equals(fx_tongYong_bean.getCur_id()) ){
                                    FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                                }
                                break;
                            }
                            // A comma at index 1 or later means several resumes. For example,
                            // "5,6" gives 1 and goes to toShare. ",5" gives 0 and falls through,
                            // so the whole string goes into the single-resume link.
                            int index = ids.indexOf(",");
                            if (index>0) {
                                isShareBack=false;
                                toShare(FX_TYPE_QZ,v.getId());
                                break;
                            }
                            // Single-resume share: the link is keyed by ids, the title is string1,
                            // the content is getAddString(), and the picture is the first image.
                            shareModel.setUrl( Contentbean.HTML5_URL + "/webMobile/November/share_resume_info.aspx?resume_id=" + ids);
                            shareModel.setTitle( fx_tongYong_bean.getString1());
                            shareModel.setContent( fx_tongYong_bean.getAddString());
                            String avatar_qz = fx_tongYong_bean.getImages().get(0);
                            if ( avatar_qz.startsWith( "http:" ) || avatar_qz.startsWith("https:")) {
                                shareModel.setImg_url( avatar_qz );
                            } else {
                                shareModel.setImg_url( Contentbean.File_URL_ + avatar_qz );
                            }

                            shareModel.setIsImgUrl( true );
                            shareModel.setShareMode(shareType.get(v.getId()));
                            FenvoLixRequest.getInstance().addShareOne(type,ids, userId, null, true);
                            if(!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) && !fx_tongYong_bean.getShareId()
                                    .equals(fx_tongYong_bean.getCur_id()) ){
                                FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                            }
                            break;
                        // Mirrors the FX_TYPE_QZ case: the same post-style handling for
                        // beiyongType 1 and 3, and the same comma test. The single-item link
                        // points to the recruitment page instead of the resume page.
                        case FX_TYPE_ZP:
                            if(fx_tongYong_bean.getBeiyongType()==1){//说说分享
                                shareModel.setUrl( Contentbean.HTML5_URL + "/webMobile/November/Speak_detail.aspx?speak_id=" + fx_tongYong_bean.getSpeak_id());
                                shareModel.setTitle( nick_name + fx_tongYong_bean.getTitle() );
                                String splict = "：";
                                if("分享".equals(fx_tongYong_bean.getString7())){
                                    splict = "/";
                                }
                                shareModel.setContent( fx_tongYong_bean.getString6() + splict+ fx_tongYong_bean.getString7() );
                                String avatar_ss = fx_tongYong_bean.getUser_avatar();
                                if ( avatar_ss.startsWith( "http:" ) || avatar_ss.startsWith("https:")) {
                                    shareModel.setImg_url( avatar_ss );
                                } else {
                                    shareModel.setImg_url( Contentbean.File_URL_ + avatar_ss );
                                }
                                shareModel.setIsImgUrl( true );
                                shareModel.setShareMode(shareType.get(v.getId()));
                                FenvoLixRequest.getInstance().addShareOne(type,fx_tongYong_bean.getSpeak_id(), userId, null, true);
                                if(!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) && !fx_tongYong_bean.getShareId()
                                        .equals(fx_tongYong_bean.getCur_id()) ){
                                    FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                                }
                                break;
                            }else if(fx_tongYong_bean.getBeiyongType()==3){
                                shareModel.setUrl( Contentbean.HTML5_URL + "/webMobile/November/Simple_detail.aspx?simple_id=" + fx_tongYong_bean.getSpeak_id());
                                shareModel.setTitle( nick_name + fx_tongYong_bean.getTitle() );
                                String splict = "：";
                                if("分享".equals(fx_tongYong_bean.getString7())){
                                    splict = "/";
                                }
                                shareModel.setContent( fx_tongYong_bean.getString6() + splict + fx_tongYong_bean.getString7() );
                                String avatar_ss = fx_tongYong_bean.getUser_avatar();
                                if ( avatar_ss.startsWith( "http:" ) || avatar_ss.startsWith("https:")) {
                                    shareModel.setImg_url( avatar_ss );
                                } else {
                                    shareModel.setImg_url( Contentbean.File_URL_ + avatar_ss );
                                }
                                shareModel.setIsImgUrl( true );
                                shareModel.setShareMode(shareType.get(v.getId()));
                                FenvoLixRequest.getInstance().addShareOne(type,fx_tongYong_bean.getSpeak_id(), userId, null, true);
                                if(!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) && !fx_tongYong_bean.getShareId()
                                        .equals(fx_tongYong_bean.getCur_id()) ){
                                    FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                                }
                                break;
                            }
                            int commaIndex = ids.indexOf(",");
                            if (commaIndex>0) {
                                isShareBack=false;
                                toShare(FX_TYPE_ZP,v.getId());
                                break;
                            }
                            shareModel.setUrl( Contentbean.HTML5_URL + "/webMobile/November/share_EnterpriseRecruit.aspx?recruit_id=" + ids  );
                            shareModel.setTitle( fx_tongYong_bean.getString1());
                            shareModel.setContent( fx_tongYong_bean.getAddString());
                            String avatar_zp = fx_tongYong_bean.getImages().get(0);
                            if ( avatar_zp.startsWith( "http:" ) || avatar_zp.startsWith("https:")) {
                                shareModel.setImg_url( avatar_zp );
                            } else {
                                shareModel.setImg_url( Contentbean.File_URL_ + avatar_zp );
                            }
                            shareModel.setIsImgUrl( true );
                            shareModel.setShareMode(shareType.get(v.getId()));
                            shareModel.setTitle( fx_tongYong_bean.getString1() );
                            FenvoLixRequest.getInstance().addShareOne(type, ids,userId, null, true);
                            if(!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) && !fx_tongYong_bean.getShareId()
                                    .equals(fx_tongYong_bean.getCur_id()) ){
                                FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                            }
                            break;
                        // The combined type builds its link from the bean's own mUrl path and uses
                        // string3 as content. This is the only type here that makes no addShareOne
                        // call.
                        case FX_TYPE_QZ_ZP_HE:
                            shareModel.setUrl( Contentbean.HTML5_URL + fx_tongYong_bean.getmUrl() );
                            shareModel.setTitle( fx_tongYong_bean.getString1());
                            shareModel.setContent( fx_tongYong_bean.getString3());
                            String avatar_he = fx_tongYong_bean.getImages().get(0);
                            if ( avatar_he.startsWith( "http:" ) || avatar_he.startsWith("https:")) {
                                shareModel.setImg_url( avatar_he );
                            } else {
                                shareModel.setImg_url( Contentbean.File_URL_ + avatar_he );
                            }
                            shareModel.setIsImgUrl( true );
                            shareModel.setShareMode(shareType.get(v.getId()));
                            break;
                        // The link uses only the first id. The share is also recorded with that
                        // first id, not the whole list.
                        case FX_TYPE_GZQ:
                            String[] id = ids.split( "," );
                            shareModel.setUrl( Contentbean.HTML5_URL + "/webMobile/November/Speak_detail.aspx?speak_id=" + id[0]);
                            // Example: with string6 "Ann" and string7 "hi", the circle button gets
                            // the title "Ann：hi" and every other button gets "Ann". The content is
                            // "hi" in both cases.
                            if(v.getId()==R.id.iv_weixincircle){//分享到微信朋友圈
                                shareModel.setTitle(fx_tongYong_bean.getString6() + "：" + fx_tongYong_bean.getString7());
                            }else {
                                shareModel.setTitle(fx_tongYong_bean.getString6());
                            }
                            shareModel.setContent( fx_tongYong_bean.getString7());
                            String avatar_ss = fx_tongYong_bean.getUser_avatar();
                            // The first image is used when there is one, and the user's avatar
                            // otherwise. As in the job-seeker and recruitment branches, "https:"
                            // counts as absolute too.
                            if(fx_tongYong_bean.getImages() != null && fx_tongYong_bean.getImages().size()>0){
                                avatar_ss = fx_tongYong_bean.getImages().get(0);
                            }
                            if ( avatar_ss.startsWith( "http:" ) || avatar_ss.startsWith("https:")) {
                                shareModel.setImg_url( avatar_ss );
                            } else {
                                shareModel.setImg_url( Contentbean.File_URL_ + avatar_ss );
                            }
                            shareModel.setIsImgUrl( true );
                            shareModel.setShareMode(shareType.get(v.getId()));
                            FenvoLixRequest.getInstance().addShareOne(type,id[0], userId, null, true);
                            if(!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) && !fx_tongYong_bean.getShareId()
                                    .equals(fx_tongYong_bean.getCur_id()) ){
                                FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                            }
                            break;
                        case FX_TYPE_JP:
                            ids.split(",");
                            // Unlike GZQ, the link and the share record use getSpeak_id() and not
                            // the ids list. The title and picture rules are the same as in the GZQ
                            // case.
                            shareModel.setUrl( Contentbean.HTML5_URL + "/webMobile/November/Simple_detail.aspx?simple_id=" + fx_tongYong_bean.getSpeak_id());
                            if(v.getId()==R.id.iv_weixincircle){//分享到微信朋友圈
                                shareModel.setTitle(fx_tongYong_bean.getString6() + "：" + fx_tongYong_bean.getString7());
                            }else {
                                shareModel.setTitle(fx_tongYong_bean.getString6());
                            }
                            shareModel.setContent( fx_tongYong_bean.getString7());
                            String avatar_ssjp = fx_tongYong_bean.getUser_avatar();
                            if(fx_tongYong_bean.getImages() != null && fx_tongYong_bean.getImages().size()>0){
                                avatar_ssjp = fx_tongYong_bean.getImages().get(0);
                            }
                            if ( avatar_ssjp.startsWith( "http:" ) || avatar_ssjp.startsWith("https:")) {
                                shareModel.setImg_url( avatar_ssjp );
                            } else {
                                shareModel.setImg_url( Contentbean.File_URL_ + avatar_ssjp );
                            }
                            shareModel.setIsImgUrl( true );
                            shareModel.setShareMode(shareType.get(v.getId()));
                            FenvoLixRequest.getInstance().addShareOne(type,fx_tongYong_bean.getSpeak_id(), userId, null, true);
                            if(!TextHelper.isEmpty(fx_tongYong_bean.getShareId()) && !fx_tongYong_bean.getShareId()
                                    .equals(fx_tongYong_bean.getCur_id()) ){
                                FenvoLixRequest.getInstance().addShareOne(fx_tongYong_bean.getShareType(),fx_tongYong_bean.getShareId(), H_Util.getUserId(), null, true);

                            }
                            break;
                    }
                    // When toShare has taken over, the still-empty local model is not shared here.
                    if(isShareBack){
                        shareBack( shareModel );
                    }
                    break;
                case R.id.iv_jianpin:
                    // Opens the H_Util screen for this item and closes the popup. The
                    // publisher-restriction gate above does not apply to this button.
                    H_Util.gotoFX_JP(context,type,fx_tongYong_bean,nick_name,userId, userids);
                    pop_detail.dismiss();
                    break;
                case R.id.iv_gongzuoquan:
                    // JP items open the work-circle screen directly. For other items, the parsed
                    // getFromType() picks the path: codes 1 to 3 are checked with getCheckExist,
                    // and anything else opens directly. Integer.parseInt throws
                    // NumberFormatException on a non-numeric or null value.
                    if(fx_tongYong_bean.getType() == FX_TYPE_JP){
                        H_Util.gotoFX_GZQ(context,type,fx_tongYong_bean,nick_name,userId, userids);
                        pop_detail.dismiss();
                    }else {
                        // Example: fromType "2" calls getCheckExist(2), so any deletion message
                        // names a resume. Code 3 names recruitment info, and code 1 names a post.
                        switch (Integer.parseInt(fx_tongYong_bean.getFromType())) {
                            case 1:
                                getCheckExist(1);
                                break;
                            case 2:
                                getCheckExist(2);
                                break;
                            case 3:
                                getCheckExist(3);
                                break;
                            default:
                                H_Util.gotoFX_GZQ(context,type,fx_tongYong_bean,nick_name,userId, userids);
                                pop_detail.dismiss();
                                break;
                        }
                    }

                    break;
            }
        }
    };

    //    简聘分享检查是否删除
    private void checkJianPin(){
        FenvoLixRequest.getInstance().isExistJianPinShare(fx_tongYong_bean.getSpeak_id(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        H_Util.gotoFX_JP(context,type, fx_tongYong_bean,nick_name, userId, userids);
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
//    举报和收藏处理
    private void showJuBaoShouCang( final JBSC jbsc ) {
        // A null JBSC hides the report/favorite row. Otherwise both buttons are bound to this
        // call's jbsc, replacing any earlier listeners.
        if ( jbsc == null ) {
            mView.findViewById( R.id.hsv_er ).setVisibility( View.GONE );
        } else {
            View iv_jubao = ( ImageView ) mView.findViewById( R.id.iv_jubao );
            View iv_shoucang = (ImageView) mView.findViewById( R.id.iv_shoucang );
            iv_jubao.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // The popup closes before sendJuBao runs, so the owner's report UI opens with
                    // the window alpha already back to full.
                    pop_detail.dismiss();
                    jbsc.sendJuBao();
                }
            } );
            iv_shoucang.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                        // Favoriting follows the same publisher restriction as sharing. When it
                        // applies, only the toast is shown and the popup stays open.
                        if(fx_tongYong_bean.getType_gongkai()>0){
                            ToastHelper.show("发布者已设置权限，无法收藏");
                        }else {
                            pop_detail.dismiss();
                            jbsc.sendShouCang();
                        }
                }
            } );
        }
    }


    /**
     * Installs the close handlers on every show, so they act on the fields as they stand for this
     * show. The window is dimmed before the popup is shown at the bottom with no offset.
     */
    private void showIt() {
        view_dismiss.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                pop_detail.dismiss();
            }
        } );
        // This listener runs for every kind of close: an outside tap, back, a button, a branch
        // that opens another screen, or hideFxBottom. It is the single place that undims the
        // window.
        pop_detail.setOnDismissListener( new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundBg( 1.0f );
                if (mDis !=null) {
                    mDis.dismiss();
                }
            }
        } );
        relayout_dismiss.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View arg0 ) {
                pop_detail.dismiss();
            }
        } );
        backgroundBg(0.5f);
        pop_detail.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares several job-seeker or recruitment items under one server-built link. The method asks
     * getShareUrl with the type code and the ids field. A "status" of "1" builds and shares the
     * model. Any other status, a parse error or a failed request only shows a failure toast. The
     * type parameter hides the field, so the title suffix follows the code passed in.
     */
    public void toShare( final int type,final int vid ) {
        FenvoLixRequest.getInstance().getShareUrl(type, ids, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("1".equals(status)) {
                        String url = jsonObject.optString("url");
                        ShareModel shareModel = new ShareModel();
                        if(type == FX_TYPE_QZ){
                            // The title is nick_name plus a resume or recruitment suffix. Any type
                            // other than FX_TYPE_QZ gets the recruitment one.
                            shareModel.setTitle(nick_name + "的求职简历");
                        }else {
                            shareModel.setTitle(nick_name + "的招聘信息");
                        }
                        shareModel.setUrl(Contentbean.HTML5_URL + url);
                        // With two or more names, up to three of them are joined by newlines. For
                        // example, A,B gives "A\nB\n", and A,B,C gives "A\nB\nC\n". For A through
                        // E the loop breaks at index 2, giving "A\nB\nC" with no trailing newline.
                        // With one name or none, the content is string3.
                        if(fx_tongYong_bean.getNames() != null && fx_tongYong_bean.getNames().size()>1){
                            StringBuilder content = new StringBuilder();
                            int size = fx_tongYong_bean.getNames().size();
                            for(int i=0;i<size;i++){
                                if(i==size-1){
                                    content.append(fx_tongYong_bean.getNames().get(i).getStr1()+"\n");
                                }else{
                                    content.append(fx_tongYong_bean.getNames().get(i).getStr1());
                                }
                                if(i>=2){
                                    break;
                                }
                                if(i<size-1){
                                    content.append("\n");
                                }
                            }
                            shareModel.setContent(content.toString());
                        }else {
                            shareModel.setContent(fx_tongYong_bean.getString3());
                        }
                        String avatar = fx_tongYong_bean.getImages().get(0);
                        if (avatar.startsWith("http:") || avatar.startsWith("https:")) {
                            shareModel.setImg_url(avatar);
                        } else {
                            shareModel.setImg_url(Contentbean.File_URL_ + avatar);
                        }
                        shareModel.setIsImgUrl(true);
                        // vid is the tapped button's id, so the mode matches the button even
                        // though the share happens later, in this callback.
                        shareModel.setShareMode(shareType.get(vid));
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
     * Hands the model to MyShare with the host activity. Only on success does it send a broadcast,
     * using the jpdetail action for JP items and the gzqdetail action for all other types. Each
     * outcome (success, failure or cancel) shows its own toast.
     */
    private void shareBack( ShareModel shareModel ) {
        MyShare.getMyShare().share( ( Activity ) context, shareModel, new ShareBack() {
            @Override
            public void shareSuccess( int shareID ) {
                Intent intent;
                if(fx_tongYong_bean.getType() == FX_TYPE_JP){
                    intent = new Intent("com.fenvolix.broadcast.jpdetail.fenxiang");
                }else {
                    intent = new Intent("com.fenvolix.broadcast.gzqdetail.fenxiang");
                }
                context.sendBroadcast(intent);

                ToastHelper.show("分享成功啦");
            }
            @Override
            public void shareFailed( int shareID ) {
                ToastHelper.show("分享失败了");
            }
            @Override
            public void shareCancle( int shareID ) {
                ToastHelper.show( "分享取消了" );
            }
        } );
    }

    /**
     * Lets the owner close the sheet from outside. The usual dismiss listener still runs, so the
     * window is undimmed and Dismiss is notified.
     */
    public void hideFxBottom(){
        pop_detail.dismiss();
    }

    /**
     * Checks that the item still exists before opening the work-circle screen. The type parameter
     * is the fromType code 1 to 3 and hides the field, which is why the screen calls use
     * FenXiangBottomViewForQiuZhi.this.type. If the bean is already marked deleted, the method
     * shows a message for that code, stops the progress bar and closes the popup.
     */
    private void getCheckExist(final int type) {
        String msg = "";
        if(fx_tongYong_bean.isDelete()){
            switch (type){
                case 2:
                    msg = "求职简历已被删除，不能分享";
                    break;
                case 3:
                    msg = "招聘信息已被删除，不能分享";
                    break;
                default:
                    msg = "说说已被删除，不能分享";
                    break;
            }
            ToastHelper.show(msg);
            ProgressUtil.stopProgressBar();
            pop_detail.dismiss();
        }else {
            // The local array hides the ids field. split never returns null. A string made only of
            // commas gives an empty array and returns here, while an empty string gives one empty
            // element and goes on to the server check.
            String[] ids = fx_tongYong_bean.getIds().split(",");
            if(ids == null || ids.length == 0){
                return;
            }
            // With several ids, the screen opens without any server check.
            if(ids.length>1){
                H_Util.gotoFX_GZQ(context,FenXiangBottomViewForQiuZhi.this.type,fx_tongYong_bean,nick_name,userId, userids);
                pop_detail.dismiss();
            }else {
                // A single id is checked with isExistShare using the fromType code. A "status" of
                // "0" opens the screen, and any other value shows the deletion message for that
                // code.
                FenvoLixRequest.getInstance().isExistShare(type,ids[0], new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                H_Util.gotoFX_GZQ(context,FenXiangBottomViewForQiuZhi.this.type,fx_tongYong_bean,nick_name,userId, userids);
                            } else {
                                String msg = "";
                                switch (type){
                                    case 2:
                                        msg = "求职简历已被删除，不能分享";
                                        break;
                                    case 3:
                                        msg = "招聘信息已被删除，不能分享";
                                        break;
                                    default:
                                        msg = "说说已被删除，不能分享";
                                        break;
                                }
                                ToastHelper.show(msg);
                                ProgressUtil.stopProgressBar();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.show("分享失败");
                        }
                    }

                    @Override
                    public void failed(String response) {
                        // On a request failure only the toast is shown here. finish still closes
                        // the popup.
                        ToastHelper.show("分享失败");
                    }

                    // finish closes the popup and stops the progress bar after success or failure.
                    // The work-circle screen is opened from success before that happens.
                    @Override
                    public void finish() {
                        ProgressUtil.stopProgressBar();
                        pop_detail.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Sends the user to the login screen through H_Util. The popup is not closed, so it is still
     * shown on return.
     */
    private void noLogin(){
        H_Util.jumpToLogin((Activity)context);
    }

    /**
     * When the bean lists more than one name, the method first fetches a combined share link and
     * passes it to toFaSong. finish stops the progress bar whatever the result. A failure shows a
     * toast and opens no forward screen. With one name or none, toFaSong is called at once with an
     * empty link.
     */
    public void sendToHaoyouQZZP(){
        if(fx_tongYong_bean.getNames() != null && fx_tongYong_bean.getNames().size()>1){
            FenvoLixRequest.getInstance().getShareUrl(type, ids, new HttpBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            String url = jsonObject.optString("url");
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
        }else {
            toFaSong("");
        }

    }

    /**
     * Builds the forward intent for MGJ_SelectToZhuanFa and opens it for result. A bean whose
     * parsed fromType equals the fromType field (100) takes the job-seeker/recruitment path, and
     * sends ids as fx_ids. Any other value gets toType 6 and sends the speak id for beiyongType 1,
     * otherwise ids. Only that toType 6 path leaves out the id and avatar entries.
     */
    public void toFaSong(String url){
        Intent intent = new Intent( context, MGJ_SelectToZhuanFa.class);
        int ttToType=0;
        String fx_ids="";
        LogHelper.e("toFaSong: ",fx_tongYong_bean.toString());
        if(Integer.parseInt(fx_tongYong_bean.getFromType()) == fromType){
            // Several names: the bean itself is rewritten. Its mUrl becomes the fetched link,
            // positions come from the names, string1 becomes string3 plus a suffix, fromType
            // becomes "1" (QZ) or "2" (ZP), toType becomes "99" and cur_id becomes ids. After
            // this, fromType no longer parses to 100, so a later toFaSong on the same bean takes
            // the toType 6 path.
            if(fx_tongYong_bean.getNames() != null && fx_tongYong_bean.getNames().size()>1){
                intent.putExtra("toType", 7);
                fx_tongYong_bean.setmUrl(url);
                List<String> positions = new ArrayList<>();
                for(int k=0;k<fx_tongYong_bean.getNames().size();k++){
                    positions.add(fx_tongYong_bean.getNames().get(k).getStr1());
                }
                fx_tongYong_bean.setPostions(positions);
                if(type == FX_TYPE_QZ){
                    fx_tongYong_bean.setString1(fx_tongYong_bean.getString3() + "的求职简历");
                    intent.putExtra("userids", userids);
                    fx_tongYong_bean.setFromType("1");
                }else if(type == FX_TYPE_ZP){
                    fx_tongYong_bean.setString1(fx_tongYong_bean.getString3() + "的企业招聘");
                    intent.putExtra("userids", userids);
                    fx_tongYong_bean.setFromType("2");
                }
                fx_tongYong_bean.setToType("99");
                fx_tongYong_bean.setCur_id(ids);
            }else if(type == FX_TYPE_QZ){
                // Single job-seeker item: toType 4 with the userid extra. A single recruitment
                // item gets toType 5 below.
                intent.putExtra("toType", 4);
                intent.putExtra("userid", userId);
            }else if(type == FX_TYPE_ZP){
                intent.putExtra("toType", 5);
                intent.putExtra("userid", userId);
            }
            fx_ids = ids;
        }else {
            intent.putExtra("toType", 6);
            ttToType = 6;
            if(fx_tongYong_bean.getBeiyongType() ==1){
                fx_ids = fx_tongYong_bean.getSpeak_id();
            }else {
                fx_ids = ids;
            }
        }

        intent.putExtra("isFenxiang", true);
        intent.putExtra("fx_type", type);
        intent.putExtra("fx_ids", fx_ids);
        Bundle b = new Bundle();
        if(ttToType!=6){
            b.putString("id", ids);
            // Reached on the fromType 100 path, which needs at least one image, because get(0) on
            // an empty list throws.
            b.putString("avatar", fx_tongYong_bean.getImages().get(0));
        }
        b.putString("nick_name", nick_name);
        b.putSerializable("fx_qz_zp", fx_tongYong_bean);
        intent.putExtra("bundle", b);
        ((Activity)context).startActivityForResult(intent, 10040);
        // The popup closes right after the forward screen is requested, and that undims the
        // window.
        pop_detail.dismiss();
    }
}
