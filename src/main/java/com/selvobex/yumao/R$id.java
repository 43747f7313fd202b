/*
 * Holds 891 public int constants that give names to Android resource id numbers, packed into one
 * final class with no methods and no mutable state. The values run without a gap from ALT at
 * 0x7f090000 to zoom at 0x7f09037a. Each one is the previous value plus one, in the character-code
 * order of the names. Each field is a static final int with a literal initializer, so Java treats
 * it as a constant variable. Code that names one gets the number copied in when that code
 * compiles, so a changed value reaches other classes only after they are rebuilt.
 */
package com.selvobex.yumao;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated. Every member is static, so callers reach a value as R$id.NAME without any object.
 * Reading one of these constant variables does not trigger initialization of this class, because
 * the number is already inlined at the use site.
 */
public final class R$id {
  /**
   * First entry, index 0, decimal 2131296256. In Android's resource id layout the top byte (0x7f
   * here) selects the package and the next byte (0x09, shared by each constant in this class)
   * selects the type table. That leaves the low 16 bits as the entry index, so ALT & 0xffff gives
   * 0.
   */
  public static final int ALT = 0x7f090000;

  /**
   * BOTTOM_END comes before BOTTOM_START because the names first differ at 'E' versus 'S', and 'E'
   * has the lower code. Their values therefore differ by one: 0x7f090001 here and 0x7f090002 for
   * BOTTOM_START.
   */
  public static final int BOTTOM_END = 0x7f090001;

  /**
   * A constant variable like this can serve as a case label in a switch. Two names sharing one
   * number would then be rejected at compile time as duplicate case labels. The one-step spacing
   * keeps every name here distinct.
   */
  public static final int BOTTOM_START = 0x7f090002;

  /**
   * BallBeat follows BOTTOM_START even though "Ball" reads earlier in a dictionary. The ordering
   * compares character codes, and uppercase 'O' (0x4F) is below lowercase 'a' (0x61). A name added
   * later has to be placed by the same code-point rule for the values to keep following the names.
   */
  public static final int BallBeat = 0x7f090003;

  public static final int BallClipRotate = 0x7f090004;

  public static final int BallClipRotateMultiple = 0x7f090005;

  public static final int BallClipRotatePulse = 0x7f090006;

  public static final int BallGridBeat = 0x7f090007;

  public static final int BallGridPulse = 0x7f090008;

  /**
   * Entry index 9: masking 0x7f090009 with 0xffff leaves 9, and the full decimal value is
   * 2131296265. Neighbouring names in sorted order always differ here by exactly one in that low
   * part.
   */
  public static final int BallPulse = 0x7f090009;

  public static final int BallPulseRise = 0x7f09000a;

  public static final int BallPulseSync = 0x7f09000b;

  public static final int BallRotate = 0x7f09000c;

  public static final int BallScale = 0x7f09000d;

  public static final int BallScaleMultiple = 0x7f09000e;

  public static final int BallScaleRipple = 0x7f09000f;

  public static final int BallScaleRippleMultiple = 0x7f090010;

  public static final int BallSpinFadeLoader = 0x7f090011;

  public static final int BallTrianglePath = 0x7f090012;

  public static final int BallZigZag = 0x7f090013;

  public static final int BallZigZagDeflect = 0x7f090014;

  /**
   * The BaseQuickAdapter_ names come after BallZigZagDeflect because, at the third character, 'l'
   * (0x6C) is below 's' (0x73). The text after the underscore then orders these four among
   * themselves: databinding, dragging, swiping, viewholder. That gives entries 21 to 24.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090015;

  public static final int BaseQuickAdapter_dragging_support = 0x7f090016;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090017;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f090018;

  /**
   * CTRL sorts after all the names starting with 'B' and before CubeTransition, since uppercase
   * 'T' (0x54) is below lowercase 'u' (0x75). Its entry index is 0x19, or 25.
   */
  public static final int CTRL = 0x7f090019;

  public static final int CubeTransition = 0x7f09001a;

  /**
   * FUNCTION, at entry 27, precedes FixedBehind and FixedFront because uppercase 'U' (0x55) is
   * lower than lowercase 'i' (0x69). Case alone decides the order here.
   */
  public static final int FUNCTION = 0x7f09001b;

  public static final int FixedBehind = 0x7f09001c;

  public static final int FixedFront = 0x7f09001d;

  public static final int LineScale = 0x7f09001e;

  public static final int LineScaleParty = 0x7f09001f;

  public static final int LineScalePulseOut = 0x7f090020;

  public static final int LineScalePulseOutRapid = 0x7f090021;

  public static final int LineSpinFadeLoader = 0x7f090022;

  /**
   * META sits at entry 35, just ahead of MatchLayout, because 'E' (0x45) is below 'a' (0x61). The
   * all-capitals names in this class are interleaved with mixed-case ones purely by character
   * code.
   */
  public static final int META = 0x7f090023;

  public static final int MatchLayout = 0x7f090024;

  public static final int NO_DEBUG = 0x7f090025;

  public static final int Pacman = 0x7f090026;

  /**
   * SHIFT, at entry 39, precedes SHOW_ALL, SHOW_PATH and SHOW_PROGRESS because "SHI" sorts before
   * "SHO". The three SHOW_ names then follow in the order ALL, PATH, PROGRESS, at entries 40 to
   * 42.
   */
  public static final int SHIFT = 0x7f090027;

  public static final int SHOW_ALL = 0x7f090028;

  public static final int SHOW_PATH = 0x7f090029;

  public static final int SHOW_PROGRESS = 0x7f09002a;

  public static final int SYM = 0x7f09002b;

  public static final int Scale = 0x7f09002c;

  public static final int SemiCircleSpin = 0x7f09002d;

  public static final int SquareSpin = 0x7f09002e;

  /**
   * TOP_END is entry 47 and TOP_START entry 48. This is the same END-before-START pattern as the
   * BOTTOM_ pair near the start, since 'E' sorts before 'S'.
   */
  public static final int TOP_END = 0x7f09002f;

  public static final int TOP_START = 0x7f090030;

  public static final int Translate = 0x7f090031;

  /**
   * TriangleSkewSpin, at entry 50, is the last name starting with an uppercase letter. The 51 such
   * constants fill entries 0 to 50 before any lowercase name appears.
   */
  public static final int TriangleSkewSpin = 0x7f090032;

  /**
   * First name starting with a lowercase letter, at entry 51, decimal 2131296307. Every name from
   * here to the end starts lowercase, so these values all lie above the uppercase-start block.
   */
  public static final int accelerate = 0x7f090033;

  /**
   * accessibility_action_clickable_span precedes the custom-action block because, after the shared
   * "accessibility_", the letters 'a' and 'c' decide the order.
   */
  public static final int accessibility_action_clickable_span = 0x7f090034;

  /**
   * The 32 accessibility_custom_action_N constants, N from 0 to 31, fill entries 53 to 84 with no
   * gap. Their suffixes are compared as text, not as numbers, so _1 is followed by _10 through _19
   * before _2 appears.
   */
  public static final int accessibility_custom_action_0 = 0x7f090035;

  public static final int accessibility_custom_action_1 = 0x7f090036;

  /**
   * Suffix 10 lands at entry 55, right after suffix 1 at entry 54. The next character compared is
   * '0' in "10" against the end of "1", and the shorter string sorts first.
   */
  public static final int accessibility_custom_action_10 = 0x7f090037;

  public static final int accessibility_custom_action_11 = 0x7f090038;

  public static final int accessibility_custom_action_12 = 0x7f090039;

  public static final int accessibility_custom_action_13 = 0x7f09003a;

