/*
 * A mutable holder with one getter and one setter per field and no other logic. Setters store what
 * they are given, null included. Getters return the stored references, so callers share the lists
 * and maps with this object; nothing is copied.
 */
package com.lorradex.model;

import java.util.List;
import java.util.Map;

/**
 * The material of one ad as its SDK reports it: texts, URLs, the mediation maps, the SDK name, the
 * ad's status code and whether screen capture is off for it.
 */
public class AdData {

    /**
     * Every String field stays null until its setter runs.
     */
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String videoUrl;
    private String appName;
    private String packageName;
    private String buttonText;
    private String extraInfo;
    /**
     * A double that stays 0.0 when never set; this class fixes no unit for it.
     */
    private double videoDuration;
    private String authorName;
    private String permissions;
    private String privacyUrl;
    private String versionName;
    private String descriptionUrl;
    /**
     * Held as given, so later changes the caller makes to the list show through getImageList.
     */
    private List<String> imageList;
    /**
     * AdDataMapper.toMap merges this map with mediationExtra and puts these entries first.
     */
    private Map<String, Object> mediationData;
    /**
     * When a key is also in mediationData, this map's value wins in AdDataMapper.toMap. For
     * example, data {a=1} and extra {a=2} give {a=2}.
     */
    private Map<String, Object> mediationExtra;
    private Map<String, Object> extraMap;
    private String sdkName;
    /**
     * Stays 0 when never set; this class gives its values no meaning.
     */
    private int status;
    /**
     * False unless set.
     */
    private boolean captureDisabled;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public Map<String, Object> getMediationData() {
        return mediationData;
    }

    /**
     * Stores the reference itself. AdDataMapper.toMap treats a null here the same as an empty map.
     */
    public void setMediationData(Map<String, Object> mediationData) {
        this.mediationData = mediationData;
    }

    public Map<String, Object> getMediationExtra() {
        return mediationExtra;
    }

    /**
     * Stored as is. AdDataMapper.toMap copies its entries into a new map, so merging leaves this
     * map unchanged.
     */
    public void setMediationExtra(Map<String, Object> mediationExtra) {
        this.mediationExtra = mediationExtra;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCaptureDisabled() {
        return captureDisabled;
    }

    /**
     * Only records the flag; nothing in this class acts on it.
     */
    public void setCaptureDisabled(boolean captureDisabled) {
        this.captureDisabled = captureDisabled;
    }
}
