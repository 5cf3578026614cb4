/*
 * Yes/No confirmation form that pops the shared screen stack back to the screen it covered and
 * then tells the asking NaviForm which answer was chosen.
 */
package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Dialog extends Form implements CommandListener {
	private Controller myController = null;
   private final String YES_LABEL="Yes";
   private final String NO_LABEL="No";
	// Answers
	public static final int UNKNOWN = 0;
	public static final int YES = 1;
	public static final int NO = 2; 
	private int answer = UNKNOWN;
	private NaviForm myListener=null;

	public Dialog(Controller controller, String title, String text,NaviForm listener) {
		super(title);
		this.append(text);
		this.addCommand(new Command(YES_LABEL,Command.OK,1));
		this.addCommand(new Command(NO_LABEL,Command.OK,1));
		this.setCommandListener(this);
		this.myController = controller;
		answer = UNKNOWN;
		this.myListener=listener;
	}
	
	/* CommandListener */
	public void commandAction(Command c, Displayable d) {
		// The pop comes before the callback, so a listener that pops again, as AddProfileScreen
		// does on Yes, starts from the covered screen.
		if (c.getLabel()==YES_LABEL) {
			myController.backScreen(true);
		   this.myListener.dialogAction(YES);			
		} else if (c.getLabel()==NO_LABEL){
			// Return to the previous screen
			myController.backScreen(true);
		   this.myListener.dialogAction(NO);		
		}
	}
}
