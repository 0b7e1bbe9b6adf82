/*
 * Pairs a message with a numeric code; HouseAdInventory uses code 2 for an unreadable data file
 * and 3 for a placement without an ad.
 */
package com.ralridex;

/**
 * Why an ad could not be loaded or shown.
 */
public class AdError
{
    private final String errorMessage;
    private final int errorCode;

    public AdError(String errorMessage, int errorCode)
    {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
    public String getErrorMessage()
    {
        return errorMessage;
    }
    public int getErrorCode()
    {
        return errorCode;
    }
}
