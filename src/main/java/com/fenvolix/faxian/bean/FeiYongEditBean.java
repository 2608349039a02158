/*
 * Serializable holder for five String values (costId, game_title, RMB_sum, places and game_id)
 * that are read and written only through plain getters and setters. Every value starts as null,
 * and none is parsed or checked here. RMB_sum is therefore kept exactly as the text it was given.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;

public class FeiYongEditBean implements Serializable {

    private String costId;
    private String game_title;
    private String RMB_sum;

    private String places;

    private String game_id;

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public String getGame_title() {
        return game_title;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public String getRMB_sum() {
        return RMB_sum;
    }

    public void setRMB_sum(String RMB_sum) {
        this.RMB_sum = RMB_sum;
    }

    public String getPlaces() {
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
