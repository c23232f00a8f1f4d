package Util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CalendarTest {

    /** Database text reads back unchanged; a time alone keeps its hour and minute. */
    @Test
    void textRoundTrip() {
        assertEquals("2024-02-29 13:05:09", new Calendar("2024-02-29 13:05:09").toString());
        assertEquals("2000-01-01 00:00:00", new Calendar("2000-01-01").toString());
        assertEquals("07:45", new Calendar("07:45").toString("HH:mm"));
        assertEquals(90000L, new Calendar("2024-01-01 10:01:30").diff(new Calendar("2024-01-01 10:00:00")).getTimeInMillis());
    }
}
