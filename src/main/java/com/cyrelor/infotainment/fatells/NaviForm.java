/*
 * Base form for the app's screens. It attaches a standard set of commands chosen by formType and
 * dispatches them. A FIRST form gets no Back; HELP and ABOUT forms get Return; HELP forms get no
 * Help; ABOUT forms get no About; every form gets Quit. Back, Quit, Help and About are handled
 * here through the controller. Next and Return are passed to the NaviListener set with
 * setNaviListener, so a form that uses either must register a listener.
 */
package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class NaviForm extends Form
                      implements CommandListener  {

    /**
     * Form types passed to the constructor. A NORMAL form gets Back, Quit, Help and About.
     */
    public static final int NORMAL = 0;
    public static final int FIRST  = 1;
    public static final int HELP   = 2;
    public static final int ABOUT  = 3;

    private Command nextCommand = null;
    private Command backCommand = null;
    private Command quitCommand = null;
    private Command helpCommand = null;
    private Command aboutCommand = null;
    private Command returnCommand = null;
    protected Controller myController;

    public static final String BACK_LABEL = "Back";
    public static final String QUIT_LABEL = "Quit";
    public static final String HELP_LABEL = "Help";
    public static final String ABOUT_LABEL = "About";
    public static final String RETURN_LABEL = "Return";

    private NaviListener naviListener = null;

    public NaviForm(Controller controller,
                    String title,
                    int formType) {
        super(title);

        myController = controller;
        if (formType != FIRST) {
            backCommand = new Command(BACK_LABEL,Command.SCREEN,2);
            this.addCommand(backCommand);
        }

        if (formType == HELP || formType == ABOUT) {
            returnCommand = new Command(RETURN_LABEL,Command.SCREEN,2);
            this.addCommand(returnCommand);
        }

        quitCommand = new Command(QUIT_LABEL,Command.SCREEN,2);
        this.addCommand(quitCommand);

        if (formType != HELP) {
            helpCommand = new Command(HELP_LABEL,Command.SCREEN,2);
            this.addCommand(helpCommand);
        }

        if (formType != ABOUT) {
            aboutCommand = new Command(ABOUT_LABEL,Command.SCREEN,2);
            this.addCommand(aboutCommand);
        }

        this.setCommandListener(this);
    }

    /**
     * Creates the OK-type command at priority 1. Calling this again replaces the field, so
     * commandAction treats only the newest command as Next.
     */
    public void addNextCommand(String nextCommandString) {
        nextCommand = new Command(nextCommandString,Command.OK,1);
        this.addCommand(nextCommand);
    }

    /**
     * Back is tested before Next. Next is matched by the command object itself, while the other
     * commands are matched by comparing their label with the shared constants.
     */
    public void commandAction(Command c,Displayable d) {
        if (c.getLabel() == BACK_LABEL) {
                commandBackAction();
        } else if (c == nextCommand) {
                // Throws NullPointerException if setNaviListener has not been called. Return below
                // has the same requirement.
                naviListener.commandNextAction();
        } else  if (c.getLabel() == QUIT_LABEL) {
                myController.exit();
        } else if (c.getLabel() == HELP_LABEL) {
                myController.forwardScreen(new HelpScreen(myController));
        } else if (c.getLabel() == ABOUT_LABEL) {
                myController.forwardScreen(new AboutScreen(myController));
        } else if (c.getLabel() == RETURN_LABEL) {
                naviListener.commandReturnAction();
        }
    }

    public void commandBackAction() {
        myController.backScreen(true);
    }
    public void dialogAction(int action) {

    }

    /**
     * Removes the command created by the most recent addNextCommand call.
     */
    public void removeNextCommand() {
        removeCommand(nextCommand);
    }

    public void setNaviListener(NaviListener nListener) {
        naviListener = nListener;
    }
}
