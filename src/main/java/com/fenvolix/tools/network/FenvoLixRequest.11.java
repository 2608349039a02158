package com.fenvolix.tools.network;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.threadpool.ThreadPool;

public class FenvoLixRequest {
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



};