  public static final int accessibility_custom_action_14 = 0x7f09003b;

  public static final int accessibility_custom_action_15 = 0x7f09003c;

  public static final int accessibility_custom_action_16 = 0x7f09003d;

  public static final int accessibility_custom_action_17 = 0x7f09003e;

  public static final int accessibility_custom_action_18 = 0x7f09003f;

  public static final int accessibility_custom_action_19 = 0x7f090040;

  /**
   * Suffix 2 is entry 65 (0x41), immediately after suffix 19 at entry 64 (0x40). A caller stepping
   * from one numbered action to the next therefore cannot add one to the id. The gaps between
   * numeric neighbours vary across this block.
   */
  public static final int accessibility_custom_action_2 = 0x7f090041;

  public static final int accessibility_custom_action_20 = 0x7f090042;

  public static final int accessibility_custom_action_21 = 0x7f090043;

  public static final int accessibility_custom_action_22 = 0x7f090044;

  public static final int accessibility_custom_action_23 = 0x7f090045;

  public static final int accessibility_custom_action_24 = 0x7f090046;

  public static final int accessibility_custom_action_25 = 0x7f090047;

  public static final int accessibility_custom_action_26 = 0x7f090048;

  public static final int accessibility_custom_action_27 = 0x7f090049;

  public static final int accessibility_custom_action_28 = 0x7f09004a;

  public static final int accessibility_custom_action_29 = 0x7f09004b;

  /**
   * Suffix 3 is entry 76 (0x4c), right after suffix 29 at entry 75. Suffixes 30 and 31 follow at
   * 77 and 78, before suffix 4 at 79.
   */
  public static final int accessibility_custom_action_3 = 0x7f09004c;

  public static final int accessibility_custom_action_30 = 0x7f09004d;

  public static final int accessibility_custom_action_31 = 0x7f09004e;

  public static final int accessibility_custom_action_4 = 0x7f09004f;

  public static final int accessibility_custom_action_5 = 0x7f090050;

  public static final int accessibility_custom_action_6 = 0x7f090051;

  public static final int accessibility_custom_action_7 = 0x7f090052;

  public static final int accessibility_custom_action_8 = 0x7f090053;

  /**
   * Suffix 9 closes the block at entry 84 (0x54), since '9' is the highest digit. account_iv takes
   * entry 85 next.
   */
  public static final int accessibility_custom_action_9 = 0x7f090054;

  public static final int account_iv = 0x7f090055;

  /**
   * action0 is entry 86 and comes before action_bar at entry 87, because the digit '0' (0x30) is
   * below the underscore (0x5F). Digits sort ahead of underscores wherever a name continues with
   * one or the other.
   */
  public static final int action0 = 0x7f090056;

  public static final int action_bar = 0x7f090057;

  public static final int action_bar_activity_content = 0x7f090058;

  public static final int action_bar_container = 0x7f090059;

  public static final int action_bar_root = 0x7f09005a;

  public static final int action_bar_spinner = 0x7f09005b;

  public static final int action_bar_subtitle = 0x7f09005c;

  public static final int action_bar_title = 0x7f09005d;

  public static final int action_container = 0x7f09005e;

  public static final int action_context_bar = 0x7f09005f;

  public static final int action_divider = 0x7f090060;

  /**
   * Java places no practical limit on identifier length, so long names like this work as well as
   * short ones. This one is entry 97 and precedes the ..._to_downloadingFragment name at entry 98,
   * because uppercase 'F' is below lowercase 'i'.
   */
  public static final int action_downloadDetailFragment_to_downloadFinishFragment = 0x7f090061;

  public static final int action_downloadDetailFragment_to_downloadingFragment = 0x7f090062;

  public static final int action_image = 0x7f090063;

  public static final int action_menu_divider = 0x7f090064;

  public static final int action_menu_presenter = 0x7f090065;

  public static final int action_mode_bar = 0x7f090066;

  public static final int action_mode_bar_stub = 0x7f090067;

  public static final int action_mode_close_button = 0x7f090068;

  public static final int action_text = 0x7f090069;

  public static final int actions = 0x7f09006a;

  public static final int activity_chooser_view_content = 0x7f09006b;

  public static final int actor_tv = 0x7f09006c;

  /**
   * adLoading, at entry 109, comes before adRoot and add. Uppercase 'L' (0x4C) and 'R' (0x52) are
   * both below lowercase 'd' (0x64), so the mixed-case names win the comparison at the third
   * character.
   */
  public static final int adLoading = 0x7f09006d;

  public static final int adRoot = 0x7f09006e;

  public static final int add = 0x7f09006f;

  public static final int adjust_height = 0x7f090070;

  public static final int adjust_width = 0x7f090071;

  public static final int alertTitle = 0x7f090072;

  public static final int aligned = 0x7f090073;

  /**
   * A name that is a prefix of another always sorts first. Here "all" is entry 116, followed by
   * all_tv, all_tv_finish, all_tv_history and all_tv_love at 117 to 120. Each suffixed name is a
   * separate constant with its own value.
   */
  public static final int all = 0x7f090074;

  public static final int all_tv = 0x7f090075;

  public static final int all_tv_finish = 0x7f090076;

  public static final int all_tv_history = 0x7f090077;

  public static final int all_tv_love = 0x7f090078;

  /**
   * always comes after all_tv_love because, at the third character, 'l' is below 'w'. Names that
   * share a beginning stay together only as far as that shared text reaches.
   */
  public static final int always = 0x7f090079;

  public static final int animateToEnd = 0x7f09007a;

  public static final int animateToStart = 0x7f09007b;

  public static final int app_bar_layout = 0x7f09007c;

  public static final int app_share_rl = 0x7f09007d;

  public static final int arc = 0x7f09007e;

  public static final int area_tv = 0x7f09007f;

  public static final int arrowView = 0x7f090080;

  public static final int asConfigured = 0x7f090081;

  public static final int async = 0x7f090082;

  public static final int auto = 0x7f090083;

  /**
   * autoComplete is entry 132, followed by autoCompleteToEnd and autoCompleteToStart. The longer
   * names share the shorter one as a prefix and then differ at 'E' versus 'S'.
   */
  public static final int autoComplete = 0x7f090084;

  public static final int autoCompleteToEnd = 0x7f090085;

  public static final int autoCompleteToStart = 0x7f090086;

  public static final int back_iv = 0x7f090087;

  public static final int back_iv_history = 0x7f090088;

  public static final int banner_image = 0x7f090089;

  public static final int banner_name_tv = 0x7f09008a;

  public static final int barrier = 0x7f09008b;

  public static final int baseline = 0x7f09008c;

  public static final int beginOnFirstDraw = 0x7f09008d;

  public static final int beginning = 0x7f09008e;

  public static final int bkg = 0x7f09008f;

  public static final int blocking = 0x7f090090;

  public static final int bottom = 0x7f090091;

  public static final int bounce = 0x7f090092;

  public static final int box_blur = 0x7f090093;

  public static final int box_body = 0x7f090094;

  public static final int box_body_parent = 0x7f090095;

  public static final int box_button = 0x7f090096;

  public static final int box_cancel = 0x7f090097;

  public static final int box_custom = 0x7f090098;

  public static final int box_input = 0x7f090099;

  public static final int box_item = 0x7f09009a;

  public static final int box_list = 0x7f09009b;

  public static final int box_notic = 0x7f09009c;

  public static final int box_progress = 0x7f09009d;

  public static final int box_root = 0x7f09009e;

  public static final int box_scroller = 0x7f09009f;

  public static final int box_share = 0x7f0900a0;

  public static final int box_tip = 0x7f0900a1;

  public static final int box_title = 0x7f0900a2;

