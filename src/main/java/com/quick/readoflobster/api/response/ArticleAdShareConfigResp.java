/*
 * Response bean for the ad-article share settings; besides its own eight string fields it carries
 * BaseResult's success, message, type and coin count.
 */
package com.quick.readoflobster.api.response;

/**
 * How an ad article is shared: texts, picture, links for friends and timeline, and its signatures.
 */
public class ArticleAdShareConfigResp extends BaseResult {
    /**
     * shareType is kept as a string; this class gives its values no meaning.
     */
    private String shareType;
    private String shareTitle;
    private String shareDesc;
    private String sharePic;
    /**
     * Separate links for sharing to a friend and to the timeline; either may be null if the reply
     * leaves it out.
     */
    private String shareUrlFriend;
    private String shareUrlTimeline;
    /**
     * Both signature settings are strings, not booleans, so callers must compare them as text.
     */
    private String autoShareSignature;
    private String shareSignatureDisabled;

    /**
     * Getters and setters only store and return; they do no checks.
     */
    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareUrlFriend() {
        return shareUrlFriend;
    }

    public void setShareUrlFriend(String shareUrlFriend) {
        this.shareUrlFriend = shareUrlFriend;
    }

    public String getShareUrlTimeline() {
        return shareUrlTimeline;
    }

    public void setShareUrlTimeline(String shareUrlTimeline) {
        this.shareUrlTimeline = shareUrlTimeline;
    }

    public String getAutoShareSignature() {
        return autoShareSignature;
    }

    public void setAutoShareSignature(String autoShareSignature) {
        this.autoShareSignature = autoShareSignature;
    }

    public String getShareSignatureDisabled() {
        return shareSignatureDisabled;
    }

    public void setShareSignatureDisabled(String shareSignatureDisabled) {
        this.shareSignatureDisabled = shareSignatureDisabled;
    }
}
