/*
 * Holds view identifiers as static int fields, listed in string order of their names, with values
 * rising strictly from 0x7f090057 to 0x7f0902f6, so every value in the class is distinct. The
 * values are not contiguous, so one ID must never be derived from another by adding or
 * subtracting. The fields are not final, so they are not compile-time constants: they cannot serve
 * as switch case labels, and an assignment from any code changes the value every later reader
 * sees.
 */
package app.resources2;

/**
 * Every value shares the high half 0x7f09, which keeps it apart from the 0x7f0e values in MenuIds
 * and the 0x7f04 values in the StyleableIds arrays.
 */
public final class ViewIds {

	/**
	 * barrier holds the lowest value. The next field starts seven higher, at 0x7f09005e, not at
	 * 0x7f090058.
	 */
	public static int barrier = 0x7f090057;

	/**
	 * From here through btn_word the btn_ values are consecutive, from 0x7f09005e to 0x7f09009d,
	 * one per field in name order, sixty-four in all.
	 */
	public static int btn_back = 0x7f09005e;

	public static int btn_bankCard = 0x7f09005f;

	public static int btn_camera = 0x7f090060;

	public static int btn_cancel = 0x7f090061;

	public static int btn_clear = 0x7f090062;

	public static int btn_close = 0x7f090063;

	public static int btn_confirm = 0x7f090064;

	public static int btn_copy = 0x7f090065;

	public static int btn_createDir = 0x7f090066;

	public static int btn_createFolder = 0x7f090067;

	public static int btn_crop = 0x7f090068;

	public static int btn_delete = 0x7f090069;

	public static int btn_document = 0x7f09006a;

	public static int btn_download = 0x7f09006b;

	public static int btn_edit = 0x7f09006c;

	public static int btn_exitMode = 0x7f09006d;

	public static int btn_expand = 0x7f09006e;

	public static int btn_export = 0x7f09006f;

	public static int btn_filter = 0x7f090070;

	public static int btn_finish = 0x7f090071;

	public static int btn_help = 0x7f090072;

	public static int btn_history = 0x7f090073;

	public static int btn_icon = 0x7f090074;

	/**
	 * btn_idCard (0x7f090075) and btn_idcardScan (0x7f090076) differ in letter case. Uppercase C
	 * sorts before lowercase c, which is why idCard comes first.
	 */
	public static int btn_idCard = 0x7f090075;

	public static int btn_idcardScan = 0x7f090076;

	public static int btn_importPic = 0x7f090077;

	public static int btn_login = 0x7f090078;

	public static int btn_logout = 0x7f090079;

	public static int btn_more = 0x7f09007a;

	public static int btn_nameCard = 0x7f09007b;

	public static int btn_next = 0x7f09007c;

	public static int btn_ocr = 0x7f09007d;

	/**
	 * btn_page_next and btn_page_pre sort before btn_pay because g precedes y at the seventh
	 * character.
	 */
	public static int btn_page_next = 0x7f09007e;

	public static int btn_page_pre = 0x7f09007f;

	public static int btn_pay = 0x7f090080;

	public static int btn_pdf = 0x7f090081;

	public static int btn_pdfTool = 0x7f090082;

	public static int btn_photoAlbum = 0x7f090083;

	public static int btn_printer = 0x7f090084;

	public static int btn_privacyAgreement = 0x7f090085;

	public static int btn_proofread = 0x7f090086;

	public static int btn_qq = 0x7f090087;

	public static int btn_replace = 0x7f090088;

	public static int btn_rotate_cw = 0x7f090089;

	public static int btn_save = 0x7f09008a;

	public static int btn_search = 0x7f09008b;

	public static int btn_send = 0x7f09008c;

	public static int btn_share = 0x7f09008d;

	public static int btn_share_more = 0x7f09008e;

	public static int btn_share_qq = 0x7f09008f;

	public static int btn_share_wx = 0x7f090090;

	public static int btn_shutter = 0x7f090091;

	public static int btn_signature = 0x7f090092;

	public static int btn_smart = 0x7f090093;

	public static int btn_sort = 0x7f090094;

	public static int btn_syncNow = 0x7f090095;

	public static int btn_textRecognition = 0x7f090096;

	public static int btn_unpaid = 0x7f090097;

	public static int btn_upload = 0x7f090098;

	public static int btn_userAgreement = 0x7f090099;

	public static int btn_viewList = 0x7f09009a;

	public static int btn_watermark = 0x7f09009b;

	public static int btn_wechat = 0x7f09009c;

	public static int btn_word = 0x7f09009d;

