/*
 * Carries a group outcome over EventBus: the event kind, optionally the group, and for member
 * changes the changed ids and the change type. IMGroupManager posts these and sets changeList and
 * changeType only on CHANGE_GROUP_MEMBER_SUCCESS. Those two fields have setters but no getters
 * here.
 */
package com.brivazo.tt.imservice.event;

import com.brivazo.tt.DB.entity.GroupEntity;

import java.util.List;

/**
 * 群组事件
 */
public class GroupEvent {
    private GroupEntity groupEntity;
    private Event event;
    /** 成员变动时变动的人 */
    private List<Integer> changeList;
    /**
     * Holds the GroupModifyType number of the request, either add or delete.
     */
    private int changeType;

    public GroupEvent(Event event) {
        this.event = event;
    }

    /**
     * The group may be null; the member-change path passes null when the group isn't cached.
     */
    public GroupEvent(Event event, GroupEntity groupEntity) {
        this.groupEntity = groupEntity;
        this.event = event;
    }

    public enum Event {
        NONE,
        GROUP_INFO_OK,
        GROUP_INFO_UPDATED,
        CHANGE_GROUP_MEMBER_SUCCESS,
        CHANGE_GROUP_MEMBER_FAIL,
        CHANGE_GROUP_MEMBER_TIMEOUT,
        CREATE_GROUP_OK,
        CREATE_GROUP_FAIL,
        CREATE_GROUP_TIMEOUT,
    }

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }

    public Event getEvent() {
        return event;
    }

    public void setChangeList(List<Integer> changeList) {
        this.changeList = changeList;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }
}
