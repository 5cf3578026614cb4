/*
 * Main menu, shown as an implicit List whose six entries lead to screens by index: luck and
 * partner matching through SelectScreen, a new AddProfileScreen, editing and deleting through
 * SelectScreen, and exit. Picking an entry and choosing the Select command both go through
 * commandAction. That method reads the selected index and forwards a newly built screen to the
 * controller. Back, Help, Quit and About are handled in the same method. Commands that come from
 * any other Displayable are ignored.
 */
package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MenuScreen extends List
                        implements CommandListener {

    private Command nextCommand = null;
    private Command backCommand = null;
    private Command helpCommand = null;
    private Command quitCommand = null;
    private Command aboutCommand = null;
    private Controller myController = null;

    public MenuScreen(Controller controller) {
        super ("Menu", Choice.IMPLICIT);
        myController = controller;
        initialize();
    }

    public void commandAction(Command c,Displayable d) {

    if (d == this ) {
            // An implicit List fires SELECT_COMMAND when an entry is picked. Handling it together
            // with nextCommand makes the key press and the menu command behave the same way.
            if (c == SELECT_COMMAND || c == nextCommand) {
                // The index is read from the controller's current screen, cast to List. If the
                // current screen were not a List, the cast would throw ClassCastException.
                List shown = (List)myController.getCurrentScreen();
                // The case numbers follow the append order in initialize, so reordering the
                // entries there means reordering these cases too. Any index outside 0 to 5 matches
                // no case and does nothing.
                switch (shown.getSelectedIndex()) {
                case 0:
                    myController.forwardScreen(new SelectScreen(myController, SelectScreen.ACTION_GENLUCK));
                    break;
                case 1:
                    myController.forwardScreen(new SelectScreen(myController, SelectScreen.ACTION_MATCH));
                    break;
                case 2:
                    myController.forwardScreen(new AddProfileScreen(myController, null, AddProfileScreen.ACTION_ADDNEW));
                    break;
                case 3:
                    myController.forwardScreen(new SelectScreen(myController, SelectScreen.ACTION_EDITPROFILE));
                    break;
                case 4:
                    myController.forwardScreen(new SelectScreen(myController, SelectScreen.ACTION_DELETEPROFILE));
                    break;
                case 5:
                    myController.exit();
                    break;
                }
                return;
            } else if (c == backCommand) {
                myController.backScreen(true);
                return;
            } else if (c == helpCommand) {
                myController.forwardScreen(new HelpScreen(myController));
                return;
            } else if (c == quitCommand) {
                myController.exit();
                return;
            } else if (c == aboutCommand) {
                myController.forwardScreen(new AboutScreen(myController));
                return;
            }
        }
    }

    public void commandReturnAction() {
    }

    private void initialize() {
        append("Lucky stars",null);
        append("Find a partner",null);
        append("Add profile",null);
        append("Edit profile",null);
        append("Delete profile",null);
        append("Quit", null);

        // Select is the only command of type OK, with priority 1. The other four are all SCREEN
        // commands with priority 2.
        nextCommand = new Command("Select",Command.OK,1);
        this.addCommand(nextCommand);

        backCommand  = new Command("Back",Command.SCREEN,2);
        this.addCommand(backCommand);

        quitCommand = new Command("Quit",Command.SCREEN,2);
        this.addCommand(quitCommand);
        helpCommand = new Command("Help",Command.SCREEN,2);
        this.addCommand(helpCommand);

        aboutCommand = new Command("About",Command.SCREEN,2);
        this.addCommand(aboutCommand);

        this.setCommandListener(this);

    }
}
