/*
 * Runs each user job end to end through the emulator. A test starts the MIDlet, presses commands
 * by their labels, fills or picks form items, and checks screen titles, form text and what the
 * profile store then holds. Every test begins with its own start, and all but the last use the
 * in-memory record store, so profiles do not carry over between tests. Profiles needed as setup
 * are written straight into the store with add, and the screens then read them, so only the job
 * under test goes through the forms. Only the last test uses file storage, to check that saved
 * profiles survive a restart.
 */
package com.cyrelor.infotainment.fatells;

import static com.cyrelor.infotainment.fatells.Phone.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The jobs of ../shared/jobs.md, each driven through the running MIDlet's own screens. */
public class JobsTest {

    @Test
    public void startShowsMainThenMenu() {
        start("memory");
        assertEquals("Main", title());
        // An image item with an empty label on the Main form must have a nonzero width.
        assertTrue(width("") > 0);
        assertTrue(text().endsWith("\n(c)2001 Sample Apps Ltd.\nAll rights reserved.\n"));
        press("Start");
        assertEquals("Menu", title());
        // Six entries, reached below by index: 0 lucky stars, 1 find partner, 2 add, 3 edit, 4
        // delete and 5 quit.
        assertEquals(6, ((List) current()).size());
    }

    @Test
    public void addProfileStoresItAndBadBirthdayIsRefused() {
        start("memory");
        press("Start");
        menu(2);
        assertEquals("Add(1/3)", title());
        type("Name", "Ann");
        // Month 13 must be refused with an alert before the second page opens.
        type("Birthday(MM.DD.YY)", "13.01.90");
        press("Next");
        assertTrue(current() instanceof Alert);
        assertEquals("Invalid birthday", title());
        press("OK");
        assertEquals("Add(1/3)", title());
        // The refusal stores nothing, and the form keeps its other fields, so only the birthday is
        // typed again.
        assertEquals(0, db().getProfiles().size());

        // Read month first: month 1, day 2 and year 90 become 1990, as the checks on the saved
        // profile show.
        type("Birthday(MM.DD.YY)", "01.02.90");
        press("Next");
        assertEquals("Add(2/3)", title());
        choose("Blood Type", Profile.BT_B);
        press("Next");
        assertEquals("Add(3/3)", title());
        // The face choice carries an image at index 5, so it offers at least six faces.
        assertNotNull(((ChoiceGroup) item("Face")).getImage(5));
        choose("Face", Profile.FACE_03);
        press("Save");
        // Save only asks here. The profile is written when OK is pressed on this screen, and Save
        // completed follows.
        assertEquals("Save profile", title());
        assertEquals(0, db().getProfiles().size());
        press("OK");
        assertEquals("Save completed", title());
        Profile ann = db().getProfile("Ann");
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(ann.getBirthday());
        assertEquals(1990, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, birthday.get(Calendar.MONTH));
        assertEquals(2, birthday.get(Calendar.DAY_OF_MONTH));
        assertEquals(Profile.BT_B, ann.getBloodType());
        assertEquals(Profile.FACE_03, ann.getFace());
        // OK on the completion screen returns to the Menu, not to the first form page.
        press("OK");
        assertEquals("Menu", title());
    }

