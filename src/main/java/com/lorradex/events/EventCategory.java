/*
 * Maps an event type name to a fixed category string through one static switch, so related events
 * can be grouped together; any name outside the listed cases yields null.
 */
package com.lorradex.events;

import com.lorradex.annotation.ClassVersion;

/**
 * 事件分类。
 * <p>
 * 维护「事件类型 → 类别」的静态映射。
 */
@ClassVersion(version = {0, 1, 1251, 25})
public final class EventCategory {

    /**
     * 取事件类型对应的类别；未登记的返回 {@code null}。
     *
     * @param eventName 事件类型名
     * @return 事件类别，未登记为 {@code null}
     */
    public static String categoryOf(String eventName) {
        // This check is needed because a switch on a null String throws a NullPointerException.
        if (eventName == null) {
            return null;
        }
        switch (eventName) {
            case "tap":
            case "slide":
            case "longTap":
            case "touchStart":
            case "touchEnd":
                return "gesture";
            case "shake":
            case "twist":
                return "sensor";
            case "timer":
                return "timer";
            case "foreground":
            case "background":
                return "appLifecycle";
            case "visible":
            case "invisible":
                return "pageVisibility";
            case "animateState":
            case "Lottie://state":
                return "animation";
            default:
                return null;
        }
    }
}
