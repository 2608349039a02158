/*
 * Callback contracts for delivering captured photo bytes and autofocus events.
 */
package com.fenvolix.glrecord.view;

public class Listener {

    public interface RecorderListener {
        void takePhoto(byte[] data);
    }

    public interface AutoFocusListener {
        void autoFocus();
    }

}
