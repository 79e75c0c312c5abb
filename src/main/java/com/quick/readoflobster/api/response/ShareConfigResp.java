/*
 * Holds share settings as plain fields with getters and setters: links, host, signature values,
 * per-channel URLs, types and a title. No method reads another, so each value is independent of
 * the rest. The getters in the first group return their fields as stored, possibly null, while the
 * four getters at the end map null to an empty string.
 */
package com.quick.readoflobster.api.response;

/**
 * 分享配置
 */
public class ShareConfigResp {
    /**
     * 分享类型
     */
    private String shareType;

    /**
     * 链接
     */
    private String shareUrl;

    /**
     * 源域名
     */
    private String host;

    //助手下载链接
    private String zhushouAPK;
    /**
     * Primitive int, so it reads 0 when never set, and callers cannot tell an unset version from
     * version 0.
     */
    private int zhushouAPKVersionCode;//版本号

    private String qqShareUrl;

    //自动分享签名
    private String autoShareSignature;
    //自动分享签名开关
    private String shareSignatureDisabled;
    //朋友圈地址
    private String shareUrlFriend;
    //文章页视频链接
    private String articleVideo;

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getZhushouAPK() {
        return zhushouAPK;
    }

    public void setZhushouAPK(String zhushouAPK) {
        this.zhushouAPK = zhushouAPK;
    }

    public int getZhushouAPKVersionCode() {
        return zhushouAPKVersionCode;
    }

    public void setZhushouAPKVersionCode(int zhushouAPKVersionCode) {
        this.zhushouAPKVersionCode = zhushouAPKVersionCode;
    }

    public String getQqShareUrl() {
        return qqShareUrl;
    }

    public void setQqShareUrl(String qqShareUrl) {
        this.qqShareUrl = qqShareUrl;
    }

    public String getAutoShareSignature() {
        return autoShareSignature;
    }

    public void setAutoShareSignature(String autoShareSignature) {
        this.autoShareSignature = autoShareSignature;
    }

    /**
     * The switch is held as a String, not a boolean; the getter returns it unparsed and possibly
     * null, so callers must compare the text themselves.
     */
    public String getShareSignatureDisabled() {
        return shareSignatureDisabled;
    }

    public void setShareSignatureDisabled(String shareSignatureDisabled) {
        this.shareSignatureDisabled = shareSignatureDisabled;
    }

    public String getShareUrlFriend() {
        return shareUrlFriend;
    }

    public void setShareUrlFriend(String shareUrlFriend) {
        this.shareUrlFriend = shareUrlFriend;
    }

    public String getArticleVideo() {
        return articleVideo;
    }

    public void setArticleVideo(String articleVideo) {
        this.articleVideo = articleVideo;
    }

    /**
     * Separate from shareType above: setting one never changes the other, and the two getters
     * differ on null.
     */
    private String share_type;//下发类型

    private String title;//分享标题

    /**
     * Friend and timeline share types are kept apart, so each channel can carry its own value;
     * both getters map null to "".
     */
    private String friends_share_type;//朋友(微信好友)
    private String timeline_share_type;//朋友圈

    /**
     * Returns "" in place of null, so callers can call equals or length without a null check;
     * setShare_type(null) thus reads back as "".
     */
    public String getShare_type() {
        return share_type == null ? "" : share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFriends_share_type() {
        return friends_share_type == null ? "" : friends_share_type;
    }

    public void setFriends_share_type(String friends_share_type) {
        this.friends_share_type = friends_share_type;
    }

    public String getTimeline_share_type() {
        return timeline_share_type == null ? "" : timeline_share_type;
    }

    public void setTimeline_share_type(String timeline_share_type) {
        this.timeline_share_type = timeline_share_type;
    }
}
