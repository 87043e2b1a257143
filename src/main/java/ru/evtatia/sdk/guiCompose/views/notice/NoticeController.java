/*
 * Keeps track of one notice at a time. Each show call records the notice type in Compose state so
 * the UI can react to it. It then launches a coroutine in the given scope that carries this
 * controller and the message. Before launching, it cancels the job from the previous call, so a
 * newer notice replaces one that is still running.
 */
package ru.evtatia.sdk.guiCompose.views.notice;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;


import androidx.compose.material.SnackbarHostState;

public final class NoticeController {
    public final SnackbarHostState hostState;
    public final CoroutineScope scope;
    /**
     * Starts as NORMAL. Structural equality means setting the same type again does not count as a
     * change for recomposition.
     */
    public final MutableState noticeType;
    /**
     * Job of the latest launch; null until show is first called.
     */
    public Job job;

    public NoticeController(SnackbarHostState hostState, CoroutineScope scope) {
        this.hostState = hostState;
        this.scope = scope;
        this.noticeType = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(NoticeType.NORMAL, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void show(NoticeType type, String message) {
        // cancel the notice that is still being shown
        Job previousJob = this.job;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The type is set before the launch, so the new coroutine sees the updated value.
        this.noticeType.setValue(type);
        UpdateNoticeCoroutine coroutine = new UpdateNoticeCoroutine(this, message, null, 7);
        this.job = BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
    }
}
