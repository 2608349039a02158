/*
 * Holds one reply in a comment thread: the reply's id, the replying user's id and name, the reply
 * text, and the id and name of the user being replied to. It has no parsing code of its own;
 * fields start null and are filled only through the setters.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;

public class ReplayCommentListBean implements Serializable {

    private String replay_id;
    private String replay_user_id;
    private String replay_user_name;
    private String replay_comment_content;
    /**
     * The be_replay_ pair identifies the user who receives the reply, while the replay_user_ pair
     * identifies the user who writes it.
     */
    private String be_replay_user_id;
    private String be_replay_user_name;

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getReplay_user_id() {
        return replay_user_id;
    }

    public void setReplay_user_id(String replay_user_id) {
        this.replay_user_id = replay_user_id;
    }

    public String getReplay_user_name() {
        return replay_user_name;
    }

    public void setReplay_user_name(String replay_user_name) {
        this.replay_user_name = replay_user_name;
    }

    public String getReplay_comment_content() {
        return replay_comment_content;
    }

    public void setReplay_comment_content(String replay_comment_content) {
        this.replay_comment_content = replay_comment_content;
    }

    public String getBe_replay_user_id() {
        return be_replay_user_id;
    }

    public void setBe_replay_user_id(String be_replay_user_id) {
        this.be_replay_user_id = be_replay_user_id;
    }

    public String getBe_replay_user_name() {
        return be_replay_user_name;
    }

    public void setBe_replay_user_name(String be_replay_user_name) {
        this.be_replay_user_name = be_replay_user_name;
    }
}
