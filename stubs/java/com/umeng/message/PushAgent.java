/* Stand-in for the UMeng push SDK's PushAgent (only the members this app calls, plus deliver/click
 * and a few getters so tests can play the push service and observe what the app set): there is no
 * push service here; it keeps what the app gives it, makes up a device token, and hands messages
 * passed to deliver to the app as the service would. */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One per app (a new Application, as in each Robolectric test, gets a new agent). Answers
 * (register, aliases) come asynchronously on the main thread.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Context context;

    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private int notificationPlaySound;
    private String deviceToken;
    /** Alias type → aliases bound under that type. */
    private final Map<String, Set<String>> aliases = new HashMap<>();

    private PushAgent(Context appContext) {
        this.context = appContext;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new PushAgent(appContext);
        }
        return instance;
    }

    /**
     * Sound setting for notifications (0: as the server says, 1: always, 2: never).
     */
    public void setNotificationPlaySound(int playSound) {
        notificationPlaySound = playSound;
    }

    public int getNotificationPlaySound() {
        return notificationPlaySound;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /**
     * Names the app's own service that then receives every push instead of the message handler.
     */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public Class<? extends UmengMessageService> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }

    /**
     * Registers the device; the callback gets this device's token (the same one on every call).
     */
    public void register(final IUmengRegisterCallback callback) {
        final String token;
        synchronized (this) {
            if (deviceToken == null) {
                deviceToken = newDeviceToken();
            }
            token = deviceToken;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    /**
     * The device token made by register, or null before it.
     */
    public synchronized String getRegistrationId() {
        return deviceToken;
    }

    /**
     * Marks an app start for the push statistics; nothing is counted here.
     */
    public void onAppStart() {
    }

    /**
     * Binds alias under aliasType, beside aliases already bound under that type.
     */
    public void addAlias(final String alias, final String aliasType, UTrack.ICallBack callback) {
        boolean ok = !TextUtils.isEmpty(alias) && !TextUtils.isEmpty(aliasType);
        if (ok) {
            synchronized (aliases) {
                Set<String> set = aliases.get(aliasType);
                if (set == null) {
                    set = new LinkedHashSet<>();
                    aliases.put(aliasType, set);
                }
                set.add(alias);
            }
        }
        answer(callback, ok, ok ? "alias added" : "alias and alias type must not be empty");
    }

    /**
     * Unbinds alias from aliasType.
     */
    public void deleteAlias(final String alias, final String aliasType, UTrack.ICallBack callback) {
        boolean ok = !TextUtils.isEmpty(alias) && !TextUtils.isEmpty(aliasType);
        if (ok) {
            synchronized (aliases) {
                Set<String> set = aliases.get(aliasType);
                if (set != null) {
                    set.remove(alias);
                    if (set.isEmpty()) {
                        aliases.remove(aliasType);
                    }
                }
            }
        }
        answer(callback, ok, ok ? "alias deleted" : "alias and alias type must not be empty");
    }

    /**
     * A copy of the bound aliases: alias type → aliases.
     */
    public Map<String, Set<String>> getAliases() {
        Map<String, Set<String>> copy = new HashMap<>();
        synchronized (aliases) {
            for (Map.Entry<String, Set<String>> entry : aliases.entrySet()) {
                copy.put(entry.getKey(), Collections.unmodifiableSet(new LinkedHashSet<>(entry.getValue())));
            }
        }
        return Collections.unmodifiableMap(copy);
    }

    /**
     * Hands a pushed message (its JSON body) to the app the way the push service does: to the
     * service named by setPushIntentServiceClass, with the JSON as the Intent extra "body", called
     * directly on this thread; without such a service, to the message handler.
     *
     * @throws IllegalArgumentException if there is no service and jsonBody is not a JSON object
     */
    public void deliver(String jsonBody) {
        if (pushIntentServiceClass != null) {
            UmengMessageService service;
            try {
                service = pushIntentServiceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + pushIntentServiceClass.getName(), e);
            }
            service.attach(context);
            Intent intent = new Intent(context, pushIntentServiceClass);
            intent.putExtra(UmengMessageService.EXTRA_BODY, jsonBody);
            service.onMessage(context, intent);
            return;
        }
        UMessage msg = parse(jsonBody);
        if (messageHandler != null) {
            messageHandler.handleMessage(context, msg);
        }
    }

    /**
     * Hands a message (its JSON body) to the click handler, as when the user taps its
     * notification.
     *
     * @throws IllegalArgumentException if jsonBody is not a JSON object
     */
    public void click(String jsonBody) {
        UMessage msg = parse(jsonBody);
        if (notificationClickHandler != null) {
            notificationClickHandler.handleMessage(context, msg);
        }
    }

    private static UMessage parse(String jsonBody) {
        if (jsonBody == null) {
            throw new IllegalArgumentException("no push message");
        }
        try {
            return new UMessage(new JSONObject(jsonBody));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a push message: " + jsonBody, e);
        }
    }

    private void answer(final UTrack.ICallBack callback, final boolean ok, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(ok, message);
            }
        });
    }

    private static String newDeviceToken() {
        byte[] bytes = new byte[22];
        new SecureRandom().nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }
}