  public static final int box_zoom_activity = 0x7f0900a3;

  public static final int brightness_progressbar = 0x7f0900a4;

  /**
   * btn, at entry 165, precedes btnLock and btnReplay, which in turn precede btn_cancel. Uppercase
   * 'L' and 'R' are both below the underscore, so the camel-case forms come before the underscore
   * forms.
   */
  public static final int btn = 0x7f0900a5;

  public static final int btnLock = 0x7f0900a6;

  public static final int btnReplay = 0x7f0900a7;

  public static final int btn_cancel = 0x7f0900a8;

  public static final int btn_download = 0x7f0900a9;

  public static final int btn_history = 0x7f0900aa;

  public static final int btn_negative = 0x7f0900ab;

  public static final int btn_notic = 0x7f0900ac;

  public static final int btn_positive = 0x7f0900ad;

  public static final int btn_retry_layout = 0x7f0900ae;

  public static final int btn_search = 0x7f0900af;

  /**
   * The three btn_select names follow btn_search because "btn_sea" sorts before "btn_sel". Among
   * themselves, Negative, Other and Positive order by their first letters, at entries 176 to 178.
   */
  public static final int btn_selectNegative = 0x7f0900b0;

  public static final int btn_selectOther = 0x7f0900b1;

  public static final int btn_selectPositive = 0x7f0900b2;

  public static final int buffer = 0x7f0900b3;

  public static final int buttonPanel = 0x7f0900b4;

  public static final int cache_measures = 0x7f0900b5;

  public static final int calligraphy_tag_id = 0x7f0900b6;

  public static final int cancel_action = 0x7f0900b7;

  public static final int cancel_button = 0x7f0900b8;

  public static final int category_iv = 0x7f0900b9;

  public static final int category_view = 0x7f0900ba;

  public static final int category_xrv = 0x7f0900bb;

  public static final int center = 0x7f0900bc;

  public static final int center_horizontal = 0x7f0900bd;

  public static final int center_vertical = 0x7f0900be;

  public static final int chain = 0x7f0900bf;

  public static final int chains = 0x7f0900c0;

  public static final int checkbox = 0x7f0900c1;

  public static final int checked = 0x7f0900c2;

  public static final int chip = 0x7f0900c3;

  /**
   * chip is entry 195 and chip1 entry 196, and chip_group is 199 after chip3 at 198. The digits
   * '1' to '3' sort below the underscore, so the numbered names sit between the bare name and the
   * underscore one.
   */
  public static final int chip1 = 0x7f0900c4;

  public static final int chip2 = 0x7f0900c5;

  public static final int chip3 = 0x7f0900c6;

  public static final int chip_group = 0x7f0900c7;

  public static final int chronometer = 0x7f0900c8;

  public static final int circle_center = 0x7f0900c9;

  public static final int clarityControllerThrow = 0x7f0900ca;

  public static final int clear_rl = 0x7f0900cb;

  public static final int clear_text = 0x7f0900cc;

  /**
   * clickRoot (entry 205) and click_root (entry 206) are different Java identifiers with different
   * values, even though they differ only in case and an underscore. Code that names one never
   * reaches the number of the other.
   */
  public static final int clickRoot = 0x7f0900cd;

  public static final int click_root = 0x7f0900ce;

  public static final int clip_horizontal = 0x7f0900cf;

  public static final int clip_vertical = 0x7f0900d0;

  public static final int clockwise = 0x7f0900d1;

  public static final int close = 0x7f0900d2;

  public static final int close_download_iv = 0x7f0900d3;

  public static final int close_iv = 0x7f0900d4;

  public static final int close_tips_iv = 0x7f0900d5;

  public static final int collapseActionView = 0x7f0900d6;

  public static final int common_title_fragment = 0x7f0900d7;

  public static final int common_title_history = 0x7f0900d8;

  public static final int common_title_love = 0x7f0900d9;

  public static final int confirm_button = 0x7f0900da;

  public static final int confirm_tv = 0x7f0900db;

  public static final int contact_user = 0x7f0900dc;

  /**
   * container comes before content (entry 222), since "contai" sorts below "conten". content is
   * followed by contentPanel and content_tv, again camel case before underscore.
   */
  public static final int container = 0x7f0900dd;

  public static final int content = 0x7f0900de;

  public static final int contentPanel = 0x7f0900df;

  public static final int content_tv = 0x7f0900e0;

  public static final int contiguous = 0x7f0900e1;

  public static final int controller_view = 0x7f0900e2;

  public static final int coordinator = 0x7f0900e3;

  public static final int copy_right_tv = 0x7f0900e4;

  public static final int cos = 0x7f0900e5;

  public static final int counterclockwise = 0x7f0900e6;

  /**
   * coverIv is entry 231 and cover_iv entry 232. These are two distinct constants, ordered because
   * uppercase 'I' (0x49) is below the underscore (0x5F).
   */
  public static final int coverIv = 0x7f0900e7;

  public static final int cover_iv = 0x7f0900e8;

  public static final int custom = 0x7f0900e9;

  public static final int customPanel = 0x7f0900ea;

  public static final int cut = 0x7f0900eb;

  public static final int dark = 0x7f0900ec;

  public static final int dataBinding = 0x7f0900ed;

  public static final int date_picker_actions = 0x7f0900ee;

  public static final int decelerate = 0x7f0900ef;

  public static final int decelerateAndComplete = 0x7f0900f0;

  public static final int decor_content_parent = 0x7f0900f1;

  public static final int default_activity_button = 0x7f0900f2;

  public static final int default_fragment = 0x7f0900f3;

  public static final int delete_history_iv = 0x7f0900f4;

  public static final int delete_tv = 0x7f0900f5;

  public static final int delete_tv_finish = 0x7f0900f6;

  public static final int delete_tv_history = 0x7f0900f7;

  public static final int delete_tv_love = 0x7f0900f8;

  public static final int deltaRelative = 0x7f0900f9;

  public static final int dependency_ordering = 0x7f0900fa;

  public static final int des_tv = 0x7f0900fb;

  public static final int design_bottom_sheet = 0x7f0900fc;

  public static final int design_menu_item_action_area = 0x7f0900fd;

  public static final int design_menu_item_action_area_stub = 0x7f0900fe;

  public static final int design_menu_item_text = 0x7f0900ff;

  public static final int design_navigation_view = 0x7f090100;

  public static final int determinate = 0x7f090101;

  public static final int dialog_alert_all_layout = 0x7f090102;

  /**
   * The single-digit suffixes 1 and 2 on these names compare the same way as text and as numbers.
   * Each numbered pair therefore keeps its counting order here, unlike the two-digit accessibility
   * block.
   */
  public static final int dialog_alert_cancle1 = 0x7f090103;

  public static final int dialog_alert_cancle2 = 0x7f090104;

  public static final int dialog_alert_message = 0x7f090105;

  public static final int dialog_alert_ok1 = 0x7f090106;

  public static final int dialog_alert_ok2 = 0x7f090107;

  public static final int dialog_alert_title = 0x7f090108;

  public static final int dialog_button = 0x7f090109;

  public static final int dialog_title_content_space = 0x7f09010a;

  public static final int dialog_waiting_daisy = 0x7f09010b;

  public static final int dialog_waiting_text = 0x7f09010c;

  public static final int dimensions = 0x7f09010d;

  public static final int direct = 0x7f09010e;

  public static final int director_tv = 0x7f09010f;

  public static final int disableHome = 0x7f090110;

  public static final int disablePostScroll = 0x7f090111;

  public static final int disableScroll = 0x7f090112;

  public static final int disclaimer_rl = 0x7f090113;

  public static final int disjoint = 0x7f090114;

