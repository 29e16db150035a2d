package com.pa.aurum;

public final class R {

    private R() {
    }

    public static final class array {

        private array() {
        }

        public static int awards_description_array = 2130903040;
    }

    public static final class attr {

        private attr() {
        }

        public static int rectColor = 2130969536;
        public static int rectCount = 2130969537;
    }

    public static final class color {

        private color() {
        }

        public static int black = 2131099681;
        public static int browser_actions_bg_grey = 2131099688;
        public static int colorAccent = 2131099700;
        public static int colorGreenStatus = 2131099701;
        public static int colorPrimary = 2131099702;
        public static int colorPrimaryDark = 2131099703;
        public static int colorPurpleLight = 2131099704;
        public static int colorRedStatus = 2131099705;
        public static int disabledSubtaskButton = 2131099759;
        public static int enabledSubtaskButton = 2131099760;
        public static int faqBodyTextColor = 2131099763;
        public static int gray = 2131099766;
        public static int itemMoreBackground = 2131099769;
        public static int light_purple = 2131099770;
        public static int message_support = 2131100340;
        public static int message_time = 2131100341;
        public static int noTaskDescription = 2131100397;
        public static int onboard_statusbar_bg = 2131100400;
        public static int privacy_text = 2131100410;
        public static int purpleLight = 2131100411;
        public static int status_complete = 2131100421;
        public static int status_created = 2131100422;
        public static int status_reject = 2131100423;
        public static int toolbar_coin_bg = 2131100430;
        public static int white = 2131100435;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_about = 2131230904;
        public static int ic_app_version = 2131230905;
        public static int ic_arrow_upward = 2131230907;
        public static int ic_cancel = 2131230914;
        public static int ic_cancel_red = 2131230915;
        public static int ic_check_circle_green = 2131230916;
        public static int ic_cleaning_services = 2131230917;
        public static int ic_close = 2131230920;
        public static int ic_coin_big = 2131230921;
        public static int ic_coin_sm = 2131230922;
        public static int ic_coins = 2131230923;
        public static int ic_down_arrow = 2131230924;
        public static int ic_error_server = 2131230925;
        public static int ic_faq = 2131230926;
        public static int ic_gold_big = 2131230927;
        public static int ic_home_selected = 2131230928;
        public static int ic_info_bad_gray = 2131230929;
        public static int ic_info_buble = 2131230930;
        public static int ic_info_good = 2131230931;
        public static int ic_info_phone = 2131230932;
        public static int ic_info_qiwi = 2131230933;
        public static int ic_info_webmoney = 2131230934;
        public static int ic_more_vert = 2131230939;
        public static int ic_new_splash_icon = 2131230944;
        public static int ic_next = 2131230945;
        public static int ic_no_internet = 2131230946;
        public static int ic_other_selected = 2131230947;
        public static int ic_payouts_phone = 2131230948;
        public static int ic_payouts_qiwi = 2131230949;
        public static int ic_payouts_webmoney = 2131230950;
        public static int ic_pix_payment = 2131230951;
        public static int ic_planet = 2131230952;
        public static int ic_profile_default = 2131230953;
        public static int ic_profile_selected = 2131230954;
        public static int ic_rustore = 2131230955;
        public static int ic_share = 2131230957;
        public static int ic_splash_shadow = 2131230958;
        public static int ic_store_app = 2131230959;
        public static int ic_store_galaxy = 2131230960;
        public static int ic_store_mi = 2131230961;
        public static int ic_support = 2131230962;
        public static int ic_support_clock = 2131230963;
        public static int ic_tasks_selected = 2131230964;
        public static int ic_toggle = 2131230965;
        public static int ic_ton_payment = 2131230966;
        public static int ic_up_arrow = 2131230967;
        public static int ic_ussr_logo = 2131230968;
        public static int img_camera_perm = 2131230969;
        public static int img_notification_permission = 2131230970;
        public static int img_permission = 2131230971;
        public static int mono_48 = 2131230994;
        public static int paste_ton = 2131231046;
        public static int rounded_bg_shimmer = 2131231048;
        public static int scan_qr_ton = 2131231049;
        public static int shimmer_image_holder = 2131231050;
    }

    public static final class font {

        private font() {
        }

        public static int sfpro_medium = 2131296256;
    }

    public static final class id {

        private id() {
        }

        public static int anim_no_internet = 2131361871;
        public static int anim_withdraw_good = 2131361872;
        public static int guideline = 2131362022;
        public static int no_internet_img = 2131362136;
        public static int no_internet_msg = 2131362137;
        public static int server_error_description = 2131362219;
        public static int server_error_img = 2131362220;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_network_not_available = 2131558428;
        public static int activity_server_not_available = 2131558429;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;
    }

    public static final class raw {

        private raw() {
        }

