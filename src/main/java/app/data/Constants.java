/*
 * Static lookup arrays for repeat labels, weekday and month names, interval types, solar events
 * and sounds. describeRepeat indexes weekdayNames and monthNames with its 1-based values minus
 * one.
 */
package app.data;

import com.brivonor.alarm.R;

public class Constants {

  /**
   * Index 0 is "Never" and indexes 1 to 7 run Sunday to Saturday, so each day sits one place after
   * its entry in weekdayNames.
   */
  public static final String[] repeatLabels = new String[]{"Never", "Every Sunday", "Every Monday", "Every Tuesday", "Every Wednesday", "Every Thursday", "Every Friday", "Every Saturday"};
  public static final String[] weekdayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
  public static final String[] monthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
  public static final String[] intervalTypes = {"Day", "Week", "Month", "Year"};

  public static final String[] amPmMarkers = new String[]{
      "AM",
      "PM"
  };

  public static final String[] solarEventNames = new String[]{"Sunrise", "Noon", "Sunset", "Civil begin", "Civil end", "Nautical begin", "Nautical end", "Astronomical begin", "Astronomical end"};
  public static final String[] beforeAfterMarkers = new String[]{"Before", "After"};

  /**
   * Entries line up one to one with soundNames, 17 in each, so index i names resource i; edits
   * must keep both arrays in step.
   */
  public static int[] soundResIds = new int[]{
          R.raw.bell,
          R.raw.call,
          R.raw.call_2,
          R.raw.finance,
          R.raw.health,
          R.raw.nature,
          R.raw.nature_2,
          R.raw.noon,
          R.raw.play_instument,
          R.raw.sunrise,
          R.raw.sunset,
          R.raw.tickle,
          R.raw.water_1,
          R.raw.water_2,
          R.raw.water_3,
          R.raw.work_out,
          R.raw.work_out_2,
  };

  public static String[] soundNames = new String[]{
          "Bell",
          "Call",
          "Call 2",
          "Finance",
          "Health",
          "Nature",
          "Nature 2",
          "Noon",
          "Play instrument",
          "Sunrise",
          "Sunset",
          "Tickle",
          "Water 1",
          "Water 2",
          "Water 3",
          "Work out",
          "Work out 2",
  };
}
