package com.milatec.tab.control.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.milatec.tab.WeApplication;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether a newer version of the app exists and, if so, offers it in a dialog.
 * <p>
 * Request: POST to {@code IUrls.getUpdateUrl()} with {@code version_code} (the installed
 * versionCode), {@code version_name} and {@code platform} = "android".
 * <p>
 * Reply: {@code {"flag":"success","message":"…","data":{…}}}. With flag "success", data says a
 * newer version exists either by {@code is_update} = "1" (or true) or, without that key, by a
 * {@code version_code} greater than the installed one. The dialog shows {@code version_name}
 * and {@code content} (what is new; the reply message when absent) and its update button opens
 * {@code url} (the download page or APK) in the browser. Any other reply, or a failed request,
 * shows nothing.
 */
public final class UpdateManager {

    private static final String TAG = "UpdateManager";

    private UpdateManager() {
    }

    /**
     * Checks in the background; the dialog, if any, appears on the top activity.
     */
    public static void checkUpdate() {
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null || WeApplication.getUrls() == null) {
            return;
        }
        String url = WeApplication.getUrls().getUpdateUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final long versionCode;
        String versionName;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionCode = PackageInfoCompat.getLongVersionCode(info);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
            return;
        }

        HttpParams params = new HttpParams();
        params.put("version_code", String.valueOf(versionCode));
        params.put("version_name", versionName == null ? "" : versionName);
        params.put("platform", "android");
        OkGo.<String>post(url).tag(UpdateManager.class).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                handleReply(response.body(), versionCode);
            }

            @Override
            public void onError(Response<String> response) {
                Log.w(TAG, "update check failed", response.getException());
            }
        });
    }

    private static void handleReply(String body, long installedVersionCode) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        JSONObject data;
        String message;
        try {
            JSONObject reply = new JSONObject(body);
            if (!MilaTecResponse.FLAG_SUCCESS.equals(reply.optString("flag"))) {
                return;
            }
            data = reply.optJSONObject("data");
            message = reply.optString("message");
        } catch (JSONException e) {
            Log.w(TAG, "update reply is not JSON: " + body);
            return;
        }
        if (data == null || !isNewer(data, installedVersionCode)) {
            return;
        }
        String content = data.optString("content");
        showDialog(data.optString("version_name"), TextUtils.isEmpty(content) ? message : content,
                data.optString("url"));
    }

    private static boolean isNewer(JSONObject data, long installedVersionCode) {
        if (data.has("is_update")) {
            String isUpdate = data.optString("is_update");
            return "1".equals(isUpdate) || "true".equalsIgnoreCase(isUpdate);
        }
        try {
            return Long.parseLong(data.optString("version_code").trim()) > installedVersionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void showDialog(String versionName, String content, final String downloadUrl) {
        final Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String title = TextUtils.isEmpty(versionName) ? "发现新版本" : "发现新版本 " + versionName;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownload(activity, downloadUrl);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void openDownload(Context context, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app can open " + downloadUrl, e);
        }
    }
}
