/*
 * Static helpers that post like, comment and reply requests to the server's handlers through
 * NetWorkUtils.post_xutils, attach the login stored in H_Util, and report the outcome through
 * IntResponse. The thin wrappers fix some arguments and hand off to one of two builders:
 * send_PingLun_All for speak_manage.ashx or send_JPPingLun_All for simple_recruit.ashx. The two
 * like methods build their own requests. Every reply is parsed as a JSON object. The like calls
 * read "is_state" and the comment calls read "status", and any parse error or missing key is
 * passed to fail as the exception text.
 */
package com.fenvolix.app.logic;

import com.core.utils.LogHelper;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.NiMingBean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;

import org.json.JSONObject;

public class DataLogic {

    private static String strURL = Contentbean.API_URL + "speak_manage.ashx";
    /**
     * Endpoint addresses are joined to Contentbean.API_URL once, when the class loads, and are
     * readable from other classes.
     */
    public static String strURL2 = Contentbean.API_URL + "attention.ashx";
    public static String strURL3 = Contentbean.API_URL + "login_reg.ashx";
    public static String strURL4 = Contentbean.API_URL + "area.ashx";
    /**
     * Result callback: success gets the integer read from the JSON reply plus the raw body; fail
     * gets either the transport error text or the toString of a parse exception.
     */
    public interface IntResponse{
        void success(int status,String response);
        void fail(String response);
    }
    /***
     * 发送简聘点赞操作
     *
     * @param shuoBean
     * @param WpSpeakClickState
     */
    public static void send_JianPin_DianZan(JianPinBean shuoBean, int WpSpeakClickState, final IntResponse intResponse) {
        // This local strURL hides the static field of the same name; both resolve to the same
        // speak_manage.ashx address.
        String strURL = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams requestParams = new MyRequestParams(strURL);
        // Action and fixed type values match send_GZQ_DianZan exactly; only the bean class
        // supplying id and nickname differs, so both kinds of post go to one like handler.
        requestParams.addBodyParameter("action", "prise");// 操作动作prise
        requestParams.addBodyParameter("speak_trends_id", shuoBean.getId());// 动态编号
        requestParams.addBodyParameter("wp_speak_click_type", String.valueOf(1));// 点赞类型

        // The opposite party id is always sent as an empty string from this method.
        requestParams.addBodyParameter("odd_domand_id", "");// 对方编号
        requestParams.addBodyParameter("is_type", String.valueOf(1));// 点赞所在模块

        requestParams.addBodyParameter("nick_name", shuoBean.getNick_name()); // 对方昵称
        // The state is sent as decimal text, 1 to like and 0 to cancel as the field comment says;
        // for example, a state of 0 goes out as "0".
        requestParams.addBodyParameter("wp_speak_click_state", String.valueOf(WpSpeakClickState));// 状态(点赞1 取消0)
        // 用户登录参数
        requestParams.addBodyParameter("user_id", H_Util.getUserId()); // 用户id
        requestParams.addBodyParameter("username", H_Util.getUserName());// 用户名
        // Credentials are read from H_Util and re-sent on every request, so the server checks the
        // login on each like.
        requestParams.addBodyParameter("password", H_Util.getPassWordd()); // 登录密码

        // The listener below handles the reply; onFinish does nothing, so callers learn the
        // outcome only through success or fail.
        NetWorkUtils.post_xutils(requestParams, new ResponseListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The body must be a JSON object with an integer is_state: {"is_state":1}
                    // gives success(1, body), and org.json also turns a numeric string "1" into 1.
                    // A non-JSON body or a missing key throws, and that exception goes to fail.
                    JSONObject jsonObject = new JSONObject(response);
                    intResponse.success(jsonObject.getInt("is_state"),response);
                } catch (Exception e) {
                    intResponse.fail(e.toString());
                }

            }

