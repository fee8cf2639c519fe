// Stands in for Aliyun IM's engine. There is no IM service here: login connects, after the time a
// connect takes, once init has run; a joined group's members are this device's user and the senders
// of the group's messages; a sent message goes to the ImRelay when one is set (the relay brings it
// back through receive), otherwise it is delivered locally, so the sender's own listeners get their
// group messages as the service would echo them. The stored messages a group delivered make its
// history. Every callback and event arrives on the main thread.
package com.aliyun.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImGroupMemberChangeInfo;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImRelay;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A single shared instance serves as the engine and both managers, so every caller sees the same
 * login, groups and listeners. Of the listener methods it raises only onConnecting,
 * onConnectSuccess, onConnectFailed, onDisconnect, onMemberChange, onRecvGroupMessage and
 * onRecvC2cMessage. Exits, mutes, info changes, message deletions, reconnects and token expiry
 * never arrive, though the real service can report each of them.
 */
public class AliVCIMEngine implements AliVCIMInterface, AliVCIMMessageInterface, AliVCIMGroupInterface {
    public static final int ERROR_NOT_LOGIN = 1001;
    public static final int ERROR_NOT_IN_GROUP = 1002;
    public static final int ERROR_BAD_USER = 1003;
    public static final int ERROR_NOT_INIT = 1004;
    private static final long CONNECT_MILLIS = 300;

    private static final AliVCIMEngine INSTANCE = new AliVCIMEngine();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImSdkListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<ImMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ImGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Long> joinedGroups = new HashMap<>();
    private final Map<String, Map<String, ImUser>> members = new HashMap<>();
    private final Map<String, List<ImMessage>> history = new HashMap<>();
    private volatile String appId;
    private volatile ImUser user;
    private volatile ImRelay relay;

    private AliVCIMEngine() {
    }

    public static AliVCIMInterface instance() {
        return INSTANCE;
    }

    /** Where sent messages go; null delivers them locally. */
    public static void setRelay(ImRelay relay) {
        INSTANCE.relay = relay;
    }

