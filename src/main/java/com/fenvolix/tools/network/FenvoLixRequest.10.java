package com.fenvolix.tools.network;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.threadpool.ThreadPool;

public class FenvoLixRequest {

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
}
