/*
 * Holds one product card for the home screen: minimum investment, term, yield, status, progress
 * percent and remaining transferable amount. Every value except percent is a String passed through
 * unchanged. The type field starts as an empty string, so getType returns "" rather than null when
 * never set. A later setType(null), or a mapping that writes null, removes that default.
 */
package com.meltevik.fangjinwang.entity;

public class HomeProduct {
    private String productShare;//起投金额
    private String expiresText;//天数
    private String yieldRateText;//预期年化率
    private String title;
    private String status;
    private String productShareText;//当前价
    private String id;//id
    private String yieldRate;//收益率
    /**
     * A double that defaults to 0.0; its range is not checked here.
     */
    private double percent;//百分比条数
    private String  remainingShares;//可转让金额
    /**
     * Compare with equals, for example "0".equals(getType()), which yields false for both the
     * empty default and null.
     */
    private String  type="";//项目种类，若为0则为活期，默认（无type）为定期

    /**
     * Omits remainingShares and type, so log output does not show which kind of product a card is.
     * percent is printed quoted like the strings.
     */
    @Override
    public String toString() {
        return "HomeProduct{" +
                "productShare='" + productShare + '\'' +
                ", expiresText='" + expiresText + '\'' +
                ", yieldRateText='" + yieldRateText + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", productShareText='" + productShareText + '\'' +
                ", id='" + id + '\'' +
                ", yieldRate='" + yieldRate + '\'' +
                ", percent='" + percent + '\'' +
                '}';
    }

    public String getRemainingShares() {
        return remainingShares;
    }

    public void setRemainingShares(String remainingShares) {
        this.remainingShares = remainingShares;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductShare() {
        return productShare;
    }

    public void setProductShare(String productShare) {
        this.productShare = productShare;
    }

    public String getExpiresText() {
        return expiresText;
    }

    public void setExpiresText(String expiresText) {
        this.expiresText = expiresText;
    }

    public String getYieldRateText() {
        return yieldRateText;
    }

    public void setYieldRateText(String yieldRateText) {
        this.yieldRateText = yieldRateText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductShareText() {
        return productShareText;
    }

    public void setProductShareText(String productShareText) {
        this.productShareText = productShareText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
