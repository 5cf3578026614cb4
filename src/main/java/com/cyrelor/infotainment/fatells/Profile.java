/*
 * Holds one person's name, birthday, blood type and face code. It converts a profile to and from
 * the byte layout of a stored record: a UTF name, the birthday as epoch milliseconds, then the
 * blood type and face as ints. It also maps blood type and face codes to display text and to
 * bundled PNG images. dayAge gives an age in days.
 */
package com.cyrelor.infotainment.fatells;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.microedition.lcdui.Image;

public class Profile {

    // Blood types
    public static final int BT_UNKNOWN = 0;
    public static final int BT_A = 1;
    public static final int BT_B = 2;
    public static final int BT_AB = 3;
    public static final int BT_O = 4;


    // Face types

    public static final int FACE_01 = 0;
    public static final int FACE_02 = 1;
    public static final int FACE_03 = 2;
    public static final int FACE_04 = 3;
    public static final int FACE_05 = 4;
    public static final int FACE_06 = 5;
    public static final int NO_FACE = 6;

    private String name = null;
    private Date birthday = null;
    private int bloodType = BT_UNKNOWN;
    private int face = FACE_01;
 
    public Profile(String aName, Date aBirthday, int aBloodType, int aFace) {
        name = aName;
        birthday = aBirthday;
        bloodType = aBloodType;
        face = aFace;
    }

    /**
     * Counts whole days since the epoch: 86400000 is the number of milliseconds in a day. Both
     * times are divided before subtracting, so the result counts UTC day boundaries crossed, not
     * elapsed 24-hour spans. For example, birthday on day 10000, today on day 19000 and offsetDay
     * 1 give 9001.
     */
    public long dayAge(int offsetDay) {
        // Calculate Days
        long diff = ((new Date()).getTime()/86400000) + offsetDay - (getBirthday().getTime()/86400000);
        // A birthday later than today plus the offset gives a negative difference. That difference
        // is replaced by its size plus today's epoch day, so -5 on day 19000 becomes 19005, and
        // the result is never negative.
        if (diff < 0) {
          diff = Math.abs(diff) + (System.currentTimeMillis()/86400000);
        }
        return diff;
    }

    public Date getBirthday() {
        return birthday;
    }

    public int getBloodType() {
        return bloodType;
    }

    public int getFace() {
        return face;
    }

    public String getName() {
        // A null name is returned as the empty string, so callers that compare names never receive
        // null.
        if (name == null) {
            return "";
        }
        return name;
    }

    // Class Methods
    public static Profile readProfile(DataInputStream inputStream)
      throws IOException {
        // Read name
        String name = inputStream.readUTF();

        // Read birthday;
        long date = inputStream.readLong();
        // Fields are read in the same order writeProfile writes them, and the long is taken as
        // epoch milliseconds. A truncated record throws EOFException from one of these reads.
        Date birthday = new Date(date);

        // Read blood type
        int bloodType = inputStream.readInt();

        // Read face
        int face = inputStream.readInt();

        return new Profile(name,birthday,bloodType,face);
    }

    public static String renderBloodType(int aBloodType) {
        String retStr = null;
        switch (aBloodType) {

        case BT_A:
            retStr = "Type A";
            break;
        case BT_B:
            retStr = "Type B";
            break;
        case BT_AB:
            retStr = "Type AB";
            break;
        case BT_O:
            retStr = "Type O";
            break;
        // BT_UNKNOWN and any code outside the four blood types both give "(Unknown)".
        default:
            retStr = "(Unknown)";
        }
        return retStr;
    }

  /**
   * Loads the PNG for a face code. NO_FACE and any other code not listed fall back to face01. A
   * load failure is printed and the method returns null.
   */
  public static Image renderFace(int index) {
    try {
      Image face = null;
      switch (index) {
        
      case FACE_01:
        face = Image.createImage("/face01.png");
        break;
      case FACE_02:
        face = Image.createImage("/face02.png");
        break;
      case FACE_03:
        face = Image.createImage("/face03.png");
        break;
      case FACE_04:
        face = Image.createImage("/face04.png");
        break;
      case FACE_05:
        face = Image.createImage("/face05.png");
        break;
      case FACE_06:
        face = Image.createImage("/face06.png");
        break;
      default:
        face = Image.createImage("/face01.png");
      }
      return face;
    } catch (Exception e) {
      System.err.println(e);
    }

    return null;
  }

  // Instance Methods
    public void writeProfile(DataOutputStream outputStream)
    throws IOException {
    // Name
    outputStream.writeUTF(name);

    // Birthday
    outputStream.writeLong(birthday.getTime());

    // Blood Type
    outputStream.writeInt(bloodType);

    // Face
    outputStream.writeInt(face);
  }
}
