/*
 * Maps fourteen activity codes, 0 to 13, to display names and picks a short list of suggested
 * activities for a fortune result. Each activity has a threshold on the result's physical, sense
 * and intelligence values. listActivities tests them in code order with mix, keeps at most five
 * that pass, and joins them into one sentence-like string. getAllActivities gives every name in a
 * Vector whose index equals the code.
 */
package com.cyrelor.infotainment.fatells;

import java.util.Vector;

public class Activities {
   public final static int KARAOKE=0;
   public final static int FILM=1;
   public final static int BOWLING=2;
   public final static int FOOTBALL=3;
   public final static int BASKETBALL=4;
   public final static int TABLETENNIS=5;
   public final static int TENNIS=6;
   public final static int BADMINTON=7;
   public final static int SNOOKER=8;
   public final static int FISHING=9;
   public final static int VOLLEYBALL=10;
   public final static int HIKING=11;
   public final static int READING=12;
   public final static int BOARD_CARDGAME=13;
   
   /**
    * Each insert goes at the current size, so it acts as an append and the index of each name
    * matches its constant.
    */
   public static Vector getAllActivities(){
      Vector allAct=new Vector();
      allAct.insertElementAt(render(KARAOKE),0);    //No.0
      allAct.insertElementAt(render(FILM),1);       //No.1
      allAct.insertElementAt(render(BOWLING),2);    //No.2
      allAct.insertElementAt(render(FOOTBALL),3);   //No.3
      allAct.insertElementAt(render(BASKETBALL),4); //No.4
      allAct.insertElementAt(render(TABLETENNIS),5); //No.5
      allAct.insertElementAt(render(TENNIS),6);      //No.6
      allAct.insertElementAt(render(BADMINTON),7);   //No.7
      allAct.insertElementAt(render(SNOOKER),8);     //No.8
      allAct.insertElementAt(render(FISHING),9);     //No.9
      allAct.insertElementAt(render(VOLLEYBALL),10);     //No.10
      allAct.insertElementAt(render(HIKING),11);     //No.11
      allAct.insertElementAt(render(READING),12);     //No.12
      allAct.insertElementAt(render(BOARD_CARDGAME),13);     //No.13
      return allAct;
  } 