            @Override
            public void onFail(String response) {
                // Transport failure text is passed to the caller unchanged.
                intResponse.fail(response);
            }
        });
    }

    /***
     * 发送关注圈点赞操作
     * @param shuoBean
     * @param WpSpeakClickState
     */
    public static void send_GZQ_DianZan(ShuoBean shuoBean, int WpSpeakClickState, final IntResponse intResponse) {
        String strURL = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams requestParams = new MyRequestParams(strURL);
        requestParams.addBodyParameter("action", "prise");// 操作动作prise
        // The ShuoBean id goes in speak_trends_id, and is_type stays 1, just as in the JianPin
        // version above.
        requestParams.addBodyParameter("speak_trends_id", shuoBean.getId());// 动态编号
        requestParams.addBodyParameter("wp_speak_click_type", String.valueOf(1));// 点赞类型

        requestParams.addBodyParameter("odd_domand_id", "");// 对方编号
        requestParams.addBodyParameter("is_type", String.valueOf(1));// 点赞所在模块

        requestParams.addBodyParameter("nick_name", shuoBean.getNick_name()); // 对方昵称
        requestParams.addBodyParameter("wp_speak_click_state", String.valueOf(WpSpeakClickState));// 状态(点赞1 取消0)
        // 用户登录参数
        requestParams.addBodyParameter("user_id", H_Util.getUserId()); // 用户id
        requestParams.addBodyParameter("username", H_Util.getUserName());// 用户名
        requestParams.addBodyParameter("password", H_Util.getPassWordd()); // 登录密码

        NetWorkUtils.post_xutils(requestParams, new ResponseListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This reads is_state, not status, matching the JianPin like call rather than
                    // the comment calls.
                    intResponse.success(jsonObject.getInt("is_state"),response);
                } catch (Exception e) {
                    intResponse.fail(e.toString());
                }

            }

            @Override
            public void onFail(String response) {
                intResponse.fail(response);
            }
        });
    }

    /***
     * 发送简聘评论操作
     * @param shuoBean
     * @param replyS  回复内容
     * @param gu_id   用户gu_id
     */
    public static void send_JianPin_PingLun(JianPinBean shuoBean, String replyS, String gu_id, final IntResponse intResponse) {

        // Comment (type 0) on a JianPin post sent to simple_recruit.ashx. Because type 0 skips
        // those fields in the builder, the bean's user id and the empty disuss_id are passed but
        // never sent; only by_nick_name reaches the server.
        send_JPPingLun_All(0, shuoBean.getId(), shuoBean.getUser_id(), shuoBean.getNick_name(), "", replyS, gu_id, intResponse);

    }

    /***
     * 发送关注圈评论操作
     * @param shuoBean
     * @param replyS  回复内容
     * @param gu_id   用户gu_id
     */
    public static void send_GZQ_PingLun(String is_nm, NiMingBean bean, String is_by_nm, ShuoBean shuoBean, String replyS, String gu_id, final IntResponse intResponse) {

        // The anonymity flags and bean pass straight through; the post's owner id and nickname
        // become the commented-on user.
        send_PingLun(is_nm, bean, is_by_nm, shuoBean.getId(), shuoBean.getUser_id(), shuoBean.getNick_name(), replyS, gu_id,intResponse);

    }

    /***
     * 发送评论操作
     *
     * @param is_nm               主评状态0 不是 1 是
     * @param NM_Bean
     * @param is_by_nm            被评状态0 不是 1 是
     * @param by_user_id          被评用户id
     * @param by_nick_name        被评用户昵称
     * @param speak_id            内容id
     * @param replyS              回复内容
     * @param gu_id               用户gu_id
     */
    public static void send_PingLun(String is_nm, NiMingBean NM_Bean, String is_by_nm, String speak_id, String by_user_id, final String by_nick_name, String replyS, String gu_id, final IntResponse intResponse) {
        // Type 0 makes the builder drop disuss_id and by_user_id. Avatar and position are empty,
        // so if is_by_nm is "1" the by_anonymity photo and position go out as empty strings while
        // the name carries by_nick_name.
        send_PingLun_All(is_nm, NM_Bean, is_by_nm, 0,
                speak_id, by_user_id, by_nick_name, "", "", "", replyS, gu_id,intResponse);
    }

    /**
     * 发送关注圈回复操作
     *
     * @param speak_id
     * @param by_user_id
     * @param by_nick_name
     * @param r_avatar
     * @param r_position
     * @param disuss_id
     * @param replyS
     * @param gu_id
     */
    public static void send_HuiFu(String speak_id, String by_user_id, final String by_nick_name, final String r_avatar, String r_position, String disuss_id, String replyS, String gu_id, final IntResponse intResponse) {
        // Plain reply: is_nm "0" means the null NiMingBean is never read in the builder, and
        // is_by_nm "0" blanks every by_anonymity field, so r_avatar and r_position do not reach
        // the server.
        send_PingLun_All("0", null, "0",
                1, speak_id, by_user_id, by_nick_name, r_avatar, r_position, disuss_id, replyS, gu_id,intResponse);
    }

    /**
     * 发送简聘回复操作
     *
     * @param by_user_id
     * @param by_nick_name
     * @param disuss_id
     * @param replyS
     * @param gu_id
     */
    public static void send_HuiFuJP(String speak_id, String by_user_id, final String by_nick_name, String disuss_id, String replyS, String gu_id, final IntResponse intResponse) {
        // Type 1 makes the builder add disuss_id and by_user_id; JianPin replies carry no
        // anonymity fields at all.
        send_JPPingLun_All(1, speak_id, by_user_id, by_nick_name, disuss_id, replyS, gu_id, intResponse);
    }

    /**
     * 发送关注圈回复操作
     *
     * @param is_nm
     * @param NM_Bean
     * @param is_by_nm
     * @param speak_id
     * @param by_user_id
     * @param by_nick_name
     * @param r_avatar
     * @param r_position
     * @param disuss_id
     * @param replyS
     * @param gu_id
     */
    public static void send_HuiFu(String is_nm, NiMingBean NM_Bean, String is_by_nm, String speak_id, String by_user_id, final String by_nick_name,
                                  final String r_avatar, String r_position, String disuss_id, String replyS, String gu_id, final IntResponse intResponse) {
        // Reply with anonymity choices. When is_nm is "1", NM_Bean must be non-null because the
        // builder reads its name, photo and position.
        send_PingLun_All(is_nm, NM_Bean, is_by_nm, 1, speak_id, by_user_id, by_nick_name, r_avatar, r_position, disuss_id, replyS, gu_id,intResponse);
    }

    /***
     * 发送评论操作
     *
     * @param is_nm               主评状态0 不是 1 是
     * @param NM_Bean             主评匿名信息
     * @param is_by_nm            被评状态0 不是 1 是
     * @param type                0：评论 1：回复
     * @param speak_id            内容id
     * @param by_user_id          被评用户id
     * @param by_nick_name        被评用户昵称
     * @param by_user_avatar      被评用户头像
     * @param by_user_position    被评用户职位
     * @param disuss_id           回复的评论id，
     * @param replyS              回复内容
     * @param gu_id               用户gu_id
     */
    public static void send_PingLun_All(String is_nm, NiMingBean NM_Bean, String is_by_nm, int type, String speak_id, String by_user_id, final String by_nick_name, String by_user_avatar, String by_user_position, String disuss_id, String replyS, String gu_id, final IntResponse intResponse) {
        // This local URL hides the private static strURL; both values are the same.
        String strURL = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams requestParams = new MyRequestParams(strURL);
        requestParams.addBodyParameter("action", "replySpeak");// 操作动作,
        // 内容id
        requestParams.addBodyParameter("speak_id", speak_id);
        // 被评用户昵称
        requestParams.addBodyParameter("by_nick_name", by_nick_name);
        // 回复内容
        requestParams.addBodyParameter("speak_comment_content", replyS);
        // Only type 1 adds the reply fields. Any other value, not just 0, is sent as a plain
        // comment: type 2 gives speak_reply "0" and no disuss_id.
        if (type == 1) {
            // 回复区分
            requestParams.addBodyParameter("speak_reply", "1");
            // 回复的评论id
            requestParams.addBodyParameter("disuss_id", disuss_id);
            // 被评用户id
            requestParams.addBodyParameter("by_user_id", by_user_id);
        } else {
            requestParams.addBodyParameter("speak_reply", "0");// 回复区分
        }
        // The commenter's id, nickname and credentials come from H_Util at call time, not from the
        // parameters.
        requestParams.addBodyParameter("user_id", H_Util.getUserId()); // id
        requestParams.addBodyParameter("nick_name", H_Util.getNickName()); // 昵称
        requestParams.addBodyParameter("username", H_Util.getUserName());// 用户名
        requestParams.addBodyParameter("password", H_Util.getPassWordd()); // 密码
        requestParams.addBodyParameter("gu_id", gu_id);
        // 匿名信息
        requestParams.addBodyParameter("is_nm", is_nm);
        requestParams.addBodyParameter("by_is_nm", is_by_nm);
        // is_nm must be non-null because equals is called on it. is_by_nm may be null, since
        // "1".equals treats null as not anonymous.
        if (is_nm.equals("1")) {
            // The anonymous identity is logged at error level before it is sent.
            LogHelper.e("send_PingLun_All: ", NM_Bean.getNiMingAvatar());
            LogHelper.e("send_PingLun_All: ", NM_Bean.getNiMingName());
            LogHelper.e("send_PingLun_All: ", NM_Bean.getAnonymityPostionName());
            // The commenter's anonymous name, photo and position come from NM_Bean, not from
            // H_Util.
            requestParams.addBodyParameter("anonymityName", NM_Bean.getNiMingName());
            requestParams.addBodyParameter("anonymityPhoto", NM_Bean.getNiMingAvatar());
            requestParams.addBodyParameter("anonymityPostionName", NM_Bean.getAnonymityPostionName());
        }
        // The by_anonymity keys are always present. When the target is not anonymous they are
        // blank strings, so the server sees the same set of keys either way.
        if ("1".equals(is_by_nm)) {
            requestParams.addBodyParameter("by_anonymityName", by_nick_name);
            requestParams.addBodyParameter("by_anonymityPhoto", by_user_avatar);
            requestParams.addBodyParameter("by_anonymityPostionName", by_user_position);
        } else {
            requestParams.addBodyParameter("by_anonymityName", "");
            requestParams.addBodyParameter("by_anonymityPhoto", "");
            requestParams.addBodyParameter("by_anonymityPostionName", "");
        }


        NetWorkUtils.post_xutils(requestParams, new ResponseListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                // The raw reply is logged before parsing, so a malformed body is still visible in
                // the log when fail fires.
                LogHelper.e("onSuccess: replySpeak", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This reads status, unlike the like calls that read is_state: {"status":1}
                    // gives success(1, body), and a reply holding only is_state goes to fail.
                    intResponse.success(jsonObject.getInt("status"), response);
                } catch (Exception e) {
                    intResponse.fail(e.toString());
                }

            }

            @Override
            public void onFail(String response) {
                intResponse.fail(response);
            }
        });
    }

    /***
     * 发送简聘评论操作
     *
     * @param type                0：评论 1：回复
     * @param speak_id            内容id
     * @param by_user_id          被评用户id
     * @param disuss_id           回复的评论id，
     * @param by_nick_name        被评用户昵称
     * @param replyS              回复内容
     * @param gu_id               用户gu_id
     */
    public static void send_JPPingLun_All(int type, String speak_id, String by_user_id, final String by_nick_name, String disuss_id, String replyS, String gu_id, final IntResponse intResponse) {
        // The JianPin builder uses a different handler and different field names (simple_id,
        // txt_content, simple_reply) for the same roles as send_PingLun_All.
        String strURL = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams requestParams = new MyRequestParams(strURL);
        requestParams.addBodyParameter("action", "replySimpleRecruit");// 操作动作,
        // 内容id
        requestParams.addBodyParameter("simple_id", speak_id);
        // 被评用户昵称
        requestParams.addBodyParameter("by_nick_name", by_nick_name);
        // 回复内容
        requestParams.addBodyParameter("txt_content", replyS);
        // As in send_PingLun_All, only type 1 sends disuss_id and by_user_id; every other type
        // becomes simple_reply "0".
        if (type == 1) {
            // 回复区分
            requestParams.addBodyParameter("simple_reply", "1");
            // 回复的评论id
            requestParams.addBodyParameter("disuss_id", disuss_id);
            // 被评用户id
            requestParams.addBodyParameter("by_user_id", by_user_id);
        } else {
            requestParams.addBodyParameter("simple_reply", "0");// 回复区分
        }
        requestParams.addBodyParameter("user_id", H_Util.getUserId()); // id
        requestParams.addBodyParameter("nick_name", H_Util.getNickName()); // 昵称
        requestParams.addBodyParameter("username", H_Util.getUserName());// 用户名
        requestParams.addBodyParameter("password", H_Util.getPassWordd()); // 密码
        // Unlike send_PingLun_All, no anonymity fields follow, so JianPin comments always carry
        // the real H_Util nickname.
        requestParams.addBodyParameter("gu_id", gu_id);


        NetWorkUtils.post_xutils(requestParams, new ResponseListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                LogHelper.e("onSuccess: replySimple", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply is treated as successful only if it parses and holds status. The
                    // integer value itself is passed on for the caller to interpret.
                    intResponse.success(jsonObject.getInt("status"), response);
                } catch (Exception e) {
                    intResponse.fail(e.toString());
                }

            }

            @Override
            public void onFail(String response) {
                // A transport error reaches the caller as its original text, not wrapped in an
                // exception string.
                intResponse.fail(response);
            }
        });
    }


}
