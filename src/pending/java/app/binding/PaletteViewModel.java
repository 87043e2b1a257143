package app.binding;

import java.util.ArrayList;

import app.callbacks.MapSuspendLambda;
import app.network.ColorMapper;

public final class PaletteViewModel extends androidx.lifecycle.l1
{
    public final ArrayList items;
    public final dj.o1_2 state;
    public final aj.a0_2 store;
    public final cj.h_2 events;
    public final String key;
    public final ColorMapper repository;

    public PaletteViewModel(String str, ColorMapper itemAdapter, aj.a0_2 fileStore)
    {
        this.key = str;
        this.repository = itemAdapter;
        this.store = fileStore;
        this.items = new ArrayList<>();
        // The state starts from tf.s.a until the launched lambda runs.
        this.state = dj.c1_2.c(tf.s.a);
        this.events = am.y_2.b(0, 7, null);
        // The lambda is launched last, after every field is assigned, so it never reads an unset
        // field.
        aj.d0_2.D(androidx.lifecycle.e1_2.j(this), null, null, new MapSuspendLambda(this, null, 10), 3);
    }
}
