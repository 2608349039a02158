/*
 * Holds a position's id and name as two Serializable strings that start out empty.
 */
package com.fenvolix.mianshi.adapter;

import java.io.Serializable;

/**
 * 推荐职位列表（右侧）的一项：职位 id 与名称
 */
public class PositonBeanRight implements Serializable {
    private String PositonID = "";
    /**
     * Starting at "" means getPositonName returns an empty string, not null, until a name is set.
     */
    private String PositonName = "";

    public void setPositonID(String PositonID) {
        this.PositonID = PositonID;
    }

    public String getPositonName() {
        return PositonName;
    }

    public void setPositonName(String PositonName) {
        this.PositonName = PositonName;
    }

}
