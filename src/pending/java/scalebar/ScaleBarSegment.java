package scalebar;

import java.util.List;

public final class ScaleBarSegment implements t8.b_2 {
    public final Object label;
    public float lastValue;

    public ScaleBarSegment(String label, float lastValue) {
        this.label = label;
        this.lastValue = lastValue;
    }

    @Override
    public d9.a_2 e() {
        return (d9.a_2) label;
    }

    @Override
    public boolean d(float value) {
        // Returns true when value is unchanged; otherwise it records value and returns false.
        if (this.lastValue == value) {
            return true;
        } else {
            this.lastValue = value;
            return false;
        }
    }

    @Override
    public boolean f(float value) {
        d9.a_2 item = (d9.a_2) label;
        return !item.c();
    }

    @Override
    public float h() {
        return ((d9.a_2) label).a();
    }

    @Override
    public float i() {
        return ((d9.a_2) label).b();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public ScaleBarSegment(List list) {
        // A value of -1 makes the first call to d report a change for any other value. An empty
        // list throws here.
        lastValue = -1;
        label = (d9.a_2) list.get(0);
    }
}
