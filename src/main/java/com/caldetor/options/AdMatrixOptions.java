package com.caldetor.options;

/**
 * Start-up options read by AdMatrix and AdMatrixLogger.
 */
public class AdMatrixOptions {
    /**
     * Initializes the CP channel at start-up.
     */
    public boolean isInitCp;
    /**
     * A com.ralridex.ImageLoader, kept as Object so the CP classes need not be present at build time.
     */
    public Object imageLoader;
    /**
     * Prints the stack traces handed to AdMatrixLogger.log(Exception).
     */
    public boolean isEnableLogger;
}
