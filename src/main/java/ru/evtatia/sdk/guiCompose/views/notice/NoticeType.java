package ru.evtatia.sdk.guiCompose.views.notice;

/**
 * The kind of a notice: a plain message, an error, or a success.
 */
public enum NoticeType {
    NORMAL,
    ALERT,
    SUCCESS
}
