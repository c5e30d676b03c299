/*
 * Holds a flat table of named int identifiers, read by other code as static fields; there are no
 * methods and no instance state. Declarations run in character-code order of their names,
 * uppercase before lowercase, and the values rise strictly from each declaration to the next, so
 * no two fields share a value. Most fields take their value from a literal in the declaration. The
 * rest are blank finals that the static block at the end assigns when the class is initialized.
 * The two kinds behave differently in other classes, which matters for switch labels and for
 * changing a value.
 */
package app.res;

/**
 * Final and with no declared constructor, so Java supplies an implicit public no-argument
 * constructor; an instance would carry nothing, since every field is static.
 */
public final class IdResources {

    /**
     * The three uppercase names sort ahead of every lowercase one because 'N' and 'S' have lower
     * character codes than any lowercase letter. Neighbouring values need not differ by one:
     * SHOW_ALL is 2131361798, two above this field's 2131361796.
     */
    public static final int NO_DEBUG = 2131361796;

    public static final int SHOW_ALL = 2131361798;

    public static final int SHOW_PATH = 2131361799;

    public static final int SHOW_PROGRESS = 2131361800;

    /**
     * A field like this, final with a literal initializer, is a constant variable. Other classes
     * that read it get the literal copied in at compile time, so a new number here reaches them
     * only after they are recompiled. It may also serve as a case label in a switch or as an
     * annotation element value.
     */
    public static final int accelerate = 2131361802;

    public static final int accessibility_action_clickable_span = 2131361803;

    /**
     * The thirty-two custom-action fields are ordered by name as text, not by numeric suffix: _0
     * and _1 come first, then _10 through _19, then _2, then _20 through _29, and so on. The
     * values follow that text order. As a result, _0 plus 2 gives 2131361806, which belongs to
     * _10, not _2. Look each field up by name instead of offsetting from _0.
     */
    public static final int accessibility_custom_action_0 = 2131361804;

    public static final int accessibility_custom_action_1 = 2131361805;

    public static final int accessibility_custom_action_10 = 2131361806;

    public static final int accessibility_custom_action_11 = 2131361807;

    public static final int accessibility_custom_action_12 = 2131361808;

    public static final int accessibility_custom_action_13 = 2131361809;

    public static final int accessibility_custom_action_14 = 2131361810;

    public static final int accessibility_custom_action_15 = 2131361811;

    public static final int accessibility_custom_action_16 = 2131361812;

    public static final int accessibility_custom_action_17 = 2131361813;

    public static final int accessibility_custom_action_18 = 2131361814;

    public static final int accessibility_custom_action_19 = 2131361815;

    /**
     * This value is twelve above _0 (2131361804 + 12 = 2131361816) because the ten fields _10
     * through _19 sort between _1 and this one.
     */
    public static final int accessibility_custom_action_2 = 2131361816;

    public static final int accessibility_custom_action_20 = 2131361817;

    public static final int accessibility_custom_action_21 = 2131361818;

    public static final int accessibility_custom_action_22 = 2131361819;

    public static final int accessibility_custom_action_23 = 2131361820;

    public static final int accessibility_custom_action_24 = 2131361821;

    public static final int accessibility_custom_action_25 = 2131361822;

    public static final int accessibility_custom_action_26 = 2131361823;

    public static final int accessibility_custom_action_27 = 2131361824;

    public static final int accessibility_custom_action_28 = 2131361825;

    public static final int accessibility_custom_action_29 = 2131361826;

    public static final int accessibility_custom_action_3 = 2131361827;

    public static final int accessibility_custom_action_30 = 2131361828;

    public static final int accessibility_custom_action_31 = 2131361829;

    public static final int accessibility_custom_action_4 = 2131361830;

    public static final int accessibility_custom_action_5 = 2131361831;

    public static final int accessibility_custom_action_6 = 2131361832;

    public static final int accessibility_custom_action_7 = 2131361833;

    public static final int accessibility_custom_action_8 = 2131361834;

    public static final int accessibility_custom_action_9 = 2131361835;

    /**
     * Sorts ahead of action_bar because the digit '0' has a lower character code than the
     * underscore.
     */
    public static final int action0 = 2131361836;

    public static final int action_bar = 2131361837;

    public static final int action_bar_activity_content = 2131361838;

