/*
 * Maps inflated layouts to their generated binding classes. The static table converts each
 * R.layout id into a small index from 1 to 30. getDataBinder switches on that index and checks the
 * root view's tag before creating the binding. Unknown layouts return null. collectDependencies
 * adds the base adapters mapper so its layouts resolve too.
 */
package app.alarm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

import app.alarm.binding.ActivityAlarmBindingImpl;
import app.alarm.binding.ActivityAlarmTypesBindingImpl;
import app.alarm.binding.ActivityCreateGeneralAlarmBindingImpl;
import app.alarm.binding.ActivityCreateGpsalarmBindingImpl;
import app.alarm.binding.ActivityCreateHabitAlarmBindingImpl;
import app.alarm.binding.ActivityCreateMemoryBindingImpl;
import app.alarm.binding.ActivityCreateSunriseSunsetAlarmBindingImpl;
import app.alarm.binding.ActivityMainBindingImpl;
import app.alarm.binding.ActivityMemoriesBindingImpl;
import app.alarm.binding.ActivityRepeatCustomBindingImpl;
import app.alarm.binding.ActivitySelectRepeatBindingImpl;
import app.alarm.binding.ActivityWelcomeBindingImpl;
import app.alarm.binding.DialogInviteUserBindingImpl;
import app.alarm.binding.DialogProgressBindingImpl;
import app.alarm.binding.FragmentAdBindingImpl;
import app.alarm.binding.FragmentGoogleAdBindingImpl;
import app.alarm.binding.FragmentImageBindingImpl;
import app.alarm.binding.IncludeAlarmCommonBindingImpl;
import app.alarm.binding.ItemCategoryBindingImpl;
import app.alarm.binding.ItemCustomDaysBindingImpl;
import app.alarm.binding.ItemCustomMonthsBindingImpl;
import app.alarm.binding.ItemGeneralAlarmBindingImpl;
import app.alarm.binding.ItemHabitAlarmBindingImpl;
import app.alarm.binding.ItemMemoryBindingImpl;
import app.alarm.binding.ItemMenualTimeBindingImpl;
import app.alarm.binding.ItemSelectRepeatBindingImpl;
import app.alarm.binding.ItemSunriseAlarmBindingImpl;
import app.alarm.binding.LayoutHeaderDateChatDetailBinding;
import app.alarm.binding.ToolbarBindingImpl;
import app.alarm.binding.WelcomeSlideBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always means
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYALARM = 1;

  private static final int LAYOUT_ACTIVITYALARMTYPES = 2;

  private static final int LAYOUT_ACTIVITYCREATEGENERALALARM = 3;

  private static final int LAYOUT_ACTIVITYCREATEGPSALARM = 4;

  private static final int LAYOUT_ACTIVITYCREATEHABITALARM = 5;

  private static final int LAYOUT_ACTIVITYCREATEMEMORY = 6;

  private static final int LAYOUT_ACTIVITYCREATESUNRISESUNSETALARM = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMEMORIES = 9;

  private static final int LAYOUT_ACTIVITYREPEATCUSTOM = 10;

  private static final int LAYOUT_ACTIVITYSELECTREPEAT = 11;

  private static final int LAYOUT_ACTIVITYWELCOME = 12;

  private static final int LAYOUT_DIALOGINVITEUSER = 13;

  private static final int LAYOUT_DIALOGPROGRESS = 14;

  private static final int LAYOUT_FRAGMENTAD = 15;

  private static final int LAYOUT_FRAGMENTGOOGLEAD = 16;

  private static final int LAYOUT_FRAGMENTIMAGE = 17;

  private static final int LAYOUT_INCLUDEALARMCOMMON = 18;

  private static final int LAYOUT_ITEMCATEGORY = 19;

  private static final int LAYOUT_ITEMCUSTOMDAYS = 20;

  private static final int LAYOUT_ITEMCUSTOMMONTHS = 21;

  private static final int LAYOUT_ITEMGENERALALARM = 22;

  private static final int LAYOUT_ITEMHABITALARM = 23;

  private static final int LAYOUT_ITEMMEMORY = 24;

  private static final int LAYOUT_ITEMMENUALTIME = 25;

  private static final int LAYOUT_ITEMSELECTREPEAT = 26;

  private static final int LAYOUT_ITEMSUNRISEALARM = 27;

  private static final int LAYOUT_LAYOUTHEADERDATECHATDETAIL = 28;

  private static final int LAYOUT_TOOLBAR = 29;

  private static final int LAYOUT_WELCOMESLIDE = 30;

  /**
   * The initial capacity of 30 matches the 30 entries added below, so the array is sized for them
   * from the start.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(30);

  static {
    // Resource ids are large and sparse, so each is mapped to a dense index the switch can use;
    // adding a layout needs a constant, an entry here and a case below.
    layoutIds.put(R.layout.activity_alarm, LAYOUT_ACTIVITYALARM);
    layoutIds.put(R.layout.activity_alarm_types, LAYOUT_ACTIVITYALARMTYPES);
    layoutIds.put(R.layout.activity_create_general_alarm, LAYOUT_ACTIVITYCREATEGENERALALARM);
    layoutIds.put(R.layout.activity_create_gpsalarm, LAYOUT_ACTIVITYCREATEGPSALARM);
    layoutIds.put(R.layout.activity_create_habit_alarm, LAYOUT_ACTIVITYCREATEHABITALARM);
    layoutIds.put(R.layout.activity_create_memory, LAYOUT_ACTIVITYCREATEMEMORY);
    layoutIds.put(R.layout.activity_create_sunrise_sunset_alarm, LAYOUT_ACTIVITYCREATESUNRISESUNSETALARM);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_memories, LAYOUT_ACTIVITYMEMORIES);
    layoutIds.put(R.layout.activity_repeat_custom, LAYOUT_ACTIVITYREPEATCUSTOM);
    layoutIds.put(R.layout.activity_select_repeat, LAYOUT_ACTIVITYSELECTREPEAT);
    layoutIds.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    layoutIds.put(R.layout.dialog_invite_user, LAYOUT_DIALOGINVITEUSER);
    layoutIds.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    layoutIds.put(R.layout.fragment_ad, LAYOUT_FRAGMENTAD);
    layoutIds.put(R.layout.fragment_google_ad, LAYOUT_FRAGMENTGOOGLEAD);
    layoutIds.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    layoutIds.put(R.layout.include_alarm_common, LAYOUT_INCLUDEALARMCOMMON);
    layoutIds.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    layoutIds.put(R.layout.item_custom_days, LAYOUT_ITEMCUSTOMDAYS);
    layoutIds.put(R.layout.item_custom_months, LAYOUT_ITEMCUSTOMMONTHS);
    layoutIds.put(R.layout.item_general_alarm, LAYOUT_ITEMGENERALALARM);
    layoutIds.put(R.layout.item_habit_alarm, LAYOUT_ITEMHABITALARM);
    layoutIds.put(R.layout.item_memory, LAYOUT_ITEMMEMORY);
    layoutIds.put(R.layout.item_menual_time, LAYOUT_ITEMMENUALTIME);
    layoutIds.put(R.layout.item_select_repeat, LAYOUT_ITEMSELECTREPEAT);
    layoutIds.put(R.layout.item_sunrise_alarm, LAYOUT_ITEMSUNRISEALARM);
    layoutIds.put(R.layout.layout_header_date_chat_detail, LAYOUT_LAYOUTHEADERDATECHATDETAIL);
    layoutIds.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    layoutIds.put(R.layout.welcome_slide, LAYOUT_WELCOMESLIDE);
  }

  /**
   * Returns null only when the layout id is not in the table. A known layout either yields its
   * binding or throws, so a mismatch never passes silently.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.toolbar maps to 29 and reaches the LAYOUT_TOOLBAR case, while any id
    // not put in the table gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout whose root view has no tag throws here, before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; any other value throws IllegalArgumentException
      // naming the layout and the tag received.
      switch(localizedLayoutId) {
        // Index 1: only the tag layout/activity_alarm_0 yields ActivityAlarmBindingImpl.
        case  LAYOUT_ACTIVITYALARM: {
          if("layout/activity_alarm_0".equals(tag)) {
            return new ActivityAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm is invalid. Received: " + tag);
        }
        // Index 2: the alarm types screen, bound only for its exact _0 tag.
        case  LAYOUT_ACTIVITYALARMTYPES: {
          if("layout/activity_alarm_types_0".equals(tag)) {
            return new ActivityAlarmTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_types is invalid. Received: " + tag);
        }
        // Index 3: a general alarm creation view with any other tag fails here.
        case  LAYOUT_ACTIVITYCREATEGENERALALARM: {
          if("layout/activity_create_general_alarm_0".equals(tag)) {
            return new ActivityCreateGeneralAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_general_alarm is invalid. Received: " + tag);
        }
        // Index 4: gpsalarm is written as one word in both the layout name and the tag.
        case  LAYOUT_ACTIVITYCREATEGPSALARM: {
          if("layout/activity_create_gpsalarm_0".equals(tag)) {
            return new ActivityCreateGpsalarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_gpsalarm is invalid. Received: " + tag);
        }
        // Index 5: the habit alarm creation layout, with the same exact-tag rule.
        case  LAYOUT_ACTIVITYCREATEHABITALARM: {
          if("layout/activity_create_habit_alarm_0".equals(tag)) {
            return new ActivityCreateHabitAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_habit_alarm is invalid. Received: " + tag);
        }
        // Index 6: the memory creation screen.
        case  LAYOUT_ACTIVITYCREATEMEMORY: {
          if("layout/activity_create_memory_0".equals(tag)) {
            return new ActivityCreateMemoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_memory is invalid. Received: " + tag);
        }
        // Index 7: the sunrise and sunset creation layout, checked against its full tag string.
        case  LAYOUT_ACTIVITYCREATESUNRISESUNSETALARM: {
          if("layout/activity_create_sunrise_sunset_alarm_0".equals(tag)) {
            return new ActivityCreateSunriseSunsetAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_sunrise_sunset_alarm is invalid. Received: " + tag);
        }
        // Index 8: the main activity layout.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Index 9: the memories list screen.
        case  LAYOUT_ACTIVITYMEMORIES: {
          if("layout/activity_memories_0".equals(tag)) {
            return new ActivityMemoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memories is invalid. Received: " + tag);
        }
        // Index 10: the custom repeat screen.
        case  LAYOUT_ACTIVITYREPEATCUSTOM: {
          if("layout/activity_repeat_custom_0".equals(tag)) {
            return new ActivityRepeatCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_repeat_custom is invalid. Received: " + tag);
        }
        // Index 11: the repeat selection screen, separate from item_select_repeat at index 26.
        case  LAYOUT_ACTIVITYSELECTREPEAT: {
          if("layout/activity_select_repeat_0".equals(tag)) {
            return new ActivitySelectRepeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_repeat is invalid. Received: " + tag);
        }
        // Index 12: the welcome screen, separate from the welcome_slide pages at index 30.
        case  LAYOUT_ACTIVITYWELCOME: {
          if("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Index 13: dialog layouts go through the same tag check as activities.
        case  LAYOUT_DIALOGINVITEUSER: {
          if("layout/dialog_invite_user_0".equals(tag)) {
            return new DialogInviteUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_user is invalid. Received: " + tag);
        }
        // Index 14: the progress dialog.
        case  LAYOUT_DIALOGPROGRESS: {
          if("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        // Index 15: the ad fragment, separate from fragment_google_ad at index 16.
        case  LAYOUT_FRAGMENTAD: {
          if("layout/fragment_ad_0".equals(tag)) {
            return new FragmentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad is invalid. Received: " + tag);
        }
        // Index 16: the second ad fragment layout.
        case  LAYOUT_FRAGMENTGOOGLEAD: {
          if("layout/fragment_google_ad_0".equals(tag)) {
            return new FragmentGoogleAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_ad is invalid. Received: " + tag);
        }
        // Index 17: the image fragment.
        case  LAYOUT_FRAGMENTIMAGE: {
          if("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        // Index 18: an included layout is matched by its own tag the same way as a root layout.
        case  LAYOUT_INCLUDEALARMCOMMON: {
          if("layout/include_alarm_common_0".equals(tag)) {
            return new IncludeAlarmCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_alarm_common is invalid. Received: " + tag);
        }
        // Index 19: list item layouts start here and run through index 27.
        case  LAYOUT_ITEMCATEGORY: {
          if("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        // Index 20: the custom day item.
        case  LAYOUT_ITEMCUSTOMDAYS: {
          if("layout/item_custom_days_0".equals(tag)) {
            return new ItemCustomDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_days is invalid. Received: " + tag);
        }
        // Index 21: the custom month item.
        case  LAYOUT_ITEMCUSTOMMONTHS: {
          if("layout/item_custom_months_0".equals(tag)) {
            return new ItemCustomMonthsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_months is invalid. Received: " + tag);
        }
        // Index 22: the general alarm list item.
        case  LAYOUT_ITEMGENERALALARM: {
          if("layout/item_general_alarm_0".equals(tag)) {
            return new ItemGeneralAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_general_alarm is invalid. Received: " + tag);
        }
        // Index 23: the habit alarm list item.
        case  LAYOUT_ITEMHABITALARM: {
          if("layout/item_habit_alarm_0".equals(tag)) {
            return new ItemHabitAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_habit_alarm is invalid. Received: " + tag);
        }
        // Index 24: the memory list item.
        case  LAYOUT_ITEMMEMORY: {
          if("layout/item_memory_0".equals(tag)) {
            return new ItemMemoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_memory is invalid. Received: " + tag);
        }
        // Index 25: menual is spelled this way in the layout, the tag and the class, so all three
        // must stay in step.
        case  LAYOUT_ITEMMENUALTIME: {
          if("layout/item_menual_time_0".equals(tag)) {
            return new ItemMenualTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menual_time is invalid. Received: " + tag);
        }
        // Index 26: the repeat selection item.
        case  LAYOUT_ITEMSELECTREPEAT: {
          if("layout/item_select_repeat_0".equals(tag)) {
            return new ItemSelectRepeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_repeat is invalid. Received: " + tag);
        }
        // Index 27: the sunrise alarm item.
        case  LAYOUT_ITEMSUNRISEALARM: {
          if("layout/item_sunrise_alarm_0".equals(tag)) {
            return new ItemSunriseAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sunrise_alarm is invalid. Received: " + tag);
        }
        // Index 28: unlike the other cases, this one creates LayoutHeaderDateChatDetailBinding, a
        // class without the Impl suffix.
        case  LAYOUT_LAYOUTHEADERDATECHATDETAIL: {
          if("layout/layout_header_date_chat_detail_0".equals(tag)) {
            return new LayoutHeaderDateChatDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_date_chat_detail is invalid. Received: " + tag);
        }
        // Index 29: the toolbar layout.
        case  LAYOUT_TOOLBAR: {
          if("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        // Index 30: the last entry, matching the table size of 30.
        case  LAYOUT_WELCOMESLIDE: {
          if("layout/welcome_slide_0".equals(tag)) {
            return new WelcomeSlideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_slide is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for a null or empty array. For a known layout it only checks that the first view
   * has a tag, then still returns null, so every layout here is bound from a single root view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the base adapters mapper as the single dependency, sizing the list for exactly one
   * entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
