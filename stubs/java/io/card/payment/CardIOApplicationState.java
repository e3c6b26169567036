// Small stand-in for io.card.payment.CardIOApplicationState, a class the project's card.io build
// had and the card.io SDK on Maven Central (io.card:android-sdk) has not; part of the card.io
// stand-in in stubs/java/io/card/payment, with only the members the wallet SDK calls.
package io.card.payment;

import android.graphics.drawable.StateListDrawable;

/**
 * App-wide look settings of the card scanning screen: the back button's drawable.
 */
public class CardIOApplicationState {

    private static final CardIOApplicationState INSTANCE = new CardIOApplicationState();

    private StateListDrawable mBtnBackStateListDrawable;

    private CardIOApplicationState() {
    }

    public static CardIOApplicationState getInstance() {
        return INSTANCE;
    }

    public StateListDrawable getBtnBackStateListDrawable() {
        return mBtnBackStateListDrawable;
    }

    public void setBtnBackStateListDrawable(StateListDrawable drawable) {
        mBtnBackStateListDrawable = drawable;
    }
}
