/*
 * Shows the result of a partner search: a sentence naming the activity and both people, followed
 * by each profile's face image labelled with its name. The OK command fires commandNextAction,
 * which calls backScreen three times with only the last call passing true.
 */
package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class PartnerScreen extends NaviForm
  implements NaviListener {

  // Constructors
  public PartnerScreen(Controller controller,
                       String activity,
                       Profile partner1,
                       Profile partner2) {
    super(controller, "Your partner", NaviForm.NORMAL);

    super.addNextCommand("OK");

    // Both profiles must be non-null, because getName is called on each of them.
    append(new StringItem("",
                          "For " + activity + ", the best partner for " +
                          partner1.getName() +
                          " would be " +
                          partner2.getName() + "! Have Fun!"));
    // renderFace returns null when its image fails to load. In that case the ImageItem is built
    // with no image.
    append(new ImageItem(partner1.getName(),
                         Profile.renderFace(partner1.getFace()),
                         Item.LAYOUT_DEFAULT,
                         ""));
    append(new ImageItem(partner2.getName(),
                         Profile.renderFace(partner2.getFace()),
                         Item.LAYOUT_DEFAULT,
                         ""));

    this.setNaviListener(this);

  }

  // Instance Methods
  public void commandNextAction() {
    super.myController.backScreen(false);
    super.myController.backScreen(false);
    super.myController.backScreen(true);
  }

  public void commandReturnAction() {}
}
