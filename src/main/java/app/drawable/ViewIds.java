/*
 * Defines int identifiers for views, one public static final field per name, with no methods and
 * no mutable state. Most fields carry their value in the declaration, which makes them constant
 * variables that javac copies into every class that reads them. The rest are blank finals filled
 * by the static block at the end, so readers fetch those from this class at run time. Read in
 * declaration order, the values rise strictly from the first field to the last, so no two fields
 * share a value, but many numbers in between are skipped.
 */
package app.drawable;

/**
 * 控件ID文件
 *
 */

final public class ViewIds{
	/**
	 * Names are ordered by character code, not by numeric suffix: accessibility_custom_action_1 is
	 * 2131361805, then _10 through _19 take 2131361806 to 2131361815, and _2 only follows at
	 * 2131361816. The 32 entries from _0 to _31 fill 2131361804 to 2131361835 with no gap.
	 */
	public final static int accessibility_action_clickable_span = 2131361803;
	public final static int accessibility_custom_action_0 = 2131361804;
	public final static int accessibility_custom_action_1 = 2131361805;
	public final static int accessibility_custom_action_10 = 2131361806;
	public final static int accessibility_custom_action_11 = 2131361807;
	public final static int accessibility_custom_action_12 = 2131361808;
	public final static int accessibility_custom_action_13 = 2131361809;
	public final static int accessibility_custom_action_14 = 2131361810;
	public final static int accessibility_custom_action_15 = 2131361811;
	public final static int accessibility_custom_action_16 = 2131361812;
	public final static int accessibility_custom_action_17 = 2131361813;
	public final static int accessibility_custom_action_18 = 2131361814;
	public final static int accessibility_custom_action_19 = 2131361815;
	public final static int accessibility_custom_action_2 = 2131361816;
	public final static int accessibility_custom_action_20 = 2131361817;
	public final static int accessibility_custom_action_21 = 2131361818;
	public final static int accessibility_custom_action_22 = 2131361819;
	public final static int accessibility_custom_action_23 = 2131361820;
	public final static int accessibility_custom_action_24 = 2131361821;
	public final static int accessibility_custom_action_25 = 2131361822;
	public final static int accessibility_custom_action_26 = 2131361823;
	public final static int accessibility_custom_action_27 = 2131361824;
	public final static int accessibility_custom_action_28 = 2131361825;
	public final static int accessibility_custom_action_29 = 2131361826;
	public final static int accessibility_custom_action_3 = 2131361827;
	public final static int accessibility_custom_action_30 = 2131361828;
	public final static int accessibility_custom_action_31 = 2131361829;
	public final static int accessibility_custom_action_4 = 2131361830;
	public final static int accessibility_custom_action_5 = 2131361831;
	public final static int accessibility_custom_action_6 = 2131361832;
	public final static int accessibility_custom_action_7 = 2131361833;
	public final static int accessibility_custom_action_8 = 2131361834;
	public final static int accessibility_custom_action_9 = 2131361835;
	/**
	 * action0 precedes action_bar because a digit sorts before an underscore. From here to
	 * activity_chooser_view_content, every value is one more than the last.
	 */
	public final static int action0 = 2131361836;
	public final static int action_bar = 2131361837;
	public final static int action_bar_activity_content = 2131361838;
	public final static int action_bar_container = 2131361839;
	public final static int action_bar_root = 2131361840;
	public final static int action_bar_spinner = 2131361841;
	public final static int action_bar_subtitle = 2131361842;
	public final static int action_bar_title = 2131361843;
	public final static int action_container = 2131361844;
	public final static int action_context_bar = 2131361845;
	public final static int action_divider = 2131361846;
	public final static int action_image = 2131361847;
	public final static int action_menu_divider = 2131361848;
	public final static int action_menu_presenter = 2131361849;
	public final static int action_mode_bar = 2131361850;
	public final static int action_mode_bar_stub = 2131361851;
	public final static int action_mode_close_button = 2131361852;
	public final static int action_text = 2131361853;
	public final static int actions = 2131361854;
	public final static int activity_chooser_view_content = 2131361855;
	/**
	 * The run breaks here: 2131361856 lies between activity_chooser_view_content and adView but
	 * belongs to no field, so a value cannot be worked out by counting lines from a known one.
	 */
	public final static int adView = 2131361857;
	public final static int add = 2131361858;
	public final static int adsMogoView = 2131361860;
	public final static int advBannerView = 2131361861;
	public final static int alertTitle = 2131361864;
	public final static int appCancelBtn = 2131361871;
	public final static int appDescTv = 2131361872;
	public final static int appDownloadInstallBtn = 2131361873;
	public final static int appIcon = 2131361874;
	public final static int appInstalledTv = 2131361875;
	public final static int appLogoImg = 2131361876;
	public final static int appMarketInstallBtn = 2131361877;
	public final static int appNameTv = 2131361878;
	public final static int app_logo = 2131361879;
	public final static int appbar = 2131361880;
	public final static int appsLayout = 2131361881;
	public final static int appsTitleTv = 2131361882;
	public final static int async = 2131361884;
	public final static int auto = 2131361888;
	/**
	 * First of the blank finals. Its value, 2131361895, comes from the static block and still
	 * falls between auto at 2131361888 and blocking at 2131361904, so both kinds of field keep one
	 * rising order. Because it is not a constant variable, calling code cannot use it as a switch
	 * case label or an annotation element.
	 */
	public final static int beatInfoLayout;
	public final static int beat_bpm_et;
	public final static int beatsLayout;
	public final static int beatsTv;
	public final static int blocking = 2131361904;
	public final static int bottom = 2131361905;
	public final static int buttonPanel = 2131361917;
	/**
	 * cancelBtn differs from cancel_action and cancel_button: it is 2131361919 and set at class
	 * init, while those two are 2131361920 and 2131361921 and are inlined into callers.
	 */
	public final static int cancelBtn;
	public final static int cancel_action = 2131361920;
	public final static int cancel_button = 2131361921;
	public final static int center = 2131361922;
	public final static int checkbox = 2131361930;
	public final static int checked = 2131361931;
	public final static int chip = 2131361932;
	public final static int chip_group = 2131361933;
	public final static int chronometer = 2131361936;
	public final static int clear_text = 2131361938;
	public final static int closeBtn = 2131361941;
	public final static int confirm_button = 2131361944;
	public final static int container = 2131361945;
	public final static int content = 2131361946;
	public final static int contentPanel = 2131361948;
	public final static int contentTv = 2131361949;
	public final static int content_splash_ad_container = 2131361951;
	public final static int coordinator = 2131361953;
	public final static int custom = 2131361955;
	public final static int customPanel = 2131361956;
	public final static int cut = 2131361957;
	public final static int date_picker_actions = 2131361958;
	public final static int decor_content_parent = 2131361961;
	public final static int default_activity_button = 2131361962;
	public final static int design_bottom_sheet = 2131361965;
	public final static int design_menu_item_action_area = 2131361966;
	public final static int design_menu_item_action_area_stub = 2131361967;
	public final static int design_menu_item_text = 2131361968;
	public final static int design_navigation_view = 2131361969;
	public final static int dialog_button = 2131361970;
	public final static int downBtn = 2131361976;
	public final static int dropdown_menu = 2131361982;
	public final static int edit_query = 2131361988;
	public final static int end = 2131361989;
	public final static int end_padder = 2131361990;
	public final static int expand_activities_button = 2131361994;
	public final static int expanded_menu = 2131361995;
	public final static int fade = 2131361996;
	public final static int fill = 2131362002;
	public final static int filled = 2131362005;
	public final static int fixed = 2131362008;
	/**
	 * flowLayout is 2131362010, just under forever at 2131362011. Unlike reading forever, reading
	 * flowLayout runs this class's initializer if it has not run yet.
	 */
	public final static int flowLayout;
	public final static int forever = 2131362011;
	public final static int ghost_view = 2131362013;
	public final static int gone = 2131362015;
	public final static int gridView;
	public final static int group_divider = 2131362019;
	public final static int home = 2131362024;
	/**
	 * icon (2131362027) and icon_group (2131362029) are separate ids two apart. Swapping one name
	 * for the other in calling code still compiles but yields a different number.
	 */
	public final static int icon;
	public final static int icon_group = 2131362029;
	public final static int image = 2131362033;
	public final static int info = 2131362034;
	public final static int italic = 2131362037;
	public final static int item_touch_helper_previous_elevation = 2131362038;
	public final static int labeled = 2131362047;
	public final static int largeLabel = 2131362048;
	/**
	 * layout is set in the static block to 2131362049, between largeLabel and left, whose values
	 * are written inline.
	 */
	public final static int layout;
	public final static int left = 2131362050;
	public final static int line1 = 2131362051;
	public final static int line3 = 2131362053;
	public final static int listMode = 2131362057;
	public final static int listView;
	public final static int list_item = 2131362059;
	public final static int loading = 2131362061;
	public final static int loadingLayout = 2131362062;
	public final static int loadingTv = 2131362063;
	public final static int lv_dislike_custom = 2131362065;
	public final static int mainBeatsLayout;
	public final static int masked = 2131362067;
	public final static int media_actions = 2131362117;
	public final static int message = 2131362118;
	public final static int metoSoundEffectNameTv;
	public final static int mini = 2131362126;
	public final static int month_grid = 2131362130;
	public final static int msgTv = 2131362135;
	public final static int mtrl_calendar_frame = 2131362136;
	public final static int mtrl_card_checked_layer_id = 2131362137;
	public final static int mtrl_child_content_container = 2131362138;
	public final static int mtrl_internal_children_alpha_tag = 2131362139;
	public final static int mtrl_picker_header = 2131362140;
	public final static int mtrl_picker_title_text = 2131362142;
	public final static int multiply = 2131362143;
	public final static int navigation_header_container = 2131362146;
	public final static int none = 2131362150;
	public final static int normal = 2131362151;
	public final static int noteIndexTv;
	public final static int notification_background = 2131362153;
	public final static int notification_main_column = 2131362154;
	public final static int notification_main_column_container = 2131362155;
	public final static int off = 2131362156;
	/**
	 * okBtn at 2131362157 lies between off at 2131362156 and on at 2131362158. A change to off or
	 * on needs every reader recompiled to take effect, while a change to okBtn does not.
	 */
	public final static int okBtn;
	public final static int on = 2131362158;
	public final static int outline = 2131362159;
	public final static int pageTv = 2131362161;
	public final static int parallax = 2131362162;
	public final static int parentPanel = 2131362164;
	public final static int parent_matrix = 2131362166;
	public final static int password_toggle = 2131362167;
	public final static int pin = 2131362178;
	public final static int privacyLayout = 2131362185;
	public final static int progress_circular = 2131362190;
	public final static int progress_horizontal = 2131362191;
	public final static int radio = 2131362193;
	/**
	 * resetBtn, rhythmIcon and rhythmSelectLayout are blank finals with 2131362204, 2131362206 and
	 * 2131362207. radio at 2131362193 and right at 2131362208 bracket them.
	 */
	public final static int resetBtn;
	public final static int rhythmIcon;
	public final static int rhythmSelectLayout;
	public final static int right = 2131362208;
	public final static int right_icon = 2131362209;
	public final static int right_side = 2131362210;
	public final static int root_layout = 2131362212;
	public final static int rotate;
	public final static int rounded = 2131362214;
	public final static int sanjiaoIcon;
	public final static int save_image_matrix = 2131362217;
	public final static int save_non_transition_alpha = 2131362221;
	public final static int save_scale_type = 2131362222;
	public final static int scale = 2131362225;
	public final static int screen = 2131362226;
	public final static int scrollIndicatorDown = 2131362228;
	public final static int scrollIndicatorUp = 2131362229;
	public final static int scrollView;
	public final static int scrollable = 2131362231;
	public final static int search_badge = 2131362232;
	public final static int search_bar = 2131362233;
	public final static int search_button = 2131362234;
	public final static int search_close_btn = 2131362235;
	public final static int search_edit_frame = 2131362236;
	public final static int search_go_btn = 2131362237;
	public final static int search_mag_icon = 2131362238;
	public final static int search_plate = 2131362239;
	public final static int search_src_text = 2131362240;
	public final static int search_voice_btn = 2131362241;
	public final static int seekBar;
	public final static int selectIcon;
	public final static int select_dialog_listview = 2131362246;
	public final static int selected = 2131362247;
	public final static int settingBtn;
	public final static int shortcut = 2131362254;
	public final static int slide = 2131362262;
	/**
	 * The sltz-prefixed fields run from 2131362263 to 2131362277, each one step above the last, in
	 * the same character order as their names. For example, sltzBasePriceyAppLogo precedes
	 * sltzBasePrivacyLogo because c sorts before v.
	 */
	public final static int sltzBaseGoBackBtn = 2131362263;
	public final static int sltzBasePriceyAppLogo = 2131362264;
	public final static int sltzBasePrivacyLogo = 2131362265;
	public final static int sltzBasePrivacyLogoLayout = 2131362266;
	public final static int sltzBasePrivacyOkBtn = 2131362267;
	public final static int sltzBasePrivacyRecjectBtn = 2131362268;
	public final static int sltzBasePrivacyTitleTv = 2131362269;
	public final static int sltzBasePrivacyTv = 2131362270;
	public final static int sltzBaseRewardConfirmContentTv = 2131362271;
	public final static int sltzBaseRewardConfirmOkBtn = 2131362272;
	public final static int sltzBaseRewardConfirmRejectBtn = 2131362273;
	public final static int sltzBaseRewardConfirmTitleTv = 2131362274;
	public final static int sltzBaseTipoffBtn = 2131362275;
	public final static int sltzCommitBtn = 2131362276;
	public final static int sltzTipoffReasonLayout = 2131362277;
	public final static int smallLabel = 2131362278;
	public final static int snackbar_action = 2131362279;
	public final static int snackbar_text = 2131362280;
	/**
	 * The five sound fields, from soundEffectNameTv to soundTv, all take their values from the
	 * static block, one apart, from 2131362285 to 2131362289.
	 */
	public final static int soundEffectNameTv;
	public final static int soundEffectSelectLayout;
	public final static int soundLayout;
	public final static int soundNameTv;
	public final static int soundTv;
	public final static int spacer = 2131362290;
	public final static int splash_ad_container = 2131362293;
	public final static int split_action_bar = 2131362295;
	public final static int src_atop = 2131362299;
	public final static int src_in = 2131362300;
	public final static int src_over = 2131362301;
	public final static int start = 2131362303;
	public final static int startBtn;
	public final static int statStopIcon;
	public final static int status_bar_latest_event_content = 2131362308;
	public final static int stretch = 2131362310;
	public final static int submenuarrow = 2131362311;
	public final static int submit_area = 2131362313;
	public final static int supportBtn = 2131362314;
	public final static int tabMode = 2131362318;
	public final static int tag_accessibility_actions = 2131362319;
	public final static int tag_accessibility_clickable_spans = 2131362320;
	public final static int tag_accessibility_heading = 2131362321;
	public final static int tag_accessibility_pane_title = 2131362322;
	public final static int tag_position = 2131362323;
	public final static int tag_screen_reader_focusable = 2131362324;
	public final static int tag_transition_group = 2131362325;
	public final static int tag_unhandled_key_event_manager = 2131362326;
	public final static int tag_unhandled_key_listeners = 2131362327;
	public final static int tag_use = 2131362328;
	public final static int text = 2131362329;
	public final static int text2 = 2131362330;
	public final static int textSpacerNoButtons = 2131362332;
	public final static int textSpacerNoTitle = 2131362333;
	public final static int textView;
	public final static int text_input_end_icon = 2131362336;
	public final static int text_input_start_icon = 2131362337;
	public final static int textinput_counter = 2131362338;
	public final static int textinput_error = 2131362339;
	public final static int textinput_helper_text = 2131362340;
	public final static int time = 2131362343;
	/**
	 * Among the title fields, title, titleLayout and titleTv are blank finals, while
	 * titleDividerNoCustom and title_template keep inline values. They interleave as 2131362344
	 * through 2131362348, so moving a name between the two kinds leaves the order intact but
	 * changes whether callers inline it.
	 */
	public final static int title;
	public final static int titleDividerNoCustom = 2131362345;
	public final static int titleLayout;
	public final static int titleTv;
	public final static int title_template = 2131362348;
	public final static int toolbar;
	public final static int top = 2131362351;
	public final static int topPanel = 2131362352;
	public final static int touch_outside = 2131362354;
	public final static int transition_current_scene = 2131362357;
	public final static int transition_layout_save = 2131362358;
	public final static int transition_position = 2131362359;
	public final static int transition_scene_layoutid_cache = 2131362360;
	public final static int transition_transform = 2131362361;
	/**
	 * The twelve tt_appdownloader fields take 2131362363 to 2131362374 without a gap.
	 */
	public final static int tt_appdownloader_action = 2131362363;
	public final static int tt_appdownloader_desc = 2131362364;
	public final static int tt_appdownloader_download_progress = 2131362365;
	public final static int tt_appdownloader_download_progress_new = 2131362366;
	public final static int tt_appdownloader_download_size = 2131362367;
	public final static int tt_appdownloader_download_status = 2131362368;
	public final static int tt_appdownloader_download_success = 2131362369;
	public final static int tt_appdownloader_download_success_size = 2131362370;
	public final static int tt_appdownloader_download_success_status = 2131362371;
	public final static int tt_appdownloader_download_text = 2131362372;
	public final static int tt_appdownloader_icon = 2131362373;
	public final static int tt_appdownloader_root = 2131362374;
	public final static int tv;
	public final static int tv_personalize_prompt = 2131362388;
	/**
	 * The widest step in the class comes here, from tv_personalize_prompt at 2131362388 to
	 * unchecked at 2131363062, and the values still rise.
	 */
	public final static int unchecked = 2131363062;
	public final static int uniform = 2131363063;
	public final static int unlabeled = 2131363064;
	public final static int up = 2131363065;
	public final static int viewPager = 2131363067;
	public final static int view_offset_helper = 2131363068;
	public final static int visible = 2131363069;
	/**
	 * wrap_content holds 2131363074, the largest value in the class.
	 */
	public final static int wrap_content = 2131363074;