    public static final int action_bar_container = 2131361839;

    public static final int action_bar_root = 2131361840;

    public static final int action_bar_spinner = 2131361841;

    public static final int action_bar_subtitle = 2131361842;

    public static final int action_bar_title = 2131361843;

    public static final int action_container = 2131361844;

    public static final int action_context_bar = 2131361845;

    public static final int action_divider = 2131361846;

    public static final int action_image = 2131361847;

    public static final int action_menu_divider = 2131361848;

    public static final int action_menu_presenter = 2131361849;

    public static final int action_mode_bar = 2131361850;

    public static final int action_mode_bar_stub = 2131361851;

    public static final int action_mode_close_button = 2131361852;

    public static final int action_text = 2131361853;

    public static final int actions = 2131361854;

    public static final int activity_chooser_view_content = 2131361855;

    public static final int activity_main = 2131361856;

    /**
     * Capital 'V' sorts before lowercase 'd', so adView precedes add. add precedes addKeysBtn only
     * because it is a prefix of it.
     */
    public static final int adView = 2131361857;

    public static final int add = 2131361858;

    /**
     * This blank final has no initializer and receives 2131361859 from the static block, the slot
     * between add (2131361858) and adsMogoView (2131361860). It is not a constant variable, so it
     * cannot be a switch case label or an annotation element. Other classes read it at run time,
     * and that read first runs this class's initialization.
     */
    public static final int addKeysBtn;

    public static final int adsMogoView = 2131361860;

    public static final int advBannerView = 2131361861;

    public static final int alertTitle = 2131361864;

    public static final int aligned = 2131361865;

    public static final int animateToEnd = 2131361868;

    public static final int animateToStart = 2131361869;

    public static final int anticipate = 2131361870;

    public static final int appCancelBtn = 2131361871;

    public static final int appDescTv = 2131361872;

    public static final int appDownloadInstallBtn = 2131361873;

    public static final int appIcon = 2131361874;

    public static final int appInstalledTv = 2131361875;

    public static final int appLogoImg = 2131361876;

    public static final int appMarketInstallBtn = 2131361877;

    public static final int appNameTv = 2131361878;

    public static final int app_logo = 2131361879;

    public static final int appbar = 2131361880;

    public static final int appsLayout = 2131361881;

    public static final int appsTitleTv = 2131361882;

    public static final int asConfigured = 2131361883;

    public static final int async = 2131361884;

    /**
     * Its static value 2131361885 lies between async (2131361884) and audioPlayBar (2131361886),
     * so the rising order holds across both kinds of field.
     */
    public static final int audioLoadfail;

    public static final int audioPlayBar = 2131361886;

    /**
     * Ordering is by character code: audioLoadfail and audioPlayBar have capital L and P, so they
     * sort ahead of audioload with its lowercase l.
     */
    public static final int audioload;

    public static final int auto = 2131361888;

    public static final int autoComplete = 2131361889;

    public static final int autoCompleteToEnd = 2131361890;

    public static final int autoCompleteToStart = 2131361891;

    public static final int baseline = 2131361894;

    public static final int beatInfoLayout = 2131361895;

    public static final int beat_bpm_et = 2131361896;

    public static final int beatsLayout = 2131361897;

    public static final int beatsTv = 2131361898;

    public static final int blocking = 2131361904;

    public static final int bottom;

    public static final int bounce = 2131361906;

    /**
     * The ten btn_ fields starting here are all blank finals. The static block gives them the
     * consecutive run 2131361907 through 2131361916, in the same order as they are declared here.
     */
    public static final int btn_back;

    public static final int btn_forward;

    public static final int btn_left;

    public static final int btn_midi;

    public static final int btn_piano;

    public static final int btn_play;

    public static final int btn_replay;

    public static final int btn_rewind;

    public static final int btn_right;

    public static final int btn_settings;

    public static final int buttonPanel = 2131361917;

    public static final int calendar_days_header = 2131361918;

    public static final int cancelBtn;

    public static final int cancel_action = 2131361920;

    public static final int cancel_button = 2131361921;

    /**
     * Assigned 2131361922 in the static block, one below centerLayout (2131361923), which is a
     * constant variable. A switch may use centerLayout as a case label but not center.
     */
    public static final int center;

    public static final int centerLayout = 2131361923;

