/*
 * show sends a GetVersion request through RequestTask. On success, the callback compares the
 * reply's version_name with the installed version using isNewer, then either opens the update
 * dialog or, for a manual check, shows a toast. Other outcomes fall to RequestCallback's empty
 * defaults, so a failed check shows nothing. The update button opens the reply's url with an
 * ACTION_VIEW intent.
 */
package com.zaldaria.androidenjoybet.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.http.BaseRequest;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.AppInfoUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;

/**
 * Version check: asks the server for the newest version and, when it is newer than this app,
 * offers its download address.
 */
public class MenuDialog {
    private Context context;
    private FragmentManager fragmentManager;

    public MenuDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * @param manual true when the user asked: a loading dialog shows, and "up to date" is said too
     */
    public void show(final boolean manual) {
        // The callback reads version's fields, which readData fills before onSuccess runs.
        final GetVersion version = new GetVersion();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (isNewer(version.version_name, AppInfoUtils.getVersionName(context)))
                    showUpdateDialog(version);
                else if (manual)
                    ToastUtils.show(context, context.getString(R.string.extra_version_latest));
            }
        };
        // manual also serves as showLoading. The loading dialog is cancelable, and cancelling it
        // drops the result.
        new RequestTask(context, fragmentManager, version, callback, manual, true);
    }

    /**
     * The title fills the resource format with the new version name. With an empty url, the update
     * button only closes the dialog.
     */
    private void showUpdateDialog(final GetVersion version) {
        new AlertDialog.Builder(context)
                .setTitle(String.format(context.getString(R.string.extra_version_title), version.version_name))
                .setMessage(version.message)
                .setPositiveButton(R.string.extra_version_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(version.url))
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
                    }
                })
                .setNegativeButton(R.string.extra_dialog_cancel, null)
                .show();
    }

    //按点分的数字比较版本号，如1.2.10比1.2.9新
    static boolean isNewer(String latest, String current) {
        // An empty or null latest means no update. Missing trailing parts count as 0, so 1.2
        // equals 1.2.0, and 2.0 against 1.9.9 returns true at the first part. A null current
        // counts as all zeros.
        if (TextUtils.isEmpty(latest))
            return false;
        String[] latestParts = latest.trim().split("\\.");
        String[] currentParts = current == null ? new String[0] : current.trim().split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            int latestNumber = i < latestParts.length ? toInt(latestParts[i]) : 0;
            int currentNumber = i < currentParts.length ? toInt(currentParts[i]) : 0;
            if (latestNumber != currentNumber)
                return latestNumber > currentNumber;
        }
        return false;
    }

    private static int toInt(String part) {
        // Keeps a part's leading digits and drops everything from the first non-digit on, so
        // "10-beta" gives 10 and "rc1" gives 0. A digit run too long for an int makes parseInt
        // throw.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The "version" request: no parameters; the reply names the newest version.
     */
    static class GetVersion extends BaseRequest {
        /**
         * readData fills these from the reply, and MenuDialog reads them directly because the
         * class is nested.
         */
        private String version_name;
        private String message;
        private String url;

        GetVersion() {
            super("version");
        }
    }
}