    @Test
    public void editProfileReplacesItUnderNewName() throws Exception {
        start("memory");
        add("Ann", daysAgo(100), Profile.BT_A, Profile.FACE_01);
        // GregorianCalendar counts months from zero, so month 2 is March. The edit form shows it
        // below as 3.7.1985: month, day and full year, without padding.
        add("Bob", new GregorianCalendar(1985, 2, 7).getTime(), Profile.BT_AB, Profile.FACE_05);
        press("Start");
        menu(3);
        assertEquals("Select profile", title());
        choose("Choose a profile", "Bob");
        press("Edit");
        assertEquals("Edit(1/3)", title());
        assertEquals("Bob", ((TextField) item("Name")).getString());
        assertEquals("3.7.1985", ((TextField) item("Birthday(MM.DD.YY)")).getString());
        // Renaming to a name already stored must fail on save and leave both stored profiles
        // unchanged.
        type("Name", "Ann");
        press("Next");
        press("Next");
        press("Save");
        press("OK");
        assertEquals("Profile exists", title());
        assertEquals(Profile.BT_AB, db().getProfile("Bob").getBloodType());
        assertEquals(Profile.BT_A, db().getProfile("Ann").getBloodType());
        press("OK");
        // After the exists alert is dismissed, three Backs lead to the first page, where the name
        // can be changed again.
        press("Back");
        press("Back");
        press("Back");
        assertEquals("Edit(1/3)", title());
        type("Name", "Rob");
        press("Next");
        // Later pages start from the profile's stored choices, here blood type AB and face 5.
        assertEquals(Profile.BT_AB, ((ChoiceGroup) item("Blood Type")).getSelectedIndex());
        choose("Blood Type", Profile.BT_O);
        press("Next");
        assertEquals(Profile.FACE_05, ((ChoiceGroup) item("Face")).getSelectedIndex());
        press("Save");
        press("OK");
        assertEquals("Save completed", title());
        // Saving under a new name replaces the old entry rather than adding one, so the count
        // stays at two.
        assertNull(db().getProfile("Bob"));
        assertEquals(Profile.BT_O, db().getProfile("Rob").getBloodType());
        assertEquals(2, db().getProfiles().size());
        press("OK");
        assertEquals("Menu", title());
    }

    @Test
    public void deleteProfileAsksFirst() throws Exception {
        start("memory");
        add("Ann", daysAgo(100), Profile.BT_A, Profile.FACE_01);
        add("Bob", daysAgo(200), Profile.BT_B, Profile.FACE_02);
        press("Start");
        menu(4);
        choose("Choose a profile", "Bob");
        press("Delete");
        assertEquals("Confirmation", title());
        // No on the confirmation keeps both profiles and returns to the selection list with its
        // selection kept.
        press("No");
        assertEquals("Select profile", title());
        assertEquals(2, db().getProfiles().size());
        // The second Delete acts on the entry that is still selected. Yes removes only that
        // profile and goes to the Menu.
        press("Delete");
        press("Yes");
        assertEquals("Menu", title());
        assertNull(db().getProfile("Bob"));
        assertNotNull(db().getProfile("Ann"));
    }

    @Test
    public void luckyStarsShowsBarsThenHealthActivitiesAndMarkSix() throws Exception {
        start("memory");
        press("Start");
        menu(0);
        // With an empty store, Lucky stars shows a message form instead of the day choice, and OK
        // goes back to the Menu.
        assertTrue(text().startsWith("No profile found!"));
        press("OK");
        assertEquals("Menu", title());

        // Roughly thirty years old. Day choice index 1 below matches the day offset 1 of the
        // FortuneResult built for comparison.
        Profile ann = add("Ann", daysAgo(30 * 365), Profile.BT_O, Profile.FACE_01);
        menu(0);
        choose("Choose a day:", 1);
        press("Luck");
        assertEquals("Lucky stars (1/2)", title());
        FortuneResult tomorrow = new FortuneResult(ann, 1);
        // Each bar is its rate in icons 8 pixels wide, so a rate of 3 gives a 24 pixel image.
        int icon = 8;
        assertEquals(tomorrow.getFortuneRate() * icon, width("Fortune:"));
        assertEquals(tomorrow.getLoveRate() * icon, width("Love:"));
        assertEquals(tomorrow.getWorkRate() * icon, width("Work:"));
        assertEquals(tomorrow.getFriendshipRate() * icon, width("Friendship:"));
        press("More");
        assertEquals("Lucky stars (2/2)", title());
        assertEquals(tomorrow.getHealthRate() * icon, width("Health:"));
        String page2 = text();
        // The second page's text has one line per item and holds the listed activities right after
        // their label.
        assertTrue(page2, page2.contains("Activities:" + Activities.listActivities(tomorrow)));
        // (?s) lets .* cross lines. The form must end with MarkSix, six comma-separated numbers
        // and a newline.
        assertTrue(page2, page2.matches("(?s).*MarkSix:\\d+(,\\d+){5}\n"));
        press("OK");
        assertEquals("Menu", title());
    }

