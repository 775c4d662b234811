/*
 * Builders for the app's AlertDialogs. Each method creates, configures and shows a dialog in one
 * chain, with callbacks that track reports, open the store link or run the caller's listener.
 */
package utils.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * The app's small AlertDialogs. Negative buttons only close the dialog.
 */
public class DialogsUtils {

    /**
     * "Rate now" opens the configured share URL (the store page); "Later" closes the dialog.
     */
    public static void ShowRatingDialig(final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The config is read when the button is pressed, not when the dialog is
                        // built, so the URL is the one stored at click time.
                        CommonMethods.openURL(activity, CommonMethods.getConfiguration(activity).getVideoShareUrl());
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    /**
     * Picking a reason tracks it with the video title and thanks the user.
     */
    public static void showReportOptions(final Activity activity, final String title) {
        // The reasons come from a string array resource, and the index given to the click listener
        // selects from this same array.
        final String[] reasons = activity.getResources().getStringArray(R.array.report_reasons);
        // The -1 preselects no item, and a tap on any reason acts at once, with no confirm button.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.report_title)
                .setSingleChoiceItems(reasons, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: the reason "Spam" on the title "Cricket" sends category
                        // "Report" with action "Spam - Cricket".
                        CommonMethods.setTracker("Report", reasons[which] + " - " + title);
                        Toast.makeText(activity, R.string.report_thanks, Toast.LENGTH_SHORT).show();
                        // Dismissed by hand because a single-choice tap does not close an
                        // AlertDialog by itself.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The positive button runs onConfirm.
     */
    public static void genericConfirmationDialog(Context context, String msg, DialogInterface.OnClickListener onConfirm) {
        // onConfirm receives the dialog and BUTTON_POSITIVE, and the dialog closes after it runs.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Tells the user an ad comes first; the positive button runs onConfirm.
     */
    public static void showAdConfirmationDialog(Context context, String msg, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.ad_continue, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
