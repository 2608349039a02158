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

public class FenvoLixRequest {
    private static FenvoLixRequest instane = null;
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

}
