/*
 * Serializable id and name pair for a category; newInstance reads each element of the list array,
 * taking id into type_id and typename into type_name.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRenmaiTypeModel implements Serializable {
//type_id: 分类id
//type_name: 名称


    private String type_id;
    private String type_name;

    public String getType_id() {
        return type_id;
    }

    /**
     * Despite its parameter name, this writes type_id.
     */
    public void setType_id(String group_id) {
        this.type_id = group_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String group_name) {
        this.type_name = group_name;
    }




    public static ArrayList<ChatRenmaiTypeModel> newInstance(String json) {
        ArrayList<ChatRenmaiTypeModel> list = new ArrayList<ChatRenmaiTypeModel>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing list array or a non-object element is caught and printed, returning
            // whatever was built, possibly an empty list.
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                ChatRenmaiTypeModel object = new ChatRenmaiTypeModel();
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                object.setType_id(jsonObj.optString("id"));
                object.setType_name(jsonObj.optString("typename"));
                // i equals the list size here, so this appends in array order.
                list.add(i, object);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


}
