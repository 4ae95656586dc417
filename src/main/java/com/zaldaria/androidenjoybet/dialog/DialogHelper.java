/*
 * Each public method takes its message and button texts from string resources and passes them to
 * show. show builds an AlertDialog, shows it and returns it, so a caller can adjust it further.
 */
package com.zaldaria.androidenjoybet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zaldaria.androidenjoybet.R;

/**
 * The app's small confirm and notice dialogs. A button runs its listener with the button view and
 * closes the dialog; a null listener only closes it.
 */
public class DialogHelper {

    /**
     * The confirm button is always added, and the cancel button only when cancelText is not null.
     */
    private static AlertDialog show(Context context, String message, String confirmText, final View.OnClickListener confirm,
                                    String cancelText, final View.OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        // The which value is the positive-button constant, and getButton maps it back to the
        // Button view the listener receives.
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirm != null)
                    confirm.onClick(((AlertDialog) dialog).getButton(which));
            }
        });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancel != null)
                        cancel.onClick(((AlertDialog) dialog).getButton(which));
                }
            });
        }
        // builder.show creates and shows the dialog in one call; the returned dialog lets
        // showRechargeDialog turn off cancelling.
        return builder.show();
    }

    /**
     * The confirm listener runs on the exit button, while the cancel button has no listener.
     */
    public static void showExitDialog(Context context, View.OnClickListener confirm, int type) {
        show(context, context.getString(R.string.extra_exit_message), context.getString(R.string.extra_exit_confirm), confirm,
                context.getString(R.string.extra_dialog_cancel), null);
    }

    /**
     * Both buttons run caller listeners here, as in showCompleteInfoDialog.
     */
    public static void showRechargeDialog(Context context, View.OnClickListener recharge, View.OnClickListener cancel) {
        AlertDialog dialog = show(context, context.getString(R.string.extra_recharge_message), context.getString(R.string.extra_recharge_confirm),
                recharge, context.getString(R.string.extra_recharge_cancel), cancel);
        // Both choices leave the login screen, so the dialog can only be closed by a button.
        dialog.setCancelable(false);
    }

    /**
     * A single confirm button with no listener, so a tap only closes the notice.
     */
    public static void showWithdrawSuccessDialog(Context context) {
        show(context, context.getString(R.string.extra_withdraw_success), context.getString(R.string.extra_dialog_confirm), null, null, null);
    }

    /**
     * Same single-button notice as showWithdrawSuccessDialog, with the copy text.
     */
    public static void showCopySuccess(Context context) {
        show(context, context.getString(R.string.extra_copy_success), context.getString(R.string.extra_dialog_confirm), null, null, null);
    }

    /**
     * Parameters come cancel first, then confirm, but show takes confirm first, so they are passed
     * in swapped order.
     */
    public static void showCompleteInfoDialog(Context context, View.OnClickListener cancel, View.OnClickListener confirm) {
        show(context, context.getString(R.string.extra_complete_info_message), context.getString(R.string.extra_complete_info_confirm),
                confirm, context.getString(R.string.extra_dialog_cancel), cancel);
    }

    /**
     * Same shape as showExitDialog, with logout texts.
     */
    public static void showLogoutDialog(Context context, View.OnClickListener confirm) {
        show(context, context.getString(R.string.extra_logout_message), context.getString(R.string.extra_logout_confirm), confirm,
                context.getString(R.string.extra_dialog_cancel), null);
    }
}