	/**
	 * card_cloud jumps to 0x7f0900a0 after btn_word at 0x7f09009d. No field in this class holds
	 * 0x7f09009e or 0x7f09009f.
	 */
	public static int card_cloud = 0x7f0900a0;

	public static int card_topBar = 0x7f0900a1;

	/**
	 * chip_label starts at 0x7f0900ab, ten above the 0x7f0900a1 of card_topBar.
	 */
	public static int chip_label = 0x7f0900ab;

	public static int chip_label_add = 0x7f0900ac;

	public static int chip_label_manage = 0x7f0900ad;

	public static int ck_agreement = 0x7f0900b0;

	public static int ck_select = 0x7f0900b1;

	/**
	 * The cl_ fields run consecutively from 0x7f0900b2 to 0x7f0900c7, twenty-two values.
	 */
	public static int cl_account = 0x7f0900b2;

	public static int cl_add = 0x7f0900b3;

	public static int cl_agreement = 0x7f0900b4;

	public static int cl_auto_sync = 0x7f0900b5;

	public static int cl_bottomBar = 0x7f0900b6;

	public static int cl_cloud = 0x7f0900b7;

	public static int cl_cloud_account = 0x7f0900b8;

	public static int cl_concatUs = 0x7f0900b9;

	public static int cl_delete_cloudData = 0x7f0900ba;

	public static int cl_help = 0x7f0900bb;

	public static int cl_image = 0x7f0900bc;

	public static int cl_login = 0x7f0900bd;

	public static int cl_needVip = 0x7f0900be;

	public static int cl_privacyAgreement = 0x7f0900bf;

	public static int cl_recommend = 0x7f0900c0;

	public static int cl_savePath = 0x7f0900c1;

	public static int cl_settings = 0x7f0900c2;

	public static int cl_share = 0x7f0900c3;

	public static int cl_sync = 0x7f0900c4;

	public static int cl_topBar = 0x7f0900c5;

	public static int cl_userAgreement = 0x7f0900c6;

	public static int cl_vip = 0x7f0900c7;

	/**
	 * constraintLayout1 sorts after every cl_ name because o follows l at the second character.
	 * Its value, 0x7f0900d2, jumps eleven past cl_vip.
	 */
	public static int constraintLayout1 = 0x7f0900d2;

	public static int constraintLayout2 = 0x7f0900d3;

	public static int divider = 0x7f0900f2;

	public static int divider1 = 0x7f0900f3;

	/**
	 * divider129 sorts between divider1 and divider13 because names compare character by
	 * character, not numerically. Its value, 0x7f0900f4, follows that string order.
	 */
	public static int divider129 = 0x7f0900f4;

	public static int divider13 = 0x7f0900f5;

	public static int divider18 = 0x7f0900f6;

	public static int divider19 = 0x7f0900f7;

	/**
	 * divider2 (0x7f0900f8) has a higher value than divider19 (0x7f0900f7), so a number suffix
	 * says nothing about the order of the values.
	 */
	public static int divider2 = 0x7f0900f8;

	public static int divider3 = 0x7f0900f9;

	public static int editText = 0x7f090105;

	public static int et_account = 0x7f090110;

	public static int et_name = 0x7f090111;

	public static int et_password = 0x7f090112;

	public static int et_search = 0x7f090113;

	public static int et_watermark = 0x7f090114;

	public static int fab_add = 0x7f090118;

	public static int fragmentContainer = 0x7f09012c;

	public static int group_cloud_login = 0x7f090135;

	public static int group_cloud_logout = 0x7f090136;

	public static int group_count = 0x7f090137;

	/**
	 * group_empty is 0x7f090139, two above group_count. No field here holds 0x7f090138.
	 */
	public static int group_empty = 0x7f090139;

	public static int group_history = 0x7f09013a;

	public static int group_image = 0x7f09013b;

	public static int group_mode = 0x7f09013c;

	public static int group_page = 0x7f09013d;

	public static int group_photoAlbum = 0x7f09013e;

	public static int group_proofread = 0x7f09013f;

	public static int group_recommend = 0x7f090140;

	public static int group_thumbnail = 0x7f090141;

	public static int guideline_bottomNav = 0x7f090143;

	public static int guideline_topStatus = 0x7f090144;

	public static int icon = 0x7f09014b;

	/**
	 * icon_image skips 0x7f09014c and comes two after icon.
	 */
	public static int icon_image = 0x7f09014d;

	public static int icon_text = 0x7f09014e;

	/**
	 * imageView1 through imageView5 are consecutive, from 0x7f090153 to 0x7f090157, so here the
	 * suffix order and the value order agree.
	 */
	public static int imageView1 = 0x7f090153;

	public static int imageView2 = 0x7f090154;

	public static int imageView3 = 0x7f090155;