  /**
   * downloadDetailFragment is entry 277 and downloadFinishFragment 278. downloadNum_ll and
   * downloadNum_tv follow before download_bottom at 281, because uppercase letters sort below the
   * underscore.
   */
  public static final int downloadDetailFragment = 0x7f090115;

  public static final int downloadFinishFragment = 0x7f090116;

  public static final int downloadNum_ll = 0x7f090117;

  public static final int downloadNum_tv = 0x7f090118;

  public static final int download_bottom = 0x7f090119;

  public static final int download_bottom_iv = 0x7f09011a;

  public static final int download_iv = 0x7f09011b;

  public static final int download_ll = 0x7f09011c;

  public static final int download_pc_iv = 0x7f09011d;

  public static final int download_pc_tv = 0x7f09011e;

  public static final int download_rl = 0x7f09011f;

  public static final int download_source_tv = 0x7f090120;

  public static final int download_state_iv = 0x7f090121;

  public static final int download_tips = 0x7f090122;

  public static final int download_tips_tv = 0x7f090123;

  public static final int download_title_tv = 0x7f090124;

  public static final int download_type_cb = 0x7f090125;

  public static final int download_type_rl = 0x7f090126;

  public static final int downloaded_episode_tv = 0x7f090127;

  public static final int downloaded_length_tv = 0x7f090128;

  public static final int downloaded_name_tv = 0x7f090129;

  public static final int downloaded_progress_tv = 0x7f09012a;

  public static final int downloaded_rv = 0x7f09012b;

  public static final int downloaded_size_tv = 0x7f09012c;

  public static final int downloaded_title_tv = 0x7f09012d;

  /**
   * downloadingFragment is entry 302, directly after downloaded_title_tv at 301. At the ninth
   * character "downloade" sorts before "downloadi". It is therefore separated from the other
   * fragment names by the whole download_ and downloaded_ run.
   */
  public static final int downloadingFragment = 0x7f09012e;

  public static final int downloading_name_tv = 0x7f09012f;

  public static final int downloading_pic_iv = 0x7f090130;

  public static final int downloading_progress_tv = 0x7f090131;

  public static final int downloading_rl = 0x7f090132;

  public static final int downloading_rv = 0x7f090133;

  public static final int downloading_state_tv = 0x7f090134;

  public static final int downloading_video_name_tv = 0x7f090135;

  public static final int dragDown = 0x7f090136;

  public static final int dragEnd = 0x7f090137;

  public static final int dragLeft = 0x7f090138;

  public static final int dragRight = 0x7f090139;

  public static final int dragStart = 0x7f09013a;

  public static final int dragUp = 0x7f09013b;

  public static final int dropdown_menu = 0x7f09013c;

  public static final int duration_image_tip = 0x7f09013d;

  public static final int duration_progressbar = 0x7f09013e;

  public static final int duration_time_tv = 0x7f09013f;

  public static final int easeIn = 0x7f090140;

  public static final int easeInOut = 0x7f090141;

  public static final int easeOut = 0x7f090142;

  public static final int edit_ll = 0x7f090143;

  public static final int edit_ll_finish = 0x7f090144;

  public static final int edit_ll_history = 0x7f090145;

  public static final int edit_ll_love = 0x7f090146;

  public static final int edit_query = 0x7f090147;

  public static final int elastic = 0x7f090148;

  public static final int email_et = 0x7f090149;

  public static final int empty_ll = 0x7f09014a;

  public static final int empty_ll_finish = 0x7f09014b;

  public static final int empty_ll_history = 0x7f09014c;

  public static final int empty_ll_love = 0x7f09014d;

  public static final int empty_result_ll = 0x7f09014e;

  public static final int empty_view = 0x7f09014f;

  public static final int end = 0x7f090150;

  public static final int endToStart = 0x7f090151;

  public static final int end_padder = 0x7f090152;

  public static final int enterAlways = 0x7f090153;

  public static final int enterAlwaysCollapsed = 0x7f090154;

  public static final int error_layout = 0x7f090155;

  public static final int exitUntilCollapsed = 0x7f090156;

  /**
   * exoPlayerView, at entry 343, comes before the exo_ names because 'P' is below the underscore.
   * The 24 exo_ constants that follow fill entries 344 to 367 in a single run.
   */
  public static final int exoPlayerView = 0x7f090157;

  public static final int exo_ad_overlay = 0x7f090158;

  public static final int exo_artwork = 0x7f090159;

  public static final int exo_buffering = 0x7f09015a;

  public static final int exo_content_frame = 0x7f09015b;

  public static final int exo_controller = 0x7f09015c;

  public static final int exo_controller_placeholder = 0x7f09015d;

  public static final int exo_duration = 0x7f09015e;

  public static final int exo_error_message = 0x7f09015f;

  public static final int exo_ffwd = 0x7f090160;

  public static final int exo_next = 0x7f090161;

  public static final int exo_overlay = 0x7f090162;

  public static final int exo_pause = 0x7f090163;

  public static final int exo_play = 0x7f090164;

  public static final int exo_position = 0x7f090165;

  public static final int exo_prev = 0x7f090166;

  public static final int exo_progress = 0x7f090167;

  public static final int exo_progress_placeholder = 0x7f090168;

  /**
   * exo_repeat_toggle and exo_rew are neighbours at entries 361 and 362. They compare equal
   * through "exo_re" and then split on 'p' versus 'w'.
   */
  public static final int exo_repeat_toggle = 0x7f090169;

  public static final int exo_rew = 0x7f09016a;

  public static final int exo_shuffle = 0x7f09016b;

  public static final int exo_shutter = 0x7f09016c;

  public static final int exo_subtitles = 0x7f09016d;

  public static final int exo_track_selection_view = 0x7f09016e;

  public static final int exo_vr = 0x7f09016f;

  public static final int expand_activities_button = 0x7f090170;

  public static final int expanded_menu = 0x7f090171;

  public static final int fade = 0x7f090172;

  public static final int feedback_iv = 0x7f090173;

  public static final int feedback_rl = 0x7f090174;

  public static final int fill = 0x7f090175;

  public static final int fill_horizontal = 0x7f090176;

  public static final int fill_vertical = 0x7f090177;

  public static final int filled = 0x7f090178;

  public static final int finish_rv = 0x7f090179;

  public static final int firstView = 0x7f09017a;

  public static final int fit = 0x7f09017b;

  public static final int fitToContents = 0x7f09017c;

  public static final int fixed = 0x7f09017d;

  public static final int fixed_height = 0x7f09017e;

  public static final int fixed_width = 0x7f09017f;

  public static final int flip = 0x7f090180;

  public static final int floating = 0x7f090181;

  public static final int flow_layout_history = 0x7f090182;

  public static final int forever = 0x7f090183;

  /**
   * fragment_category (entry 388) precedes fragment_container_view_tag (389), since at the tenth
   * character 'a' is below 'o'.
   */
  public static final int fragment_category = 0x7f090184;

  public static final int fragment_container_view_tag = 0x7f090185;

  public static final int free_time_tv = 0x7f090186;

  public static final int ghost_view = 0x7f090187;

  public static final int ghost_view_holder = 0x7f090188;

  public static final int glide_custom_view_target_tag = 0x7f090189;

  public static final int gone = 0x7f09018a;

  public static final int graph = 0x7f09018b;

  public static final int graph_wrap = 0x7f09018c;

  public static final int group_divider = 0x7f09018d;

  public static final int grouping = 0x7f09018e;

  public static final int groups = 0x7f09018f;

  public static final int guideline = 0x7f090190;

