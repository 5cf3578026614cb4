/*
 * Callbacks that a NaviForm calls for its Next and Return commands.
 */
package com.cyrelor.infotainment.fatells;

public interface NaviListener {
    void commandNextAction();
    void commandReturnAction();
}
