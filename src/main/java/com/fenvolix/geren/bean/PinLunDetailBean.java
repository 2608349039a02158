/*
 * Parses comment-list JSON into PinLunDetailBean objects, each carrying its own list of
 * ReplayCommentListBean replies. The static newInstance walks the "CommentList" array, copies
 * every field into a new bean, then walks that entry's "ReplayCommentList" array and attaches the
 * built reply list before adding the bean to the result. Parsing errors are caught inside
 * newInstance, so callers always get a list back, possibly empty or cut short, and never an
 * exception.
 */
package com.fenvolix.geren.bean;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.ReplayCommentListBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serializable, so the bean and its reply list can be passed whole between components, provided
 * ReplayCommentListBean is Serializable too.
 */
public class PinLunDetailBean implements Serializable {

    //评论id
    private String comment_id;
    //用户头像
    private String avatar;
    //用户userId
    private String created_user_id;
    //用户名
    private String user_name;
    //时间
    private String add_time;
    //内容
    private String comment_content;
    //公司名称
    private String company;
    //公司职务
    private String position;
    /**
     * Filled from the "username" key, separately from user_name ("user_name"); both are stored and
     * neither is derived from the other.
     */
    private String username;
    private String gu_id;
    private String to_user_id;

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    /**
     * The to_* fields hold the user a comment is addressed to, each read from the matching "to_*"
     * key of the same comment entry.
     */
    private String to_user_name;
    private String to_nick_name;
    /**
     * Read from the JSON key "to_avatar", so the field and accessor spelling differs from the wire
     * key.
     */
    private String to_avater;

    public String getTo_nick_name() {
        return to_nick_name;
    }

    public void setTo_nick_name(String to_nick_name) {
        this.to_nick_name = to_nick_name;
    }

    public String getTo_avater() {
        return to_avater;
    }

    public void setTo_avater(String to_avater) {
        this.to_avater = to_avater;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }


    /**
     * Builds one bean per element of "CommentList" in response order. Every string field uses
     * optString, so a missing key becomes an empty string, not null. "CommentList" and each
     * entry's "ReplayCommentList" are read with getJSONArray and must be present.
     */
    public static ArrayList<PinLunDetailBean> newInstance(String nr) {
        // Logs the raw response string before parsing, including for input that later fails to
        // parse.
        LogHelper.i("-----留言的JSON数据----" + nr);
        //外层数组
        ArrayList<PinLunDetailBean> pinLunDetailBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(nr);
            // If nr is not valid JSON or has no "CommentList" array, the exception is caught below
            // and the empty list is returned.
            JSONArray jsonArray3 = jsonObject.getJSONArray("CommentList");
            for (int i = 0; i < jsonArray3.length(); i++) {
                // A fresh reply list per comment keeps replies from one comment out of the next
                // comment's list.
                ArrayList<ReplayCommentListBean> replayCommentListBeans = new ArrayList<>();
                JSONObject jsonObject2 = jsonArray3.getJSONObject(i);
                PinLunDetailBean pinLunDetailBean = new PinLunDetailBean();
                pinLunDetailBean.setComment_id(jsonObject2.optString("comment_id"));
                pinLunDetailBean.setAvatar(jsonObject2.optString("avatar"));
                pinLunDetailBean.setCreated_user_id(jsonObject2.optString("created_user_id"));
                pinLunDetailBean.setUser_name(jsonObject2.optString("user_name"));
                pinLunDetailBean.setAdd_time(jsonObject2.optString("add_time"));
                // Only the top-level comment text is passed through H_Util.Base64Decode; every
                // other field is stored exactly as received.
                pinLunDetailBean.setComment_content(H_Util.Base64Decode(jsonObject2.optString("comment_content")));
                pinLunDetailBean.setCompany(jsonObject2.optString("company"));
                pinLunDetailBean.setPosition(jsonObject2.optString("position"));
                pinLunDetailBean.setUsername(jsonObject2.optString("username"));
                pinLunDetailBean.setTo_user_name(jsonObject2.optString("to_user_name"));
                pinLunDetailBean.setTo_nick_name(jsonObject2.optString("to_nick_name"));
                pinLunDetailBean.setTo_avater(jsonObject2.optString("to_avatar"));
                pinLunDetailBean.setTo_user_id(jsonObject2.optString("to_user_id"));
                pinLunDetailBean.setGu_id(jsonObject2.optString("gu_id"));
                // If an entry lacks "ReplayCommentList", this throws and parsing stops: earlier
                // comments stay in the result, while this one and all later ones are dropped.
                JSONArray jsonArray4 = jsonObject2.getJSONArray("ReplayCommentList");
                for (int t = 0; t < jsonArray4.length(); t++) {
                    ReplayCommentListBean replayCommentListBean = new ReplayCommentListBean();
                    JSONObject jsonObject3 = jsonArray4.getJSONObject(t);
                    replayCommentListBean.setReplay_id(jsonObject3.optString("replay_id"));
                    replayCommentListBean.setReplay_user_id(jsonObject3.optString("replay_user_id"));
                    replayCommentListBean.setReplay_user_name(jsonObject3.optString("replay_user_name"));
                    // Reply text is stored as received, without the decoding applied to
                    // comment_content.
                    replayCommentListBean.setReplay_comment_content(jsonObject3.optString("replay_comment_content"));
                    replayCommentListBean.setBe_replay_user_id(jsonObject3.optString("be_replay_user_id"));
                    replayCommentListBean.setBe_replay_user_name(jsonObject3.optString("be_replay_user_name"));
                    replayCommentListBeans.add(replayCommentListBean);
                }
                pinLunDetailBean.setReplayCommentList(replayCommentListBeans);
                // The bean is added only after its replies are attached, so a failure while
                // reading replies never leaves a half-built comment in the list.
                pinLunDetailBeans.add(pinLunDetailBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null. On a failure partway through, the result holds every comment completed
        // before it.
        return pinLunDetailBeans;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreated_user_id() {
        return created_user_id;
    }

    public void setCreated_user_id(String created_user_id) {
        this.created_user_id = created_user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    /**
     * Null until set. Beans built by newInstance always get a non-null list, which is empty when
     * the reply array is empty.
     */
    private ArrayList<ReplayCommentListBean> ReplayCommentList;

    public ArrayList<ReplayCommentListBean> getReplayCommentList() {
        return ReplayCommentList;
    }

    public void setReplayCommentList(ArrayList<ReplayCommentListBean> replayCommentList) {
        ReplayCommentList = replayCommentList;
    }


    public String getGu_id() {
        return gu_id;
    }

    public void setGu_id(String gu_id) {
        this.gu_id = gu_id;
    }
}