   /**
    * Worked example with physical 30, sense 10 and intelligence 5: Karaoke, Movies, Football,
    * Basketball and Hiking pass, which reaches the cap of five, so the result is "Karaoke, Movies,
    * Football, Basketball, Hiking." An empty string comes back when nothing passes.
    */
   public static String listActivities(FortuneResult result){
       StringBuffer acts=new StringBuffer();
       int no=0;
       // Once five activities are in, every later test fails on no<max, so the order of the blocks
       // decides which ones are dropped.
       int max=5;
       if((mix(result,3L,0L,0L)) && (no<max))  {  //No.0 Karaoke
           acts.append(render(KARAOKE) + ",");
           no++;
       }
       
       // All thresholds are zero, so Movies is listed whenever all three values are above zero.
       if((mix(result,0L,0L,0L)) && (no<max))  {  //No.1 Movies
           // A space goes before every entry but the first, giving a comma and a space between
           // names.
           if(no>0){
               acts.append(" ");
           }        
           acts.append(render(FILM) + ",");
           no++;
       }  
       
       if((mix(result,5L,18L,0L)) && (no<max))  {  //No.2 Bowling
           if(no>0){
               acts.append(" ");
           }        
           acts.append(render(BOWLING) + ",");
           no++;
       }       
       if((mix(result,28L,5L,0L)) && (no<max))  {  //No.3 Football
           if(no>0){
               acts.append(" ");
           }       
           acts.append(render(FOOTBALL) + ",");
           no++;
       }
       if((mix(result,27L,5L,0L)) && (no<max))  {  //No.4 Basketball
           if(no>0){
               acts.append(" ");
           }       
           acts.append(render(BASKETBALL) + ",");
           no++;
       }   
       // From table tennis on, physical thresholds of 60 to 70 mean these sports need a high
       // physical value as well as sense and intelligence above their bars.
       if((mix(result,60L,20L,10L)) && (no<max))  {  //No.5
           if(no>0){
               acts.append(" ");
           }       
           acts.append(render(TABLETENNIS) + ",");
           no++;
       }
       if((mix(result,70L,20L,20L)) && (no<max))  {  //No.6
           if(no>0){
               acts.append(" ");
           }       
           acts.append(render(TENNIS) + ",");
           no++;
       }
       if((mix(result,65L,20L,10L)) && (no<max))  {  //No.7
           if(no>0){
               acts.append(" ");
           }      
           acts.append(render(BADMINTON) + ",");
           no++;
       }
       if((mix(result,10L,30L,15L)) && (no<max))  {  //No.8
           if(no>0){
               acts.append(" ");
           }        
           acts.append(render(SNOOKER) + ",");
           no++;
       }
       if((mix(result,10L,30L,10L)) && (no<max))  {  //No.9
           if(no>0){
               acts.append(" ");
           }        
           acts.append(render(FISHING) + ",");
           no++;
       }
       if((mix(result,26L,0L,15L)) && (no<max))  {  //No.10
           if(no>0){
               acts.append(" ");
           }        
           acts.append(render(VOLLEYBALL) + ",");
           no++;
       }
       if((mix(result,27L,0L,0L)) && (no<max))  {  //No.11
           if(no>0){
               acts.append(" ");
           }        
           acts.append(render(HIKING) + ",");
           no++;
       }
       if((mix(result,5L,10L,5L)) && (no<max))  {  //No.12
           if(no>0){
               acts.append(" ");
           }        
           acts.append(render(READING) + ",");
           no++;
       }        
       
       if((mix(result,5L,10L,60L)) && (no<max))  {  //No.13
           if(no>0){
               acts.append(" ");
           }        
           acts.append(render(BOARD_CARDGAME) + ",");
           no++;
       } 
       
       // Every entry is written with a trailing comma, so the last comma is replaced by a full
       // stop to end the list.
       if(acts.length()>0){
           try{
               if(acts.charAt(acts.length()-1)==','){
                   acts.deleteCharAt(acts.length()-1);
                   acts.append(".");
               }
           }catch(Exception ex){
               System.err.println(ex);
           }
       }
       
       return acts.toString();
   }

   /**
    * True only when all three values are strictly greater than their thresholds; a value equal to
    * its threshold fails.
    */
   public static boolean mix(FortuneResult result,long p, long s, long i){
      if((result.getPhysical()>p) && (result.getSense()>s) && (result.getIntelligence()>i)){
          return true;
      }else{
          return false;
      }
   }
   
    /**
     * A code outside 0 to 13 matches no case and gives the empty string.
     */
    public static String render(int pType) {
      String retStr="";
      switch(pType) {
         case KARAOKE:
            retStr="Karaoke";
            break;
         case FILM:
            retStr="Movies";
            break;
         case BOWLING:
            retStr="Bowling";
            break;
         case FOOTBALL:
            retStr="Football";
            break;
         case BASKETBALL:
            retStr="Basketball";
            break;
         case TABLETENNIS:
            retStr="Table Tennis";
            break;
         case TENNIS:
            retStr="Tennis";
            break;
         case BADMINTON:
            retStr="Badminton";
            break;
         case SNOOKER:
            retStr="Snooker";
            break;
         case FISHING:
            retStr="Fishing";
            break;
         case VOLLEYBALL:
            retStr="Volleyball";
            break;
         case HIKING:
            retStr="Hiking";
            break;
         case READING:
            retStr="Reading";
            break;
         case BOARD_CARDGAME:
            retStr="Board/Card Game";
            break;
       }
       return retStr;
   }
}
