/*
 * Tests the version check on the More screen. When the installed version is current, it only
 * toasts that the app is up to date and shows no alert. With an older installed version name, a
 * fresh main screen shows an update alert, and its positive button opens the download URL under
 * the base address.
 */
package com.zaldaria.androidenjoybet.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.zaldaria.androidenjoybet.*;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.ui.activity.*;
import com.zaldaria.androidenjoybet.ui.main.MoreFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.*;

public class MenuDialogTest extends AppTest {
    /**
     * Returns the first AlertDialog among all dialogs shown so far, or null if there is none.
     */
    static AlertDialog shownAlert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof AlertDialog)
                return (AlertDialog) dialog;
        return null;
    }

    @Test
    public void versionCheck() throws Exception {
        MainActivity activity = MainActivityTest.main();
        MoreFragmentTest.click(activity, R.id.rl_version);
        waitFor(() -> activity.getString(R.string.extra_version_latest).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shownAlert());

        // Lowering the installed version name below the one the server offers makes the next main
        // screen start show the alert.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "0.9.5";
        MainActivityTest.main();
        waitFor(() -> shownAlert() != null);
        shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AppConstants.BASE_URL + "download/app-1.0.0.apk", download.getDataString());
    }
}
