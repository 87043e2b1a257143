package ru.evtatia.sdk.guiCompose.views.notice;

import app.tasks.a0_2;
import app.tasks.d0_2;
import app.tasks.v1_2;

import app.ui2.p1_2;

import ru.fp.sdk.corext.UpdateNoticeCoroutine;

import x0.a2_2;

/**
 * Shows one notice at a time and tracks its type so the UI can style it.
 */
public final class NoticeController {
    public final a2_2 hostState;
    public final a0_2 scope;
    public final p1_2 noticeType;
    public v1_2 job;

    public NoticeController(a2_2 hostState, a0_2 scope) {
        this.hostState = hostState;
        this.scope = scope;
        // Starts as NORMAL, so the type is defined before the first show.
        this.noticeType = c1.b_2.r(NoticeType.NORMAL);
    }

    public final void show(NoticeType type, String message) {
        // cancel the notice that is still being shown
        aj.p1_2 previousJob = this.job;
        if (previousJob != null) {
            previousJob.h(null);
        }
        // The type is set before the new coroutine starts, so the message is never shown with the
        // previous type.
        this.noticeType.setValue(type);
        UpdateNoticeCoroutine coroutine = new UpdateNoticeCoroutine(this, message, null, 7);
        // Kept so the next show can cancel it.
        this.job = d0_2.D(this.scope, null, null, coroutine, 3);
    }
}
