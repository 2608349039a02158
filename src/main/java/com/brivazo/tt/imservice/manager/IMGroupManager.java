/*
 * Keeps a map of groups keyed by group id, loaded from the database at login, and talks to the
 * message server to create groups and change members. Group names and avatars come from the HTTP
 * group-detail call in learnGroup, whose result goes to CTools.addCurGroupToMap and then triggers
 * a session list refresh. Create and member-change requests go through IMSocketManager with a
 * Packetlistener, and their result codes, parse errors, failures and timeouts are reported as
 * GroupEvent posts. A member change updates the cache and database only when the group is already
 * in the map.
 */
package com.brivazo.tt.imservice.manager;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.imservice.callback.Packetlistener;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMGroup;
import com.fenvolix.app.bean.NormalQunDetailBean;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;
import com.google.protobuf.CodedInputStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * 群组：本地缓存 + 向消息服务器建群、加减成员
 */
public class IMGroupManager {
    private static IMGroupManager inst = new IMGroupManager();
    /**
     * Shared between callers and socket callbacks; ConcurrentHashMap allows that without extra
     * locking.
     */
    private Map<Integer, GroupEntity> groupMap = new ConcurrentHashMap<Integer, GroupEntity>();

    public static IMGroupManager instance() {
        return inst;
    }

    private IMGroupManager() {
    }

    void onLocalLoginOk() {
        // Cleared first so groups of a previous account don't survive an account switch.
        groupMap.clear();
        for (GroupEntity g : DBInterface.instance().loadAllGroup()) {
            groupMap.put(g.getPeerId(), g);
        }
        // 别人拉自己进的群本机库里没有：每个群会话的群名、头像向服务器要
        for (SessionEntity s : DBInterface.instance().loadAllSession()) {
            // Peer type 2 marks a group session. Every such session triggers learnGroup, including
            // groups already loaded from the database, so login sends one HTTP request per group
            // session.
            if (s.getPeerType() == 2) {
                learnGroup(s.getPeerId());
            }
        }
    }