    public static final int chain = 2131361926;

    public static final int checkbox = 2131361930;

    public static final int checked = 2131361931;

    public static final int chip = 2131361932;

    public static final int chip_group = 2131361933;

    public static final int choose_song_icon;

    public static final int choose_song_name;

    public static final int chronometer = 2131361936;

    public static final int clear_text = 2131361938;

    public static final int closeBtn;

    public static final int color_preference_widget;

    public static final int confirm_button = 2131361944;

    public static final int container = 2131361945;

    public static final int content;

    public static final int contentLayout;

    public static final int contentPanel = 2131361948;

    public static final int contentTv = 2131361949;

    public static final int content_layout = 2131361950;

    public static final int content_splash_ad_container = 2131361951;

    public static final int controller;

    public static final int coordinator = 2131361953;

    public static final int cos = 2131361954;

    public static final int custom = 2131361955;

    public static final int customPanel = 2131361956;

    public static final int cut = 2131361957;

    public static final int date_picker_actions = 2131361958;

    public static final int decelerate = 2131361959;

    public static final int decelerateAndComplete = 2131361960;

    public static final int decor_content_parent = 2131361961;

    public static final int default_activity_button = 2131361962;

    public static final int deleteBtn;

    public static final int deltaRelative = 2131361964;

    public static final int design_bottom_sheet = 2131361965;

    public static final int design_menu_item_action_area = 2131361966;

    public static final int design_menu_item_action_area_stub = 2131361967;

    public static final int design_menu_item_text = 2131361968;

    public static final int design_navigation_view = 2131361969;

    public static final int dialog_button = 2131361970;

    public static final int directory;

    public static final int doubleLayout;

    public static final int downBtn = 2131361976;

    public static final int dragDown = 2131361977;

    public static final int dragLeft = 2131361978;

    public static final int dragRight = 2131361979;

    public static final int dragUp = 2131361980;

    public static final int drawer_item_expandable_switch;

    public static final int dropdown_menu = 2131361982;

    public static final int easeIn = 2131361983;

    public static final int easeInOut = 2131361984;

    public static final int easeOut = 2131361985;

    public static final int editBtn;

    public static final int editText;

    public static final int edit_query = 2131361988;

    public static final int end = 2131361989;

    public static final int end_padder = 2131361990;

    public static final int expand_activities_button = 2131361994;

    public static final int expanded_menu = 2131361995;

    public static final int fade = 2131361996;

    public static final int fastadapter_item = 2131361997;

    public static final int fastadapter_item_adapter = 2131361998;

    /**
     * The values jump from 2131361998 at fastadapter_item_adapter to 2131362002 here, and no field
     * in this class holds the numbers in between. Counting up from one field's value does not
     * reliably reach the next field.
     */
    public static final int fill = 2131362002;

    public static final int filled = 2131362005;

    public static final int filter_chip = 2131362006;

    public static final int fixed = 2131362008;

    public static final int flip = 2131362009;

    public static final int flowLayout = 2131362010;

    public static final int forever = 2131362011;

    public static final int fragment_container_view_tag = 2131362012;

    public static final int ghost_view = 2131362013;

    public static final int gone = 2131362015;

    public static final int gridView = 2131362018;

    public static final int group_divider = 2131362019;

    public static final int headerTv = 2131362021;

    public static final int help_webview;

    public static final int home = 2131362024;

    public static final int home_dir = 2131362026;

    public static final int icon;

    public static final int icon_frame = 2131362028;

    public static final int icon_group = 2131362029;

    /**
     * Sorts after icon_frame and icon_group because the underscore's character code is below that
     * of 'i'.
     */
    public static final int iconics_tag_id = 2131362030;

    public static final int ignore = 2131362032;

    public static final int image = 2131362033;

    public static final int info = 2131362034;

    public static final int instrumentBtn;

    public static final int invisible = 2131362036;

    public static final int italic = 2131362037;

    public static final int item_touch_helper_previous_elevation = 2131362038;

    public static final int iv_left_arrow;

    public static final int iv_music;

    public static final int iv_right_arrow;

    public static final int jumpToEnd = 2131362042;

    public static final int jumpToStart = 2131362043;

    public static final int keyLabelTypeBtn;

    public static final int keyboard = 2131362045;

    public static final int keysTv;

