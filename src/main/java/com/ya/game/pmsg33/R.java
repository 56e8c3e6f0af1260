package com.ya.game.pmsg33;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int bg = 2130837504;
        public static final int ic_launcher = 2130837505;
        public static final int logo = 2130837506;
    }

    public static final class id {
        public static final int btn_opengame = 2131099648;
        public static final int layout = 2131099649;
        public static final int logoView = 2131099650;
        public static final int tipsView = 2131099651;
    }

    public static final class layout {
        public static final int hostdemo_main = 2130903040;
        public static final int splash_dialog = 2130903041;
    }

    public static final class string {
        public static final int alert_dialog_title = 2130968578;
        public static final int app_name = 2130968576;
        public static final int on_back_pressed = 2130968577;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
        public static final int Splash = 2131034114;
    }
}
