package com.fenvolix.tools.network;

import android.graphics.Bitmap;
import com.core.utils.LogHelper;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.brivazo.tt.imservice.service.IMService;
import com.core.utils.TextHelper;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool.ThreadCallBack;
import com.fenvolix.tools.db.dConfig;
import org.json.JSONObject;
import android.text.TextUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.core.utils.ApplicationHelper;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.tools.DES;
import com.fenvolix.tools.MD5Util;
import com.fenvolix.tools.other.CTools;
import java.util.Hashtable;
import org.json.JSONArray;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.mianshi.beans.ZhaoPinBMListBean;
import com.fenvolix.tools.PayPswRes;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.other.hongbao.Pay;
import java.util.Iterator;
import org.json.JSONException;

/**
 * Builds and posts form requests to the backend. Each public method hands the work to ThreadPool
 * under a string key and returns at once, and the private *Thread method does the actual post. The
 * result arrives only through the HttpBack given, never as a return value.
 * Builds and sends the network requests for account updates, registration, password handling,
 * contact and friend lists, favourites and the blacklist.
 * Each public method hands its work to ThreadPool and returns at once. The matching private method
 * builds the form and posts it on the pool thread, so callers must not expect the request to be
 * sent when the method returns. Results arrive only through HttpBack.
 * Request methods that build server parameters for job, resume, address, condition and search
 * calls and send them on a background thread.
 */
public class FenvoLixRequest {
    private static volatile FenvoLixRequest instane = null;


    // The DES key for passwords is the first 8 characters of the MD5 of this value.
    private String key = "TMcms";
    public static final int FX_TYPE_QZ = 29728;
    public static final int FX_TYPE_ZP = 29729;
    public static final int FX_TYPE_GZQ = 29730;
    public static final int FX_TYPE_JP = 29986;
    public final int STATUS_ACCEPT = 0;
    public final int STATUS_JUJUE = 2;

    private FenvoLixRequest() {

    }

    public static FenvoLixRequest getInstance() {
        if (instane == null) {
            synchronized (FenvoLixRequest.class) {
                if (instane == null) {
                    instane = new FenvoLixRequest();
                }
            }
        }

        return instane;
    }

    public void createQun(String longitude, String latitude,
                          String qun_mingcheng, String ids, String address,
                          String place_name, String qun_jieshao,
                          String qun_touxiang, String hangye_id,
                          String industry, HttpBack back) {
        String url = Contentbean.API_URL + "Group.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "AddGroup");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("group_name", qun_mingcheng);
        params.addBodyParameter("g_id", ids + "");
        params.addBodyParameter("address", address);
        params.addBodyParameter("place_name", place_name);
        params.addBodyParameter("content", qun_jieshao);
        params.addBodyParameter("icon", "1");

        params.addBodyParameter("PhotoNum", "1");
        params.addBodyParameter("Industry_id", hangye_id);
        params.addBodyParameter("group_Industry", industry);
        // 添加群头像，压缩失败时上传原图
        try {

            Bitmap revitionImage = PhotoHelper.revitionImage(qun_touxiang);
            params.addBodyParameter("PhotoAddress1", new File(
                    H_Util.saveBitmap(revitionImage)), "application/octet-stream");

        } catch (Exception e) {
            e.printStackTrace();
            params.addBodyParameter("PhotoAddress1", new File(qun_touxiang),
                    "application/octet-stream");
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 上傳經緯度
     */
    public void uploadLocation(final HttpBack back) {
        ThreadPool.getInstance().handData("uploadLocationThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        uploadLocationThread(back);
                    }
                });
    }

    private void uploadLocationThread(HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "updateLongitudes");

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("strPwd", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("latitude",
                LocationHtil.getInstance().getLantitude() + "");
        params.addBodyParameter("longitude",
                LocationHtil.getInstance().getLongitude() + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 接受加入群的请求
     */
    public void acceptAddQun(String b_id, String id, String group_id,
                             String user_id, String nick_name, HttpBack back) {
        handleQunTongZhi(STATUS_ACCEPT, b_id, id, group_id, user_id, nick_name,
                "", back);
    }

    /**
     * 拒絕加入群的請求
     */
    public void jujueAddQun(String b_id, String id, String group_id,
                            String user_id, String user_name, String jujueInfo,
                            HttpBack back) {
        handleQunTongZhi(STATUS_JUJUE, b_id, id, group_id, user_id, user_name,
                jujueInfo, back);
    }

    private void handleQunTongZhi(final int status, final String b_id,
                                  final String id, final String groupID, final String user_id,
                                  final String user_name, final String jujueInfo, final HttpBack back) {
        ThreadPool.getInstance().handData("handleQunTongZhiThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        handleQunTongZhiThread(status, b_id, id, groupID,
                                user_id, user_name, jujueInfo, back);
                    }
                });
    }

    private void handleQunTongZhiThread(final int status, final String b_id,
                                        final String id, final String groupID, final String user_id,
                                        final String user_name, final String jujueInfo, final HttpBack back) {
        String url = Contentbean.API_URL + "Group_member.ashx";
        MyRequestParams params = new MyRequestParams(url);
        if (b_id.isEmpty() || b_id.equals("0")) {
            params.addBodyParameter("action", "examineJoin");
        } else {
            params.addBodyParameter("action", "examineJoin2");
            params.addBodyParameter("a_user_id", b_id);
        }
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("status", status + "");
        params.addBodyParameter("denial", jujueInfo);
        params.addBodyParameter("group_id", groupID);

        params.addBodyParameter("join_nick_name", user_name);
        params.addBodyParameter("join_user_id", user_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取群相册信息
     */
    public void getQunXiangCeInfo(int qunId, int page, String style,
                                  HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetRecentlyAlbumList");

        params.addBodyParameter("group_id", qunId + "");
        params.addBodyParameter("style", style);

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", page + "");

        NetWorkUtils.toPostXutils(params, back);

    }

    /**
     * 获取默认相册ID
     */
    public void getDefaultFolder(final String qunId, final HttpBack back) {
        ThreadPool.getInstance().handData("getDefaultFolderThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getDefaultFolderThread(qunId, back);
                    }
                });
    }

    private void getDefaultFolderThread(String qunId, HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetDefaltFolder");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("group_id", qunId);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 上传群相册信息
     */
    public void uploadQunXiangCe(String qunxiangceId,
                                 String location_area_name, String content, String qunId,
                                 List<String> pics, HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "AddPhoto");
        params.addBodyParameter("floder_id", qunxiangceId);
        params.addBodyParameter("address", location_area_name);
        params.addBodyParameter("remark", content);
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());
        params.addBodyParameter("group_id", qunId);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        if (pics.size() > 0) {
            for (int i = 0; i < pics.size(); i++) {
                if (!pics.get(i).equals("add_default")) {
                    try {

                        Bitmap revitionImage = PhotoHelper.revitionImage(pics.get(i));
                        params.addBodyParameter("PhotoAddress" + i, new File(
                                H_Util.saveBitmap(revitionImage)),
                                "application/octet-stream");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        NetWorkUtils.toPostXutils(params, back);
    }

    public void getQunXiangCeDetail(final String qunId, final String album_id,
                                    final HttpBack back) {
        ThreadPool.getInstance().handData("getQunXiangCeDetailThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getQunXiangCeDetailThread(qunId, album_id, back);
                    }
                });
    }

    public void getQunXiangCeDetailThread(String qunId, String album_id,
                                          HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetAlbumInfo");
        params.addBodyParameter("group_id", qunId + "");
        params.addBodyParameter("album_id", album_id + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.toPostXutils(params, back);

    }

    public void getQiuZhiDetail(final String game_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getQiuZhiDetailThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getQiuZhiDetailThread(game_id, back);
                    }
                });
    }

    private void getQiuZhiDetailThread(String game_id, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetResumeSignStatus");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("resume_id", game_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getZhaoPinDetail(final String job_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getZhaoPinDetailThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getZhaoPinDetailThread(job_id, back);
                    }
                });
    }


    public void getZhaoPinDetailThread(String job_id, HttpBack back) {
        String url = Contentbean.API_URL + "invitejob.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetJobSignStatus");
        params.addBodyParameter("job_id", job_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void sendQiuZhiCreateData(final String is_updatetime, final String isShow, final String showIDs, final String look_type, final String local_id, final int status, final String jsonString, final boolean isQiuZhiZhe, final List<String> origin_img_list, final List<String> origin_movis_list, final HttpBack back) {
        ThreadPool.getInstance().handData("sendQiuZhiCreateDataThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        sendQiuZhiCreateDataThread(is_updatetime, isShow, showIDs, look_type, local_id, status, jsonString, isQiuZhiZhe, origin_img_list, origin_movis_list, back);
                    }
                });
    }

    private void sendQiuZhiCreateDataThread(String is_updatetime, String isShow, String showIDs, String look_type, String local_id, int status, String jsonString, boolean isQiuZhiZhe, List<String> origin_img_list, List<String> origin_movis_list, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "NewSubmitResume");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("is_updatetime", is_updatetime);
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("status", status + "");
        params.addBodyParameter("ResumeJson", jsonString);

        params.addBodyParameter("is_show", isShow);
        params.addBodyParameter("is_look", showIDs);
        params.addBodyParameter("look_type", look_type);

        if (!local_id.equals("-1")) {
            params.addBodyParameter("guid", local_id);
        }

        if (isQiuZhiZhe) {
            params.addBodyParameter("type", "1");
        }

        List<String> picstemp = new ArrayList<String>();
        picstemp.addAll(origin_img_list);
        picstemp.addAll(origin_movis_list);

        if (picstemp != null && picstemp.size() > 0) {

            params.addBodyParameter("fileCount", picstemp.size() + "");

            params.addBodyParameter("photoCount", origin_img_list.size() + "");

            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < picstemp.size(); i++) {
                String tempPath = picstemp.get(i);

                if ("mp4".equals(tempPath.substring(tempPath.length() - 3))) {//这是视频，不做处理


                    if (tempPath.contains(Contentbean.File_URL_)) {//已经是网上路径
                        urls.append(i + ":"
                                + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            params.addBodyParameter("photoAddress" + i, new File(
                                            picstemp.get(i)),
                                    "application/octet-stream");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }

                } else {//图片处理
                    if (tempPath.contains(Contentbean.File_URL_)) {//已经是网上路径
                        urls.append(i + ":"
                                + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {//本地图片压缩后添加
                        urls.append(i + ":" + picstemp.get(i));
                        try {


                            Bitmap revitionImage = PhotoHelper
                                    .revitionImage(picstemp.get(i));

                            params.addBodyParameter("photoAddress" + i, new File(
                                    H_Util.saveBitmap(revitionImage)),
                                    "application/octet-stream");
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }

                }

            }
            params.addBodyParameter("oldURL", urls.toString());
        } else {
            params.addBodyParameter("fileCount", "0");
            params.addBodyParameter("photoCount", "0");
            params.addBodyParameter("oldURL", "");
        }
        params.addBodyParameter("isModify", "0");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void sendZhaoPinCreateData(final String isShow, final String showIDs, final String id, final int status, final String jsonString, final boolean isQiYe, final List<String> origin_img_list, final List<String> origin_movis_list, final HttpBack back) {
        ThreadPool.getInstance().handData("sendZhaoPinCreateDataThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        sendZhaoPinCreateDataThread(isShow, showIDs, id, status, jsonString, isQiYe, origin_img_list, origin_movis_list, back);
                    }
                });
    }

    private void sendZhaoPinCreateDataThread(String isShow, String showIDs, String id, int status, String jsonString, boolean isQiYe, List<String> origin_img_list, List<String> origin_movis_list, HttpBack back) {
        String url = Contentbean.API_URL + "inviteJob.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "NewJobInsert");
        params.addBodyParameter("username", H_Util.getUserName());
        LogHelper.e("是否修改时间: ", isShow.equals("1") ? "修改时间" : "不修改");

        params.addBodyParameter("is_updatetime", isShow);
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("status", status + "");
        params.addBodyParameter("JobJsonList", jsonString);

        params.addBodyParameter("guid", id);

        params.addBodyParameter("isModify", "0");
        if (isQiYe) {
            params.addBodyParameter("type", "1");
        }

        List<String> picstemp = new ArrayList<String>();
        picstemp.addAll(origin_img_list);
        picstemp.addAll(origin_movis_list);

        if (picstemp != null && picstemp.size() > 0) {

            params.addBodyParameter("PhotoCount", origin_img_list.size() + "");

            params.addBodyParameter("FileCount", picstemp.size() + "");

            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < picstemp.size(); i++) {
                String tempPath = picstemp.get(i);
                if ("mp4".equals(tempPath.substring(tempPath.length() - 3))) {//这是视频，不做处理
                    if (tempPath.contains(Contentbean.File_URL_)) {//已经是网上路径
                        urls.append(i + ":"
                                + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {//需要上传的
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            params.addBodyParameter("photoAddress" + i, new File(
                                            picstemp.get(i)),
                                    "application/octet-stream");
                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }

                } else {//图片处理
                    if (tempPath.contains(Contentbean.File_URL_)) {//已经是网上路径
                        urls.append(i + ":"
                                + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {//需要上传的
                        urls.append(i + ":" + picstemp.get(i));
                        try {


                            Bitmap revitionImage = PhotoHelper
                                    .revitionImage(picstemp.get(i));
                            params.addBodyParameter("photoAddress" + i, new File(
                                            H_Util.saveBitmap(revitionImage)),
                                    "application/octet-stream");
                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }

                }

            }
            params.addBodyParameter("oldURL", urls.toString());
        } else {
            params.addBodyParameter("PhotoCount", "0");
            params.addBodyParameter("FileCount", "0");
            params.addBodyParameter("oldURL", "");
        }


        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取求职者个人数据
     */
    public void getQiuZhiGeRenData(final String id, final HttpBack back) {
        ThreadPool.getInstance().handData("getQiuZhiGeRenDataThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getQiuZhiGeRenDataThread(id, back);
                    }
                });
    }

    private void getQiuZhiGeRenDataThread(String id, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetResumeUserInfo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("resume_user_id", "" + id);

        NetWorkUtils.toPostXutils(params, back);
    }

    public void getAllQiuZhiZhe(final HttpBack back) {
        ThreadPool.getInstance().handData("getAllQiuZhiZheThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getAllQiuZhiZheThread(back);
                    }
                });
    }

    private void getAllQiuZhiZheThread(HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetMyResumeUser");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getQiuZhiCaoGaoNum(final HttpBack back) {
        ThreadPool.getInstance().handData("getQiuZhiCaoGaoNumThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getQiuZhiCaoGaoNumThread(back);
                    }
                });
    }

    private void getQiuZhiCaoGaoNumThread(HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "BeforeAddResume");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getQiuZhiCaoGaoList(final HttpBack back) {
        ThreadPool.getInstance().handData("getQiuZhiCaoGaoListThread",
                new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getQiuZhiCaoGaoListThread(back);
                    }
                });
    }

    private void getQiuZhiCaoGaoListThread(HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetResumeDraftList");

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }



    //////////////////////////////////////////////////////////////////求职草稿
    public void getQiuZhiCaogaoData(final String id, final HttpBack back) {
        ThreadPool.getInstance().handData("getQiuZhiCaogaoDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQiuZhiCaogaoDataThread(id, back);
            }
        });
    }

    private void getQiuZhiCaogaoDataThread(String id, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        String action = "GetResumeDraftInfo";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("resume_id", "" + id);
        NetWorkUtils.toPostXutils(params, back);
    }


    ///////////////////////////////////////////////////////////////////求职者我的企业
    public void getQiYeData(final int epId, final HttpBack back) {
        ThreadPool.getInstance().handData("getQiYeDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQiYeDataThread(epId, back);
            }
        });
    }

    private void getQiYeDataThread(int epId, HttpBack back) {
        String url = Contentbean.API_URL + "inviteJob.ashx";
        String action = "GetCompanyInfo";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("ep_id", "" + epId);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getAllQiYeInfo(final HttpBack back) {
        ThreadPool.getInstance().handData("getAllQiYeInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getAllQiYeInfoThread(back);
            }
        });
    }

    private void getAllQiYeInfoThread(HttpBack back) {
        String url = Contentbean.API_URL + "inviteJob.ashx";
        String action = "GetMyCompany";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }


    //////////////////////////////////////////////////////////////招聘草稿
    public void getZhaoPinCaoGaoNum(final HttpBack back) {
        ThreadPool.getInstance().handData("getZhaoPinCaoGaoNumThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getZhaoPinCaoGaoNumThread(back);
            }
        });


    }

    private void getZhaoPinCaoGaoNumThread(HttpBack back) {

        String url = Contentbean.API_URL + "inviteJob.ashx";
        String action = "BeforeAddJob";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("is_verify", "1");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getZhaoPinCaoGaoList(final HttpBack back) {
        ThreadPool.getInstance().handData("getZhaoPinCaoGaoListThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getZhaoPinCaoGaoListThread(back);
            }
        });


    }

    private void getZhaoPinCaoGaoListThread(HttpBack back) {
        String url = Contentbean.API_URL + "inviteJob.ashx";
        String action = "GetJobDraftList";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getZhaoPinCaogaoData(final String job_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getZhaoPinCaogaoDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getZhaoPinCaogaoDataThread(job_id, back);
            }
        });


    }

    private void getZhaoPinCaogaoDataThread(String job_id, HttpBack back) {
        String url = Contentbean.API_URL + "inviteJob.ashx";
        String action = "GetJobDraftInfo";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("job_id", "" + job_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    //////////////////////////////////////////////////////////////企业招聘
    //获取自己的发布的求人信息
    public void getQiangRenQiYeZhaoPin(final String job_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getQiangRenQiYeZhaoPinThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQiangRenQiYeZhaoPinThread(job_id, back);
            }
        });


    }

    private void getQiangRenQiYeZhaoPinThread(String job_id, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        String action = "GetInviteJobInfo";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("job_id", "" + job_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }


    //发布求人信息
    public void sendQiangRenData(final boolean isUpdate, final String jsonString, final String resume_id,
                                 final int shelvesDown, final List<String> origin_img_list, final List<String> origin_movis_list, final HttpBack back) {
        ThreadPool.getInstance().handData("sendQiangRenDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendQiangRenDataThread(isUpdate, jsonString, resume_id,
                        shelvesDown, origin_img_list, origin_movis_list, back);
            }
        });


    }

    private void sendQiangRenDataThread(boolean isUpdate, String jsonString, String resume_id,
                                        int shelvesDown, List<String> origin_img_list, List<String> origin_movis_list, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        String action = "NewApplicationResume";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("JobJsonList", jsonString);
        params.addBodyParameter("resume_id", resume_id);
        params.addBodyParameter("isModify", "0");
        params.addBodyParameter("jobstatus", "0");
        params.addBodyParameter("shelvesDown", "" + shelvesDown);
        params.addBodyParameter("is_update", isUpdate ? "0" : "1");

        List<String> picstemp = new ArrayList<String>();
        picstemp.addAll(origin_img_list);
        picstemp.addAll(origin_movis_list);

        if (picstemp != null && picstemp.size() > 0) {
            params.addBodyParameter("PhotoCount", "" + origin_img_list.size());//图片数量
            params.addBodyParameter("FileCount", "" + picstemp.size());//文件数量
            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < picstemp.size(); i++) {
                String tempPath = picstemp.get(i);
                if ("mp4".equals(tempPath.substring(tempPath.length() - 3))) {//视频文件
                    if (tempPath.contains(Contentbean.File_URL_)) {
                        urls.append(i + ":" + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            params.addBodyParameter("photoAddress" + i, new File(picstemp.get(i)), "application/octet-stream");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }
                } else {//照片文件
                    if (tempPath.contains(Contentbean.File_URL_)) {
                        urls.append(i + ":" + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            Bitmap bitmap = PhotoHelper.revitionImage(picstemp.get(i));
                            params.addBodyParameter("photoAddress" + i, new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");//本地图片地址
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }
                }
            }
            params.addBodyParameter("oldURL", urls.toString());
        } else {
            params.addBodyParameter("PhotoCount", "0");//图片数量
            params.addBodyParameter("FileCount", "0");//文件数量
            params.addBodyParameter("oldURL", "");
        }


        NetWorkUtils.toPostXutils(params, back);
    }


    public void getQiangRenZhaoPinInfo(final String ep_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getQiangRenZhaoPinInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQiangRenZhaoPinInfoThread(ep_id, page, back);
            }
        });
    }

    private void getQiangRenZhaoPinInfoThread(String ep_id, int page, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        String action = "GetInviteJobList";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("ep_id", ep_id);
        params.addBodyParameter("page", "" + page);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getQiangRenQiYe(final HttpBack back) {
        ThreadPool.getInstance().handData("getQiangRenQiYeThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQiangRenQiYeThread(back);
            }
        });


    }

    private void getQiangRenQiYeThread(HttpBack back) {
        String url = Contentbean.API_URL + "jobswanted.ashx";
        String action = "mycompany";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }


