package com.fennelin.graphic;

public final class R {
    public static final class anim {
        public static final int activity_close_enter = 2130903040;
        public static final int activity_close_exit = 2130903041;
        public static final int activity_open_enter = 2130903042;
        public static final int activity_open_exit = 2130903043;
        public static final int homekey_guide_fade_in = 2130903044;
        public static final int large_img_zoom_in = 2130903045;
        public static final int large_img_zoom_out = 2130903046;
        public static final int left_menu_scale_in = 2130903047;
        public static final int plugin_anim_bottom_in = 2130903048;
        public static final int plugin_anim_bottom_out = 2130903049;
        public static final int plugin_anim_down = 2130903050;
        public static final int plugin_anim_down_and_up = 2130903051;
        public static final int plugin_anim_guide_lock = 2130903052;
        public static final int plugin_anim_item = 2130903053;
        public static final int plugin_anim_left_in = 2130903054;
        public static final int plugin_anim_left_out = 2130903055;
        public static final int plugin_anim_none = 2130903056;
        public static final int plugin_anim_parent_left_in = 2130903057;
        public static final int plugin_anim_parent_left_out = 2130903058;
        public static final int plugin_anim_parent_right_in = 2130903059;
        public static final int plugin_anim_parent_right_out = 2130903060;
        public static final int plugin_anim_pass_left = 2130903061;
        public static final int plugin_anim_pass_right = 2130903062;
        public static final int plugin_anim_quick_left_in = 2130903063;
        public static final int plugin_anim_right_in = 2130903064;
        public static final int plugin_anim_right_out = 2130903065;
        public static final int plugin_anim_top_in = 2130903066;
        public static final int plugin_anim_top_out = 2130903067;
        public static final int plugin_anim_up = 2130903068;
        public static final int plugin_fade_in = 2130903069;
        public static final int plugin_fade_out = 2130903070;
        public static final int plugin_guide_horizontal = 2130903071;
        public static final int plugin_guide_vertical = 2130903072;
        public static final int plugin_shake = 2130903073;
        public static final int plugin_shake_cycle = 2130903074;
        public static final int plugin_zoom_in = 2130903075;
        public static final int theme_plugin_lock_anim = 2130903076;
    }

    public static final class attr {
        public static final int circleColor = 2130771968;
    }

    public static final class color {
        public static final int black_a04 = 2131165184;
        public static final int black_a20 = 2131165185;
        public static final int black_a30 = 2131165186;
        public static final int black_a40 = 2131165187;
        public static final int black_a50 = 2131165188;
        public static final int black_a60 = 2131165189;
        public static final int black_a70 = 2131165190;
        public static final int black_a80 = 2131165191;
        public static final int black_a90 = 2131165192;
        public static final int guide_bg = 2131165193;
        public static final int white_a10 = 2131165194;
        public static final int white_a20 = 2131165195;
        public static final int white_a30 = 2131165196;
        public static final int white_a40 = 2131165197;
        public static final int white_a60 = 2131165198;
        public static final int white_a80 = 2131165199;
        public static final int white_a90 = 2131165200;
        public static final int white_a95 = 2131165201;
    }

    public static final class drawable {
        public static final int theme_plugin_lock = 2130837530;
    }

    public static final class interpolator {
        public static final int decelerate_cubic = 2130968576;
        public static final int decelerate_quint = 2130968577;
    }

    public static final class string {
        public static final int app_name = 2131230720;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }

    public static final class styleable {
        public static final int CircleBgTextView_circleColor = 0;
        public static final int[] CircleBgTextView = new int[]{2130771968};
    }
}
