package com.fenvolix.tools.network;

import android.graphics.Bitmap;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FenvoLixRequest {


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

}
