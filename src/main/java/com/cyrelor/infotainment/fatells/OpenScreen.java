package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class OpenScreen extends NaviForm 
  implements NaviListener {

  public OpenScreen(Controller aController) {
    super(aController, "Main", NaviForm.FIRST);

    super.addNextCommand("Start");
   
    // If the logo is missing or cannot be read, only a message is printed, and the text lines are
    // still added.
    try {
      ImageItem image = new ImageItem("",Image.createImage("/FairTells.png"),ImageItem.LAYOUT_NEWLINE_AFTER,"Sample Apps");
      append(image);
    } catch (Exception e) {
      System.out.println("Error: "+e.getMessage());
    }

    append(new StringItem("","(c)2001 Sample Apps Ltd."));
    append(new StringItem("","All rights reserved."));

    
    this.setNaviListener(this);
  }

  public void commandNextAction() {

    super.myController.forwardScreen(new MenuScreen(super.myController));
  }

  public void commandReturnAction() {
  }
}
