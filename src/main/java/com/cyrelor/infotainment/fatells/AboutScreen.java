/*
 * Shows a two-page About screen: this form lists product details and builds a second form with
 * contact links. Both pages send their commands to this object, which tells them apart by asking
 * the controller which screen is current. Leaving either page pops the shared screen stack past
 * both pages, so the user lands on the screen that opened About.
 */
package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class AboutScreen extends NaviForm implements NaviListener {
   private Controller myController=null;
   private NaviForm form2=null;
   
	// Constructor
	public AboutScreen(Controller controller) {
		super(controller,"About (1/2)", NaviForm.ABOUT);
		
		// Store the reference of the controller
		this.myController = controller;	
		
		// Initialize the screen
		this.initialize();
	}
	
   /**
    * From page one, forwardScreen pushes this page and shows page two. From page two the stack top
    * is this page, so one silent pop discards it and the next pop shows the screen that opened
    * About.
    */
   public void commandNextAction(){
      Displayable cs=myController.getCurrentScreen();
      if(cs==this){
          myController.forwardScreen(form2);
      }else if(cs==form2){
          myController.backScreen(false);  //false = don't drawn
          myController.backScreen(true);
      }
   }     
   
   // Skip both about pages when returning
   public void commandReturnAction() {
       Displayable backScreen=myController.getBackScreen();
       while ((backScreen==this)||(backScreen==form2)){
           backScreen=myController.getBackScreen();
       }
	   Display.getDisplay((MIDlet) this.myController).setCurrent(backScreen);
	}
	
	// initialize()
	public void initialize(){
         this.append(new StringItem("Family:","ixiTainment"));	
         this.append(new StringItem("Product:","FairyTells"));
         this.append(new StringItem("Version:","v1.0-XA ("+"Build "+myController.getProperty("MIDlet-Version")+")"));
         this.append(new StringItem("Created-by:","Vendor Ltd."));

		// Add the command to the screen
		this.addNextCommand("Next");
		
		// Add the command listener to the form
		this.setNaviListener(this);	

	   form2=new NaviForm(myController,"About (2/2)", NaviForm.ABOUT);
      form2.append(new StringItem("Email:","enq1@vendor.example"));
      form2.append(new StringItem("URL:","www.vendor.example"+"/ixiTainment/FairyTells"));
      form2.append(new StringItem("URL:","www.vendor.example"));
		form2.addNextCommand("OK");
		form2.setNaviListener(this);
	}
}
