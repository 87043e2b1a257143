package ru.evtatia.sdk.core_api;

public final class R {

    public static final class color {
        public static int black = 0x7f060023;
        public static int purple_200 = 0x7f06041f;
        public static int purple_500 = 0x7f060420;
        public static int purple_700 = 0x7f060421;
        public static int teal_200 = 0x7f060487;
        public static int teal_700 = 0x7f060488;
        public static int white = 0x7f06049d;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f140052;

        private string() {
        }
    }

    private R() {
    }
}