    public static final int labeled = 2131362047;

    public static final int largeLabel = 2131362048;

    public static final int layout = 2131362049;

    public static final int left = 2131362050;

    public static final int line1 = 2131362051;

    public static final int line3 = 2131362053;

    /**
     * line3 precedes linear because the digit '3' sorts before 'a'. line1 is 2131362051 and line3
     * is 2131362053, two apart.
     */
    public static final int linear = 2131362056;

    public static final int listMode = 2131362057;

    public static final int listView;

    public static final int list_item = 2131362059;

    public static final int live_progress_cancel = 2131362060;

    public static final int loading = 2131362061;

    public static final int loadingLayout = 2131362062;

    public static final int loadingTv = 2131362063;

    public static final int lv_dislike_custom = 2131362065;

    public static final int mainBeatsLayout = 2131362066;

    public static final int masked = 2131362067;

    /**
     * The account-header group shares one prefix, so its nine fields hold the consecutive values
     * 2131362068 through 2131362076. Longer names with the same prefix, such as the one ending in
     * _background, sort directly after the bare prefix.
     */
    public static final int material_drawer_account_header = 2131362068;

    public static final int material_drawer_account_header_background = 2131362069;

    public static final int material_drawer_account_header_current = 2131362070;

    public static final int material_drawer_account_header_email = 2131362071;

    public static final int material_drawer_account_header_name = 2131362072;

    public static final int material_drawer_account_header_small_first = 2131362073;

    public static final int material_drawer_account_header_small_second = 2131362074;

    public static final int material_drawer_account_header_small_third = 2131362075;

    public static final int material_drawer_account_header_text_switcher = 2131362076;

    public static final int material_drawer_animation = 2131362077;

    /**
     * A blank final assigned 2131362078 in the static block, bracketed by
     * material_drawer_animation (2131362077) and material_drawer_arrow_container (2131362079).
     */
    public static final int material_drawer_arrow;

    public static final int material_drawer_arrow_container = 2131362079;

    public static final int material_drawer_badge = 2131362080;

    public static final int material_drawer_badge_container = 2131362081;

    public static final int material_drawer_description = 2131362082;

    public static final int material_drawer_divider = 2131362083;

    public static final int material_drawer_email = 2131362084;

    public static final int material_drawer_icon = 2131362085;

    public static final int material_drawer_inner_shadow = 2131362086;

    public static final int material_drawer_item = 2131362087;

    public static final int material_drawer_item_container = 2131362088;

    public static final int material_drawer_item_divider = 2131362089;

    public static final int material_drawer_item_expandable = 2131362090;

    public static final int material_drawer_item_expandable_badge = 2131362091;

    public static final int material_drawer_item_mini = 2131362092;

    public static final int material_drawer_item_mini_profile = 2131362093;

    public static final int material_drawer_item_primary = 2131362094;

    public static final int material_drawer_item_primary_switch = 2131362095;

    public static final int material_drawer_item_primary_toggle = 2131362096;

    public static final int material_drawer_item_profile = 2131362097;

    public static final int material_drawer_item_profile_setting = 2131362098;

    public static final int material_drawer_item_secondary = 2131362099;

    public static final int material_drawer_item_secondary_switch = 2131362100;

    public static final int material_drawer_item_secondary_toggle = 2131362101;

    public static final int material_drawer_item_section = 2131362102;

    public static final int material_drawer_layout = 2131362103;

    public static final int material_drawer_menu_default_group = 2131362104;

    public static final int material_drawer_name = 2131362105;

    /**
     * Precedes material_drawer_profile_header because capital 'I' has a lower character code than
     * the underscore.
     */
    public static final int material_drawer_profileIcon = 2131362106;

    public static final int material_drawer_profile_header = 2131362107;

    public static final int material_drawer_recycler_view = 2131362108;

    public static final int material_drawer_slider_layout = 2131362109;

    public static final int material_drawer_statusbar_guideline = 2131362110;

    public static final int material_drawer_sticky_footer = 2131362111;

    public static final int material_drawer_sticky_header = 2131362112;

    /**
     * Receives 2131362113 from the static block, between material_drawer_sticky_header
     * (2131362112) and material_drawer_text_guideline (2131362114).
     */
    public static final int material_drawer_switch;

    public static final int material_drawer_text_guideline = 2131362114;