	public static int imageView4 = 0x7f090156;

	public static int imageView5 = 0x7f090157;

	public static int item_delete = 0x7f090161;

	public static int item_detail = 0x7f090162;

	public static int item_edit = 0x7f090163;

	public static int item_export_pdf = 0x7f090164;

	public static int item_export_word = 0x7f090165;

	public static int item_file = 0x7f090166;

	public static int item_flashlight = 0x7f090167;

	public static int item_gridlines = 0x7f090168;

	public static int item_home = 0x7f090169;

	public static int item_label = 0x7f09016a;

	public static int item_me = 0x7f09016b;

	public static int item_move = 0x7f09016c;

	public static int item_rename = 0x7f09016d;

	public static int item_save = 0x7f09016e;

	public static int item_select_all = 0x7f09016f;

	public static int item_settings = 0x7f090170;

	public static int item_share = 0x7f090171;

	/**
	 * item_unselect_all is 0x7f090173, two above item_share. No field here holds 0x7f090172.
	 */
	public static int item_unselect_all = 0x7f090173;

	public static int item_withdraw = 0x7f090174;

	public static int iv_add = 0x7f090175;

	public static int iv_arrow = 0x7f090176;

	public static int iv_check = 0x7f090177;

	public static int iv_cloud = 0x7f090178;

	public static int iv_crop = 0x7f090179;

	public static int iv_display = 0x7f09017a;

	/**
	 * iv_display1 follows iv_display because a name that is a prefix of another sorts first.
	 */
	public static int iv_display1 = 0x7f09017b;

	public static int iv_display2 = 0x7f09017c;

	public static int iv_drag = 0x7f09017d;

	public static int iv_empty = 0x7f09017e;

	public static int iv_icon = 0x7f09017f;

	public static int iv_image = 0x7f090180;

	public static int iv_result = 0x7f090181;

	public static int iv_test = 0x7f090182;

	public static int iv_thumbnail = 0x7f090183;

	public static int iv_watermark = 0x7f090184;

	/**
	 * layoutGuide precedes layout_pay because uppercase G sorts before an underscore.
	 */
	public static int layoutGuide = 0x7f090189;

	public static int layout_pay = 0x7f09018a;

	public static int ll_content = 0x7f090193;

	public static int name = 0x7f0901d5;

	public static int nav_function = 0x7f0901d6;

	public static int nestedScrollView = 0x7f0901de;

	public static int overlayView = 0x7f0901f9;

	/**
	 * progressBar (0x7f09020b) sorts before progress_circular (0x7f09020c) because B precedes an
	 * underscore.
	 */
	public static int progressBar = 0x7f09020b;

	public static int progress_circular = 0x7f09020c;

	public static int pv_camera = 0x7f09020e;

	public static int radioButton = 0x7f090210;

	public static int recyclerview = 0x7f090213;

	public static int refreshLayout = 0x7f090214;

	/**
	 * rv_browse through rv_tier are consecutive, from 0x7f09021f to 0x7f09022f, seventeen values.
	 */
	public static int rv_browse = 0x7f09021f;

	public static int rv_crop = 0x7f090220;

	public static int rv_display = 0x7f090221;

	public static int rv_doc = 0x7f090222;

	public static int rv_filter = 0x7f090223;

	public static int rv_history = 0x7f090224;

	public static int rv_icon = 0x7f090225;

	public static int rv_label = 0x7f090226;

	public static int rv_mode = 0x7f090227;

	public static int rv_name = 0x7f090228;

	public static int rv_path = 0x7f090229;

	public static int rv_recentDoc = 0x7f09022a;

	public static int rv_recharge = 0x7f09022b;

	public static int rv_result = 0x7f09022c;

	public static int rv_sort = 0x7f09022d;

	public static int rv_thumbnail = 0x7f09022e;

	public static int rv_tier = 0x7f09022f;

	public static int scrollView = 0x7f090238;

	public static int selectbar = 0x7f090245;

	public static int slider_zoom = 0x7f09024f;

	public static int space_topStatus = 0x7f090257;

	public static int sw_auto_sync = 0x7f09026e;

	public static int sw_gridlines = 0x7f09026f;

	public static int text1 = 0x7f09027f;

	public static int text2 = 0x7f090280;

	public static int textInputLayout = 0x7f090282;

	public static int textSpacerNoTitle = 0x7f090284;

	/**
	 * textView1 to textView_year_title2 are consecutive, from 0x7f090287 to 0x7f090294, in string
	 * order: textView1, 10, 11, 13, 16, then 2 to 9. As a result, textView2 sits one above
	 * textView16.
	 */
	public static int textView1 = 0x7f090287;