  /**
   * head_arrowImageView begins a run of head_ names ordered by the text after the underscore.
   * header_refresh_time_container, at entry 407, comes after head_tipsTextView because '_' (0x5F)
   * is below 'e' (0x65).
   */
  public static final int head_arrowImageView = 0x7f090191;

  public static final int head_contentLayout = 0x7f090192;

  public static final int head_image_iv = 0x7f090193;

  public static final int head_lastUpdatedTextView = 0x7f090194;

  public static final int head_progressBar = 0x7f090195;

  public static final int head_tipsTextView = 0x7f090196;

  public static final int header_refresh_time_container = 0x7f090197;

  public static final int header_title = 0x7f090198;

  public static final int hideable = 0x7f090199;

  public static final int history_rl = 0x7f09019a;

  public static final int history_rv = 0x7f09019b;

  public static final int history_title = 0x7f09019c;

  public static final int home = 0x7f09019d;

  public static final int homeAsUp = 0x7f09019e;

  public static final int honorRequest = 0x7f09019f;

  public static final int hot_search_rv = 0x7f0901a0;

  public static final int hot_search_tv = 0x7f0901a1;

  public static final int i_know = 0x7f0901a2;

  public static final int icon = 0x7f0901a3;

  public static final int icon_group = 0x7f0901a4;

  public static final int icon_only = 0x7f0901a5;

  public static final int ifRoom = 0x7f0901a6;

  public static final int ignore = 0x7f0901a7;

  public static final int ignoreRequest = 0x7f0901a8;

  /**
   * image is entry 425, and image_four, image_one, image_three and image_two follow at 426 to 429.
   * Their order comes from the spelled-out words, so the value order does not track the counting
   * order the words suggest.
   */
  public static final int image = 0x7f0901a9;

  public static final int image_four = 0x7f0901aa;

  public static final int image_one = 0x7f0901ab;

  public static final int image_three = 0x7f0901ac;

  public static final int image_two = 0x7f0901ad;

  public static final int img_icon = 0x7f0901ae;

  public static final int img_material_slide_bar = 0x7f0901af;

  public static final int img_split = 0x7f0901b0;

  public static final int img_tab = 0x7f0901b1;

  public static final int img_zoom_activity = 0x7f0901b2;

  public static final int indeterminate = 0x7f0901b3;

  public static final int info = 0x7f0901b4;

  public static final int input_email_rl = 0x7f0901b5;

  public static final int input_nick_rl = 0x7f0901b6;

  public static final int input_pwd_rl = 0x7f0901b7;

  public static final int invisible = 0x7f0901b8;

  public static final int inward = 0x7f0901b9;

  public static final int italic = 0x7f0901ba;

  public static final int item_download_tv = 0x7f0901bb;

  public static final int item_name_tv = 0x7f0901bc;

  public static final int item_rg = 0x7f0901bd;

  public static final int item_title_tv = 0x7f0901be;

  /**
   * At entry 447, this name sits between item_title_tv and item_tv. "item_ti" sorts before
   * "item_to", and "item_to" sorts before "item_tv", as 'i' < 'o' < 'v'.
   */
  public static final int item_touch_helper_previous_elevation = 0x7f0901bf;

  public static final int item_tv = 0x7f0901c0;

  public static final int iv_video = 0x7f0901c1;

  public static final int jumpToEnd = 0x7f0901c2;

  public static final int jumpToStart = 0x7f0901c3;

  public static final int keyRecycler = 0x7f0901c4;

  public static final int keywords_tv = 0x7f0901c5;

  public static final int know_iv = 0x7f0901c6;

  public static final int labeled = 0x7f0901c7;

  public static final int last_refresh_time = 0x7f0901c8;

  public static final int layout = 0x7f0901c9;

  public static final int layout_controller = 0x7f0901ca;

  public static final int layout_controller_throw = 0x7f0901cb;

  public static final int layout_loading = 0x7f0901cc;

  public static final int layout_play = 0x7f0901cd;

  public static final int layout_play_throw = 0x7f0901ce;

  public static final int layout_recommend = 0x7f0901cf;

  public static final int layout_search = 0x7f0901d0;

  public static final int layout_top_throw = 0x7f0901d1;

  public static final int layout_video_share = 0x7f0901d2;

  public static final int layout_video_top = 0x7f0901d3;

  public static final int layout_zoom = 0x7f0901d4;

  public static final int layout_zoom_throw = 0x7f0901d5;

  public static final int left = 0x7f0901d6;

  public static final int leftToRight = 0x7f0901d7;

  public static final int light = 0x7f0901d8;

  /**
   * line is entry 473, followed by line1, line3, line_history and then linear at 477. The digits
   * sort before the underscore, and the underscore sorts before the letter 'a'.
   */
  public static final int line = 0x7f0901d9;

  public static final int line1 = 0x7f0901da;

  public static final int line3 = 0x7f0901db;

  public static final int line_history = 0x7f0901dc;

  public static final int linear = 0x7f0901dd;

  public static final int listMode = 0x7f0901de;

  public static final int list_item = 0x7f0901df;

  public static final int list_menu = 0x7f0901e0;

  public static final int list_name_tv = 0x7f0901e1;

  public static final int listview_foot_more = 0x7f0901e2;

  public static final int listview_foot_progress = 0x7f0901e3;

  public static final int listview_header_arrow = 0x7f0901e4;

  public static final int listview_header_content = 0x7f0901e5;

  public static final int listview_header_progressbar = 0x7f0901e6;

  public static final int listview_header_text = 0x7f0901e7;

  /**
   * The four load_more_ names run from entry 488 to 491, ordered complete, end, fail, loading by
   * the first differing word.
   */
  public static final int load_more_load_complete_view = 0x7f0901e8;

  public static final int load_more_load_end_view = 0x7f0901e9;

  public static final int load_more_load_fail_view = 0x7f0901ea;

  public static final int load_more_loading_view = 0x7f0901eb;

  /**
   * loading, at entry 492, comes after load_more_loading_view because "load_" sorts below "loadi".
   * It is followed by loadingView and then loading_progress, camel case again before underscore.
   */
  public static final int loading = 0x7f0901ec;

  public static final int loadingView = 0x7f0901ed;

  public static final int loading_progress = 0x7f0901ee;

  public static final int loading_text = 0x7f0901ef;

  public static final int login_bt = 0x7f0901f0;

  public static final int login_forget_tv = 0x7f0901f1;

  public static final int login_ll = 0x7f0901f2;

  public static final int login_tv = 0x7f0901f3;

  public static final int logout_tv = 0x7f0901f4;

  public static final int love_iv = 0x7f0901f5;

  public static final int love_rv = 0x7f0901f6;

  public static final int main_tab_iv = 0x7f0901f7;

  public static final int main_tab_tv = 0x7f0901f8;

  public static final int main_vp = 0x7f0901f9;

  public static final int masked = 0x7f0901fa;

  public static final int material_clock_display = 0x7f0901fb;

  public static final int material_clock_face = 0x7f0901fc;

  public static final int material_clock_hand = 0x7f0901fd;

  public static final int material_clock_period_am_button = 0x7f0901fe;

  public static final int material_clock_period_pm_button = 0x7f0901ff;

  public static final int material_clock_period_toggle = 0x7f090200;

  public static final int material_hour_text_input = 0x7f090201;

  public static final int material_hour_tv = 0x7f090202;

  public static final int material_label = 0x7f090203;

  public static final int material_minute_text_input = 0x7f090204;

  public static final int material_minute_tv = 0x7f090205;

  public static final int material_textinput_timepicker = 0x7f090206;

  public static final int material_timepicker_cancel_button = 0x7f090207;

  public static final int material_timepicker_container = 0x7f090208;

  public static final int material_timepicker_edit_text = 0x7f090209;

