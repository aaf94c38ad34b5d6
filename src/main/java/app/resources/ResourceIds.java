/*
 * Holds int constants that stand for string resources, so code can refer to a string by number.
 * Most fields get their value in the declaration, which makes them compile-time constants that the
 * Java compiler copies into every class that reads them. The three Permissions fields are blank
 * finals filled in by the static initializer at the end, so their values are read from this class
 * at run time, after it has been initialized.
 */
package app.resources;

/**
 * String resource IDs.
 */
public final class ResourceIds {
    /**
     * Blank final: it has no value here, so Java requires the static block below to assign it
     * exactly once, and the class will not compile if that assignment is removed or repeated. It
     * is not a constant variable, so unlike the inline-valued fields it cannot be used as a switch
     * case label or an annotation value.
     */
    public static final int Permissions_continue;
    public static final int Permissions_not_now;
    public static final int Permissions_permission_required;
    /**
     * From here on each value is given inline, so the field is a compile-time constant. If one of
     * these numbers is changed, every class that reads it must be recompiled, because those
     * classes hold their own copy of the old number.
     */
    public static final int abc_action_bar_home_description = 2131820553;
    public static final int abc_action_bar_up_description = 2131820554;
    public static final int abc_action_menu_overflow_description = 2131820555;
    public static final int abc_action_mode_done = 2131820556;
    public static final int abc_activity_chooser_view_see_all = 2131820557;
    public static final int abc_activitychooserview_choose_application = 2131820558;
    public static final int abc_capital_off = 2131820559;
    public static final int abc_capital_on = 2131820560;
    public static final int abc_menu_alt_shortcut_label = 2131820561;
    public static final int abc_menu_ctrl_shortcut_label = 2131820562;
    public static final int abc_menu_delete_shortcut_label = 2131820563;
    public static final int abc_menu_enter_shortcut_label = 2131820564;
    public static final int abc_menu_function_shortcut_label = 2131820565;
    public static final int abc_menu_meta_shortcut_label = 2131820566;
    public static final int abc_menu_shift_shortcut_label = 2131820567;
    public static final int abc_menu_space_shortcut_label = 2131820568;
    public static final int abc_menu_sym_shortcut_label = 2131820569;
    public static final int abc_prepend_shortcut_label = 2131820570;
    public static final int abc_search_hint = 2131820571;
    public static final int abc_searchview_description_clear = 2131820572;
    public static final int abc_searchview_description_query = 2131820573;
    public static final int abc_searchview_description_search = 2131820574;
    public static final int abc_searchview_description_submit = 2131820575;
    public static final int abc_searchview_description_voice = 2131820576;
    public static final int abc_shareactionprovider_share_with = 2131820577;
    public static final int abc_shareactionprovider_share_with_application = 2131820578;
    public static final int abc_toolbar_collapse_description = 2131820579;
    public static final int app_name = 2131820580;
    public static final int appbar_scrolling_view_behavior = 2131820581;
    public static final int bottom_sheet_behavior = 2131820582;
    public static final int camera_permission = 2131820583;
    public static final int camera_permission_denied = 2131820584;
    public static final int camera_permission_permanently_denied = 2131820585;
    /**
     * The values are not contiguous: this one skips 2131820586, and contacts_permission_denied
     * jumps from 2131820591 to 2131820692. So an ID cannot be worked out by adding an offset to a
     * neighbouring field's value; always use the named field.
     */
    public static final int character_counter_content_description = 2131820587;
    public static final int character_counter_overflowed_content_description = 2131820588;
    public static final int character_counter_pattern = 2131820589;
    public static final int chip_text = 2131820590;
    public static final int clear_text_end_icon_content_description = 2131820591;
    public static final int contacts_permission_denied = 2131820692;
    public static final int contacts_permission_permanently_denied = 2131820693;
    public static final int error_icon_content_description = 2131820697;
    public static final int exposed_dropdown_menu_content_description = 2131820698;
    public static final int fab_transformation_scrim_behavior = 2131820699;
    public static final int fab_transformation_sheet_behavior = 2131820700;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820708;
    public static final int icon_content_description = 2131820709;
    public static final int location_permission = 2131820710;
    public static final int location_permission_denied = 2131820711;
    public static final int location_permission_permanently_denied = 2131820712;
    public static final int mtrl_badge_numberless_content_description = 2131820716;
    public static final int mtrl_chip_close_icon_content_description = 2131820717;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820718;
    public static final int mtrl_picker_cancel = 2131820719;
    public static final int mtrl_picker_confirm = 2131820720;
    public static final int mtrl_picker_date_format = 2131820721;
    public static final int mtrl_picker_date_format_without_year = 2131820722;
    public static final int mtrl_picker_date_header_selected = 2131820723;
    public static final int mtrl_picker_date_header_title = 2131820724;
    public static final int mtrl_picker_date_header_unselected = 2131820725;
    public static final int mtrl_picker_invalid_format = 2131820726;
    public static final int mtrl_picker_invalid_range = 2131820727;
    public static final int mtrl_picker_out_of_range = 2131820728;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820729;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820730;
    public static final int mtrl_picker_range_header_selected = 2131820731;
    public static final int mtrl_picker_range_header_title = 2131820732;
    public static final int mtrl_picker_range_header_unselected = 2131820733;
    public static final int mtrl_picker_save = 2131820734;
    public static final int mtrl_picker_text_input_date_format = 2131820735;
    public static final int mtrl_picker_text_input_date_hint = 2131820736;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820737;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820738;
    public static final int password_toggle_content_description = 2131820740;
    public static final int path_password_eye = 2131820741;
    public static final int path_password_eye_mask_strike_through = 2131820742;
    public static final int path_password_eye_mask_visible = 2131820743;
    public static final int path_password_strike_through = 2131820744;
    public static final int read_less = 2131820746;
    public static final int read_more = 2131820747;
    public static final int search_menu_title = 2131820756;
    public static final int status_bar_notification_info_overflow = 2131820758;
    public static final int time_ago_days = 2131820759;
    public static final int time_ago_full_days = 2131820760;
    public static final int time_ago_full_hour = 2131820761;
    public static final int time_ago_full_hours = 2131820762;
    public static final int time_ago_full_minute = 2131820763;
    public static final int time_ago_full_minutes = 2131820764;
    public static final int time_ago_full_month = 2131820765;
    public static final int time_ago_full_months = 2131820766;
    public static final int time_ago_full_seconds = 2131820767;
    public static final int time_ago_full_yesterday_at = 2131820768;
    public static final int time_ago_hour = 2131820769;
    public static final int time_ago_hours = 2131820770;
    public static final int time_ago_minute = 2131820771;
    public static final int time_ago_minutes = 2131820772;
    public static final int time_ago_month = 2131820773;
    public static final int time_ago_months = 2131820774;
    public static final int time_ago_now = 2131820775;
    public static final int time_ago_seconds = 2131820776;
    public static final int time_ago_yesterday_at = 2131820777;
    public static final int ycuwq_datepicker_hour = 2131820778;
    public static final int ycuwq_datepicker_minute = 2131820779;

    static {
        // Runs once, during class initialization, before any code can read the three blank finals.
        // Their values, 2131820550 to 2131820552, sit just below abc_action_bar_home_description
        // at 2131820553, so the numbers rise in the same order as the field declarations.
        Permissions_continue = 2131820550;
        Permissions_not_now = 2131820551;
        Permissions_permission_required = 2131820552;
    }
}