	public static int textView10 = 0x7f090288;

	public static int textView11 = 0x7f090289;

	public static int textView13 = 0x7f09028a;

	public static int textView16 = 0x7f09028b;

	public static int textView2 = 0x7f09028c;

	public static int textView3 = 0x7f09028d;

	public static int textView4 = 0x7f09028e;

	public static int textView5 = 0x7f09028f;

	public static int textView6 = 0x7f090290;

	public static int textView7 = 0x7f090291;

	public static int textView8 = 0x7f090292;

	public static int textView9 = 0x7f090293;

	public static int textView_year_title2 = 0x7f090294;

	/**
	 * til_account to til_watermark are consecutive, from 0x7f09029e to 0x7f0902a1.
	 */
	public static int til_account = 0x7f09029e;

	public static int til_name = 0x7f09029f;

	public static int til_password = 0x7f0902a0;

	public static int til_watermark = 0x7f0902a1;

	public static int toast_text = 0x7f0902a6;

	/**
	 * toolbar sorts after toast_text because a precedes o at the third character. Its value,
	 * 0x7f0902a8, skips 0x7f0902a7.
	 */
	public static int toolbar = 0x7f0902a8;

	/**
	 * From tv_about at 0x7f0902b7 through tv_zoom at 0x7f0902e7 the tv_ values are consecutive,
	 * forty-nine of them.
	 */
	public static int tv_about = 0x7f0902b7;

	public static int tv_account = 0x7f0902b8;

	public static int tv_backup_export = 0x7f0902b9;

	public static int tv_backup_recover = 0x7f0902ba;

	public static int tv_badge = 0x7f0902bb;

	public static int tv_cloud = 0x7f0902bc;

	public static int tv_content = 0x7f0902bd;

	public static int tv_count = 0x7f0902be;

	public static int tv_date = 0x7f0902bf;

	public static int tv_empty = 0x7f0902c0;

	public static int tv_error = 0x7f0902c1;

	public static int tv_folder = 0x7f0902c2;

	public static int tv_help = 0x7f0902c3;

	public static int tv_importPic = 0x7f0902c4;

	public static int tv_info = 0x7f0902c5;

	public static int tv_keyword = 0x7f0902c6;

	public static int tv_label = 0x7f0902c7;

	public static int tv_lastModified = 0x7f0902c8;

	public static int tv_lastSyncTime = 0x7f0902c9;

	public static int tv_loading = 0x7f0902ca;

	public static int tv_login = 0x7f0902cb;

	public static int tv_mode = 0x7f0902cc;

	public static int tv_money = 0x7f0902cd;

	public static int tv_name = 0x7f0902ce;

	public static int tv_page = 0x7f0902cf;

	public static int tv_path = 0x7f0902d0;

	/**
	 * tv_privacy and tv_privacy_agreement are separate IDs, 0x7f0902d1 and 0x7f0902d2. The shorter
	 * name sorts first because it is a prefix of the longer one.
	 */
	public static int tv_privacy = 0x7f0902d1;

	public static int tv_privacy_agreement = 0x7f0902d2;

	public static int tv_saveTo = 0x7f0902d3;

	public static int tv_scan_mediastore = 0x7f0902d4;

	public static int tv_searchHint = 0x7f0902d5;

	public static int tv_seq = 0x7f0902d6;

	public static int tv_settings = 0x7f0902d7;

	public static int tv_share = 0x7f0902d8;

	public static int tv_size = 0x7f0902d9;

	public static int tv_smartScan = 0x7f0902da;

	public static int tv_status = 0x7f0902db;

	public static int tv_syncSize = 0x7f0902dc;

	public static int tv_textRecog = 0x7f0902dd;

	public static int tv_tier = 0x7f0902de;

	public static int tv_time = 0x7f0902df;

	public static int tv_tips = 0x7f0902e0;

	public static int tv_title = 0x7f0902e1;

	/**
	 * tv_userAgreement (0x7f0902e2) and tv_user_agreement (0x7f0902e3) differ only by case and an
	 * underscore, yet they are distinct IDs, so using one in place of the other targets a
	 * different view.
	 */
	public static int tv_userAgreement = 0x7f0902e2;

	public static int tv_user_agreement = 0x7f0902e3;

	public static int tv_username = 0x7f0902e4;

	public static int tv_version = 0x7f0902e5;

	public static int tv_writeOffAccount = 0x7f0902e6;

	public static int tv_zoom = 0x7f0902e7;

	public static int view1 = 0x7f0902ed;

	public static int view_topEle = 0x7f0902ef;

	/**
	 * webView holds the highest value in the class, 0x7f0902f6.
	 */
	public static int webView = 0x7f0902f6;

}
