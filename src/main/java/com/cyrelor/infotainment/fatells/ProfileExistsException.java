/*
 * Thrown by ProfileDb.addProfile when a profile with the same name is already stored.
 */
package com.cyrelor.infotainment.fatells;

public class ProfileExistsException extends Exception {
  public ProfileExistsException(String message, Exception exception) {
    super(message);
  }
}
