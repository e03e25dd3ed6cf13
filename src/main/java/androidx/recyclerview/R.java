package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int fastScrollEnabled = 2130969063;
        public static final int fastScrollHorizontalThumbDrawable = 2130969064;
        public static final int fastScrollHorizontalTrackDrawable = 2130969065;
        public static final int fastScrollVerticalThumbDrawable = 2130969066;
        public static final int fastScrollVerticalTrackDrawable = 2130969067;
        public static final int layoutManager = 2130969217;
        public static final int reverseLayout = 2130969547;
        public static final int spanCount = 2130969635;
        public static final int stackFromEnd = 2130969650;
        public static final int recyclerViewStyle = 2130969540;

        private attr() {}
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165623;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165624;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165625;
        public static final int fastscroll_default_thickness = 2131165544;
        public static final int fastscroll_margin = 2131165545;
        public static final int fastscroll_minimum_range = 2131165546;

        private dimen() {}
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131362668;

        private id() {}
    }

    public static final class styleable {
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_stackFromEnd = 11;

        static {
            int[] attrs = new int[12];
            attrs[0] = 16842948;
            attrs[1] = 16842987;
            attrs[2] = 16842993;
            attrs[3] = 2130969063;
            attrs[4] = 2130969064;
            attrs[5] = 2130969065;
            attrs[6] = 2130969066;
            attrs[7] = 2130969067;
            attrs[8] = 2130969217;
            attrs[9] = 2130969547;
            attrs[10] = 2130969635;
            attrs[11] = 2130969650;
            RecyclerView = attrs;
        }

        private styleable() {}
    }
}
