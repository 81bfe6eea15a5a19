package com.fennelin.ls.theme.theme_minions;

public final class R {
    public static final class anim {
        public static final int activity_close_enter;
        public static final int activity_close_exit;
        public static final int activity_open_enter;
        public static final int activity_open_exit;
        public static final int homekey_guide_fade_in;
        public static final int large_img_zoom_in;
        public static final int large_img_zoom_out;
        public static final int left_menu_scale_in;
        public static final int plugin_anim_bottom_in;
        public static final int plugin_anim_bottom_out;
        public static final int plugin_anim_down;
        public static final int plugin_anim_down_and_up;
        public static final int plugin_anim_guide_lock;
        public static final int plugin_anim_item;
        public static final int plugin_anim_left_in;
        public static final int plugin_anim_left_out;
        public static final int plugin_anim_none;
        public static final int plugin_anim_parent_left_in;
        public static final int plugin_anim_parent_left_out;
        public static final int plugin_anim_parent_right_in;
        public static final int plugin_anim_parent_right_out;
        public static final int plugin_anim_pass_left;
        public static final int plugin_anim_pass_right;
        public static final int plugin_anim_quick_left_in;
        public static final int plugin_anim_right_in;
        public static final int plugin_anim_right_out;
        public static final int plugin_anim_top_in;
        public static final int plugin_anim_top_out;
        public static final int plugin_anim_up;
        public static final int plugin_fade_in;
        public static final int plugin_fade_out;
        public static final int plugin_guide_horizontal;
        public static final int plugin_guide_vertical;
        public static final int plugin_shake;
        public static final int plugin_shake_cycle;
        public static final int plugin_zoom_in;
        public static final int theme_plugin_lock_anim;

        static {
            activity_close_enter = 2130903040;
            activity_close_exit = 2130903041;
            activity_open_enter = 2130903042;
            activity_open_exit = 2130903043;
            homekey_guide_fade_in = 2130903044;
            large_img_zoom_in = 2130903045;
            large_img_zoom_out = 2130903046;
            left_menu_scale_in = 2130903047;
            plugin_anim_bottom_in = 2130903048;
            plugin_anim_bottom_out = 2130903049;
            plugin_anim_down = 2130903050;
            plugin_anim_down_and_up = 2130903051;
            plugin_anim_guide_lock = 2130903052;
            plugin_anim_item = 2130903053;
            plugin_anim_left_in = 2130903054;
            plugin_anim_left_out = 2130903055;
            plugin_anim_none = 2130903056;
            plugin_anim_parent_left_in = 2130903057;
            plugin_anim_parent_left_out = 2130903058;
            plugin_anim_parent_right_in = 2130903059;
            plugin_anim_parent_right_out = 2130903060;
            plugin_anim_pass_left = 2130903061;
            plugin_anim_pass_right = 2130903062;
            plugin_anim_quick_left_in = 2130903063;
            plugin_anim_right_in = 2130903064;
            plugin_anim_right_out = 2130903065;
            plugin_anim_top_in = 2130903066;
            plugin_anim_top_out = 2130903067;
            plugin_anim_up = 2130903068;
            plugin_fade_in = 2130903069;
            plugin_fade_out = 2130903070;
            plugin_guide_horizontal = 2130903071;
            plugin_guide_vertical = 2130903072;
            plugin_shake = 2130903073;
            plugin_shake_cycle = 2130903074;
            plugin_zoom_in = 2130903075;
            theme_plugin_lock_anim = 2130903076;
        }
    }

    public static final class attr {
        public static final int circleColor;

        static {
            circleColor = 2130771968;
        }
    }

    public static final class color {
        public static final int black_a04;
        public static final int black_a20;
        public static final int black_a30;
        public static final int black_a40;
        public static final int black_a50;
        public static final int black_a60;
        public static final int black_a70;
        public static final int black_a80;
        public static final int black_a90;
        public static final int guide_bg;
        public static final int white_a10;
        public static final int white_a20;
        public static final int white_a30;
        public static final int white_a40;
        public static final int white_a60;
        public static final int white_a80;
        public static final int white_a90;
        public static final int white_a95;

        static {
            black_a04 = 2131165184;
            black_a20 = 2131165185;
            black_a30 = 2131165186;
            black_a40 = 2131165187;
            black_a50 = 2131165188;
            black_a60 = 2131165189;
            black_a70 = 2131165190;
            black_a80 = 2131165191;
            black_a90 = 2131165192;
            guide_bg = 2131165193;
            white_a10 = 2131165194;
            white_a20 = 2131165195;
            white_a30 = 2131165196;
            white_a40 = 2131165197;
            white_a60 = 2131165198;
            white_a80 = 2131165199;
            white_a90 = 2131165200;
            white_a95 = 2131165201;
        }
    }

    public static final class dimen {
        public static final int test = 2131099648;
    }

    public static final class drawable {
        public static final int mininos_a = 2130837504;
        public static final int mininos_b = 2130837505;
        public static final int mininos_battery = 2130837506;
        public static final int mininos_battery_border = 2130837507;
        public static final int mininos_bg = 2130837508;
        public static final int mininos_c = 2130837509;
        public static final int mininos_d = 2130837510;
        public static final int mininos_dot = 2130837511;
        public static final int mininos_eight = 2130837512;
        public static final int mininos_five = 2130837513;
        public static final int mininos_four = 2130837514;
        public static final int mininos_lock = 2130837515;
        public static final int mininos_nine = 2130837516;
        public static final int mininos_one = 2130837517;
        public static final int mininos_seven = 2130837518;
        public static final int mininos_six = 2130837519;
        public static final int mininos_three = 2130837520;
        public static final int mininos_two = 2130837521;
        public static final int mininos_unlock1 = 2130837522;
        public static final int mininos_unlock2 = 2130837523;
        public static final int mininos_unlock3 = 2130837524;
        public static final int mininos_zero = 2130837525;
        public static final int minions_arrow = 2130837526;
        public static final int minios_call = 2130837527;
        public static final int minios_message = 2130837528;
        public static final int minios_noti = 2130837529;
        public static final int theme_plugin_lock = 2130837530;
    }

    public static final class interpolator {
        public static final int decelerate_cubic;
        public static final int decelerate_quint;

        static {
            decelerate_cubic = 2130968576;
            decelerate_quint = 2130968577;
        }
    }

    public static final class raw {
        public static final int talk = 2131034112;
        public static final int unlock = 2131034113;
    }

    public static final class string {
        public static final int app_name = 2131230720;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }

    public static final class styleable {
        public static final int[] CircleBgTextView = new int[]{R.attr.circleColor};
        public static final int CircleBgTextView_circleColor = 0;
    }
}