    public static final int material_drawer_toggle = 2131362115;

    /**
     * Comes after every material_drawer_ field because the underscore sorts below 'i'.
     */
    public static final int materialize_root = 2131362116;

    public static final int media_actions = 2131362117;

    public static final int message = 2131362118;

    public static final int metoSoundEffectNameTv = 2131362119;

    public static final int metroBtn;

    public static final int metroView;

    public static final int midiBtn;

    public static final int mini = 2131362126;

    public static final int month_bar = 2131362128;

    public static final int month_drop_select = 2131362129;

    public static final int month_grid = 2131362130;

    public static final int month_next = 2131362131;

    public static final int month_pager = 2131362132;

    public static final int month_previous = 2131362133;

    public static final int moreBtn;

    public static final int msgTv = 2131362135;

    public static final int mtrl_calendar_frame = 2131362136;

    public static final int mtrl_card_checked_layer_id = 2131362137;

    public static final int mtrl_child_content_container = 2131362138;

    public static final int mtrl_internal_children_alpha_tag = 2131362139;

    public static final int mtrl_picker_header = 2131362140;

    public static final int mtrl_picker_header_text = 2131362141;

    public static final int mtrl_picker_title_text = 2131362142;

    public static final int multiply = 2131362143;

    public static final int nameTv;

    public static final int name_filter;

    public static final int navigation_header_container = 2131362146;

    public static final int noRecord;

    public static final int none = 2131362150;

    public static final int normal = 2131362151;

    public static final int noteIndexTv = 2131362152;

    public static final int notification_background = 2131362153;

    public static final int notification_main_column = 2131362154;

    public static final int notification_main_column_container = 2131362155;

    public static final int off = 2131362156;

    public static final int okBtn = 2131362157;

    public static final int on = 2131362158;

    public static final int outline = 2131362159;

    public static final int packed = 2131362160;

    public static final int pageTv = 2131362161;

    public static final int parallax = 2131362162;

    public static final int parent = 2131362163;

    public static final int parentPanel = 2131362164;

    public static final int parentRelative = 2131362165;

    public static final int parent_matrix = 2131362166;

    public static final int password_toggle = 2131362167;

    public static final int path = 2131362168;

    public static final int pathRelative = 2131362169;

    public static final int percent = 2131362171;

    /**
     * pianoView1 through pianoView5 are blank finals assigned the consecutive values 2131362173
     * through 2131362177. With single digits only, their text order and numeric order agree,
     * unlike the custom-action run earlier.
     */
    public static final int pianoView1;

    public static final int pianoView2;

    public static final int pianoView3;

    public static final int pianoView4;

    public static final int pianoView5;

    public static final int pin = 2131362178;

    public static final int play;

    public static final int playBtn = 2131362180;

    public static final int playMode;

    public static final int position = 2131362182;

    public static final int positionX = 2131362183;

    public static final int positionY = 2131362184;

    public static final int privacyLayout = 2131362185;

    public static final int progress_bar = 2131362189;

    public static final int progress_circular = 2131362190;

    public static final int progress_horizontal = 2131362191;

    public static final int pv;

    public static final int radio = 2131362193;

    public static final int recordBtn;

    public static final int recordListBtn;

    public static final int rectangles = 2131362197;

    /**
     * This field and recycler_view differ only in spelling, yet they are separate ids. This blank
     * final gets 2131362198 at initialization, while recycler_view is the constant 2131362199, so
     * choosing the wrong spelling refers to a different value.
     */
    public static final int recyclerView;

    public static final int recycler_view = 2131362199;

    public static final int reduceKeysBtn;

    public static final int resetBtn = 2131362204;

    public static final int reverseSawtooth = 2131362205;

    public static final int rhythmIcon = 2131362206;

    public static final int rhythmSelectLayout = 2131362207;

    public static final int right = 2131362208;

    public static final int right_icon = 2131362209;

    public static final int right_side = 2131362210;

    public static final int rootView;

    public static final int root_layout = 2131362212;

    public static final int rotate = 2131362213;

    public static final int rounded = 2131362214;

    public static final int sanjiaoIcon = 2131362215;

    public static final int saveBtn;

    public static final int save_image_matrix = 2131362217;

    public static final int save_images;

    public static final int save_images_descr = 2131362219;

