package com.altevia.mfshop.bean.main;

/**
 * 本周活动 (flash sale) and its countdown state. Times are ms on the server clock; the countdown
 * thread writes hours, minutes, second and countTime, the UI reads them.
 */
public class XMActivity {

    private long effectiveTime;
    private long expiratoinTime;
    private long serverTime;
    private long countTime;
    /** 1 未开始, 2 进行中, 3 已结束 (as ShopHomeFragment sets it) */
    private int activityTag;
    private long hours;
    private long minutes;
    private long second;

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public long getExpiratoinTime() {
        return expiratoinTime;
    }

    public void setExpiratoinTime(long expiratoinTime) {
        this.expiratoinTime = expiratoinTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(int activityTag) {
        this.activityTag = activityTag;
    }

    public long getHours() {
        return hours;
    }

    public void setHours(long hours) {
        this.hours = hours;
    }

    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}
