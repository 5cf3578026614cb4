/*
 * The MIDlet that acts as Controller: it keeps a stack of earlier screens, starts on an open
 * screen and owns the one ProfileDb that all screens reach through getProfileDb.
 */
package com.cyrelor.infotainment.fatells;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class FairyTells extends MIDlet implements Controller {
	private Stack _screenStack = null;
	private ProfileDb _profileDb = null;
	private OpenScreen openScreen=null;
	
	public FairyTells() {
		_screenStack = new Stack();
		openScreen=new OpenScreen(this);
		_profileDb = new ProfileDb(this);
		forwardScreen(openScreen);
	}
	
	/**
	 * With drawn false the top screen is popped and dropped, which callers use to remove several
	 * levels before showing one.
	 */
	public void backScreen(boolean drawn) {
		Displayable backScreen = getBackScreen();
		// Return to the previous screen
		if (drawn) {
			Display.getDisplay(this).setCurrent(backScreen);
		} 
	}
	
	public void destroyApp(boolean unconditional) {		
	}
	
	public void exit() {
		this.destroyApp(false);
		notifyDestroyed();
	}
	
	public void forwardScreen(Displayable screen) {
		// Nothing is pushed when no screen is current yet.
		Displayable currentScreen = Display.getDisplay(this).getCurrent();
		if (currentScreen != null) {
			_screenStack.push(currentScreen);
		}
		Display.getDisplay(this).setCurrent(screen);
	}
	
	public Displayable getBackScreen() {
		Displayable OldScreen = null;
		if (!_screenStack.empty()) {
			OldScreen = (Displayable) _screenStack.pop();
		} else {
			// An empty stack yields a fresh OpenScreen, so popping never fails, and loops that pop
			// past given screens stop there.
			OldScreen = new OpenScreen(this);
		}		
		return OldScreen;
	}
	
	public Displayable getCurrentScreen() {
		return Display.getDisplay(this).getCurrent();
	}
	
	public ProfileDb getProfileDb() {
		return _profileDb;
	}
	
	public String getProperty(String key) {
		return this.getAppProperty(key);
	}
	
	public void pauseApp() {		
	}
	
	public void startApp() {			
	}
      
}
