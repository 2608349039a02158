package com.fenvolix.tools.network;

import android.graphics.Bitmap;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FenvoLixRequest {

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

    public void deleteSCDataSingle(final String type_id, final String id, final HttpBack back) {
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

}
