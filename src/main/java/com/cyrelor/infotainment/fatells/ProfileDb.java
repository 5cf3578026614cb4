/*
 * Keeps profiles in a record store named "fatells", one record per profile in Profile's byte
 * layout, and finds them by name. The class is its own RecordFilter. addProfile, deleteProfile and
 * getProfile first set profileFilter to a name, then enumerate with this object as the filter, so
 * matches keeps only records whose decoded name equals that name. Store errors are printed and
 * swallowed. Callers therefore see null, an empty Vector or no change, not an exception. The one
 * exception thrown is ProfileExistsException, for a duplicate name.
 */
package com.cyrelor.infotainment.fatells;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class ProfileDb
  implements RecordFilter {
  // Instance Variables
  private RecordStore recordStore = null;
  /**
   * The name the current enumeration filters on. While it is null, matches rejects every record.
   */
  private String profileFilter = null;
  private Controller myController;


  public ProfileDb(Controller controller) {
    myController = controller;

    try {
      String filename = "fatells";
      boolean createIfNecessary = true;
        
      // Opens the store, creating it if it does not exist yet. If opening fails, recordStore stays
      // null.
      recordStore = RecordStore.openRecordStore(filename, createIfNecessary);
    } catch (RecordStoreException rse) {
      System.err.println(rse);
      rse.printStackTrace();
    }
  }

  // Instance Methods
 public void addProfile(Profile aProfile)
   throws ProfileExistsException {
   int noRecords = 0;
   try {
     noRecords = recordStore.getNumRecords();
   } catch (RecordStoreNotOpenException rsnoe) {
     System.err.println(rsnoe);
     rsnoe.printStackTrace();
   }

   // The duplicate check runs only when the store already holds records, so an empty store goes
   // straight to writing.
   if (noRecords != 0) {
     profileFilter = aProfile.getName();
     RecordEnumeration enumeration;
     try {
       enumeration = recordStore.enumerateRecords(this,null,false);
       if (enumeration.hasNextElement()) {
         // A stored record with the same name stops the add before anything is written. Names are
         // compared exactly, including case.
         throw new ProfileExistsException("Profile exists",null);
       }
     } catch (RecordStoreException rse) {
       System.err.println(rse);
     }
   }

   ByteArrayOutputStream baos = new ByteArrayOutputStream();
   DataOutputStream outputStream = new DataOutputStream(baos);

   try {
     aProfile.writeProfile(outputStream);
   } catch (IOException ioe) {
     System.err.println(ioe);
   }

   // The profile is serialised through a byte buffer because record stores hold raw byte arrays.
   byte[] b = baos.toByteArray();

   try {
     recordStore.addRecord(b,0,b.length);
   } catch (RecordStoreException rse) {
     System.err.println(rse);
   }
 }

 public void deleteProfile(String aName) {
   profileFilter = aName;
   try {
     RecordEnumeration enumeration = recordStore.enumerateRecords(this,null,false);
     // Only the first matching record is deleted. If no record matches, nothing happens.
     if (enumeration.hasNextElement()) {
       int recId = enumeration.nextRecordId();
       recordStore.deleteRecord(recId);
     }
   } catch (RecordStoreException rse) {
     System.err.println(rse);
     rse.printStackTrace();
   }
 }

 public Profile getProfile(String aName) {
   profileFilter = aName;

   Profile retProfile=null;

   int noRecords = 0;
   try {
     noRecords = recordStore.getNumRecords();
   } catch (RecordStoreNotOpenException rsnoe) {
     System.err.println(rsnoe);
     rsnoe.printStackTrace();
   }

   // Returns null early for an empty store. It also returns null at the end when no record matches
   // or decoding fails.
   if (noRecords == 0) {
     return null;
   }

   try {
     RecordEnumeration enumeration = 
       recordStore.enumerateRecords(this,null,false);
     try {
       if (enumeration.hasNextElement()) {
         int id = enumeration.nextRecordId();
         ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(id));
         DataInputStream inputStream = new DataInputStream(bais);
         try {
           retProfile = Profile.readProfile(inputStream); 
         } catch (EOFException eofe) {
           System.err.println(eofe); 
         }
       }
     } catch (RecordStoreException rse) {
       System.err.println(rse);
     } catch (IOException ioe) {
       System.err.println(ioe);
     }
   } catch (RecordStoreException rse) {
     System.err.println(rse);
   }

   
   return retProfile;
 }

 public Vector getProfiles() {
   // Enumerate all profiles and put it into the vector

   Vector profileVector = new Vector();

   try {
     RecordEnumeration enumeration = 
       recordStore.enumerateRecords(null,null,false);
     try {
       while (enumeration.hasNextElement()) {
         int id = enumeration.nextRecordId();
         ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(id));
         DataInputStream inputStream = new DataInputStream(bais);
         try {
           Profile newProfile = Profile.readProfile(inputStream); 
           profileVector.addElement(newProfile);
         } catch (EOFException eofe) {
           System.err.println(eofe); 
         }
       }
     } catch (RecordStoreException rse) {
       System.err.println(rse);
     } catch (IOException ioe) {
       System.err.println(ioe);
     }
   } catch (RecordStoreException rse) {
     System.err.println(rse);
   }

   return profileVector;
 }

 public RecordStore getRecordStore() {
   return recordStore;
 }

 /**
  * Decodes the whole candidate record just to compare its name with profileFilter. A record that
  * fails to decode never matches.
  */
 public boolean matches(byte[] candidate) throws IllegalArgumentException {
   if (profileFilter == null) {
     return false;
   }
   ByteArrayInputStream bais = new ByteArrayInputStream(candidate);
   DataInputStream inputStream = new DataInputStream(bais);
   Profile profile = null;

   try {
     profile = Profile.readProfile(inputStream);
   } catch (EOFException eofe) {
     System.err.println(eofe);
   } catch (IOException ioe) {
     System.err.println(ioe);
   } 

   return (profile != null) && profileFilter.equals(profile.getName());
 }

}
