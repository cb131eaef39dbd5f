/*
 * Holds one home-screen popup activity: share title, icon, text and link, ids for the activity,
 * parent product type and product, a title, remark, link and image, a show rule and interval, and
 * two button labels. Each field is a plain value with a getter and setter and no logic, and
 * toString prints every field. It does not implement Serializable.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 首页弹出框 活动对象
 */
public class HomeActivityPop {

    /**
     * ActivityID and Id are separate int fields; both read 0 until set.
     */
    private int ActivityID;
    /**
     * The parent product type id is kept as text, while ProductID is an int.
     */
    private String ProductTypeParentID;
    private String ShareIcon;
    private String ShareTitle;
    private String ShareIntro;
    private String ShareToLink;

    private int Id;
    private String Title;
    private String Remark;
    private String LinkUrl;
    private String ImageUrl;
    private int ProductID;
    private int ShowType; // 显示规则
    private int ShowInterval; // 间隔
    private String ActivityButton;
    private String ProductButton;

    public int getActivityID() {
        return ActivityID;
    }

    public void setActivityID(int activityID) {
        ActivityID = activityID;
    }

    public String getProductTypeParentID() {
        return ProductTypeParentID;
    }

    public void setProductTypeParentID(String productTypeParentID) {
        ProductTypeParentID = productTypeParentID;
    }

    public String getShareIcon() {
        return ShareIcon;
    }

    public void setShareIcon(String shareIcon) {
        ShareIcon = shareIcon;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareIntro() {
        return ShareIntro;
    }

    public void setShareIntro(String shareIntro) {
        ShareIntro = shareIntro;
    }

    public String getShareToLink() {
        return ShareToLink;
    }

    public void setShareToLink(String shareToLink) {
        ShareToLink = shareToLink;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Title is read and written through getTitlte and setTitlte; no getTitle method exists.
     */
    public String getTitlte() {
        return Title;
    }

    public void setTitlte(String titlte) {
        Title = titlte;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    /**
     * Returns the rule code as stored; no rule is applied in this class.
     */
    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    /**
     * Returns the interval as stored; no timing is computed here.
     */
    public int getShowInterval() {
        return ShowInterval;
    }

    public void setShowInterval(int showInterval) {
        ShowInterval = showInterval;
    }

    public String getActivityButton() {
        return ActivityButton;
    }

    public void setActivityButton(String activityButton) {
        ActivityButton = activityButton;
    }

    public String getProductButton() {
        return ProductButton;
    }

    public void setProductButton(String productButton) {
        ProductButton = productButton;
    }

    @Override
    public String toString() {
        return "HomeActivityPop{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                ", Remark='" + Remark + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ProductID=" + ProductID +
                ", ShowType=" + ShowType +
                ", ShowInterval=" + ShowInterval +
                ", ActivityButton='" + ActivityButton + '\'' +
                ", ProductButton='" + ProductButton + '\'' +
                ", ProductTypeParentID='" + ProductTypeParentID + '\'' +
                ", ActivityID=" + ActivityID +
                ", ShareIcon='" + ShareIcon + '\'' +
                ", ShareTitle='" + ShareTitle + '\'' +
                ", ShareIntro='" + ShareIntro + '\'' +
                ", ShareToLink='" + ShareToLink + '\'' +
                '}';
    }
}