    public static final int save_images_filename;

    public static final int save_non_transition_alpha = 2131362221;

    public static final int save_scale_type = 2131362222;

    public static final int sawtooth = 2131362223;

    public static final int sb;

    public static final int scale = 2131362225;

    public static final int screen = 2131362226;

    public static final int scrollIndicatorDown = 2131362228;

    public static final int scrollIndicatorUp = 2131362229;

    public static final int scrollView = 2131362230;

    public static final int scrollable = 2131362231;

    public static final int search_badge = 2131362232;

    public static final int search_bar = 2131362233;

    public static final int search_button = 2131362234;

    public static final int search_close_btn = 2131362235;

    public static final int search_edit_frame = 2131362236;

    public static final int search_go_btn = 2131362237;

    public static final int search_mag_icon = 2131362238;

    public static final int search_plate = 2131362239;

    public static final int search_src_text = 2131362240;

    public static final int search_voice_btn = 2131362241;

    /**
     * seekBar (blank final, 2131362242) and seekbar (constant, 2131362243) differ only in letter
     * case. Java names are case-sensitive, so each reference resolves to exactly one of them.
     */
    public static final int seekBar;

    public static final int seekbar = 2131362243;

    public static final int seekbar_value = 2131362244;

    public static final int selectIcon = 2131362245;

    public static final int select_dialog_listview = 2131362246;

    public static final int selected = 2131362247;

    public static final int settingBtn = 2131362248;

    /**
     * settingBtn precedes settings because 'B' sorts before 's'. This blank final's value,
     * 2131362250, is two above settingBtn's 2131362248.
     */
    public static final int settings;

    public static final int sheet_content;

    public static final int shortcut = 2131362254;

    public static final int sin = 2131362258;

    public static final int sizeX = 2131362259;

    public static final int sizeY = 2131362260;

    public static final int slide = 2131362262;

    public static final int sltzBaseGoBackBtn = 2131362263;

    /**
     * Sorts ahead of the sltzBasePrivacy fields because 'c' precedes 'v'. Names are kept exactly
     * as spelled, so a reference must match that spelling to compile.
     */
    public static final int sltzBasePriceyAppLogo = 2131362264;

    public static final int sltzBasePrivacyLogo = 2131362265;

    public static final int sltzBasePrivacyLogoLayout = 2131362266;

    public static final int sltzBasePrivacyOkBtn = 2131362267;

    public static final int sltzBasePrivacyRecjectBtn = 2131362268;

    public static final int sltzBasePrivacyTitleTv = 2131362269;

    public static final int sltzBasePrivacyTv = 2131362270;

    public static final int sltzBaseRewardConfirmContentTv = 2131362271;

    public static final int sltzBaseRewardConfirmOkBtn = 2131362272;

    public static final int sltzBaseRewardConfirmRejectBtn = 2131362273;

    public static final int sltzBaseRewardConfirmTitleTv = 2131362274;

    public static final int sltzBaseTipoffBtn = 2131362275;

    public static final int sltzCommitBtn = 2131362276;

    public static final int sltzTipoffReasonLayout = 2131362277;

    public static final int smallLabel = 2131362278;

    public static final int snackbar_action = 2131362279;

    public static final int snackbar_text = 2131362280;

    public static final int songInfo;

    public static final int song_settings;

    public static final int soundEffectNameTv = 2131362285;

    public static final int soundEffectSelectLayout = 2131362286;

    public static final int soundLayout = 2131362287;

    public static final int soundNameTv = 2131362288;

    public static final int soundTv = 2131362289;

    public static final int spacer = 2131362290;

    public static final int speed_bar;

    public static final int spinner = 2131362292;

    public static final int splash_ad_container = 2131362293;

    public static final int spline = 2131362294;

    public static final int split_action_bar = 2131362295;

    public static final int spread = 2131362296;

    public static final int spread_inside = 2131362297;

    public static final int square = 2131362298;

    public static final int src_atop = 2131362299;

    public static final int src_in = 2131362300;

    public static final int src_over = 2131362301;

    public static final int standard = 2131362302;

    public static final int start = 2131362303;

    public static final int startBtn = 2131362304;

    public static final int startHorizontal = 2131362305;

    public static final int startVertical = 2131362306;

