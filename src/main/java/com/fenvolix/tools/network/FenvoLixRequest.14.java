package com.fenvolix.tools.network;

import android.graphics.Bitmap;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method hands its work to ThreadPool and returns at once. The matching private method
 * builds the form and posts it on the pool thread, so callers must not expect the request to be
 * sent when the method returns. Results arrive only through HttpBack.
 */
public class FenvoLixRequest {


    private String key = "TMcms";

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
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL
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

}
