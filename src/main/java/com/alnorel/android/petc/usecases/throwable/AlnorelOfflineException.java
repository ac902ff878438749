/*
 * Checked Throwable outside the Exception hierarchy, so catch (Exception e) blocks do not catch
 * it; its message is fixed.
 */
package com.alnorel.android.petc.usecases.throwable;

public class AlnorelOfflineException extends Throwable {
    private static final String ERROR_MESSAGE = "The alnorel is offline";

    public AlnorelOfflineException(){
        super(ERROR_MESSAGE);
    }
}