    @Test
    public void findPartnerNamesClosestDayAgeModuloPeriod() throws Exception {
        start("memory");
        add("Ann", daysAgo(100), Profile.BT_A, Profile.FACE_01);
        press("Start");
        menu(1);
        // With a single profile there is nobody to pair, so a message form is shown instead.
        assertTrue(text().startsWith("Only one profile found"));
        press("OK");

        // Karaoke's period is 8: Bob is closer in days, Cid in days modulo 8.
        add("Bob", daysAgo(103), Profile.BT_B, Profile.FACE_02);
        // Measured from the first profile's 100 days, the others differ by 3 and 8 days. Modulo 8
        // those give 3 and 0, so Cid must win.
        add("Cid", daysAgo(108), Profile.BT_O, Profile.FACE_03);
        menu(1);
        choose("Choose a profile", "Ann");
        press("Select");
        assertEquals("Select an activity", title());
        // The activity choice offers 14 entries, and its index equals the Activities constant
        // chosen next.
        assertEquals(14, ((ChoiceGroup) item("(scroll for more)")).size());
        choose("(scroll for more)", Activities.KARAOKE);
        press("Find partner");
        assertEquals("Your partner", title());
        assertTrue(text(), text().contains("For Karaoke, the best partner for Ann would be Cid! Have Fun!"));
        // The partner form shows a nonzero-width image for each of the two profiles.
        assertTrue(width("Ann") > 0 && width("Cid") > 0);
        press("OK");
        assertEquals("Menu", title());
    }

    @Test
    public void helpHasFourPagesAndReturnSkipsThem() {
        start("memory");
        press("Start");
        press("Help");
        // Pages 1 to 3 each lead on with Next. Page 4 is checked after the loop and closes with
        // OK.
        for (int page = 1; page < 4; page++) {
            assertEquals("Help (" + page + "/4)", title());
            press("Next");
        }
        assertEquals("Help (4/4)", title());
        press("OK");
        assertEquals("Menu", title());
        press("Help");
        press("Next");
        press("Next");
        // Return leaves a middle page straight for the Menu, skipping the remaining pages.
        press("Return");
        assertEquals("Menu", title());
    }

    @Test
    public void aboutShowsSuiteVersionAndGoesBack() {
        start("memory");
        press("About");
        assertEquals("About (1/2)", title());
        assertTrue(text(), text().contains("Version:v1.0-XA (Build 1.0.0)"));
        press("Next");
        assertEquals("About (2/2)", title());
        press("OK");
        // About is reached from Main, and both OK on its last page and Return on its first lead
        // back to Main.
        assertEquals("Main", title());
        press("About");
        press("Return");
        assertEquals("Main", title());
    }

    @Test
    public void backWarnsBeforeLeavingTheForm() {
        start("memory");
        press("Start");
        // Back from the Menu goes to Main without asking.
        press("Back");
        assertEquals("Main", title());
        press("Start");
        menu(2);
        press("Back");
        // Leaving the add form with Back asks first: No stays on the form, and Yes returns to the
        // Menu.
        assertEquals("Warning", title());
        press("No");
        assertEquals("Add(1/3)", title());
        press("Back");
        press("Yes");
        assertEquals("Menu", title());
    }

    @Test
    public void quitEndsTheMidlet() {
        start("memory");
        press("Quit");
        // Once quit, the emulator's current MIDlet is no longer a FairyTells, both through Main's
        // Quit and through Menu entry 5.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof FairyTells);
        start("memory");
        press("Start");
        menu(5);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof FairyTells);
    }

    @Test
    public void profilesLastAcrossStarts() throws Exception {
        // Empties the .microemulator folder in the home directory first, so records kept there by
        // earlier runs are gone and the add below cannot meet an existing Ann.
        deleteAll(new File(System.getProperty("user.home"), ".microemulator"));
        start("file");
        add("Ann", daysAgo(100), Profile.BT_A, Profile.FACE_01);
        press("Quit");
        // The second start uses the file store again, so the profile written before Quit must
        // still be found.
        start("file");
        assertEquals(Profile.BT_A, db().getProfile("Ann").getBloodType());
    }

    /**
     * Deletes depth first, because File.delete does not remove a directory that still has entries.
     * listFiles gives null for a plain file or a missing path, which ends the recursion.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        file.delete();
    }
}
