package com.cyrelor.infotainment.fatells;

import java.util.Random;

public class FortuneResult {
   private int offsetDay;
   /*
    *   The fortune result
    *   It gives five kinds of fortune rates
    */
   private int fortuneRate=0;
   private int workRate=0;
   private int loveRate=0;
   private int friendshipRate=0;
   private int healthRate=0;
   
   private long pValue;
   private long sValue;
   private long iValue;
   private long lValue;
   private long fValue;
 
   // The associated profile to the fortune
   private Profile profile = null;
   
   /**
    * Constructor
    *
    * <p>aProfile is the profile whose fortune is calculated
    * <p>dayOffset is the offset in days of the day to calculate for
    */
   public FortuneResult(Profile aProfile, int dayOffset) {
      this.profile = aProfile;
      this.offsetDay=dayOffset;
      // With a null profile every value and rate stays zero.
      if(aProfile!=null){
        calculateFate();
      }else{
          System.err.println("profile is null!");
      }
   }
   
   /**
    * diff is the day age plus the sum of the name's char codes plus the blood type.
    */
   public void calculateFate(){
       String aName=profile.getName();
       int nVal=0;
       for(int i=0;i<aName.length();i++){
           nVal+=aName.charAt(i);
       }
       
       long diff=this.dayAge();
       diff+=nVal;
       diff+=profile.getBloodType();
       
       // Each value is the position in a cycle of 23, 28, 33, 38 or 43 days, scaled to a
       // percentage. For example, diff=100 gives p=8*100/23=34 and s=16*100/28=57. The fortune and
       // health rates therefore range from 2 to 9.
       this.pValue=diff%23*100/23;
       this.sValue=diff%28*100/28;
       this.iValue=diff%33*100/33;
       this.lValue=diff%38*100/38;
       this.fValue=diff%43*100/43;
       
       //Set the fortune rate
       this.fortuneRate=(int)((this.fValue*8+200)/100);
       
       //Set the working rate
       this.workRate=(int)((this.iValue*5+this.pValue*4+100)/100);
       
       //Set the love rate
       this.loveRate=(int)((this.lValue*5+this.sValue*4+100)/100);
       
       //Set the friendship rate
       this.friendshipRate=(int)((this.sValue*4+this.pValue*4+200)/100);
      
       //Set the health rate
       this.healthRate=(int)((this.pValue*8+200)/100);
       
       return;
   }
   
   /**
   * Return the day age (in days) from the birthday to the particular day
   */
   public long dayAge(){
       return profile.dayAge(this.offsetDay);
   }


   /**
    * Produces six strictly increasing numbers separated by commas, with no trailing comma.
    */
   public String genMarkSix(){
     StringBuffer strBuf=new StringBuffer();
     try{
         Random rand=new Random();
         int val=0;
         int numOfNos=0;
 
         while(numOfNos<6){
             // The step is at least 1, so each number exceeds the previous one.
             int mark=Math.abs(rand.nextInt())%(47-(numOfNos*2))+1;
             // Draws that would leave too little room are rejected and redrawn. The bound rises
             // from 17 for the first number to 42 for the last.
             if(mark+val<=(47-5*(6-numOfNos))){
                 numOfNos++;
                 val=val+mark;
                 strBuf.append(val);
                 if(numOfNos<6){
                     strBuf.append(",");
                 }
             }
         }
     }catch(Exception ex){
         System.err.println(ex);
     }
         
     return strBuf.toString();
   }
  
   public int getFortuneRate() {
      return this.fortuneRate;
   }

   public int getFriendshipRate(){
       return this.friendshipRate;
   }

   public int getHealthRate(){
       return this.healthRate;
   }
   
   public long getIntelligence(){
       return this.iValue;
   }
   
   public int getLoveRate(){
       return this.loveRate;
   }

   public long getPhysical(){
       return this.pValue;
   }
   
   public long getSense(){
       return this.sValue;
   }
   
   public int getWorkRate(){
       return this.workRate;
   }
}
