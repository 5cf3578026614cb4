/*
 * Lets the user pick an activity for one profile, then finds that profile's partner among the
 * other stored profiles. The list is filled from Activities.getAllActivities in order. The
 * selected index is therefore also the activity code passed to Activities.render and the base of
 * the period used for matching, which is the index plus 8.
 */
package com.cyrelor.infotainment.fatells;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

public class SelectActScreen extends NaviForm
                             implements NaviListener {

    private ChoiceGroup actList = null;
    private Profile profile = null;

    public SelectActScreen(Controller controller,
                           Profile aProfile) {

        super(controller, "Select an activity", NaviForm.NORMAL);

        profile = aProfile;

        Vector acts = Activities.getAllActivities();

        actList = new ChoiceGroup("(scroll for more)", Choice.EXCLUSIVE);

        for (int i=0;i<acts.size();i++) {
             actList.insert(i,(String)acts.elementAt(i),null);
        }

        append(actList);

        super.addNextCommand("Find partner");

        this.setNaviListener(this);

    }

    public void commandNextAction() {
        // Partner is the profile whose day age is closest modulo the activity's period
        int period = actList.getSelectedIndex() + 8;

        // Every profile is read again from the database each time the command is pressed.
        Vector allProfiles = super.myController.getProfileDb().getProfiles();

        long minDiff = Integer.MAX_VALUE;
        // partner stays null when no other profile is stored, and that null is then passed to
        // PartnerScreen.
        Profile partner = null;
        for (int i=0;i<allProfiles.size();i++) {
            Profile scan = (Profile)allProfiles.elementAt(i);

            if (!profile.getName().equals(scan.getName())) {
                // Compares the day-age remainders of the two profiles. For example, with period 9,
                // day ages 100 and 205 give remainders 1 and 7, a difference of 6. Because the
                // test is strict less-than, the first profile reached wins a tie, and profiles
                // with the same name as this one are skipped.
                if (Math.abs((profile.dayAge(0) % period) - (scan.dayAge(0) % period)) < minDiff) {
                    partner  = scan;
                    minDiff = Math.abs((profile.dayAge(0) % period) - (scan.dayAge(0) % period));
                }
            }
        }

        super.myController.forwardScreen(new PartnerScreen(super.myController,
                                                             Activities.render(actList.getSelectedIndex()),
                                                             profile,
                                                             partner));
    }

    public void commandReturnAction() {}
}
