package com.fenvolix.tools.network;

import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.ZhaoPinBMListBean;
import com.fenvolix.tools.PayPswRes;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.threadpool.ThreadPool;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenvoLixRequest {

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

    public void getZhaoPinData() {
        getMyQZorZpInfo(1, new HttpBack() {
            @Override
            public void success(String t) {
                try {
                    // The local data is deleted before the response is parsed. If the body is not
                    // valid JSON or has no "jobList", the exception is swallowed below and the
                    // table stays empty until the next successful call.
                    SQLOperator.getInstance().deleteData();
                    JSONObject jsonObject = new JSONObject(t);
                    JSONArray jsonArray = jsonObject.getJSONArray("jobList");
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

    public void forgetPayPassWord(final String new_mima, final HttpBack back) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                forgetPayPassWordThread(new_mima, back);
            }
        });
    }

    private void forgetPayPassWordThread(String new_mima, HttpBack back) {
        // Unlike editPayPwd, UpdatePayPwd sends only the new password, with no old password. It
        // relies on the login fields alone.
        String mimaForJiami = PayPswRes.setMima(new_mima);
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
        params.addBodyParameter("action", "UpdatePayPwd");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("pay_password", mimaForJiami);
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

}
