/*
 * Rebuilds saved parcelable state for several unrelated types from one creator class. kind, fixed
 * at construction, picks which type createFromParcel builds and which array type newArray
 * allocates. Kind 0 reads a counted list through readList, and kind 5 checks for an absent
 * super-state. Every other kind hands the parcel and loader to its type's constructor, and any
 * value outside 0..11 falls to the default type.
 */
package app.collections;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.h3_2;
import androidx.fragment.app.k0_2;
import app.diagnostics.Logger;
import app.lists.ListBuilder;
import app.lists.ListFactory;
import com.google.android.material.bottomsheet.d_2;
import db.b0_2;
import ga.c_2;
import app.holder.g1_2;
import ua.o_2;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * The three switches map kind values the same way, so adding a type means adding a case to
     * each of them.
     */
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    public static ParcelableList readList(Parcel parcel, ClassLoader classLoader) {
        // readValue needs a loader to resolve parcelable classes, so a null loader falls back to
        // the one that loaded this class.
        if (classLoader == null) {
            classLoader = StateCreator.class.getClassLoader();
        }
        int i = parcel.readInt();
        // A zero count returns an empty ParcelableList without the builder. A negative count skips
        // the loop and builds an empty list through the factory.
        if (i == 0) {
            return new ParcelableList();
        }
        ListBuilder builder = ListFactory.DEFAULT.builder();
        // Example: a count of 2 leads to exactly two readValue calls, kept in the order they were
        // written.
        for (int i2 = 0; i2 < i; i2++) {
            builder.add(parcel.readValue(classLoader));
        }
        return new ParcelableList(builder.build());
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return readList(parcel, null);
            case 1:
                return new h3_2(parcel, null);
            case 2:
                return new k0_2(parcel, null);
            case 3:
                return new bb.f_2(parcel, null);
            case 4:
                return new d_2(parcel, null);
            case 5: {
                d5.a_2 state;
                // Kind 5 keeps no fields of its own. It reads the super-state and accepts only
                // null, returning d5.b_2.b. A non-null super-state is reported and yields null.
                if (parcel.readParcelable(null) == null) {
                    state = d5.b_2.b;
                } else {
                    Logger.reportError("superState must be null");
                    state = null;
                }
                return state;
            }
            case 6:
                return new b0_2(parcel, null);
            case 7:
                return new c_2(parcel, null);
            case 8:
                return new ra.a_2(parcel, null);
            case 9:
                return new ra.g_2(parcel, null);
            case 10:
                return new g1_2(parcel, null);
            case 11:
                return new o_2(parcel, null);
            default:
                return new y3.f_2(parcel, null);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ParcelableList[i];
            case 1:
                return new h3_2[i];
            case 2:
                return new k0_2[i];
            case 3:
                return new bb.f_2[i];
            case 4:
                return new d_2[i];
            case 5:
                return new d5.b_2[i];
            case 6:
                return new b0_2[i];
            case 7:
                return new c_2[i];
            case 8:
                return new ra.a_2[i];
            case 9:
                return new ra.g_2[i];
            case 10:
                return new g1_2[i];
            case 11:
                return new o_2[i];
            default:
                return new y3.f_2[i];
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return readList(parcel, classLoader);
            case 1:
                return new h3_2(parcel, classLoader);
            case 2:
                return new k0_2(parcel, classLoader);
            case 3:
                return new bb.f_2(parcel, classLoader);
            case 4:
                return new d_2(parcel, classLoader);
            case 5: {
                d5.a_2 state;
                if (parcel.readParcelable(classLoader) == null) {
                    state = d5.b_2.b;
                } else {
                    Logger.reportError("superState must be null");
                    state = null;
                }
                return state;
            }
            case 6:
                return new b0_2(parcel, classLoader);
            case 7:
                return new c_2(parcel, classLoader);
            case 8:
                return new ra.a_2(parcel, classLoader);
            case 9:
                return new ra.g_2(parcel, classLoader);
            case 10:
                return new g1_2(parcel, classLoader);
            case 11:
                return new o_2(parcel, classLoader);
            default:
                return new y3.f_2(parcel, classLoader);
        }
    }
}
