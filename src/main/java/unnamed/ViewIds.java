/*
 * Holds int constants whose values rise strictly from 2131230727 to 2131230991 in the same order
 * as the names, so every value is distinct. As static final ints set to literals they are
 * compile-time constants, copied into using code when it is compiled. A changed value here
 * therefore reaches callers only after they are rebuilt. Being distinct, any of them can share one
 * switch as case labels.
 */
package unnamed;

public final class ViewIds {
  /**
   * The first run has no gaps: from action_bar at 2131230727 to activity_chooser_view_content at
   * 2131230745, each of nineteen values is one more than the one above it.
   */
  public static final int action_bar = 2131230727;
  public static final int action_bar_activity_content = 2131230728;
  public static final int action_bar_container = 2131230729;
  public static final int action_bar_root = 2131230730;
  public static final int action_bar_spinner = 2131230731;
  public static final int action_bar_subtitle = 2131230732;
  public static final int action_bar_title = 2131230733;
  public static final int action_container = 2131230734;
  public static final int action_context_bar = 2131230735;
  public static final int action_divider = 2131230736;
  public static final int action_image = 2131230737;
  public static final int action_menu_divider = 2131230738;
  public static final int action_menu_presenter = 2131230739;
  public static final int action_mode_bar = 2131230740;
  public static final int action_mode_bar_stub = 2131230741;
  public static final int action_mode_close_button = 2131230742;
  public static final int action_text = 2131230743;
  public static final int actions = 2131230744;
  public static final int activity_chooser_view_content = 2131230745;
  /**
   * add is 11 above activity_chooser_view_content (2131230756 vs 2131230745), the first gap, so
   * arithmetic between neighbouring constants holds only inside unbroken runs.
   */
  public static final int add = 2131230756;
  public static final int alertTitle = 2131230763;
  public static final int async = 2131230766;
  public static final int blocking = 2131230771;
  public static final int bottom = 2131230772;
  public static final int buttonPanel = 2131230781;
  /**
   * Names sharing a prefix sit next to each other: checkbox and chronometer (2131230789,
   * 2131230790), content and contentPanel, custom and customPanel.
   */
  public static final int checkbox = 2131230789;
  public static final int chronometer = 2131230790;
  public static final int content = 2131230795;
  public static final int contentPanel = 2131230796;
  public static final int custom = 2131230798;
  public static final int customPanel = 2131230799;
  public static final int decor_content_parent = 2131230801;
  public static final int default_activity_button = 2131230802;
  public static final int edit_query = 2131230811;
  public static final int end = 2131230812;
  public static final int expand_activities_button = 2131230819;
  public static final int expanded_menu = 2131230820;
  public static final int forever = 2131230827;
  public static final int group_divider = 2131230832;
  public static final int home = 2131230834;
  public static final int icon = 2131230837;
  public static final int icon_group = 2131230838;
  public static final int image = 2131230841;
  public static final int info = 2131230850;
  public static final int italic = 2131230852;
  public static final int left = 2131230857;
  /**
   * line1 and line3 hold consecutive values 2131230863 and 2131230864, so a digit in a name says
   * nothing about the value.
   */
  public static final int line1 = 2131230863;
  public static final int line3 = 2131230864;
  public static final int listMode = 2131230865;
  public static final int list_item = 2131230866;
  public static final int message = 2131230872;
  public static final int multiply = 2131230877;
  public static final int none = 2131230880;
  public static final int normal = 2131230881;
  /**
   * notification_background and the two notification_main_column entries run unbroken from
   * 2131230882 to 2131230884.
   */
  public static final int notification_background = 2131230882;
  public static final int notification_main_column = 2131230883;
  public static final int notification_main_column_container = 2131230884;
  public static final int parentPanel = 2131230895;
  public static final int progress_circular = 2131230899;
  public static final int progress_horizontal = 2131230900;
  public static final int radio = 2131230901;
  public static final int right = 2131230902;
  public static final int right_icon = 2131230903;
  public static final int right_side = 2131230904;
  public static final int screen = 2131230909;
  public static final int scrollIndicatorDown = 2131230911;
  public static final int scrollIndicatorUp = 2131230912;
  public static final int scrollView = 2131230913;
  /**
   * The ten search_ entries form an unbroken run from 2131230916 to 2131230925.
   */
  public static final int search_badge = 2131230916;
  public static final int search_bar = 2131230917;
  public static final int search_button = 2131230918;
  public static final int search_close_btn = 2131230919;
  public static final int search_edit_frame = 2131230920;
  public static final int search_go_btn = 2131230921;
  public static final int search_mag_icon = 2131230922;
  public static final int search_plate = 2131230923;
  public static final int search_src_text = 2131230924;
  public static final int search_voice_btn = 2131230925;
  public static final int select_dialog_listview = 2131230927;
  public static final int shortcut = 2131230929;
  public static final int spacer = 2131230939;
  public static final int split_action_bar = 2131230940;
  public static final int src_atop = 2131230943;
  public static final int src_in = 2131230944;
  public static final int src_over = 2131230945;
  public static final int start = 2131230947;
  /**
   * submenuarrow through textSpacerNoTitle form another unbroken run of ten, 2131230950 to
   * 2131230959.
   */
  public static final int submenuarrow = 2131230950;
  public static final int submit_area = 2131230951;
  public static final int tabMode = 2131230952;
  public static final int tag_transition_group = 2131230953;
  public static final int tag_unhandled_key_event_manager = 2131230954;
  public static final int tag_unhandled_key_listeners = 2131230955;
  public static final int text = 2131230956;
  public static final int text2 = 2131230957;
  public static final int textSpacerNoButtons = 2131230958;
  public static final int textSpacerNoTitle = 2131230959;
  public static final int time = 2131230968;
  public static final int title = 2131230969;
  public static final int titleDividerNoCustom = 2131230970;
  public static final int title_template = 2131230971;
  public static final int top = 2131230972;
  public static final int topPanel = 2131230973;
  public static final int uniform = 2131230982;
  public static final int up = 2131230984;
  /**
   * wrap_content holds the largest value, 2131230991, eight above up.
   */
  public static final int wrap_content = 2131230991;
}
