/*
 * Flattens a grouped photo listing into one list. The reply's "list" array holds groups, each with
 * a "groupName" and a "json" array of photos. newInstance emits one QunXiangXiBean per photo,
 * carrying its group's name and a 1-based group number in headerId. Beans keep server order, so
 * equal headerId values always form one contiguous run.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QunXiangXiBean implements Serializable {
    /**
     * 1-based index of the group this photo came from; only newInstance sets it here.
     */
    private int headerId;//头部位置
    private String groupName;//分组
    private String fileId;//照片id
    private String Created_user_id;//用户id
    private String album_id;
    private String Folder_ID;
    private String Group_id;
    private String thumb_path;
    private String original_path;

    /**
     * Walks groups with m and photos with i. For groups of 3 and 2 photos, the result has five
     * beans with headerId 1,1,1,2,2. A group whose "json" array is empty adds nothing but still
     * uses up its number, because the next group gets m+1 regardless. A group without a "json" key
     * throws inside the loop; the catch prints it and returns only the beans from earlier groups.
     */
    public static ArrayList<QunXiangXiBean> newInstance(String result) {
        ArrayList<QunXiangXiBean> qunXiangXiBeans = new ArrayList<QunXiangXiBean>();
        try {
            JSONArray list = new JSONObject(result).getJSONArray("list");
            for (int m = 0; m < list.length(); m++) {
                JSONObject groupJson = list.getJSONObject(m);
                JSONArray json = groupJson.getJSONArray("json");
                for (int i = 0; i < json.length(); i++) {
                    JSONObject json1 = json.getJSONObject(i);
                    QunXiangXiBean bean = new QunXiangXiBean();
                    bean.setGroupName(groupJson.optString("groupName"));
                    bean.setFileId(json1.optString("fileId"));
                    bean.setCreated_user_id(json1.optString("Created_user_id"));
                    bean.setAlbum_id(json1.optString("album_id"));
                    bean.setFolder_ID(json1.optString("Folder_ID"));
                    bean.setGroup_id(json1.optString("Group_id"));
                    bean.setThumb_path(json1.optString("thumb_path"));
                    bean.setOriginal_path(json1.optString("original_path"));
                    bean.setHeaderId(m+1);
                    qunXiangXiBeans.add(bean);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return qunXiangXiBeans;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getCreated_user_id() {
        return Created_user_id;
    }

    public void setCreated_user_id(String created_user_id) {
        Created_user_id = created_user_id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getFolder_ID() {
        return Folder_ID;
    }

    public void setFolder_ID(String folder_ID) {
        Folder_ID = folder_ID;
    }

    public String getGroup_id() {
        return Group_id;
    }

    public void setGroup_id(String group_id) {
        Group_id = group_id;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getOriginal_path() {
        return original_path;
    }

    public void setOriginal_path(String original_path) {
        this.original_path = original_path;
    }
}
