/*
 * Checks that EventCategory.categoryOf maps one listed event name from each of six categories to
 * that category's name, and gives null both for an unlisted name such as Tap and for null.
 */
package com.lorradex.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EventCategoryTest {

    @Test
    public void mapsEachListedEventToItsCategoryAndOthersToNull() {
        assertEquals("gesture", EventCategory.categoryOf("longTap"));
        assertEquals("sensor", EventCategory.categoryOf("twist"));
        assertEquals("timer", EventCategory.categoryOf("timer"));
        assertEquals("appLifecycle", EventCategory.categoryOf("background"));
        assertEquals("pageVisibility", EventCategory.categoryOf("invisible"));
        assertEquals("animation", EventCategory.categoryOf("Lottie://state"));
        assertNull(EventCategory.categoryOf("Tap"));
        assertNull(EventCategory.categoryOf(null));
    }
}
