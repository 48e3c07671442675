/*
 * Holds menu identifiers as static int fields whose values run consecutively from 0x7f0e0000 to
 * 0x7f0e000a, one per field, in alphabetical order of field name.
 */
package app.resources2;

public final class MenuIds {

	public static int contextmenu_folder = 0x7f0e0000;

	public static int menu_browse = 0x7f0e0001;

	public static int menu_nav = 0x7f0e0002;

	public static int popmenu_files = 0x7f0e0003;

	public static int popmenu_folder = 0x7f0e0004;

	public static int popmenu_label = 0x7f0e0005;

	public static int toolbarmenu_about = 0x7f0e0006;

	public static int toolbarmenu_camera = 0x7f0e0007;

	public static int toolbarmenu_edit = 0x7f0e0008;

	public static int toolbarmenu_filter = 0x7f0e0009;

	public static int toolbarmenu_select = 0x7f0e000a;

}
