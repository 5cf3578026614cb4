/*
 * Shows a four-page help sequence: this form is page one, and it builds pages two to four as
 * separate NaviForms when it is constructed. All four pages use this object as their NaviListener.
 * Next moves forward by handing the following page to the controller. On the last page it calls
 * backScreen four times instead, and only the last call passes true. Return asks the controller
 * for back screens until it gets one that is not a help page, then makes that screen current on
 * the Display.
 */
package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class HelpScreen extends NaviForm
                       implements NaviListener {

    private Controller myController = null;

    private Command backCommand = null;

    /**
     * Pages two to four are kept in fields so that commandNextAction and commandReturnAction can
     * tell which page is showing by comparing objects.
     */
    private NaviForm form2 = null;
    private NaviForm form3 = null;
    private NaviForm form4 = null;

    private static final String NEXT_LABEL = "Next";

    public HelpScreen(Controller controller) {
        super(controller, "Help (1/4)", NaviForm.HELP);
        myController = controller;
        initialize();
    }

                       
    /**
     * Chooses the next step by comparing the controller's current screen with each page in turn.
     * If the current screen is none of the four pages, nothing happens.
     */
    public void commandNextAction() {
        Displayable cur = myController.getCurrentScreen();

        if (cur == this) {
            myController.forwardScreen(form2);
        } else if (cur == form2) {
            myController.forwardScreen(form3);
        } else if (cur == form3) {
            myController.forwardScreen(form4);
        } else if (cur == form4) {
            // One backScreen call is made for each page that was forwarded, and only the fourth
            // call passes true.
            myController.backScreen(false);
            myController.backScreen(false);
            myController.backScreen(false);
            myController.backScreen(true);
        }


    }
                       
    public void commandReturnAction() {
        Displayable backScreen = myController.getBackScreen();


        // getBackScreen is called again for each help page it returns, so the loop stops at the
        // first screen outside the help sequence.
        while (backScreen == this || backScreen == form2 || backScreen == form3 || backScreen == form4) {
            backScreen = myController.getBackScreen();
        }

        // The controller is cast to MIDlet here, so the Controller must also be the running MIDlet
        // or the cast throws ClassCastException.
        Display.getDisplay((MIDlet)myController).setCurrent(backScreen);

    }
                       
    public void initialize() {
        append("In the main menu, choose one option and click 'Select'.");
        append(new StringItem("Lucky stars:","Select a person and a day from the lists and click 'Luck'. (You must have added at least one profile, see Add profile)"));

        addNextCommand(HelpScreen.NEXT_LABEL);
        // Registering this object as the listener sends page one's Next and Return commands to the
        // methods above. Pages two to four register it the same way below.
        setNaviListener(this);


        // 2
        form2 = new NaviForm(myController,
                             "Help (2/4)",
                             NaviForm.HELP);

        form2.append(new StringItem("Add profile:", "Enter your name, birthday, bloodtype and face icon and click 'Save'. It is saved in your phone."));

        form2.append(new StringItem("Edit profile:", "Make changes (as in Add profile) and click 'Save'."));

        form2.addNextCommand(HelpScreen.NEXT_LABEL);
        form2.setNaviListener(this);

        // 3
        form3 = new NaviForm(myController,
                             "Help (3/4)",
                             NaviForm.HELP);

        form3.append(new StringItem("Delete profile:", "Select a person from the list and click 'Delete'. Clicking 'Yes' will delete the profile from your phone."));

        form3.addNextCommand(HelpScreen.NEXT_LABEL);
        form3.setNaviListener(this);

        // 4
        form4 = new NaviForm(myController,
                             "Help (4/4)",
                             NaviForm.HELP);

        form4.append(new StringItem("Remarks:", "You can go back to previous screen by clicking 'Menu', then select 'Back' anytime. You can quit the program by clicking 'Menu', then select 'Quit'."));


        // The last page labels its next command OK. It still fires commandNextAction, which then
        // leaves all four pages.
        form4.addNextCommand("OK");
        form4.setNaviListener(this);

    }

}
