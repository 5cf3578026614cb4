/*
 * Shows a FortuneResult over two pages. Page one shows the fortune, love, work and friendship
 * rates as strips of repeated icons, one icon per point, built by hcopyImage. Page two is built
 * once, at construction. It shows the health strip, the activity list when there is one, and
 * MarkSix numbers when the age in years is over 18. This object is the NaviListener for both
 * pages, so commandNextAction checks the current screen to decide between moving to page two and
 * leaving.
 */
package com.cyrelor.infotainment.fatells;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class ResultScreen extends NaviForm
                          implements NaviListener {

    private NaviForm form2 = null;

    public ResultScreen(Controller controller, FortuneResult theResult) {
        super(controller, "Lucky stars (1/2)", NaviForm.NORMAL);

        super.addNextCommand("More");
        displayScreen(theResult);
        this.setNaviListener(this);
        // form2 is built now rather than when More is pressed, so both pages come from the same
        // FortuneResult.
        buildForm2(theResult);

    }

    private void buildForm2(FortuneResult theResult) {

        form2 = new NaviForm(super.myController,
                             "Lucky stars (2/2)",
                             NaviForm.NORMAL);

        // Only put up health rate
        try {
            // Image.createImage(Image) makes an immutable copy of the mutable strip that
            // hcopyImage returns.
            ImageItem hImage = 
                new ImageItem("Health:",
                              Image.createImage(hcopyImage(Image.createImage("/health2.png"),theResult.getHealthRate())),
                              Item.LAYOUT_DEFAULT,
                              "Health");
            form2.append(hImage);
        } catch (Exception e) {
            System.err.println (e);
        }

        form2.addNextCommand("OK");
        form2.setNaviListener(this);

        String acts = Activities.listActivities(theResult);

        // An empty activity string adds no item.
        if (acts.length() > 0) {
            form2.append(new StringItem("Activities:",
                                        acts));
        }

        // Check if it is more than 18.
        if ((theResult.dayAge()/365) > 18) {
            form2.append(new StringItem("MarkSix:",
                                        theResult.genMarkSix()));
        }
    }


    public void commandNextAction() {
        // On page one, More forwards to form2. On form2, OK calls backScreen three times with only
        // the last call passing true. On any other screen, nothing happens.
        if (super.myController.getCurrentScreen() == this) {
            super.myController.forwardScreen(form2);
        } else if (super.myController.getCurrentScreen() == form2) {
            super.myController.backScreen(false);
            super.myController.backScreen(false);
            super.myController.backScreen(true);
        }
    }

    public void commandReturnAction() {}

    public void displayScreen(FortuneResult theResult) {
        // Fortune, love, work and friendship rates
        try {
            ImageItem mImage =
                new ImageItem("Fortune:",
                              Image.createImage(hcopyImage(Image.createImage("/fortune2.png"),theResult.getFortuneRate())),
                              Item.LAYOUT_DEFAULT,
                              "Fortune");
            append(mImage);

            ImageItem lImage =
                new ImageItem("Love:",
                              Image.createImage(hcopyImage(Image.createImage("/love2.png"),theResult.getLoveRate())),
                              Item.LAYOUT_DEFAULT,
                              "Love");
            append(lImage);

            ImageItem wImage =
                new ImageItem("Work:",
                              Image.createImage(hcopyImage(Image.createImage("/work2.png"),theResult.getWorkRate())),
                              Item.LAYOUT_DEFAULT,
                              "Work");
            append(wImage);

            ImageItem fImage =
                new ImageItem("Friendship:",
                              Image.createImage(hcopyImage(Image.createImage("/friends2.png"),theResult.getFriendshipRate())),
                              Item.LAYOUT_DEFAULT,
                              "Friendship");
            append(fImage);

        } catch (Exception e) {
            System.err.println(e);
        }
    }


   // Tiles the source image horizontally the given number of times
   public Image hcopyImage(Image source,int times)
    {
        // The width is the source width multiplied by times. For example, a 12-pixel icon with
        // times 3 gives a 36-pixel strip with copies at x = 0, 12 and 24. times must be at least
        // 1, because createImage rejects a width of zero.
        Image newImage = Image.createImage(source.getWidth()*times,source.getHeight());
        Graphics g = newImage.getGraphics();
        for (int i=0;i<times;i++)
        {
             g.drawImage(source,i*source.getWidth(),0,Graphics.TOP|Graphics.LEFT);
        }
        return newImage;
    }
}
