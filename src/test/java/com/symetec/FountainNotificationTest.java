/*
 * Checks how FountainNotification turns a reminder type and a last maintenance time into whether
 * the reminder is due and how many minutes remain.
 */
package com.symetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.ZonedDateTime;

import org.junit.Test;

/** When a maintenance reminder is due: its interval after the last maintenance (42, 21, 28 days). */
public class FountainNotificationTest {

    /**
     * Only the type and the last maintenance time vary between tests; the id and name are fixed.
     */
    private static FountainNotification reminder(FountainNotificationType type, ZonedDateTime last) {
        return new FountainNotification(1L, "Water bowl", type, last);
    }

    @Test
    public void filterReminderIsDueOnceItsIntervalHasPassed() {
        FountainNotification due = reminder(FountainNotificationType.FILTER_REPLACEMENT_REQUIRED, ZonedDateTime.now().minusDays(29));
        assertTrue(due.isDue());
        // Once the reminder is past due, the remaining time stays at zero rather than going
        // negative.
        assertEquals(0L, due.getRemainingMinutes());
    }

    @Test
    public void oneWeekReminderComesSevenDaysBeforeTheFilterIsDue() {
        FountainNotification early = reminder(FountainNotificationType.FILTER_REPLACEMENT_IN_ONE_WEEK, ZonedDateTime.now().minusDays(14));
        assertFalse(early.isDue());
        // A 21-day interval, seven days before the filter's, leaves 7 × 24 × 60 = 10080 minutes;
        // the delta of 1 covers the clock moving between the two now() calls.
        assertEquals(7 * 24 * 60, early.getRemainingMinutes(), 1);
    }

    @Test
    public void aMaintenanceInTheFutureIsRefused() {
        FountainNotification future = reminder(FountainNotificationType.FOUNTAIN_MAINTENANCE_REQUIRED, ZonedDateTime.now().plusDays(1));
        assertThrows(IllegalArgumentException.class, future::getRemainingMinutes);
    }
}
