/*
 * Checks the rules beneath the jobs one at a time: birthday parsing and rendering on the add
 * screen, fortune rates and day age, the activity list, and name uniqueness in the profile store.
 * The screen and store checks need a started MIDlet. The fortune and activity checks build their
 * objects without one.
 */
package com.cyrelor.infotainment.fatells;

import static com.cyrelor.infotainment.fatells.Phone.*;
import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

/** The rules the jobs rest on, grouped by the class that holds them. */
public class RulesTest {

    @Test
    public void addProfileScreenParsesAndRendersBirthdays() {
        start("memory");
        press("Start");
        menu(2);
        // parseDate and renderDate belong to the add form itself, so the form is taken from the
        // display after it is opened.
        AddProfileScreen screen = (AddProfileScreen) current();

        // The two-digit years 05, 85 and 90 become 2005, 1985 and 1990. Six digits without dots
        // and a four-digit year are read too, and rendering drops leading zeros.
        assertEquals("1.2.2005", screen.renderDate(screen.parseDate("01.02.05")));
        assertEquals("1.2.1985", screen.renderDate(screen.parseDate("010285")));
        assertEquals("3.7.1905", screen.renderDate(screen.parseDate("3.7.1905")));
        // Day limits follow the month: day 31 is kept for January and day 30 for April, while
        // April 31 and February 30 are refused below.
        assertEquals("1.31.1990", screen.renderDate(screen.parseDate("01.31.90")));
        assertEquals("4.30.1990", screen.renderDate(screen.parseDate("04.30.90")));
        String[] invalid = {"00.10.90", "13.10.90", "01.00.90", "01.32.90", "04.31.90", "02.30.90",
                "1.2", "12345", "ab.cd.ef", "0102xy", ""};
        for (int i = 0; i < invalid.length; i++) {
            // Each rejected entry serves as its own assertion message, so a failure names the
            // string that was wrongly accepted.
            assertNull(invalid[i], screen.parseDate(invalid[i]));
        }
    }

    @Test
    public void fortuneResultRatesFollowNameBloodTypeAndDayAge() {
        // day age 100, name "A" (65) and blood type 0 give 165: p=17, s=89, i=0, l=34, f=83
        FortuneResult result = new FortuneResult(new Profile("A", daysAgo(100), Profile.BT_UNKNOWN, 0), 0);
        // At day offset 0 the day age is the number of days since birth, and offset 1 adds one
        // day.
        assertEquals(100, result.dayAge());
        assertEquals(8, result.getFortuneRate());
        assertEquals(6, result.getLoveRate());
        assertEquals(1, result.getWorkRate());
        assertEquals(6, result.getFriendshipRate());
        assertEquals(3, result.getHealthRate());
        assertEquals(101, new FortuneResult(new Profile("A", daysAgo(100), Profile.BT_UNKNOWN, 0), 1).dayAge());
    }

    @Test
    public void activitiesListsAtMostFiveInOrder() {
        // p=13, s=39, i=87: seven activities pass, the first five are listed
        FortuneResult many = new FortuneResult(new Profile("A", daysAgo(30), Profile.BT_UNKNOWN, 0), 0);
        // The five are joined with commas and closed with a full stop.
        assertEquals("Karaoke, Movies, Bowling, Snooker, Fishing.", Activities.listActivities(many));
        // i=0 fails every threshold
        FortuneResult none = new FortuneResult(new Profile("A", daysAgo(100), Profile.BT_UNKNOWN, 0), 0);
        // When nothing passes the result is empty, without a full stop.
        assertEquals("", Activities.listActivities(none));
    }

    @Test
    public void profileDbKeepsNamesUnique() throws Exception {
        start("memory");
        assertNull(db().getProfile("Ann"));
        Date birthday = daysAgo(1000);
        add("Ann", birthday, Profile.BT_A, Profile.FACE_02);
        add("Bob", daysAgo(2000), Profile.BT_B, Profile.FACE_03);
        try {
            // A second Ann must be refused with ProfileExistsException, and the stored one keeps
            // its birthday and face.
            add("Ann", daysAgo(10), Profile.BT_O, Profile.FACE_01);
            fail("a second Ann was stored");
        } catch (ProfileExistsException expected) {
        }
        Profile ann = db().getProfile("Ann");
        assertEquals(birthday, ann.getBirthday());
        assertEquals(Profile.FACE_02, ann.getFace());
        // Lookup is by whole name, so a prefix finds nothing.
        assertNull(db().getProfile("An"));

        // Deleting a name that is not stored changes nothing.
        db().deleteProfile("Zed");
        assertEquals(2, db().getProfiles().size());
        db().deleteProfile("Ann");
        assertNull(db().getProfile("Ann"));
        // After the delete, the one profile left sits at index 0.
        assertEquals("Bob", ((Profile) db().getProfiles().elementAt(0)).getName());
    }
}
