/*
 * Holds a tab's name, id and post type. A TabBean can only be made through the nested Build class,
 * because the constructor is private and no setters exist.
 */
package com.fenvolix.poster.entity;

public class TabBean {

    private String tabName;
    private String id;
    private String postType;

    private TabBean(String tabName,String id,String postType) {
        this.tabName=tabName;
        this.id=id;
        this.postType=postType;
    }

    public String getTabName() {
        return tabName;
    }

    public String getId() {
        return id;
    }

    public String getPostType() {
        return postType;
    }

    /**
     * Each setter returns the builder for chaining, and any field left unset stays null. build can
     * be called more than once, each time creating a new TabBean from the current values.
     */
    public static class Build {
        private String tabName;
        private String id;
        private String postType;

        public Build name(String name) {
            tabName=name;
            return this;
        }
        public Build id(String id) {
            this.id=id;
            return this;
        }

        public Build postType(String postType) {
            this.postType=postType;
            return this;
        }
        public TabBean build() {
            return new TabBean(tabName,id,postType);
        }
    }
}
