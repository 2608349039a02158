/*
 * Holds the data needed to create an enterprise record as one Serializable object.
 */
package com.fenvolix.mianshi.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 创建企业的数据。包括 jsonString、图片列表及视频列表。
 */
public class CreateQiYeDataStore implements Serializable {
    public String update_V;
    public String jsonString;
    public ArrayList<String> origin_img_list;
    public ArrayList<String> origin_movis_list;

    /**
     * The lists are stored as given, not copied, so later changes by the caller show here; every
     * field type is serializable, so the whole object can be written out.
     */
    public CreateQiYeDataStore(String update_V, String jsonString, ArrayList<String> origin_img_list, ArrayList<String> origin_movis_list) {
        this.update_V = update_V;
        this.jsonString = jsonString;
        this.origin_img_list = origin_img_list;
        this.origin_movis_list = origin_movis_list;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static CreateQiYeDataStore create(String update_V, String jsonString, ArrayList<String> origin_img_list, ArrayList<String> origin_movis_list) {
        return new CreateQiYeDataStore(update_V, jsonString, origin_img_list, origin_movis_list);
    }
}
