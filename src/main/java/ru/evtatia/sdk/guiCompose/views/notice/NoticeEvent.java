/*
 * Bundles a notice type and its message so a screen can pass both to a NoticeController in one
 * call; show and dispatch forward identically.
 */
package ru.evtatia.sdk.guiCompose.views.notice;

public final class NoticeEvent {
    public final NoticeType type;
    public final String message;

    public NoticeEvent(NoticeType type, String message) {
        this.type = type;
        this.message = message;
    }

    public final void show(NoticeController noticeController) {
        noticeController.show(this.type, this.message);
    }

    /**
     * The same as show, under the name the screens call.
     */
    public final void dispatch(NoticeController noticeController) {
        show(noticeController);
    }
}
