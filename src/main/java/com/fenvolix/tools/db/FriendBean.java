/*
 * Holds one friend row, and parses a JSON response into such rows. Each parsed row is inserted
 * into the friend table through SQLOperator as soon as it is read.
 */
package com.fenvolix.tools.db;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendBean {

    private String FRIEND_ID;
    private String AVATAR;
    private String USER_NAME;

    private String REAL_NICKNAME;

    private String NICK_NAME;

    private String USER_ID;


    /**
     * Expects an object with a "list" array. optString gives an empty string for a missing key.
     * Any exception, such as malformed JSON or an unopened database, ends the loop and is only
     * printed, so rows inserted before it stay. Nothing is deduplicated, so parsing the same
     * response twice stores every friend twice.
     */
    public static void getInstance(String response){
        try{
            JSONArray jsonArray = new JSONObject(response).getJSONArray("list");
            for (int i = 0;i<jsonArray.length();i++){
                FriendBean bean = new FriendBean();
                JSONObject jsonobj = jsonArray.getJSONObject(i);
                bean.setUSER_ID(jsonobj.optString("user_id"));
                bean.setFRIEND_ID(jsonobj.optString("friend_id"));
                bean.setAVATAR(jsonobj.optString("avatar"));
                bean.setNICK_NAME(jsonobj.optString("nick_name"));
                // REAL_NICKNAME is filled from the same nick_name key as NICK_NAME.
                bean.setREAL_NICKNAME(jsonobj.optString("nick_name"));
                bean.setUSER_NAME(jsonobj.optString("user_name"));
                SQLOperator.getInstance().insertedFriend(bean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getNICK_NAME() {
        return NICK_NAME;
    }

    public void setNICK_NAME(String NICK_NAME) {
        this.NICK_NAME = NICK_NAME;
    }

    public String getREAL_NICKNAME() {
        return REAL_NICKNAME;
    }

    public void setREAL_NICKNAME(String REAL_NICKNAME) {
        this.REAL_NICKNAME = REAL_NICKNAME;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getAVATAR() {
        return AVATAR;
    }

    public void setAVATAR(String AVATAR) {
        this.AVATAR = AVATAR;
    }

    public String getFRIEND_ID() {
        return FRIEND_ID;
    }

    public void setFRIEND_ID(String FRIEND_ID) {
        this.FRIEND_ID = FRIEND_ID;
    }
}
