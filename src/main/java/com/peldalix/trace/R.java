package com.peldalix.trace;

public final class R {
	public static final class attr {
		public static final int buttonSize = 0x7f010141;
		public static final int circleCrop = 0x7f010102;
		public static final int colorScheme = 0x7f010142;
		public static final int imageAspectRatio = 0x7f010101;
		public static final int imageAspectRatioAdjust = 0x7f010100;
		public static final int scopeUris = 0x7f010143;
	}
	public static final class color {
		public static final int common_google_signin_btn_text_dark = 0x7f0e00f8;
		public static final int common_google_signin_btn_text_dark_default = 0x7f0e005c;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f0e005d;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f0e005e;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f0e005f;
		public static final int common_google_signin_btn_text_light = 0x7f0e00f9;
		public static final int common_google_signin_btn_text_light_default = 0x7f0e0060;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f0e0061;
		public static final int common_google_signin_btn_text_light_focused = 0x7f0e0062;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f0e0063;
		public static final int common_plus_signin_btn_text_dark = 0x7f0e00fa;
		public static final int common_plus_signin_btn_text_dark_default = 0x7f0e0064;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0e0065;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f0e0066;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0e0067;
		public static final int common_plus_signin_btn_text_light = 0x7f0e00fb;
		public static final int common_plus_signin_btn_text_light_default = 0x7f0e0068;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f0e0069;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f0e006a;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f0e006b;
	}
	public static final class drawable {
		public static final int common_full_open_on_phone = 0x7f02009e;
		public static final int common_google_signin_btn_icon_dark = 0x7f02009f;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0200a0;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f0200a1;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f0200a2;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0200a3;
		public static final int common_google_signin_btn_icon_light = 0x7f0200a4;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f0200a5;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f0200a6;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f0200a7;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f0200a8;
		public static final int common_google_signin_btn_text_dark = 0x7f0200a9;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f0200aa;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f0200ab;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f0200ac;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f0200ad;
		public static final int common_google_signin_btn_text_light = 0x7f0200ae;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f0200af;
		public static final int common_google_signin_btn_text_light_focused = 0x7f0200b0;
		public static final int common_google_signin_btn_text_light_normal = 0x7f0200b1;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f0200b2;
		public static final int common_ic_googleplayservices = 0x7f0200b3;
		public static final int common_plus_signin_btn_icon_dark = 0x7f0200b4;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0200b5;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0200b6;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0200b7;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0200b8;
		public static final int common_plus_signin_btn_icon_light = 0x7f0200b9;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f0200ba;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f0200bb;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f0200bc;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f0200bd;
		public static final int common_plus_signin_btn_text_dark = 0x7f0200be;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0200bf;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f0200c0;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f0200c1;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0200c2;
		public static final int common_plus_signin_btn_text_light = 0x7f0200c3;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f0200c4;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f0200c5;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f0200c6;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f0200c7;
		public static final int ic_launcher = 0x7f0200fd;
	}
	public static final class id {
		public static final int adjust_height = 0x7f0f0050;
		public static final int adjust_width = 0x7f0f0051;
		public static final int auto = 0x7f0f005d;
		public static final int dark = 0x7f0f005e;
		public static final int icon_only = 0x7f0f005a;
		public static final int light = 0x7f0f003e;
		public static final int none = 0x7f0f0015;
		public static final int standard = 0x7f0f005b;
		public static final int wide = 0x7f0f005c;
	}
	public static final class integer {
		public static final int google_play_services_version = 0x7f0d000e;
	}
	public static final class string {
		public static final int app_name = 0x7f090032;
		public static final int common_google_play_services_enable_button = 0x7f090013;
		public static final int common_google_play_services_enable_text = 0x7f090014;
		public static final int common_google_play_services_enable_title = 0x7f090015;
		public static final int common_google_play_services_install_button = 0x7f090016;
		public static final int common_google_play_services_install_text_phone = 0x7f090017;
		public static final int common_google_play_services_install_text_tablet = 0x7f090018;
		public static final int common_google_play_services_install_title = 0x7f090019;
		public static final int common_google_play_services_notification_ticker = 0x7f09001a;
		public static final int common_google_play_services_unknown_issue = 0x7f09001b;
		public static final int common_google_play_services_unsupported_text = 0x7f09001c;
		public static final int common_google_play_services_unsupported_title = 0x7f09001d;
		public static final int common_google_play_services_update_button = 0x7f09001e;
		public static final int common_google_play_services_update_text = 0x7f09001f;
		public static final int common_google_play_services_update_title = 0x7f090020;
		public static final int common_google_play_services_updating_text = 0x7f090021;
		public static final int common_google_play_services_updating_title = 0x7f090022;
		public static final int common_google_play_services_wear_update_text = 0x7f090023;
		public static final int common_open_on_phone = 0x7f090024;
		public static final int common_signin_button_text = 0x7f090025;
		public static final int common_signin_button_text_long = 0x7f090026;
	}
	public static final class styleable {
		public static final int[] LoadingImageView =               { 
			0x7f010100, 0x7f010101, 0x7f010102
		};
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;

		public static final int[] SignInButton ={ 
			0x7f010141, 0x7f010142, 0x7f010143
		};
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
	};
}
