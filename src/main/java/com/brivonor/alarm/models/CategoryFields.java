/*
 * String constants matching Category's field names; IS_ACTIVE also serves as that field's Gson
 * key.
 */
package com.brivonor.alarm.models;

/**
 * Category field names
 */
@SuppressWarnings("SpellCheckingInspection")
public final class CategoryFields
{
    public static final String SUB = "sub";

    public static final String MAIN = "main";

    public static final String IS_ACTIVE = "isActive";
}
