/*
 * Three fixed statuses for a user's comment. The Companion field refers to the Companion of the
 * imported domain CommentStatus. The serializer is created lazily on first use, in PUBLICATION
 * mode.
 */
package app.models;

import app.callbacks.DefaultLambda;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import ru.obtavia.domain.models.CommentStatus.Companion;

/**
 * Possible statuses for a user's comment.
 */
@Serializable
public enum CommentStatus {
    APPROVED,
    PENDING,
    REJECTED;

    public final static Companion Companion = ru.obtavia.domain.models.CommentStatus.Companion;

    public final static Object lazySerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            new DefaultLambda(26)
    );
}
