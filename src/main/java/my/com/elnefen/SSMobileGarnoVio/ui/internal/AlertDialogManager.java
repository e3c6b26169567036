/*
 * Shows one tracked Android alert dialog at a time through static methods that share one lazily
 * created instance. showDialog stores the type, fragment id, context and callback on that
 * instance. buildDialog then fills a builder and creates and shows the dialog on the context's UI
 * thread. Button clicks read the stored type and callback to decide whether to report the press,
 * then dismiss the dialog. dismiss, isShowing and isShowingForId all work on the last dialog
 * stored in the shared dialog field.
 */
package my.com.elnefen.SSMobileGarnoVio.ui.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Assert;

import my.com.elnefen.SSMobileGarnoVio.integration.internal.WalletRuntime;

/**
 * The AlertDialogManger help to show some warning or action result to client.
 *
 */
public final class AlertDialogManager
{

    /**
     * AlertDialogType
     * -The different type of the alert dialog
     * <p></p>
     */
    public enum AlertDialogType
    {
        AlertDialogTypeNoAction, // No action
        AlertDialogTypeSingleAction, // single action
        AlertDialogTypeTwoButtonsSingleAction, // two buttons with one action
        AlertDialogTypeTwoButtonsTwoActions // two buttons with two action
    }

    /**
     * Last dialog created; assigned inside buildDialog's UI-thread Runnable, and cleared only when
     * dismissing it throws.
     */
    private AlertDialog           dialog        = null;
    /**
     * Caller-chosen id, handed back to the callback as dialogId and compared in isShowingForId.
     */
    private int fragmentId = 0;
    private AlertDialogType          dialogType = null;
    /**
     * Read by the click listeners at click time, not when the dialog is built.
     */
    private DialogActionCallback actionCallback = null;

    private Context               dialogContext = null;
    private AlertDialog.Builder dialogBuilder = null;

    // Singleton stuff
    static private AlertDialogManager      instance        = null;

    /**
     * The private constructor
     */
    private AlertDialogManager()
    {
        // getInstance only constructs when instance is null, so this holds on the normal path.
        Assert.assertTrue("Duplication of singleton instance", instance == null);
    }

    /**
     * Dismiss the current alert dialog
     */
    public static final void dismiss()
    {
        dismissDialog();
    }


    /**
     * build the alert dialog
     * <p></p>
     *
     * @param context  {@link Context}
     * @param title the alert dialog title
     * @param message the alert dialog message
     * @param positiveButtonText positive button
     * @param negativeButtonText negative button
     */
    private void buildDialog(Context context, String title,String message,String positiveButtonText , String negativeButtonText) {

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        // Back presses and outside taps don't close it; only a button or dismiss does.
        dialogBuilder.setCancelable(false);

        // Two-button types also get a negative button; the other types get only the positive
        // button and ignore negativeButtonText.
        switch (getInstance().dialogType) {
            case AlertDialogTypeTwoButtonsSingleAction:
            case AlertDialogTypeTwoButtonsTwoActions:

                dialogBuilder.setPositiveButton(positiveButtonText, createClickListener());
                dialogBuilder.setNegativeButton(negativeButtonText, createClickListener());
                break;
            default:
                dialogBuilder.setPositiveButton(positiveButtonText, createClickListener());
                break;
        }

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The context must be an Activity or the cast throws. runOnUiThread runs this at
                // once on the UI thread, otherwise later, so dialog may still hold the previous
                // dialog when buildDialog returns.
                dialog = dialogBuilder.create();
                dialog.show();
            }
        });


    }

    /**
     * Example: type TwoButtonsSingleAction with fragmentId 7 makes a negative click call
     * onDialogAction(BUTTON_NEGATIVE, 7), while a positive click only dismisses.
     */
    public static final void showDialog(Context context, DialogActionCallback callback, AlertDialogType type, int fragmentId, String title, String message, String positiveButtonText, String negativeButtonText )
    {
        // These shared fields are overwritten, so a newer call changes the type, id and callback
        // seen by an earlier dialog's still-live listeners.
        getInstance().dialogType = type;
        getInstance().fragmentId = fragmentId;
        getInstance().dialogContext = context;
        // NoAction drops the callback, so no click is ever reported.
        if (type == AlertDialogType.AlertDialogTypeNoAction) {
            getInstance().actionCallback = null;
        } else  {

            getInstance().actionCallback = callback;
        }

        switch (type) {
            case AlertDialogTypeTwoButtonsSingleAction:
            case AlertDialogTypeTwoButtonsTwoActions:
                getInstance().buildDialog(context, title, message, positiveButtonText, negativeButtonText);
                break;
            default:
                getInstance().buildDialog(context, title, message, positiveButtonText, null);
                break;
        }


    }

    /**
     * True only when a dialog exists, its stored id matches, and it is currently showing.
     */
    public static final boolean isShowingForId(int fragmentId)
    {
        if( getInstance().dialog != null) {
            if (getInstance().fragmentId == fragmentId)
                return getInstance().dialog.isShowing();
            else
                return false;
        } else
            return false;
    }

    public static final boolean isShowing()
    {
        if(getInstance().dialog != null) {
            return getInstance().dialog.isShowing();
        }
        return false;
    }

    // Dialog stuff
    private static AlertDialogManager getInstance()
    {
        if(instance == null)
        {
            instance = new AlertDialogManager();
        }
        return instance;
    }
    /**
     * Acts only on a showing dialog, posting the dismiss to the stored context's Activity UI
     * thread.
     */
    private static void dismissDialog()
    {
        if(getInstance().dialog != null) {
            if(getInstance().dialog.isShowing()) {
                ((Activity) getInstance().dialogContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getInstance().dialog.dismiss();

                        } catch (Exception e) {

                            // Only a failed dismiss drops the reference; after a normal dismiss
                            // the field keeps the closed dialog and isShowing reports false.
                            getInstance().dialog = null;

                            // Logs only when a logger exists and debug is enabled.
                            if(WalletRuntime.getLogger() != null){
                                if(WalletRuntime.getLogger().isDebugEnabled() == true){
                                    WalletRuntime.getLogger().debug("Dismiss Alert Dialog Caused Exception. ");
                                }
                            }

                        }
                    }
                });
            }
        }
    }

    private DialogInterface.OnClickListener createClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            // TwoButtonsSingleAction reports only the negative button, SingleAction and
            // TwoButtonsTwoActions report any button, and NoAction reports none.
            switch (dialogType) {
                case AlertDialogTypeTwoButtonsSingleAction:
                    if (actionCallback != null && which == AlertDialog.BUTTON_NEGATIVE) {
                        actionCallback.onDialogAction(which, fragmentId);
                    }
                    break;
                case AlertDialogTypeSingleAction:
                case AlertDialogTypeTwoButtonsTwoActions:
                    if (actionCallback != null) {
                        actionCallback.onDialogAction(which, fragmentId);
                    }
                    break;
                default:
                    break;
            }
                // Runs for every type, after any callback.
                dialogInterface.dismiss();
            }
        };
    }
}
