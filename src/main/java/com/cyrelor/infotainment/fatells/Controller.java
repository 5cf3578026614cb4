/*
 * Screen navigation over one back stack, plus app properties, exit and the shared profile store,
 * as the screens see the app.
 */
package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Displayable;

public interface Controller {
	public void backScreen(boolean drawn);
	public void exit();
	public void forwardScreen(Displayable screen);
	public String getProperty(String key);
	public Displayable getBackScreen();
	public Displayable getCurrentScreen();
	public ProfileDb getProfileDb();
}
