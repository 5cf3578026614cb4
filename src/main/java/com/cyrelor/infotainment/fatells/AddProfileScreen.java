/*
 * Runs the add-or-edit profile wizard: this form takes the name and birthday, a second form the
 * blood type and a third the face, followed by a save warning and a save-done page. All five forms
 * report to this object, and commandNextAction picks the step by the screen the controller says is
 * current, pushing each page onto the shared stack as it goes. In amend mode the fields start from
 * the given profile, and saving replaces the record stored under the old name.
 */
package com.cyrelor.infotainment.fatells;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 *	AddProfileScreen
 *	This class implements the screens of adding and editing profiles
 */

public class AddProfileScreen extends NaviForm implements NaviListener {

   // Postaction 
   public final static int ACTION_ADDNEW = 1;
   /**
    * Chooses titles, whether fields are prefilled from the profile, and whether saving deletes the
    * old record first.
    */
   public final static int ACTION_AMEND  = 2;
   
   private int postAction;
   
   /**
    * Name of the profile when editing began; the save step deletes the stored record by this key.
    */
   private String oldName=null;
   
   // TextFields
   private TextField nameField  = null;
   private TextField bdayField = null;
   private ChoiceGroup bloodTypeChoice=null;
   private ChoiceGroup faceChoice=null;
   private NaviForm form2=null;
   private NaviForm form3=null;
   private NaviForm saveWarn=null;
   private NaviForm saveDone=null;
                  
	// The profile being edited
	private Profile profile = null;
     
   private Dialog backConfirm=null;
   private Alert wrongBday=null;
   private Alert nameExists=null;
   private Date bday=null;
   
   // Earliest accepted birthday
   private final long firstDay=-2208988800000L;
   
	public AddProfileScreen(Controller controller, Profile aProfile, int action) {
		super(controller,(action==ACTION_ADDNEW) ? "Add(1/3)" : "Edit(1/3)", NaviForm.NORMAL);
       super.addNextCommand("Next");
		this.profile = aProfile;
		super.myController = controller;
      // postAction has to be set before the build methods run, since each of them reads it for
      // titles and prefilling.
      this.postAction=action;
      
		this.buildForm();
	   this.setNaviListener(this);
	   
	   this.buildForm2();
	   this.buildForm3();
	   
	   this.backConfirm=new Dialog(super.myController,"Warning",
	            "The data you entered/changed on the screen will be lost. Are you sure?",this);
	            
	   // Alerts with a FOREVER timeout stay up until dismissed. They are shown with
	   // setCurrent(alert, next) rather than forwardScreen, so they are not pushed on the stack
	   // and the display returns to the screen given with them.
	   this.wrongBday=new Alert("Invalid birthday","Please enter a valid birthday (From Jan. 1, 1910 to Today) in either MMDDYY or MM.DD.YY format.",null,AlertType.ERROR);
	   this.wrongBday.setTimeout(Alert.FOREVER);
	   this.nameExists=new Alert("Profile exists","Another profile has this name. Please go back and enter another name.",null,AlertType.ERROR);
	   this.nameExists.setTimeout(Alert.FOREVER);
	   
      this.saveWarn=new NaviForm(super.myController,"Save profile", NaviForm.NORMAL);
      this.saveWarn.addNextCommand("OK");
      this.saveWarn.setNaviListener(this);	   
	   this.saveWarn.append("Please note that it may take few seconds to complete the saving. Please do not turn off the phone until the saving is completed.");
	   
	   this.saveDone=new NaviForm(super.myController,"Save completed", NaviForm.NORMAL);
      this.saveDone.addNextCommand("OK");
      this.saveDone.setNaviListener(this);	
      this.saveDone.append("Profile saved.");
   }

	/* Build the UI Components of the screen */
  	private void buildForm() {
      this.nameField=new TextField("Name","",16,TextField.ANY);
      this.append(nameField);
      
      this.bdayField=new TextField("Birthday(MM.DD.YY)","",10,TextField.ANY);
   	this.append(bdayField);
   	
   	if(postAction==ACTION_AMEND){
   	    this.oldName=profile.getName();
   	    this.nameField.setString(profile.getName());
   	    // renderDate writes month.day.year with a four-digit year and no padding, for example
   	    // 3.7.1985, which parseDate reads back through its dotted branch and which fits the
   	    // 10-character field.
   	    this.bdayField.setString(this.renderDate(profile.getBirthday()));
   	}
   }