////////////////////////////////////////////////////////审请简历

    public void getShenQingJianLi(final String id, final HttpBack back) {
        ThreadPool.getInstance().handData("getShenQingJianLiThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getShenQingJianLiThread(id, back);
            }
        });


    }

    private void getShenQingJianLiThread(String id, HttpBack back) {
        String url = Contentbean.API_URL + "invitejob.ashx";
        String action = "GetJobResumeInfo";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("resume_id", "" + id);
        NetWorkUtils.toPostXutils(params, back);
    }


    public void sendShenQingInfo(boolean isUpdate, int resume_id, String job_id, String jsonString, int shelvesDown,
                                 List<String> origin_img_list, List<String> origin_movis_list, HttpBack back) {
        ThreadPool.getInstance().handData("sendShenQingInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShenQingInfoThread(isUpdate, resume_id, job_id, jsonString, shelvesDown,
                        origin_img_list, origin_movis_list, back);
            }
        });

    }

    private void sendShenQingInfoThread(boolean isUpdate, int resume_id, String job_id, String jsonString, int shelvesDown,
                                        List<String> origin_img_list, List<String> origin_movis_list, HttpBack back) {
        String url = Contentbean.API_URL + "invitejob.ashx";
        String action = "NewApplicationJob";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("resume_id", "" + resume_id);
        params.addBodyParameter("job_id", job_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("ResumeJson", jsonString);
        params.addBodyParameter("shelvesDown", "" + shelvesDown);
        params.addBodyParameter("is_update", isUpdate ? "0" : "1");

        List<String> picstemp = new ArrayList<String>();
        picstemp.addAll(origin_img_list);
        picstemp.addAll(origin_movis_list);

        if (picstemp != null && picstemp.size() > 0) {
            params.addBodyParameter("fileCount", "" + picstemp.size());//文件数量
            params.addBodyParameter("photoCount", "" + origin_img_list.size());//图片数量
            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < picstemp.size(); i++) {
                String tempPath = picstemp.get(i);
                if ("mp4".equals(tempPath.substring(tempPath.length() - 3))) {//视频文件
                    if (tempPath.contains(Contentbean.File_URL_)) {
                        urls.append(i + ":" + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            params.addBodyParameter("photoAddress" + i, new File(picstemp.get(i)), "application/octet-stream");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }
                } else {//照片文件
                    if (tempPath.contains(Contentbean.File_URL_)) {
                        urls.append(i + ":" + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            Bitmap bitmap = PhotoHelper.revitionImage(picstemp.get(i));
                            params.addBodyParameter("photoAddress" + i, new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");//本地图片地址
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }
                }
            }
            params.addBodyParameter("oldURL", urls.toString());
        } else {
            params.addBodyParameter("fileCount", "0");//文件数量
            params.addBodyParameter("photoCount", "0");//图片数量
            params.addBodyParameter("oldURL", "");
        }
        params.addBodyParameter("isModify", "0");

        NetWorkUtils.toPostXutils(params, back);
    }


    public void getShenQingJianLi(final String resume_user_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getShenQingJianLiThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getShenQingJianLiThread(resume_user_id, page, back);
            }
        });


    }

    private void getShenQingJianLiThread(String resume_user_id, int page, HttpBack back) {
        String url = Contentbean.API_URL + "invitejob.ashx";
        String action = "GetJobResumeList";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("resume_user_id", resume_user_id);
        NetWorkUtils.toPostXutils(params, back);
    }


    /////////////////////////////////////////////////////////////审请个人信息
    public void getShenQingGeRenInfo(final HttpBack back) {
        ThreadPool.getInstance().handData("getShenQingGeRenInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getShenQingGeRenInfoThread(back);
            }
        });
    }

    private void getShenQingGeRenInfoThread(HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        String action = "GetChangeResumeList";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }


    ///////////////////////////////////////////////////////////////我的求职个人信息
    public void getWDQZGeRenInfo(final int resume_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getWDQZGeRenInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getWDQZGeRenInfoThread(resume_id, back);
            }
        });


    }

    private void getWDQZGeRenInfoThread(int resume_id, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        String action = "GetResumeUserInfo";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("resume_user_id", "" + resume_id);
        NetWorkUtils.toPostXutils(params, back);
    }


    //发送个人详细信息
    public void sendWDQZGeRenInfo(final boolean isDefault, final String jsonString, final List<String> origin_img_list,
                                  final List<String> origin_movis_list, final HttpBack back) {
        ThreadPool.getInstance().handData("sendWDQZGeRenInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendWDQZGeRenInfoThread(isDefault, jsonString, origin_img_list,
                        origin_movis_list, back);
            }
        });


    }

    private void sendWDQZGeRenInfoThread(boolean isDefault, String jsonString, List<String> origin_img_list,
                                         List<String> origin_movis_list, HttpBack back) {
        String url = Contentbean.API_URL + "resume_new.ashx";
        String action = "UpdateResumeUser";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("is_index", isDefault ? "1" : "0");
        params.addBodyParameter("ResumeJson", jsonString);


        List<String> picstemp = new ArrayList<String>();
        picstemp.addAll(origin_img_list);
        picstemp.addAll(origin_movis_list);

        if (picstemp != null && picstemp.size() > 0) {
            params.addBodyParameter("fileCount", "" + picstemp.size());//文件数量
            params.addBodyParameter("photoCount", "" + origin_img_list.size());//图片数量
            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < picstemp.size(); i++) {
                String tempPath = picstemp.get(i);
                if ("mp4".equals(tempPath.substring(tempPath.length() - 3))) {//视频文件
                    if (tempPath.contains(Contentbean.File_URL_)) {
                        urls.append(i + ":" + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            params.addBodyParameter("photoAddress" + i, new File(picstemp.get(i)), "application/octet-stream");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }
                } else {//照片文件
                    if (tempPath.contains(Contentbean.File_URL_)) {
                        urls.append(i + ":" + tempPath.substring(Contentbean.File_URL_.length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            Bitmap bitmap = PhotoHelper.revitionImage(picstemp.get(i));
                            params.addBodyParameter("photoAddress" + i, new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");//本地图片地址
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }
                }
            }
            params.addBodyParameter("oldURL", urls.toString());
        } else {
            params.addBodyParameter("fileCount", "0");//文件数量
            params.addBodyParameter("photoCount", "0");//图片数量
            params.addBodyParameter("oldURL", "");
        }
        params.addBodyParameter("isModify", "0");

        NetWorkUtils.toPostXutils(params, back);
    }

    //////////////////////////////////////////////////求职者我的招聘企业
    public void getWDZPQiYeInfo(final int recruitId, final HttpBack back) {
        ThreadPool.getInstance().handData("getWDZPQiYeInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getWDZPQiYeInfoThread(recruitId, back);
            }
        });

    }


    private void getWDZPQiYeInfoThread(final int recruitId, HttpBack back) {
        String url = Contentbean.API_URL + "inviteJob.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetCompanyInfo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("ep_id", recruitId + "");

        NetWorkUtils.toPostXutils(params, back);
    }

    public void sendWDZPQiYeInfo(final String update_V, final String jsonString, final List<String> origin_img_list, final List<String> origin_movis_list, final HttpBack back) {
        ThreadPool.getInstance().handData("sendWDZPQiYeInfoThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendWDZPQiYeInfoThread(update_V, jsonString, origin_img_list, origin_movis_list, back);
            }
        });
    }

    private void sendWDZPQiYeInfoThread(String update_V, final String jsonString, final List<String> origin_img_list, final List<String> origin_movis_list, HttpBack back) {
        String url = Contentbean.API_URL + "inviteJob.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "UpdateCompanyInfo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        params.addBodyParameter("update_V", update_V);
        params.addBodyParameter("JsonList", jsonString);

        List<String> picstemp = new ArrayList<>();
        picstemp.addAll(origin_img_list);
        picstemp.addAll(origin_movis_list);

        if (picstemp != null && picstemp.size() > 0) {
            params.addBodyParameter("FileCount", picstemp.size() + "");
            params.addBodyParameter("PhotoCount", origin_img_list.size() + "");
            StringBuilder urls = new StringBuilder();
            // Files already on the server are sent by their relative path; local files are uploaded.
            for (int i = 0; i < picstemp.size(); i++) {
                String tempPath = picstemp.get(i);
                boolean isMp4 = "mp4".equals(tempPath.substring(tempPath.length() - 3));
                if (isMp4) {
                    if (tempPath.contains(Contentbean.File_URL_)) {
                        urls.append(i
                                + ":"
                                + tempPath.substring(Contentbean.File_URL_
                                .length()));
                        params.addBodyParameter("photoAddress" + i, " ");
                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            params.addBodyParameter("photoAddress" + i, new File(
                                            picstemp.get(i)),
                                    "application/octet-stream");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }
                } else {
                    if (tempPath.contains(Contentbean.File_URL_)) {
                        urls.append(i
                                + ":"
                                + tempPath.substring(Contentbean.File_URL_
                                .length()));
                        params.addBodyParameter("photoAddress" + i, " ");

                    } else {
                        urls.append(i + ":" + picstemp.get(i));
                        try {
                            Bitmap bitmap = PhotoHelper.revitionImage(picstemp.get(i));
                            params.addBodyParameter("photoAddress" + i, new File(
                                            H_Util.saveBitmap(bitmap)),
                                    "application/octet-stream");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (i < picstemp.size() - 1) {
                        urls.append(";");
                    }
                }
            }
            params.addBodyParameter("oldURL", urls.toString());
        } else {
            params.addBodyParameter("FileCount", "0");
            params.addBodyParameter("PhotoCount", "0");
            params.addBodyParameter("oldURL", "");
        }

        params.addBodyParameter("isModify", "0");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getZCSSHuaTiAll(final HttpBack back) {
        ThreadPool.getInstance().handData("getZCSSHuaTiAllThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getZCSSHuaTiAllThread(back);
            }
        });
    }

    private void getZCSSHuaTiAllThread(HttpBack back) {
        String url = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getAllTypeList");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("is_new", 1 + "");

        NetWorkUtils.toPostXutils(params, back);
    }

    public void compeleteZCSSSort(final String sortID, final HttpBack back) {
        ThreadPool.getInstance().handData("compeleteZCSSSortThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                compeleteZCSSSortThread(sortID, back);
            }
        });
    }

    private void compeleteZCSSSortThread(final String sortID, HttpBack back) {
        String url = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "updatetype");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("my_user_id", H_Util.getUserId());
        params.addBodyParameter("json_list", sortID);

        NetWorkUtils.toPostXutils(params, back);
    }

    public void getSCLTDetailInfo(final String msgID, final String user_id, final String user_name, final HttpBack back) {
        ThreadPool.getInstance().handData("getSCLTDetailInfoThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getSCLTDetailInfoThread(msgID, user_id, user_name,back);
            }
        });
    }

    private void getSCLTDetailInfoThread(final String msgID, String user_id, String user_name, HttpBack back) {
        String url = Contentbean.API_URL + "collection_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetCollInfo");
        params.addBodyParameter("username", user_name);
        params.addBodyParameter("my_user_id", user_id);
        params.addBodyParameter("Msgid", msgID);

        NetWorkUtils.toPostXutils(params, back);
    }

    public void deleteSCDataSingle(final String id, final String type_id, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteSCDataSingleThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                deleteSCDataSingleThread(id, type_id,back);
            }
        });
    }

    private void deleteSCDataSingleThread(String id, String type_id, HttpBack back) {
        String url = Contentbean.API_URL + "collection_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "delColl");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("my_user_id", H_Util.getUserId());
        params.addBodyParameter("typeid", type_id);
        params.addBodyParameter("collid", "" + id);

        NetWorkUtils.toPostXutils(params, back);
    }

    public void deleteAllMessageFromNet(final String talkType, final IMService imService, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteAllMessageFromNetThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                deleteAllMessageFromNetThread(talkType, imService,back);
            }
        });
    }

    private void deleteAllMessageFromNetThread(final String talkType, IMService imService, HttpBack back) {
        String url = Contentbean.API_URL + "delmsg.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "delgchatmsg");

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("talkType", talkType);
        params.addBodyParameter("msgid", "");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void yaoqingFriendToGroup(final String group_id, final String friendIDS, final HttpBack back) {
        ThreadPool.getInstance().handData("yaoqingFriendToGroupThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                yaoqingFriendToGroupThread(group_id, friendIDS, back);
            }
        });
    }

    private void yaoqingFriendToGroupThread(String group_id, String friendIDS, HttpBack back) {
        String url = Contentbean.API_URL + "Group_member.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "inviteJoin2");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("group_id", group_id);
        params.addBodyParameter("friendId", friendIDS);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void isGroupMember(final String group_id, final String friend_id, final HttpBack back) {
        ThreadPool.getInstance().handData("isGroupMemberThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                isGroupMemberThread(group_id, friend_id, back);
            }
        });
    }

    private void isGroupMemberThread(String group_id, String friend_id, HttpBack back) {
        String url = Contentbean.API_URL + "Group_member.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "IsGroupMember");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("group_id", group_id);
        params.addBodyParameter("mem_id", friend_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void setYinSiQunXian(final int type, final boolean flag, final HttpBack back) {
        ThreadPool.getInstance().handData("setYinSiQunXianThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                setYinSiQunXianThread(type, flag, back);
            }
        });
    }

    private void setYinSiQunXianThread(int type, boolean flag, HttpBack back) {
        String url = Contentbean.API_URL + "userInfo.ashx";
        MyRequestParams params = new MyRequestParams(url);
        if (type == 0) {
            params.addBodyParameter("action", "setcircle");
        } else if (type == 1) {
            params.addBodyParameter("action", "setresume");
        } else {
            params.addBodyParameter("action", "setjob");
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("state", flag ? "0" : "1");// inverted: a set flag is sent as 0
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getYinSiQuanXian(final int type, final HttpBack back) {
        ThreadPool.getInstance().handData("getYinSiQuanXianThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getYinSiQuanXianThread(type,back);
            }
        });
    }

    private void getYinSiQuanXianThread(int type, HttpBack back) {
        String url = Contentbean.API_URL + "userInfo.ashx";
        MyRequestParams params = new MyRequestParams(url);
        if (type == 0) {
            params.addBodyParameter("action", "getcircle");
        } else if (type == 1) {
            params.addBodyParameter("action", "getresume");
        } else {
            params.addBodyParameter("action", "getjob");
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.toPostXutils(params, back);
    }


    public void setQunYinShenMode(final String qunId, final int flag_yinshen, final HttpBack back) {
        ThreadPool.getInstance().handData("setQunYinShenModeThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                setQunYinShenModeThread(qunId, flag_yinshen, back);
            }
        });
    }

    private void setQunYinShenModeThread(String qunId, int flag_yinshen, HttpBack back) {
        String url = Contentbean.API_URL + "Group.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "updateGroupOneInfo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("userID", H_Util.getUserId());
        params.addBodyParameter("group_id", qunId);
        params.addBodyParameter("is_near", flag_yinshen + "");

        NetWorkUtils.toPostXutils(params, back);
    }

    public void isCanLiaoLiao(final int f_id, final HttpBack back) {
        ThreadPool.getInstance().handData("isCanLiaoLiaoThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                isCanLiaoLiaoThread(f_id, back);
            }
        });
    }

    private void isCanLiaoLiaoThread(int f_id, HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "isFriendState");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("friend_id", "" + f_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getQZZPListByUser(final String url, final String action, final int smallType, final String nametype, final int page, final String id, final HttpBack back) {
        ThreadPool.getInstance().handData("getQZZPListByUserThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getQZZPListByUserThread(url, action, smallType, nametype, page, id,back);
            }
        });
    }

    private void getQZZPListByUserThread(String url, String action, int smallType, String nametype, int page, String id, HttpBack back) {
        String URL = Contentbean.API_URL + url;
        MyRequestParams params = new MyRequestParams(URL);
        params.addBodyParameter("action", action);
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("nameType", nametype);
        if (action.equals("myneargame")) {
            params.addBodyParameter("UserName", H_Util.getUserName());
            params.addBodyParameter("PassWord", H_Util.getPassWordd());
            params.addBodyParameter("type", smallType + "");
        } else {
            params.addBodyParameter("username", H_Util.getUserName());
            params.addBodyParameter("password", H_Util.getPassWordd());
            params.addBodyParameter("Type", smallType + "");
            params.addBodyParameter("guser_id", H_Util.getUserId());
            if (action.equals("swanted")) {
                params.addBodyParameter("resume_user_id", id);
            } else {
                params.addBodyParameter("ep_id", id);
            }
        }
        params.addBodyParameter("page", "" + page);

        NetWorkUtils.toPostXutils(params, back);
    }

    public void getCurJLZPHDInfo(final String url, final String action, final String game_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getCurJLZPHDInfoThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getCurJLZPHDInfoThread(url, action, game_id,back);
            }
        });
    }

    private void getCurJLZPHDInfoThread(String url, String action, String game_id, HttpBack back) {
        String URL = Contentbean.API_URL + url;
        MyRequestParams params = new MyRequestParams(URL);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        if (action.equals("GetResumeInfoMgr")) {
            params.addBodyParameter("resume_id", game_id + "");
        } else {
            params.addBodyParameter("job_id", game_id + "");
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getShareUrl(final int type, final String game_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getShareUrlThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getShareUrlThread(type, game_id,back);
            }
        });
    }

    private void getShareUrlThread(int type, String game_id, HttpBack back) {
        String URL = Contentbean.API_URL + "sharefile.ashx";
        MyRequestParams params = new MyRequestParams(URL);
        params.addBodyParameter("user_id", H_Util.getUserId());
        if (type == 29728) {
            params.addBodyParameter("action", "shareresume");
            params.addBodyParameter("resumeid", "" + game_id);
        } else {
            params.addBodyParameter("action", "sharejob");
            params.addBodyParameter("jobid", "" + game_id);
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    public void delete1617(final int from_id, final int to_id, final int msg_id) {
        ThreadPool.getInstance().handData("delete1617Thread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                delete1617Thread(from_id, to_id, msg_id);
            }
        });
    }

    private void delete1617Thread(int from_id, int to_id, int msg_id) {
        String URL = Contentbean.HTML5_URL + "/msg/delmsg.ashx";
        MyRequestParams params = new MyRequestParams(URL);
        params.addBodyParameter("action", "del1617");
        params.addBodyParameter("from_id", "" + from_id);
        params.addBodyParameter("to_id", "" + to_id);
        params.addBodyParameter("msg_id", "" + msg_id);
        NetWorkUtils.toPostXutils(params);
    }


    public void fenvolixIsExist(final String wp_id, final HttpBack back) {
        ThreadPool.getInstance().handData("fenvolixIsExistThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                fenvolixIsExistThread(wp_id, back);
            }
        });
    }

    private void fenvolixIsExistThread(String wp_id, HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "ExistsWPID");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("wp_id", wp_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void setWpID(final String wp_id, final HttpBack back) {
        ThreadPool.getInstance().handData("setWpIDThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                setWpIDThread(wp_id,back);
            }
        });
    }

    private void setWpIDThread(String wp_id, HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "SetWPID");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("wp_id", "" + wp_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void deleteShouCangType(final String deleteID, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteShouCangTypeThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                deleteShouCangTypeThread(deleteID, back);
            }
        });

    }

    private void deleteShouCangTypeThread(String deleteID, HttpBack back) {
        String url = Contentbean.API_URL + "collection_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "deletetype");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("my_user_id", H_Util.getUserId());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("typeid", deleteID);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getWQDRen(final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getWQDRenThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getWQDRenThread(page,back);
            }
        });
    }

    private void getWQDRenThread(int page, HttpBack back) {
        String url = Contentbean.API_URL + "inviteJob.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GrabPeople");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", page + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void deleteWQDRen(final String resumeList, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteWQDRenThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                deleteWQDRenThread(resumeList, back);
            }
        });
    }


	/**
	 * This deletes entries through inviteJob.ashx with action delGrabPeople. The id list is sent
	 * as-is in myid.
	 */
	private void deleteWQDRenThread(String resumeList, HttpBack back) {
		String netInterface = "inviteJob.ashx";
		String url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "delGrabPeople");
		params.addBodyParameter("myid", resumeList);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	/*
	 * getSQDZ我申请的简历信息
	 */
	public void getSQDZWei(final int page, final HttpBack back) {
		// Every public method in this class hands its work to the shared ThreadPool under a task
		// name and returns at once. The result arrives only through back. H_Util credentials are
		// read when the task runs, not when the method is called.
		ThreadPool.getInstance().handData("getSQDZWeiThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getSQDZWeiThread(page, back);
			}
		});
	}

	private void getSQDZWeiThread(int page, HttpBack back) {
		String netInterface = "resume_new.ashx";
		String url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "JobApplication");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		// page is sent as its decimal text, so page 0 goes out as "0".
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}
    /*
     * FenvoLixRequest.deleteSQDZWei删除申请的多个简历信息
		 */
	public void deleteSQDZWei(final String resumeList, final HttpBack back) {
		ThreadPool.getInstance().handData("deleteSQDZWeiThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				deleteSQDZWeiThread(resumeList, back);
			}
		});
	}

	/**
	 * resumeList is sent unchanged as myid, so any list joining has to be done by the caller.
	 */
	private void deleteSQDZWeiThread(String resumeList, HttpBack back) {
		String netInterface = "resume_new.ashx";
		String url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "delmyapplyjob");
		params.addBodyParameter("myid", resumeList);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}


	public void addShaeNumList(final int type,final String ids,final String userIds,final HttpBack back) {
		ThreadPool.getInstance().handData("addShaeNumListThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				addShaeNumListThread(type, ids,userIds, back);
			}
		});
	}

	private void addShaeNumListThread(int type,String ids,String userIds,HttpBack back){
		String netInterface = "sharefile.ashx";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		// 29728 shares a resume. 29729 and every other value share a job, so the else branch
		// repeats the 29729 branch.
		if (type==29728)
		{
			params.addBodyParameter("action","shareresume");
			params.addBodyParameter("resumeid",ids);
		}else if (type==29729)
		{
			params.addBodyParameter("action","sharejob");
			params.addBodyParameter("jobid",ids);
		}
		else
		{
			params.addBodyParameter("action","sharejob");
			params.addBodyParameter("jobid", ids);
		}
		// Only user_id is attached here, with no username or password.
		params.addBodyParameter("user_id",H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
//		发送分享推送
		MessageSorketManager.getInstance().sendToShareMore(userIds);

	}

	public void addShareOne(final int type,final String ids,final String userId,final HttpBack back,final boolean shouldPush) {
		ThreadPool.getInstance().handData("addShareOneThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				addShareOneThread(type, ids,userId, back,shouldPush);
			}
		});
	}

	/**
	 * Unlike the other *Thread helpers, this one is public, so a caller can run it directly on the
	 * current thread and skip the pool.
	 */
	public void addShareOneThread(int type,String ids,String userId,HttpBack back,boolean shouldPush){
		String netInterface = "sharefile.ashx";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		// The type picks both the server action and the push kind passed to sendSharePush. 29728
		// sends a resume share with push kind "4". 29729 sends a job share with "5". 29730 sends
		// shareSpeak with "2". 29986 sends shareSimple with "1". Any other value falls back to
		// sharejob with "4".
		if (type==29728)
		{
			params.addBodyParameter("action","oneshareresume");
			params.addBodyParameter("resumeid",ids);
			// The socket push goes out before the HTTP request is posted, so it is sent even if
			// that request later fails.
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"4",ids);
			}
		}else if (type==29729)
		{
			params.addBodyParameter("action", "onesharejob");
			params.addBodyParameter("jobid", ids);
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"5",ids);
			}
		}else if (type==29730){
			params.addBodyParameter("action", "shareSpeak");
			params.addBodyParameter("jobid", ids);
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"2",ids);
			}
		}
		else if(type == 29986){
			params.addBodyParameter("action", "shareSimple");
			params.addBodyParameter("jobid", ids);
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"1",ids);
			}
		}
		else
		{
			params.addBodyParameter("action","sharejob");
			params.addBodyParameter("jobid", ids);
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"4",ids);
			}
		}
		params.addBodyParameter("user_id",H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
		//增加消息推送

		MessageSorketManager.getInstance().sendNewM(userId);
	}

	//获取查看的信息
	public void getChaKanData(final int type,final String game_id,final HttpBack back) {
		ThreadPool.getInstance().handData("getChaKanDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanDataThread(type, game_id, back,0);
			}
		});
	}

	//获取查看的信息
	public void getChaKanData(final int type,final int page,final HttpBack back) {
		// Both overloads queue under the same task name, getChaKanDataThread.
		ThreadPool.getInstance().handData("getChaKanDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanDataThread(type, null, back,page);
			}
		});
	}

	/**
	 * One helper serves both getChaKanData overloads. page equal to 0 means a lookup by id, and
	 * any positive page means a paged list.
	 */
	private void getChaKanDataThread(int type,String game_id,HttpBack back,int page){
		String netInterface = "";
		String action = "";
		String resumeOrJopKey = "";
		// type 1 goes to the resume endpoint and type 2 to the job endpoint. Any other type leaves
		// netInterface and action empty, so the url becomes Contentbean.API_URL alone with an
		// empty action.
		if (type == 1) {
			netInterface = "resume_new.ashx";
			action = "GetResumeInfoMgr";
			// The id key is only chosen when page is 0. For a negative page the else branch below
			// still sends game_id, but under an empty key.
			if (page==0){
				resumeOrJopKey = "resume_id";
			}
		} else if (type == 2) {
			netInterface = "inviteJob.ashx";
			action = "GetJobInfoMgr";
			if (page==0) {
				resumeOrJopKey = "job_id";
			}
		}
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("action", action);
		// With page > 0 only page is sent and game_id is ignored, which is why the paged overload
		// can pass null for it. For example, page 2 sends page=2 with no resume_id or job_id.
		if (page>0){
			params.addBodyParameter("page",String.valueOf(page));
		}else {
			// With page 0 and type 1, this sends resume_id with the given game_id. From the id
			// overload, page is always 0.
			params.addBodyParameter(resumeOrJopKey, game_id);
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	//获取查看浏览的信息
	public void getChaKanLiuLanData(final int type,final String game_id,final int page,final HttpBack back) {
		ThreadPool.getInstance().handData("getChaKanLiuLanDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanLiuLanDataThread(type, game_id, page, back);
			}
		});
	}

	/**
	 * A type other than 1 or 2 leaves the key empty, so game_id is sent under an empty parameter
	 * name to API_URL with no endpoint.
	 */
	private void getChaKanLiuLanDataThread(int type,String game_id,int page,HttpBack back){
		String netInterface="";
		String action="";
		String resumeOrJopKey = "";
		if (type == 1) {
			netInterface = "resume_new.ashx";
			action = "GetBrowseList";
			resumeOrJopKey = "resume_id";
		} else if (type == 2) {
			netInterface = "inviteJob.ashx";
			action = "GetBrowseList";
			resumeOrJopKey = "job_id";
		}
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("action", action);
		params.addBodyParameter(resumeOrJopKey, game_id);
		params.addBodyParameter("page", page+ "");
		NetWorkUtils.toPostXutils(params, back);
	}

	//获取查看分享的信息
	public void getChaKanFengXiangData(final int type,final String game_id,final int page,final HttpBack back) {
		ThreadPool.getInstance().handData("getChaKanFengXiangDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanFengXiangDataThread(type, game_id, page, back);
			}
		});
	}

	/**
	 * This has the same type rule as the browse list: 1 means resume_id, 2 means job_id, and any
	 * other type leaves the endpoint and key empty.
	 */
	private void getChaKanFengXiangDataThread(int type,String game_id,int page,HttpBack back){
		String netInterface="";
		String action="";
		String resumeOrJopKey = "";
		if (type == 1) {
			netInterface = "resume_new.ashx";
			action = "GetShare";
			resumeOrJopKey = "resume_id";
		} else if (type == 2) {
			netInterface = "inviteJob.ashx";
			action = "GetShare";
			resumeOrJopKey = "job_id";
		}
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("action", action);
		params.addBodyParameter(resumeOrJopKey, game_id);
		params.addBodyParameter("page", page+ "");
		NetWorkUtils.toPostXutils(params, back);
	}
	//获取查看评论的信息
	public void getChaKanPingLunData(final int type,final String game_id,final int page,final HttpBack back) {
		ThreadPool.getInstance().handData("getChaKanPingLunDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanPingLunDataThread(type, game_id, page, back);
			}
		});
	}

	/**
	 * Here the action also differs by type: GetResumeComment for 1 and GetJobComment for 2.
	 */
	private void getChaKanPingLunDataThread(int type,String game_id,int page,HttpBack back){
		String netInterface="";
		String action="";
		String resumeOrJopKey = "";
		if (type == 1) {
			netInterface = "resume_new.ashx";
			action = "GetResumeComment";
			resumeOrJopKey = "resume_id";
		} else if (type == 2) {
			netInterface = "inviteJob.ashx";
			action = "GetJobComment";
			resumeOrJopKey = "job_id";
		}
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("action", action);
		params.addBodyParameter(resumeOrJopKey, game_id);
		params.addBodyParameter("page", page+ "");
		NetWorkUtils.toPostXutils(params, back);
	}


	public void getQXCDetailPLData(final String albumnID, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getQXCDetailPLDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getQXCDetailPLDataThread(albumnID, page, back);
			}
		});
	}

	private void getQXCDetailPLDataThread(String albumnID,int page,HttpBack back){
		String netInterface="Group_album.ashx";
		String action="discussuserlist";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("album_id",albumnID);
		params.addBodyParameter("page",page+"");
		NetWorkUtils.toPostXutils(params, back);
	}
	public void getQXCDetailLLData(final String albumnID, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getQXCDetailLLDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getQXCDetailLLDataThread(albumnID, page, back);
			}
		});
	}

	private void getQXCDetailLLDataThread(String albumnID,int page,HttpBack back){
		String netInterface="Group_album.ashx";
		String action="readuserlist";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("album_id",albumnID);
		params.addBodyParameter("page",page+"");
		NetWorkUtils.toPostXutils(params, back);
	}
	public void getQXCDetailZANData(final String albumnID, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getQXCDetailZANDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getQXCDetailZANDataThread(albumnID, page, back);
			}
		});
	}

	private void getQXCDetailZANDataThread(String albumnID,int page,HttpBack back){
		String netInterface="Group_album.ashx";
		String action="priseuserlist";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("album_id",albumnID);
		// The album list requests send no user_id, only username and password, unlike most
		// requests in this class.
		params.addBodyParameter("page",page+"");
		NetWorkUtils.toPostXutils(params, back);
	}

