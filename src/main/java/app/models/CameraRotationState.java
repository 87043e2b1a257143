/*
 * Abstract base for camera rotation states, each of which reports a bearing through getBearing.
 * Its serializer is created lazily on first use with publication-mode thread safety.
 */
package app.models;

import ru.obtavia.domain.models.CameraRotationState.Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.callbacks.DefaultLambda;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class CameraRotationState {
    public static final Companion Companion = ru.obtavia.domain.models.CameraRotationState.Companion;
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DefaultLambda(23));

    public abstract float getBearing();
}
