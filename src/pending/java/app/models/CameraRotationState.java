package app.models;

import ru.obtavia.domain.models.CameraRotationState$Companion;

import app.lazy.LazyFactory;
import app.lazy.LazyMode;

import app.callbacks.DefaultLambda;

import app.serialization.SerializableClass;

/**
 * Base for rotation states. Each subclass supplies its own bearing, and the serializer is created
 * lazily on first use.
 */
@SerializableClass
public abstract class CameraRotationState {
    public static final CameraRotationState$Companion Companion = new CameraRotationState$Companion();
    public static final Object serializerLazy = LazyFactory.lazy(LazyMode.PUBLICATION, new DefaultLambda(23));

    public abstract float getBearing();
}