    /**
     * The order start, statStopIcon, status_bar_latest_event_content follows from 'r' sorting
     * before 't', and then 'S' before 'u'. The values 2131362303, 2131362307 and 2131362308 rise
     * to match.
     */
    public static final int statStopIcon = 2131362307;

    public static final int status_bar_latest_event_content = 2131362308;

    public static final int stop = 2131362309;

    public static final int stretch = 2131362310;

    public static final int submenuarrow = 2131362311;

    public static final int submit_area = 2131362313;

    public static final int supportBtn = 2131362314;

    public static final int switchWidget = 2131362317;

    public static final int tabMode = 2131362318;

    public static final int tag_accessibility_actions = 2131362319;

    public static final int tag_accessibility_clickable_spans = 2131362320;

    public static final int tag_accessibility_heading = 2131362321;

    public static final int tag_accessibility_pane_title = 2131362322;

    public static final int tag_position = 2131362323;

    public static final int tag_screen_reader_focusable = 2131362324;

    public static final int tag_transition_group = 2131362325;

    public static final int tag_unhandled_key_event_manager = 2131362326;

    public static final int tag_unhandled_key_listeners = 2131362327;

    public static final int tag_use = 2131362328;

    public static final int text = 2131362329;

    public static final int text2 = 2131362330;

    public static final int textSpacerNoButtons = 2131362332;

    public static final int textSpacerNoTitle = 2131362333;

    /**
     * A blank final assigned 2131362335, after textSpacerNoTitle (2131362333) and before
     * text_input_end_icon (2131362336). Mixed-case names sort ahead of the underscore forms that
     * share the same stem.
     */
    public static final int textView;

    public static final int text_input_end_icon = 2131362336;

    public static final int text_input_start_icon = 2131362337;

    public static final int textinput_counter = 2131362338;

    public static final int textinput_error = 2131362339;

    public static final int textinput_helper_text = 2131362340;

    public static final int time = 2131362343;

    /**
     * title is a blank final (2131362344), while the longer names that begin with it,
     * titleDividerNoCustom, titleTv and title_template, are constants. Only those three may appear
     * as switch case labels.
     */
    public static final int title;

    public static final int titleDividerNoCustom = 2131362345;

    public static final int titleLayout;

    public static final int titleTv = 2131362347;

    public static final int title_template = 2131362348;

    public static final int toolbar = 2131362350;

    public static final int top;

    public static final int topPanel = 2131362352;

    /**
     * The name is used as it stands. Its static value, 2131362353, falls between topPanel
     * (2131362352) and touch_outside (2131362354).
     */
    public static final int totolTime;

    public static final int touch_outside = 2131362354;

    public static final int transition_current_scene = 2131362357;

    public static final int transition_layout_save = 2131362358;

    public static final int transition_position = 2131362359;

    public static final int transition_scene_layoutid_cache = 2131362360;

    public static final int transition_transform = 2131362361;

    public static final int triangle = 2131362362;

    public static final int tt_appdownloader_action = 2131362363;

    public static final int tt_appdownloader_desc = 2131362364;

    public static final int tt_appdownloader_download_progress = 2131362365;

    public static final int tt_appdownloader_download_progress_new = 2131362366;

    public static final int tt_appdownloader_download_size = 2131362367;

    public static final int tt_appdownloader_download_status = 2131362368;

    public static final int tt_appdownloader_download_success = 2131362369;

    public static final int tt_appdownloader_download_success_size = 2131362370;

    public static final int tt_appdownloader_download_success_status = 2131362371;

    public static final int tt_appdownloader_download_text = 2131362372;

    public static final int tt_appdownloader_icon = 2131362373;

    public static final int tt_appdownloader_root = 2131362374;

    public static final int tt_install_button = 2131362375;

    public static final int tt_install_desc = 2131362376;

    public static final int tt_install_icon = 2131362377;

    public static final int tt_install_root = 2131362378;

    public static final int tt_install_subtitle = 2131362379;

    public static final int tt_mediation_admob_developer_view_root_tag_key = 2131362380;

    public static final int tt_mediation_admob_developer_view_tag_key = 2131362381;

    public static final int tt_mediation_adn_material_root_tag_key = 2131362382;

    public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131362383;

    public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131362384;

    public static final int tt_mediation_gdt_developer_view_tag_key = 2131362385;

