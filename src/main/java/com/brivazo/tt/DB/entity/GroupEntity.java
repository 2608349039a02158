/*
 * Group data object used as a session peer. Its members are held as a comma-separated id string,
 * which is what DBInterface stores in the user_list column, and setUserList keeps a cached member
 * count in step with that string.
 */
package com.brivazo.tt.DB.entity;

import java.util.HashSet;
import java.util.Set;

/**
 * 群组
 */
public class GroupEntity extends PeerEntity {
    private int groupType;
    private int creatorId;
    /**
     * Kept in step by setUserList, so it always equals the number of distinct ids in userList.
     */
    private int userCnt;
    /** 成员id，逗号分隔 */
    private String userList = "";
    private int version;
    private int status;

    @Override
    public int getType() {
        // 2 is the group session type, so group 15 gets the session key "2_15".
        return 2;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        // Null is stored as an empty string, which parses to no members, so userCnt becomes 0.
        this.userList = userList == null ? "" : userList;
        this.userCnt = getlistGroupMemberIds().size();
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Set<Integer> getlistGroupMemberIds() {
        Set<Integer> ids = new HashSet<Integer>();
        // Blank parts are skipped and repeated ids collapse: "3, 5,,3" yields {3, 5}. A
        // non-numeric part makes parseInt throw NumberFormatException.
        for (String s : userList.split(",")) {
            if (!s.trim().isEmpty()) {
                ids.add(Integer.parseInt(s.trim()));
            }
        }
        return ids;
    }

    public void setlistGroupMemberIds(Set<Integer> ids) {
        // Ids are joined in the set's iteration order; for a HashSet that order is not defined.
        StringBuilder sb = new StringBuilder();
        for (Integer i : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(i);
        }
        setUserList(sb.toString());
    }
}
