/*
 * Name constants for PendingRequest's eventName and request fields.
 */
package com.brivonor.alarm.models;

public final class PendingRequestFields
{

    public static final String EVENT_NAME = "eventName";
    public static final String REQUEST = "request";
}