    /**
     * 自己所在的群：本机不认识时先按群 id 记下，群名、头像向服务器要（Group.ashx GroupInfo，同群详情），
     * 取回后存库，会话列表随之显示群名
     */
    public GroupEntity learnGroup(int groupId) {
        GroupEntity group = groupMap.get(groupId);
        // The first time an id is seen, an entity holding only the id and the temporary type is
        // cached. findGroup then stops returning null, so onRecvMessage does not call learnGroup
        // again for later messages from the same group.
        if (group == null) {
            group = new GroupEntity();
            group.setPeerId(groupId);
            group.setGroupType(IMBaseDefine.GroupType.GROUP_TYPE_TMP_VALUE);
            groupMap.put(groupId, group);
        }
        // The request is sent on every call, even for cached groups. The response updates CTools'
        // map, not the entity cached here.
        FenvoLixRequest.getInstance().getQunDetailInfo(String.valueOf(groupId), new HttpBack() {
            @Override
            public void success(String response) {
                NormalQunDetailBean bean = NormalQunDetailBean.newInstance(response);
                if (bean != null) {
                    CTools.addCurGroupToMap(bean);
                    EventBus.getDefault().post(SessionEvent.RECENT_SESSION_LIST_UPDATE);
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
        // Returns before the HTTP response arrives, so the entity may still lack a name and
        // avatar.
        return group;
    }

    void reset() {
        groupMap.clear();
    }

    public Map<Integer, GroupEntity> getGroupMap() {
        return groupMap;
    }

    public GroupEntity findGroup(int groupId) {
        return groupMap.get(groupId);
    }

    /** 退群/解散后删掉本地的群 */
    public void removeGroupForBendi(int groupId) {
        // Removes the group from both the memory map and the database.
        groupMap.remove(groupId);
        DBInterface.instance().deleteGroup(groupId);
    }

    /** 建群（自己自动加入），结果用 GroupEvent 通知 */
    public void reqCreateTempGroup(String groupName, Set<Integer> memberList, String avatar) {
        final int loginId = IMLoginManager.instance().getLoginId();
        // Copies the caller's set so it isn't modified; adding loginId to a set includes it once.
        // For example {5, 7} with login id 3 becomes {3, 5, 7}.
        Set<Integer> members = new HashSet<Integer>(memberList);
        members.add(loginId);
        IMGroup.IMGroupCreateReq req = IMGroup.IMGroupCreateReq.newBuilder()
                .setUserId(loginId)
                .setGroupType(IMBaseDefine.GroupType.GROUP_TYPE_TMP)
                .setGroupName(groupName)
                .setGroupAvatar(avatar == null ? "" : avatar)
                .addAllMemberIdList(members).build();
        IMSocketManager.instance().sendRequest(req, IMBaseDefine.ServiceID.SID_GROUP_VALUE,
                IMBaseDefine.CommandID.CID_GROUP_CREATE_REQUEST_VALUE, new Packetlistener() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            // The response is cast to CodedInputStream; any cast or parse error
                            // lands in the catch and is reported as CREATE_GROUP_FAIL.
                            IMGroup.IMGroupCreateRsp rsp = IMGroup.IMGroupCreateRsp.parseFrom((CodedInputStream) response);
                            if (rsp.getResultCode() != 0) {
                                EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CREATE_GROUP_FAIL));
                                return;
                            }
                            int now = (int) (System.currentTimeMillis() / 1000);
                            GroupEntity group = new GroupEntity();
                            group.setPeerId(rsp.getGroupId());
                            group.setMainName(rsp.getGroupName());
                            // The name and member list come from the response, but the avatar
                            // comes from the request because the response's avatar is not read.
                            group.setAvatar(req.getGroupAvatar());
                            group.setGroupType(IMBaseDefine.GroupType.GROUP_TYPE_TMP_VALUE);
                            group.setCreatorId(loginId);
                            group.setlistGroupMemberIds(new HashSet<Integer>(rsp.getUserIdListList()));
                            group.setCreated(now);
                            group.setUpdated(now);
                            // Cached before the event is posted, so a CREATE_GROUP_OK subscriber
                            // can already find the group through findGroup.
                            groupMap.put(group.getPeerId(), group);
                            DBInterface.instance().insertOrUpdateGroup(group);
                            EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CREATE_GROUP_OK, group));
                        } catch (Exception e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CREATE_GROUP_FAIL));
                        }
                    }

                    @Override
                    public void onFaild() {
                        EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CREATE_GROUP_FAIL));
                    }

                    @Override
                    public void onTimeout() {
                        EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CREATE_GROUP_TIMEOUT));
                    }
                });
    }

    public void reqAddGroupMember(int groupId, Set<Integer> addMemberlist) {
        reqChangeGroupMember(groupId, IMBaseDefine.GroupModifyType.GROUP_MODIFY_TYPE_ADD, addMemberlist);
    }

    /** 同意入群申请：把申请人加进群 */
    public void reqAcceptAddGroupMember(int groupId, Set<Integer> addMemberlist) {
        // Sends the same add request as reqAddGroupMember.
        reqChangeGroupMember(groupId, IMBaseDefine.GroupModifyType.GROUP_MODIFY_TYPE_ADD, addMemberlist);
    }

    public void reqRemoveGroupMember(int groupId, Set<Integer> removeMemberlist) {
        reqChangeGroupMember(groupId, IMBaseDefine.GroupModifyType.GROUP_MODIFY_TYPE_DEL, removeMemberlist);
    }

    /** isQuit 为 true 表示自己退群：成功后删掉本地的群 */
    public void reqRemoveGroupMember(final int groupId, Set<Integer> removeMemberlist, boolean isQuit) {
        reqChangeGroupMember(groupId, IMBaseDefine.GroupModifyType.GROUP_MODIFY_TYPE_DEL, removeMemberlist, isQuit);
    }

    private void reqChangeGroupMember(final int groupId, final IMBaseDefine.GroupModifyType groupModifyType,
                                      Set<Integer> changeMemberlist) {
        // Ordinary member changes never remove the local group.
        reqChangeGroupMember(groupId, groupModifyType, changeMemberlist, false);
    }

    private void reqChangeGroupMember(final int groupId, final IMBaseDefine.GroupModifyType groupModifyType,
                                      Set<Integer> changeMemberlist, final boolean isQuit) {
        IMGroup.IMGroupChangeMemberReq req = IMGroup.IMGroupChangeMemberReq.newBuilder()
                .setUserId(IMLoginManager.instance().getLoginId())
                .setChangeType(groupModifyType)
                .setGroupId(groupId)
                .addAllMemberIdList(changeMemberlist).build();
        IMSocketManager.instance().sendRequest(req, IMBaseDefine.ServiceID.SID_GROUP_VALUE,
                IMBaseDefine.CommandID.CID_GROUP_CHANGE_MEMBER_REQUEST_VALUE, new Packetlistener() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            IMGroup.IMGroupChangeMemberRsp rsp = IMGroup.IMGroupChangeMemberRsp.parseFrom((CodedInputStream) response);
                            if (rsp.getResultCode() != 0) {
                                EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CHANGE_GROUP_MEMBER_FAIL));
                                return;
                            }
                            // If the group isn't cached, nothing is persisted and the success
                            // event carries a null group.
                            GroupEntity group = groupMap.get(groupId);
                            if (group != null) {
                                // Replaces the member set with the server's current list instead
                                // of applying the change; for example a cached {1, 2} after adding
                                // 3 becomes whatever the server returns.
                                group.setlistGroupMemberIds(new HashSet<Integer>(rsp.getCurUserIdListList()));
                                DBInterface.instance().insertOrUpdateGroup(group);
                            }
                            if (isQuit) {
                                // Runs after the insert above, so on quitting the row just written
                                // is deleted again. The event still carries the entity object.
                                removeGroupForBendi(groupId);
                            }
                            GroupEvent event = new GroupEvent(GroupEvent.Event.CHANGE_GROUP_MEMBER_SUCCESS, group);
                            // These are the ids the server reports as changed, which may differ
                            // from the ids requested.
                            List<Integer> changed = new ArrayList<Integer>(rsp.getChgUserIdListList());
                            event.setChangeList(changed);
                            event.setChangeType(groupModifyType.getNumber());
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CHANGE_GROUP_MEMBER_FAIL));
                        }
                    }

                    @Override
                    public void onFaild() {
                        EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CHANGE_GROUP_MEMBER_FAIL));
                    }

                    @Override
                    public void onTimeout() {
                        EventBus.getDefault().post(new GroupEvent(GroupEvent.Event.CHANGE_GROUP_MEMBER_TIMEOUT));
                    }
                });
    }
}