        public static int no_apps = 2131820547;
        public static int no_internet = 2131820548;
        public static int onboard_1 = 2131820549;
        public static int onboard_2 = 2131820550;
        public static int onboard_4 = 2131820551;
        public static int withdraw_bad = 2131820552;
        public static int withdraw_good = 2131820553;
    }

    public static final class string {

        private string() {
        }

        public static int about_description = 2131886107;
        public static int about_title = 2131886108;
        public static int account_deletion_confirm = 2131886109;
        public static int account_deletion_confirmation_description = 2131886110;
        public static int account_deletion_description = 2131886111;
        public static int account_deletion_info_confirm = 2131886112;
        public static int account_deletion_info_description = 2131886113;
        public static int account_deletion_label = 2131886114;
        public static int account_deletion_reject = 2131886115;
        public static int action_title_change_country = 2131886116;
        public static int action_title_copy_request = 2131886117;
        public static int action_title_install = 2131886118;
        public static int action_title_open_url = 2131886119;
        public static int action_title_review = 2131886120;
        public static int action_title_run = 2131886121;
        public static int active = 2131886122;
        public static int activity_withdraw_title = 2131886123;
        public static int app_already_installed = 2131886128;
        public static int app_name = 2131886129;
        public static int app_version_btn = 2131886130;
        public static int app_version_desription = 2131886131;
        public static int app_version_title = 2131886132;
        public static int awards_code_description = 2131886134;
        public static int back = 2131886135;
        public static int bank_code_error_msg = 2131886136;
        public static int bank_code_label_pix = 2131886137;
        public static int bottom_navigation_home_title = 2131886138;
        public static int bottom_navigation_other_title = 2131886139;
        public static int bottom_navigation_profile_title = 2131886140;
        public static int bottom_navigation_task_title = 2131886141;
        public static int cam_denied_btn = 2131886155;
        public static int cam_denied_description = 2131886156;
        public static int cam_denied_title = 2131886157;
        public static int cheat_label = 2131886161;
        public static int coin_count_bubble_description = 2131886165;
        public static int coin_count_buble_description_ton = 2131886166;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886167;
        public static int comment = 2131886168;
        public static int comment_title_task_complaint = 2131886169;
        public static int common_task = 2131886188;
        public static int complain_comment_hint = 2131886189;
        public static int complaint_flow_popup_menu = 2131886190;
        public static int completed = 2131886191;
        public static int connect = 2131886192;
        public static int copy = 2131886193;
        public static int copy_id_btn = 2131886194;
        public static int country_code_check_error = 2131886196;
        public static int default_web_client_id = 2131886199;
        public static int default_withdrawal_amaunt = 2131886200;
        public static int dialog_complaint_offer_change = 2131886201;
        public static int dialog_complaint_offer_close = 2131886202;
        public static int dialog_complaint_offer_description = 2131886203;
        public static int dialog_complaint_offer_title = 2131886204;
        public static int dialog_complaint_sent_button = 2131886205;
        public static int dialog_complaint_sent_description = 2131886206;
        public static int dialog_complaint_sent_title = 2131886207;
        public static int dialog_review_accept_btn = 2131886208;
        public static int dialog_review_change_btn = 2131886209;
        public static int dialog_review_description = 2131886210;
        public static int dialog_review_subtitle = 2131886211;
        public static int dialog_review_title = 2131886212;
        public static int dialog_run_button = 2131886213;
        public static int dialog_run_description = 2131886214;
        public static int dialog_run_title = 2131886215;
        public static int failed = 2131886222;
        public static int failure_reason = 2131886223;
        public static int faq_more_body_placeholder = 2131886227;
        public static int faq_more_title_placeholder = 2131886228;
        public static int flow_message_actived = 2131886230;
        public static int flow_message_completed = 2131886231;
        public static int flow_message_failed = 2131886232;
        public static int gcm_defaultSenderId = 2131886233;
        public static int google_api_key = 2131886234;
        public static int google_app_id = 2131886235;
        public static int google_crash_reporting_api_key = 2131886236;
        public static int google_storage_bucket = 2131886237;
        public static int history_of_operations_empty = 2131886239;
        public static int history_of_operations_prefix = 2131886240;
        public static int id_prefix_pix = 2131886242;
        public static int info_about_installed_app = 2131886245;
        public static int internet_status = 2131886246;
        public static int item_transaction_count_placeholder = 2131886247;
        public static int item_transaction_date_placeholder = 2131886248;
        public static int item_transaction_description_placeholder = 2131886249;
        public static int item_transaction_status_placeholder = 2131886250;
        public static int job_complaint = 2131886252;
        public static int job_end_date = 2131886253;
        public static int job_end_date_completed = 2131886254;
        public static int job_end_date_in_progress = 2131886255;
        public static int job_end_date_unactive = 2131886256;
        public static int job_start_date = 2131886257;
        public static int metrika_key = 2131886296;
        public static int minimal_coin_count = 2131886297;
        public static int more_about = 2131886298;
        public static int more_bonus = 2131886299;
        public static int more_faq = 2131886300;
        public static int more_support = 2131886301;
        public static int navigation_label_complaint = 2131886364;
        public static int next = 2131886366;
        public static int no_internet_screen_msg = 2131886367;
        public static int no_mytask_description_active = 2131886368;
        public static int no_mytask_description_comleted = 2131886369;
        public static int no_mytask_description_failed = 2131886370;
        public static int no_mytask_description_unactive = 2131886371;
        public static int no_task_description = 2131886372;
        public static int not_enough_coins = 2131886373;
        public static int onboarding_description_step1 = 2131886377;
        public static int onboarding_description_step2 = 2131886378;
        public static int onboarding_description_step3 = 2131886379;
        public static int onboarding_hint_step3 = 2131886380;
        public static int onboarding_title_step1 = 2131886381;
        public static int onboarding_title_step2 = 2131886382;
        public static int onboarding_title_step3 = 2131886383;
        public static int permission_btn = 2131886389;
        public static int permission_floating_icon_desription = 2131886390;
        public static int permission_floating_icon_title = 2131886391;
        public static int permission_notification_description_support = 2131886392;
        public static int permission_notification_description_task = 2131886393;
        public static int permission_notification_title = 2131886394;
        public static int permission_usage_description = 2131886395;
        public static int permission_usage_title = 2131886396;
        public static int policy = 2131886397;
        public static int policy_accept_button = 2131886398;
        public static int policy_link = 2131886399;
        public static int policy_text = 2131886400;
        public static int privacy_policy = 2131886401;
        public static int profile_id_copied = 2131886402;
        public static int profile_id_prefix = 2131886403;
        public static int profile_money_prefix = 2131886404;
        public static int project_id = 2131886405;
        public static int qiwi_wallet_bubble_description = 2131886406;
        public static int qr_cam_hint = 2131886407;
        public static int reason_drop_hint_complaint = 2131886418;
        public static int reason_for_complaint = 2131886419;
        public static int reason_title_task_complaint = 2131886421;
        public static int result_description_placeholder = 2131886422;
        public static int result_title_placeholder_good = 2131886423;
        public static int rubble_postfix = 2131886424;
        public static int send_complain_btn = 2131886430;
        public static int server_error_description = 2131886431;
        public static int share_title = 2131886432;
        public static int skip_permission = 2131886435;
        public static int social_account = 2131886436;
        public static int special_task = 2131886437;
        public static int start_btn_text = 2131886438;
        public static int status = 2131886439;
        public static int storyes_title = 2131886441;
        public static int support_input_field_hint = 2131886442;
        public static int support_unavailable_msg = 2131886443;
        public static int task_flow_appbar_title = 2131886446;
        public static int task_for_different_country = 2131886447;
        public static int task_used_other_store = 2131886448;
        public static int text_copied_prefix = 2131886450;
        public static int transaction = 2131886451;
        public static int transaction_info_description = 2131886460;
        public static int tv_navigation_home = 2131886467;
        public static int usage_params_deadtime = 2131886468;
        public static int usage_params_package = 2131886469;
        public static int usage_params_result = 2131886470;
        public static int version = 2131886471;
        public static int wallet_buble_description_ton = 2131886472;
        public static int wallet_label_ton = 2131886473;
        public static int wallet_number_error = 2131886474;
        public static int wallet_prefix_phone = 2131886475;
        public static int wallet_prefix_pix = 2131886476;
        public static int wallet_prefix_qiwi = 2131886477;
        public static int wallet_prefix_webmoney = 2131886478;
        public static int why_aurum_collecting = 2131886479;
        public static int witdrawal_users_amount = 2131886480;
        public static int withdraw_prefix = 2131886481;
        public static int withdraw_result_back_to_profile = 2131886482;
        public static int withdraw_result_btn_support = 2131886483;
        public static int withdraw_result_btn_try_again = 2131886484;
        public static int withdraw_result_description_unexpected_msg = 2131886485;
        public static int withdraw_result_title_bad = 2131886486;
        public static int withdraw_result_title_good = 2131886487;
        public static int withdrawal_balance_title = 2131886488;
        public static int withdrawal_btn = 2131886489;
    }

    public static final class style {

        private style() {
        }

        public static int AppTheme = 2131951627;
        public static int FullScreenTheme = 2131951910;
        public static int KakHochesh = 2131951911;
    }

    public static final class styleable {

        private styleable() {
        }

        public static int StartLoader_rectColor = 0;
        public static int StartLoader_rectCount = 1;
        public static int[] StartLoader = {2130969536, 2130969537};
    }

    public static final class xml {

        private xml() {
        }

        public static int locales_config = 2132082689;
        public static int remote_config_defaults = 2132082690;
    }
}
