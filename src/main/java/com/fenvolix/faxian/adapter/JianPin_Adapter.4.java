package com.fenvolix.faxian.adapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.core.beans.MenuBean;
import com.core.utils.ClipBoardHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.ImageAdapter;
import com.fenvolix.app.bean.Friend;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.Reply;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.faxian.bean.JPDiscussUserBean;
import com.fenvolix.faxian.bean.JPShareUserBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JianPin_Adapter extends BaseAdapter implements MediaPlayer.OnPreparedListener {

    private boolean isHuiFu = false;

    private List<JPDiscussUserBean> discussUserBeans;
    private int pinglunPostion;
    private int pinglunBeanPostion;
    private int fxBeanPosition = -1;
    private boolean clickNumber = false;

    public void savePinLun(String is_nm,
                           String is_by_nm,
                           int position,
                           String speak_id,
                           String gu_id,
                           String comment_text,
                           String replay_user_id,
                           String replay_user_nick,
                           String replay_comment_id,
                           String replay_user_avatar,
                           String replay_user_position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gu_id", gu_id);
            jsonObject.put("simple_id", speak_id);
            jsonObject.put("comment_user_id", H_Util.getUserId());
            // When the post's author is the current user, the draft copies the nick, avatar,
            // company and position from the post itself, not from the logged-in profile. Any other
            // author gets the user's own profile values.
            if (bean_lists.get(position).getUser_id().equals(H_Util.getUserId())) {
                jsonObject.put("comment_user_nick", bean_lists.get(position).getNick_name());
                jsonObject.put("comment_user_avatar", bean_lists.get(position).getAvatar());
                jsonObject.put("comment_user_company", bean_lists.get(position).getCompany());
                jsonObject.put("comment_user_position", bean_lists.get(position).getPosition());
            } else {
                jsonObject.put("comment_user_nick", H_Util.getNickName());
                jsonObject.put("comment_user_avatar", H_Util.getUserAvatar());
                jsonObject.put("comment_user_company", H_Util.getUserCompany());
                jsonObject.put("comment_user_position", H_Util.getUserPosition());
            }

            jsonObject.put("comment_text", comment_text);
            jsonObject.put("replay_user_id", replay_user_id);
            jsonObject.put("replay_user_nick", replay_user_nick);
            jsonObject.put("replay_comment_id", replay_comment_id);
            jsonObject.put("by_anonymityName", replay_user_nick);
            jsonObject.put("by_anonymityPhoto", replay_user_avatar);
            jsonObject.put("by_anonymityPostionName", replay_user_position);
            jsonObject.put("is_an", "1");
            jsonObject.put("is_nm", is_nm);
            jsonObject.put("by_is_nm", is_by_nm);
            // Drafts are stored per post (speak_id) and then per target comment (gu_id). Saving
            // again for the same gu_id replaces the earlier draft. Inside the LinkedHashMap that
            // entry keeps its original position.
            if (CTools.JPPinLun.containsKey(speak_id)) {
                Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(speak_id);

                curHuaTiPLMap.put(gu_id, jsonObject);
                // The post's map is removed and put back under the same key, so the entry is
                // re-inserted rather than changed in place.
                CTools.JPPinLun.remove(speak_id);
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);

            } else {
                Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<>();
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }
            // Every save writes the whole draft store back out. An index outside bean_lists, or a
            // JSON error, is caught below, and nothing is stored.
            CTools.saveJPPinLun(CTools.jppluToJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one comment draft from memory. An emptied post map is dropped rather than kept
     * empty. The persisted copy is not rewritten here.
     */
    public void clearPinLun(String speak_id, String gu_id) {
        if (CTools.JPPinLun.containsKey(speak_id)) {
            Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(speak_id);
            if (curHuaTiPLMap.containsKey(gu_id)) {
                curHuaTiPLMap.remove(gu_id);
            }
            CTools.JPPinLun.remove(speak_id);
            if (curHuaTiPLMap.size() > 0) {
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }
        }
    }

    public void changeText(String text) {
        // pinglunBeanPostion may point past a list that has since shrunk, so the draft is only
        // kept while it is still in range.
        if (pinglunBeanPostion < bean_lists.size()) {
            // A reply draft is keyed by the gu_id of the comment being answered. A draft on the
            // post itself uses "0" as its key.
            if (isHuiFu) {
                dConfig.addCaoGao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(), discussUserBeans.get(pinglunPostion).getGu_id(), text);
            } else {
                dConfig.addCaoGao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(), "0", text);
            }
        }

    }

    public void getFXData() {
        // fxBeanPosition starts at -1 and stays negative until a post has been chosen, so no
        // request is made before then.
        if (fxBeanPosition >= 0) {
            getFXData(bean_lists.get(fxBeanPosition).getId(), fxBeanPosition);
        }
    }

    private List<JianPinBean> bean_lists;

    /**
     * The position argument only chooses the lookup style. With -1 the post is found by id. With
     * any other value the fxBeanPosition field is used, read when the response arrives and not
     * when the call was made.
     */
    public void getFXData(final String id, final int position) {
        FenvoLixRequest.getInstance().getFXListFromJP(id, new HttpBack() {

            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (position == -1) {
                        // Only the first post with a matching id is updated. If none matches, the
                        // list is left unchanged, but notifyDataSetChanged still runs.
                        for (int i = 0; i < bean_lists.size(); i++) {
                            if (bean_lists.get(i).getId().equals(id)) {
                                bean_lists.get(i).setShareUserBeans(JPShareUserBean.newInstance(obj));
                                bean_lists.get(i).setShareCount(obj.optString("shareCount"));
                                break;
                            }
                        }
                    } else {
                        bean_lists.get(fxBeanPosition).setShareUserBeans(JPShareUserBean.newInstance(obj));
                        bean_lists.get(fxBeanPosition).setShareCount(obj.optString("shareCount"));
                    }
                    // Failures and bad JSON leave the list as it was, because failed is empty and
                    // the catch only logs.
                    notifyDataSetChanged();
                } catch (Exception exception) {
                    exception.printStackTrace();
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

    ArrayList<String> url_temp = new ArrayList<>();

    /**
     * Opens the pager with a single image. An empty url does nothing. The activity transition
     * requires context to be an Activity.
     */
    public void imageBrower(String url) {
        if (!url.isEmpty()) {
            url_temp.clear();
            int index = url.lastIndexOf("/");
            // A url that ends in "/" has no file name, so it is passed on unchanged.
            if (index + 1 < url.length()) {
                String temps = url.substring(index + 1);
                // Strips the thumbnail prefix from the file name to get the full image:
                // ".../p/thumb_a.jpg" becomes ".../p/a.jpg". The 6 and 7 are the lengths of
                // "thumb_" and "thumbd_". Both checks are needed because "thumbd_" does not start
                // with "thumb_".
                if (temps.startsWith("thumb_")) {
                    String uurl = url.substring(0, index + 1) + temps.substring(6);
                    url_temp.add(uurl);
                } else if (temps.startsWith("thumbd_")) {
                    String uurl = url.substring(0, index + 1) + temps.substring(7);
                    url_temp.add(uurl);
                } else {
                    url_temp.add(url);
                }
            } else {
                url_temp.add(url);
            }
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", url_temp);
            intent.putExtra("image_index", 0);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }

    class ViewHolder {
        @BindView(R.id.rl_title_1)
        FrameLayout rl_titile_1;

        @BindView(R.id.touch_friend_item_thumb)
        ImageView touch_friend_item_thumb;
        @BindView(R.id.iv_friend_item_thumb)
        ImageView iv_friend_item_thumb;
        @BindView(R.id.iv_friend_item_thumb_bf)
        ImageView iv_friend_item_thumb_bf;
        @BindView(R.id.pb_friend_item_thumb)
        ProgressBar pb_friend_item_thumb;
        @BindView(R.id.view_1)
        View view_1;
        @BindView(R.id.tv_title_1)
        TextView tv_title_1;
        @BindView(R.id.view_2)
        View view_2;
        @BindView(R.id.tv_title_0)
        TextView tv_title_0;
        @BindView(com.yalantis.ucrop.R.id.tv_title)
        TextView tv_title;
        boolean isShouZan = false;
        @BindView(R.id.ll_address)
        LinearLayout ll_address;
        @BindView(R.id.iv_zan)
        ImageView iv_zan;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.rl_delete)
        LinearLayout rl_shanchu;
        int srl_posx;
        int srl_posy;

        @BindView(R.id.iv_touxiang)
        ImageView iv_touxiang;
        @BindView(R.id.tv_gongsi)
        TextView tv_gongsi;
        @BindView(R.id.tv_zhiwei)
        TextView tv_zhiwei;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_ps_xingbie)
        TextView tv_ps_xingbie;
        @BindView(R.id.mgv_tupian)
        MyGridView mgv_tupian;

        @BindView(R.id.iv_tupian_heng)
        ImageView iv_tupian_heng;
        @BindView(R.id.iv_tupian_shu)
        ImageView iv_tupian_shu;

        @BindView(R.id.rl_type_normal)
        RelativeLayout rl_type_normal;
        @BindView(R.id.iv_si_yi)
        ImageView iv_si_yi;
        @BindView(R.id.iv_si_er)
        ImageView iv_si_er;
        @BindView(R.id.iv_si_san)
        ImageView iv_si_san;
        @BindView(R.id.iv_si_si)
        ImageView iv_si_si;
        @BindView(R.id.iv_wu)
        ImageView iv_wu;
        @BindView(R.id.tv_title_fenxiang)
        TextView tv_title_fenxiang;

        @BindView(R.id.rl_type_normal_fenxiang)
        LinearLayout rl_type_normal_fenxiang;
        @BindView(R.id.iv_touxiang_fenxiang)
        ImageView iv_touxiang_fenxiang;
        @BindView(R.id.tv_ps_name)
        TextView tv_ps_name;

        @BindView(R.id.rl_erro1)
        RelativeLayout rl_erro1;

        @BindView(R.id.rl_zan)
        LinearLayout rl_zan;
        @BindView(R.id.ll_zan_ren)
        LinearLayout ll_zan_ren;
        @BindView(R.id.ll_fenxiang_ren)
        LinearLayout ll_fenxiang_ren;
        @BindView(R.id.jp_pinglun_layout)
        LinearLayout jp_pinglun_layout;
        @BindView(R.id.jp_fenxiang_layout)
        LinearLayout jp_fenxiang_layout;
        @BindView(R.id.tv_zan_ren)
        TextView tv_zan_ren;
        @BindView(R.id.tv_fenxiang_ren)
        TextView tv_fenxiang_ren;
        @BindView(R.id.tv_liulan)
        TextView tv_liulan;
        @BindView(R.id.jp_pinglun)
        ImageView jp_pinglun;
        @BindView(R.id.jp_fenxiang)
        ImageView jp_fenxiang;

        /**
         * Binds the views again on every call and builds a new ImageAdapter for this row's photos.
         * It also clears isShouZan, so a recycled holder does not keep the previous row's state.
         */
        private void setHolderInfo(View convertView, final int cType, final int position) {
            ButterKnife.bind(this, convertView);

            mgv_tupian_adpater = new ImageAdapter(context, bean_lists.get(position).getPhotoAddesss());
            mgv_tupian.setAdapter(mgv_tupian_adpater);
            isShouZan = false;
        }

        ImageAdapter mgv_tupian_adpater;
        @BindView(R.id.tv_gengduopinglun)
        TextView tv_gengduopinglun;
        @BindView(R.id.mlv_pinglun)
        ListView mlv_pinglun;
        @BindView(R.id.ll_friend_item)
        LinearLayout ll_friend_item;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.fabufaild_line)
        View fabufaild_line;
        @BindView(R.id.rl_can_not_touch)
        RelativeLayout rl_can_not_touch;
        @BindView(R.id.rl_dddd)
        RelativeLayout rl_dddd;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.play_video_icon)
        ImageView play_video_icon;
        @BindView(R.id.video_time)
        TextView video_time;
        @BindView(R.id.video_image)
        ImageView video_image;
        @BindView(R.id.rel_play)
        RelativeLayout rel_play;
        @BindView(R.id.video_paly_fenxiang)
        ImageView video_paly_fenxiang;


    }

    public interface FlushListView {
        void getViewPosition(int i);

        void flush();

        void handReply(Reply i);

        void saveReply(Reply i);

        void dissMissDiscussDialog(View v);

        void showDiscussDialog(View v);

        void showCancle(Friend f);

        void showDel(TextView v, String id);

        void getReplyByTrendId(Object f);

        void addTrendParise(String id);

        void delParise(String id);

        void delTrendById(String id);
    }

    private class MyURLSpan extends ClickableSpan {

        private String url;
        private TextView tv;

        public MyURLSpan(String url, TextView t) {
            this.url = url;
            this.tv = t;
        }

        /**
         * Signed-out users go to login before a phone or web link is handled.
         */
        @Override
        public void onClick(View view) {
            if (!H_Util.isLogin()) {
                noLogin();
            } else if (url.startsWith("tel:")) {
                // clickNumber stays true while the phone menu is open and is reset when that
                // dialog is dismissed.
                clickNumber = true;
                // The "tel:" scheme is stripped so that only the number reaches the call and copy
                // actions.
                String phoneURL = url.substring("tel:".length());
                showPopWindow(phoneURL);
            } else {
                Intent intent = new Intent(context, MessageWebActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        }

        /**
         * super is not called, so the span draws without an underline and without the paint
         * changes ClickableSpan normally applies.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

    }


    /**
     * The cast requires context to be an Activity.
     */
    private void noLogin() {
        H_Util.jumpToLogin((Activity) context);
    }

    public void showPopWindow(final String phone) {
        new BottomMenuDialog.Builder<>(context).setDataList(Arrays.asList("呼叫", "复制号码"), MenuBean::new)
                .setOnDismissListener(dialog -> {
                    clickNumber = false;
                }).setOnItemClickListener((data, position) -> {
            // The cases follow the order of the list passed to setDataList, so 0 is call and 1 is
            // copy. Reordering that list means updating these cases too.
            switch (position) {
                case 0:
                    CTools.startCallPhone(context, phone);
                    break;
                case 1:
                    ClipBoardHelper.copy(phone);
                    ToastHelper.show("复制成功");
                    break;
                default:
                    break;
            }
        }).show();
    }


    private Context context;

    public void selectUser() {
    }
}
