package com.ixvovo.mmrmnetwork.model.member;

/**
 * Progress towards one condition of a level: type "amount", "frequency" or "single", what the
 * member reached (amount) of what is required (requirement), and progress = amount / requirement.
 */
public class LevelSummaryProgressBean {

    private String type;
    private String amount;
    private String requirement;
    private double progress;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getRequirement() {
        return requirement == null ? "" : requirement;
    }

    public double getProgress() {
        return progress;
    }

    public int getNumericAmount() {
        return toInt(amount);
    }

    public int getNumericRequirement() {
        return toInt(requirement);
    }

    private static int toInt(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
