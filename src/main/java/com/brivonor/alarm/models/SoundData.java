/*
 * Holds a sound's display title and its URI as a string. Both fields are public and can be
 * reassigned.
 */
package com.brivonor.alarm.models;

/**
 * An alarm sound offered by the device: its title and content URI.
 */
public class SoundData {
    public String title;
    public String uri;

    public SoundData(String title, String uri) {
        this.title = title;
        this.uri = uri;
    }
}
