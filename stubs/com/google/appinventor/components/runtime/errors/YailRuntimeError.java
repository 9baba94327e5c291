/* A small replacement of the screen runtime: only what this app calls. */
package com.google.appinventor.components.runtime.errors;

/** An error of the running screen, with its type, which titles the alert that shows it. */
public class YailRuntimeError extends RuntimeException {
    private final String errorType;

    public YailRuntimeError(String message, String errorType) {
        super(message);
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