  public static final int material_timepicker_mode_button = 0x7f09020a;

  public static final int material_timepicker_ok_button = 0x7f09020b;

  public static final int material_timepicker_view = 0x7f09020c;

  public static final int material_value_index = 0x7f09020d;

  public static final int media_actions = 0x7f09020e;

  public static final int message = 0x7f09020f;

  public static final int middle = 0x7f090210;

  public static final int mini = 0x7f090211;

  public static final int mm_rl = 0x7f090212;

  public static final int month_grid = 0x7f090213;

  public static final int month_navigation_bar = 0x7f090214;

  public static final int month_navigation_fragment_toggle = 0x7f090215;

  public static final int month_navigation_next = 0x7f090216;

  public static final int month_navigation_previous = 0x7f090217;

  public static final int month_title = 0x7f090218;

  public static final int moreController = 0x7f090219;

  public static final int more_download_iv = 0x7f09021a;

  public static final int more_share_iv = 0x7f09021b;

  public static final int motion_base = 0x7f09021c;

  /**
   * The mtrl_ names form one unbroken run of 23 constants from entry 541 to 563. Within it, shared
   * prefixes such as mtrl_calendar_ and mtrl_picker_ keep related names next to each other.
   */
  public static final int mtrl_anchor_parent = 0x7f09021d;

  public static final int mtrl_calendar_day_selector_frame = 0x7f09021e;

  public static final int mtrl_calendar_days_of_week = 0x7f09021f;

  public static final int mtrl_calendar_frame = 0x7f090220;

  public static final int mtrl_calendar_main_pane = 0x7f090221;

  public static final int mtrl_calendar_months = 0x7f090222;

  public static final int mtrl_calendar_selection_frame = 0x7f090223;

  public static final int mtrl_calendar_text_input_frame = 0x7f090224;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090225;

  public static final int mtrl_card_checked_layer_id = 0x7f090226;

  public static final int mtrl_child_content_container = 0x7f090227;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090228;

  public static final int mtrl_motion_snapshot_view = 0x7f090229;

  public static final int mtrl_picker_fullscreen = 0x7f09022a;

  public static final int mtrl_picker_header = 0x7f09022b;

  public static final int mtrl_picker_header_selection_text = 0x7f09022c;

  public static final int mtrl_picker_header_title_and_selection = 0x7f09022d;

  public static final int mtrl_picker_header_toggle = 0x7f09022e;

  public static final int mtrl_picker_text_input_date = 0x7f09022f;

  public static final int mtrl_picker_text_input_range_end = 0x7f090230;

  public static final int mtrl_picker_text_input_range_start = 0x7f090231;

  public static final int mtrl_picker_title_text = 0x7f090232;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090233;

  public static final int multiply = 0x7f090234;

  public static final int my_download_tv = 0x7f090235;

  public static final int my_nav_host_fragment = 0x7f090236;

  /**
   * nameTv, at entry 567, precedes nav_controller_view_tag because "nam" sorts below "nav" at the
   * third character.
   */
  public static final int nameTv = 0x7f090237;

  public static final int nav_controller_view_tag = 0x7f090238;

  public static final int nav_graph_download = 0x7f090239;

  public static final int nav_view = 0x7f09023a;

  public static final int navigation_bar_item_icon_view = 0x7f09023b;

  public static final int navigation_bar_item_labels_group = 0x7f09023c;

  public static final int navigation_bar_item_large_label_view = 0x7f09023d;

  public static final int navigation_bar_item_small_label_view = 0x7f09023e;

  public static final int navigation_header_container = 0x7f09023f;

  public static final int never = 0x7f090240;

  public static final int next_play_iv = 0x7f090241;

  public static final int nick_et = 0x7f090242;

  public static final int nick_image_iv = 0x7f090243;

  public static final int noScroll = 0x7f090244;

  public static final int none = 0x7f090245;

  public static final int normal = 0x7f090246;

  public static final int not_remind_cb = 0x7f090247;

  public static final int notification_background = 0x7f090248;

  public static final int notification_main_column = 0x7f090249;

  public static final int notification_main_column_container = 0x7f09024a;

  public static final int num_tv = 0x7f09024b;

  public static final int off = 0x7f09024c;

  public static final int on = 0x7f09024d;

  public static final int onAttachStateChangeListener = 0x7f09024e;

  public static final int onDateChanged = 0x7f09024f;

  public static final int one = 0x7f090250;

  public static final int outline = 0x7f090251;

  public static final int outward = 0x7f090252;

  public static final int packed = 0x7f090253;

  public static final int parallax = 0x7f090254;

  public static final int parent = 0x7f090255;

  public static final int parentPanel = 0x7f090256;

  public static final int parentRelative = 0x7f090257;

  public static final int parent_matrix = 0x7f090258;

  public static final int password_toggle = 0x7f090259;

  public static final int path = 0x7f09025a;

  public static final int pathRelative = 0x7f09025b;

  public static final int pause_center_iv = 0x7f09025c;

  public static final int pay_money_tv = 0x7f09025d;

  public static final int pay_rv = 0x7f09025e;

  public static final int peekHeight = 0x7f09025f;

  public static final int percent = 0x7f090260;

  public static final int pic_iv = 0x7f090261;

  public static final int pin = 0x7f090262;

  public static final int play_center_iv = 0x7f090263;

  public static final int playlist_rv = 0x7f090264;

  public static final int position = 0x7f090265;

  public static final int postLayout = 0x7f090266;

  public static final int pp_cb = 0x7f090267;

  public static final int pp_rl = 0x7f090268;

  public static final int pre_play_iv = 0x7f090269;

  public static final int price_tv = 0x7f09026a;

  /**
   * progress is entry 619. It is followed by progressBar, progressTv, progress_circular,
   * progress_horizontal and progress_tv at 620 to 624, with capitals before the underscore forms.
   */
  public static final int progress = 0x7f09026b;

  public static final int progressBar = 0x7f09026c;

  public static final int progressTv = 0x7f09026d;

  public static final int progress_circular = 0x7f09026e;

  public static final int progress_horizontal = 0x7f09026f;

  public static final int progress_tv = 0x7f090270;

  public static final int pwd_et = 0x7f090271;

  public static final int pwd_image_iv = 0x7f090272;

  public static final int query = 0x7f090273;

  public static final int radio = 0x7f090274;

  public static final int ratio = 0x7f090275;

  public static final int rbCategoryKey = 0x7f090276;

  public static final int recommend_rv = 0x7f090277;

  public static final int recommend_tv = 0x7f090278;

  public static final int rectangles = 0x7f090279;

  /**
   * recyclerView is entry 634 and recycler_view entry 635. They are separate constants,
   * distinguished by case and underscore just as clickRoot and click_root are.
   */
  public static final int recyclerView = 0x7f09027a;

  public static final int recycler_view = 0x7f09027b;

  public static final int refresh_status_textview = 0x7f09027c;

  public static final int register_bt = 0x7f09027d;

  public static final int register_tv = 0x7f09027e;

  public static final int resetTv = 0x7f09027f;

  public static final int retry_btn = 0x7f090280;

  public static final int reverseSawtooth = 0x7f090281;

  public static final int rg = 0x7f090282;

  public static final int rg_category_key = 0x7f090283;

  public static final int right = 0x7f090284;

  public static final int rightToLeft = 0x7f090285;

  public static final int right_icon = 0x7f090286;

  public static final int right_side = 0x7f090287;

  public static final int right_tv = 0x7f090288;

  public static final int root_fl = 0x7f090289;

  public static final int root_ll = 0x7f09028a;

  public static final int rounded = 0x7f09028b;

