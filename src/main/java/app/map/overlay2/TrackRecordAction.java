/*
 * Three track-recording actions: save a point, start recording and stop recording.
 */
package app.map.overlay2;

public enum TrackRecordAction {
    SAVE_POINT, TRACK_RECORD_START, TRACK_RECORD_STOP;

    TrackRecordAction() {
    }
}
