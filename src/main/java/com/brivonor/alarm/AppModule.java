/*
 * Declares an empty class with no fields or methods.
 */
package com.brivonor.alarm;

public class AppModule {
}
