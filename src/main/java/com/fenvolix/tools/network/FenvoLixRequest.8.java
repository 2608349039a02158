package com.fenvolix.tools.network;

import android.graphics.Bitmap;

import com.core.utils.ApplicationHelper;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.DES;
import com.fenvolix.tools.MD5Util;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;

public class FenvoLixRequest {

    // 登录密码 DES 加密所用密钥的来源串
    private String key = "REPLACE_WITH_KEY_SEED";


    /*
    删除简聘thread
     */
    private void deleteJPThread(String spedak_id, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "DelSimpleRecruitByID");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("simple_id", spedak_id);
        NetWorkUtils.toPostXutils(params, back);

    }
    /*
    删除指尖
     */

    public void deleteZCSS(final String spedak_id, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteZCSSThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        deleteZCSSThread(spedak_id, back);
                    }
                });
    }

    /*
    删除指尖thread
     */
    private void deleteZCSSThread(final String spedak_id, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "deleteDynamic");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("speak_id", spedak_id);
        NetWorkUtils.toPostXutils(params, back);


    }


    /*
    获取简聘线程
     */

    public void getJianPinData(final String simpleId, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSDetailDataThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getJianPinDatils(simpleId, back);
                    }
                });
    }

    /*
    获取简聘
     */
    private void getJianPinDatils(final String beanID, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "Simpleinfo");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("simple_id", beanID);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    获取指尖线程
     */

    public void getZCSSDetailData(final String beanID, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSDetailDataThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getZCSSDetailDataThread(beanID, back);
                    }
                });
    }

    /*
    获取指尖
     */
    private void getZCSSDetailDataThread(final String beanID, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "speakinfo");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("is_show_simple", "1");
        params.addBodyParameter("speak_id", beanID);
        params.addBodyParameter("is_new","1");
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    获取指尖评论列表线程
     */

    public void getZCSSPinLunList(final String speak_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSPinLunListThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getZCSSPinLunListThread(speak_id, page, back);
                    }
                });
    }

    /*
    获取指尖评论列表
     */
    private void getZCSSPinLunListThread(final String speak_id, final int page, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "discussuserlist");
        params.addBodyParameter("speak_id", "" + speak_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + page);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    获取指尖评论详情线程
     */

    public void getZCSSPinLunDetail(final String speak_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSPinLunDetailThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getZCSSPinLunDetailThread(speak_id, back);
                    }
                });
    }

    /*
    获取指尖评论详情
     */
    private void getZCSSPinLunDetailThread(final String speak_id, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "getDiscusIndex");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("speak_id", speak_id);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
   获取简聘评论详情线程
    */

    public void getJPPinLunDetail(final String speak_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSPinLunDetailThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getJPPinLunDetaillThread(speak_id, back);
                    }
                });
    }

    /*
    获取简聘评论详情
     */
    private void getJPPinLunDetaillThread(final String speak_id, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "getSimpleDiscusIndex");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("simple_id", speak_id);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    获取指尖流览线程
     */

    public void getZCSSLiuLan(final String speak_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSLiuLanThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getZCSSLiuLanThread(speak_id, page, back);
                    }
                });
    }

    /*
    获取指尖流览
     */
    private void getZCSSLiuLanThread(final String speak_id, final int page, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "readuserlist");
        params.addBodyParameter("speak_id", "" + speak_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + page);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
   获取指尖分享线程
    */

    public void getZCSSShare(final String speak_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSShareThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getZCSSShareThread(speak_id, page, back);
                    }
                });
    }

    /*
    获取指尖分享
     */
    private void getZCSSShareThread(final String speak_id, final int page, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "shareuserlist");
        params.addBodyParameter("speak_id", "" + speak_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + page);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    获取指尖点赞列表
     */

    public void getZCSSZanList(final String speak_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSZanListThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getZCSSZanListThread(speak_id, page, back);
                    }
                });
    }

    /*
    获取指尖点赞
     */
    private void getZCSSZanListThread(final String speak_id, final int page, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "priseuserlist");
        params.addBodyParameter("speak_id", "" + speak_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + page);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    给简聘点赞线程
     */

    public void JpZan(final String simpleId, final HttpBack httpBack) {
        ThreadPool.getInstance().handData("getZCSSZanDetailThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        JianPinZan(simpleId, httpBack);
                    }
                });
    }

    /*
    给简聘点赞
     */
    private void JianPinZan(final String simpleId, final HttpBack httpBack) {

        String requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "priseSimple");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("simple_id", simpleId);
        NetWorkUtils.toPostXutils(params, httpBack);


    }

    /*
    获取指尖点赞详情线程
     */

    public void getZCSSZanDetail(final String speak_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSZanDetailThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getZCSSZanDetailThread(speak_id, back);
                    }
                });
    }

    /*
   获取指尖点赞详情
    */
    private void getZCSSZanDetailThread(final String speak_id, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "getPriseIndex");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("speak_id", speak_id);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    获取简聘点赞详情线程
     */

    public void getJPZanDetail(final String speak_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSZanDetailThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getJPZanDetailThread(speak_id, back);
                    }
                });
    }

    /*
    获取简聘点赞详情
     */
    private void getJPZanDetailThread(final String speak_id, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "getSimplePriseIndex");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("simple_id", speak_id);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    点赞线程
     */

    public void sendZanData(final String speadID, final String nick_name, final int state, final HttpBack back) {
        ThreadPool.getInstance().handData("sendZanDataThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        sendZanDataThread(speadID, nick_name, state, back);
                    }
                });
    }

    /*
    点赞
     */
    private void sendZanDataThread(final String speadID, final String nick_name, final int state, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "prise");
        params.addBodyParameter("speak_trends_id", speadID);
        params.addBodyParameter("wp_speak_click_type", String.valueOf(1));
        params.addBodyParameter("odd_domand_id", "");
        params.addBodyParameter("is_type", String.valueOf(1));
        params.addBodyParameter("nick_name", nick_name);
        params.addBodyParameter("wp_speak_click_state", String.valueOf(state));
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
   批量上传简聘评论线程
    */

    public void upLoadJpAllPingLun(final String json, final HttpBack back) {
        ThreadPool.getInstance().handData("upLoadGZAAllPinLunThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        upLoadJpAllPingLunThread(json, back);
                    }
                });
    }

    /*
    批量上传简聘评论
     */
    private void upLoadJpAllPingLunThread(final String json, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "setSimpleDiscList");

        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("json", json);
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    批量上传指尖评论线程
     */

    public void upLoadGZAAllPinLun(final String json, final HttpBack back) {
        ThreadPool.getInstance().handData("upLoadGZAAllPinLunThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        upLoadGZAAllPinLunThread(json, back);
                    }
                });
    }

    /*
    批量上传指尖评论
     */
    private void upLoadGZAAllPinLunThread(final String json, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "setDiscList");

        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("json", json);
        NetWorkUtils.toPostXutils(params, back);


    }

    public void getJianPinPrise_Shrae_Reply_Count(final String simpleId, final HttpBack back) {
        ThreadPool.getInstance().handData("getPriseAndReplyCountThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getJianPinPrisesCount(simpleId, back);
                    }
                });
    }

    private void getJianPinPrisesCount(final String netBeanID, final HttpBack back) {


        String requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "GetFourCount");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("simple_id", netBeanID);


        NetWorkUtils.toPostXutils(params, back);

    }

    /*
    获取点赞和评论数量线程
     */

    public void getPriseAndReplyCount(final String netBeanID, final HttpBack back) {
        ThreadPool.getInstance().handData("getPriseAndReplyCountThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getPriseAndReplyCountThread(netBeanID, back);
                    }
                });
    }

    /*
    获取点赞和评论数量
     */
    private void getPriseAndReplyCountThread(final String netBeanID, final HttpBack back) {


        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "getPriseIndex");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("speak_id", netBeanID);


        NetWorkUtils.toPostXutils(params, back);

    }

    /*
    删除简聘评论thread
     */

    public void delteJPPinLun(final String speak_id, final String payId, final String gu_id, final HttpBack back) {
        ThreadPool.getInstance().handData("delteHTPinLunThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        delteJPPinLunThread(speak_id, payId, gu_id, back);
                    }
                });
    }

    private void delteJPPinLunThread(final String speak_id, final String payId, final String gu_id, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "DeleteSimpleDiscuss");
        params.addBodyParameter("speak_id", speak_id);
        params.addBodyParameter("peplyId", payId);
        params.addBodyParameter("gu_id", gu_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());

        NetWorkUtils.toPostXutils(params, back);

    }

    /*
    删除指尖评论thread
     */

    public void delteHTPinLun(final String speak_id, final String payId, final String gu_id, final HttpBack back) {
        ThreadPool.getInstance().handData("delteHTPinLunThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        delteHTPinLunThread(speak_id, payId, gu_id, back);
                    }
                });
    }

    private void delteHTPinLunThread(final String speak_id, final String payId, final String gu_id, final HttpBack back) {

        String requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "deletediscuss");
        params.addBodyParameter("speak_id", speak_id);
        params.addBodyParameter("peplyId", payId);
        params.addBodyParameter("gu_id", gu_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());

        NetWorkUtils.toPostXutils(params, back);

    }

    /*
    登陆解决方案线程
     */
    public void login(final HttpBack back, final String username, final String password) {

        ThreadPool.getInstance().handData("loginThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        loginThread(back, username, password);
                    }
                });
    }

    /*
    登陆解决方案
     */
    private void loginThread(HttpBack back, String username, String password) {
        String mPassword = "";
        String mKey = MD5Util.encrypt(key);
        String subKey = "";
        if (mKey != null) {
            subKey = mKey.substring(0, 8);
        }
        String requestUrl = Contentbean.API_URL + "login_reg.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "login");
        params.addBodyParameter("txtMobile", username);
        params.addBodyParameter("is_new", "1");
        params.addBodyParameter("remark", H_Util.getIMEI());
        params.addBodyParameter("versionNum", "Android" + CTools.getVersionCode());
        params.addBodyParameter("platformName", ApplicationHelper.getUmengChannel());
        try {
            mPassword = DES.encryptDES(password, subKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.addBodyParameter("txtPassword", mPassword);
        params.addBodyParameter("longitude",LocationHtil.getInstance().getLongitude()+"");
        params.addBodyParameter("latitude",LocationHtil.getInstance().getLantitude()+"");
        NetWorkUtils.toPostXutils(params, back);

    }

    /*
    自动登陆解决方案线程
     */
    public void autoLogin(final HttpBack back) {
        if (!H_Util.isLogin()) {
          return;
        }
        ThreadPool.getInstance().handData("loginThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        autoLoginThread(back);
                    }
                });
    }

    /*
   自动登陆解决方案
    */
    private void autoLoginThread(HttpBack back) {

        String requestUrl = Contentbean.API_URL + "login_reg.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "Contrast");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("remark", H_Util.getIMEI());
        params.addBodyParameter("versionNum", "Android" + CTools.getVersionCode());
        NetWorkUtils.toPostXutils(params, back);


    }

    /*
    注册线程
     */
    public void zhuce(final HttpBack back) {

        ThreadPool.getInstance().handData("zhuceThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        zhuceThread(back);
                    }
                });
    }

    /*
   注册解决方案
    */
    private void zhuceThread(HttpBack back) {

        String requestUrl = DataLogic.strURL3;
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "updateUser");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("sex", Contentbean.user.getUser_sex());
        params.addBodyParameter("birthday", Contentbean.user.getUser_birthday());
        params.addBodyParameter("profession", Contentbean.user.getUser_profession());
        params.addBodyParameter("address", Contentbean.user.getUser_workAddress());
        params.addBodyParameter("company", Contentbean.user.getCompany());
        params.addBodyParameter("longitude",LocationHtil.getInstance().getLongitude()+"");
        params.addBodyParameter("latitude",LocationHtil.getInstance().getLantitude()+"");
        params.addBodyParameter("versionNum", "Android" + CTools.getVersionCode());
        try {
            Bitmap bitmap = PhotoHelper.revitionImage(Contentbean.user.getUser_photo());
            File file = new File(H_Util.saveBitmap(bitmap));
            params.addBodyParameter("PhotoAddress", file, "application/octet-stream");
        } catch (Exception ce) {
            ce.printStackTrace();
        }
        NetWorkUtils.toPostXutils(params, back);


    }

    public void updateO(final HttpBack back) {
        ThreadPool.getInstance().handData("zhuceThread"
                , new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        updateOThread(back);
                    }
                });
    }

}