	// Assigned at class init, so these are not inlined as compile-time constants
	static {
		// Each blank final above gets exactly one assignment in this block, and javac rejects the
		// class if one is missing or assigned twice, so a new field declared without a value needs
		// its own line here. The block runs once, when the class is first initialized, for example
		// on the first read of one of these fields. Reading an inline constant elsewhere does not
		// trigger it, because that value is already copied into the reader.
		beatInfoLayout = 2131361895;
		beat_bpm_et = 2131361896;
		beatsLayout = 2131361897;
		beatsTv = 2131361898;
		cancelBtn = 2131361919;
		flowLayout = 2131362010;
		gridView = 2131362018;
		icon = 2131362027;
		layout = 2131362049;
		listView = 2131362058;
		mainBeatsLayout = 2131362066;
		metoSoundEffectNameTv = 2131362119;
		noteIndexTv = 2131362152;
		okBtn = 2131362157;
		resetBtn = 2131362204;
		rhythmIcon = 2131362206;
		rhythmSelectLayout = 2131362207;
		// rotate gets 2131362213, one above root_layout and one below rounded, both of which are
		// inline constants.
		rotate = 2131362213;
		sanjiaoIcon = 2131362215;
		scrollView = 2131362230;
		seekBar = 2131362242;
		selectIcon = 2131362245;
		settingBtn = 2131362248;
		soundEffectNameTv = 2131362285;
		soundEffectSelectLayout = 2131362286;
		soundLayout = 2131362287;
		soundNameTv = 2131362288;
		soundTv = 2131362289;
		startBtn = 2131362304;
		statStopIcon = 2131362307;
		textView = 2131362335;
		title = 2131362344;
		titleLayout = 2131362346;
		titleTv = 2131362347;
		toolbar = 2131362350;
		// tv is the last assignment and holds the largest blank-final value, 2131362387. The
		// assignments follow the same order as the declarations, though javac does not require
		// that.
		tv = 2131362387;
	}

}
