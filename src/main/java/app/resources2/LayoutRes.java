/*
 * Holds integer layout IDs as public static fields, each named after its layout. Code such as the
 * adapters' onCreateViewHolder passes these fields to LayoutInflater.inflate, for example
 * item_browse_filter and item_browse_scan. Each value must match a layout present in the app's
 * compiled resources, or inflating it throws Resources.NotFoundException.
 */
package app.resources2;

/**
 * The fields are not final, so they are not compile-time constants. They cannot serve as switch
 * case labels, each use reads the current value at run time, and an assignment anywhere changes
 * what every later inflate loads.
 */
public final class LayoutRes {
    /**
     * Entries are sorted alphabetically by name, and their values rise in the same order with gaps
     * between some neighbours, so a new entry can be placed by its name.
     */
    public static int activity_about = 2131492892;
    public static int activity_action = 2131492893;
    public static int activity_browse = 2131492894;
    public static int activity_browse_scan = 2131492895;
    public static int activity_camera = 2131492896;
    public static int activity_crop = 2131492897;
    public static int activity_display = 2131492898;
    public static int activity_edit = 2131492899;
    public static int activity_export_pdf = 2131492901;
    public static int activity_file_selector = 2131492902;
    public static int activity_filter = 2131492903;
    public static int activity_filter_merge = 2131492904;
    public static int activity_label = 2131492905;
    public static int activity_label_add = 2131492906;
    public static int activity_login = 2131492907;
    public static int activity_main = 2131492908;
    public static int activity_recharge = 2131492909;
    public static int activity_result = 2131492910;
    public static int activity_search = 2131492911;
    public static int activity_settings = 2131492912;
    public static int activity_settings_camera = 2131492913;
    public static int activity_test = 2131492914;
    public static int activity_text_recognition = 2131492915;
    public static int activity_web = 2131492916;
    public static int activity_webdav = 2131492917;
    public static int chip_label = 2131492920;
    public static int custom_toast = 2131492922;
    public static int dialog_agreement = 2131492938;
    public static int dialog_cancel_base = 2131492939;
    public static int dialog_choose = 2131492940;
    public static int dialog_content_edittext = 2131492941;
    public static int dialog_detail_files = 2131492942;
    public static int dialog_label_select = 2131492943;
    public static int dialog_loading = 2131492944;
    public static int dialog_me = 2131492945;
    public static int dialog_webdav_login = 2131492946;
    public static int empty_files = 2131492947;
    public static int empty_folder = 2131492948;
    public static int empty_label = 2131492949;
    public static int empty_search = 2131492950;
    public static int fragment_file = 2131492951;
    public static int fragment_home = 2131492952;
    public static int fragment_me = 2131492953;
    public static int fragment_search_default = 2131492954;
    public static int fragment_search_result = 2131492955;
    public static int header_file = 2131492956;
    public static int header_home = 2131492957;
    public static int header_search_section_title = 2131492958;
    public static int header_search_vip_require = 2131492959;
    public static int item_browse = 2131492962;
    /**
     * Inflated by FilterAdapter for each filter row.
     */
    public static int item_browse_filter = 2131492963;
    /**
     * Inflated by ScanAdapter for each scan row, including the "--" add cell.
     */
    public static int item_browse_scan = 2131492964;
    public static int item_choose = 2131492965;
    public static int item_crop = 2131492966;
    public static int item_file_select = 2131492967;
    public static int item_folder = 2131492968;
    public static int item_folder_select = 2131492969;
    public static int item_folder_tier = 2131492970;
    public static int item_history = 2131492971;
    public static int item_icon_label = 2131492972;
    public static int item_image_filter = 2131492973;
    public static int item_label = 2131492974;
    public static int item_label_select = 2131492975;
    public static int item_label_tab = 2131492976;
    public static int item_mode_camera = 2131492977;
    public static int item_photo_name = 2131492978;
    public static int item_photo_sort = 2131492979;
    public static int item_photo_sort_add = 2131492980;
    public static int item_picture = 2131492981;
    public static int item_picture_recent = 2131492982;
    public static int item_picture_search = 2131492983;
    public static int item_recharge = 2131492984;
    public static int item_result = 2131492985;
    public static int item_result_add = 2131492986;
    public static int item_thumbnaail = 2131492987;
    public static int popupitem_webdav = 2131493045;
    public static int sheet_choose = 2131493049;
    public static int sheet_loading = 2131493050;
    public static int sheet_path_choose = 2131493051;
    public static int sheet_photo_name = 2131493052;
    public static int sheet_photo_watermark = 2131493053;
    /**
     * The last entry by name, and it holds the largest value in the table.
     */
    public static int sheet_sort = 2131493054;
}
