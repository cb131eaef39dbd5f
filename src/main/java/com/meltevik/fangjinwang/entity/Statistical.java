/*
 * Carries two aggregate figures, a total share amount and a member count, both stored as strings
 * with a getter and setter each.
 */
package com.meltevik.fangjinwang.entity;

public class Statistical {
    private String totalShares;
    private String totalMemberCount;

    @Override
    public String toString() {
        // Prints both fields quoted, e.g. Statistical{totalShares='100', totalMemberCount='7'}.
        return "Statistical{" +
                "totalShares='" + totalShares + '\'' +
                ", totalMemberCount='" + totalMemberCount + '\'' +
                '}';
    }

    public String getTotalShares() {
        return totalShares;
    }

    public void setTotalShares(String totalShares) {
        this.totalShares = totalShares;
    }

    public String getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(String totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }
}