  public static final int row_index_key = 0x7f09028c;

  public static final int save_non_transition_alpha = 0x7f09028d;

  public static final int save_overlay_view = 0x7f09028e;

  public static final int sawtooth = 0x7f09028f;

  public static final int scale = 0x7f090290;

  public static final int screen = 0x7f090291;

  public static final int scroll = 0x7f090292;

  /**
   * scrollIndicatorDown and scrollIndicatorUp are followed by scrollSearch and scrollView.
   * scrollable then comes at entry 663, because every uppercase letter sorts below lowercase 'a'.
   */
  public static final int scrollIndicatorDown = 0x7f090293;

  public static final int scrollIndicatorUp = 0x7f090294;

  public static final int scrollSearch = 0x7f090295;

  public static final int scrollView = 0x7f090296;

  public static final int scrollable = 0x7f090297;

  public static final int search_badge = 0x7f090298;

  public static final int search_bar = 0x7f090299;

  public static final int search_button = 0x7f09029a;

  public static final int search_close_btn = 0x7f09029b;

  public static final int search_content_et = 0x7f09029c;

  public static final int search_edit_frame = 0x7f09029d;

  public static final int search_go_btn = 0x7f09029e;

  public static final int search_iv = 0x7f09029f;

  public static final int search_mag_icon = 0x7f0902a0;

  public static final int search_plate = 0x7f0902a1;

  public static final int search_src_text = 0x7f0902a2;

  public static final int search_voice_btn = 0x7f0902a3;

  public static final int secondView = 0x7f0902a4;

  public static final int see_more_ll = 0x7f0902a5;

  public static final int see_tv = 0x7f0902a6;

  /**
   * seekBar is entry 679 and seekBar_throw entry 680. The bare name always sorts first when it is
   * a prefix of the longer one.
   */
  public static final int seekBar = 0x7f0902a7;

  public static final int seekBar_throw = 0x7f0902a8;

  public static final int select_dialog_listview = 0x7f0902a9;

  public static final int select_fl = 0x7f0902aa;

  public static final int select_iv = 0x7f0902ab;

  public static final int selected = 0x7f0902ac;

  public static final int selection_type = 0x7f0902ad;

  public static final int setting_iv = 0x7f0902ae;

  public static final int share_iv = 0x7f0902af;

  public static final int share_tv_big_iv = 0x7f0902b0;

  public static final int share_tv_iv = 0x7f0902b1;

  public static final int shortcut = 0x7f0902b2;

  public static final int showCustom = 0x7f0902b3;

  public static final int showHome = 0x7f0902b4;

  public static final int showTitle = 0x7f0902b5;

  public static final int sin = 0x7f0902b6;

  public static final int skipCollapsed = 0x7f0902b7;

  public static final int slide = 0x7f0902b8;

  public static final int smartLayout = 0x7f0902b9;

  public static final int snackbar_action = 0x7f0902ba;

  public static final int snackbar_text = 0x7f0902bb;

  public static final int snap = 0x7f0902bc;

  public static final int snapMargins = 0x7f0902bd;

  public static final int sourceRv = 0x7f0902be;

  public static final int spacer = 0x7f0902bf;

  public static final int special_effects_controller_view_tag = 0x7f0902c0;

  public static final int spherical_gl_surface_view = 0x7f0902c1;

  public static final int spline = 0x7f0902c2;

  public static final int split_action_bar = 0x7f0902c3;

  public static final int split_horizontal = 0x7f0902c4;

  public static final int split_vertical1 = 0x7f0902c5;

  public static final int split_vertical2 = 0x7f0902c6;

  public static final int spread = 0x7f0902c7;

  public static final int spread_inside = 0x7f0902c8;

  public static final int square = 0x7f0902c9;

  public static final int src_atop = 0x7f0902ca;

  public static final int src_in = 0x7f0902cb;

  public static final int src_over = 0x7f0902cc;

  public static final int srl_classics_arrow = 0x7f0902cd;

  public static final int srl_classics_progress = 0x7f0902ce;

  public static final int srl_classics_title = 0x7f0902cf;

  public static final int srl_tag = 0x7f0902d0;

  public static final int standard = 0x7f0902d1;

  /**
   * start is entry 722. startHorizontal, startToEnd and startVertical follow, then
   * start_download_iv. 'H', 'T' and 'V' are all below the underscore, so the camel-case names come
   * first.
   */
  public static final int start = 0x7f0902d2;

  public static final int startHorizontal = 0x7f0902d3;

  public static final int startToEnd = 0x7f0902d4;

  public static final int startVertical = 0x7f0902d5;

  public static final int start_download_iv = 0x7f0902d6;

  public static final int start_download_ll = 0x7f0902d7;

  public static final int start_download_tv = 0x7f0902d8;

  public static final int start_play_tv = 0x7f0902d9;

  public static final int staticLayout = 0x7f0902da;

  public static final int staticPostLayout = 0x7f0902db;

  public static final int status_bar_latest_event_content = 0x7f0902dc;

  public static final int stop = 0x7f0902dd;

  public static final int store_rl = 0x7f0902de;

  public static final int stretch = 0x7f0902df;

  public static final int submenuarrow = 0x7f0902e0;

  public static final int submit_area = 0x7f0902e1;

  public static final int surface_view = 0x7f0902e2;

  public static final int tab = 0x7f0902e3;

  public static final int tabLayout = 0x7f0902e4;

  public static final int tabMode = 0x7f0902e5;

  public static final int tab_content_image = 0x7f0902e6;

  public static final int tab_content_text = 0x7f0902e7;

  public static final int tab_top_ll = 0x7f0902e8;

  /**
   * The tag_ names form a run of 13 constants from entry 745 to 757. Their order is fixed by the
   * text after "tag_", so the on_ and unhandled_ pairs stay adjacent.
   */
  public static final int tag_accessibility_actions = 0x7f0902e9;

  public static final int tag_accessibility_clickable_spans = 0x7f0902ea;

  public static final int tag_accessibility_heading = 0x7f0902eb;

  public static final int tag_accessibility_pane_title = 0x7f0902ec;

  public static final int tag_on_apply_window_listener = 0x7f0902ed;

  public static final int tag_on_receive_content_listener = 0x7f0902ee;

  public static final int tag_on_receive_content_mime_types = 0x7f0902ef;

  public static final int tag_screen_reader_focusable = 0x7f0902f0;

  public static final int tag_state_description = 0x7f0902f1;

  public static final int tag_transition_group = 0x7f0902f2;

  public static final int tag_unhandled_key_event_manager = 0x7f0902f3;

  public static final int tag_unhandled_key_listeners = 0x7f0902f4;

  public static final int tag_window_insets_animation_callback = 0x7f0902f5;

  public static final int test_checkbox_android_button_tint = 0x7f0902f6;

  public static final int test_checkbox_app_button_tint = 0x7f0902f7;

  public static final int test_radiobutton_android_button_tint = 0x7f0902f8;

  public static final int test_radiobutton_app_button_tint = 0x7f0902f9;

  /**
   * text is entry 762, then text2 at 763 and textEnd at 764. The digit '2' (0x32) sorts below
   * uppercase 'E' (0x45).
   */
  public static final int text = 0x7f0902fa;

  public static final int text2 = 0x7f0902fb;

  public static final int textEnd = 0x7f0902fc;

  public static final int textSpacerNoButtons = 0x7f0902fd;

  public static final int textSpacerNoTitle = 0x7f0902fe;

  public static final int textStart = 0x7f0902ff;

  public static final int textTop = 0x7f090300;

