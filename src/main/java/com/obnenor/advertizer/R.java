package com.obnenor.advertizer;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int gdprDialogButtonStyle = 2130969118;
    }

    public static final class bool {
        private bool() {
        }

        public static final int isTablet;

        static {
            isTablet = 2131034119;
        }
    }

    public static final class color {
        private color() {
        }

        public static final int oliveButton = 2131100067;

        public static final int white = 2131100202;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int animation_width = 2131165303;

        public static final int dialog_padding = 2131165427;

        public static final int dialog_padding_bottom = 2131165428;

        public static final int dialog_padding_fixed = 2131165429;

        public static final int dialog_padding_horizontal = 2131165430;

        public static final int dialog_padding_top = 2131165431;

        public static final int dialog_text_width = 2131165434;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int base = 2131230969;

        public static final int dialog_bg = 2131231209;
    }

    public static final class id {
        private id() {
        }

        public static final int closeBtn = 2131362197;

        public static final int pbLoading = 2131363049;

        public static final int webView = 2131363412;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_web_view = 2131558430;
    }

    public static final class raw {
        private raw() {
        }

        public static final int keep_mintegral = 2131820557;

        public static final int keep_pungle = 2131820558;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886186;

        public static final int applovin_sdk_key = 2131886197;

        public static final int gdpr_dialog_accept = 2131886516;

        public static final int gdpr_dialog_body = 2131886517;

        public static final int gdpr_dialog_more = 2131886519;

        public static final int gdpr_dialog_welcome = 2131886521;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2132082692;
    }
}