//面试数据
	public void getMianShiAllData(final boolean isFuJin, final int is_tuijian,final int clearRed, final String jobID, final String url, final String action, final String quyu, final String zhiwei, final String zhiwei_1, final String sex, final String gongzi, final String jingyan, final String fuli,
								  final String age, final String xueli,final int type,final int page,final String fromArea,final String ep_id,final String tjid,final HttpBack back) {
		ThreadPool.getInstance().handData("getMianShiAllDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getMianShiAllDataThread(isFuJin, is_tuijian, clearRed, jobID, url, action, quyu, zhiwei, zhiwei_1, sex, gongzi, jingyan, fuli, age, xueli, type, page, fromArea, ep_id, tjid, back);
			}
		});
	}

	/**
	 * The caller supplies the full url, so this request does not build on Contentbean.API_URL the
	 * way the other requests here do.
	 */
	private void getMianShiAllDataThread(Boolean isFuJin, int is_tuijian,int clearRed,String jobID,String url,String action,String quyu,String zhiwei,String zhiwei_1,String sex,String gongzi,String jingyan,String fuli,
										 String age,String xueli,int type,final int page,String fromArea,String ep_id,String tjid,final HttpBack back){
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", action);
		params.addBodyParameter("areaID", quyu);
		params.addBodyParameter("Position_f", zhiwei);
		params.addBodyParameter("Position", zhiwei_1);
		params.addBodyParameter("Sex", sex);
		params.addBodyParameter("WageStr", gongzi);
		params.addBodyParameter("ExperienceStr", jingyan);
		params.addBodyParameter("Welfare", fuli);
		params.addBodyParameter("ageStr", age);
		params.addBodyParameter("educationStr", xueli);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("is_tuijian", is_tuijian + "");
		params.addBodyParameter("tjid", tjid);
		params.addBodyParameter("state", type + "");
		// The update_time field carries the jobID argument, not a time built here.
		params.addBodyParameter("update_time", jobID);
		// The remark field is filled with the device IMEI from H_Util.
		params.addBodyParameter("remark", H_Util.getIMEI());
		params.addBodyParameter("fromArea", fromArea);
		params.addBodyParameter("ep_id", ep_id);
		// Coordinates are read from LocationHtil when this task runs on the pool thread, so they
		// reflect the location at send time, not at call time.
		params.addBodyParameter("longitude", LocationHtil.getInstance().getLongitude() + "");
		params.addBodyParameter("latitude", LocationHtil.getInstance().getLantitude() + "");
		// 附近模式下按定位的完整地名查询
		if (isFuJin && !TextHelper.isEmpty(LocationHtil.getInstance().getFullName())) {
			params.addBodyParameter("fullname", LocationHtil.getInstance().getFullName());
			params.addBodyParameter("areaID", "0");
		}
		// clearRed is only sent when it is positive, so 0 or a negative value leaves the field out
		// entirely.
		if (clearRed > 0) {
			params.addBodyParameter("clearRed", clearRed + "");

		}
		NetWorkUtils.toPostXutils(params, back);
	}


	//获取广场话题
	public void getHuatiData(final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getHuatiDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getHuatiDataThread(page, back);
			}
		});
	}

	private void getHuatiDataThread(int page, HttpBack back) {
		String url = "";
		String action = "";

		String netInterface = "speak_manage.ashx";
		action = "getTypeList";
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", action);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page + "");
		// is_new is always "1" for this topic list request.
		params.addBodyParameter("is_new", "1");
		NetWorkUtils.toPostXutils(params, back);
	}
	/**
	 * 获取定位城市信息
	 * @param cityname  城市名
	 */
	public void getloacaitionInfoByCityName(final String cityname, final HttpBack back) {
		ThreadPool.getInstance().handData("getloacaitionInfoByCityNameThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getloacaitionInfoByCityNameThread(cityname, back);
			}
		});
	}
	private void getloacaitionInfoByCityNameThread(String cityname, HttpBack back) {
		String netInterface = "area.ashx";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getcityinfo");
		params.addBodyParameter("cityname", cityname);
		NetWorkUtils.toPostXutils(params, back);
	}
	//按城市id获取城市信息
	public void getloacaitionInfoByCityid(final String cityname, final String cityId, final HttpBack back) {
		// This queues under the task name of the by-name lookup, although it calls the by-id
		// helper.
		ThreadPool.getInstance().handData("getloacaitionInfoByCityNameThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getloacaitionInfoByCityidThread(cityname, cityId, back);
			}
		});
	}
	/**
	 * Both cityname and cityid are sent with the same getcityinfo action as the by-name lookup.
	 */
	private void getloacaitionInfoByCityidThread(String cityname, String cityId, HttpBack back) {
		String netInterface = "area.ashx";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getcityinfo");
		params.addBodyParameter("cityname", cityname);
		params.addBodyParameter("cityid", cityId);
		NetWorkUtils.toPostXutils(params, back);
	}
	//添加好友至分组
	public void addFriendToFriendType(final String friend_id,final String type_id,final HttpBack back)
	{
		ThreadPool.getInstance().handData("addFriendToFriendTypeThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				addFriendToFriendTypeThread(friend_id,type_id,back);
			}
		});
	}
	private void addFriendToFriendTypeThread(String friend_id,String type_id,HttpBack back)
	{
		String netInterface="friend_type.ashx";
		String action="";
		action="JoinInType";
		String url;
		url = Contentbean.API_URL+netInterface;
		MyRequestParams params =new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("friend_id",friend_id);
		params.addBodyParameter("typeid",type_id);
		NetWorkUtils.toPostXutils(params, back);
	}
	//获取收藏分类列表
	public void getShouCangTypeList(final HttpBack back)
	{
		ThreadPool.getInstance().handData("getShouCangTypeListThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getShouCangTypeListThread(back);
			}
		});
	}
	private void getShouCangTypeListThread(HttpBack back)
	{
		String netInterface="collection_new.ashx";
		String action="GetTypeList";
		String url;
		url = Contentbean.API_URL+netInterface;
		MyRequestParams params =new MyRequestParams(url);
		params.addBodyParameter("action",action);
		// my_user_id and user_id both carry the current user's id.
		params.addBodyParameter("my_user_id",H_Util.getUserId());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		NetWorkUtils.toPostXutils(params, back);
	}
	//获取收藏数据
	public void getShouCangContentList(final String type_id,final HttpBack back)
	{
		ThreadPool.getInstance().handData("getShouCangContentListThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getShouCangContentListThread(type_id,back);
			}
		});
	}
	private void getShouCangContentListThread(String type_id,HttpBack back)
	{
		String netInterface="collection_new.ashx";
		String action="GetColl";
		String url;
		url = Contentbean.API_URL+netInterface;
		MyRequestParams params =new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("user_id",H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("my_user_id", H_Util.getUserId());
		// type_id selects which collection category is listed.
		params.addBodyParameter("typeid",type_id);
		NetWorkUtils.toPostXutils(params, back);
	}
	//获取企业招聘信息
	public void isHaveQiYeZPInfo(final HttpBack back)
	{
		ThreadPool.getInstance().handData("isHaveQiYeZPInfoThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				isHaveQiYeZPInfoThread(back);
			}
		});
	}


    /**
     * Private and not reached from any method in this class. It posts to resume_new.ashx with the
     * same credential fields as isHaveGeRenQZInfoThread, which posts to invitejob.ashx.
     */
    private void isHaveQiYeZPInfoThread(HttpBack back) {
        String file = Contentbean.API_URL + "resume_new.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "GetInviteJobCount");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * Runs isHaveGeRenQZInfoThread on the pool, so the caller's thread does not wait for the
     * request.
     */
    public void isHaveGeRenQZInfo(HttpBack back) {
        ThreadPool.getInstance().handData("isHaveGeRenQZInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                isHaveGeRenQZInfoThread(back);
            }
        });
    }

    /**
     * Sends the login name, password and user id with action GetJobResumeCount. Those three fields
     * are read when the pooled task runs, not when the public method was called.
     */
    private void isHaveGeRenQZInfoThread(HttpBack back) {
        String file = Contentbean.API_URL + "invitejob.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "GetJobResumeCount");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * type_id is captured but never sent. The request depends only on isFaBu.
     */
    public void getFriendList(boolean isFaBu, final String type_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getFriendListThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getFriendListThread(isFaBu, type_id, back);
            }
        });
    }

    /**
     * When isFaBu is true this asks for all friends with GetFriend. When it is false it uses
     * GetFriendBytypeid with the typeid fixed at "0", so type_id from the caller has no effect on
     * either branch.
     */
    private void getFriendListThread(boolean isFaBu, String type_id, HttpBack back) {
        String file = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        if (isFaBu) {
            params.addBodyParameter("action", "GetFriend");
        } else {
            params.addBodyParameter("action", "GetFriendBytypeid");
            params.addBodyParameter("typeid", "0");
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * ids is passed through unchanged as users_id. Any joining of several ids into one string must
     * be done by the caller.
     */
    public void createFriendFaBuType(final String type_name, final String ids, final HttpBack back) {
        ThreadPool.getInstance().handData("createFriendFaBuTypeThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                createFriendFaBuTypeThread(type_name, ids, back);
            }
        });
    }

    /**
     * Unlike the Friend.ashx calls, speak_manage.ashx requests send only user_id and no username
     * or password.
     */
    private void createFriendFaBuTypeThread(String type_name, String ids, HttpBack back) {
        String file = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "addfriendstype");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("type_name", type_name);
        params.addBodyParameter("users_id", ids);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * Fetches this user's list of friend types from speak_manage.ashx.
     */
    public void getFaBuTypeList(HttpBack back) {
        ThreadPool.getInstance().handData("getFaBuTypeListThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getFaBuTypeListThread(back);
            }
        });
    }

    private void getFaBuTypeListThread(HttpBack back) {
        String file = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "getfriendtypelist");
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * Runs on the caller's thread with no ThreadPool hop. Whether that blocks depends on
     * NetWorkUtils.toPostXutils, so a caller on the UI thread should check that before relying on
     * it.
     */
    public void deleteFabuType(final String type_id, final HttpBack back) {
        String file = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "delfriendtype");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("typeid", type_id);
        NetWorkUtils.toPostXutils(params, back);

    }

    /**
     * isFaBu picks both the endpoint and the field set. Changing how it is passed changes which
     * server handles the call.
     */
    public void getFriendByType(final boolean isFaBu, final String type_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getFriendByTypeThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getFriendByTypeThread(isFaBu, type_id, back);
            }
        });
    }

    /**
     * With isFaBu true, this posts gettypeinfo to speak_manage.ashx with user_id and typeid only.
     * With it false, this posts GetFriendBytypeid to Friend.ashx and adds credentials, using the
     * caller's type_id rather than the fixed "0" that getFriendListThread sends.
     */
    private void getFriendByTypeThread(final boolean isFaBu, final String type_id, final HttpBack back) {
        if (isFaBu) {
            String file = Contentbean.API_URL + "speak_manage.ashx";
            MyRequestParams params = new MyRequestParams(file);
            params.addBodyParameter("action", "gettypeinfo");
            params.addBodyParameter("user_id", H_Util.getUserId());
            params.addBodyParameter("typeid", type_id);
            NetWorkUtils.toPostXutils(params, back);
        } else {
            String file = Contentbean.API_URL + "Friend.ashx";
            MyRequestParams params = new MyRequestParams(file);
            params.addBodyParameter("action", "GetFriendBytypeid");
            params.addBodyParameter("username", H_Util.getUserName());
            params.addBodyParameter("password", H_Util.getPassWordd());
            params.addBodyParameter("user_id", H_Util.getUserId());
            params.addBodyParameter("typeid", type_id);
            NetWorkUtils.toPostXutils(params, back);
        }

    }

    /**
     * Replaces the member list of a type. ids goes out as users_id exactly as given.
     */
    public void updateFaBuFriendListByType(final String type_id, final String ids, final HttpBack back) {
        ThreadPool.getInstance().handData("updateFaBuFriendListByTypeThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                updateFaBuFriendListByTypeThread(type_id, ids, back);
            }
        });
    }

    private void updateFaBuFriendListByTypeThread(String type_id, String ids, HttpBack back) {
        String file = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(file);
        // The action string must match the server's spelling exactly, so keep it character for
        // character.
        params.addBodyParameter("action", "updatetyoeinfo");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("typeid", type_id);
        params.addBodyParameter("users_id", ids);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * Sends only the action, with no user fields, so the advert list does not depend on who is
     * logged in.
     */
    public void getGuangGaoInfo(HttpBack back) {
        ThreadPool.getInstance().handData("getGuangGaoInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getGuangGaoInfoThread(back);
            }
        });
    }

    private void getGuangGaoInfoThread(HttpBack back) {
        String file = Contentbean.API_URL + "advert.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "GetAdvertList");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * type_id is an int and goes out as its decimal text, for example 3 becomes "3".
     */
    public void getXitongMsg(final int type_id, final String job_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getXitongMsgThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getXitongMsgThread(type_id, job_id, back);
            }
        });
    }

    private void getXitongMsgThread(int type_id, String job_id, HttpBack back) {
        // This posts to File_URL_ plus a path that starts with a slash, not to API_URL like most
        // calls here. The base URL and the path must not both add a separator.
        String file = Contentbean.File_URL_ + "/msg/getmsg.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "getJobMsglist");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("type", type_id + "");
        params.addBodyParameter("jobid", job_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * page and type are sent as decimal strings. Which page number comes first is up to the
     * server.
     */
    public void getKuajieZPInfo(final int page, final int type, final HttpBack back) {
        ThreadPool.getInstance().handData("getKuajieZPInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getKuajieZPInfoThread(page, type, back);
            }
        });
    }

    /**
     * Posts getSysMsg to the same msg/getmsg.ashx endpoint as getXitongMsgThread, with credentials
     * added.
     */
    private void getKuajieZPInfoThread(int page, int type, HttpBack back) {
        String file = Contentbean.File_URL_ + "/msg/getmsg.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "getSysMsg");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("type", type + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void delKuaijieZPInfo(final String ids, final String type, final HttpBack back) {
        ThreadPool.getInstance().handData("delKuaijieZPInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                delKuaijieZPInfoThread(ids, type, back);
            }
        });
    }

    /**
     * ids and type are already Strings, so appending "" changes nothing unless one is null, in
     * which case the literal text "null" is sent.
     */
    private void delKuaijieZPInfoThread(String ids, String type, HttpBack back) {
        String file = Contentbean.File_URL_ + "/msg/delmsg.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "delSysMsg");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("msg_id", ids + "");
        params.addBodyParameter("msg_type", type + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * state is sent as its decimal text. The values it may take are not checked here.
     */
    public void setFuJinShowData(final int state, final HttpBack back) {
        ThreadPool.getInstance().handData("setFuJinShowDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setFuJinShowDataThread(state, back);
            }
        });
    }

    private void setFuJinShowDataThread(int state, HttpBack back) {
        String file = Contentbean.API_URL + "userInfo.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "setNear");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("state", "" + state);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * pics must not be null, because its size is read with no null check.
     */
    public void uploadFanKuiInfo(final String content, final String phone, final List<String> pics, final HttpBack back) {
        ThreadPool.getInstance().handData("uploadFanKuiInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                uploadFanKuiInfoThread(content, phone, pics, back);
            }
        });
    }

    /**
     * Each real picture is shrunk by PhotoHelper.revitionImage, saved to a file, and attached as
     * PhotoAddress plus its list index. Indices skip placeholders, so with ["a","add_default","b"]
     * the fields sent are PhotoAddress0 and PhotoAddress2.
     */
    private void uploadFanKuiInfoThread(String content, String phone, List<String> pics, HttpBack back) {
        String file = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "callback");
        params.addBodyParameter("content", content);
        params.addBodyParameter("phone", phone);
        if (pics.size() > 0) {
            for (int i = 0; i < pics.size(); i++) {
                // "add_default" is the placeholder entry, not a real picture
                if (!pics.get(i).equals("add_default")) {
                    // If one image fails to convert, it is only logged and left out. The rest are
                    // still attached and the request is still sent.
                    try {
                        params.addBodyParameter("PhotoAddress" + i, new File(H_Util.saveBitmap(PhotoHelper.revitionImage(pics.get(i)))), "application/octet-stream");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * Asks for nearby people. Location, IMEI as remark, and credentials are read when the task
     * runs.
     */
    public void getFuJinRenMaiData(final String getSex, final String zhiwei_key, final int page, final String time, final HttpBack back) {
        ThreadPool.getInstance().handData("getFuJinRenMaiDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getFuJinRenMaiDataThread(getSex, zhiwei_key, page, time, back);
            }
        });
    }

    private void getFuJinRenMaiDataThread(String getSex, String zhiwei_key, int page, String time, HttpBack back) {
        String file = Contentbean.API_URL + "resume.ashx";
        MyRequestParams params = new MyRequestParams(file);
        // The key here is "userId", while most other calls use "user_id". Keep whichever form the
        // action expects.
        params.addBodyParameter("action", "SearchNearByUser");
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("userId", H_Util.getUserId());
        params.addBodyParameter("sex", getSex);
        // Appending "" to a null zhiwei_key or time sends the text "null", not an empty field.
        params.addBodyParameter("position", zhiwei_key + "");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("remark", H_Util.getIMEI());
        params.addBodyParameter("time", time + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * This uses the same pool key as getFuJinRenMaiData. Whether two tasks sharing a key can
     * replace or block each other depends on ThreadPool.handData.
     */
    public void getFuJinTjData(final String getSex, final String zhiwei_key, final int page, final String time,
                               final HttpBack back) {
        ThreadPool.getInstance().handData("getFuJinRenMaiDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getFuJinTjDataThread(getSex, zhiwei_key, page, time, back);
            }
        });
    }

    /**
     * Same fields as getFuJinRenMaiDataThread. Only the action differs, tuijianUser instead of
     * SearchNearByUser.
     */
    private void getFuJinTjDataThread(String getSex, String zhiwei_key, int page, String time, HttpBack back) {
        String file = Contentbean.API_URL + "resume.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "tuijianUser");
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("userId", H_Util.getUserId());
        params.addBodyParameter("sex", getSex);
        params.addBodyParameter("position", zhiwei_key + "");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("remark", H_Util.getIMEI());
        params.addBodyParameter("time", time + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * This also reuses the getFuJinRenMaiDataThread key, so its ordering against the nearby-people
     * calls is governed by ThreadPool.
     */
    public void getFujinQunTjData(final String hangye_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getFuJinRenMaiDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getFujinQunTjDataThread(hangye_id, page, back);
            }
        });
    }

    /**
     * Recommended groups near the user. industryId takes hangye_id, with null sent as "null".
     */
    private void getFujinQunTjDataThread(String hangye_id, int page, HttpBack back) {
        String file = Contentbean.API_URL + "Group.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "tuijianqun");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());
        params.addBodyParameter("remark", H_Util.getIMEI());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("industryId", hangye_id + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getMyGroup(final String keywords, final String hangye_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getMyGroupThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getMyGroupThread(keywords, hangye_id, page, back);
            }
        });
    }

    /**
     * Only this group query sends keyWords. The industry id is also logged before the page field
     * is added.
     */
    private void getMyGroupThread(String keywords, String hangye_id, int page, HttpBack back) {
        String file = Contentbean.API_URL + "Group.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "MyGroup");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());
        params.addBodyParameter("keyWords", keywords);
        params.addBodyParameter("remark", H_Util.getIMEI());
        params.addBodyParameter("industryId", hangye_id + "");
        LogHelper.i("hangye_id:" + hangye_id);
        params.addBodyParameter("page", page + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getAllGroup(final String hangye_id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getAllGroupThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getAllGroupThread(hangye_id, page, back);
            }
        });
    }

    /**
     * The action is is_near, even though the method name says all groups. The server decides the
     * scope from that action.
     */
    private void getAllGroupThread(String hangye_id, int page, HttpBack back) {
        String file = Contentbean.API_URL + "Group.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "is_near");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());
        params.addBodyParameter("remark", H_Util.getIMEI());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("industryId", hangye_id + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * flag 1 edits the notice given by notice_id. Any other value creates a new notice and
     * notice_id is ignored.
     */
    public void fabuQunGongGao(final int flag, final String notice_id, final String group_id, final String group_name,
                               final String title, final String content, final String imagePath, final HttpBack back) {
        ThreadPool.getInstance().handData("fabuQunGongGaoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                fabuQunGongGaoThread(flag, notice_id, group_id, group_name, title, content, imagePath, back);
            }
        });
    }

    /**
     * imagePath must not be null, because isEmpty is called on it. An empty path skips the upload,
     * but it is still sent as oldURL.
     */
    private void fabuQunGongGaoThread(int flag, String notice_id, String group_id, String group_name, String title,
                                      String content, String imagePath, HttpBack back) {
        String file = Contentbean.API_URL + "Group_notice.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        // flag 1 updates an existing notice, anything else adds a new one
        if (flag == 1) {
            params.addBodyParameter("id", notice_id);
            params.addBodyParameter("action", "UpdateNotice");
        } else {
            params.addBodyParameter("action", "AddNotice");
        }
        params.addBodyParameter("group_id", group_id);
        params.addBodyParameter("group_name", group_name);
        params.addBodyParameter("notice_title", title);
        params.addBodyParameter("notice_content", content);
        // Both branches attach the image and send oldURL the same way. Only the id and action set
        // earlier differ.
        if (flag == 1) {
            if (!imagePath.isEmpty()) {
                try {
                    // A failed image conversion is only logged. The notice is still posted without
                    // photoAddress but with oldURL.
                    Bitmap b = PhotoHelper.revitionImage(imagePath);
                    params.addBodyParameter("photoAddress", new File(H_Util.saveBitmap(b)),
                            "application/octet-stream");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.addBodyParameter("oldURL", imagePath);

        } else {
            if (!imagePath.isEmpty()) {
                try {
                    Bitmap b = PhotoHelper.revitionImage(imagePath);
                    params.addBodyParameter("photoAddress", new File(H_Util.saveBitmap(b)),
                            "application/octet-stream");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.addBodyParameter("oldURL", imagePath);
        }
        NetWorkUtils.toPostXutils(params, back);

    }

    /**
     * Shares the pool key isExistShareThread with isExistShare, so the two can contend inside
     * ThreadPool.
     */
    public void isExistJianPinShare(final String id, final HttpBack back) {
        ThreadPool.getInstance().handData("isExistShareThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                isExistJianPinShareThread(id, back);
            }
        });
    }

    /**
     * Checks simple_recruit.ashx with only the id and no user fields.
     */
    private void isExistJianPinShareThread(String id, HttpBack back) {
        String file = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(file);
        params.addBodyParameter("action", "ExistsSimple");
        params.addBodyParameter("id", id);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void isExistShare(final int type, final String id, final HttpBack back) {
        ThreadPool.getInstance().handData("isExistShareThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                isExistShareThread(type, id, back);
            }
        });
    }

    /**
     * type 1, 2 and 3 pick speak, resume or job. Any other value sends no action field at all,
     * only the id.
     */
    private void isExistShareThread(int type, String id, HttpBack back) {
        String file = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(file);
        switch (type) {
            case 1:
                params.addBodyParameter("action", "ExistsSpeak");
                break;
            case 2:
                params.addBodyParameter("action", "ExistsResume");
                break;
            case 3:
                params.addBodyParameter("action", "ExistsJob");
                break;
            default:
                break;
        }
        params.addBodyParameter("id", id);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * The work is queued under sendYaoQingQunMemberThread, and qunID, g_id and fids are passed
     * through unchanged.
     */
    public void sendYaoQingQunMember(final String qunID, final String g_id, final String fids, final HttpBack back) {
        ThreadPool.getInstance().handData("sendYaoQingQunMemberThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendYaoQingQunMemberThread(qunID, g_id, fids, back);
            }
        });
    }


	// 发送邀请人员入群
	private void sendYaoQingQunMemberThread(String qunID, String g_id, String fids, HttpBack back) {
		String url = Contentbean.API_URL + "Group_member.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "inviteJoin");
		params.addBodyParameter("group_id", qunID);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("g_id", g_id);
		params.addBodyParameter("friendId", fids);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getGeRenData(final String resumeid, final HttpBack back) {
		ThreadPool.getInstance().handData("getGeRenDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getGeRenDataThread(resumeid, back);
			}
		});
	}

	private void getGeRenDataThread(String resumeid, HttpBack back) {
		String url = Contentbean.API_URL + "resume_new.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "GetResumeInfoMgr");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("resume_id", resumeid + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZhaopinData(final String resumeid, final HttpBack back) {
		ThreadPool.getInstance().handData("getZhaopinDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getZhaopinDataThread(resumeid, back);
			}
		});
	}

	private void getZhaopinDataThread(String resumeid, HttpBack back) {
		String url = Contentbean.API_URL + "inviteJob.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "GetJobInfoMgr");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("job_id", resumeid + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	// 检索群职招聘信息（不限区域，"0" 为全部区域）
	public void searchQZZPInfo(final int type, final String keywords, final HttpBack back) {
		searchQZZPInfo(type, "0", keywords, back);
	}

	// 检索群职招聘信息
	public void searchQZZPInfo(final int type, final String areaID, final String keywords, final HttpBack back) {
		ThreadPool.getInstance().handData("searchQZZPInfoThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				searchQZZPInfoThread(type, areaID, keywords, back);
			}
		});
	}

	private void searchQZZPInfoThread(int type, String areaID, String keywords, HttpBack back) {
		String url = Contentbean.API_URL + "search.ashx";
		MyRequestParams params = new MyRequestParams(url);
		if (type == 3) {
			params.addBodyParameter("action", "searchResume");
		} else {
			params.addBodyParameter("action", "searchJob");
		}
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("areaID", areaID);
		params.addBodyParameter("keyword", keywords);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 检索新朋友信息
	public void searchNewFriendInfo(final String keywords, final HttpBack back) {
		ThreadPool.getInstance().handData("searchNewFriendInfoThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				searchNewFriendInfoThread(keywords, back);
			}
		});
	}

	// 取检索结果
	private void searchNewFriendInfoThread(String keywords, HttpBack back) {
		String url = Contentbean.API_URL + "search.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "searchUser");
		params.addBodyParameter("keyword", keywords);
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	// 查询消息数信息
	public void getChangeData(HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "get_count");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void upLoadQZZPAllPinLun(String json, HttpBack back) {
		String url = Contentbean.API_URL + "personal_info.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "CommentAllList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("json", json);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getFXListFromGZQ(final String shuoshuoID,final  HttpBack back) {
		ThreadPool.getInstance().handData("getFXListFromGZQThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getFXListFromGZQThread(shuoshuoID, back);
			}
		});
	}

	private void getFXListFromGZQThread(String shuoshuoID, HttpBack back) {
		String url = Contentbean.API_URL + "speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getShareIndex");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("speak_id", shuoshuoID);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getFXListFromJP(final String shuoshuoID, final HttpBack back) {
		ThreadPool.getInstance().handData("getFXListFromGZQThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getFXListFromJPThread(shuoshuoID, back);
			}
		});
	}

	private void getFXListFromJPThread(String shuoshuoID, HttpBack back) {
		String url = Contentbean.API_URL + "simple_recruit.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getSimpleShareIndex");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("simple_id", shuoshuoID);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getChangedData(HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "get_count");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 获取群成员通用接口
	 * 
	 * @param qunId
	 * @param back
	 */
	public void getGroupMembers(String qunId, HttpBack back) {
		getGroupMembers(0, qunId, back);
	}

	/**
	 * 获取群成员通用接口
	 * 
	 * @param show_friend
	 * @param qunId
	 * @param back
	 */
	public void getGroupMembers(final int show_friend, final String qunId, final HttpBack back) {
		ThreadPool.getInstance().handData("getGroupMembersThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getGroupMembersThread(qunId, back, show_friend);
			}
		});
	}

	private void getGroupMembersThread(String qunId, HttpBack back, int show_friend) {
		String url = Contentbean.API_URL + "Group_member.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getMenberList");
		params.addBodyParameter("group_id", qunId);
		params.addBodyParameter("keywords", "");
		params.addBodyParameter("show_friend", "" + show_friend);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void sendDelJianPinXiaoXi(final String msg_type, final String msg_id, final HttpBack back) {
		ThreadPool.getInstance().handData("sendDelZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendDelJianPinXiaoXiThread(msg_type, msg_id, back);
			}
		});
	}

	private void sendDelJianPinXiaoXiThread(String msg_type, String msg_id, HttpBack back) {
		String url = Contentbean.API_URL + "simple_recruit.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "DelSimpMsg");
		params.addBodyParameter("msg_type", msg_type);
		params.addBodyParameter("msg_id", msg_id);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void sendDelZCSSXiaoXi(final String msg_type, final String msg_id, final HttpBack back) {
		ThreadPool.getInstance().handData("sendDelZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendDelZCSSXiaoXiThread(msg_type, msg_id, back);
			}
		});
	}

	private void sendDelZCSSXiaoXiThread(String msg_type, String msg_id, HttpBack back) {
		String url = Contentbean.API_URL + "speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "delMsg");
		params.addBodyParameter("msg_type", msg_type);
		params.addBodyParameter("msg_id", msg_id);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void sendDelXiaoXi(final String msg_type, final String msg_id, final String action, final String url, final HttpBack back) {
		ThreadPool.getInstance().handData("sendDelZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendDelXiaoXiThread(msg_type, msg_id, action, url, back);
			}
		});
	}

	private void sendDelXiaoXiThread(String msg_type, String msg_id, String action, String url, HttpBack back) {
		LogHelper.e("sendshanchu", "msg_type= " + msg_type + "msg_id= " + msg_id + "action= " + action + "url= " + url + "H_Util.getUserId()= " + H_Util.getUserId());
		String urls = Contentbean.File_URL_ + url;
		MyRequestParams params = new MyRequestParams(urls);
		params.addBodyParameter("action", action);
		params.addBodyParameter("msg_type", msg_type);
		params.addBodyParameter("msg_id", msg_id);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZCSSXiaoXi(final int count, final String type, final int page,  final HttpBack back) {
		ThreadPool.getInstance().handData("getZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getZCSSXiaoXiThread(count, type, page, back);
			}
		});
	}

	private void getZCSSXiaoXiThread(int count, String type, int page, HttpBack back) {
		String url = Contentbean.API_URL + "speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getMsg");
		params.addBodyParameter("type", type);
		params.addBodyParameter("new_msg_count", count + "");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getJianPinXiaoXi(final int count, final String type, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getJianPinXiaoXiThread(count, type, page, back);
			}
		});
	}

	private void getJianPinXiaoXiThread(int count, String type, int page, HttpBack back) {
		String url = Contentbean.API_URL + "simple_recruit.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getSimpleMsg");
		params.addBodyParameter("type", type);
		params.addBodyParameter("new_msg_count", count + "");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void updateReadTime(final String time, final int type,  final HttpBack back) {
		ThreadPool.getInstance().handData("updateReadTimeThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				updateReadTimeThread(time, type, back);
			}
		});
	}

	private void updateReadTimeThread(String time, int type, HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/getmsg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "updateReadTime");
		params.addBodyParameter("type", type + "");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("readtime", time + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZCSSQuanXianList(final int type, final String speakID, final HttpBack back) {
		ThreadPool.getInstance().handData("getZCSSQuanXianListThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getZCSSQuanXianListThread(type, speakID, back);
			}
		});
	}

	private void getZCSSQuanXianListThread(int type, String speakID, HttpBack back) {
		String url = Contentbean.API_URL + "speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "GetUserListByID");
		params.addBodyParameter("speak_id", speakID);
		params.addBodyParameter("type", type + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 公用图片上传
	 * 
	 * @param json
	 *            my_id,index,path
	 * @param back
	 */
	public void updateImage(JSONObject json,HttpBack back) {
		String url = Contentbean.API_URL + "uploadimg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "speakimg");
		params.addBodyParameter("user_id", H_Util.getUserId());
		Bitmap bitmap;
		try {
			params.addBodyParameter("media_type", "2");
			params.addBodyParameter("gu_id", json.optString("my_id"));
			params.addBodyParameter("imgCount", json.optString("index"));
			String path = json.optString("path");
			bitmap = PhotoHelper.revitionImage(path);
			params.addBodyParameter("path", new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void upLoadPersonInfo(final String json, final int imaegCount, final HttpBack back) {

		ThreadPool.getInstance().handData("upLoadPersonInfoThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				upLoadPersonInfoThread(json, imaegCount, back);
			}
		});
	}

	private void upLoadPersonInfoThread(String json, int count, HttpBack back) {
		String url = Contentbean.API_URL + "personal_info.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "UpdateUserInfo");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("UserJsonList", json);
		params.addBodyParameter("image_count", count + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void upLoadPersonlImage(final String path,final  int index,final  HttpBack back) {
		ThreadPool.getInstance().handData("upLoadPersonlImageThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				upLoadPersonlImageThread(path, index, back);
			}
		});
	}

	private void upLoadPersonlImageThread(String path, int index, HttpBack back) {
		String url = Contentbean.API_URL + "uploadimg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "speakimg");
		params.addBodyParameter("index", index + "");
		if (path.contains(Contentbean.File_URL_)) {
			params.addBodyParameter("path", path.substring(Contentbean.File_URL_.length()));
		} else {
			params.addBodyParameter("path", path);
			Bitmap bitmap;
			try {
				bitmap = PhotoHelper.revitionImage(path);
				params.addBodyParameter("photoAddress", new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getLunXunData(final int type, final HttpBack back) {

		ThreadPool.getInstance().handData("getLunXunDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getLunXunDataThread(type, back);
			}
		});
	}

	private void getLunXunDataThread(int type, HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "get_Newcount");
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("type", type + "");
		if (dConfig.xx_gzq_count == 0 && !dConfig.xx_gzq_readtime.isEmpty()) {
			params.addBodyParameter("time_0", dConfig.xx_gzq_readtime);
		} else {
			params.addBodyParameter("time_0", "");
		}
		if (dConfig.xx_qz_count == 0 && !dConfig.xx_qz_readtime.isEmpty()) {
			params.addBodyParameter("time_1", dConfig.xx_qz_readtime);
		} else {
			params.addBodyParameter("time_1", "");
		}
		if (dConfig.xx_zp_count == 0 && !dConfig.xx_zp_readtime.isEmpty()) {
			params.addBodyParameter("time_2", dConfig.xx_zp_readtime);
		} else {
			params.addBodyParameter("time_2", "");
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getNewMessage(final int type, final HttpBack back) {

		ThreadPool.getInstance().handData("getLunXunDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getNewMessageThread(type, back);
			}
		});
	}

	private void getNewMessageThread(int type, HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "get_Newcount");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("type", type + "");
		if (dConfig.xx_gzq_count == 0 && !dConfig.xx_gzq_readtime.isEmpty()) {
			params.addBodyParameter("time_0", dConfig.xx_gzq_readtime);
		} else {
			params.addBodyParameter("time_0", "");
		}
		if (dConfig.xx_qz_count == 0 && !dConfig.xx_qz_readtime.isEmpty()) {
			params.addBodyParameter("time_1", dConfig.xx_qz_readtime);
		} else {
			params.addBodyParameter("time_1", "");
		}
		if (dConfig.xx_zp_count == 0 && !dConfig.xx_zp_readtime.isEmpty()) {
			params.addBodyParameter("time_2", dConfig.xx_zp_readtime);
		} else {
			params.addBodyParameter("time_2", "");
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getLunXunQXCData(final int qunID,final HttpBack back) {
		ThreadPool.getInstance().handData("getLunXunQXCDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getLunXunQXCDataThread(qunID, back);
			}
		});
	}


    //获取群相册消息数量
    private void getLunXunQXCDataThread(int quID, HttpBack back) {
        String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getAlbumMsgCount");
        params.addBodyParameter("group_id", quID + "");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        if (dConfig.xx_gzq_count == 0 && !dConfig.xx_gzq_readtime.isEmpty()) {
            params.addBodyParameter("time_0", dConfig.xx_gzq_readtime);
        } else {
            params.addBodyParameter("time_0", "");
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取最新消息数据（对话消息，企业消息，职场消息）
     *
     * @param type
     * @param flag
     * @param back
     */
    public void getXiaoXiData(final int type, final String flag, final HttpBack back) {
        ThreadPool.getInstance().handData("getXiaoXiDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getXiaoXiDataThread(type, flag, back);
            }
        });
    }

    private void getXiaoXiDataThread(int type, String flag, HttpBack back) {
        String url = Contentbean.File_URL_ + "/msg/getmsg.ashx";
        MyRequestParams params = new MyRequestParams(url);
        if (type == 0) {
            params.addBodyParameter("action", "getSpeakMsg");//获取对话聊天消息
        } else if (type == 1) {
            params.addBodyParameter("action", "getReNewMsg");//获取企业消息
        } else if (type == 2) {
            params.addBodyParameter("action", "getJobNewMsg");//获取职场消息
        }
        params.addBodyParameter("type", flag);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "1");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取消息信息 群相册 群公告
     *
     * @param quID
     * @param flag
     * @param back
     */
    public void getXiaoXiQXCData(final int quID, final String flag, final HttpBack back) {
        ThreadPool.getInstance().handData("getXiaoXiQXCDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getXiaoXiQXCDataThread(quID, flag, back);
            }
        });
    }

    private void getXiaoXiQXCDataThread(int quID, String flag, HttpBack back) {
        String url = Contentbean.File_URL_ + "/msg/getmsg.ashx";

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getAlbumNewMsg");
        params.addBodyParameter("group_id", "" + quID);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("type", flag);
        params.addBodyParameter("page", "1");//页码
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 得到消息人数
     *
     * @param flag_gzq
     * @param flag_qz
     * @param flag_zp
     * @param back
     */
    public void getXiaoXiData(final int flag_gzq, final int flag_qz, final int flag_zp, final HttpBack back) {
        ThreadPool.getInstance().handData("getXiaoXiDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getXiaoXiDataThread(flag_gzq, flag_qz, flag_zp, back);
            }
        });
    }

    private void getXiaoXiDataThread(int flag_gzq, int flag_qz, int flag_zp, HttpBack back) {
        //获取消息数量
        String url = Contentbean.File_URL_ + "/msg/getmsg.ashx";

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getNewMsg");
        params.addBodyParameter("type_0", "" + flag_gzq);
        params.addBodyParameter("type_1", "" + flag_qz);
        params.addBodyParameter("type_2", "" + flag_zp);
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取发起聊天信息
     *
     * @param back
     */
    public void getStartChatInfo(final HttpBack back) {
        ThreadPool.getInstance().handData("getStartChatInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getStartChatInfoThread(back);
            }
        });
    }

    private void getStartChatInfoThread(HttpBack back) {
        String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "get_groupMemCount3");
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取投递列表 或者 投递列表
     *
     * @param huoquUrl
     * @param huoquaction
     * @param key
     * @param id
     * @param page
     * @param back
     */
    public void getApplyOrDeliveryData(final String huoquUrl, final String huoquaction, final String key,
                                       final String id, final int page, final HttpBack back) {
        ThreadPool.getInstance().handData("getApplyOrDeliveryDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getApplyOrDeliveryDataThread(huoquUrl, huoquaction, key, id, page, back);
            }
        });
    }

    private void getApplyOrDeliveryDataThread(String huoquUrl, String huoquaction,
                                              String key, String id, int page, HttpBack back) {
        String url = Contentbean.API_URL + huoquUrl;

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", huoquaction);
        params.addBodyParameter(key, "" + id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + page);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 删除投递简历或应聘简历
     *
     * @param delUrl
     * @param delaction
     * @param idList
     * @param back
     */
    public void delApplyOrDelivery(final String delUrl, final String delaction, final String idList,
                                   final HttpBack back) {
        ThreadPool.getInstance().handData("delApplyOrDeliveryThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                delApplyOrDeliveryThread(delUrl, delaction, idList, back);
            }
        });
    }

    private void delApplyOrDeliveryThread(String delUrl, String delaction, String idList, HttpBack back) {
        String url = Contentbean.API_URL + delUrl;

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", delaction);
        params.addBodyParameter("myid", idList);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 添加简拼浏览人
     *
     * @param userID     查看者ID
     * @param speak_id   简拼ID
     */
    public void setLiuLanJP(String userID, final String speak_id) {
        final String user_id = userID;
        ThreadPool.getInstance().handData("setLiuLanZCSSThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setLiuLanJPThread(user_id, speak_id);
            }
        });
    }

    private void setLiuLanJPThread(String user_id, String speak_id) {
        String url = Contentbean.API_URL + "simple_recruit.ashx";

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "AddSimpleBrowseCount");
        params.addBodyParameter("simple_id", speak_id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        NetWorkUtils.toPostXutils(params, null);
    }

    /**
     * 添加说说浏览人
     *
     * @param userID     查看者ID
     * @param speak_id   说说ID
     */
    public void setLiuLanZCSS(String userID, final String speak_id) {
        final String user_id = userID;
        ThreadPool.getInstance().handData("setLiuLanZCSSThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setLiuLanZCSSThread(user_id, speak_id);
            }
        });
    }

    private void setLiuLanZCSSThread(String user_id, String speak_id) {
        String url = Contentbean.API_URL + "speak_manage.ashx";

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "AddSpeakBrowseCount");
        params.addBodyParameter("speak_id", speak_id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        NetWorkUtils.toPostXutils(params, null);
    }

    /**
     * 添加群相册浏览人
     *
     * @param userID     查看者ID
     * @param album_id   相册ID
     */
    public void setLiuLanQXC(String userID, final String album_id) {
        final String user_id = userID;
        ThreadPool.getInstance().handData("setLiuLanQXCThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setLiuLanQXCThread(user_id, album_id);
            }
        });
    }

    private void setLiuLanQXCThread(String user_id, String album_id) {
        String url = Contentbean.API_URL + "Group_album.ashx";

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "AddAlbumBrowseCount");
        params.addBodyParameter("album_id", album_id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        NetWorkUtils.toPostXutils(params, null);
    }

    /**
     * 获取群公告详情
     *
     * @param id
     * @param back
     */
    public void getDetailQunGG(final String id, final HttpBack back) {
        ThreadPool.getInstance().handData("getDetailQunGGThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDetailQunGGThread(id, back);
            }
        });
    }

    private void getDetailQunGGThread(String id, HttpBack back) {
        String url = Contentbean.API_URL + "Group_notice.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetNotice");
        params.addBodyParameter("id", id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取个人信息
     *
     * @param back
     */
    public void getPersonBData(final HttpBack back) {
        ThreadPool.getInstance().handData("getPersonBDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getPersonBDataThread(back);
            }
        });
    }

    private void getPersonBDataThread(HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "userinfo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取我的信息
     *
     * @param user_id
     * @param back
     */
    public void getMineInfo(final int user_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getMineInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getMineInfoThread(user_id, back);
            }
        });
    }

    private void getMineInfoThread(int user_id, HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetUserInfo");
        if (user_id == 0) {
            params.addBodyParameter("username", H_Util.getUserName());
            params.addBodyParameter("password", H_Util.getPassWordd());
            params.addBodyParameter("user_id", H_Util.getUserId());
        } else {
            params.addBodyParameter("user_id", user_id + "");
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取我投递的企业或收到得企业邀请
     *
     * @param type
     * @param back
     */
    public void getMyQZorZpInfo(final int type, final HttpBack back) {
        ThreadPool.getInstance().handData("getMyQZorZpInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getMyQZorZpInfoThread(type, back);
            }
        });
    }

    private void getMyQZorZpInfoThread(int type, HttpBack back) {
        String url = Contentbean.API_URL;
        MyRequestParams params;
        if (type == 1) {
            //获取收到的职场邀请
            params = new MyRequestParams(url + "resume_new.ashx");
            params.addBodyParameter("action", "GetInviteJobList");
            params.addBodyParameter("ep_id", "");
        } else {
            //获取我投递的企业信息
            params = new MyRequestParams(url + "invitejob.ashx");
            params.addBodyParameter("action", "GetJobResumeList");//获取个人投递的职位
            params.addBodyParameter("resume_user_id", "");
        }
        params.addBodyParameter("page", "0");
        params.addBodyParameter("pagesize", "-1");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取说说列表
     *
     * @param spkeak_id
     * @param page
     * @param big_type
     * @param fenlei
     * @param back
     */
    public void getZhiChangData(final String spkeak_id, final int page,
                                final String big_type, final String fenlei, final HttpBack back) {
        ThreadPool.getInstance().handData("getZhiChangDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getZhiChangDataThread(spkeak_id, page, big_type, fenlei, back);
            }
        });
    }

    private void getZhiChangDataThread(String spkeak_id, int page, String big_type, String fenlei,
                                       HttpBack back) {
        String url = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getSpeakionList");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("is_show_simple", "1");
        params.addBodyParameter("state", big_type);
        params.addBodyParameter("speak_type", fenlei);
        params.addBodyParameter("is_new", "1");
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("longitude", String.valueOf(LocationHtil.getInstance().getLongitude()));
        params.addBodyParameter("latitude", String.valueOf(LocationHtil.getInstance().getLantitude()));
        params.addBodyParameter("speak_id", spkeak_id);
        params.addBodyParameter("remark", H_Util.getIMEI());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取简拼列表
     *
     * @param isFuJin     是否是附近
     * @param state       是否查找简历
     * @param text_type   信息类型
     * @param page        页码
     * @param postion_id  行业ID
     * @param area_id     区域ID
     * @param back        返回
     */
    public void getJianPinData(final boolean isFuJin, final String state, final String text_type,
                               final String page, final String postion_id, final String area_id, final HttpBack back) {
        ThreadPool.getInstance().handData("sendZCShuoShuoFaBuThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getJianPin(isFuJin, state, text_type, page, postion_id, area_id, back);
            }
        });
    }

    private void getJianPin(boolean isFuJin, String state, String text_type, String page,
                            String postion_id, String area_id, HttpBack back) {
        String url = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetSimpleRecruitList");

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());

        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("state", state);
        params.addBodyParameter("txt_type", text_type);
        params.addBodyParameter("page", page);
        params.addBodyParameter("position_id", postion_id);
        params.addBodyParameter("position_idStr", postion_id);
        if (isFuJin && !LocationHtil.getInstance().getFullName().equals("")) {
            LogHelper.e("getJianPin: ", LocationHtil.getInstance().getFullName() + "---");
            params.addBodyParameter("fullname", LocationHtil.getInstance().getFullName());
            params.addBodyParameter("area_id", "0");
        } else {
            params.addBodyParameter("area_id", area_id);
        }
        params.addBodyParameter("simple_id", "0");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 发布职场简拼
     *
     * @param json
     * @param back
     */
    public void sendZCJianPin(final String json, final HttpBack back) {
        ThreadPool.getInstance().handData("sendZCShuoShuoFaBuThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                senJianPin(json, back);
            }
        });
    }

    private void senJianPin(String shuoshuoJson, HttpBack back) {
        try {
            JSONObject json = new JSONObject(shuoshuoJson);
            String url = Contentbean.API_URL + "simple_recruit.ashx";
            MyRequestParams params = new MyRequestParams(url);
            params.addBodyParameter("action", "AddSimpleRecruit");
            params.addBodyParameter("user_id", H_Util.getUserId());
            params.addBodyParameter("simple_id", "0");
            params.addBodyParameter("txt_content", json.optString("speak_content"));//说说内容
            params.addBodyParameter("txt_type", json.optString("comment_type"));//类型
            params.addBodyParameter("longitude", json.optString("longitude"));//说说经度
            params.addBodyParameter("latitude", json.optString("latitude"));//说说纬度
            params.addBodyParameter("address", json.optString("speak_address"));//地址
            params.addBodyParameter("share", "0");//是否分享
            params.addBodyParameter("guid", json.optString("my_id"));//我的id
            params.addBodyParameter("username", H_Util.getUserName());
            params.addBodyParameter("password", H_Util.getPassWordd());

            //for jp
            params.addBodyParameter("nick_name", json.optString("nick_name"));//昵称
            params.addBodyParameter("jobid", "0");
            params.addBodyParameter("imp", "0");
            params.addBodyParameter("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(Long.parseLong(json.optString("add_time")))));//时间
            params.addBodyParameter("position_id", json.optString("industryId"));
            params.addBodyParameter("area_id", json.optString("quyuId"));//区域
            //媒体类型，0视频 2图片
            int imagecount;
            String path = json.optString("vedioUrl");//视屏
            if (!TextUtils.isEmpty(path)) {
                params.addBodyParameter("media_type", "0");
                imagecount = 1;
            } else {//照片
                params.addBodyParameter("media_type", "2");
                imagecount = Integer.parseInt(json.optString("imageCount"));
            }
            params.addBodyParameter("imgCount", imagecount + "");//图片数量
            NetWorkUtils.toPostXutils(params, back);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布职场说说
     *
     * @param shuoshuoJson
     * @param back
     */
    public void sendZCShuoShuoFaBu(final String shuoshuoJson, final HttpBack back) {
        ThreadPool.getInstance().handData("sendZCShuoShuoFaBuThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendZCShuoShuoFaBuThread(shuoshuoJson, back);
            }
        });
    }

    /**
     * @param shuoshuoJson json 文档
     * @param back         接受回调
     */
    private void sendZCShuoShuoFaBuThread(String shuoshuoJson, HttpBack back) {
        try {
            String url = Contentbean.API_URL + "speak_manage.ashx";
            MyRequestParams params = new MyRequestParams(url);
            params.addBodyParameter("action", "addTrends");
            params.addBodyParameter("user_id", H_Util.getUserId());
            params.addBodyParameter("username", H_Util.getUserName());
            params.addBodyParameter("password", H_Util.getPassWordd());
            JSONObject json = new JSONObject(shuoshuoJson);
            params.addBodyParameter("nick_name", json.optString("nick_name"));//昵称
            params.addBodyParameter("speak_content", json.optString("speak_content"));//说说内容
            params.addBodyParameter("comment_type", json.optString("comment_type"));//类型
            params.addBodyParameter("speak_address", json.optString("speak_address"));//地址
            params.addBodyParameter("longitude", json.optString("longitude"));//说说经度
            params.addBodyParameter("latitude", json.optString("latitude"));//说说纬度
            params.addBodyParameter("is_nearby", json.optString("is_nearby"));
            params.addBodyParameter("is_anoymous", json.optString("is_anoymous"));//是否匿名
            params.addBodyParameter("is_friends", json.optString("is_friends"));//好友是否可见
            params.addBodyParameter("is_fans", json.optString("is_fans"));//粉丝是否可见
            params.addBodyParameter("share", "0");//是否分享
            params.addBodyParameter("is_look", json.optString("rsk_ids"));//可见
            params.addBodyParameter("not_look", json.optString("brsk_ids"));//不可见
            params.addBodyParameter("guid", json.optString("my_id"));//我的id
            params.addBodyParameter("status", "0");//状态
            params.addBodyParameter("is_nm", json.optString("is_nm"));
            params.addBodyParameter("is_new", "1");
            int imagecount;
            String path;
            path = json.optString("vedioUrl");//视屏
            if (!TextUtils.isEmpty(path)) {
                imagecount = 1;
            } else {
                imagecount = Integer.parseInt(json.optString("imageCount"));
            }
            params.addBodyParameter("imgCount", imagecount + "");//图片数量
            NetWorkUtils.toPostXutils(params, back);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除 简拼
     *
     * @param simple_id
     * @param back
     */
    public void deleteJp(final String simple_id, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteJpThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deleteJpData(simple_id, back);
            }
        });
    }

    private void deleteJpData(String simple_id, HttpBack back) {
        String url = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "DelSimpleRecruitByID");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("simple_id", simple_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 删除 说说
     *
     * @param spedak_id
     * @param back
     */
    public void deleteJP(final String spedak_id, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteZCSSThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deleteJPThread(spedak_id, back);
            }
        });
    }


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

    private void updateOThread(HttpBack back) {

        String url = Contentbean.HTML5_URL + "/android/login_reg.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "NewUpdateUser_1");
        params.addBodyParameter("versionNum", "Android" + CTools.getVersionCode());
        String nickname = Contentbean.user.getNick_name();
        params.addBodyParameter("nick_name", nickname);
        params.addBodyParameter("birthday", Contentbean.user.getUser_birthday());
        params.addBodyParameter("sex", Contentbean.user.getUser_sex());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("longitude", LocationHtil.getInstance().getLongitude() + "");
        params.addBodyParameter("latitude", LocationHtil.getInstance().getLantitude() + "");
        Bitmap bitmap;
        try {
            bitmap = PhotoHelper.revitionImage(Contentbean.user.getUser_photo());
            File file = new File(H_Util.saveBitmap(bitmap));
            params.addBodyParameter("PhotoAddress", file, "application/octet-stream");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    public void updateT(final HttpBack back) {
        ThreadPool.getInstance().handData("zhuceThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                updatetThread(back);
            }
        });
    }

    private void updatetThread(HttpBack back) {
        String url = Contentbean.HTML5_URL + "/android/login_reg.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "NewUpdateUser_2");
        params.addBodyParameter("versionNum", "Android" + CTools.getVersionCode());
        params.addBodyParameter("profession", Contentbean.user.getUser_profession());
        params.addBodyParameter("address", Contentbean.user.getUser_address());
        params.addBodyParameter("company", Contentbean.user.getCompany());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("longitude", LocationHtil.getInstance().getLongitude() + "");
        params.addBodyParameter("latitude", LocationHtil.getInstance().getLantitude() + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void newzhuce(final HttpBack back) {
        ThreadPool.getInstance().handData("zhuceThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                newzhuceThread(back);
            }
        });
    }

    private void newzhuceThread(HttpBack back) {
        String url = DataLogic.strURL3;
        String mPasswor = "";
        String keyStr = "";
        String mKey = MD5Util.encrypt(key);
        if (mKey != null) {
            keyStr = mKey.substring(0, 8);
        }

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "NewReg");
        params.addBodyParameter("nick_name", Contentbean.user.getNick_name());
        params.addBodyParameter("is_new", "1");
        params.addBodyParameter("remark", H_Util.getIMEI());
        String user_password = Contentbean.user.getUser_password();
        try {
            mPasswor = DES.encryptDES(user_password, keyStr);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        params.addBodyParameter("password", mPasswor);
        params.addBodyParameter("telphone", Contentbean.user.getUser_tel());
        params.addBodyParameter("code", CTools.getCurYanZhengMa());
        params.addBodyParameter("longitude", LocationHtil.getInstance().getLongitude() + "");
        params.addBodyParameter("latitude", LocationHtil.getInstance().getLantitude() + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void newzhuce(final String phone, final String login_pwd,
            final HttpBack back) {
        ThreadPool.getInstance().handData("zhuceThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                newzhuceThread(phone, login_pwd, back);
            }
        });
    }

    private void newzhuceThread(final String phone, final String login_pwd,
            HttpBack back) {
        String url = DataLogic.strURL3;
        String mPasswor = "";
        String keyStr = "";
        String mKey = MD5Util.encrypt(key);
        if (mKey != null) {
            keyStr = mKey.substring(0, 8);
        }

        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "NewReg");
        params.addBodyParameter("is_new", "1");
        params.addBodyParameter("versionNum", "Android" + CTools.getVersionCode());
        params.addBodyParameter("remark", H_Util.getIMEI());
        params.addBodyParameter("platformName", ApplicationHelper.getUmengChannel());
        try {
            mPasswor = DES.encryptDES(login_pwd, keyStr);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        params.addBodyParameter("password", mPasswor);
        params.addBodyParameter("telphone", phone);
        params.addBodyParameter("code", CTools.getCurYanZhengMa());
        params.addBodyParameter("longitude", LocationHtil.getInstance().getLongitude() + "");
        params.addBodyParameter("latitude", LocationHtil.getInstance().getLantitude() + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void sendYanZhenMes(final String phone, final HttpBack back) {
        ThreadPool.getInstance().handData("sendYanZhenMesThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendYanZhenMesThread(phone, back);
            }
        });
    }

    private void sendYanZhenMesThread(String phone, HttpBack back) {
        String url = Contentbean.HTML5_URL + "/msg/verify_code.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getCodenew");
        params.addBodyParameter("mobile", phone);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void forgetPassWrod(final String phone, final String code, final String newPassWord,
            final HttpBack back) {
        ThreadPool.getInstance().handData("forgetPassWrodThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                forgetPassWrodThread(phone, code, newPassWord, back);
            }
        });
    }

    private void forgetPassWrodThread(String phone, String code, String newPassWord, HttpBack back) {
        String mPassword = "";
        String keyStr = "";
        String mKey = MD5Util.encrypt(key);
        if (mKey != null) {
            keyStr = mKey.substring(0, 8);
        }
        try {
            mPassword = DES.encryptDES(newPassWord, keyStr);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String url = Contentbean.API_URL + "login_reg.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "updatePwd");
        params.addBodyParameter("username", phone);
        params.addBodyParameter("password", mPassword);
        params.addBodyParameter("code", code);
        params.addBodyParameter("is_new", "1");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void updatePassWord(final String newPassWord, final HttpBack back) {
        ThreadPool.getInstance().handData("updatePassWordThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                updatePassWordThread(newPassWord, back);
            }
        });
    }

    private void updatePassWordThread(String newPwd, HttpBack back) {
        String oldPwd = H_Util.getPassWordd();
        String mOldPwd = "";
        String mPassword = "";
        String keyStr = "";
        String mKey = MD5Util.encrypt(key);
        if (mKey != null) {
            keyStr = mKey.substring(0, 8);
        }
        try {
            mPassword = DES.encryptDES(newPwd, keyStr);
            mOldPwd = DES.encryptDES(oldPwd, keyStr);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String url = Contentbean.API_URL + "login_reg.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "UpdatePaw");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("oldPassword", mOldPwd);
        params.addBodyParameter("password", mPassword);
        params.addBodyParameter("is_new", "1");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void phoneBeRegester(final String phone, final HttpBack back) {
        ThreadPool.getInstance().handData("phoneBeRegesterThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                phoneBeRegesterThread(phone, back);
            }
        });
    }

    private void phoneBeRegesterThread(String phone, HttpBack back) {
        String url = Contentbean.API_URL + "login_reg.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "Exists");
        params.addBodyParameter("username", phone);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void sendYanZhenForgetMes(final String phone, final HttpBack back) {
        ThreadPool.getInstance().handData("sendYanZhenForgetMesThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendYanZhenForgetMesThread(phone, back);
            }
        });
    }

    private void sendYanZhenForgetMesThread(String phone, HttpBack back) {
        String url = Contentbean.HTML5_URL + "/msg/verify_code.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "pwdCodenew");
        params.addBodyParameter("mobile", phone);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void updateBindPhone(final String newUserName, final String code, final HttpBack back) {
        ThreadPool.getInstance().handData("updateBindPhoneThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                updateBindPhoneThread(newUserName, code, back);
            }
        });
    }

    private void updateBindPhoneThread(String newUserName, String code, HttpBack back) {
        String url = Contentbean.API_URL + "login_reg.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "SetBanding");
        params.addBodyParameter("oldusername", H_Util.getUserName());
        params.addBodyParameter("newusername", newUserName);
        String mPassword = "";
        String keyStr = "";
        String mKey = MD5Util.encrypt(key);
        if (mKey != null) {
            keyStr = mKey.substring(0, 8);
        }
        try {
            mPassword = DES.encryptDES(H_Util.getPassWordd(), keyStr);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        params.addBodyParameter("password", mPassword);
        params.addBodyParameter("code", code);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getPersonInfo(final HttpBack back) {
        ThreadPool.getInstance().handData("getPersonInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getPersonInfoThread(back);
            }
        });
    }

    private void getPersonInfoThread(HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetUserInfo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getNiMingInfo(final HttpBack back) {
        ThreadPool.getInstance().handData("getNiMingInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getNiMingInfoThread(back);
            }
        });
    }

    private void getNiMingInfoThread(HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetAnonymityInfo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void setZDYNiMingInfo(final String aid, final String nm_name, final String nm_zhiwei,
            final String path, final String isDefault, final HttpBack back) {
        ThreadPool.getInstance().handData("setZDYNiMingInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setZDYNiMingInfoThread(aid, nm_name, nm_zhiwei, path, isDefault, back);
            }
        });
    }

    public void setZDYNiMingInfoThread(String aid, String nm_name, String nm_zhiwei,
            String path, String isDefault, HttpBack back) {
        LogHelper.e("path", path + "===");
        LogHelper.e("nm_name", nm_name + "===");
        LogHelper.e("nm_zhiwei", nm_zhiwei + "===");

        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);

        params.addBodyParameter("action", "SetAnonymity");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("name", nm_name);
        params.addBodyParameter("postionName", nm_zhiwei);
        params.addBodyParameter("aid", aid);
        if (isDefault.equals("0")) {
            params.addBodyParameter("is_default", isDefault);
            params.addBodyParameter("photo", path);
        } else {
            params.addBodyParameter("is_default", isDefault);
            Bitmap bitmap;
            try {
                bitmap = PhotoHelper.revitionImage(path);
                File file = new File(H_Util.saveBitmap(bitmap));
                params.addBodyParameter("photo", file, "application/octet-stream");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    public void updateShouCangType(final String type_id, final String type_name,
            final HttpBack back) {
        ThreadPool.getInstance().handData("updateShouCangTypeThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                updateShouCangTypeThread(type_id, type_name, back);
            }
        });
    }

    private void updateShouCangTypeThread(String type_id, String type_name, HttpBack back) {
        String url = Contentbean.API_URL + "collection_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "updatetype");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("my_user_id", H_Util.getUserId());
        params.addBodyParameter("typeid", type_id);
        params.addBodyParameter("typename", type_name);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getHorDelFriend() {
        ThreadPool.getInstance().handData("getHorDelFriendThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getHorDelFriendThread();
            }
        });
    }

    public void getHorDelFriendThread() {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "BlackAllList");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, new HttpBack() {

            @Override
            public void success(String res) {

                try {

                    if (CTools.hOrDeFriend == null) {
                        CTools.hOrDeFriend = new Hashtable<>();
                    }
                    CTools.hOrDeFriend.clear();
                    JSONObject json = new JSONObject(res);
                    if (res.contains("list")) {
                        JSONArray blackArra = json.getJSONArray("list");
                        for (int i = 0; i < blackArra.length(); i++) {
                            JSONObject blackUser = blackArra.getJSONObject(i);
                            String user_status = blackUser.optString("userid");
                            String[] hashInfo = user_status.split(":");
                            CTools.addOrUdapteFriendToHorD(Integer.parseInt(hashInfo[0]),
                                    Integer.parseInt(hashInfo[1]));
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void finish() {

            }

            @Override
            public void failed(String res) {

            }
        });

    }

    public void getFriendFromTXL(final String action, final HttpBack back) {
        getFriendFromTXL(action, back, true);
    }

    public void getFriendFromTXL(final String action, final HttpBack back, final boolean showme) {
        ThreadPool.getInstance().handData("getFriendFromTXLThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getFriendFromTXLThread(action, back, showme);
            }
        });
    }

    public void getFriendFromTXLThread(String action, HttpBack back, boolean showme) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        if (showme) {
            params.addBodyParameter("showme", "1");
        }
        params.addBodyParameter("is_showXms", "1");
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getMyGropList(final HttpBack back) {
        ThreadPool.getInstance().handData("getMyGropListThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getMyGropListThread(back);
            }
        });
    }

    public void getMyGropListThread(HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetGroup");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getShoujiPersion(final String mobileJson, final HttpBack back) {
        ThreadPool.getInstance().handData("getShoujiPersionThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getShoujiPersionThread(mobileJson, back);
            }
        });
    }

    private void getShoujiPersionThread(final String mobileJson, HttpBack back) {
        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetMobileFans");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("mobileJson", mobileJson);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void createShouCangType(final String name, final HttpBack back) {
        ThreadPool.getInstance().handData("createShouCangTypeThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                createShouCangTypeThread(name, back);
            }
        });
    }

    private void createShouCangTypeThread(String name, HttpBack back) {

        String url = Contentbean.API_URL + "collection_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "AddType");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("my_user_id", H_Util.getUserId());
        params.addBodyParameter("typename", name);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void moveShouCang(final String moveId, final String toType, final HttpBack back) {
        ThreadPool.getInstance().handData("moveShouCangThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                moveShouCangThread(moveId, toType, back);
            }
        });
    }

    private void moveShouCangThread(String moveId, String toType, HttpBack back) {
        String url = Contentbean.API_URL + "collection_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "collTo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("my_user_id", H_Util.getUserId());
        params.addBodyParameter("collid", moveId);
        params.addBodyParameter("typeid", toType);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getHMDList(final String action, final HttpBack back) {
        ThreadPool.getInstance().handData("getHMDListThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getHMDListThread(action, back);
            }
        });
    }


    /**
     * 获取黑名单列表 的线程，action 为空时使用 Blacklist
     */
    private void getHMDListThread(String action, HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        if (action == null) {
            params.addBodyParameter("action", "Blacklist");
        } else {
            params.addBodyParameter("action", action);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params,back);
    }

    /**
     * 发送请求 删除黑名单 的线程
     */
    public void delFriendFromHMD(final String friendids, final HttpBack back) {
        ThreadPool.getInstance().handData("delFriendFromHMDThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        delFriendFromHMDThread(friendids,back);
                    }
                });
    }

    /**
     * 删除黑名单 的线程
     */
    private void delFriendFromHMDThread(String friendids,HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "batchReBlack");
        params.addBodyParameter("friend_id", friendids);//待添加对象的用户Id
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params,back);
    }

    public void getFriendInfo(final String user_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getFriendInfoThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getFriendInfoThread(user_id,back);
                    }
                });
    }

    /**
     * 请求好友信息的 线程
     */
    private void getFriendInfoThread(String user_id, HttpBack back) {
        String url = Contentbean.API_URL + "personal_info_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "userinfo");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", user_id);
        NetWorkUtils.toPostXutils(params,back);
    }

    public void upToHuiFu(final String content, final String f_id, final HttpBack back) {
        ThreadPool.getInstance().handData("upToHuiFuThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        upToHuiFuThread(content,f_id,back);
                    }
                });
    }

    /**
     * 回复用户消息  的线程
     */
    private void upToHuiFuThread(String content, String f_id, HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "Reply");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", f_id);
        params.addBodyParameter("v_content", content);
        NetWorkUtils.toPostXutils(params,back);
    }

    public void LoadHuiFu(final String f_id, final HttpBack back) {
        ThreadPool.getInstance().handData("LoadHuiFutThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        LoadHuiFutThread(f_id,back);
                    }
                });
    }

    /**
     * 加载回复信息的线程
     */
    private void LoadHuiFutThread(String f_id, HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetValidation");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", f_id);
        NetWorkUtils.toPostXutils(params,back);
    }

    /*加好友/添加好友/发送验证消息 */
    public void addFriend(String friend_id, HttpBack back) {
        addFriend(friend_id, 1, back);
    }
    public void addFriendForSubscribe(String friend_id, HttpBack back) {
        addFriend(friend_id, 0, 0, "",false,false,false, back);
    }

    public void addFriend(String friend_id, int show, HttpBack back) {
        addFriend(friend_id, 1, show, "",false,false,false, back);
    }

    public void addFriend(final String friend_id, final int exec, final int show,
                          final String yanzhenInfo, final boolean is_Fcircle, final boolean is_Fjob,
                          final boolean is_Fresume,
                          final HttpBack back) {
        ThreadPool.getInstance().handData("addFriendThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        addFriendThread(friend_id, exec, show, yanzhenInfo,is_Fcircle,is_Fjob,is_Fresume, back);
                    }
                });
    }

    private void addFriendThread(String friend_id, int exec, int show,
                                 String yanzhenInfo,boolean is_Fcircle,boolean is_Fjob,
                                 boolean is_Fresume,
                                 HttpBack back) {

        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "AddFriend");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("fuser_id", friend_id);
        params.addBodyParameter("is_fcircle", is_Fcircle+""); //是否可以看我的朋友圈 true ：可以   false 不可以
        params.addBodyParameter("is_fjob",is_Fjob+""); //是否可以看到我的工作 true ：可以   false 不可以
        params.addBodyParameter("is_fresume", is_Fresume+""); //是否可以看到我的简历 true ：可以   false 不可以
        params.addBodyParameter("belongGroup", yanzhenInfo);
        params.addBodyParameter("exec", exec + ""); //是否需要验证   0不需要验证直接加  1需要验证
        params.addBodyParameter("is_show", "0"); //是否可以看到自己的资料 1是不可以 0是可以
        NetWorkUtils.toPostXutils(params, back);
    }
    public void DelFans(final  String friend_id,final HttpBack back) {
        ThreadPool.getInstance().handData("DelFansThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        DelFansThread(friend_id,back);
                    }
                });
    }

    private void DelFansThread(String friend_id, HttpBack back) {

        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "DelFans");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", friend_id); //粉丝的id
        NetWorkUtils.toPostXutils(params, back);


    }

    /*被加者确认或者拒绝加好友*/
    public void handlerFriendAdd(final int id,final String friend_id,
                                 final HttpBack back) {
        ThreadPool.getInstance().handData("handlerFriendAddThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        handlerFriendAddThread(id, friend_id, back);
                    }
                });
    }

    private void handlerFriendAddThread(int id, String friend_id,
                                        HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(
                url);
        params.addBodyParameter("action", "Verification");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", friend_id); //验证人的id
        params.addBodyParameter("VerState", id + ""); //2为拒绝，1为接收  3为验证
        NetWorkUtils.toPostXutils(params,back);
    }

    /**
     * 从黑名单中删除 或者添加 黑名单中的好友
     *
     * @param bo 为true 添加到黑名单中
     */
    public void sendHeiMingDanSet(final boolean bo, final String friend_id,
                                  final HttpBack back) {
        ThreadPool.getInstance().handData("sendHeiMingDanSetThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        sendHeiMingDanSetThread(bo, friend_id, back);
                    }
                });
    }
    private void sendHeiMingDanSetThread(boolean bo, String friend_id,
                                         HttpBack back) {

        String url = Contentbean.API_URL + "Friend.ashx";
        String action = "ReBlack";
        if (bo) {
            action = "AddBlack";
        }
        MyRequestParams params = new MyRequestParams(
                url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", friend_id);//待添加对象的用户Id
        NetWorkUtils.toPostXutils(params,back);
    }

    /**
     * 发送朋友设置为已查看 的线程
     */
    public void setFriendReaded(final String u_id) {
        ThreadPool.getInstance().handData("setFriendReadedThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        setFriendReadedThread(u_id);
                    }
                });
    }

    /**
     * 发送朋友设置为已查看 的线程
     */
    public void setFriendReaded1(final String u_id,final HttpBack back) {
        ThreadPool.getInstance().handData("setFriendReadedThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        setFriendReadedThread(u_id,back);
                    }
                });
    }

    private void setFriendReadedThread( String u_id,HttpBack back) {

        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "ReadMessage");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", u_id);
        NetWorkUtils.toPostXutils(params,back);
    }

    /**
     * 发送朋友设置为已查看 的线程
     */
    private void setFriendReadedThread( String u_id) {

        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "ReadMessage");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", u_id);
        NetWorkUtils.toPostXutils(params, null);
    }

   /*关于好友的分类的接口*/
