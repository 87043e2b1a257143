package location;

import app.pipeline.w0_2;

/**
 * Single-method source through which callers read a w0_2 state.
 */
public interface StateSource {
    w0_2 getState();
}
