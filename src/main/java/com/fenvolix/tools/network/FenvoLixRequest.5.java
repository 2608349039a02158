package com.fenvolix.tools.network;

import android.graphics.Bitmap;
import com.core.utils.LogHelper;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.util.List;

/**
 * Builds and posts form requests to the backend. Each public method hands the work to ThreadPool
 * under a string key and returns at once, and the private *Thread method does the actual post. The
 * result arrives only through the HttpBack given, never as a return value.
 */
public class FenvoLixRequest {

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

}