   private void buildForm2(){
       this.form2=new NaviForm(super.myController,(postAction==ACTION_ADDNEW) ? "Add(2/3)" : "Edit(2/3)", NaviForm.NORMAL);
       this.form2.addNextCommand("Next");
       this.form2.setNaviListener(this);	
      this.bloodTypeChoice=new ChoiceGroup("Blood Type",ChoiceGroup.EXCLUSIVE);
      // The position in this list is what gets saved as the blood type, and amend selects by the
      // stored value, so the insertion order is the encoding.
      this.bloodTypeChoice.insert(0,Profile.renderBloodType(Profile.BT_UNKNOWN),null);
      this.bloodTypeChoice.insert(1,Profile.renderBloodType(Profile.BT_A),null);
      this.bloodTypeChoice.insert(2,Profile.renderBloodType(Profile.BT_B),null);
      this.bloodTypeChoice.insert(3,Profile.renderBloodType(Profile.BT_AB),null);
      this.bloodTypeChoice.insert(4,Profile.renderBloodType(Profile.BT_O),null);
      this.form2.append(bloodTypeChoice);
   	if(postAction==ACTION_AMEND){
   	    this.bloodTypeChoice.setSelectedIndex(profile.getBloodType(),true);
   	}       
   }
   
   private void buildForm3(){
       this.form3=new NaviForm(super.myController,(postAction==ACTION_ADDNEW) ? "Add(3/3)" : "Edit(3/3)", NaviForm.NORMAL);
       this.form3.addNextCommand("Save");
       this.form3.setNaviListener(this);	
       this.faceChoice=new ChoiceGroup("Face",ChoiceGroup.EXCLUSIVE);
       // Six faces, each shown only as its image with an empty label; the chosen index is saved as
       // the face.
       for(int i=0;i < 6; i++){
           this.faceChoice.insert(i,"",Profile.renderFace(i));
       }
       this.form3.append(faceChoice);
   	if(postAction==ACTION_AMEND){
   	    this.faceChoice.setSelectedIndex(profile.getFace(),true);
   	}       
   }

   /**
    * Opens the confirm dialog on top of the stack. After Yes, the dialog pops back to the screen
    * it covered and dialogAction pops once more.
    */
   public void commandBackAction(){
       this.myController.forwardScreen(this.backConfirm);
   }
   
   
   public void commandNextAction(){
      if(myController.getCurrentScreen()==this){
          bday=parseDate(bdayField.getString());
          // The date must be strictly before now and not before firstDay; otherwise the alert is
          // shown and the user stays on this page.
          if((bday!=null) && (System.currentTimeMillis()-bday.getTime()>0) && (bday.getTime()>=firstDay)){
              myController.forwardScreen(form2);
          }else{
              Display.getDisplay((MIDlet) this.myController).setCurrent(wrongBday,this);
          }
       }else if(myController.getCurrentScreen()==form2){
          myController.forwardScreen(form3);
       }else if(myController.getCurrentScreen()==form3){
          myController.forwardScreen(saveWarn);
       }else if(myController.getCurrentScreen()==saveWarn){
          // The old record is deleted before adding, so saving under an unchanged name does not
          // clash with itself. If another profile has the name, nothing is saved: the old record is
          // put back and the alert returns to saveWarn. After a save, the extra pop removes form3
          // from the stack, so the amend flow ends one screen further back than the add flow.
          if(postAction==ACTION_AMEND){
              myController.getProfileDb().deleteProfile(oldName);
          }
      	 Profile newProfile=new Profile(nameField.getString(),bday,bloodTypeChoice.getSelectedIndex(),faceChoice.getSelectedIndex());
      	 try{
      	     myController.getProfileDb().addProfile(newProfile);
      	 }catch(ProfileExistsException pee){
      	     System.err.println(pee);
      	     pee.printStackTrace();
      	     try{
      	         if(postAction==ACTION_AMEND){
      	             // Only the amend path had deleted a record, so only it puts the original
      	             // profile back.
      	             myController.getProfileDb().addProfile(profile);
      	         }
      	     }catch(ProfileExistsException e){
      	         // Not reached: the old name was freed just above.
      	     }
      	     Display.getDisplay((MIDlet) this.myController).setCurrent(nameExists,saveWarn);
      	     return;
      	 }
          if(postAction==ACTION_AMEND){
              myController.backScreen(false);
          }
          // On the add path the stack here is opener, page one, form2, form3; pushing saveWarn
          // makes five entries, so four silent pops on saveDone and a fifth that shows land on the
          // opener.
          myController.forwardScreen(saveDone);
       }else if(myController.getCurrentScreen()==saveDone){
           //Clear the screen stack to become OpenScreen
           myController.backScreen(false);  //false = don't drawn
           myController.backScreen(false);
           myController.backScreen(false);
           myController.backScreen(false);
           myController.backScreen(true);
      }
       
   }
   
   
   public void commandReturnAction() {
      //do nothing
	}
   