    public static final int tt_mediation_mtg_ad_choice = 2131362386;

    public static final int tv = 2131362387;

    public static final int tv_personalize_prompt = 2131362388;

    /**
     * The largest jump in the table lands here. tv_personalize_prompt holds 2131362388, and this
     * blank final gets 2131363061, which is 673 higher. Every field after it keeps rising from
     * that point.
     */
    public static final int txt_speed;

    public static final int unchecked = 2131363062;

    public static final int uniform = 2131363063;

    public static final int unlabeled = 2131363064;

    public static final int up = 2131363065;

    public static final int viewPager = 2131363067;

    public static final int view_offset_helper = 2131363068;

    public static final int visible = 2131363069;

    public static final int visible_removing_fragment_view_tag = 2131363070;

    public static final int webView = 2131363071;

    public static final int wrap = 2131363073;

    /**
     * The last and largest value, 2131363074. The whole table spans 2131361796 to 2131363074, all
     * positive and well below the int maximum of 2147483647, so no value overflows or turns
     * negative.
     */
    public static final int wrap_content = 2131363074;

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Java requires every blank static final to be definitely assigned exactly once in this
        // block. Leaving out one of these lines, or assigning a field twice, fails compilation.
        // The assignments follow declaration order, and their values slot into the same strictly
        // rising sequence that the constant fields follow.
        addKeysBtn = 2131361859;
        audioLoadfail = 2131361885;
        audioload = 2131361887;
        // When another class reads a field from this block, this class is initialized first, so
        // the number is in place before the read returns. Reading a constant field does not
        // trigger that initialization, because its literal is already copied into the reading
        // class.
        bottom = 2131361905;
        btn_back = 2131361907;
        btn_forward = 2131361908;
        btn_left = 2131361909;
        btn_midi = 2131361910;
        btn_piano = 2131361911;
        btn_play = 2131361912;
        btn_replay = 2131361913;
        btn_rewind = 2131361914;
        btn_right = 2131361915;
        btn_settings = 2131361916;
        cancelBtn = 2131361919;
        center = 2131361922;
        choose_song_icon = 2131361934;
        choose_song_name = 2131361935;
        closeBtn = 2131361941;
        color_preference_widget = 2131361943;
        content = 2131361946;
        contentLayout = 2131361947;
        controller = 2131361952;
        deleteBtn = 2131361963;
        directory = 2131361973;
        doubleLayout = 2131361975;
        drawer_item_expandable_switch = 2131361981;
        editBtn = 2131361986;
        editText = 2131361987;
        help_webview = 2131362022;
        icon = 2131362027;
        instrumentBtn = 2131362035;
        iv_left_arrow = 2131362039;
        iv_music = 2131362040;
        iv_right_arrow = 2131362041;
        keyLabelTypeBtn = 2131362044;
        keysTv = 2131362046;
        listView = 2131362058;
        material_drawer_arrow = 2131362078;
        material_drawer_switch = 2131362113;
        metroBtn = 2131362120;
        metroView = 2131362123;
        midiBtn = 2131362125;
        moreBtn = 2131362134;
        nameTv = 2131362144;
        name_filter = 2131362145;
        noRecord = 2131362148;
        pianoView1 = 2131362173;
        pianoView2 = 2131362174;
        pianoView3 = 2131362175;
        pianoView4 = 2131362176;
        pianoView5 = 2131362177;
        play = 2131362179;
        playMode = 2131362181;
        pv = 2131362192;
        recordBtn = 2131362195;
        recordListBtn = 2131362196;
        recyclerView = 2131362198;
        reduceKeysBtn = 2131362200;
        rootView = 2131362211;
        saveBtn = 2131362216;
        save_images = 2131362218;
        save_images_filename = 2131362220;
        sb = 2131362224;
        seekBar = 2131362242;
        settings = 2131362250;
        sheet_content = 2131362253;
        songInfo = 2131362283;
        song_settings = 2131362284;
        speed_bar = 2131362291;
        textView = 2131362335;
        title = 2131362344;
        titleLayout = 2131362346;
        top = 2131362351;
        totolTime = 2131362353;
        // The last assignment in the block. A new blank final keeps the table's order only if it
        // is declared in name order above, assigned here, and given a value between those of its
        // neighbours.
        txt_speed = 2131363061;
    }
}