    /**
     * A message from the relay, reported to the listeners as a group message or a C2C one; a group
     * message with storage joins the group's history.
     */
    public static void receive(final ImMessage message, final boolean storage) {
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                INSTANCE.deliver(message, storage);
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private void fail(final ImSdkCallback callback, final int code, final String msg) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(new Error(code, msg));
                }
            });
        }
    }

    private <T> void fail(final ImSdkValueCallback<T> callback, final int code, final String msg) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(new Error(code, msg));
                }
            });
        }
    }

    private void deliver(ImMessage message, boolean storage) {
        String groupId = message.getGroupId();
        if (groupId != null) {
            ImGroupMemberChangeInfo change = null;
            synchronized (joinedGroups) {
                if (!joinedGroups.containsKey(groupId)) {
                    return;
                }
                if (storage) {
                    history.get(groupId).add(message);
                }
                ImUser sender = message.getSender();
                Map<String, ImUser> groupMembers = members.get(groupId);
                // Members are only ever added here, from message senders, and are removed only by
                // leaving or logging out. So memberCount never falls while the group is joined,
                // unlike the service's online count, which drops as users go.
                if (sender != null && sender.getUserId() != null && groupMembers.put(sender.getUserId(), sender) == null) {
                    change = new ImGroupMemberChangeInfo(groupId, groupMembers.size(), joinedGroups.get(groupId));
                }
            }
            if (change != null) {
                for (ImGroupListener listener : groupListeners) {
                    listener.onMemberChange(change);
                }
            }
            for (ImMessageListener listener : messageListeners) {
                listener.onRecvGroupMessage(message, groupId);
            }
        } else {
            for (ImMessageListener listener : messageListeners) {
                listener.onRecvC2cMessage(message);
            }
        }
    }

    // connection

    @Override
    public void addSdkListener(ImSdkListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    @Override
    public void removeSdkListener(ImSdkListener listener) {
        sdkListeners.remove(listener);
    }

    @Override
    public void init(Context context, String appId, String appSign) {
        // Context and appSign are ignored and nothing is validated; the real SDK uses appSign to
        // authenticate the app.
        this.appId = appId;
    }

    @Override
    public void login(final ImUser loginUser, String token, final ImSdkCallback callback) {
        if (appId == null) {
            fail(callback, ERROR_NOT_INIT, "Not initialized");
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (ImSdkListener listener : sdkListeners) {
                    listener.onConnecting();
                }
            }
        });
        // Connecting to the service takes a network round trip, as on a device.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(CONNECT_MILLIS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        connect(loginUser, callback);
                    }
                });
            }
        }, "im-connect").start();
    }

    private void connect(ImUser loginUser, ImSdkCallback callback) {
        if (loginUser == null || loginUser.getUserId() == null || loginUser.getUserId().isEmpty()) {
            Error error = new Error(ERROR_BAD_USER, "No user id");
            for (ImSdkListener listener : sdkListeners) {
                listener.onConnectFailed(error);
            }
            if (callback != null) {
                callback.onFailure(error);
            }
            return;
        }
        user = loginUser;
        for (ImSdkListener listener : sdkListeners) {
            listener.onConnectSuccess();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void logout(final ImSdkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean wasLogin = user != null;
                user = null;
                List<String> left;
                synchronized (joinedGroups) {
                    left = new ArrayList<>(joinedGroups.keySet());
                    joinedGroups.clear();
                    members.clear();
                }
                ImRelay target = relay;
                if (target != null) {
                    for (String groupId : left) {
                        target.leave(groupId);
                    }
                }
                if (wasLogin) {
                    for (ImSdkListener listener : sdkListeners) {
                        listener.onDisconnect(0);
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public boolean isLogin() {
        return user != null;
    }

    @Override
    public AliVCIMMessageInterface getMessageManager() {
        return this;
    }

    @Override
    public AliVCIMGroupInterface getGroupManager() {
        return this;
    }

    // messages

    @Override
    public void addMessageListener(ImMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    @Override
    public void removeMessageListener(ImMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** There is no app server behind this engine, so notifyServer changes nothing. */
    @Override
    public void sendGroupMessage(String groupId, int type, String data, boolean storage, boolean notifyServer,
                                 ImSdkValueCallback<String> callback) {
        boolean joined;
        synchronized (joinedGroups) {
            joined = groupId != null && joinedGroups.containsKey(groupId);
        }
        if (!joined) {
            fail(callback, ERROR_NOT_IN_GROUP, "Not in group " + groupId);
            return;
        }
        send(groupId, null, type, data, storage, callback);
    }

    @Override
    public void sendC2cMessage(String receiverId, int type, String data, ImSdkValueCallback<String> callback) {
        // With no relay set, a C2C message goes nowhere, yet the callback still reports success;
        // the real service delivers it to the receiver.
        send(null, receiverId, type, data, false, callback);
    }

    @Override
    public void listRecentMessage(final String groupId, final int count, final ImSdkValueCallback<List<ImMessage>> callback) {
        final List<ImMessage> recent;
        synchronized (joinedGroups) {
            List<ImMessage> all = history.get(groupId);
            if (!joinedGroups.containsKey(groupId) || all == null) {
                recent = null;
            } else {
                recent = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
            }
        }
        if (recent == null) {
            fail(callback, ERROR_NOT_IN_GROUP, "Not in group " + groupId);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(recent);
            }
        });
    }

    private void send(String groupId, final String receiverId, int type, String data, final boolean storage,
                      final ImSdkValueCallback<String> callback) {
        ImUser sender = user;
        if (sender == null) {
            fail(callback, ERROR_NOT_LOGIN, "Not logged in");
            return;
        }
        final ImMessage message = new ImMessage();
        message.setMessageId(UUID.randomUUID().toString());
        message.setGroupId(groupId);
        message.setType(type);
        message.setData(data);
        message.setSender(sender);
        message.setTimestamp(System.currentTimeMillis());
        final ImRelay target = relay;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Success is reported before the relay sends, so a message the relay drops
                    // still looks sent, where the real SDK reports success only once the service
                    // accepts it.
                    callback.onSuccess(message.getMessageId());
                }
                if (target != null) {
                    target.send(message, receiverId, storage);
                } else if (message.getGroupId() != null) {
                    deliver(message, storage);
                }
            }
        });
    }

    // groups

    @Override
    public void addGroupListener(ImGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    @Override
    public void removeGroupListener(ImGroupListener listener) {
        groupListeners.remove(listener);
    }

    @Override
    public void joinGroup(final String groupId, final ImSdkValueCallback<ImJoinGroupRsp> callback) {
        ImUser self = user;
        if (self == null) {
            fail(callback, ERROR_NOT_LOGIN, "Not logged in");
            return;
        }
        final long pv;
        final int memberCount;
        synchronized (joinedGroups) {
            Long views = joinedGroups.get(groupId);
            // Page views count only this device's joins of the group, so joining twice gives 2;
            // the service counts every visitor's views.
            pv = (views == null ? 0 : views) + 1;
            joinedGroups.put(groupId, pv);
            if (!members.containsKey(groupId)) {
                members.put(groupId, new LinkedHashMap<String, ImUser>());
            }
            if (!history.containsKey(groupId)) {
                history.put(groupId, new ArrayList<ImMessage>());
            }
            members.get(groupId).put(self.getUserId(), self);
            memberCount = members.get(groupId).size();
        }
        ImRelay target = relay;
        if (target != null) {
            target.join(groupId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new ImJoinGroupRsp(new ImGroupInfo(groupId, memberCount, pv)));
                }
                ImGroupMemberChangeInfo info = new ImGroupMemberChangeInfo(groupId, memberCount, pv);
                for (ImGroupListener listener : groupListeners) {
                    listener.onMemberChange(info);
                }
            }
        });
    }

    @Override
    public void leaveGroup(String groupId, final ImSdkCallback callback) {
        synchronized (joinedGroups) {
            joinedGroups.remove(groupId);
            members.remove(groupId);
        }
        ImRelay target = relay;
        if (target != null) {
            target.leave(groupId);
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    @Override
    public void listGroupUser(String groupId, final ImSdkValueCallback<List<ImUser>> callback) {
        final List<ImUser> list;
        synchronized (joinedGroups) {
            Map<String, ImUser> groupMembers = joinedGroups.containsKey(groupId) ? members.get(groupId) : null;
            list = groupMembers == null ? null : new ArrayList<>(groupMembers.values());
        }
        if (list == null) {
            fail(callback, ERROR_NOT_IN_GROUP, "Not in group " + groupId);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }
}
