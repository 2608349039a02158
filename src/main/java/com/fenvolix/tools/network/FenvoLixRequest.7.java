package com.fenvolix.tools.network;

import android.text.TextUtils;
import com.core.utils.LogHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

public class FenvoLixRequest {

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

}