  /**
   * textWatcher is entry 769. text_input_end_icon follows at 770 because 'W' is below the
   * underscore. The textinput_ names start at 773, because the underscore is below lowercase 'i'.
   */
  public static final int textWatcher = 0x7f090301;

  public static final int text_input_end_icon = 0x7f090302;

  public static final int text_input_error_icon = 0x7f090303;

  public static final int text_input_start_icon = 0x7f090304;

  public static final int textinput_counter = 0x7f090305;

  public static final int textinput_error = 0x7f090306;

  public static final int textinput_helper_text = 0x7f090307;

  public static final int textinput_placeholder = 0x7f090308;

  public static final int textinput_prefix_text = 0x7f090309;

  public static final int textinput_suffix_text = 0x7f09030a;

  /**
   * texture_view, at entry 779, comes after textinput_suffix_text because "texti" sorts below
   * "textu".
   */
  public static final int texture_view = 0x7f09030b;

  public static final int throw_exit_tv = 0x7f09030c;

  public static final int throw_state_iv = 0x7f09030d;

  public static final int throw_tv_name_tv = 0x7f09030e;

  public static final int time = 0x7f09030f;

  public static final int title = 0x7f090310;

  public static final int titleDividerNoCustom = 0x7f090311;

  public static final int title_cancel_tv = 0x7f090312;

  public static final int title_layout = 0x7f090313;

  public static final int title_ll = 0x7f090314;

  public static final int title_split_line = 0x7f090315;

  public static final int title_template = 0x7f090316;

  public static final int title_tv = 0x7f090317;

  public static final int title_us = 0x7f090318;

  public static final int toastview_text = 0x7f090319;

  public static final int toggle = 0x7f09031a;

  /**
   * top is entry 795, followed by topLl, topPanel and then top_fl. The same
   * capitals-before-underscore rule as elsewhere decides the order.
   */
  public static final int top = 0x7f09031b;

  public static final int topLl = 0x7f09031c;

  public static final int topPanel = 0x7f09031d;

  public static final int top_fl = 0x7f09031e;

  public static final int top_ll = 0x7f09031f;

  public static final int top_title = 0x7f090320;

  public static final int top_title_rl = 0x7f090321;

  public static final int touch_outside = 0x7f090322;

  public static final int transitionToEnd = 0x7f090323;

  public static final int transitionToStart = 0x7f090324;

  public static final int transition_current_scene = 0x7f090325;

  public static final int transition_layout_save = 0x7f090326;

  public static final int transition_position = 0x7f090327;

  public static final int transition_scene_layoutid_cache = 0x7f090328;

  public static final int transition_transform = 0x7f090329;

  public static final int triangle = 0x7f09032a;

  public static final int tv_brightness = 0x7f09032b;

  public static final int tv_current = 0x7f09032c;

  public static final int tv_duration = 0x7f09032d;

  public static final int tv_name = 0x7f09032e;

  public static final int tv_prompt = 0x7f09032f;

  public static final int tv_rv = 0x7f090330;

  public static final int tv_speed = 0x7f090331;

  public static final int tv_tips = 0x7f090332;

  public static final int tv_video_time = 0x7f090333;

  public static final int tv_video_time_throw = 0x7f090334;

  public static final int tv_video_title = 0x7f090335;

  public static final int tv_volume = 0x7f090336;

  public static final int txt_dialog_tip = 0x7f090337;

  public static final int txt_dialog_title = 0x7f090338;

  public static final int txt_info = 0x7f090339;

  public static final int txt_input = 0x7f09033a;

  public static final int txt_label = 0x7f09033b;

  public static final int txt_message = 0x7f09033c;

  public static final int txt_title = 0x7f09033d;

  public static final int unchecked = 0x7f09033e;

  public static final int uniform = 0x7f09033f;

  public static final int unlabeled = 0x7f090340;

  public static final int up = 0x7f090341;

  public static final int update_app_left = 0x7f090342;

  public static final int update_app_rl = 0x7f090343;

  public static final int useLogo = 0x7f090344;

  public static final int user_email_tv = 0x7f090345;

  public static final int vague_rc = 0x7f090346;

  public static final int version_tv = 0x7f090347;

  /**
   * videoPlayer is entry 840, videoPlayerContainer 841 and videoPlayer_download 842. 'C' sorts
   * below the underscore, so the camel-case extension precedes the underscore one.
   */
  public static final int videoPlayer = 0x7f090348;

  public static final int videoPlayerContainer = 0x7f090349;

  public static final int videoPlayer_download = 0x7f09034a;

  public static final int video_actor_tv = 0x7f09034b;

  public static final int video_cover_iv = 0x7f09034c;

  public static final int video_decoder_gl_surface_view = 0x7f09034d;

  public static final int video_des_tv = 0x7f09034e;

  public static final int video_name_tv = 0x7f09034f;

  public static final int video_pic_iv = 0x7f090350;

  public static final int video_rv = 0x7f090351;

  public static final int video_score_tv = 0x7f090352;

  public static final int video_share_image = 0x7f090353;

  public static final int video_xv = 0x7f090354;

  public static final int video_year_tv = 0x7f090355;

  /**
   * view0 to view3 take entries 854 to 857. Single digits keep text and counting order the same,
   * and viewBack follows at 858 because '3' is below 'B'.
   */
  public static final int view0 = 0x7f090356;

  public static final int view1 = 0x7f090357;

  public static final int view2 = 0x7f090358;

  public static final int view3 = 0x7f090359;

  public static final int viewBack = 0x7f09035a;

  public static final int viewPager = 0x7f09035b;

  public static final int view_back_ic = 0x7f09035c;

  public static final int view_offset_helper = 0x7f09035d;

  public static final int view_play = 0x7f09035e;

  public static final int view_play_throw = 0x7f09035f;

  public static final int view_tree_lifecycle_owner = 0x7f090360;

  public static final int view_tree_saved_state_registry_owner = 0x7f090361;

  public static final int view_tree_view_model_store_owner = 0x7f090362;

  public static final int view_zoom = 0x7f090363;

  public static final int view_zoom_throw = 0x7f090364;

  /**
   * viewpager is entry 869, right after view_zoom_throw, since the underscore is below 'p'. It is
   * a different constant from viewPager at entry 859; Java names are case-sensitive.
   */
  public static final int viewpager = 0x7f090365;

  public static final int viewpump_layout_res = 0x7f090366;

  public static final int viewpump_tag_id = 0x7f090367;

  public static final int vip_iv = 0x7f090368;

  public static final int vip_logo_tv = 0x7f090369;

  public static final int visible = 0x7f09036a;

  public static final int visible_removing_fragment_view_tag = 0x7f09036b;

  public static final int vod_area_tv = 0x7f09036c;

  public static final int vod_continu_tv = 0x7f09036d;

  public static final int volume_image_tip = 0x7f09036e;

  public static final int volume_progressbar = 0x7f09036f;

  public static final int watch_root = 0x7f090370;

  public static final int watch_time_tv = 0x7f090371;

  public static final int when_playing = 0x7f090372;

  public static final int wide = 0x7f090373;

  public static final int withText = 0x7f090374;

  public static final int withinBounds = 0x7f090375;

  public static final int wrap = 0x7f090376;

  public static final int wrap_content = 0x7f090377;

  public static final int year_tv = 0x7f090378;

  public static final int zero_corner_chip = 0x7f090379;

  /**
   * Last entry, index 890 (0x37a), decimal 2131297146, so the class holds 891 ids. The low 16 bits
   * allow indexes up to 65535, so this table uses only a small part of that range.
   */
  public static final int zoom = 0x7f09037a;

  /**
   * Private, so no code outside this class can create an instance. Together with final on the
   * class, this means the type is used only through its static fields.
   */
  private R$id() {}
}
