package com.GalvoNix;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int accelerate_interpolator=0x7f040000;
        public static final int cycle=0x7f040001;
        public static final int decelerate_interpolator=0x7f040002;
        public static final int disappear=0x7f040003;
        public static final int fade_200=0x7f040004;
        public static final int grow_from_bottom=0x7f040005;
        public static final int grow_from_bottomleft_to_topright=0x7f040006;
        public static final int grow_from_bottomright_to_topleft=0x7f040007;
        public static final int grow_from_top=0x7f040008;
        public static final int grow_from_topleft_to_bottomright=0x7f040009;
        public static final int grow_from_topright_to_bottomleft=0x7f04000a;
        public static final int hold_200=0x7f04000b;
        public static final int i_slide_in_left=0x7f04000c;
        public static final int i_slide_in_right=0x7f04000d;
        public static final int i_slide_out_left=0x7f04000e;
        public static final int i_slide_out_right=0x7f04000f;
        public static final int options_panel_enter=0x7f040010;
        public static final int options_panel_exit=0x7f040011;
        public static final int pump_bottom=0x7f040012;
        public static final int pump_top=0x7f040013;
        public static final int rail=0x7f040014;
        public static final int rotate2=0x7f040015;
        public static final int scale_down=0x7f040016;
        public static final int scale_up=0x7f040017;
        public static final int shake=0x7f040018;
        public static final int shrink_from_bottom=0x7f040019;
        public static final int shrink_from_bottomleft_to_topright=0x7f04001a;
        public static final int shrink_from_bottomright_to_topleft=0x7f04001b;
        public static final int shrink_from_top=0x7f04001c;
        public static final int shrink_from_topleft_to_bottomright=0x7f04001d;
        public static final int shrink_from_topright_to_bottomleft=0x7f04001e;
        public static final int slide_down=0x7f04001f;
        public static final int slide_up=0x7f040020;
        public static final int status_bar_enter=0x7f040021;
        public static final int status_bar_exit=0x7f040022;
        public static final int wallpaper_enter=0x7f040023;
        public static final int wallpaper_exit=0x7f040024;
    }
    public static final class attr {
        /**  Specify the custom Ad sizes for this view.
             @attr name="adSize"
         */
        public static final int adSize=0x7f010000;
        /**  Specify the custom ad sizes for this view.
             @attr name="adSizes"
         */
        public static final int adSizes=0x7f010001;
        /**  Specify an ad unit ID for this view. 
             @attr name="adUnitId"
         */
        public static final int adUnitId=0x7f010002;
        /**  When set, the size of the view is the same as the dimensions of the loaded remote
 image.
             @attr name="imageAspectRatioAdjust"
         */
        public static final int imageAspectRatioAdjust=0x7f010003;
        /**  Height/width of the remote image, which this view uses to set the aspect ratio.
 
             @attr name="imageAspectRatio"
         */
        public static final int imageAspectRatio=0x7f010004;
        /**  Value which tells if the view should circle-crop the remote image it displays.
 
             @attr name="circleCrop"
         */
        public static final int circleCrop=0x7f010005;
        public static final int mapType=0x7f010006;
        public static final int cameraBearing=0x7f010007;
        public static final int cameraTargetLat=0x7f010008;
        public static final int cameraTargetLng=0x7f010009;
        public static final int cameraTilt=0x7f01000a;
        public static final int cameraZoom=0x7f01000b;
        public static final int liteMode=0x7f01000c;
        public static final int uiCompass=0x7f01000d;
        public static final int uiRotateGestures=0x7f01000e;
        public static final int uiScrollGestures=0x7f01000f;
        public static final int uiTiltGestures=0x7f010010;
        public static final int uiZoomControls=0x7f010011;
        public static final int uiZoomGestures=0x7f010012;
        public static final int useViewLifecycle=0x7f010013;
        public static final int zOrderOnTop=0x7f010014;
        public static final int uiMapToolbar=0x7f010015;
        public static final int ambientEnabled=0x7f010016;
        /**  Sets the theme for the wallet fragment. 

             @attr name="appTheme"
         */
        public static final int appTheme=0x7f010017;
        /**  Sets the environment used by the wallet fragment. 

             @attr name="environment"
         */
        public static final int environment=0x7f010018;
        /**  Sets the style used by the wallet fragment. 

             @attr name="fragmentStyle"
         */
        public static final int fragmentStyle=0x7f010019;
        /**  Sets the fragment mode used by the wallet fragment. 

             @attr name="fragmentMode"
         */
        public static final int fragmentMode=0x7f01001a;
        /**  Sets the height of the buy button in pixels that are bound to the wallet fragment layout. 

             @attr name="buyButtonHeight"
         */
        public static final int buyButtonHeight=0x7f01001b;
        /**  Sets the width of the buy button in pixels that are bound to the wallet fragment layout. 

             @attr name="buyButtonWidth"
         */
        public static final int buyButtonWidth=0x7f01001c;
        /**  Sets the text of the buy button that is bound to the wallet fragment layout. 

             @attr name="buyButtonText"
         */
        public static final int buyButtonText=0x7f01001d;
        /**  Sets the name of the appearance of the buy button that is bound to the wallet fragment layout. 

             @attr name="buyButtonAppearance"
         */
        public static final int buyButtonAppearance=0x7f01001e;
        /**  Sets the name of the text appearance for the details grid in the masked wallet. 

             @attr name="maskedWalletDetailsTextAppearance"
         */
        public static final int maskedWalletDetailsTextAppearance=0x7f01001f;
        /**  Sets the name of the text appearance for the details grid header in the masked wallet. 

             @attr name="maskedWalletDetailsHeaderTextAppearance"
         */
        public static final int maskedWalletDetailsHeaderTextAppearance=0x7f010020;
        /**  Sets the drawable background of the details element in the masked wallet view. 

             @attr name="maskedWalletDetailsBackground"
         */
        public static final int maskedWalletDetailsBackground=0x7f010021;
        /**  Sets the name of the text appearance of the button in the masked wallet view. 

             @attr name="maskedWalletDetailsButtonTextAppearance"
         */
        public static final int maskedWalletDetailsButtonTextAppearance=0x7f010022;
        /**  Sets the drawable background of the button in the masked wallet view. 

             @attr name="maskedWalletDetailsButtonBackground"
         */
        public static final int maskedWalletDetailsButtonBackground=0x7f010023;
        /**  Sets the color of the text of the logo in the masked wallet view. 

             @attr name="maskedWalletDetailsLogoTextColor"
         */
        public static final int maskedWalletDetailsLogoTextColor=0x7f010024;
        /**  Sets the type of the logo image in the masked wallet view. 

             @attr name="maskedWalletDetailsLogoImageType"
         */
        public static final int maskedWalletDetailsLogoImageType=0x7f010025;
        /**  Sets the animation for the fragment window. 

             @attr name="windowTransitionStyle"
         */
        public static final int windowTransitionStyle=0x7f010026;
        public static final int menuDrawerStyle=0x7f010027;
        /**  @declare-styleable MenuDrawer Attributes
             @attr name="mdContentBackground"
         */
        public static final int mdContentBackground=0x7f010028;
        /**  Background of the menu
             @attr name="mdMenuBackground"
         */
        public static final int mdMenuBackground=0x7f010029;
        /**  Width of the menu in normal (mdt_Menu) mode
             @attr name="mdMenuWidth"
         */
        public static final int mdMenuWidth=0x7f01002a;
        /**  @attr name="mdArrowDrawable"
         */
        public static final int mdArrowDrawable=0x7f01002b;
        /**  @attr name="mdDropShadowEnabled"
         */
        public static final int mdDropShadowEnabled=0x7f01002c;
        /**  @attr name="mdDropShadowWidth"
         */
        public static final int mdDropShadowWidth=0x7f01002d;
        /**  @attr name="mdDropShadowColor"
         */
        public static final int mdDropShadowColor=0x7f01002e;
        public static final int mdDropShadow=0x7f01002f;
        /**  Corner radius.
             @attr name="sriv_left_top_corner_radius"
         */
        public static final int sriv_left_top_corner_radius=0x7f010030;
        /**  Corner radius.
             @attr name="sriv_right_top_corner_radius"
         */
        public static final int sriv_right_top_corner_radius=0x7f010031;
        /**  Corner radius.
             @attr name="sriv_left_bottom_corner_radius"
         */
        public static final int sriv_left_bottom_corner_radius=0x7f010032;
        /**  Corner radius.
             @attr name="sriv_right_bottom_corner_radius"
         */
        public static final int sriv_right_bottom_corner_radius=0x7f010033;
        /**  Border width.
             @attr name="sriv_border_width"
         */
        public static final int sriv_border_width=0x7f010034;
        /**  Border color.
             @attr name="sriv_border_color"
         */
        public static final int sriv_border_color=0x7f010035;
        /**  Whether oval or not.
             @attr name="sriv_oval"
         */
        public static final int sriv_oval=0x7f010036;
    }
    public static final class color {
        public static final int DayBg=0x7f0a001d;
        public static final int DefaultBg=0x7f0a001c;
        public static final int DefaultText=0x7f0a001f;
        public static final int EventBg=0x7f0a0021;
        public static final int MonthBorder=0x7f0a0020;
        public static final int PriorityCode_Low=0x7f0a001b;
        public static final int PriorityCode_Middle=0x7f0a001a;
        public static final int SaturdayText=0x7f0a0018;
        public static final int SundayText=0x7f0a0017;
        public static final int TodayBg=0x7f0a0019;
        public static final int UnCurrentText=0x7f0a001e;
        public static final int black=0x7f0a0032;
        public static final int cbmBgEvent0=0x7f0a0056;
        public static final int cbmBgEvent1=0x7f0a0057;
        public static final int cbmBgEvent2=0x7f0a0058;
        /** Normal.
         */
        public static final int cbmBgNormalC=0x7f0a0035;
        /** Normal.
         */
        public static final int cbmBgNormalN=0x7f0a0034;
        /** Other month.
         */
        public static final int cbmBgOtherMonthC=0x7f0a0039;
        /** Other month.
         */
        public static final int cbmBgOtherMonthN=0x7f0a0038;
        /** Today.
         */
        public static final int cbmBgTodayC=0x7f0a0037;
        /** Today.
         */
        public static final int cbmBgTodayN=0x7f0a0036;
        public static final int cbmBgWeekdayNormal=0x7f0a005c;
        public static final int cbmBgWeekdaySaturday=0x7f0a005d;
        public static final int cbmBgWeekdaySunday=0x7f0a005e;
        public static final int cbmBorder=0x7f0a0062;
        public static final int cbmBorderC=0x7f0a0063;
        /** Normal.
         */
        public static final int cbmDayNormalC=0x7f0a003b;
        /** Normal.
         */
        public static final int cbmDayNormalN=0x7f0a003a;
        /** Other month, normal.
         */
        public static final int cbmDayOtherMonthNormalC=0x7f0a004b;
        /** Other month, normal.
         */
        public static final int cbmDayOtherMonthNormalN=0x7f0a004a;
        /** Other month, saturday.
         */
        public static final int cbmDayOtherMonthSaturdayC=0x7f0a004f;
        /** Other month, saturday.
         */
        public static final int cbmDayOtherMonthSaturdayN=0x7f0a004e;
        /** Other month, sunday.
         */
        public static final int cbmDayOtherMonthSundayC=0x7f0a004d;
        /** Other month, sunday.
         */
        public static final int cbmDayOtherMonthSundayN=0x7f0a004c;
        /** Saturday.
         */
        public static final int cbmDaySaturdayC=0x7f0a0041;
        /** Saturday.
         */
        public static final int cbmDaySaturdayN=0x7f0a0040;
        /** Sunday.
         */
        public static final int cbmDaySundayC=0x7f0a003f;
        /** Sunday.
         */
        public static final int cbmDaySundayN=0x7f0a003e;
        /** Today.
         */
        public static final int cbmDayTodayC=0x7f0a003d;
        /** Today.
         */
        public static final int cbmDayTodayN=0x7f0a003c;
        public static final int cbmEvent0=0x7f0a0059;
        public static final int cbmEvent1=0x7f0a005a;
        public static final int cbmEvent2=0x7f0a005b;
        /** Normal.
         */
        public static final int cbmLunarNormalC=0x7f0a0043;
        /** Normal.
         */
        public static final int cbmLunarNormalN=0x7f0a0042;
        /** Other month, normal.
         */
        public static final int cbmLunarOtherMonthNormalC=0x7f0a0051;
        /** Other month, normal.
         */
        public static final int cbmLunarOtherMonthNormalN=0x7f0a0050;
        /** Other month, saturday.
         */
        public static final int cbmLunarOtherMonthSaturdayC=0x7f0a0055;
        /** Other month, saturday.
         */
        public static final int cbmLunarOtherMonthSaturdayN=0x7f0a0054;
        /** Other month, sunday.
         */
        public static final int cbmLunarOtherMonthSundayC=0x7f0a0053;
        /** Other month, sunday.
         */
        public static final int cbmLunarOtherMonthSundayN=0x7f0a0052;
        /** Saturday.
         */
        public static final int cbmLunarSaturdayC=0x7f0a0049;
        /** Saturday.
         */
        public static final int cbmLunarSaturdayN=0x7f0a0048;
        /** Sunday.
         */
        public static final int cbmLunarSundayC=0x7f0a0047;
        /** Sunday.
         */
        public static final int cbmLunarSundayN=0x7f0a0046;
        /** Today.
         */
        public static final int cbmLunarTodayC=0x7f0a0045;
        /** Today.
         */
        public static final int cbmLunarTodayN=0x7f0a0044;
        public static final int cbmWeekdayNormal=0x7f0a005f;
        public static final int cbmWeekdaySaturday=0x7f0a0060;
        public static final int cbmWeekdaySunday=0x7f0a0061;
        public static final int clickable_words=0x7f0a0064;
        public static final int color_list_divider=0x7f0a0025;
        public static final int common_action_bar_splitter=0x7f0a0009;
        public static final int common_signin_btn_dark_text_default=0x7f0a0000;
        public static final int common_signin_btn_dark_text_disabled=0x7f0a0002;
        public static final int common_signin_btn_dark_text_focused=0x7f0a0003;
        public static final int common_signin_btn_dark_text_pressed=0x7f0a0001;
        public static final int common_signin_btn_default_background=0x7f0a0008;
        public static final int common_signin_btn_light_text_default=0x7f0a0004;
        public static final int common_signin_btn_light_text_disabled=0x7f0a0006;
        public static final int common_signin_btn_light_text_focused=0x7f0a0007;
        public static final int common_signin_btn_light_text_pressed=0x7f0a0005;
        public static final int common_signin_btn_text_dark=0x7f0a0065;
        public static final int common_signin_btn_text_light=0x7f0a0066;
        public static final int cute_pink=0x7f0a0029;
        public static final int dim_pink=0x7f0a002a;
        public static final int dim_pink_dark=0x7f0a002d;
        public static final int gray=0x7f0a002e;
        public static final int gray_menu=0x7f0a0031;
        public static final int list_line2=0x7f0a0024;
        public static final int list_status=0x7f0a0023;
        public static final int md__defaultBackground=0x7f0a0028;
        public static final int md__transparent=0x7f0a0027;
        public static final int pink=0x7f0a0033;
        public static final int top_pink=0x7f0a002c;
        public static final int view_background_color=0x7f0a0022;
        public static final int wallet_bright_foreground_disabled_holo_light=0x7f0a000f;
        public static final int wallet_bright_foreground_holo_dark=0x7f0a000a;
        public static final int wallet_bright_foreground_holo_light=0x7f0a0010;
        public static final int wallet_dim_foreground_disabled_holo_dark=0x7f0a000c;
        public static final int wallet_dim_foreground_holo_dark=0x7f0a000b;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f0a000e;
        public static final int wallet_dim_foreground_inverse_holo_dark=0x7f0a000d;
        public static final int wallet_highlighted_text_holo_dark=0x7f0a0014;
        public static final int wallet_highlighted_text_holo_light=0x7f0a0013;
        public static final int wallet_hint_foreground_holo_dark=0x7f0a0012;
        public static final int wallet_hint_foreground_holo_light=0x7f0a0011;
        public static final int wallet_holo_blue_light=0x7f0a0015;
        public static final int wallet_link_text_light=0x7f0a0016;
        public static final int wallet_primary_text_holo_light=0x7f0a0067;
        public static final int wallet_secondary_text_holo_dark=0x7f0a0068;
        public static final int week_list=0x7f0a0026;
        public static final int white=0x7f0a002f;
        public static final int white_f5f5f5=0x7f0a0030;
        public static final int white_pink=0x7f0a002b;
    }
    public static final class drawable {
        public static final int arrow_bottom_in_list=0x7f020000;
        public static final int arrow_down=0x7f020001;
        public static final int arrow_left=0x7f020002;
        public static final int arrow_left2=0x7f020003;
        public static final int arrow_left_in_list=0x7f020004;
        public static final int arrow_left_selector=0x7f020005;
        public static final int arrow_right=0x7f020006;
        public static final int arrow_right2=0x7f020007;
        public static final int arrow_right_in_list=0x7f020008;
        public static final int arrow_right_selector=0x7f020009;
        public static final int arrow_top_in_list=0x7f02000a;
        public static final int arrow_up=0x7f02000b;
        public static final int bad_img=0x7f02000c;
        public static final int bg_flor=0x7f02000d;
        public static final int bg_tab_nor=0x7f02000e;
        public static final int btn_bottom_down_selector=0x7f02000f;
        public static final int btn_bottom_up_selector=0x7f020010;
        public static final int btn_calculator1=0x7f020011;
        public static final int btn_calculator2=0x7f020012;
        public static final int btn_calculator_selector=0x7f020013;
        public static final int btn_down_nor=0x7f020014;
        public static final int btn_down_touch=0x7f020015;
        public static final int btn_refresh=0x7f020016;
        public static final int btn_refresh2=0x7f020017;
        public static final int btn_refresh2_wood=0x7f020018;
        public static final int btn_refresh_selector=0x7f020019;
        public static final int btn_refresh_selector_wood=0x7f02001a;
        public static final int btn_refresh_wood=0x7f02001b;
        public static final int btn_top_his_next_selector=0x7f02001c;
        public static final int btn_top_his_pre_selector=0x7f02001d;
        public static final int btn_up_nor=0x7f02001e;
        public static final int btn_up_touch=0x7f02001f;
        public static final int camera_crop_height=0x7f020020;
        public static final int camera_crop_width=0x7f020021;
        public static final int cast_ic_notification_0=0x7f020022;
        public static final int cast_ic_notification_1=0x7f020023;
        public static final int cast_ic_notification_2=0x7f020024;
        public static final int cast_ic_notification_connecting=0x7f020025;
        public static final int cast_ic_notification_on=0x7f020026;
        public static final int check_box_off=0x7f020027;
        public static final int check_box_on=0x7f020028;
        public static final int circle=0x7f020029;
        public static final int common_full_open_on_phone=0x7f02002a;
        public static final int common_ic_googleplayservices=0x7f02002b;
        public static final int common_signin_btn_icon_dark=0x7f02002c;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02002d;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02002e;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02002f;
        public static final int common_signin_btn_icon_disabled_light=0x7f020030;
        public static final int common_signin_btn_icon_focus_dark=0x7f020031;
        public static final int common_signin_btn_icon_focus_light=0x7f020032;
        public static final int common_signin_btn_icon_light=0x7f020033;
        public static final int common_signin_btn_icon_normal_dark=0x7f020034;
        public static final int common_signin_btn_icon_normal_light=0x7f020035;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020036;
        public static final int common_signin_btn_icon_pressed_light=0x7f020037;
        public static final int common_signin_btn_text_dark=0x7f020038;
        public static final int common_signin_btn_text_disabled_dark=0x7f020039;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02003a;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02003b;
        public static final int common_signin_btn_text_disabled_light=0x7f02003c;
        public static final int common_signin_btn_text_focus_dark=0x7f02003d;
        public static final int common_signin_btn_text_focus_light=0x7f02003e;
        public static final int common_signin_btn_text_light=0x7f02003f;
        public static final int common_signin_btn_text_normal_dark=0x7f020040;
        public static final int common_signin_btn_text_normal_light=0x7f020041;
        public static final int common_signin_btn_text_pressed_dark=0x7f020042;
        public static final int common_signin_btn_text_pressed_light=0x7f020043;
        public static final int copyright=0x7f020044;
        public static final int corner_right_no_line=0x7f020045;
        public static final int dialog_nor=0x7f020046;
        public static final int dialog_selector=0x7f020047;
        public static final int dialog_touch=0x7f020048;
        public static final int dialog_x_nor=0x7f020049;
        public static final int dialog_x_touch=0x7f02004a;
        public static final int dutyfree_thumbnail_nor=0x7f02004b;
        public static final int emo_angry=0x7f02004c;
        public static final int emo_angry2=0x7f02004d;
        public static final int emo_angry2_disabled=0x7f02004e;
        public static final int emo_dd=0x7f02004f;
        public static final int emo_gunchim=0x7f020050;
        public static final int emo_hehe=0x7f020051;
        public static final int emo_hobac=0x7f020052;
        public static final int emo_huhwi=0x7f020053;
        public static final int emo_huljjeok=0x7f020054;
        public static final int emo_jalnanchuck=0x7f020055;
        public static final int emo_laugh=0x7f020056;
        public static final int emo_laugh_disabled=0x7f020057;
        public static final int emo_love=0x7f020058;
        public static final int emo_melong=0x7f020059;
        public static final int emo_oops=0x7f02005a;
        public static final int emo_shit=0x7f02005b;
        public static final int emo_shit_disabled=0x7f02005c;
        public static final int emo_shy=0x7f02005d;
        public static final int emo_smile=0x7f02005e;
        public static final int emo_smile_disabled=0x7f02005f;
        public static final int emo_sorrow=0x7f020060;
        public static final int emo_sorrow2=0x7f020061;
        public static final int emo_sorrow3=0x7f020062;
        public static final int emo_sorrow_disabled=0x7f020063;
        public static final int emo_suprise=0x7f020064;
        public static final int emo_uu=0x7f020065;
        public static final int emo_wingk=0x7f020066;
        public static final int f_selector_unclear=0x7f020067;
        public static final int faq_care1=0x7f020068;
        public static final int faq_care2=0x7f020069;
        public static final int faq_care3=0x7f02006a;
        public static final int faq_main1=0x7f02006b;
        public static final int faq_main2=0x7f02006c;
        public static final int faq_pic1=0x7f02006d;
        public static final int frame_bg_white=0x7f02006e;
        public static final int frame_bg_white_main=0x7f02006f;
        public static final int frame_bg_white_top=0x7f020070;
        public static final int frame_bg_white_widget=0x7f020071;
        public static final int frame_gradient=0x7f020072;
        public static final int frame_gradient_top_btn=0x7f020073;
        public static final int frame_input_box_nor=0x7f020074;
        public static final int frame_input_box_touch=0x7f020075;
        public static final int frame_join_birthday_picker=0x7f020076;
        public static final int frame_join_picture=0x7f020077;
        public static final int frame_left_nor=0x7f020078;
        public static final int frame_left_right_nor=0x7f020079;
        public static final int frame_left_right_selector=0x7f02007a;
        public static final int frame_left_right_touch=0x7f02007b;
        public static final int frame_left_selector=0x7f02007c;
        public static final int frame_left_touch=0x7f02007d;
        public static final int frame_right_nor=0x7f02007e;
        public static final int frame_right_selector=0x7f02007f;
        public static final int frame_right_touch=0x7f020080;
        public static final int girl_head=0x7f020081;
        public static final int girl_head2=0x7f020082;
        public static final int girl_head3=0x7f020083;
        public static final int good_img=0x7f020084;
        public static final int ic_launcher=0x7f020085;
        public static final int ic_menu_add_baby=0x7f020086;
        public static final int ic_menu_app=0x7f020087;
        public static final int ic_menu_baby=0x7f020088;
        public static final int ic_menu_calendar=0x7f020089;
        public static final int ic_menu_heart=0x7f02008a;
        public static final int ic_menu_kakao=0x7f02008b;
        public static final int ic_menu_mail=0x7f02008c;
        public static final int ic_menu_sweetbook=0x7f02008d;
        public static final int ic_menu_update=0x7f02008e;
        public static final int ic_plusone_medium_off_client=0x7f02008f;
        public static final int ic_plusone_small_off_client=0x7f020090;
        public static final int ic_plusone_standard_off_client=0x7f020091;
        public static final int ic_plusone_tall_off_client=0x7f020092;
        public static final int icon_baby_food_nor=0x7f020093;
        public static final int icon_back_nor=0x7f020094;
        public static final int icon_birth=0x7f020095;
        public static final int icon_calendar_nor=0x7f020096;
        public static final int icon_camera=0x7f020097;
        public static final int icon_camera_nor=0x7f020098;
        public static final int icon_check=0x7f020099;
        public static final int icon_delete=0x7f02009a;
        public static final int icon_delete_nor=0x7f02009b;
        public static final int icon_delete_ok_selector=0x7f02009c;
        public static final int icon_delete_selector=0x7f02009d;
        public static final int icon_delete_touch=0x7f02009e;
        public static final int icon_drug_nor=0x7f02009f;
        public static final int icon_dry_milk_nor=0x7f0200a0;
        public static final int icon_etc_nor=0x7f0200a1;
        public static final int icon_gallery=0x7f0200a2;
        public static final int icon_gallery_s=0x7f0200a3;
        public static final int icon_home_nor=0x7f0200a4;
        public static final int icon_info_nor=0x7f0200a5;
        public static final int icon_left_milk_nor=0x7f0200a6;
        public static final int icon_menu_h_nor=0x7f0200a7;
        public static final int icon_menu_nor=0x7f0200a8;
        public static final int icon_menu_selector=0x7f0200a9;
        public static final int icon_menu_touch=0x7f0200aa;
        public static final int icon_mic_nor=0x7f0200ab;
        public static final int icon_milk_nor=0x7f0200ac;
        public static final int icon_mw=0x7f0200ad;
        public static final int icon_name_card=0x7f0200ae;
        public static final int icon_pee_nor=0x7f0200af;
        public static final int icon_pen=0x7f0200b0;
        public static final int icon_pen_nor=0x7f0200b1;
        public static final int icon_poo_nor=0x7f0200b2;
        public static final int icon_question_nor=0x7f0200b3;
        public static final int icon_right_milk_nor=0x7f0200b4;
        public static final int icon_ruler=0x7f0200b5;
        public static final int icon_ruler_real=0x7f0200b6;
        public static final int icon_save_nor=0x7f0200b7;
        public static final int icon_save_selector=0x7f0200b8;
        public static final int icon_save_touch=0x7f0200b9;
        public static final int icon_saved_milk_nor=0x7f0200ba;
        public static final int icon_scale=0x7f0200bb;
        public static final int icon_scale_real=0x7f0200bc;
        public static final int icon_search_nor=0x7f0200bd;
        public static final int icon_sleep_nor=0x7f0200be;
        public static final int icon_time=0x7f0200bf;
        public static final int icon_txt=0x7f0200c0;
        public static final int icon_wake_up_nor=0x7f0200c1;
        public static final int icon_write_nor=0x7f0200c2;
        public static final int indicator_autocrop=0x7f0200c3;
        public static final int input_box=0x7f0200c4;
        public static final int input_btn_like_input_box=0x7f0200c5;
        public static final int intro_logo=0x7f0200c6;
        public static final int intro_logo2=0x7f0200c7;
        public static final int invisible_fake=0x7f0200c8;
        public static final int join_btn_ok=0x7f0200c9;
        public static final int join_btn_ok2=0x7f0200ca;
        public static final int join_btn_ok_selector=0x7f0200cb;
        public static final int join_layout_bg=0x7f0200cc;
        public static final int layout_bg=0x7f0200cd;
        public static final int left_calendar=0x7f0200ce;
        public static final int left_delete=0x7f0200cf;
        public static final int left_delete2=0x7f0200d0;
        public static final int left_delete_selector=0x7f0200d1;
        public static final int left_move=0x7f0200d2;
        public static final int left_pic=0x7f0200d3;
        public static final int left_publish=0x7f0200d4;
        public static final int left_read=0x7f0200d5;
        public static final int left_report=0x7f0200d6;
        public static final int left_save=0x7f0200d7;
        public static final int left_settings=0x7f0200d8;
        public static final int left_share=0x7f0200d9;
        public static final int letter_background=0x7f0200da;
        public static final int like_unlike_nor=0x7f0200db;
        public static final int like_unlike_selector=0x7f0200dc;
        public static final int like_unlike_touch=0x7f0200dd;
        public static final int line=0x7f0200de;
        public static final int list_item_pink_selector=0x7f0200df;
        public static final int list_item_selector=0x7f0200e0;
        public static final int list_item_selector_item_nor=0x7f0200e1;
        public static final int list_item_selector_item_pink_nor=0x7f0200e2;
        public static final int list_item_selector_item_touch=0x7f0200e3;
        public static final int list_item_selector_pink=0x7f0200e4;
        public static final int list_item_selector_stat=0x7f0200e5;
        public static final int main_admin=0x7f0200e6;
        public static final int main_app_nor=0x7f0200e7;
        public static final int main_app_touch=0x7f0200e8;
        public static final int main_baby_admin_nor=0x7f0200e9;
        public static final int main_baby_admin_nor_en=0x7f0200ea;
        public static final int main_baby_admin_touch=0x7f0200eb;
        public static final int main_baby_admin_touch_en=0x7f0200ec;
        public static final int main_baby_diary_nor=0x7f0200ed;
        public static final int main_baby_diary_nor_en=0x7f0200ee;
        public static final int main_baby_diary_touch=0x7f0200ef;
        public static final int main_baby_diary_touch_en=0x7f0200f0;
        public static final int main_baby_menual_nor=0x7f0200f1;
        public static final int main_baby_menual_nor_en=0x7f0200f2;
        public static final int main_baby_menual_touch=0x7f0200f3;
        public static final int main_baby_menual_touch_en=0x7f0200f4;
        public static final int main_calendar=0x7f0200f5;
        public static final int main_calendar_en=0x7f0200f6;
        public static final int main_calendar_nor=0x7f0200f7;
        public static final int main_calendar_nor_en=0x7f0200f8;
        public static final int main_calendar_touch=0x7f0200f9;
        public static final int main_calendar_touch_en=0x7f0200fa;
        public static final int main_care=0x7f0200fb;
        public static final int main_care_en=0x7f0200fc;
        public static final int main_care_s=0x7f0200fd;
        public static final int main_care_touch=0x7f0200fe;
        public static final int main_diary=0x7f0200ff;
        public static final int main_diary_en=0x7f020100;
        public static final int main_diet_nor=0x7f020101;
        public static final int main_diet_touch=0x7f020102;
        public static final int main_dry_milk=0x7f020103;
        public static final int main_dry_milk_nor=0x7f020104;
        public static final int main_dry_milk_touch=0x7f020105;
        public static final int main_event=0x7f020106;
        public static final int main_event_nor=0x7f020107;
        public static final int main_event_touch=0x7f020108;
        public static final int main_free=0x7f020109;
        public static final int main_free_app_nor=0x7f02010a;
        public static final int main_free_app_touch=0x7f02010b;
        public static final int main_graph=0x7f02010c;
        public static final int main_grow=0x7f02010d;
        public static final int main_grow_en=0x7f02010e;
        public static final int main_injection=0x7f02010f;
        public static final int main_injection_en=0x7f020110;
        public static final int main_injection_nor=0x7f020111;
        public static final int main_injection_nor_en=0x7f020112;
        public static final int main_injection_touch=0x7f020113;
        public static final int main_injection_touch_en=0x7f020114;
        public static final int main_lock=0x7f020115;
        public static final int main_pic=0x7f020116;
        public static final int main_report=0x7f020117;
        public static final int main_report_en=0x7f020118;
        public static final int main_report_nor=0x7f020119;
        public static final int main_report_nor_en=0x7f02011a;
        public static final int main_report_touch=0x7f02011b;
        public static final int main_report_touch_en=0x7f02011c;
        public static final int main_save=0x7f02011d;
        public static final int main_set=0x7f02011e;
        public static final int main_share=0x7f02011f;
        public static final int main_share_nor=0x7f020120;
        public static final int main_share_touch=0x7f020121;
        public static final int main_talk=0x7f020122;
        public static final int main_talk_nor=0x7f020123;
        public static final int main_talk_touch=0x7f020124;
        public static final int main_tip=0x7f020125;
        public static final int main_tip_nor=0x7f020126;
        public static final int main_tip_touch=0x7f020127;
        public static final int main_unlock=0x7f020128;
        public static final int md__category_background=0x7f020129;
        public static final int md__list_focused_holo=0x7f02012a;
        public static final int md__list_longpressed_holo=0x7f02012b;
        public static final int md__list_pressed_holo_dark=0x7f02012c;
        public static final int md__list_selector_disabled_holo_dark=0x7f02012d;
        public static final int menu_arrow=0x7f02012e;
        public static final int menu_arrow_right=0x7f02012f;
        public static final int menu_item_selector=0x7f020130;
        public static final int pager_1=0x7f020131;
        public static final int pager_2=0x7f020132;
        public static final int pager_n=0x7f020133;
        public static final int paper_background=0x7f020134;
        public static final int paper_bg=0x7f020135;
        public static final int pop_btn_selector=0x7f020136;
        public static final int pop_btn_x_selector=0x7f020137;
        public static final int pop_x_nor=0x7f020138;
        public static final int pop_x_selector=0x7f020139;
        public static final int pop_x_touch=0x7f02013a;
        public static final int popup=0x7f02013b;
        public static final int popup_2_bg=0x7f02013c;
        public static final int popup_bg=0x7f02013d;
        public static final int popup_btn_nor=0x7f02013e;
        public static final int popup_btn_ok_nor=0x7f02013f;
        public static final int popup_btn_ok_touch=0x7f020140;
        public static final int popup_btn_touch=0x7f020141;
        public static final int popup_divider=0x7f020142;
        public static final int popup_divider_h=0x7f020143;
        public static final int popup_divider_mini=0x7f020144;
        public static final int popup_divider_pink=0x7f020145;
        public static final int powered_by_google_dark=0x7f020146;
        public static final int powered_by_google_light=0x7f020147;
        public static final int progressbar_custom=0x7f020148;
        public static final int q=0x7f020149;
        public static final int q2=0x7f02014a;
        public static final int q_selector=0x7f02014b;
        public static final int radio_selector=0x7f02014c;
        public static final int report_bg_bottom=0x7f02014d;
        public static final int report_bg_top=0x7f02014e;
        public static final int ribbon_best=0x7f02014f;
        public static final int ribbon_girl=0x7f020150;
        public static final int ribbon_health=0x7f020151;
        public static final int ribbon_hot=0x7f020152;
        public static final int ribbon_new=0x7f020153;
        public static final int schedule_bg=0x7f020154;
        public static final int sex_man=0x7f020155;
        public static final int sex_women=0x7f020156;
        public static final int speech_mine_new=0x7f020157;
        public static final int speech_other_new2=0x7f020158;
        public static final int stamp_good=0x7f020159;
        public static final int stamp_good_en=0x7f02015a;
        public static final int star_archer=0x7f02015b;
        public static final int star_balance=0x7f02015c;
        public static final int star_cow=0x7f02015d;
        public static final int star_crab=0x7f02015e;
        public static final int star_fish=0x7f02015f;
        public static final int star_girl=0x7f020160;
        public static final int star_goat=0x7f020161;
        public static final int star_lamb=0x7f020162;
        public static final int star_lion=0x7f020163;
        public static final int star_scorpion=0x7f020164;
        public static final int star_twin=0x7f020165;
        public static final int star_water=0x7f020166;
        public static final int status_detail=0x7f020167;
        public static final int status_pic=0x7f020168;
        public static final int stub=0x7f020169;
        public static final int sweetbook_500=0x7f02016a;
        public static final int sweetbook_btn_selector=0x7f02016b;
        public static final int tab1=0x7f02016c;
        public static final int tab1_2=0x7f02016d;
        public static final int tab2=0x7f02016e;
        public static final int tab2_2=0x7f02016f;
        public static final int tab3=0x7f020170;
        public static final int tab3_2=0x7f020171;
        public static final int tab4=0x7f020172;
        public static final int tab4_2=0x7f020173;
        public static final int tab_nor=0x7f020174;
        public static final int tab_selector=0x7f020175;
        public static final int tab_touch=0x7f020176;
        public static final int tabmenu_bg=0x7f020177;
        public static final int tabmenu_selected_pink=0x7f020178;
        public static final int top_his_next=0x7f020179;
        public static final int top_his_next2=0x7f02017a;
        public static final int top_his_pre=0x7f02017b;
        public static final int top_his_pre2=0x7f02017c;
        public static final int top_icon=0x7f02017d;
        public static final int vaccine_item_essence=0x7f02017e;
        public static final int vaccine_item_essence_en=0x7f02017f;
        public static final int vaccine_item_select=0x7f020180;
        public static final int vaccine_item_select_en=0x7f020181;
        public static final int weather_cloud=0x7f020182;
        public static final int weather_cloud_disabled=0x7f020183;
        public static final int weather_rain=0x7f020184;
        public static final int weather_rain_disabled=0x7f020185;
        public static final int weather_snow=0x7f020186;
        public static final int weather_snow_disabled=0x7f020187;
        public static final int weather_sun=0x7f020188;
        public static final int weather_sun_cloud=0x7f020189;
        public static final int weather_sun_cloud_disabled=0x7f02018a;
        public static final int weather_sun_disabled=0x7f02018b;
        public static final int wheel_bg=0x7f02018c;
        public static final int wheel_val=0x7f02018d;
        public static final int widget_bg=0x7f02018e;
        public static final int widget_bg2=0x7f02018f;
        public static final int widget_bg_img=0x7f020190;
        public static final int widget_bg_txt=0x7f020191;
        public static final int widget_selector=0x7f020192;
        public static final int widget_wood=0x7f020193;
    }
    public static final class id {
        public static final int Domestic_Layout=0x7f0901af;
        public static final int HueBar=0x7f090080;
        public static final int L=0x7f0900a2;
        public static final int L_bottom=0x7f0900a9;
        public static final int L_top=0x7f0900a3;
        public static final int L_top2=0x7f090186;
        public static final int SVBox=0x7f09007f;
        public static final int Schedule_Dialog_List_layout=0x7f0901e9;
        public static final int TopR=0x7f090090;
        public static final int ad=0x7f090027;
        public static final int adjust_height=0x7f090005;
        public static final int adjust_width=0x7f090006;
        public static final int admin_baby_ic=0x7f0901b0;
        public static final int age=0x7f090190;
        public static final int all_eat=0x7f0900db;
        public static final int alphaSeekBar=0x7f090088;
        public static final int alphaTitle=0x7f090082;
        public static final int amount=0x7f09018b;
        public static final int app_ic=0x7f0901c5;
        public static final int appboard_btn_emo=0x7f090044;
        public static final int appboard_btn_search2=0x7f090040;
        public static final int appboard_btn_write2=0x7f090043;
        public static final int appboard_btn_write_load=0x7f090045;
        public static final int appboard_edt_content=0x7f090041;
        public static final int appboard_edt_name=0x7f09003f;
        public static final int appboard_linearView=0x7f090033;
        public static final int appboard_refresh=0x7f090034;
        public static final int appboard_scView=0x7f090031;
        public static final int appboard_top=0x7f090032;
        public static final int arrow=0x7f09014d;
        public static final int arrow1=0x7f0901eb;
        public static final int arrowImage=0x7f0900d0;
        public static final int arrow_down=0x7f0901e5;
        public static final int arrow_left=0x7f0900d5;
        public static final int arrow_left2=0x7f0900fa;
        public static final int arrow_left3=0x7f0900fd;
        public static final int arrow_left_time=0x7f0900d9;
        public static final int arrow_right=0x7f0900d6;
        public static final int arrow_right2=0x7f0900fb;
        public static final int arrow_right3=0x7f0900fe;
        public static final int arrow_right_time=0x7f0900da;
        public static final int arrow_up=0x7f0901e4;
        public static final int av_cm=0x7f09019a;
        public static final int av_kg=0x7f090198;
        public static final int bIB1=0x7f090176;
        public static final int bIB2=0x7f090178;
        public static final int bIB3=0x7f09017a;
        public static final int bIB4=0x7f09017c;
        public static final int bLR1=0x7f090175;
        public static final int bLR2=0x7f090177;
        public static final int bLR3=0x7f090179;
        public static final int bLR4=0x7f09017b;
        public static final int babyCare1=0x7f090213;
        public static final int babyCare2=0x7f090214;
        public static final int babyCare3=0x7f090215;
        public static final int babyCare4=0x7f090216;
        public static final int babyName=0x7f090212;
        public static final int baby_change_image=0x7f09016d;
        public static final int baby_cm=0x7f09019e;
        public static final int baby_days=0x7f09012d;
        public static final int baby_food_image=0x7f09015e;
        public static final int baby_img=0x7f090062;
        public static final int baby_img_bg=0x7f090063;
        public static final int baby_img_btn=0x7f090064;
        public static final int baby_kg=0x7f09019c;
        public static final int baby_name=0x7f09019b;
        public static final int bad=0x7f09010f;
        public static final int bad_count=0x7f090112;
        public static final int bad_count_txt=0x7f090113;
        public static final int bad_img=0x7f090110;
        public static final int bg_logo=0x7f090030;
        public static final int birth=0x7f090107;
        public static final int book_now=0x7f090016;
        public static final int bottom=0x7f090025;
        public static final int bottomLoadingProgress=0x7f090193;
        public static final int bottomLoadingTextL=0x7f090192;
        public static final int bottomLoadingTxt=0x7f090194;
        public static final int bottom_arrow=0x7f090151;
        public static final int bottom_bar=0x7f09008a;
        public static final int btn_bad=0x7f090111;
        public static final int btn_good=0x7f09010c;
        public static final int btn_left=0x7f090035;
        public static final int btn_picture=0x7f09003b;
        public static final int btn_right=0x7f090039;
        public static final int btn_search=0x7f09003a;
        public static final int buyButton=0x7f090012;
        public static final int buy_now=0x7f090017;
        public static final int buy_with=0x7f090018;
        public static final int buy_with_google=0x7f090019;
        public static final int cafe_ic=0x7f0901bc;
        public static final int calc0=0x7f0900ec;
        public static final int calc00=0x7f0900eb;
        public static final int calc1=0x7f0900df;
        public static final int calc2=0x7f0900e0;
        public static final int calc3=0x7f0900e1;
        public static final int calc4=0x7f0900e3;
        public static final int calc5=0x7f0900e4;
        public static final int calc6=0x7f0900e5;
        public static final int calc7=0x7f0900e7;
        public static final int calc8=0x7f0900e8;
        public static final int calc9=0x7f0900e9;
        public static final int calc_cancel=0x7f0900ea;
        public static final int calc_del=0x7f0900e2;
        public static final int calc_dot=0x7f0900ed;
        public static final int calc_ok=0x7f0900ee;
        public static final int calc_reset=0x7f0900e6;
        public static final int calendar_R=0x7f0901b9;
        public static final int calendar_buttons=0x7f0901c7;
        public static final int calendar_ic=0x7f0901ba;
        public static final int calendar_image=0x7f09016e;
        public static final int camera_R=0x7f0901bb;
        public static final int camera_layout=0x7f090138;
        public static final int cancel=0x7f09002a;
        public static final int cast_notification_id=0x7f090000;
        public static final int category_background=0x7f0900ad;
        public static final int category_background2=0x7f090153;
        public static final int category_layout=0x7f0900ae;
        public static final int category_layout_down=0x7f090155;
        public static final int chk_b1=0x7f09006a;
        public static final int chk_b2=0x7f09006d;
        public static final int classic=0x7f09001d;
        public static final int close=0x7f09008e;
        public static final int cm=0x7f090068;
        public static final int content=0x7f0900ca;
        public static final int content2=0x7f090142;
        public static final int date=0x7f090100;
        public static final int day=0x7f090078;
        public static final int day_txt=0x7f09009b;
        public static final int del_image=0x7f0901d1;
        public static final int delete=0x7f090028;
        public static final int deleteview=0x7f090029;
        public static final int detail=0x7f09018c;
        public static final int dialog_item_layout=0x7f09013c;
        public static final int dialog_layout=0x7f090096;
        public static final int diappear_bottom=0x7f0900ab;
        public static final int diappear_top=0x7f0900a6;
        public static final int diary_ic=0x7f0901b2;
        public static final int diet_ic=0x7f0901c4;
        public static final int disappear=0x7f0900c6;
        public static final int discard=0x7f090094;
        public static final int divider=0x7f090152;
        public static final int donate_with=0x7f09001a;
        public static final int donate_with_google=0x7f09001b;
        public static final int drug_image=0x7f09015a;
        public static final int dry_milk_image=0x7f0900b6;
        public static final int edate=0x7f0900fc;
        public static final int edit_kcal=0x7f0900de;
        public static final int edit_layout=0x7f0901e1;
        public static final int emo_angry=0x7f090051;
        public static final int emo_back=0x7f090046;
        public static final int emo_dd=0x7f090059;
        public static final int emo_gunchim=0x7f09004f;
        public static final int emo_hehe=0x7f090054;
        public static final int emo_huhwi=0x7f09005a;
        public static final int emo_huljjeok=0x7f09005b;
        public static final int emo_jalnanchuck=0x7f09004e;
        public static final int emo_laugh=0x7f090048;
        public static final int emo_love=0x7f09004a;
        public static final int emo_melong=0x7f09004d;
        public static final int emo_oops=0x7f090053;
        public static final int emo_shit=0x7f090050;
        public static final int emo_shy=0x7f090052;
        public static final int emo_smile=0x7f090047;
        public static final int emo_sorrow=0x7f09004b;
        public static final int emo_sorrow2=0x7f09005d;
        public static final int emo_sorrow3=0x7f09005e;
        public static final int emo_suprise=0x7f09004c;
        public static final int emo_uu=0x7f09005c;
        public static final int emo_wingk=0x7f090049;
        public static final int emptyView=0x7f09008c;
        public static final int empty_list_view=0x7f090172;
        public static final int etc_name=0x7f0900cf;
        public static final int etime=0x7f0900f9;
        public static final int eu_image=0x7f0900b9;
        public static final int eu_name=0x7f0900f0;
        public static final int event_R=0x7f0901bd;
        public static final int event_ic=0x7f0901be;
        public static final int faq_R=0x7f090171;
        public static final int food_Picker_Kcal=0x7f0900dc;
        public static final int food_name=0x7f09012e;
        public static final int food_wheel_ok_btn_Kcal=0x7f0900dd;
        public static final int gallery_layout=0x7f09013a;
        public static final int girl_head=0x7f090057;
        public static final int girl_head2=0x7f090055;
        public static final int girl_head3=0x7f090056;
        public static final int girl_head_ehyu=0x7f090058;
        public static final int goal=0x7f090141;
        public static final int good=0x7f09010a;
        public static final int good_bad=0x7f090109;
        public static final int good_count=0x7f09010d;
        public static final int good_count_txt=0x7f09010e;
        public static final int good_img=0x7f09010b;
        public static final int google_wallet_classic=0x7f09001e;
        public static final int google_wallet_grayscale=0x7f09001f;
        public static final int google_wallet_monochrome=0x7f090020;
        public static final int grayscale=0x7f090021;
        public static final int grow_list=0x7f0901a0;
        public static final int growth_R=0x7f0901b5;
        public static final int growth_ic=0x7f0901b6;
        public static final int handle=0x7f090154;
        public static final int handle2=0x7f090156;
        public static final int help_ic=0x7f0901c3;
        public static final int history_item_parent_layout=0x7f090148;
        public static final int history_search_result_del=0x7f0901a1;
        public static final int history_search_result_name=0x7f0901a2;
        public static final int holo_dark=0x7f09000c;
        public static final int holo_light=0x7f09000d;
        public static final int hybrid=0x7f090008;
        public static final int icon=0x7f0900c8;
        public static final int image=0x7f090091;
        public static final int img=0x7f090104;
        public static final int img_arrow_cm=0x7f09019f;
        public static final int img_arrow_kg=0x7f09019d;
        public static final int img_back=0x7f090037;
        public static final int img_del=0x7f090208;
        public static final int img_kg=0x7f090130;
        public static final int img_menu=0x7f090036;
        public static final int img_q=0x7f09009f;
        public static final int img_sex=0x7f090134;
        public static final int img_view1=0x7f090115;
        public static final int img_view2=0x7f090132;
        public static final int img_view3=0x7f090136;
        public static final int include_top_layout=0x7f0901c6;
        public static final int indicator_layout=0x7f0901a7;
        public static final int introText=0x7f0901a3;
        public static final int itemview2=0x7f0901a6;
        public static final int item1=0x7f0900c5;
        public static final int item2=0x7f0900c7;
        public static final int item_baby_change=0x7f09016c;
        public static final int item_baby_food=0x7f09015d;
        public static final int item_calendar=0x7f0900bd;
        public static final int item_del=0x7f0900b4;
        public static final int item_drug=0x7f090159;
        public static final int item_dry_milk=0x7f0900b5;
        public static final int item_etc=0x7f090157;
        public static final int item_eu=0x7f0900b8;
        public static final int item_image=0x7f0900b0;
        public static final int item_left_milk=0x7f090165;
        public static final int item_move=0x7f0900b7;
        public static final int item_moyu=0x7f0900af;
        public static final int item_pee=0x7f090161;
        public static final int item_pic=0x7f0900ba;
        public static final int item_poo=0x7f0900bb;
        public static final int item_publish=0x7f0901ce;
        public static final int item_read=0x7f0900c0;
        public static final int item_report=0x7f09016a;
        public static final int item_save=0x7f0901c9;
        public static final int item_saved_milk=0x7f0900b2;
        public static final int item_settings=0x7f09016f;
        public static final int item_share=0x7f0901cc;
        public static final int item_sleep=0x7f0900be;
        public static final int item_term=0x7f090167;
        public static final int itemview=0x7f0900cb;
        public static final int join_ok_btn=0x7f090072;
        public static final int join_sex_btn=0x7f090098;
        public static final int join_sex_girl=0x7f09006c;
        public static final int join_sex_man=0x7f090069;
        public static final int kg=0x7f090067;
        public static final int layout=0x7f09018a;
        public static final int left=0x7f0900a0;
        public static final int left_milk_image=0x7f090166;
        public static final int line=0x7f09008b;
        public static final int list=0x7f090060;
        public static final int listView=0x7f0900cd;
        public static final int list_buttons=0x7f090174;
        public static final int local=0x7f090191;
        public static final int local_bundang=0x7f09011b;
        public static final int local_busan=0x7f090120;
        public static final int local_cheongju=0x7f09011f;
        public static final int local_chungbuk=0x7f090127;
        public static final int local_chungnam=0x7f090128;
        public static final int local_daegu=0x7f09011e;
        public static final int local_daejeon=0x7f09011d;
        public static final int local_etc=0x7f09012c;
        public static final int local_foreign=0x7f09012b;
        public static final int local_gangwon=0x7f09011c;
        public static final int local_gwangju=0x7f090123;
        public static final int local_gyeongbuk=0x7f090121;
        public static final int local_gyeonggi=0x7f090118;
        public static final int local_gyeongnam=0x7f090122;
        public static final int local_incheon=0x7f09011a;
        public static final int local_jeju=0x7f09012a;
        public static final int local_jeonbuk=0x7f090124;
        public static final int local_jeonnam=0x7f090125;
        public static final int local_seoul=0x7f090114;
        public static final int local_seoul_north=0x7f090116;
        public static final int local_seoul_south=0x7f090117;
        public static final int local_suwon=0x7f090119;
        public static final int local_ulsan=0x7f090129;
        public static final int local_wonju=0x7f090126;
        public static final int logo=0x7f090102;
        public static final int logo_only=0x7f09001c;
        public static final int mWebivew=0x7f090195;
        public static final int mWebview=0x7f0901a8;
        public static final int main=0x7f09002f;
        public static final int mainLayout=0x7f09009e;
        public static final int mainList=0x7f09017d;
        public static final int mainList2=0x7f09017e;
        public static final int mainList3=0x7f09017f;
        public static final int mainList4=0x7f090180;
        public static final int mainRD=0x7f090144;
        public static final int main_Lock=0x7f0901ad;
        public static final int main_Save=0x7f0901ae;
        public static final int main_Set=0x7f0901ac;
        public static final int main_Top_L=0x7f09020e;
        public static final int main_all_check_box=0x7f090038;
        public static final int main_care=0x7f0901ab;
        public static final int make_type=0x7f090133;
        public static final int matL=0x7f090189;
        public static final int mat_list=0x7f090185;
        public static final int match_parent=0x7f090014;
        public static final int mdActiveViewPosition=0x7f090004;
        public static final int md__content=0x7f090002;
        public static final int md__layout=0x7f090001;
        public static final int md__menu=0x7f090003;
        public static final int memo=0x7f0900d7;
        public static final int menu=0x7f09005f;
        public static final int menu_settings=0x7f090218;
        public static final int menu_to_dev=0x7f090219;
        public static final int mic=0x7f090210;
        public static final int minute=0x7f0900d4;
        public static final int mlinear=0x7f09003e;
        public static final int monochrome=0x7f090022;
        public static final int month=0x7f090076;
        public static final int month_txt=0x7f09009a;
        public static final int mood=0x7f0901da;
        public static final int mood_angry=0x7f0901de;
        public static final int mood_laugh=0x7f0901dc;
        public static final int mood_smile=0x7f0901db;
        public static final int mood_sorrow=0x7f0901dd;
        public static final int mood_surprise=0x7f0901df;
        public static final int mood_txt=0x7f0901e0;
        public static final int move_image=0x7f09016b;
        public static final int name=0x7f090026;
        public static final int navigator=0x7f0900d3;
        public static final int none=0x7f090007;
        public static final int normal=0x7f090009;
        public static final int nutL=0x7f090183;
        public static final int nut_list=0x7f090182;
        public static final int ok=0x7f09002b;
        public static final int oldColorBox=0x7f09007b;
        public static final int order=0x7f09018e;
        public static final int pager1=0x7f0901a9;
        public static final int pager2=0x7f0901aa;
        public static final int part_inner=0x7f0901c8;
        public static final int pee_image=0x7f090162;
        public static final int pic=0x7f090061;
        public static final int pic_frame=0x7f0901d2;
        public static final int pic_image=0x7f0901ca;
        public static final int pickerLayout=0x7f09007d;
        public static final int poo_image=0x7f0900bc;
        public static final int presetButton_1=0x7f090083;
        public static final int presetButton_2=0x7f090084;
        public static final int presetButton_3=0x7f090085;
        public static final int presetButton_4=0x7f090086;
        public static final int presetButton_5=0x7f090087;
        public static final int presetButtons=0x7f090081;
        public static final int presetColorsTitle=0x7f09007e;
        public static final int previewBox=0x7f09007c;
        public static final int previewBoxLayout=0x7f09007a;
        public static final int price=0x7f090108;
        public static final int price_high=0x7f090137;
        public static final int price_row=0x7f090135;
        public static final int production=0x7f09000e;
        public static final int progressBar1=0x7f09008f;
        public static final int progressbar=0x7f090140;
        public static final int publish_image=0x7f0901cf;
        public static final int q=0x7f0900d2;
        public static final int q_eu=0x7f0900ef;
        public static final int q_s=0x7f0900f7;
        public static final int qt=0x7f0900d8;
        public static final int radio_girl=0x7f09006e;
        public static final int radio_left=0x7f0900f2;
        public static final int radio_man=0x7f09006b;
        public static final int radio_pee=0x7f0900f5;
        public static final int radio_poop=0x7f0900f6;
        public static final int radio_right=0x7f0900f4;
        public static final int rank=0x7f0901a5;
        public static final int read_image=0x7f0901cb;
        public static final int refresh=0x7f090217;
        public static final int report_btn_go_next=0x7f0900c3;
        public static final int report_btn_go_pre=0x7f0900c1;
        public static final int report_check=0x7f090149;
        public static final int report_date=0x7f09014e;
        public static final int report_ic=0x7f0901b1;
        public static final int report_image=0x7f09014a;
        public static final int report_list=0x7f0900a8;
        public static final int report_name=0x7f09014b;
        public static final int report_time=0x7f09014c;
        public static final int report_top=0x7f0900cc;
        public static final int report_top_txt=0x7f0900c2;
        public static final int result1=0x7f0900aa;
        public static final int result2=0x7f0900ac;
        public static final int ribbon=0x7f0901a4;
        public static final int right=0x7f0900a1;
        public static final int rotateLeft=0x7f090092;
        public static final int rotateRight=0x7f090093;
        public static final int rr=0x7f090071;
        public static final int rr1=0x7f090070;
        public static final int rr2=0x7f090101;
        public static final int sandbox=0x7f09000f;
        public static final int satellite=0x7f09000a;
        public static final int save=0x7f090095;
        public static final int saved_milk_image=0x7f0900b3;
        public static final int sc=0x7f090042;
        public static final int schedule_item_RelativeLayout=0x7f0901e6;
        public static final int schedule_item_date=0x7f0901e7;
        public static final int schedule_item_title=0x7f0901e8;
        public static final int scroller=0x7f0901e2;
        public static final int search=0x7f090143;
        public static final int search_edt=0x7f09020f;
        public static final int selectionDetails=0x7f090013;
        public static final int setBirth=0x7f09006f;
        public static final int set_add_baby=0x7f0901ed;
        public static final int set_baby_change=0x7f0901ec;
        public static final int set_baby_edit=0x7f0901ea;
        public static final int set_back_up_data=0x7f0901f2;
        public static final int set_data_export=0x7f0901f4;
        public static final int set_delete_baby=0x7f0901ee;
        public static final int set_delete_data=0x7f0901f1;
        public static final int set_display_cal=0x7f0901fc;
        public static final int set_display_cal_rightValue=0x7f0901fd;
        public static final int set_export_book=0x7f0901fe;
        public static final int set_export_html=0x7f0901ff;
        public static final int set_go_app=0x7f090201;
        public static final int set_go_star=0x7f090203;
        public static final int set_kakao=0x7f090202;
        public static final int set_load_data=0x7f0901f3;
        public static final int set_load_google=0x7f0901f0;
        public static final int set_mailto_dev=0x7f090200;
        public static final int set_save_google=0x7f0901ef;
        public static final int set_term=0x7f0901f5;
        public static final int set_term2=0x7f0901f7;
        public static final int set_term_rightValue=0x7f0901f6;
        public static final int set_term_rightValue2=0x7f0901f8;
        public static final int set_version=0x7f090204;
        public static final int set_widget_invisible_text_color=0x7f0901f9;
        public static final int set_widget_invisible_text_color_L=0x7f0901fa;
        public static final int set_widget_invisible_text_color_view=0x7f0901fb;
        public static final int settings_image=0x7f090170;
        public static final int share_R=0x7f0901bf;
        public static final int share_ic=0x7f0901c0;
        public static final int share_image=0x7f0901cd;
        public static final int sleep_image=0x7f0900bf;
        public static final int slide=0x7f090023;
        public static final int stamp=0x7f09020c;
        public static final int star_background=0x7f090065;
        public static final int start=0x7f09018f;
        public static final int status=0x7f090105;
        public static final int status_detail=0x7f090106;
        public static final int status_layout=0x7f090103;
        public static final int status_txt=0x7f090066;
        public static final int step_asc=0x7f09012f;
        public static final int step_desc=0x7f090131;
        public static final int stime=0x7f0900f8;
        public static final int strict_sandbox=0x7f090010;
        public static final int subject=0x7f0900c9;
        public static final int talk=0x7f09018d;
        public static final int talk_R=0x7f0901c1;
        public static final int talk_ic=0x7f0901c2;
        public static final int term_check=0x7f090168;
        public static final int term_layout=0x7f09014f;
        public static final int term_txt=0x7f090150;
        public static final int term_txt_ss=0x7f090169;
        public static final int terrain=0x7f09000b;
        public static final int test=0x7f090011;
        public static final int text=0x7f090097;
        public static final int text_eu=0x7f0900ce;
        public static final int text_pee=0x7f0900f1;
        public static final int text_poop=0x7f0900f3;
        public static final int text_suyu=0x7f0900d1;
        public static final int time=0x7f0900c4;
        public static final int tip_R=0x7f0901b3;
        public static final int tip_diet_tip_LR=0x7f090206;
        public static final int tip_diet_tip_subject=0x7f090207;
        public static final int tip_ic=0x7f0901b4;
        public static final int title=0x7f09009c;
        public static final int top=0x7f090145;
        public static final int top0_txt=0x7f0900a4;
        public static final int top0_txt2=0x7f090187;
        public static final int top1_txt=0x7f0900a5;
        public static final int top1_txt2=0x7f090188;
        public static final int topR=0x7f090024;
        public static final int top_bar=0x7f09002c;
        public static final int top_txt=0x7f09003c;
        public static final int tracks=0x7f0901e3;
        public static final int txt1=0x7f090181;
        public static final int txt2=0x7f090184;
        public static final int txt_baby_food=0x7f09015f;
        public static final int txt_birth=0x7f09013f;
        public static final int txt_camera=0x7f090139;
        public static final int txt_cm=0x7f090147;
        public static final int txt_date=0x7f09020b;
        public static final int txt_day=0x7f090079;
        public static final int txt_drug=0x7f09015b;
        public static final int txt_dry_milk=0x7f090164;
        public static final int txt_etc=0x7f090158;
        public static final int txt_gallery=0x7f09013b;
        public static final int txt_kg=0x7f090146;
        public static final int txt_month=0x7f090077;
        public static final int txt_name=0x7f09013d;
        public static final int txt_pee=0x7f090163;
        public static final int txt_publish=0x7f0901d0;
        public static final int txt_save=0x7f0900b1;
        public static final int txt_saved_milk=0x7f09015c;
        public static final int txt_sex=0x7f09013e;
        public static final int txt_sleep=0x7f090160;
        public static final int txt_status=0x7f09020a;
        public static final int txt_subject=0x7f090209;
        public static final int txt_year=0x7f090075;
        public static final int up_down_cm=0x7f090199;
        public static final int up_down_kg=0x7f090197;
        public static final int vaccine_R=0x7f0901b7;
        public static final int vaccine_ic=0x7f0901b8;
        public static final int vaccine_list=0x7f09020d;
        public static final int versions=0x7f090205;
        public static final int view=0x7f090073;
        public static final int view1=0x7f0900a7;
        public static final int view2=0x7f090089;
        public static final int viewAnimator=0x7f090173;
        public static final int view_pager=0x7f09002e;
        public static final int view_write=0x7f09003d;
        public static final int vp_main=0x7f09002d;
        public static final int wake_up=0x7f0900ff;
        public static final int weather=0x7f0901d3;
        public static final int weather_cloud=0x7f0901d6;
        public static final int weather_rain=0x7f0901d7;
        public static final int weather_snow=0x7f0901d8;
        public static final int weather_sun=0x7f0901d4;
        public static final int weather_sun_cloud=0x7f0901d5;
        public static final int weather_txt=0x7f0901d9;
        public static final int webview=0x7f09008d;
        public static final int widget=0x7f090211;
        public static final int wrap_content=0x7f090015;
        public static final int x=0x7f09009d;
        public static final int year=0x7f090074;
        public static final int year_date=0x7f090196;
        public static final int year_txt=0x7f090099;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0b0000;
    }
    public static final class layout {
        public static final int a_notice=0x7f030000;
        public static final int activity_contentsample=0x7f030001;
        public static final int activity_viewpagersample=0x7f030002;
        public static final int appboard=0x7f030003;
        public static final int appboard_search=0x7f030004;
        public static final int appboard_write=0x7f030005;
        public static final int apps_main=0x7f030006;
        public static final int baby_update=0x7f030007;
        public static final int bottom_bar=0x7f030008;
        public static final int color_picker=0x7f030009;
        public static final int common_listview_empty=0x7f03000a;
        public static final int community=0x7f03000b;
        public static final int cropimage=0x7f03000c;
        public static final int d_common_notice=0x7f03000d;
        public static final int date_layout=0x7f03000e;
        public static final int date_picker_layout=0x7f03000f;
        public static final int detail_report=0x7f030010;
        public static final int detail_report_detail_main=0x7f030011;
        public static final int detail_report_item=0x7f030012;
        public static final int detail_report_main_item=0x7f030013;
        public static final int detail_report_main_item_old=0x7f030014;
        public static final int detail_report_page=0x7f030015;
        public static final int dialog_baby_del=0x7f030016;
        public static final int dialog_care_drug_etc=0x7f030017;
        public static final int dialog_care_dry_milk=0x7f030018;
        public static final int dialog_care_eu=0x7f030019;
        public static final int dialog_care_moyu=0x7f03001a;
        public static final int dialog_care_pee=0x7f03001b;
        public static final int dialog_care_sleep=0x7f03001c;
        public static final int dialog_common=0x7f03001d;
        public static final int dialog_common_edit=0x7f03001e;
        public static final int dialog_common_edit_with_date=0x7f03001f;
        public static final int dialog_common_none_bottom=0x7f030020;
        public static final int dialog_common_notice=0x7f030021;
        public static final int dialog_common_update_noti=0x7f030022;
        public static final int dialog_common_update_noti2=0x7f030023;
        public static final int dialog_common_webview=0x7f030024;
        public static final int dialog_dry_milk=0x7f030025;
        public static final int dialog_dry_milk_local=0x7f030026;
        public static final int dialog_dry_milk_order=0x7f030027;
        public static final int dialog_grow_info=0x7f030028;
        public static final int dialog_grow_init=0x7f030029;
        public static final int dialog_intro=0x7f03002a;
        public static final int dialog_item=0x7f03002b;
        public static final int dialog_join_ok=0x7f03002c;
        public static final int dialog_photobook=0x7f03002d;
        public static final int dialog_search=0x7f03002e;
        public static final int dialog_settings_export=0x7f03002f;
        public static final int dialog_tip=0x7f030030;
        public static final int dialog_update_ok=0x7f030031;
        public static final int dialog_vaccine_detail=0x7f030032;
        public static final int dialog_vaccine_edit=0x7f030033;
        public static final int diary_item=0x7f030034;
        public static final int diary_main=0x7f030035;
        public static final int diary_pager1=0x7f030036;
        public static final int diet_tip=0x7f030037;
        public static final int dry_milk_detail=0x7f030038;
        public static final int dry_milk_detail_item=0x7f030039;
        public static final int dry_milk_item=0x7f03003a;
        public static final int dry_milk_list=0x7f03003b;
        public static final int dry_milk_start=0x7f03003c;
        public static final int dry_text=0x7f03003d;
        public static final int ev_go=0x7f03003e;
        public static final int grow_item=0x7f03003f;
        public static final int growup_main=0x7f030040;
        public static final int history_search_result_items=0x7f030041;
        public static final int horiz_separator=0x7f030042;
        public static final int intro=0x7f030043;
        public static final int item=0x7f030044;
        public static final int join=0x7f030045;
        public static final int main=0x7f030046;
        public static final int main_pager1=0x7f030047;
        public static final int main_pager2=0x7f030048;
        public static final int menu_row_category=0x7f030049;
        public static final int menu_row_item=0x7f03004a;
        public static final int month=0x7f03004b;
        public static final int photobook_intro=0x7f03004c;
        public static final int pic_diary_list=0x7f03004d;
        public static final int pic_diary_main=0x7f03004e;
        public static final int pic_item=0x7f03004f;
        public static final int pic_pager1=0x7f030050;
        public static final int popup_horizontal=0x7f030051;
        public static final int popup_vertical=0x7f030052;
        public static final int schedule_item=0x7f030053;
        public static final int schedule_list=0x7f030054;
        public static final int setting=0x7f030055;
        public static final int tip_items=0x7f030056;
        public static final int top_bar=0x7f030057;
        public static final int vaccine_item=0x7f030058;
        public static final int vaccine_main=0x7f030059;
        public static final int view_flipper_search_bar=0x7f03005a;
        public static final int view_flipper_wrong_sense_top_bar=0x7f03005b;
        public static final int widget_2x1=0x7f03005c;
        public static final int widget_2x1_invisible=0x7f03005d;
        public static final int widget_2x1_invisible_b=0x7f03005e;
        public static final int widget_2x1_wdd=0x7f03005f;
        public static final int widget_3x1=0x7f030060;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
        public static final int menu_list_board=0x7f0c0001;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f060000;
    }
    public static final class string {
        public static final int ADD_BABY=0x7f080081;
        public static final int ADD_BABY_DETAIL=0x7f0800a9;
        public static final int ADD_SHORTCUT=0x7f080094;
        public static final int ADMIN_BABY=0x7f080083;
        public static final int ALLDAY=0x7f08010d;
        public static final int APRIL=0x7f080037;
        public static final int AQUARIUS=0x7f0800e1;
        public static final int ARE_YOU_SURE=0x7f080069;
        public static final int ARIES=0x7f0800df;
        public static final int ARROW_COUNT=0x7f080108;
        public static final int AUGUST=0x7f08003b;
        public static final int AVERAGE=0x7f0800c4;
        public static final int BABY_CHANGE=0x7f0800a7;
        public static final int BABY_CHANGE_DETAIL=0x7f0800a8;
        public static final int BABY_DEL=0x7f0800aa;
        public static final int BABY_DEL_DETAIL=0x7f0800ab;
        public static final int BABY_INFO=0x7f08008c;
        public static final int BABY_INFO_CHANGE=0x7f0800a5;
        public static final int BABY_INFO_CHANGE_DETAIL=0x7f0800a6;
        public static final int BABY_NAME=0x7f080078;
        public static final int BABY_NAME_HINT=0x7f080079;
        public static final int BACKUP_DATA=0x7f0800ae;
        public static final int BACKUP_DATA_DETAIL=0x7f0800af;
        public static final int BACKUP_DATA_DO_IT=0x7f0800f7;
        public static final int BEST_APP=0x7f0800a2;
        public static final int BE_CLEAR=0x7f0800f2;
        public static final int BE_CREATED=0x7f0800ef;
        public static final int BIRTHDAY=0x7f08007b;
        public static final int BOTH_MOYU=0x7f0800d9;
        public static final int CALENDAR_AND_STATISTICS=0x7f08008d;
        public static final int CALENDAR_SET=0x7f0800b2;
        public static final int CALENDAR_SET_DETAIL=0x7f0800b4;
        public static final int CAMERA=0x7f080067;
        public static final int CANCEL=0x7f08004f;
        public static final int CANCER=0x7f0800e8;
        public static final int CAPRICORN=0x7f0800e2;
        public static final int CLEAR_PASS=0x7f0800f1;
        public static final int COMLETE=0x7f080076;
        public static final int CONTENT=0x7f080058;
        public static final int CREATE=0x7f0800ed;
        public static final int CREATE_PASS=0x7f0800eb;
        public static final int CREATE_PASS_DETAIL=0x7f0800ec;
        public static final int CREATE_SHORTCUT=0x7f080098;
        public static final int DATE=0x7f080042;
        public static final int DATE_OF_BIRTH=0x7f080073;
        public static final int DATE_PICKER=0x7f080074;
        public static final int DAYS=0x7f080049;
        public static final int DECEMBER=0x7f08003f;
        public static final int DELETE=0x7f080050;
        public static final int DELETE_BABY=0x7f080054;
        public static final int DELETE_DO_YOU=0x7f080051;
        public static final int DEL_DATA=0x7f0800ac;
        public static final int DEL_DATA_DETAIL=0x7f0800ad;
        public static final int DEL_DATA_DO_IT=0x7f0800f6;
        public static final int DIAPER=0x7f0800cb;
        public static final int DIARY=0x7f080084;
        public static final int DIARY_CALENDAR=0x7f080095;
        public static final int DIARY_DELETE=0x7f08009c;
        public static final int DIARY_GO_CAL=0x7f08009b;
        public static final int DIARY_MOVE=0x7f080099;
        public static final int DIARY_PIC=0x7f08009a;
        public static final int DIARY_READ=0x7f08009d;
        public static final int DIARY_SETTINGS=0x7f08009f;
        public static final int DIARY_SHARE=0x7f08009e;
        public static final int DIDNT=0x7f0800fd;
        public static final int DIFFERENT_PASS=0x7f0800f0;
        public static final int DISCARD=0x7f08004b;
        public static final int DRUG=0x7f0800d3;
        public static final int DRY_MILK=0x7f0800c9;
        public static final int EAT_THIS_TIME=0x7f08005d;
        public static final int EAT_THIS_TIME_HINT=0x7f08010c;
        public static final int EDIT=0x7f080075;
        public static final int ENTER_DRUG_NAME=0x7f080109;
        public static final int ENTER_EU_NAME=0x7f08010a;
        public static final int ENTER_PASS=0x7f0800e9;
        public static final int ENTER_PASS_CONFIRM_RE=0x7f0800ee;
        public static final int ENTER_PASS_RE=0x7f0800ea;
        public static final int ETC=0x7f08008e;
        public static final int ETC_CONTENT_HINT=0x7f080059;
        public static final int EU=0x7f0800ca;
        public static final int EU_NAME=0x7f08005a;
        public static final int EU_NAME_HINT=0x7f08005b;
        public static final int EXIT_FOR_DOUBLE_CLICK_PREVIOUS_KEY=0x7f08008b;
        public static final int FAQ=0x7f0800f5;
        public static final int FEBRUARY=0x7f080035;
        public static final int FEMALE=0x7f08006b;
        public static final int GALLERY=0x7f080068;
        public static final int GEMINI=0x7f0800dd;
        public static final int GET_PICTURE=0x7f080066;
        public static final int GOOD_VACCINE_TIME=0x7f0800fc;
        public static final int GRAPH=0x7f080097;
        public static final int GROWTH=0x7f080086;
        public static final int GROWTH_CHECK=0x7f0800c3;
        public static final int GROWTH_REQUIRE_HEIGHT_AND_KG=0x7f080053;
        public static final int GROWTH_START=0x7f080052;
        public static final int HEIGHT=0x7f08007d;
        public static final int HEIGHT_REQUIRE=0x7f08008a;
        public static final int HOSPITAL_NAME=0x7f080070;
        public static final int HOSPITAL_NAME_HINT=0x7f080071;
        public static final int HOUR=0x7f080044;
        public static final int HOUR2=0x7f080045;
        public static final int HOUR3=0x7f080046;
        public static final int INFO=0x7f0800a0;
        public static final int INOCULATION=0x7f08006e;
        public static final int INOCULATION_COMPLETE=0x7f080072;
        public static final int JANUARY=0x7f080034;
        public static final int JULY=0x7f08003a;
        public static final int JUNE=0x7f080039;
        public static final int JUST=0x7f080102;
        public static final int KG=0x7f08007c;
        public static final int KG_REQUIRE=0x7f080089;
        public static final int LEFT=0x7f08004c;
        public static final int LEFT_MOYU=0x7f0800d6;
        public static final int LEO=0x7f0800e7;
        public static final int LIBRA=0x7f0800e5;
        public static final int LOAD_DATA=0x7f0800b0;
        public static final int LOAD_DATA_DETAIL=0x7f0800b1;
        public static final int LOAD_DATA_DO_IT=0x7f0800f8;
        public static final int LOAD_DATA_NONE=0x7f0800f9;
        public static final int MAIL_TO_DEV=0x7f0800a1;
        public static final int MAIL_TO_DEV_DETAIL=0x7f0800b7;
        public static final int MALE=0x7f08006a;
        public static final int MALE_OR_FEMAIL=0x7f08007a;
        public static final int MARCH=0x7f080036;
        public static final int MAY=0x7f080038;
        public static final int MEMO=0x7f080055;
        public static final int MEMO_HINT=0x7f080056;
        public static final int MEMO_HINT_STATE_PEE=0x7f08005f;
        public static final int MINUTE=0x7f080043;
        public static final int MINUTE2=0x7f080047;
        public static final int MINUTE_AGO=0x7f080103;
        public static final int MINUTE_UNTIL=0x7f080104;
        public static final int MONDAY=0x7f0800b6;
        public static final int MONTH=0x7f080041;
        public static final int MONTHS=0x7f080080;
        public static final int MOOD_ANGRY=0x7f0800c1;
        public static final int MOOD_GLOOM=0x7f0800c2;
        public static final int MOOD_GOOD=0x7f0800bf;
        public static final int MOOD_NORMAL=0x7f0800be;
        public static final int MOOD_SAD=0x7f0800c0;
        public static final int MORE_LARGE_PIC=0x7f080111;
        public static final int MOTHER_MILK_CALENDAR=0x7f080096;
        public static final int MOYU=0x7f0800d8;
        public static final int MOYU_AMOUNT=0x7f0800c8;
        public static final int NAME_PLZ=0x7f08007f;
        public static final int NO=0x7f08006d;
        public static final int NOTICE=0x7f080065;
        public static final int NOVEMBER=0x7f08003e;
        public static final int NO_CONTENT=0x7f080110;
        public static final int NO_DATA=0x7f0800dc;
        public static final int NO_DIARY=0x7f08010e;
        public static final int NO_ETC_HISTORY=0x7f0800ff;
        public static final int NO_HISTORY=0x7f080101;
        public static final int NO_MEMO=0x7f0800db;
        public static final int NO_PEE_POO=0x7f0800fe;
        public static final int NO_SLEEP_HISTORY=0x7f080100;
        public static final int OCTOBER=0x7f08003d;
        public static final int OK=0x7f08004e;
        public static final int ONLY_PIC=0x7f08010f;
        public static final int PASSWORD=0x7f0800f4;
        public static final int PEE=0x7f0800cc;
        public static final int PEEPOOP=0x7f0800ce;
        public static final int PLEASE_ADD_PIC_FOR_BABY=0x7f080087;
        public static final int POOP=0x7f0800cd;
        public static final int PRISCES=0x7f0800e0;
        public static final int RECOMMEND_KAKAOTALK=0x7f0800a3;
        public static final int RECORD=0x7f0800c5;
        public static final int REPORT=0x7f0800d4;
        public static final int REPORT_EXPLANATION=0x7f0800c6;
        public static final int REPORT_EXPLANATION2=0x7f0800c7;
        public static final int RIGHT=0x7f08004d;
        public static final int RIGHT_MOYU=0x7f0800d7;
        public static final int SAGITTARIUS=0x7f0800e3;
        public static final int SAVE=0x7f08004a;
        public static final int SAVED_MOYU=0x7f0800d5;
        public static final int SCORE_THIS_APP=0x7f0800a4;
        public static final int SCORE_THIS_APP_DETAIL=0x7f0800b8;
        public static final int SCORPIO=0x7f0800e4;
        public static final int SEPTEMBER=0x7f08003c;
        public static final int SET_MONDAY=0x7f0800fb;
        public static final int SET_SUNDAY=0x7f0800fa;
        public static final int SHARE=0x7f0800b9;
        public static final int SLEEP=0x7f0800cf;
        public static final int SLEEP_END=0x7f0800d0;
        public static final int SLEEP_END_DATE=0x7f080062;
        public static final int SLEEP_END_TIME=0x7f080061;
        public static final int SLEEP_START_TIME=0x7f080060;
        public static final int SLEEP_START_TIMES=0x7f0800d2;
        public static final int SLEEP_TIMES=0x7f0800d1;
        public static final int SLEPT_UNTILL=0x7f080105;
        public static final int SLEPT_UNTILL_KO=0x7f080106;
        public static final int START=0x7f080077;
        public static final int SUNDAY=0x7f0800b5;
        public static final int SUYU=0x7f080107;
        public static final int SUYU_AMOUNT=0x7f08010b;
        public static final int SUYU_TIMES=0x7f08005c;
        public static final int TAURUS=0x7f0800de;
        public static final int TERM=0x7f08008f;
        public static final int TERM_INCLUDE=0x7f080091;
        public static final int TERM_OFF=0x7f080093;
        public static final int TERM_SET=0x7f0800b3;
        public static final int TERM_SETTING=0x7f080090;
        public static final int TERM_SLEEP=0x7f080092;
        public static final int THERE_IS_NO_BABY=0x7f080088;
        public static final int TIME=0x7f080057;
        public static final int TIMES=0x7f0800da;
        public static final int TOTAL=0x7f080048;
        public static final int UPDATE=0x7f080063;
        public static final int UPDATE_BABY=0x7f080082;
        public static final int UPDATE_HEIGHT_KG=0x7f080064;
        public static final int VACCINATION=0x7f080085;
        public static final int VACCINE_TIME=0x7f08006f;
        public static final int VIRGO=0x7f0800e6;
        public static final int WAKE_THIS_TIME=0x7f08005e;
        public static final int WEATHER_CLOUDY=0x7f0800bb;
        public static final int WEATHER_GOOD=0x7f0800ba;
        public static final int WEATHER_RAINY=0x7f0800bc;
        public static final int WEATHER_SNOWY=0x7f0800bd;
        public static final int WELCOME=0x7f08007e;
        public static final int WRONG_PASS=0x7f0800f3;
        public static final int YEAR=0x7f080040;
        public static final int YES=0x7f08006c;
        public static final int accept=0x7f080002;
        public static final int admixerCode=0x7f080031;
        public static final int app_name=0x7f080032;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f080007;
        public static final int auth_google_play_services_client_google_display_name=0x7f080006;
        public static final int cast_notification_connected_message=0x7f08000b;
        public static final int cast_notification_connecting_message=0x7f08000a;
        public static final int cast_notification_disconnect=0x7f08000c;
        public static final int com_kakao_alert_appKey=0x7f08002f;
        public static final int com_kakao_alert_install_kakaotalk=0x7f080030;
        public static final int common_android_wear_notification_needs_update_text=0x7f08000f;
        public static final int common_android_wear_update_text=0x7f08001c;
        public static final int common_android_wear_update_title=0x7f08001a;
        public static final int common_google_play_services_api_unavailable_text=0x7f080028;
        public static final int common_google_play_services_enable_button=0x7f080018;
        public static final int common_google_play_services_enable_text=0x7f080017;
        public static final int common_google_play_services_enable_title=0x7f080016;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f080011;
        public static final int common_google_play_services_install_button=0x7f080015;
        public static final int common_google_play_services_install_text_phone=0x7f080013;
        public static final int common_google_play_services_install_text_tablet=0x7f080014;
        public static final int common_google_play_services_install_title=0x7f080012;
        public static final int common_google_play_services_invalid_account_text=0x7f080022;
        public static final int common_google_play_services_invalid_account_title=0x7f080021;
        public static final int common_google_play_services_needs_enabling_title=0x7f080010;
        public static final int common_google_play_services_network_error_text=0x7f080020;
        public static final int common_google_play_services_network_error_title=0x7f08001f;
        public static final int common_google_play_services_notification_needs_update_title=0x7f08000e;
        public static final int common_google_play_services_notification_ticker=0x7f08000d;
        public static final int common_google_play_services_sign_in_failed_text=0x7f08002a;
        public static final int common_google_play_services_sign_in_failed_title=0x7f080029;
        public static final int common_google_play_services_unknown_issue=0x7f080023;
        public static final int common_google_play_services_unsupported_text=0x7f080025;
        public static final int common_google_play_services_unsupported_title=0x7f080024;
        public static final int common_google_play_services_update_button=0x7f080026;
        public static final int common_google_play_services_update_text=0x7f08001b;
        public static final int common_google_play_services_update_title=0x7f080019;
        public static final int common_google_play_services_updating_text=0x7f08001e;
        public static final int common_google_play_services_updating_title=0x7f08001d;
        public static final int common_open_on_phone=0x7f080027;
        public static final int common_signin_button_text=0x7f080008;
        public static final int common_signin_button_text_long=0x7f080009;
        public static final int create_calendar_message=0x7f080005;
        public static final int create_calendar_title=0x7f080004;
        public static final int decline=0x7f080003;
        public static final int kakao_app_key=0x7f08002c;
        public static final int kakao_scheme=0x7f08002d;
        public static final int kakaolink_appbutton=0x7f08011f;
        public static final int kakaolink_applink=0x7f08011d;
        public static final int kakaolink_host=0x7f08002e;
        public static final int kakaolink_text=0x7f08011c;
        public static final int kakaolink_webbutton=0x7f080120;
        public static final int kakaolink_weblink=0x7f08011e;
        public static final int menu_settings=0x7f080033;
        public static final int no_button=0x7f08011b;
        public static final int no_image=0x7f080118;
        public static final int no_link=0x7f080116;
        public static final int no_text=0x7f080113;
        public static final int send_message=0x7f080121;
        public static final int store_picture_message=0x7f080001;
        public static final int store_picture_title=0x7f080000;
        public static final int use_appbutton=0x7f080119;
        public static final int use_applink=0x7f080114;
        public static final int use_image=0x7f080117;
        public static final int use_text=0x7f080112;
        public static final int use_webbutton=0x7f08011a;
        public static final int use_weblink=0x7f080115;
        public static final int wallet_buy_button_place_holder=0x7f08002b;
    }
    public static final class style {
        public static final int AnimOptionsPanel=0x7f07000c;
        public static final int AnimWallPaper=0x7f07000b;
        public static final int Animations=0x7f070019;
        public static final int Animations_PopDownMenu=0x7f07001a;
        public static final int Animations_PopDownMenu_Center=0x7f07001b;
        public static final int Animations_PopDownMenu_Left=0x7f07001c;
        public static final int Animations_PopDownMenu_Reflect=0x7f07001e;
        public static final int Animations_PopDownMenu_Right=0x7f07001d;
        public static final int Animations_PopUpMenu=0x7f07001f;
        public static final int Animations_PopUpMenu_Center=0x7f070020;
        public static final int Animations_PopUpMenu_Left=0x7f070021;
        public static final int Animations_PopUpMenu_Reflect=0x7f070023;
        public static final int Animations_PopUpMenu_Right=0x7f070022;
        public static final int AppBaseTheme=0x7f070005;
        public static final int AppTheme=0x7f070006;
        public static final int Dialog=0x7f07000a;
        public static final int MenuDrawer=0x7f070014;
        public static final int MenuDrawer_Widget=0x7f070015;
        public static final int MenuDrawer_Widget_Title=0x7f070016;
        public static final int NewDialog=0x7f070013;
        public static final int SampleBase=0x7f070024;
        public static final int SampleTheme=0x7f070025;
        public static final int TextShadow=0x7f070012;
        public static final int Theme_IAPTheme=0x7f070000;
        public static final int WalletFragmentDefaultButtonTextAppearance=0x7f070003;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f070002;
        public static final int WalletFragmentDefaultDetailsTextAppearance=0x7f070001;
        public static final int WalletFragmentDefaultStyle=0x7f070004;
        public static final int Widget=0x7f070017;
        public static final int Widget_MenuDrawer=0x7f070018;
        public static final int btn_gray_and_pink=0x7f07000d;
        public static final int list_status=0x7f07000e;
        public static final int noticeDialogText=0x7f070007;
        public static final int noticeDialogText_info=0x7f070009;
        public static final int noticeDialogText_subject=0x7f070008;
        public static final int view_buttongroup=0x7f07000f;
        public static final int view_vtable_header=0x7f070010;
        public static final int view_vtable_item_l=0x7f070011;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.GalvoNix:adSize}</code></td><td>  Specify the custom Ad sizes for this view.</td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes com.GalvoNix:adSizes}</code></td><td>  Specify the custom ad sizes for this view.</td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.GalvoNix:adUnitId}</code></td><td> Specify an ad unit ID for this view. </td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name="adSize"
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name="adSizes"
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name="adUnitId"
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a CustomWalletTheme.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CustomWalletTheme_windowTransitionStyle com.GalvoNix:windowTransitionStyle}</code></td><td>  Sets the animation for the fragment window. </td></tr>
           </table>
           @see #CustomWalletTheme_windowTransitionStyle
         */
        public static final int[] CustomWalletTheme = {
            0x7f010026
        };
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#windowTransitionStyle}
          attribute's value can be found in the {@link #CustomWalletTheme} array.

          @attr name="windowTransitionStyle"
        */
        public static final int CustomWalletTheme_windowTransitionStyle = 0;
        /** Attributes that can be used with a LoadingImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LoadingImageView_circleCrop com.GalvoNix:circleCrop}</code></td><td> Value which tells if the view should circle-crop the remote image it displays.</td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.GalvoNix:imageAspectRatio}</code></td><td> Height/width of the remote image, which this view uses to set the aspect ratio.</td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.GalvoNix:imageAspectRatioAdjust}</code></td><td> When set, the size of the view is the same as the dimensions of the loaded remote image.</td></tr>
           </table>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name="circleCrop"
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name="imageAspectRatio"
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name="imageAspectRatioAdjust"
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;

        /** Attributes that can be used with a MapAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MapAttrs_ambientEnabled com.GalvoNix:ambientEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraBearing com.GalvoNix:cameraBearing}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat com.GalvoNix:cameraTargetLat}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng com.GalvoNix:cameraTargetLng}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt com.GalvoNix:cameraTilt}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom com.GalvoNix:cameraZoom}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_liteMode com.GalvoNix:liteMode}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_mapType com.GalvoNix:mapType}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass com.GalvoNix:uiCompass}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiMapToolbar com.GalvoNix:uiMapToolbar}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures com.GalvoNix:uiRotateGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures com.GalvoNix:uiScrollGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures com.GalvoNix:uiTiltGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls com.GalvoNix:uiZoomControls}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures com.GalvoNix:uiZoomGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle com.GalvoNix:useViewLifecycle}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop com.GalvoNix:zOrderOnTop}</code></td><td></td></tr>
           </table>
           @see #MapAttrs_ambientEnabled
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_liteMode
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiMapToolbar
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016
        };
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#ambientEnabled}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name="ambientEnabled"
        */
        public static final int MapAttrs_ambientEnabled = 16;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        /** Attributes that can be used with a MenuDrawer.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MenuDrawer_mdArrowDrawable com.GalvoNix:mdArrowDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdContentBackground com.GalvoNix:mdContentBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDropShadow com.GalvoNix:mdDropShadow}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDropShadowColor com.GalvoNix:mdDropShadowColor}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDropShadowEnabled com.GalvoNix:mdDropShadowEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDropShadowWidth com.GalvoNix:mdDropShadowWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdMenuBackground com.GalvoNix:mdMenuBackground}</code></td><td> Background of the menu</td></tr>
           <tr><td><code>{@link #MenuDrawer_mdMenuWidth com.GalvoNix:mdMenuWidth}</code></td><td> Width of the menu in normal (mdt_Menu) mode</td></tr>
           </table>
           @see #MenuDrawer_mdArrowDrawable
           @see #MenuDrawer_mdContentBackground
           @see #MenuDrawer_mdDropShadow
           @see #MenuDrawer_mdDropShadowColor
           @see #MenuDrawer_mdDropShadowEnabled
           @see #MenuDrawer_mdDropShadowWidth
           @see #MenuDrawer_mdMenuBackground
           @see #MenuDrawer_mdMenuWidth
         */
        public static final int[] MenuDrawer = {
            0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
            0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f
        };
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#mdArrowDrawable}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name="mdArrowDrawable"
        */
        public static final int MenuDrawer_mdArrowDrawable = 3;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#mdContentBackground}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name="mdContentBackground"
        */
        public static final int MenuDrawer_mdContentBackground = 0;
        public static final int MenuDrawer_mdDropShadow = 7;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#mdDropShadowColor}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name="mdDropShadowColor"
        */
        public static final int MenuDrawer_mdDropShadowColor = 6;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#mdDropShadowEnabled}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name="mdDropShadowEnabled"
        */
        public static final int MenuDrawer_mdDropShadowEnabled = 4;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#mdDropShadowWidth}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name="mdDropShadowWidth"
        */
        public static final int MenuDrawer_mdDropShadowWidth = 5;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#mdMenuBackground}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name="mdMenuBackground"
        */
        public static final int MenuDrawer_mdMenuBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#mdMenuWidth}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name="mdMenuWidth"
        */
        public static final int MenuDrawer_mdMenuWidth = 2;
        /** Attributes that can be used with a SelectableRoundedImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SelectableRoundedImageView_android_scaleType android:scaleType}</code></td><td></td></tr>
           <tr><td><code>{@link #SelectableRoundedImageView_sriv_border_color com.GalvoNix:sriv_border_color}</code></td><td> Border color.</td></tr>
           <tr><td><code>{@link #SelectableRoundedImageView_sriv_border_width com.GalvoNix:sriv_border_width}</code></td><td> Border width.</td></tr>
           <tr><td><code>{@link #SelectableRoundedImageView_sriv_left_bottom_corner_radius com.GalvoNix:sriv_left_bottom_corner_radius}</code></td><td> Corner radius.</td></tr>
           <tr><td><code>{@link #SelectableRoundedImageView_sriv_left_top_corner_radius com.GalvoNix:sriv_left_top_corner_radius}</code></td><td> Corner radius.</td></tr>
           <tr><td><code>{@link #SelectableRoundedImageView_sriv_oval com.GalvoNix:sriv_oval}</code></td><td> Whether oval or not.</td></tr>
           <tr><td><code>{@link #SelectableRoundedImageView_sriv_right_bottom_corner_radius com.GalvoNix:sriv_right_bottom_corner_radius}</code></td><td> Corner radius.</td></tr>
           <tr><td><code>{@link #SelectableRoundedImageView_sriv_right_top_corner_radius com.GalvoNix:sriv_right_top_corner_radius}</code></td><td> Corner radius.</td></tr>
           </table>
           @see #SelectableRoundedImageView_android_scaleType
           @see #SelectableRoundedImageView_sriv_border_color
           @see #SelectableRoundedImageView_sriv_border_width
           @see #SelectableRoundedImageView_sriv_left_bottom_corner_radius
           @see #SelectableRoundedImageView_sriv_left_top_corner_radius
           @see #SelectableRoundedImageView_sriv_oval
           @see #SelectableRoundedImageView_sriv_right_bottom_corner_radius
           @see #SelectableRoundedImageView_sriv_right_top_corner_radius
         */
        public static final int[] SelectableRoundedImageView = {
            0x0101011d, 0x7f010030, 0x7f010031, 0x7f010032,
            0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#scaleType}
          attribute's value can be found in the {@link #SelectableRoundedImageView} array.

          @attr name="android:scaleType"
        */
        public static final int SelectableRoundedImageView_android_scaleType = 0;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#sriv_border_color}
          attribute's value can be found in the {@link #SelectableRoundedImageView} array.

          @attr name="sriv_border_color"
        */
        public static final int SelectableRoundedImageView_sriv_border_color = 6;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#sriv_border_width}
          attribute's value can be found in the {@link #SelectableRoundedImageView} array.

          @attr name="sriv_border_width"
        */
        public static final int SelectableRoundedImageView_sriv_border_width = 5;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#sriv_left_bottom_corner_radius}
          attribute's value can be found in the {@link #SelectableRoundedImageView} array.

          @attr name="sriv_left_bottom_corner_radius"
        */
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#sriv_left_top_corner_radius}
          attribute's value can be found in the {@link #SelectableRoundedImageView} array.

          @attr name="sriv_left_top_corner_radius"
        */
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#sriv_oval}
          attribute's value can be found in the {@link #SelectableRoundedImageView} array.

          @attr name="sriv_oval"
        */
        public static final int SelectableRoundedImageView_sriv_oval = 7;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#sriv_right_bottom_corner_radius}
          attribute's value can be found in the {@link #SelectableRoundedImageView} array.

          @attr name="sriv_right_bottom_corner_radius"
        */
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#sriv_right_top_corner_radius}
          attribute's value can be found in the {@link #SelectableRoundedImageView} array.

          @attr name="sriv_right_top_corner_radius"
        */
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
        /** Attributes that can be specified with <code>&lt;WalletFragmentOptions></code> elements.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #WalletFragmentOptions_appTheme com.GalvoNix:appTheme}</code></td><td>  Sets the theme for the wallet fragment. </td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_environment com.GalvoNix:environment}</code></td><td>  Sets the environment used by the wallet fragment. </td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_fragmentMode com.GalvoNix:fragmentMode}</code></td><td>  Sets the fragment mode used by the wallet fragment. </td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_fragmentStyle com.GalvoNix:fragmentStyle}</code></td><td>  Sets the style used by the wallet fragment. </td></tr>
           </table>
           @see #WalletFragmentOptions_appTheme
           @see #WalletFragmentOptions_environment
           @see #WalletFragmentOptions_fragmentMode
           @see #WalletFragmentOptions_fragmentStyle
         */
        public static final int[] WalletFragmentOptions = {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
        };
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#appTheme}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.

          @attr name="appTheme"
        */
        public static final int WalletFragmentOptions_appTheme = 0;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#environment}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.

          @attr name="environment"
        */
        public static final int WalletFragmentOptions_environment = 1;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#fragmentMode}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.

          @attr name="fragmentMode"
        */
        public static final int WalletFragmentOptions_fragmentMode = 3;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#fragmentStyle}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.

          @attr name="fragmentStyle"
        */
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        /** Attributes that can be specified within <code>&lt;WalletFragmentStyle></code>.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonAppearance com.GalvoNix:buyButtonAppearance}</code></td><td>  Sets the name of the appearance of the buy button that is bound to the wallet fragment layout. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonHeight com.GalvoNix:buyButtonHeight}</code></td><td>  Sets the height of the buy button in pixels that are bound to the wallet fragment layout. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonText com.GalvoNix:buyButtonText}</code></td><td>  Sets the text of the buy button that is bound to the wallet fragment layout. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonWidth com.GalvoNix:buyButtonWidth}</code></td><td>  Sets the width of the buy button in pixels that are bound to the wallet fragment layout. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsBackground com.GalvoNix:maskedWalletDetailsBackground}</code></td><td>  Sets the drawable background of the details element in the masked wallet view. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonBackground com.GalvoNix:maskedWalletDetailsButtonBackground}</code></td><td>  Sets the drawable background of the button in the masked wallet view. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance com.GalvoNix:maskedWalletDetailsButtonTextAppearance}</code></td><td>  Sets the name of the text appearance of the button in the masked wallet view. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance com.GalvoNix:maskedWalletDetailsHeaderTextAppearance}</code></td><td>  Sets the name of the text appearance for the details grid header in the masked wallet. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoImageType com.GalvoNix:maskedWalletDetailsLogoImageType}</code></td><td>  Sets the type of the logo image in the masked wallet view. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoTextColor com.GalvoNix:maskedWalletDetailsLogoTextColor}</code></td><td>  Sets the color of the text of the logo in the masked wallet view. </td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsTextAppearance com.GalvoNix:maskedWalletDetailsTextAppearance}</code></td><td>  Sets the name of the text appearance for the details grid in the masked wallet. </td></tr>
           </table>
           @see #WalletFragmentStyle_buyButtonAppearance
           @see #WalletFragmentStyle_buyButtonHeight
           @see #WalletFragmentStyle_buyButtonText
           @see #WalletFragmentStyle_buyButtonWidth
           @see #WalletFragmentStyle_maskedWalletDetailsBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsLogoImageType
           @see #WalletFragmentStyle_maskedWalletDetailsLogoTextColor
           @see #WalletFragmentStyle_maskedWalletDetailsTextAppearance
         */
        public static final int[] WalletFragmentStyle = {
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024, 0x7f010025
        };
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#buyButtonAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="buyButtonAppearance"
        */
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#buyButtonHeight}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="buyButtonHeight"
        */
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#buyButtonText}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="buyButtonText"
        */
        public static final int WalletFragmentStyle_buyButtonText = 2;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#buyButtonWidth}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="buyButtonWidth"
        */
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#maskedWalletDetailsBackground}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="maskedWalletDetailsBackground"
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#maskedWalletDetailsButtonBackground}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="maskedWalletDetailsButtonBackground"
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#maskedWalletDetailsButtonTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="maskedWalletDetailsButtonTextAppearance"
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#maskedWalletDetailsHeaderTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="maskedWalletDetailsHeaderTextAppearance"
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#maskedWalletDetailsLogoImageType}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="maskedWalletDetailsLogoImageType"
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#maskedWalletDetailsLogoTextColor}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="maskedWalletDetailsLogoTextColor"
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        /**
          <p>This symbol is the offset where the {@link com.GalvoNix.R.attr#maskedWalletDetailsTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name="maskedWalletDetailsTextAppearance"
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
    };
    public static final class xml {
        public static final int widget_provider_2x1=0x7f050000;
        public static final int widget_provider_2x1_invisible=0x7f050001;
        public static final int widget_provider_2x1_invisible_b=0x7f050002;
        public static final int widget_provider_2x1_wood=0x7f050003;
        public static final int widget_provider_3x1=0x7f050004;
        public static final int widget_provider_4x1=0x7f050005;
    }
}
