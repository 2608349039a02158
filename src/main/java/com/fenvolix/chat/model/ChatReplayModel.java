/*
 * Serializable name and content pair, mapped from the username and v_content keys. newInstance
 * expects the JSON text to be a bare array, while newInstance_1 expects an object wrapping it
 * under replyList; both return a new list in array order.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatReplayModel implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    /**
     * Text that is an object rather than an array throws at once and returns an empty list.
     */
    public static ArrayList<ChatReplayModel> newInstance(String json) {
        ArrayList<ChatReplayModel> list = new ArrayList<ChatReplayModel>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ChatReplayModel object = new ChatReplayModel();
                JSONObject jsonobj = array.getJSONObject(i);
                object.setName(jsonobj.optString("username"));
                object.setContent(jsonobj.optString("v_content"));
                list.add(i, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public static ArrayList<ChatReplayModel> newInstance_1(String json) {
        ArrayList<ChatReplayModel> list = new ArrayList<ChatReplayModel>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing replyList key throws and is caught, so the result is empty.
            JSONArray array = jsonObject.getJSONArray("replyList");
            for (int i = 0; i < array.length(); i++) {
                ChatReplayModel object = new ChatReplayModel();
                JSONObject jsonobj = array.getJSONObject(i);
                object.setName(jsonobj.optString("username"));
                object.setContent(jsonobj.optString("v_content"));
                list.add(i, object);
            }
        } catch (Exception e) {
            // As in newInstance, any failure is only printed, returning the entries built so far.
            e.printStackTrace();
        }

        return list;
    }
}
