// Part of the Aliyun IM stand-in (no such type in the SDK): an ImRelay through a WebSocket chat
// relay such as the backend stand-in's, which stands in for the IM service's servers. Each joined
// group is one connection to ws://<host>/imGroup/<groupId>, carrying each message as JSON. The
// relay passes a message on to the group's other members only, so a sent group message is also
// handed back to this device's engine at once, as the IM service echoes it. C2C messages have no
// route here and are dropped.
package com.aliyun.im.interaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.im.AliVCIMEngine;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class WebSocketRelay implements ImRelay {
    private final String host;
    private final Map<String, WebSocketClient> groups = new ConcurrentHashMap<>();

    /** host is the relay's host:port. */
    public WebSocketRelay(String host) {
        this.host = host;
    }

    @Override
    public void join(String groupId) {
        if (groups.containsKey(groupId)) {
            return;
        }
        WebSocketClient client = new WebSocketClient(URI.create("ws://" + host + "/imGroup/"
                + URLEncoder.encode(groupId, StandardCharsets.UTF_8))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String text) {
                JSONObject json = JSON.parseObject(text);
                AliVCIMEngine.receive(toMessage(json), !json.containsKey("storage") || json.getBooleanValue("storage"));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }
        };
        groups.put(groupId, client);
        try {
            client.connectBlocking(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void leave(String groupId) {
        WebSocketClient client = groups.remove(groupId);
        if (client != null) {
            client.close();
        }
    }

    @Override
    public void send(ImMessage message, String receiverId, boolean storage) {
        String groupId = message.getGroupId();
        if (groupId == null) {
            return;
        }
        WebSocketClient client = groups.get(groupId);
        if (client != null && client.isOpen()) {
            JSONObject json = new JSONObject();
            json.put("messageId", message.getMessageId());
            json.put("groupId", groupId);
            json.put("type", message.getType());
            json.put("data", message.getData());
            json.put("timestamp", message.getTimestamp());
            json.put("storage", storage);
            if (message.getSender() != null) {
                JSONObject sender = new JSONObject();
                sender.put("userId", message.getSender().getUserId());
                sender.put("userExtension", message.getSender().getUserExtension());
                json.put("sender", sender);
            }
            client.send(json.toJSONString());
        }
        AliVCIMEngine.receive(message, storage);
    }

    private static ImMessage toMessage(JSONObject json) {
        ImMessage message = new ImMessage();
        message.setMessageId(json.getString("messageId"));
        message.setGroupId(json.getString("groupId"));
        message.setType(json.getIntValue("type"));
        message.setData(json.getString("data"));
        message.setTimestamp(json.getLongValue("timestamp"));
        JSONObject sender = json.getJSONObject("sender");
        if (sender != null) {
            message.setSender(new ImUser(sender.getString("userId"), sender.getString("userExtension")));
        }
        return message;
    }
}
