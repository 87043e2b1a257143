package com.google.android.gms.maps;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int ambientEnabled = 0x7f04003a;
        public static int backgroundColor = 0x7f040053;
        public static int cameraBearing = 0x7f0400ad;
        public static int cameraMaxZoomPreference = 0x7f0400ae;
        public static int cameraMinZoomPreference = 0x7f0400af;
        public static int cameraTargetLat = 0x7f0400b0;
        public static int cameraTargetLng = 0x7f0400b1;
        public static int cameraTilt = 0x7f0400b2;
        public static int cameraZoom = 0x7f0400b3;
        public static int latLngBoundsNorthEastLatitude = 0x7f04030d;
        public static int latLngBoundsNorthEastLongitude = 0x7f04030e;
        public static int latLngBoundsSouthWestLatitude = 0x7f04030f;
        public static int latLngBoundsSouthWestLongitude = 0x7f040310;
        public static int liteMode = 0x7f040371;
        public static int mapColorScheme = 0x7f04038f;
        public static int mapId = 0x7f040390;
        public static int mapType = 0x7f040391;
        public static int uiCompass = 0x7f040656;
        public static int uiMapToolbar = 0x7f040657;
        public static int uiRotateGestures = 0x7f040658;
        public static int uiScrollGestures = 0x7f040659;
        public static int uiScrollGesturesDuringRotateOrZoom = 0x7f04065a;
        public static int uiTiltGestures = 0x7f04065b;
        public static int uiZoomControls = 0x7f04065c;
        public static int uiZoomGestures = 0x7f04065d;
        public static int useViewLifecycle = 0x7f040665;
        public static int zOrderOnTop = 0x7f0407db;

        private attr() {
        }
    }

    public static final class id {
        public static int dark = 0x7f0a01b2;
        public static int follow_system = 0x7f0a0240;
        public static int hybrid = 0x7f0a0260;
        public static int light = 0x7f0a02c5;
        public static int none = 0x7f0a037b;
        public static int normal = 0x7f0a037c;
        public static int satellite = 0x7f0a0431;
        public static int terrain = 0x7f0a05da;

        private id() {
        }
    }

    public static final class styleable {
        public static int MapAttrs_ambientEnabled = 0;
        public static int MapAttrs_backgroundColor = 1;
        public static int MapAttrs_cameraBearing = 2;
        public static int MapAttrs_cameraMaxZoomPreference = 3;
        public static int MapAttrs_cameraMinZoomPreference = 4;
        public static int MapAttrs_cameraTargetLat = 5;
        public static int MapAttrs_cameraTargetLng = 6;
        public static int MapAttrs_cameraTilt = 7;
        public static int MapAttrs_cameraZoom = 8;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static int MapAttrs_liteMode = 13;
        public static int MapAttrs_mapColorScheme = 14;
        public static int MapAttrs_mapId = 15;
        public static int MapAttrs_mapType = 16;
        public static int MapAttrs_uiCompass = 17;
        public static int MapAttrs_uiMapToolbar = 18;
        public static int MapAttrs_uiRotateGestures = 19;
        public static int MapAttrs_uiScrollGestures = 20;
        public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;
        public static int MapAttrs_uiTiltGestures = 22;
        public static int MapAttrs_uiZoomControls = 23;
        public static int MapAttrs_uiZoomGestures = 24;
        public static int MapAttrs_useViewLifecycle = 25;
        public static int MapAttrs_zOrderOnTop = 26;
        public static int[] MapAttrs = {0x7f04003a, 0x7f040053, 0x7f0400ad, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3, 0x7f04030d, 0x7f04030e, 0x7f04030f, 0x7f040310, 0x7f040371, 0x7f04038f, 0x7f040390, 0x7f040391, 0x7f040656, 0x7f040657, 0x7f040658, 0x7f040659, 0x7f04065a, 0x7f04065b, 0x7f04065c, 0x7f04065d, 0x7f040665, 0x7f0407db};

        private styleable() {
        }
    }
}
