/*
 * Wraps the headless emulator for the tests: start launches FairyTells, and every other helper
 * reads or acts on whatever screen the display shows at that moment. Each read or action first
 * waits with sync for the display's event thread to catch up, so a command fired by press has
 * taken effect before the next title or item is read. Lookups go by visible label or entry text
 * and fail the test at once when nothing matches.
 */
package com.cyrelor.infotainment.fatells;

import static org.junit.Assert.fail;

import java.util.Date;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts FairyTells in MicroEmulator's headless host and works its screens as a user would: it
 * fires the shown screen's own commands through the host and fills its fields.
 */
class Phone {

    /** Starts the MIDlet with the suite's descriptor; rms is "memory" or "file". */
    static void start(String rms) {
        // The arguments pick the record store kind and load the app from the system class path.
        // They also read the suite properties from the built manifest, at a path relative to the
        // working directory.
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system",
                "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", FairyTells.class.getName()});
        // Waits so the first screen is shown before a test reads it.
        sync();
    }

    static ProfileDb db() {
        // The running MIDlet is cast to Controller to reach its profile store, so tests can check
        // what the screens saved.
        return ((Controller) MIDletBridge.getCurrentMIDlet()).getProfileDb();
    }

    static Displayable current() {
        // Syncs first so that a screen change still queued is seen.
        sync();
        return access().getCurrent();
    }

    static String title() {
        return current().getTitle();
    }

    /** Fires the command with this label on the shown screen and waits for the host to show the next. */
    static void press(String label) {
        DisplayAccess access = access();
        // The screen is captured before firing, because commandAction is told which displayable
        // the command came from.
        Displayable shown = current();
        Vector commands = access.getCurrentUI().getCommandsUI();
        // Takes the first command whose label matches exactly, with case counted.
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                access.commandAction(command, shown);
                // Returns only after the queued handling has run, so the caller sees the resulting
                // screen.
                sync();
                return;
            }
        }
        fail("no " + label + " on " + shown.getTitle());
    }

    /** The item of the shown form whose label is this. */
    static Item item(String label) {
        Form form = (Form) current();
        for (int i = 0; i < form.size(); i++) {
            // Calling equals on the wanted label skips items without a label instead of throwing.
            if (label.equals(form.get(i).getLabel())) {
                return form.get(i);
            }
        }
        fail("no " + label + " on " + form.getTitle());
        // Never reached, since fail throws; it is there only to satisfy the compiler.
        return null;
    }

    /** The shown form's labels and texts. */
    static String text() {
        Form form = (Form) current();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            // A missing label adds nothing, and only string items add their text. An image item
            // labelled Love: therefore gives just Love: and a newline.
            text.append(item.getLabel() == null ? "" : item.getLabel());
            text.append(item instanceof StringItem ? ((StringItem) item).getText() : "").append('\n');
        }
        return text.toString();
    }

    /** Width of the image item with this label: a bar of N icons is N icon widths. */
    static int width(String label) {
        // Throws ClassCastException if the labelled item is not an image item.
        return ((ImageItem) item(label)).getImage().getWidth();
    }

    /** Chooses an entry of the shown list, such as the Menu, and fires its Select. */
    static void menu(int index) {
        ((List) current()).setSelectedIndex(index, true);
        // Relies on the list offering a command labelled Select.
        press("Select");
    }

    static Profile add(String name, Date birthday, int bloodType, int face) throws Exception {
        // Skips the forms and writes straight to the store, so a duplicate name throws just as
        // addProfile does.
        Profile profile = new Profile(name, birthday, bloodType, face);
        db().addProfile(profile);
        return profile;
    }

    static Date daysAgo(int days) {
        // The long constant keeps the product in long. The 10950 days of the thirty-year test come
        // to about 9.46e11 milliseconds, far beyond the int range.
        return new Date(System.currentTimeMillis() - days * 86400000L);
    }

    static void type(String label, String value) {
        ((TextField) item(label)).setString(value);
    }

    static void choose(String label, int index) {
        ((ChoiceGroup) item(label)).setSelectedIndex(index, true);
    }

    static void choose(String label, String entry) {
        ChoiceGroup choice = (ChoiceGroup) item(label);
        for (int i = 0; i < choice.size(); i++) {
            // Matches the entry's shown text exactly and selects the first such entry.
            if (entry.equals(choice.getString(i))) {
                choice.setSelectedIndex(i, true);
                return;
            }
        }
        fail("no " + entry + " in " + label);
    }

    private static DisplayAccess access() {
        // Goes through the running MIDlet's access on every call, so it follows a restart done by
        // start.
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Waits until the host's event queue has run everything queued so far. */
    private static void sync() {
        CountDownLatch done = new CountDownLatch(1);
        // The latch is released by a runnable queued behind earlier display events, so its
        // countdown means those events have been handled.
        access().getDisplay().callSerially(done::countDown);
        try {
            // If five seconds pass first, the call returns anyway and the test goes on.
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
