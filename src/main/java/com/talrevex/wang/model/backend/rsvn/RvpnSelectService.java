/*
 * Extends RvpnService with a selected quantity and a need flag, where need starts false.
 */
package com.talrevex.wang.model.backend.rsvn;

public class RvpnSelectService extends RvpnService {

    private String qty;
    private boolean need;

    /**
     * Unlike the inherited getters, this returns null when qty was never set.
     */
    public String getQty() {
        return qty;
    }

    public boolean isNeed() {
        return need;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
