package my.com.elnefen.SSMobileGarnoVio.ui.internal;

/**
 * The action call back after a user make his/her decision from the alert dialog.
 *
 */
public interface DialogActionCallback
{
    /**
     * Called after the decision is made.
     *
     * @param buttonNumber Button number user pressed.
     * @param dialogId assigned by client.
     */
    void onDialogAction(int buttonNumber, int dialogId);
}
