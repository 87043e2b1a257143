package ru.evtatia.sdk.guiCompose.views.notice

/** A notice to show: NoticeEvent under the name some screens use. */
typealias Notice = NoticeEvent