// 获取好友分组
    public void getFriendTypeList(final HttpBack back) {
        ThreadPool.getInstance().handData("getFriendTypeListThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getFriendTypeListThread(back);
                    }
                });

    }

    private void getFriendTypeListThread(HttpBack back) {

        String url = Contentbean.API_URL + "friend_type.ashx";
        MyRequestParams params = new MyRequestParams(
                url);
        params.addBodyParameter("action", "GetFtype");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        NetWorkUtils.toPostXutils(params,back);
    }
    /*添加好友分组的线程*/
    public void addFriendType(final String name,final HttpBack back) {
        ThreadPool.getInstance().handData("addFriendTypeThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        addFriendTypeThread(name,back);
                    }
                });

    }

    private void addFriendTypeThread(String name,HttpBack back) {
        String url = Contentbean.API_URL + "friend_type.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "AddFtype");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("typename", name);
        NetWorkUtils.toPostXutils(params,back);
    }

    /* 删除好友分组*/
    public void delFriendType(final String deleteID,final HttpBack back) {
        ThreadPool.getInstance().handData("delFriendTypeThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        delFriendTypeThread(deleteID,back);
                    }
                });

    }

    private void delFriendTypeThread(String deleteID,HttpBack back) {
        String url = Contentbean.API_URL + "friend_type.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "DelFtype");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("typeid", deleteID);
        NetWorkUtils.toPostXutils(params,back);
    }

    /*更新修改的好友分组*/
    public void updateFriendType(final String type_id,final  String type_name,
                                 final HttpBack back) {
        ThreadPool.getInstance().handData("updateFriendTypeThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        updateFriendTypeThread(type_id,type_name,back);
                    }
                });

    }

    private void updateFriendTypeThread(String type_id, String type_name,HttpBack back) {
        String url = Contentbean.API_URL + "friend_type.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "UpdateName");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("typeid", type_id);//类型的ID
        params.addBodyParameter("typename", type_name);//更新后的名字
        NetWorkUtils.toPostXutils(params,back);
    }

    // 移动好友请求
    public void moveFriendType(final String moveId, final String toType,final HttpBack back) {
        ThreadPool.getInstance().handData("moveFriendTypeThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        moveFriendTypeThread(moveId,toType,back);
                    }
                });

    }

    private void moveFriendTypeThread(String moveId, String toType,HttpBack back) {
        String url = Contentbean.API_URL + "friend_type.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "JoinInType");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("friend_id", moveId);
        params.addBodyParameter("typeid", toType);
        NetWorkUtils.toPostXutils(params,back);
    }

    /**
     * 发送请求 新朋友
     */

    public void getFriendRequestList(final String user_nick_name,final  String mobileJson,final HttpBack back) {
        ThreadPool.getInstance().handData("getFriendRequestListThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getFriendRequestListThread(user_nick_name,mobileJson,back);
                    }
                });
    }
    private void getFriendRequestListThread(String user_nick_name, String mobileJson,HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "NewFriendsList");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("user_name", user_nick_name);
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("mobileJson", mobileJson);
        NetWorkUtils.toPostXutils(params,back);
    }

    /**
     * 删除好友请求
     */
    public void delFriendRequest(final String friend_id,final String is_mf,final HttpBack back) {
        ThreadPool.getInstance().handData("delFriendRequestThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        delFriendRequestThread(friend_id,is_mf,back);
                    }
                });
    }

    private void delFriendRequestThread( String friend_id,String is_mf,HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "DelNewFriend");
        params.addBodyParameter("friend_id", friend_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("is_mf", is_mf);
        NetWorkUtils.toPostXutils(params,back);
    }

    /*从其他分组转移到默认分组*/
    public void delFriendFromType(final String  friend_ids,final  HttpBack back) {
        ThreadPool.getInstance().handData("delFriendFromTypeThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        delFriendFromTypeThread(friend_ids,back);
                    }
                });

    }

    private void delFriendFromTypeThread(String friend_ids,HttpBack back) {
        String url = Contentbean.API_URL + "friend_type.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "JoinInType");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", friend_ids);
        params.addBodyParameter("typeid", 0+"");//默认分组的id
        NetWorkUtils.toPostXutils(params,back);
    }
    /*设置好友备注*/
    public void setFriendBeiZhu(final String friend_ids, final String shenqing, final HttpBack back) {
        ThreadPool.getInstance().handData("setFriendBeiZhuThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        setFriendBeiZhuThread(friend_ids,shenqing,back);
                    }
                });
    }

    private void setFriendBeiZhuThread(String friend_ids, String shenqing, HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "RemarkToHe");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", friend_ids);//被设置备注的好友id
        params.addBodyParameter("post_remark", shenqing);//备注
        NetWorkUtils.toPostXutils(params,back);
    }

    /* 获取好友信息*/
    public void getFriendSetting(final String friend_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getFriendSettingThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getFriendSettingThread(friend_id,back);
                    }
                });
    }

    private void getFriendSettingThread(final String friend_id, HttpBack back) {
        String url = Contentbean.API_URL + "personal_info_new.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "userinfo");
        params.addBodyParameter("friend_id",friend_id);//好友的Id
        params.addBodyParameter("user_id",H_Util.getUserId());
        NetWorkUtils.toPostXutils(params,back);
    }

    //添加好友到黑名单
    public void setFriendToHMD(final String friend_id,final HttpBack back){
        ThreadPool.getInstance().handData("setFriendToHMDThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        setFriendToHMDThread(friend_id,back);
                    }
                });
    }

    /*添加好友到黑名单*/
    private void setFriendToHMDThread(String friend_id,HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("username",H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());//获取用户Id
        params.addBodyParameter("friend_id",friend_id);//被添加人的ID
        params.addBodyParameter("action","AddBlack");//，如果移动到黑名单  则action=AddBlack
        NetWorkUtils.toPostXutils(params,back);

    }


    public void quxiaoFrinedFromHMD(final String friend_id,final HttpBack back){
        ThreadPool.getInstance().handData("quxiaoFrinedFromHMDThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        quxiaoFrinedFromHMDThread(friend_id,back);
                    }
                });
    }

    /*移除黑名单*/
    private void quxiaoFrinedFromHMDThread(String friend_id,HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("username",H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());//获取用户Id
        params.addBodyParameter("friend_id",friend_id);//被移出黑名单的好友ID
        params.addBodyParameter("action","ReBlack");
        NetWorkUtils.toPostXutils(params,back);
    }
    public void deleteFriend(final String friend_id,final HttpBack back){
        ThreadPool.getInstance().handData("deleteFriendThread",
                new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        deleteFriendThread(friend_id,back);
                    }
                });
    }

    private void deleteFriendThread(String friend_id,HttpBack back) {
        String url = Contentbean.API_URL + "Friend.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("username",H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());//获取用户Id
        params.addBodyParameter("friend_id",friend_id);//被删除好友的ID
        params.addBodyParameter("action","DelFriend");
        NetWorkUtils.toPostXutils(params,back);
    }

    public void getFriendValidate(final HttpBack back) {
        ThreadPool.getInstance().handData("getFriendValidateThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getFriendValidateThread(back);
            }
        });
    }

    //获取好友验证设置
    private void getFriendValidateThread(final HttpBack back) {

        String url = Contentbean.API_URL + "userInfo.ashx";

        final MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetFriendValidate");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        //noinspection unchecked
        NetWorkUtils.toPostXutils(params, back);
    }

    //修改好友验证设置
    public void setFriendValidate(final boolean isCanWatchMe, final HttpBack back) {
        ThreadPool.getInstance().handData("setFriendValidateThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setFriendValidateThread(isCanWatchMe, back);
            }
        });
    }

    private void setFriendValidateThread(boolean isCanWatchMe, final HttpBack back) {

        String url = Contentbean.API_URL + "userInfo.ashx";

        final MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "UpdateFriendValidate");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("settingValue", isCanWatchMe ? "0" : "1");

        //noinspection unchecked
        NetWorkUtils.toPostXutils(params, back);
    }
    /*对外接口*/
    //获取子地区的列表
    public void requestQuyuDataByCityId(final String fatherID, final HttpBack back) {
        ThreadPool.getInstance().handData(() -> requestQuyuDataByCityIdMethod(fatherID, back));
    }

    private void requestQuyuDataByCityIdMethod(String fatherID, final HttpBack back) {
        String url = DataLogic.strURL4;
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getarea");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        if (dConfig.shouldShowQG) {
            params.addBodyParameter("is_show", "0");
        } else {
            params.addBodyParameter("is_show", "1");
        }
        params.addBodyParameter("fatherid", fatherID);

        NetWorkUtils.toPostXutils(params, back);
    }

    //获取地区数据
    public void requestQuYuData(final QuYuInfo quyuInfo, final boolean needLevel2, final boolean isOnlyJob, final HttpBack back) {
        ThreadPool.getInstance().handData("requestQuYuDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                requestQuYuDataThread(quyuInfo, needLevel2, isOnlyJob, back);
            }
        });
    }

    private void requestQuYuDataThread(final QuYuInfo quyuInfo, final boolean needLevel2, boolean isOnlyJob, final HttpBack back) {
        String url = DataLogic.strURL4;
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getarea");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        if (dConfig.shouldShowQG) {
            params.addBodyParameter("is_show", "0");
        } else {
            params.addBodyParameter("is_show", "1");
        }
        //根据needLevel2来判断显示那一行的id
        if (isOnlyJob) {//获取同级的数据的话，就要将fatherid设定成CityID
            //CityID 为 100000 时 fatherid 取 0
            if ("100000".equals(quyuInfo.getCityID())) {
                params.addBodyParameter("fatherid", "0");
            } else {

                params.addBodyParameter("fatherid", quyuInfo.getCityID());
            }

        } else {
            if (needLevel2) {
                params.addBodyParameter("fatherid", quyuInfo.getFatherID());
            } else {
                params.addBodyParameter("fatherid", quyuInfo.getCityID());
            }
        }


        NetWorkUtils.toPostXutils(params, back);
    }

    //获取其它地区的数据
    public void requestQuYuOtherData(final HttpBack back) {
        ThreadPool.getInstance().handData("requestQuYuDataOtherThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                requestQuYuDataOtherThread(back);
            }
        });
    }

    //获取其它地区的数据
    private void requestQuYuDataOtherThread(final HttpBack back) {
        String url = DataLogic.strURL4;
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "getarea");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("fatherid", "0");
        if (dConfig.shouldShowQG) {
            params.addBodyParameter("is_show", "0");
        } else {
            params.addBodyParameter("is_show", "1");
        }


        NetWorkUtils.toPostXutils(params, back);
    }

    public void handImageToServer(final String xhId, final String type, final HttpBack back) {
        ThreadPool.getInstance().handData("handImageToServerThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                handImageToServerThread(xhId, type, back);
            }
        });
    }

    private void handImageToServerThread(String xhId, String type, HttpBack back) {
        String url = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "prise");
        if (!xhId.isEmpty()) {
            params.addBodyParameter("speak_trends_id", xhId);
        }
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("wp_speak_click_type", type);
        params.addBodyParameter("odd_domand_id", "");
        params.addBodyParameter("is_type", "1");
        params.addBodyParameter("wp_speak_click_state", "1");

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        //noinspection unchecked
        NetWorkUtils.toPostXutils(params, back);
    }

    //举报
    public void jubao(final HttpBack back, final String... params) {
        ThreadPool.getInstance().handData("jubaoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                jubaoThread(back, params);
            }
        });
    }

    /*params 依次为 type, sid, class, content, url*/
    private void jubaoThread(HttpBack back, String... params) {
        String url = Contentbean.API_URL + "report.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "AddReport");
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        paramsT.addBodyParameter("type", params[0]);
        paramsT.addBodyParameter("sid", params[1]);
        paramsT.addBodyParameter("class", params[2]);
        paramsT.addBodyParameter("content", params[3]);
        paramsT.addBodyParameter("url", params[4]);

        NetWorkUtils.toPostXutils(paramsT, back);
    }
    //获取圈子公告详情
    public void getQunGongGaoDetail(final String notice_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getQunGongGaoDetailThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQunGongGaoDetailThread(notice_id, back);
            }
        });
    }

    private void getQunGongGaoDetailThread(String notice_id, HttpBack back) {
        String url = Contentbean.API_URL + "Group_notice.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "GetNotice");
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        paramsT.addBodyParameter("id", notice_id);

        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //取消创建圈子
    public void quXiaoQunChuangJian(final String qunID, final HttpBack back) {
        ThreadPool.getInstance().handData("quXiaoQunChuangJianThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                quXiaoQunChuangJianThread(qunID, back);
            }
        });
    }

    private void quXiaoQunChuangJianThread(String qunID, HttpBack back) {
        String url = Contentbean.API_URL + "Group.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "CancelGroup");
        paramsT.addBodyParameter("id", qunID);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //获取圈子详情
    public void getQunDetailInfo(final String g_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getQunDetailInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQunDetailInfoThread(g_id, back);
            }
        });
    }

    private void getQunDetailInfoThread(String g_id, HttpBack back) {
        String url = Contentbean.API_URL + "Group.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "GroupInfo");
        paramsT.addBodyParameter("g_id", g_id);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //获取圈子数据
    public void getQunBackData(final String g_id, final String qunId, final String type, final HttpBack back) {
        ThreadPool.getInstance().handData("getQunBackDataThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQunBackDataThread(g_id, qunId, type, back);
            }
        });
    }

    private void getQunBackDataThread(String g_id, String qunId, String type, HttpBack back) {
        String url = Contentbean.API_URL + "Group.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "ThreePicture");
        paramsT.addBodyParameter("g_id", g_id);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        paramsT.addBodyParameter("group_id", qunId);
        paramsT.addBodyParameter("type", type + "");
        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //圈子解散或退出接口
    public void quitOrJiesanQun(final String isCreate, final String g_id, final String qunId, final HttpBack back) {
        ThreadPool.getInstance().handData("quitOrJiesanQunThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                quitOrJiesanQunThread(isCreate, g_id, qunId, back);
            }
        });
    }

    private void quitOrJiesanQunThread(String isCreate, String g_id, String qunId, HttpBack back) {
        String url = Contentbean.API_URL + "Group.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);
        if (isCreate.equals("1")) {
            paramsT.addBodyParameter("action", "spreadgroup");//解散
        } else {
            paramsT.addBodyParameter("action", "outgroup");//退出
        }
        paramsT.addBodyParameter("g_id", g_id);
        paramsT.addBodyParameter("group_id", qunId);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("userID", H_Util.getUserId());
        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //获取圈子成员列表
    public void getGroupMemberInfo(final String qunId, final int page, final HttpBack back) {

        ThreadPool.getInstance().handData("getGroupMemberInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getGroupMemberInfoThread(qunId, page, back);
            }
        });

    }

    private void getGroupMemberInfoThread(String qunId, int page, HttpBack back) {
        String url = Contentbean.API_URL + "Group_member.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "getMenberList");
        paramsT.addBodyParameter("group_id", qunId);
        if (page != -1) {
            paramsT.addBodyParameter("page", page + "");
        }
        paramsT.addBodyParameter("keywords", "");
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(paramsT, back);

    }

    //转移群主
    public void zhuanyiQunZhu(final String qunId, final String g_id, final String ownerUserid_qunzhu, final String ownerUserid_newQunZhu, final HttpBack back) {
        ThreadPool.getInstance().handData("zhuanyiQunZhuThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                zhuanyiQunZhuThread(qunId, g_id, ownerUserid_qunzhu, ownerUserid_newQunZhu, back);
            }
        });
    }

    private void zhuanyiQunZhuThread(String qunId, String g_id, String ownerUserid_qunzhu, String ownerUserid_newQunZhu, HttpBack back) {
        String url = Contentbean.API_URL + "Group.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "UpdateCreateUser");
        paramsT.addBodyParameter("group_id", qunId);
        paramsT.addBodyParameter("g_id", g_id);
        paramsT.addBodyParameter("user_id", ownerUserid_qunzhu);
        paramsT.addBodyParameter("update_id", ownerUserid_newQunZhu);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //获取其它圈子的详情
    public void getOthreQunDetail(final String qunId, final HttpBack back) {

        ThreadPool.getInstance().handData("getOthreQunDetailThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getOthreQunDetailThread(qunId, back);
            }
        });
    }

    private void getOthreQunDetailThread(String qunId, HttpBack back) {
        String url = Contentbean.API_URL + "Group.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "GroupJoinInfo");
        paramsT.addBodyParameter("id", qunId);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //删除群组成员
    public void deleteGroupMember(final String memberIDs, final String qunId, final String g_id, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteGroupMemberThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deleteGroupMemberThread(memberIDs, qunId, g_id, back);
            }
        });

    }

    private void deleteGroupMemberThread(String memberIDs, String qunId, String g_id, HttpBack back) {
        String url = Contentbean.API_URL + "Group_member.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "deleteMenber");

        paramsT.addBodyParameter("menber_id", memberIDs);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        paramsT.addBodyParameter("group_id", qunId);
        paramsT.addBodyParameter("g_id", g_id);
        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //删除群组公告
    public void deleteQunGongGao(final String notic_id, final String qunID, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteQunGongGaoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deleteQunGongGaoThread(notic_id, qunID, back);
            }
        });
    }

    private void deleteQunGongGaoThread(String notic_id, String qunID, HttpBack back) {
        String url = Contentbean.API_URL + "Group_notice.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);
        paramsT.addBodyParameter("action", "DelNotice");
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        paramsT.addBodyParameter("id", notic_id);
        paramsT.addBodyParameter("group_id", qunID);
        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //圈子公告列表
    public void getQunGongGaoList(final String group_id, final String page, final HttpBack back) {
        ThreadPool.getInstance().handData("getQunGongGaoListThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQunGongGaoListThread(group_id, page, back);
            }
        });
    }

    private void getQunGongGaoListThread(String group_id, String page, HttpBack back) {
        String url = Contentbean.API_URL + "Group_notice.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);

        paramsT.addBodyParameter("action", "NoticeList");
        paramsT.addBodyParameter("group_id", group_id);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        paramsT.addBodyParameter("page", page + "");
        NetWorkUtils.toPostXutils(paramsT, back);


    }

    /*
    //发表评论action=AddComment
    album_id:相册说说ID
    commentContent:评论内容
    Replay_commentID：回复某条评论的评论ID
    replay_user_id:回复谁的ID*/
    public void sendQXCPinLun(final String album_id, final String content, final String replayID, final String replayUID, final HttpBack back) {
        ThreadPool.getInstance().handData("sendQXCPinLunThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendQXCPinLunThread(album_id, content, replayID, replayUID, back);
            }
        });
    }

    private void sendQXCPinLunThread(String album_id, String content, String replayID, String replayUID, HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);

        paramsT.addBodyParameter("action", "AddComment");

        paramsT.addBodyParameter("album_id", album_id);
        paramsT.addBodyParameter("commentContent", content + "");
        paramsT.addBodyParameter("Replay_commentID", replayID + "");
        paramsT.addBodyParameter("replay_user_id", replayUID + "");
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //删除圈子相册的评论
    public void deleteQXCPinLun(final String album_id, final String commentid, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteQXCPinLunThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deleteQXCPinLunThread(album_id, commentid, back);
            }
        });
    }

    private void deleteQXCPinLunThread(String album_id, String commentid, HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";
        MyRequestParams paramsT = new MyRequestParams(url);

        paramsT.addBodyParameter("action", "DelComment");
        paramsT.addBodyParameter("album_id", album_id);
        paramsT.addBodyParameter("comment_id", commentid);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //赞action=ClickPraise 根据专辑id
    public void sendQXCZan(final String album_id, final HttpBack back) {
        ThreadPool.getInstance().handData("sendQXCZanThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendQXCZanThread(album_id, back);
            }
        });

    }

    private void sendQXCZanThread(String album_id, HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);

        paramsT.addBodyParameter("action", "ClickPraise");
        paramsT.addBodyParameter("album_id", album_id);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());

        //noinspection unchecked
        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //删除相册//根据相册的id删除相册
    public void deleteQXC(final String album_id, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteQXCThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deleteQXCThread(album_id, back);
            }
        });
    }

    private void deleteQXCThread(String album_id, HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);

        paramsT.addBodyParameter("action", "DeleteAlbum");
        paramsT.addBodyParameter("album_id", album_id);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());

        //noinspection unchecked
        NetWorkUtils.toPostXutils(paramsT, back);
    }

    //根据album_id获取6条留言列表 //根据相册id获取相册的6条评论
    public void getQXCNewPinlun_6(final String album_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getQXCNewPinlun_6Threaad", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQXCNewPinlun_6Threaad(album_id, back);
            }
        });
    }

    private void getQXCNewPinlun_6Threaad(String album_id, HttpBack back) {
        String url = Contentbean.API_URL + "Group_album.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);

        paramsT.addBodyParameter("action", "Top6discussuserlist");
        paramsT.addBodyParameter("album_id", album_id);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());

        //noinspection unchecked
        NetWorkUtils.toPostXutils(paramsT, back);
    }
    //获取报名的信息
    public void getSignUserList(final String game_id, final HttpBack back){
        ThreadPool.getInstance().handData("getSignUserListThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getSignUserListThread(game_id, back);
            }
        });


    }
    private void getSignUserListThread(String game_id,final HttpBack back){
        String url = Contentbean.API_URL+"game.ashx";

        MyRequestParams paramsT = new MyRequestParams(url);

        paramsT.addBodyParameter("action", "GetSignUserList");
        paramsT.addBodyParameter("game_id", game_id);
        paramsT.addBodyParameter("username", H_Util.getUserName());
        paramsT.addBodyParameter("password", H_Util.getPassWordd());
        paramsT.addBodyParameter("user_id", H_Util.getUserId());
        //noinspection unchecked
        NetWorkUtils.toPostXutils(paramsT, back);
    }


    /*****************************生活圈***********************************/
    /**
     * @param type ０表示赞集　１表示下架这条生活圈
     */
    public void setJianLiXiaJia(final String id, final String type, final HttpBack back) {
        // Every public call here follows one pattern: it queues a named task on the shared
        // ThreadPool, and the private ...Thread method builds and posts the request off the
        // caller's thread. The result comes back through HttpBack.
        ThreadPool.getInstance().handData("setJianLiXiaJiaThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setJianLiXiaJiaThread(id, type, back);
            }
        });
    }

    private void setJianLiXiaJiaThread(String id, String type, HttpBack back) {
        // The "type" argument is sent as signType and "id" as sign_id. By the method comment, 0
        // means collect likes and 1 means take this life-circle post down.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "game.ashx");
        params.addBodyParameter("action", "CheckSign");
        params.addBodyParameter("sign_id", "" + id);
        params.addBodyParameter("signType", "" + type);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }
    /**************************招聘************************************/
    /**
     * @param jobList 1,2,3
     */
    public void delteZPCaoGao(final String jobList, final HttpBack back) {
        ThreadPool.getInstance().handData("delteZPCaoGaoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                delteZPCaoGaoThread(jobList, back);
            }
        });
    }

    private void delteZPCaoGaoThread(String jobList, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
        params.addBodyParameter("action", "BatchDeleteJobDraft");
        // jobList is a comma-separated id list such as "1,2,3", sent as one field so the server
        // deletes all the drafts in a single call.
        params.addBodyParameter("jobList", jobList);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /************************求职 简历************************************/
    /**
     * @param resumeList 1,2,3
     */
    public void delteQZCaoGao(final String resumeList, final HttpBack back) {
        ThreadPool.getInstance().handData("delteQZCaoGaoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                delteQZCaoGaoThread(resumeList, back);
            }
        });
    }

    private void delteQZCaoGaoThread(String resumeList, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume_new.ashx");
        params.addBodyParameter("action", "BatchDeleteResumeDraft");
        // resumeList uses the same comma-separated form, for example "1,2,3", to batch-delete
        // resume drafts.
        params.addBodyParameter("resumeList", resumeList);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getJianLiInfo(final String resume_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getJianLiInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getJianLiInfoThread(resume_id, back);
            }
        });
    }

    private void getJianLiInfoThread(String resume_id, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume_new.ashx");
        params.addBodyParameter("action", "GetChangeResumeInfo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        // The "" + prefix turns a null resume_id into the text "null" instead of omitting the
        // field.
        params.addBodyParameter("resume_user_id", "" + resume_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 个人空间显示照片和视频
     */
    public void toShowImgAndMove(final String fk_id, final String fk_type, final HttpBack back) {
        ThreadPool.getInstance().handData("toShowImgAndMoveThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                toShowImgAndMoveThread(fk_id, fk_type, back);
            }
        });
    }

    private void toShowImgAndMoveThread(String fk_id, String fk_type, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        params.addBodyParameter("action", "GetImgAndVideo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("fk_id", fk_id);
        params.addBodyParameter("fk_type", fk_type);
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * @param msg_id 　msg id /多个用逗号分隔
     * @param acticon 删除语句　deletetotherdev (删除其他设备)　／delmsg（删除消息）
     * @param msg_type 1系统消息5rss消息
     */
    public void delteMsg(final String acticon, final String msg_type, final String msg_id, final HttpBack back) {
        ThreadPool.getInstance().handData("delteMsgThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                delteMsgThread(acticon, msg_type, msg_id, back);
            }
        });
    }

    private void delteMsgThread(String acticon, String msg_type, String msg_id, HttpBack back) {
        // The message endpoints are built on File_URL_ with a leading slash, while most other
        // endpoints use API_URL with no slash.
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/msg/delmsg.ashx");
        // The caller's action string is sent verbatim: deletetotherdev removes other devices and
        // delmsg removes messages. msg_id may hold several ids separated by commas.
        params.addBodyParameter("action", acticon);
        params.addBodyParameter("msg_type", msg_type);
        params.addBodyParameter("msg_id", msg_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * @param acticon  获取的状态／getmsg/newmsg/getallmsg/getmyhistorymsg
     * @param type     消息getmsg是１,　获取我的历史消息消息getmyhistorymsg
     * @param page     getmyhistorymsg
     * @param count    新消息的数量
     */
    public void getMsg(final String acticon, final String type, final int count, final String page, final HttpBack back) {
        ThreadPool.getInstance().handData("getMsgThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getMsgThread(acticon, type, count, page, back);
            }
        });
    }

    private void getMsgThread(String acticon, String type, int count, String page, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/msg/getmsg.ashx");
        params.addBodyParameter("action", acticon);
        params.addBodyParameter("type", type);
        // The new-message count is always sent, and page is always sent too, even for actions that
        // do not use it. A null page becomes the text "null" through the string concatenation.
        params.addBodyParameter("new_msg_count", "" + count);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + page);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getCompanyUser(final String ep_id, final HttpBack back) {
        ThreadPool.getInstance().handData("getCompanyUserThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getCompanyUserThread(ep_id, back);
            }
        });
    }

    private void getCompanyUserThread(String ep_id, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
        params.addBodyParameter("action", "GetCompanyUser");
        params.addBodyParameter("ep_id", ep_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void deleteGeRenInfo(final String ep_id, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteGeRenInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deleteGeRenInfoThread(ep_id, back);
            }
        });
    }

    /**
     * 删除职位相关的简历信息
     */
    private void deleteGeRenInfoThread(String resumeList, HttpBack back) {
        // The ep_id argument from deleteGeRenInfo arrives here as resumeList and is sent as
        // resume_user_id.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume_new.ashx");
        params.addBodyParameter("action", "BatchDeleteResumeUser");
        params.addBodyParameter("resume_user_id", resumeList);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void deleteCompanyInfo(final String resumeList, final HttpBack back) {
        ThreadPool.getInstance().handData("deleteCompanyInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deleteCompanyInfoThread(resumeList, back);
            }
        });
    }

    private void deleteCompanyInfoThread(String resumeList, HttpBack back) {
        // This path is written in lowercase as "invitejob.ashx", while the other job calls use
        // "inviteJob.ashx". The company ids are sent as ep_id.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
        params.addBodyParameter("action", "BatchDeleteCompany");
        params.addBodyParameter("ep_id", resumeList);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }


    public void getQiuZhiData() {
        // The int passed here is 0 for the job-seeking side and 1 for the hiring side, matching
        // the "resumeList" and "jobList" keys read from each response.
        getMyQZorZpInfo(0, new HttpBack() {
            @Override
            public void success(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // getJSONArray throws when "resumeList" is missing. The whole batch is then
                    // skipped, while rows already inserted in earlier iterations stay written.
                    JSONArray jsonArray = jsonObject.getJSONArray("resumeList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ZhaoPinBMListBean my_zhaopin = new ZhaoPinBMListBean();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // optString returns an empty string for a missing key, so a record lacking
                        // a field is still stored, with that field blank rather than rejected.
                        String user_id = jsonObject1.optString("resume_user_id");
                        String user_name = jsonObject1.optString("name");
                        String user_avatar = jsonObject1.optString("avatar");
                        String user_sex = jsonObject1.optString("sex");
                        String user_age = jsonObject1.optString("age");
                        String user_education = jsonObject1.optString("education");
                        String user_work = jsonObject1.optString("WorkTime");
                        String user_ld_des = jsonObject1.optString("lightspot");
                        String resume_id = jsonObject1.optString("resume_id");//主表id
                        String postion = jsonObject1.optString("postion");
                        String update_time = jsonObject1.optString("add_timeDes");
                        String jianli_state = jsonObject1.optString("shelvesDown");
                        String jianli_toudi = jsonObject1.optString("is_application");
                        // The resume fields are passed by position in the same slots that
                        // getZhaoPinData fills with company fields, so the order here decides
                        // which column each value lands in.
                        SQLOperator.getInstance().insertOrUpdate(1, user_id, user_name, user_avatar, user_sex, user_age, user_education, user_work, user_ld_des, resume_id, postion, update_time, jianli_state, jianli_toudi);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String fail) {

            }

            @Override
            public void finish() {
            }
        });
    }

    /** done runs once the answer is stored (or the request failed) */
    public void getZhaoPinData(final Runnable done) {
        getMyQZorZpInfo(1, new HttpBack() {
            @Override
            public void success(String t) {
                try {
                    // The local data is deleted only after the response is parsed and its
                    // "jobList" is found. If the body is not valid JSON or has no "jobList", the
                    // exception is logged below and the stored rows stay as they were.
                    JSONObject jsonObject = new JSONObject(t);
                    JSONArray jsonArray = jsonObject.getJSONArray("jobList");
                    SQLOperator.getInstance().deleteData();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String gs_id = jsonObject1.optString("ep_id");
                        String gs_name = jsonObject1.optString("ep_name");
                        String gs_avatar = jsonObject1.optString("avatar");
                        String gs_guimo = jsonObject1.optString("enterprise_scale");
                        String gs_hangye = jsonObject1.optString("ep_Industry");
                        String gs_xingzhi = jsonObject1.optString("enterprise_properties");
                        String gs_didian = jsonObject1.optString("enterprise_address");
                        // The "txtcontent" field is Base64-decoded before it is stored; every
                        // other field is stored exactly as the server returned it.
                        String gs_miaoshu = H_Util.Base64Decode(jsonObject1.optString("txtcontent"));
                        String job_id = jsonObject1.optString("job_id");
                        String job_postion = jsonObject1.optString("postion");
                        String job_add_time = jsonObject1.optString("add_timeDes");
                        String jianli_state = jsonObject1.optString("shelvesDown");
                        String jianli_toudi = jsonObject1.optString("is_application");
                        // Rows are written with kind 3, while getQiuZhiData writes kind 1 and does
                        // not clear first. The thirteen values must keep this positional order,
                        // because insertOrUpdate takes them by position, not by name.
                        SQLOperator.getInstance().insertOrUpdate(3, gs_id, gs_name, gs_avatar, gs_guimo,
                                gs_hangye, gs_xingzhi, gs_didian, gs_miaoshu, job_id, job_postion,
                                job_add_time, jianli_state, jianli_toudi);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String fail) {

            }

            @Override
            public void finish() {
                done.run();
            }
        });
    }

    public static void uploadWrongLog(final String wrongLog) {
        // A bare thread is used, not the shared pool, and the method is static, so logging needs
        // no FenvoLixRequest instance and does not queue behind pooled requests.
        new Thread() {
            @Override
            public void run() {
                // This is the only request sent without username, password or user_id, so it can
                // be posted before anyone is logged in. The null callback means its result is
                // ignored.
                MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "/search.ashx");
                params.addBodyParameter("action", "wr_log");
                params.addBodyParameter("keyword", wrongLog);
                NetWorkUtils.toPostXutils(params, null);
            }
        }.start();
    }


    public void getZhangHuYuE(final HttpBack back) {
        ThreadPool.getInstance().handData("getZhangHuYuEThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getZhangHuYuEThread(back);
            }
        });
    }

    private void getZhangHuYuEThread(HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "GetUserMoney");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }

    public void sendHongBao(final int payType, final String money, final String num, final int hbType, final int g_id, final int to_uid, final String remark, final String out_trade_no, final HttpBack back) {
        // The money and bonus calls use the handData overload without a task name, unlike the
        // resume and message calls above.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendHongBaoThread(payType, money, num, hbType, g_id, to_uid, remark, out_trade_no, back);
            }
        });
    }

    /**
     * g_id群id
     * to_uid
     * pay_type　　1:微信钱包 2:支付宝钱包 3:余额
     */
    private void sendHongBaoThread(int payType, String money, String num, int hbType, int g_id, int to_uid, String remark, String out_trade_no, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
        params.addBodyParameter("action", "CreatBonus");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        // A payType of 0 is never sent as is; it is mapped to pay_type 3, the balance, which the
        // method comment lists next to 1 and 2. Any other value, including ones outside 1 to 3,
        // passes through unchanged.
        if (payType == 0) {
            //为0时按余额(3)发送
            params.addBodyParameter("pay_type", "3");
        } else {
            params.addBodyParameter("pay_type", "" + payType);
        }
        params.addBodyParameter("money", money);
        params.addBodyParameter("bonus_count", num);
        params.addBodyParameter("type", "" + hbType);
        // g_id and to_uid are always sent. Ints cannot be null, so a caller that means no group or
        // no recipient must pass some sentinel number.
        params.addBodyParameter("g_id", "" + g_id);
        params.addBodyParameter("to_uid", "" + to_uid);
        params.addBodyParameter("remark", remark);
        params.addBodyParameter("out_trade_no", out_trade_no);
        NetWorkUtils.toPostXutils(params, back);

    }

    public void getHongBao(final String hb_id, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getHongBaoThread(hb_id, back);
            }
        });
    }


    private void getHongBaoThread(String hb_id, final HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
        params.addBodyParameter("action", "CollectBonus");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("bonus_id", hb_id);
        NetWorkUtils.toPostXutils(params, back);
    }


    public void getHongBaoLinQuList(final String hb_id, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getHongBaoLinQuListThread(hb_id, back);
            }
        });
    }

    private void getHongBaoLinQuListThread(String hb_id, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
        params.addBodyParameter("action", "GetBonusUserList");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("bonus_id", hb_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void checkPayPassWord(final String mima, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                checkPayPassWordThread(mima, back);
            }
        });
    }

    private void checkPayPassWordThread(String mima, HttpBack back) {
        // The raw pay password is passed through PayPswRes.setMima before it is sent; only that
        // result goes into pay_password.
        String mimaForJiami = PayPswRes.setMima(mima);
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "VerifyPayPwd");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("pay_password", mimaForJiami);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void setPayPassWord(final String mima, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setPayPassWordhread(mima, back);
            }
        });
    }

    /**
     * The same transform and the same "pay_password" key are used as in the verify call, with only
     * the action name changed to setPayPwd.
     */
    private void setPayPassWordhread(String mima, HttpBack back) {
        String mimaForJiami = PayPswRes.setMima(mima);
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "setPayPwd");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("pay_password", mimaForJiami);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getCurHbStatus(final String hb_id, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getCurHbStatusdThread(hb_id, back);
            }
        });
    }

    private void getCurHbStatusdThread(String hb_id, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
        params.addBodyParameter("action", "CkeckBonus");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("bonus_id", hb_id);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void getJiaoYiAndYuE(final int page, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getJiaoYiAndYuEThread(page, back);
            }
        });
    }

    private void getJiaoYiAndYuEThread(int page, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
        params.addBodyParameter("action", "GetWalletLog");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        // The int page is sent as decimal text, for example 2 becomes "2".
        params.addBodyParameter("page", "" + page);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void updatePayPassWord(final String old_mima, final String new_mima, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                updatePayPassWordThread(old_mima, new_mima, back);
            }
        });
    }

    private void updatePayPassWordThread(String old_mima, String new_mima, HttpBack back) {
        // Both the old and the new pay password are transformed the same way, so the server
        // compares like with like.
        String old_mimaForJiami = PayPswRes.setMima(old_mima);
        String new_mimaForJiami = PayPswRes.setMima(new_mima);
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "editPayPwd");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("pay_password", old_mimaForJiami);
        params.addBodyParameter("newpassword", new_mimaForJiami);
        NetWorkUtils.toPostXutils(params, back);
    }

    public void forgetPayPassWord(final String code, final String new_mima, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                forgetPayPassWordThread(code, new_mima, back);
            }
        });
    }

    private void forgetPayPassWordThread(String code, String new_mima, HttpBack back) {
        // Unlike editPayPwd, UpdatePayPwd sends only the new password, with no old password: the SMS
        // code sent to the account's phone stands in for it.
        String mimaForJiami = PayPswRes.setMima(new_mima);
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "UpdatePayPwd");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("pay_password", mimaForJiami);
        params.addBodyParameter("code", code);
        NetWorkUtils.toPostXutils(params, back);
    }


    public void getPayCode(final String phone, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getPayCodeThread(phone, back);
            }
        });
    }


	// 获取支付密码验证码
	private void getPayCodeThread(String phone, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.HTML5_URL + "/msg/verify_code.ashx");
		params.addBodyParameter("action", "PaypwdCodenew");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("mobile", phone);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 获取支付相关信息

	public void getZhiFunBaoInfo(final HttpBack back, final String money) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZhiFunInfoBaoThread(back, money);
			}
		});
	}

	private void getZhiFunInfoBaoThread(HttpBack back, String money) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "GetParam");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("money", money);
		params.addBodyParameter("type", Pay.sendType);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZhiFunWXInfo(final String money, final String WxIp, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZhiFunInfoWXThread(money, WxIp, back);
			}
		});

	}

	private void getZhiFunInfoWXThread(String money, String WxIp, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "GetWXParam");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("money", money);
		params.addBodyParameter("type", Pay.sendType);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void jianCeQYZPJL(final String enterprise_name, final String quyuId, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				jianCeQYZPJLThread(enterprise_name, quyuId, back);
			}
		});
	}

	private void jianCeQYZPJLThread(String enterprise_name, String quyuId, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
		params.addBodyParameter("action", "ExistsCompany");
		String userId = H_Util.getUserId();
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("enterprise_name", enterprise_name);
		params.addBodyParameter("areaID", quyuId);
		NetWorkUtils.toPostXutils(params, back);



	}

	public void jianCeQYZPJL(final String enterprise_name, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				jianCeQYZPJLThread(enterprise_name, back);
			}
		});
	}

	private void jianCeQYZPJLThread(String enterprise_name, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
		params.addBodyParameter("action", "ExistsCompany");
		String userId = H_Util.getUserId();
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("enterprise_name", enterprise_name);
		NetWorkUtils.toPostXutils(params, back);



	}

	public void jianceQZJL(final String name, final String sex, final String birthday, final String hope_addressID,
			final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				jianceQZJLThread(name, sex, birthday, hope_addressID, back);
			}
		});
	}

	private void jianceQZJLThread(String name, String sex, String birthday, String hope_addressID, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume_new.ashx");
		params.addBodyParameter("action", "ExistsResume");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("name", name);
		params.addBodyParameter("sex", sex);
		params.addBodyParameter("birthday", birthday);
		params.addBodyParameter("areaID", hope_addressID);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void jianceQZJL(final String name, final String sex, final String birthday, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				jianceQZJLThread(name, sex, birthday, back);
			}
		});
	}

	private void jianceQZJLThread(String name, String sex, String birthday, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume_new.ashx");
		params.addBodyParameter("action", "ExistsResume");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("name", name);
		params.addBodyParameter("sex", sex);
		params.addBodyParameter("birthday", birthday);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void fb_success_sendagin(final String Str_queue, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				fb_success_sendaginThread(Str_queue, back);
			}
		});

	}

	private void fb_success_sendaginThread(String str_queue, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "report.ashx");
		params.addBodyParameter("action", "AddQueue");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Str_queue", str_queue);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 单个会话设置
	public void setSessionTopAndRemind(final HttpBack back, final String sessionId, final String type
			, final String isTop, final String isSound) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				setSessionTopAndRemindThread(back, sessionId, type, isTop, isSound);
			}
		});
	}

	private void setSessionTopAndRemindThread(HttpBack back, String sessionId, String type, String isTop
			, String isSound) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/msg/Setup_msg.ashx");
		params.addBodyParameter("action", "setmsg");
		params.addBodyParameter("session_id", sessionId);
		params.addBodyParameter("type", type);
		params.addBodyParameter("is_to", isTop);
		params.addBodyParameter("is_sound", isSound);
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	// 全局消息设置
	public void setSessionTop_glob(final HttpBack back, final String voice, final String vibrtion
			, final String tishinetrong) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				setSessionTop_globThread(back, voice, vibrtion, tishinetrong);
			}
		});
	}

	private void setSessionTop_globThread(HttpBack back, String voice, String vibrtion, String tishinetrong) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "UpdateMsgSetting");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("voice", voice);
		params.addBodyParameter("shock", vibrtion);
		params.addBodyParameter("deplayMsgContent", tishinetrong);
		params.addBodyParameter("noReadMgsAlert", "0");
		NetWorkUtils.toPostXutils(params, back);
	}

	// GetMsgSetting

	public void GetMsgSetting(final HttpBack back) {

		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				GetMsgSettingThread(back);
			}
		});

	}

	private void GetMsgSettingThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "GetMsgSetting");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("noReadMgsAlert", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void GetTopType(final HttpBack back) {

		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getTopType(back);
			}
		});

	}

	private void getTopType(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "/speak_manage.ashx");
		params.addBodyParameter("action", "GetTop1Type");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getSessionTopAndRemind(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getSessionTopAndRemindThread(back);
			}
		});
	}

	private void getSessionTopAndRemindThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/msg/Setup_msg.ashx");
		params.addBodyParameter("action", "getmsgparam");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZFBInfo_TX(final HttpBack back, final String money, final String sxfMoney, final String payee_account, final String payer_show_name) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getZhiFunInfoBaoThread_TX(back, money, sxfMoney, payee_account, payer_show_name);
			}
		});

	}

	private void getZhiFunInfoBaoThread_TX(HttpBack back, String money, String sxfMoney, String payee_account, String payer_show_name) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "DrawMoneybyZFB");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("amount", money);
		params.addBodyParameter("fee", sxfMoney);
		params.addBodyParameter("payee_account", payee_account);
		params.addBodyParameter("payer_show_name", payer_show_name);
		NetWorkUtils.toPostXutils(params, back);
	}


	// 登录支付宝

	public void getZhiFunBaoInfoForLogin(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZhiFunBaoInfoForLoginThread(back);
			}
		});
	}

	private void getZhiFunBaoInfoForLoginThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "ShouQuanZFB");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}


	// 绑定:setZFBtoken
	public void ZFBBind(final HttpBack back, final String authCode) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				ZFBBindThread(back, authCode);
			}
		});

	}

	private void ZFBBindThread(HttpBack back, String authCode) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "setZFBtoken");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("code", authCode);
		NetWorkUtils.toPostXutils(params, back);
	}

	// UnbundlingZFB

	public void ZFBUnBind(final HttpBack back, final String authCode) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				ZFBUnBindThread(back, authCode);
			}
		});
	}

	private void ZFBUnBindThread(HttpBack back, String authCode) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "UnbundlingZFB");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("code", authCode);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 查询支付宝与微信绑定状态

	public void getZFBOrWXBindStatus(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZFBOrWXBindStatusThread(back);
			}
		});
	}

	private void getZFBOrWXBindStatusThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "ExistsZFBandWXtoken");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	// 支付宝状态
	public void getZfbStatus(final HttpBack back, final String out_trade_no) {

		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZfbStatusThread(out_trade_no, back);
			}
		});

	}

	private void getZfbStatusThread(String out_trade_no, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "CheckOut_trade_no");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("out_trade_no", out_trade_no);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 绑定微信setWXtoken
	public void toBindWithWx(final HttpBack back, final String wxName, final String wxOpenid) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				toBindWithWxThread(back, wxName, wxOpenid);
			}
		});
	}

	private void toBindWithWxThread(HttpBack back, String wxName, String wxOpenid) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "setWXtoken");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("WXname", wxName);
		params.addBodyParameter("WXopenid", wxOpenid);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 解绑微信 UnbundlingWX
	public void toUnbindWithWx(final HttpBack back, final String screen_name, final String openid) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				toUnBindWithWxThread(back, screen_name, openid);
			}
		});
	}

	private void toUnBindWithWxThread(HttpBack back, String screen_name, String openid) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "UnbundlingWX");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("WXname", screen_name);
		params.addBodyParameter("WXopenid", openid);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 提现

	public void getWXinfo_TX(final HttpBack back, final String money, final String sxg) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getWXinfo_TXThread(back, money, sxg);
			}
		});

	}

	private void getWXinfo_TXThread(HttpBack back, String money, String sxg) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "DrawMoneybyWX");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("amount", money);
		params.addBodyParameter("fee", sxg);
		params.addBodyParameter("user_ip", CTools.getIp());
		NetWorkUtils.toPostXutils(params, back);
	}

	// 检测版本

	public void getSjversion(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getSjversionThread(back);
			}
		});

	}

	private void getSjversionThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/android/login_reg.ashx");
		params.addBodyParameter("action", "ContrastVersionNum");
		params.addBodyParameter("versionNum", CTools.getVersionCode());
		NetWorkUtils.toPostXutils(params, back);
	}


	// 获取个人信息

	public void getGrInfo(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getGrInfoThread(back);
			}
		});

	}

	private void getGrInfoThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/android/userInfo.ashx");
		params.addBodyParameter("action", "userinfo");
		params.addBodyParameter("mobile", H_Util.getUserName());
		NetWorkUtils.toPostXutils(params, back);
	}


	// 轮播资讯查询
	public void getLunBoData(final int type, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getLunBoDataThread(back, type);
			}
		});

	}

	private void getLunBoDataThread(HttpBack back, int type) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/android/adimages.ashx");
		params.addBodyParameter("action", "getAdimg");
		params.addBodyParameter("type", "" + type);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void getJobList(final String id, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getJobListThread(id, back);
			}
		});

	}

	private void getJobListThread(String id, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL + "android/inviteJob.ashx");
		params.addBodyParameter("action", "GetJobList");
		params.addBodyParameter("ep_id", id);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getShuiKanguowo(final int type, final String page, final String job_id, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getShuiKanguowoThread(type, page, job_id, back);
			}
		});

	}

	private void getShuiKanguowoThread(int type, String page, String job_id, HttpBack back) {
		String url;
		if (type == 2) {
			url = "/android/inviteJob.ashx";
		} else {
			url = "/android/resume_new.ashx";

		}
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + url);
		params.addBodyParameter("action", "GetBrowseList");

		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page);
		if (type == 2) {
			params.addBodyParameter("job_id", job_id);
		} else {
			params.addBodyParameter("resume_id", job_id);
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void addLlForQZZP(final int type, final String job_id, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				addLlForQZZPThread(type, job_id, back);
			}
		});

	}

    /**
     * 根据数据类型（职位或者简历）来拼成url，并上传数据
     *
     * @param type   数据类型
     * @param job_id 职位或简历的id
     */
    private void addLlForQZZPThread(final int type, final String job_id,
                                    HttpBack back) {
        String url;
        String action;
        // Any value other than 1 is treated as a resume, so a type of 0, 2 or any other value all
        // count resume browses.
        if (type == 1) { // 职位
            url = "/android/inviteJob.ashx";
            action = "AddJobBrowseCount";
        } else { // 简历
            url = "/android/resume_new.ashx";
            action = "AddResumeBrowseCount";
        }
        // This uses File_URL_, not File_URL, as the base. The same endpoint path would not reach
        // the same host if the two constants differ.
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_
                + url);
        params.addBodyParameter("action", action);
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        // The same id goes under a different field name depending on type, so it must match the
        // action chosen above: job_id for AddJobBrowseCount, resume_id for AddResumeBrowseCount.
        if (type == 1) {
            params.addBodyParameter("job_id",
                    job_id);
        } else {
            params.addBodyParameter("resume_id",
                    job_id);
        }
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 记录发言
     */

    public void recordSpeak(final String type) {

        // The request is queued instead of sent on the calling thread, which may be the UI thread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                recordSpeakThread(type);
            }
        });
    }

    private void recordSpeakThread(String type) {
        // The speak type is logged before the request is built.
        LogHelper.e("speakType", type);
        MyRequestParams params = new MyRequestParams(
                Contentbean.File_URL + "/android/Record.ashx");
        params.addBodyParameter("action", "RecordSpeak");
        // The remark field carries the device IMEI, so the record ties this device to the user id.
        params.addBodyParameter("remark",
                H_Util.getIMEI());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("speak_type", type);
        // The callback is null: the record is sent fire-and-forget and its result is ignored.
        NetWorkUtils.toPostXutils(params, null);
    }

    /**
     * 记录用户逛微聘
     */
    public void recordUsers(final String position_id) {

        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                recordUsersThread(position_id);
            }
        });
    }

    private void recordUsersThread(String position_id) {
        // This path has no leading slash, while recordSpeakThread uses "/android/Record.ashx". The
        // full URL therefore depends on whether File_URL ends with a slash.
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "android/Record.ashx");
        params.addBodyParameter("action", "RecordUsers");
        params.addBodyParameter("remark",
                H_Util.getIMEI());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("position_id",
                position_id);
        NetWorkUtils.toPostXutils(params, null);
    }

    /**
     * ----浏览招聘大厅(列表、详情)---
     */
    public void recordGroup(final String position_id) {

        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                recordGroupThread(position_id);
            }
        });
    }

    private void recordGroupThread(String position_id) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "android/Record.ashx");
        params.addBodyParameter("action", "RecordGroup");
        params.addBodyParameter("remark",
                H_Util.getIMEI());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("position_id",
                position_id);
        NetWorkUtils.toPostXutils(params, null);
    }

    /**
     * -- 浏览简历(列表、详情)--
     */

    public void recordResume(final String position_id) {

        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                recordResumeThread(position_id);
            }
        });
    }

    private void recordResumeThread(String position_id) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "android/Record.ashx");
        params.addBodyParameter("action", "RecordResume");
        params.addBodyParameter("remark",
                H_Util.getIMEI());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("position_id",
                position_id);
        NetWorkUtils.toPostXutils(params, null);
    }

    /**
     * 职位（列表）--
     */
    public void recordInviteJob(final String position_id) {

        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                recordInviteJobThread(position_id);
            }
        });
    }

    private void recordInviteJobThread(String position_id) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "android/Record.ashx");
        params.addBodyParameter("action", "RecordInviteJob");
        params.addBodyParameter("remark",
                H_Util.getIMEI());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("position_id",
                position_id);
        NetWorkUtils.toPostXutils(params, null);
    }


    /**
     * 获取消息tab的总条数
     */

    public void getImaData(final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getImaDataThread(back);
            }
        });
    }

    private void getImaDataThread(HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "msg/msgcount.ashx");
        // Only the action is sent: no user id and no credentials go with this request.
        params.addBodyParameter("action", "get_five");
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 获取赞数据
     */

    public void getDataForZan(final int zancount, final int page,
                              final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getDataForZanThread(zancount, page, back);
            }
        });
    }

    private void getDataForZanThread(int zancount, int page, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "msg/getmsg.ashx");
        params.addBodyParameter("action", "getPraiseList");
        params.addBodyParameter("username",
                H_Util.getUserName());
        params.addBodyParameter("password",
                H_Util.getPassWordd());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        // The client's current unread count is sent along with the page number, and the server
        // uses it when building the list. The int is turned into a decimal string, for example 3
        // becomes "3".
        params.addBodyParameter("new_msg_count", zancount + "");
        // The type is fixed at "1" for the praise, share and notice lists alike. Only the action
        // tells them apart.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", page + "");
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 获取分享数据
     */

    public void getDataForFx(final int fxcount, final int page,
                             final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getDataForFxThread(fxcount, page, back);
            }
        });
    }

    private void getDataForFxThread(int fxcount, int page, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "msg/getmsg.ashx");
        params.addBodyParameter("action", "getShareList");
        params.addBodyParameter("username",
                H_Util.getUserName());
        params.addBodyParameter("password",
                H_Util.getPassWordd());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("new_msg_count", fxcount + "");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", page + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取通知数据
     */

    public void getDataForTz(final int tzcount, final int page,
                             final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getDataForTzThread(tzcount, page, back);
            }
        });
    }

    private void getDataForTzThread(int tzcount, int page, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "msg/getmsg.ashx");
        params.addBodyParameter("action", "getNoticeList");
        params.addBodyParameter("username",
                H_Util.getUserName());
        params.addBodyParameter("password",
                H_Util.getPassWordd());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("new_msg_count", tzcount + "");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", page + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取匿名历史数据
     */

    public void getNmHistoryData(final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getNmHistoryDataThread(back);
            }
        });
    }

    private void getNmHistoryDataThread(HttpBack back) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.File_URL + "/android/personal_info.ashx");
        params.addBodyParameter("action", "GetMyAnonymityList");
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        // The anonymous avatar, position and name currently stored on the device go with the
        // history query.
        params.addBodyParameter("photo",
                H_Util.getNM_Avatar());
        params.addBodyParameter("postionName",
                H_Util.getNM_Position());
        params.addBodyParameter("name",
                H_Util.getNM_Name());
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 删除匿名
     */

    public void deleteNm(final String resumeList, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                deleteNmThread(resumeList, back);
            }
        });
    }

    private void deleteNmThread(String resumeList, HttpBack back) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.File_URL + "/android/personal_info.ashx");
        params.addBodyParameter("action", "DelMyAnonymity");
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        // The name resumeList is kept from the caller. The value is sent as the id of the
        // anonymous entries to delete, in whatever format the caller built.
        params.addBodyParameter("id", resumeList);
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 获取推荐圈子前五条数据
     */

    public void getTjData(final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getTjDataThread(back);
            }
        });
    }

    private void getTjDataThread(HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_
                + "/android/Group.ashx");
        params.addBodyParameter("action", "tuijianqunTop5");
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 获取全类型主题帖行业数据
     */

    public void loadTotalPostData(final int page, final String type, final String keywords, final int is_tuijian, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                loadTotalPostDataThread(page, type, keywords, is_tuijian, back);
            }
        });
    }

    private void loadTotalPostDataThread(int page, String type, String keywords, int is_tuijian, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "GetImageTemplateList");
        // type is already a String, so + "" does not change it. For keywords, a null becomes the
        // literal text "null" instead of an empty field.
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("keyword", keywords + "");
        params.addBodyParameter("page", page + "");
        // A flag value sent as its decimal text, for example 1 becomes "1".
        params.addBodyParameter("is_tuijian", is_tuijian + "");
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 获取主题帖详情
     */

    public void getPostDetailInfo(final String id, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getPostDetailInfoThread(id, back);
            }
        });
    }

    private void getPostDetailInfoThread(String id, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "GetImageTemplateContentByID");
        params.addBodyParameter("tid", id);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 分享主题帖图片
     */

    public void sendShareImage(final String type, final String tid, final String postTitle, final String contentList, final JSONObject object, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendShareImageImp(type, tid, postTitle, contentList, object, back);
            }
        });
    }

    private void sendShareImageImp(String type, String tid, String postTitle, String contentList, JSONObject object, HttpBack back) {
        // This is the File_URL_ base. The read-only ImageTemplate calls in this class use
        // File_URL.
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_
                + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "SetImg");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("t_type", type);
        params.addBodyParameter("title", postTitle);
        params.addBodyParameter("tid", tid);
        params.addBodyParameter("ImgJsonList", contentList);
        // Several image files can be attached to one request, one for each key in the object.
        try { //多个photo
            // The object is used as a map from field name to Bitmap, not as parsed JSON text. The
            // caller puts the Bitmap instances in directly. Iteration order follows JSONObject's
            // key order, so the order of the file parts is not fixed by this code.
            Iterator<?> iterator = object.keys();
            String key = null;
            Bitmap bitmap = null;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                // Entries with an empty key are skipped, so they never become form fields and
                // their bitmaps are not saved.
                if (!TextHelper.isEmpty(key)) {
                    // The cast assumes every value in the object is a Bitmap. Any other value type
                    // throws ClassCastException, which the JSONException catch below does not
                    // handle, so the request is never sent.
                    bitmap = (Bitmap) object.get(key);
                    // Each bitmap is first written to a file by H_Util.saveBitmap, and that file
                    // is attached as a binary part. The JSON key becomes the form field name, so
                    // the server sees one file field per entry in the object.
                    params.addBodyParameter(key, new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");
                }
            }
        } catch (JSONException e) {
            // A JSONException only stops attaching further images. The post below still goes out
            // with the text fields and any files added so far.
            e.printStackTrace();
        }
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 发布海报
     */


    public void uploadPoster(final String imgUrl, final String product_id, final String type, final String tid, final String postTitle, final JSONObject object, final String contentList, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                uploadPosterThread(imgUrl, product_id, type, tid, postTitle, object, contentList, back);
            }
        });
    }

    private void uploadPosterThread(String imgUrl, String product_id, String type, String tid, String postTitle, JSONObject object, String contentList, HttpBack back) {
        // The save also goes to the File_URL_ base, like the share upload.
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_
                + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "saveMyTemp");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("mysaveid", product_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("tid", tid);
        params.addBodyParameter("tempname", postTitle);
        params.addBodyParameter("contentList", contentList);
        // bjImg is sent as a URL string, while the other images in the object are uploaded as
        // files.
        params.addBodyParameter("bjImg", imgUrl);
        try {  //多个photo
            Iterator<?> iterator = object.keys();
            String key = null;
            Bitmap bitmap = null;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                if (!TextHelper.isEmpty(key)) {
                    bitmap = (Bitmap) object.get(key);
                    // Same image attachment as in sendShareImageImp: each value must be a Bitmap,
                    // it is saved to a file, and its key becomes the field name. Empty keys are
                    // skipped.
                    params.addBodyParameter(key, new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");
                }
            }
        } catch (JSONException e) {
            // If a JSONException occurs, the poster is still posted with whatever images were
            // attached before it.
            e.printStackTrace();
        }
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 记录图片分享或保存次数
     */
    public void addPostRecord(final String tid, final int shareOrSava, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                addPostRecordThread(tid, shareOrSava, back);
            }
        });
    }

    private void addPostRecordThread(String tid, int shareOrSava, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
                + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "saveImgShare");
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("tid", tid);
        // The int chooses between a share and a save record. It is sent as its decimal text, for
        // example 0 becomes "0".
        params.addBodyParameter("type", shareOrSava + "");
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 搜索海报
     */
    public void searchPost(final String keyW, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                searchPostThread(keyW, back);
            }
        });
    }

    private void searchPostThread(String keyW, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "SearchTempList");
        params.addBodyParameter("keyword", keyW);
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 我的作品列表
     */


    public void getMyProduct(int page, HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                // page and back are used inside the callback without being declared final. This
                // only compiles because they are never reassigned, which makes them effectively
                // final.
                getMyProductThread(page, back);
            }
        });
    }

    private void getMyProductThread(int page, HttpBack back) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.File_URL + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "GetMyImageWorksList");
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("page", page + "");
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 删除作品
     */

    public void deleteMyPost(final String resumeList, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                deleteMyPostThread(resumeList, back);
            }
        });
    }

    private void deleteMyPostThread(String resumeList, HttpBack back) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.File_URL + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "delImgTemp");
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        // As in deleteNmThread, the caller's string is passed straight through as the id.
        params.addBodyParameter("id", resumeList);
        NetWorkUtils.toPostXutils(params, back);
    }


    /*----------获取我的作品详情 --------------*/

    public void getMyProductContent(final String mysaveid, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getMyProductContentThread(mysaveid, back);
            }
        });
    }

    private void getMyProductContentThread(String mysaveid, HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "GetImageMysaveContentByID");
        params.addBodyParameter("mysaveid", mysaveid);
        NetWorkUtils.toPostXutils(params, back);
    }

    /*------------获取行业列表------------*/

    public void getTabPost(final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                getTabPostThread(back);
            }
        });
    }

    private void getTabPostThread(HttpBack back) {
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL + "/android/ImageTemplate.ashx");
        params.addBodyParameter("action", "GetTypeList");
        NetWorkUtils.toPostXutils(params, back);
    }


    /**
     * 获取数美联网认证token
     */

    public void getRealPersonAuth(final String realPersonName, String realPersonIdCard, final HttpBack back) {
        // realPersonIdCard is not declared final either. The lambda capture relies on it never
        // being reassigned.
        ThreadPool.getInstance().handData(() -> getRealPersonAuthMethod(back, realPersonName, realPersonIdCard));
    }

    private void getRealPersonAuthMethod(HttpBack back, String realPersonName, String realPersonIdCard) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "GetVerifyToken");
        params.addBodyParameter("username",
                H_Util.getUserName());
        params.addBodyParameter("password",
                H_Util.getPassWordd());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("name", realPersonName);
        params.addBodyParameter("IdentificationNumber", realPersonIdCard);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取腾讯人脸核身token
     */

    public void getRealPersonAuthFromTX(final String realPersonName, final String realPersonIdCard, final HttpBack back) {
        ThreadPool.getInstance().handData(() -> getRealPersonAuthFromTXMethod(realPersonName, realPersonIdCard, back));
    }

    private void getRealPersonAuthFromTXMethod(String realPersonName, String realPersonIdCard, HttpBack back) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "GetVerifyToken_TX");
        params.addBodyParameter("username",
                H_Util.getUserName());
        params.addBodyParameter("password",
                H_Util.getPassWordd());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("name", realPersonName);
        params.addBodyParameter("IdentificationNumber", realPersonIdCard);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取数美联网认证结果
     */

    public void getRealPersonAuthStatus(final String ticketId, final String idNo, final String reallyName, final HttpBack back) {
        // The parameters are reordered for the helper: back first, then idNo, reallyName and
        // ticketId. ticketId moves from first to last.
        ThreadPool.getInstance().handData(() -> getRealPersonAuthStatusMethod(back, idNo, reallyName, ticketId));
    }

    private void getRealPersonAuthStatusMethod(HttpBack back, String idNo, String reallyName, String ticketId) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "GetStatus");
        params.addBodyParameter("username",
                H_Util.getUserName());
        params.addBodyParameter("password",
                H_Util.getPassWordd());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        params.addBodyParameter("ticketId", ticketId);
        params.addBodyParameter("IdentificationNumber", idNo);
        params.addBodyParameter("name", reallyName);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 获取腾讯人脸核身认证状态
     */

    public void getRealPersonAuthStatusFromTX(final String ticketId, final String idNo, final String reallyName, final HttpBack back) {
        // Same argument order as getRealPersonAuthStatus. Only the action and the field name of
        // the ticket differ.
        ThreadPool.getInstance().handData(() -> getRealPersonAuthStatusFromTXMethod(back, idNo, reallyName, ticketId));
    }

    private void getRealPersonAuthStatusFromTXMethod(HttpBack back, String idNo, String reallyName, String ticketId) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "GetStatus_TX");
        params.addBodyParameter("username",
                H_Util.getUserName());
        params.addBodyParameter("password",
                H_Util.getPassWordd());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        // In this version the ticket is sent as BizToken, while GetStatus sends it as ticketId.
        // The caller passes the same argument to both.
        params.addBodyParameter("BizToken", ticketId);
        params.addBodyParameter("IdentificationNumber", idNo);
        params.addBodyParameter("name", reallyName);
        NetWorkUtils.toPostXutils(params, back);
    }

    /**
     * 上传营业执照
     */

    public void uploadBusinessLicense(final String epId, final String imagePath, final HttpBack httpBack) {
        // This is queued with uploadImage instead of handData, so the file upload goes to
        // ThreadPool's image task path rather than the general one.
        ThreadPool.getInstance().uploadImage(() -> uploadBusinessLicenseMethod(epId, imagePath, httpBack));
    }

    private void uploadBusinessLicenseMethod(String epId, String imagePath, HttpBack httpBack) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "enterprise.ashx");
        params.addBodyParameter("action", "UploadZhiZhao");
        params.addBodyParameter("username",
                H_Util.getUserName());
        params.addBodyParameter("password",
                H_Util.getPassWordd());
        params.addBodyParameter("user_id",
                H_Util.getUserId());
        // The enterprise id identifies which business the license belongs to. It is sent together
        // with the user's name, password and id.
        params.addBodyParameter("epId", epId);
        // The image is attached as a File built from imagePath. This code makes no check that the
        // path exists, and the file is read only when the request is built and sent.
        params.addBodyParameter("business_license", new File(imagePath), "application/octet-stream");
        NetWorkUtils.toPostXutils(params, httpBack);
    }


	public void updateJobDateIndex(final boolean isDefault, final String id, final HttpBack httpBack) {
		// Every public method in this class only queues work on the shared pool and returns at
		// once; the result arrives later through httpBack, not on the caller's thread.
		ThreadPool.getInstance().handData(() -> updateJobDateIndexMethod(isDefault, id, httpBack));
	}

	private void updateJobDateIndexMethod(boolean isDefault, String id, HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "UpDateIsIndex");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// The boolean is sent as "1" or "0"; the server reads is_index as a string flag.
		params.addBodyParameter("is_index", isDefault ? "1":"0");
		params.addBodyParameter("id", id);
		NetWorkUtils.toPostXutils(params, httpBack);
	}

    public void updateResumeDateIndex(final String id, final HttpBack httpBack) {
        ThreadPool.getInstance().handData(() -> updateResumeDateIndexMethod(id, httpBack));
    }

    private void updateResumeDateIndexMethod(String id, HttpBack httpBack) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume.ashx");
        params.addBodyParameter("action", "UpDateIsIndex");
        params.addBodyParameter("user_id", H_Util.getUserId());
        // Resumes always send is_index as "1", so this call can only set the index flag and never
        // clear it, unlike the job version.
        params.addBodyParameter("is_index", "1");
        params.addBodyParameter("id", id);
        NetWorkUtils.toPostXutils(params, httpBack);
    }



	public void requestPrivilege(final HttpBack httpBack) {
		ThreadPool.getInstance().handData(() -> requestPrivilegeMethod(httpBack));
	}

	private void requestPrivilegeMethod(HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "TeQuan.ashx");
		params.addBodyParameter("action", "GetTeQuanList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, httpBack);
	}

	public void getParamZFB(final String money, final String vipType, final String dayscount, final HttpBack httpBack) {
		ThreadPool.getInstance().handData(() -> getParamZFBMethod( money,  vipType,  dayscount,  httpBack));
	}


	private void getParamZFBMethod(String money, String vipType, String dayscount, HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "TeQuan.ashx");
		params.addBodyParameter("action", "GetParamZFB");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("money", money);
		// type is fixed at "4" for both payment parameter requests; only money, vip_type and
		// dayscount come from the caller.
		params.addBodyParameter("type", "4");
		params.addBodyParameter("vip_type", vipType);
		params.addBodyParameter("dayscount", dayscount);
		NetWorkUtils.toPostXutils(params, httpBack);
	}

	public void getParamWX(final String money, final String vipType, final String dayscount, final HttpBack httpBack) {
		ThreadPool.getInstance().handData(() -> getParamWXMethod( money,  vipType,  dayscount,  httpBack));
	}

	private void getParamWXMethod(String money, String vipType, String dayscount, HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "TeQuan.ashx");
		params.addBodyParameter("action", "GetParamWX");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("money", money);
		// Same fixed type "4" as getParamZFBMethod; the two methods differ only in the action
		// name.
		params.addBodyParameter("type", "4");
		params.addBodyParameter("vip_type", vipType);
		params.addBodyParameter("dayscount", dayscount);
		NetWorkUtils.toPostXutils(params, httpBack);
	}
	//清空今天的数据
	public void clearData(final HttpBack httpBack) {
		ThreadPool.getInstance().handData(() -> clearDataMethod(httpBack));
	}

	private void clearDataMethod(HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		// This posts the TestDel action for the current user; the comment above clearData
		// describes it as clearing today's data.
		params.addBodyParameter("action", "TestDel");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, httpBack);
	}
	public void getTuiJianPosition(final HttpBack h){
		ThreadPool.getInstance().handData(() -> getTuiJianPositionMethod(h));
	}
	private void getTuiJianPositionMethod(HttpBack h){
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "GetTuiJianPosition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, h);
	}
	public void getAllIndustry(final String f_id,final HttpBack h) {
		ThreadPool.getInstance().handData(() -> getAllIndustryMethod(f_id,h));
	}

	private void getAllIndustryMethod(String f_id,HttpBack h) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "area.ashx");
		params.addBodyParameter("action", "getPosition");
		// This request identifies the user by name and password instead of user_id, unlike most
		// calls in this class.
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// fatherid selects which level of the position tree is returned, using the id the caller
		// passes in.
		params.addBodyParameter("fatherid", f_id);
		NetWorkUtils.toPostXutils(params, h);
	}

	/**
	 * 职位列表标签—— 感调
	 */
	public void requestJobWanted(final String job_idStr, final String isDetail, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> requestJobWantedMethod(job_idStr,isDetail, back));
	}

	private void requestJobWantedMethod(String job_idStr, String isDetail, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		// Sends user_id together with the name and password; the server receives all three for
		// this action.
		params.addBodyParameter("action", "priseJob");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// job_idStr carries the id list as one string in whatever form the caller builds; it is
		// passed through unchanged.
		params.addBodyParameter("job_idStr", job_idStr);
		params.addBodyParameter("isDetail", isDetail);
		NetWorkUtils.toPostXutils(params, back);
	}
	//简历感谢
	public void requestResumeWanted(final String resume_idStr, final String isDetail, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> requestResumeWantedMethod(resume_idStr,isDetail, back));
	}

	private void requestResumeWantedMethod(String resume_idStr, String isDetail, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "priseResume");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("resume_idStr", resume_idStr);
		params.addBodyParameter("isDetail", isDetail);
		NetWorkUtils.toPostXutils(params, back);
	}
	/**
	 * 简历被感谢名单列表
	 */
	public void getResumePriseUserList(final String resume_id, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> getResumePriseUserListMethod(resume_id, page, back));
	}

	private void getResumePriseUserListMethod(String resume_id, int page, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "ResumePriseUserList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("resume_id", resume_id);
		// page is an int turned into its decimal text, for example 2 becomes "2".
		params.addBodyParameter("page", String.valueOf(page));
		NetWorkUtils.toPostXutils(params, back);
	}
	/**
	 * 职位被感谢名单列表
	 */
	public void getJobPriseUserList(final String job_id, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> getJobPriseUserListMethod(job_id, page, back));
	}
	private void getJobPriseUserListMethod(String job_id, int page, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "JobPriseUserList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("job_id", job_id);
		params.addBodyParameter("page", String.valueOf(page));
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 我的关注，取出列表中的所有感调数据
	 */
	public void getMyInterestedJob(final int page, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> getMyInterestedJobMethod(page, back));
	}
	private void getMyInterestedJobMethod(int page, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "GetMyInterestedJob");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// page + "" gives the same text as String.valueOf(page), for example 3 becomes "3".
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 我的关注，取出列表中的所有感调数据
	 */
	public void getMyInterestedResume(final int page, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> getMyInterestedResumeMethod(page, back));
	}

	private void getMyInterestedResumeMethod(int page, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "GetMyInterestedResume");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 我的关注，删除指定职位id列表中的所有数据
	 */
	public void requestDelMyInterestedJob(final String ids, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> requestDelMyInterestedJobMethod(ids, back));
	}

	private void requestDelMyInterestedJobMethod(String ids, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "DelMyInterestedJob");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// The ids go out under job_idStr, the same key the thanks request uses, and are passed
		// through unchanged.
		params.addBodyParameter("job_idStr", ids);
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 我的关注，删除指定id列表中的所有数据
	 */
	public void requestDelMyInterestedResume(final String ids, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> requestDelMyInterestedResumeMethod(ids, back));
	}

	private void requestDelMyInterestedResumeMethod(String ids, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "DelMyInterestedResume");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// The ids go out under resume_idStr, matching requestResumeWantedMethod.
		params.addBodyParameter("resume_idStr", ids);
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 通过关键字搜索职位信息
	 */
	public void searchKeyWordsFromIndustry(final String keys, final String isCy, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> searchKeyWordsFromIndustryMethod(keys, isCy,back));
	}

	private void searchKeyWordsFromIndustryMethod(String keys, String isCy, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "search.ashx");
		params.addBodyParameter("action", "searchPosition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// isCy is sent under the key isshow_CY; the keyword itself goes out unchanged.
		params.addBodyParameter("isshow_CY", isCy);
		params.addBodyParameter("keyword", keys);
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 获得搜索(找活干)data
	 *
	 * @param url
	 *            请求的url
	 * @param quyu
	 *            区域
	 * @param zhiwei
	 *            职位字符串
	 */
	public void getSearchJobList(final boolean isFuJin, final int clearRed,final String jobID, final String url, final String action, final String quyu, final String zhiwei,
								 final String zhiwei_1, final String sex, final String gongzi, final String jingyan,
								 final String fuli, final String age, final String xueli,final int page, final String fromArea,final String ep_id,final HttpBack back) {
		// Runs under the same named task as getSearchResumeList, so both searches share the name
		// "getMianShiAllDataThread" on the pool.
		ThreadPool.getInstance().handData("getMianShiAllDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getSearchJobListMethod(isFuJin,clearRed,jobID,url, action, quyu, zhiwei, zhiwei_1,
						sex, gongzi, jingyan, fuli, age, xueli, page,  fromArea, ep_id, back);
			}
		});
	}

	/**
	 * isFuJin is a boxed Boolean here while the caller passes a primitive; it is always non-null
	 * on this path because it comes from the boolean parameter of getSearchJobList.
	 */
	private void getSearchJobListMethod(Boolean isFuJin,int clearRed,String jobID,String url, String action,
										String quyu, String zhiwei, String zhiwei_1, String sex,
										String gongzi, String jingyan, String fuli, String age,
										String xueli, int page, String fromArea,String ep_id,HttpBack back) {
		// The endpoint and action come from the caller here, unlike the other requests in this
		// class, so the same body can be posted to either the job or the resume search handler.
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", action);
		params.addBodyParameter("areaID", quyu);
		params.addBodyParameter("Position_f", zhiwei);
		params.addBodyParameter("Position", zhiwei_1);
		params.addBodyParameter("Sex", sex);
		params.addBodyParameter("WageStr", gongzi);
		params.addBodyParameter("ExperienceStr", jingyan);
		params.addBodyParameter("Welfare", fuli);
		params.addBodyParameter("ageStr", age);
		params.addBodyParameter("educationStr", xueli);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("page", page + "");
		// The jobID argument is sent under the key update_time, not under an id key; the server
		// reads it by that name.
		params.addBodyParameter("update_time", jobID);
		// The device id from H_Util.getIMEI() is sent under the key remark.
		params.addBodyParameter("remark", H_Util.getIMEI());
		params.addBodyParameter("fromArea", fromArea);
		params.addBodyParameter("ep_id", ep_id);//企业标签
		// Longitude and latitude are always sent, whether or not isFuJin is set, so the server
		// gets the current position even for plain area searches.
		params.addBodyParameter("longitude",LocationHtil.getInstance().getLongitude()+"");
		params.addBodyParameter("latitude",LocationHtil.getInstance().getLantitude()+"");
		//请求附近数据
		if(isFuJin&&!LocationHtil.getInstance().getFullName().equals("")){
			params.addBodyParameter("fullname",LocationHtil.getInstance().getFullName());
			// Sending areaID a second time with "0" after the caller's value was added earlier;
			// this step must stay after that earlier add so the nearby request is not limited by
			// the chosen area.
			params.addBodyParameter("areaID", "0");
		}
		// clearRed is sent only when it is positive, so zero or a negative value leaves the key
		// out of the request entirely rather than sending "0".
		if(clearRed>0){
			params.addBodyParameter("clearRed", clearRed+"");
		}
		NetWorkUtils.toPostXutils(params, back);
	}


	public void getSearchResumeList(final boolean isFuJin, final int clearRed, final String jobID, final String url, final String action, final String quyu, final String zhiwei,
								 final String zhiwei_1, final String sex, final String gongzi, final String jingyan,
								 final String fuli, final String age, final String xueli,final int page, final String fromArea,final String ep_id,final HttpBack back) {
		// Shares its task name with getSearchJobList on the thread pool.
		ThreadPool.getInstance().handData("getMianShiAllDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getSearchResumeListMethod(isFuJin,clearRed,jobID,url, action, quyu, zhiwei, zhiwei_1,
						sex, gongzi, jingyan, fuli, age, xueli, page,  fromArea, ep_id, back);
			}
		});
	}

	/**
	 * Builds the same body as getSearchJobListMethod key for key; keep the two in step when a
	 * filter is added or renamed, since the server expects the same names from both.
	 */
	private void getSearchResumeListMethod(Boolean isFuJin,int clearRed,String jobID,String url, String action, String quyu, String zhiwei,
										String zhiwei_1, String sex,
										String gongzi, String jingyan, String fuli, String age,
										String xueli, int page, String fromArea,String ep_id,HttpBack back) {
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", action);
		params.addBodyParameter("areaID", quyu);
		params.addBodyParameter("Position_f", zhiwei);
		params.addBodyParameter("Position", zhiwei_1);
		params.addBodyParameter("Sex", sex);
		params.addBodyParameter("WageStr", gongzi);
		params.addBodyParameter("ExperienceStr", jingyan);
		params.addBodyParameter("Welfare", fuli);
		params.addBodyParameter("ageStr", age);
		params.addBodyParameter("educationStr", xueli);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("update_time", jobID);
		params.addBodyParameter("remark", H_Util.getIMEI());
		params.addBodyParameter("fromArea", fromArea);
		params.addBodyParameter("ep_id", ep_id);//企业标签
		params.addBodyParameter("longitude",LocationHtil.getInstance().getLongitude()+"");
		params.addBodyParameter("latitude",LocationHtil.getInstance().getLantitude()+"");
		//请求附近数据
		if(isFuJin&&!LocationHtil.getInstance().getFullName().equals("")){
			params.addBodyParameter("fullname",LocationHtil.getInstance().getFullName());
			// Overrides the caller's areaID with "0"; must follow the earlier areaID add.
			params.addBodyParameter("areaID", "0");
		}
		// Zero or negative clearRed leaves the key out of the request.
		if(clearRed>0){
			params.addBodyParameter("clearRed", clearRed+"");
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void ruquestAddressList(final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> ruquestAddressListMethod(back));

	}

	private void ruquestAddressListMethod(HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "GetWorkAddressList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);

	}

	public void setdefultAddress(final String Id,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> setdefultAddressMethod(Id,back));
	}

	private void setdefultAddressMethod(String Id,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "SetdefultAddress");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Id", Id);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void addAddressToList(final String address,final String is_default,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> ruquestAddressToListMethod( address, is_default,back));
	}

	private void ruquestAddressToListMethod(String address,String is_default,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "AddWorkAddress");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("address", address);
		// is_default is passed through as given; no "1" or "0" conversion is done here, unlike
		// updateJobDateIndexMethod.
		params.addBodyParameter("is_default", is_default);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void updateAddressToList(final String id,final String address,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> ruquestupdateAddressToList( id, address,back));



	}

	private void ruquestupdateAddressToList(String id,String address,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "UpdateAddress");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// Uses the capital "Id" key, as the other address actions do.
		params.addBodyParameter("Id", id);
		params.addBodyParameter("address", address);
		NetWorkUtils.toPostXutils(params, back);
	}

	//删除地址
	public void deleteAddress(final String id,final HttpBack back)
	{

		ThreadPool.getInstance().handData(() -> ruquestDeleteAddressToList( id,back));


	}
	private void ruquestDeleteAddressToList(String id,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "DeleteAddress");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Id", id);
		NetWorkUtils.toPostXutils(params, back);
	}

	//拉取检查内容列表
	public void ruquesGetConditionListt(final HttpBack back)
	{

		ThreadPool.getInstance().handData(() -> ruquesGetConditionListtMethod(back));
	}

	private void ruquesGetConditionListtMethod(HttpBack back)
	{

		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "GetConditionList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}


	//添加检查列表项目
	public void addCondtionToList(final String condition,final String is_default,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> addCondtionToListMethod( condition, is_default,back));

	}

	private void addCondtionToListMethod(String condition,String is_default,HttpBack back)
	{

		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "AddCondition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("condition", condition);
		// is_default is passed through unchanged, as in ruquestAddressToListMethod.
		params.addBodyParameter("is_default", is_default);
		NetWorkUtils.toPostXutils(params, back);

	}
	//修改检查列表项目
	public void updateeConditionToList(final String id,final String condition,final HttpBack back)
	{

		ThreadPool.getInstance().handData(() -> ruquestUpdateeConditionToList( id, condition,back));


	}

	private void ruquestUpdateeConditionToList(String id,String condition,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "UpdateCondition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// Uses the capital "Id" key, like the other condition actions.
		params.addBodyParameter("Id", id);
		params.addBodyParameter("condition", condition);
		NetWorkUtils.toPostXutils(params, back);
	}

	//删除检查列表项目
	public void deleteCondition(final String id,final HttpBack back)
	{

		ThreadPool.getInstance().handData(() -> ruquestDeleteCondition( id,back));

	}
	private void ruquestDeleteCondition(String id,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "DeleteCondition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Id", id);
		NetWorkUtils.toPostXutils(params, back);
	}
	//设置默认检查项目
	public void setdefultCondition(final String Id,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> setdefultConditionMethod(Id, back));


	}
	private void setdefultConditionMethod(String Id,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "SetdefultCondition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Id", Id);
		NetWorkUtils.toPostXutils(params, back);

	}
}
