/*
 * id can be both set and read, but group_name has only a getter, so it stays null for beans built
 * through this class's own methods.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 我的群组中的一个群：创建活动时关联的群，经 Intent 的 "group" 序列化传回
 */
public class WoDeQunBean implements Serializable {

    private String id;
    private String group_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }
}
