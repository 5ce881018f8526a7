package com.zenrotor.dl;

public final class R {

    public static final class attr {

        public static int progress_reached_bar_height = 2130968577;
        public static int progress_reached_color = 2130968578;
        public static int progress_text_color = 2130968579;
        public static int progress_text_offset = 2130968580;
        public static int progress_text_size = 2130968581;
        public static int progress_text_visibility = 2130968582;
        public static int progress_unreached_bar_height = 2130968583;
        public static int progress_unreached_color = 2130968584;
    }

    public static final class color {

        public static int background_light_dark = 2131099649;
        public static int black = 2131099650;
        public static int colorAccent = 2131099651;
        public static int colorControlActivated = 2131099652;
        public static int colorPrimaryDark = 2131099653;
        public static int colorSplashBackground = 2131099654;
        public static int colorToolbarText = 2131099655;
        public static int colorTransparent = 2131099656;
        public static int defaultDivisionLine = 2131099657;
        public static int defaultHintText = 2131099658;
        public static int defaultLinkText = 2131099659;
        public static int defaultMainText = 2131099660;

        public static int switch_blue = 2131099661;

        public static int w1 = 2131099662;
        public static int w2 = 2131099663;
        public static int w3 = 2131099664;
        public static int w4 = 2131099665;
        public static int w5 = 2131099666;

        public static int white = 2131099667;
    }

    public static final class dimen {

        public static int mohist_utility_large_pad_min_height = 2131230721;
        public static int mohist_utility_large_pad_min_width = 2131230722;
    }

    public static final class drawable {

        public static int huo_sdk_ttw_loading = 2131296257;
        public static int huo_sdk_ttw_quilogin_bg = 2131296258;
        public static int huo_sdk_update_bg = 2131296259;

        public static int zenrotor_uc_update = 2131296260;
    }

    public static final class id {

        public static int huo_sdk_btn_cancel = 2131492865;
        public static int huo_sdk_btn_confirm = 2131492866;
        public static int huo_sdk_iv_circle = 2131492867;
        public static int huo_sdk_mid_line = 2131492868;
        public static int huo_sdk_pb_down = 2131492869;
        public static int huo_sdk_tv_downContent = 2131492870;
        public static int huo_sdk_tv_msg = 2131492871;
        public static int huo_sdk_tv_updateContent = 2131492872;
        public static int huo_sdk_tv_updateDesc = 2131492873;
        public static int huo_sdk_tv_updateTitle = 2131492874;
        public static int huo_sdk_up_line = 2131492875;
        public static int huo_sdk_update_root = 2131492876;
        public static int invisible = 2131492877;
        public static int ll_btn_root = 2131492878;
        public static int text_tip = 2131492879;
        public static int visible = 2131492880;
    }

    public static final class layout {

        public static int activity_simulate = 2131689473;
        public static int huo_sdk_activity_update = 2131689474;
        public static int huo_sdk_dialog_loading = 2131689475;
    }

    public static final class string {

        public static int app_name = 2132082689;
        public static int hours_ago = 2132082690;
        public static int just_now = 2132082691;
        public static int minutes_ago = 2132082692;

    }

    public static final class style {

        public static int huo_sdk_customDialog = 2132148225;
    }

    public static final class styleable {

        public static int[] HorizontalProgressBarWithNumber = new int[] {
                2130968577, 2130968578,
                2130968579, 2130968580,
                2130968581, 2130968582,
                2130968583, 2130968584
        };

        public static int HorizontalProgressBarWithNumber_progress_reached_bar_height = 0;

        public static  int HorizontalProgressBarWithNumber_progress_reached_color = 1;

        public static  int HorizontalProgressBarWithNumber_progress_text_color = 2;

        public static  int HorizontalProgressBarWithNumber_progress_text_offset = 3;

        public static  int HorizontalProgressBarWithNumber_progress_text_size = 4;

        public static  int HorizontalProgressBarWithNumber_progress_text_visibility = 5;

        public static  int HorizontalProgressBarWithNumber_progress_unreached_bar_height = 6;

        public static  int HorizontalProgressBarWithNumber_progress_unreached_color = 7;
    }
}
