package com.fenvolix.tools.network;

import android.graphics.Bitmap;

import com.core.utils.ApplicationHelper;
import com.core.utils.LogHelper;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.DES;
import com.fenvolix.tools.MD5Util;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds and sends the network requests for account updates, registration, password handling,
 * contact and friend lists, favourites and the blacklist.
 */
public class FenvoLixRequest {

    // The DES key for passwords is the first 8 characters of the MD5 of this value.
    private String key = "YOUR_DES_KEY";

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

    public void forgetPassWrod(final String phone, final String newPassWord,
            final HttpBack back) {
        ThreadPool.getInstance().handData("forgetPassWrodThread", new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                forgetPassWrodThread(phone, newPassWord, back);
            }
        });
    }

    private void forgetPassWrodThread(String phone, String newPassWord, HttpBack back) {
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

}