	public void dialogAction(int answer) {
		if (answer==Dialog.YES) {
			myController.backScreen(true);
		}
	}
	   
	/**
	 * Accepts M.D.Y with dots, where the month comes before the first dot, the day sits between
	 * the first and last dot and the year follows the last dot, or exactly six digits as MMDDYY;
	 * any other shape returns null.
	 */
	Date parseDate(String dateText) {
		 Date retDate=null;
		 
		 try{
		     int month=0;
               int day=0;
               int year=0;
               
		     if(dateText.indexOf('.')!=-1){
		         month=Integer.parseInt(dateText.substring(0,dateText.indexOf('.')));
		         // With only one dot, the first and last dot coincide, the substring bounds cross
		         // and the exception is caught, so the result is null; non-numeric parts end the
		         // same way.
		         day=Integer.parseInt(dateText.substring(dateText.indexOf('.')+1,dateText.lastIndexOf('.')));
		         year=Integer.parseInt(dateText.substring(dateText.lastIndexOf('.')+1));        
		     }else{
		        if(dateText.length()==6){  //MMDDYY
		         month=Integer.parseInt(dateText.substring(0,2));
		         day=Integer.parseInt(dateText.substring(2,4));
		         year=Integer.parseInt(dateText.substring(4,6));
		        }else{
		            return null;  //invalid
		        }
		     }
		     
		     // Two-digit years below 10 map to the 2000s and the rest to the 1900s, so 05 gives
		     // 2005 and 75 gives 1975; years of three or four digits are kept.
		     if(year<100){
		         if(year<10){
		             year+=2000;
		         }else{
		             year+=1900;
		         }
		     }
		         
              if((month>12) || (month<1)){
                  return null;  //invalid
              }
              
              if(day<1){
                  return null;  //invalid
              }
              
              if(month==2){    //February
                  if(day>29){
                      return null;  //invalid   
                  }
              }else if((month==4)||(month==6)||(month==9)||(month==11)){    //30
                  if(day>30){
                      return null;  //invalid   
                  }
              }else{  ///31
                  if(day>31){
                     return null;  //invalid
                 }
              }
              
              // Only year, month and day are set, so the other fields keep the current time of day
              // from getInstance.
              Calendar cal=Calendar.getInstance();
              cal.set(Calendar.YEAR,year);
              cal.set(Calendar.MONTH,month-1);
              cal.set(Calendar.DAY_OF_MONTH,day);        
              retDate=cal.getTime();
         }catch(Exception ex){
             System.err.println(ex);
         }
        return retDate;
   }
   
   String renderDate(Date date){
       Calendar cal=Calendar.getInstance();
       cal.setTime(date);
       return (cal.get(Calendar.MONTH) + 1) + "." +
                cal.get(Calendar.DAY_OF_MONTH) + "." +
                cal.get(Calendar.YEAR);
   }
}
