/*
 * Holds seven strings, each with a getter and a setter, and does no parsing or checking. The
 * no-arg constructor leaves every field null until a setter runs, so callers must cope with null.
 */
package com.fenvolix.poster.entity;

/**
 * 我的作品列表项(ImageTemplate.ashx GetMyImageWorksList的list元素)
 */
public class MyProductBean {
    private String add_time;
    private String id;
    private String img_temID;
    private String img_url;
    private String title;
    private String type;
    private String typename;

    /**
     * This is the only constructor, so code that builds the bean must fill it through the setters.
     */
    public MyProductBean() {
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_temID() {
        return img_temID;
    }

    public void setImg_temID(String img_temID) {
        this.img_temID = img_temID;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

}
