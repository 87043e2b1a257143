/*
 * A single Parcelable.Creator that serves many parcelable types, with the kind number given at
 * construction choosing the type. createFromParcel reads that kind's fields in a fixed order and
 * builds the object, and newArray makes a typed array for the same kind. A parcel carries no field
 * names, so each read order must match the order its writer used. Several kinds nest reads by
 * calling other creators, such as Amount.CREATOR or GooglePayParameters.CREATOR, in the middle of
 * their own read.
 */
package ru.evtatia.sdk.kassa.payments.checkoutParameters;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.LinkedHashSet;

import ra.g_2;

import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoItem;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoToggle;
import ru.evtatia.sdk.kassa.payments.model.CardInfo;
import ru.evtatia.sdk.kassa.payments.model.Customer;
import ru.evtatia.sdk.kassa.payments.model.PaymentOption;
import ru.evtatia.sdk.kassa.payments.navigation.ScreenParameters;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeCardParameters;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeParameters;
import ru.evtatia.sdk.kassa.payments.ui.color.ColorScheme;

import app.holder.g0_2;
import app.holder.t1_2;
import app.holder.u1_2;

public final class ParametersCreator implements Parcelable.Creator {
    /**
     * Kinds 0 to 15 select the listed cases, and any other value, including a negative one, falls
     * to the default branch.
     */
    public final int kind;

    public ParametersCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Arguments in each constructor call are evaluated left to right, which fixes the read order.
     * A mismatch with the writer shifts every later field instead of failing at the first one.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        switch (kind) {
            case 0:
                // Value and currency are each read with readSerializable, value first.
                return new Amount((BigDecimal) source.readSerializable(),
                        (Currency) source.readSerializable());
            case 1:
                // A count comes before the set, and each card network is stored by its enum name.
                // A count of 2 reads exactly two strings, and valueOf throws for an unknown name.
                // LinkedHashSet keeps the written order and merges duplicate names, and a negative
                // count makes its constructor throw before any string is read.
                int readInt = source.readInt();
                LinkedHashSet linkedHashSet = new LinkedHashSet(readInt);
                for (int i = 0; i != readInt; i++) {
                    linkedHashSet.add(GooglePayCardNetwork.valueOf(source.readString()));
                }
                return new GooglePayParameters(linkedHashSet);
            case 2:
                // Four strings are passed in constructor order.
                return new HostParameters(source.readString(), source.readString(),
                        source.readString(), source.readString());
            case 3:
                // Booleans are stored as ints, and any nonzero value reads as true. A zero
                // presence int before the optional Amount yields null, and then no Amount bytes
                // are read.
                return new MockConfiguration(source.readInt() != 0, source.readInt() != 0,
                        source.readInt(),
                        source.readInt() == 0 ? null : Amount.CREATOR.createFromParcel(source));
            case 4:
                // A nested Amount comes first. Then follow four strings, the save mode as an enum
                // name, a counted set of method types, three strings, a nested GooglePayParameters
                // and two final strings.
                Amount createFromParcel = Amount.CREATOR.createFromParcel(source);
                String readString = source.readString();
                String readString2 = source.readString();
                String readString3 = source.readString();
                String readString4 = source.readString();
                SavePaymentMethod valueOf = SavePaymentMethod.valueOf(source.readString());
                int readInt2 = source.readInt();
                LinkedHashSet linkedHashSet2 = new LinkedHashSet(readInt2);
                for (int i2 = 0; i2 != readInt2; i2++) {
                    linkedHashSet2.add(PaymentMethodType.valueOf(source.readString()));
                }
                return new PaymentParameters(createFromParcel, readString, readString2, readString3, readString4, valueOf, linkedHashSet2, source.readString(), source.readString(), source.readString(), GooglePayParameters.CREATOR.createFromParcel(source), source.readString(), source.readString());
            case 5:
                // Reads an Amount, five strings, the save mode by enum name and one final string.
                return new SavedBankCardPaymentParameters(Amount.CREATOR.createFromParcel(source), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), SavePaymentMethod.valueOf(source.readString()), source.readString());
            case 6:
                // MockConfiguration is optional behind a presence int, while HostParameters is
                // always read.
                return new TestParameters(source.readInt() != 0, source.readInt() != 0, source.readInt() == 0 ? null : MockConfiguration.CREATOR.createFromParcel(source), HostParameters.CREATOR.createFromParcel(source), source.readString());
            case 7:
                // The color scheme is read with readParcelable, using UiParameters' class loader.
                return new UiParameters(source.readInt() != 0, (ColorScheme) source.readParcelable(UiParameters.class.getClassLoader()));
            case 8:
                return new AdditionalInfoItem(source.readString(), source.readString());
            case 9:
                return new AdditionalInfoToggle(source.readString(), source.readInt() != 0);
            case 10:
                return new ScreenParameters(source.readString());
            case 11:
                // Customer is always present here, while kind 12 puts it behind a presence int.
                return new TokenizeParameters(source.readInt(), source.readInt() != 0, Customer.CREATOR.createFromParcel(source), source.readInt() != 0, (CardInfo) source.readParcelable(TokenizeParameters.class.getClassLoader()), source.readString());
            case 12:
                return new TokenizeCardParameters(source.readInt(), source.readInt() != 0, source.readInt() != 0, (CardInfo) source.readParcelable(TokenizeCardParameters.class.getClassLoader()), (PaymentOption) source.readParcelable(TokenizeCardParameters.class.getClassLoader()), source.readInt() != 0, source.readInt() == 0 ? null : Customer.CREATOR.createFromParcel(source), source.readString());
            case 13:
                // These state kinds treat only exactly 1 as true, unlike the nonzero test in the
                // checkout kinds. Fields are assigned directly after a no-argument constructor.
                g0_2 progressState = new g0_2();
                progressState.a = source.readInt();
                progressState.b = source.readInt();
                progressState.c = source.readInt() == 1;
                return progressState;
            case 14:
                t1_2 itemState = new t1_2();
                itemState.a = source.readInt();
                itemState.b = source.readInt();
                itemState.d = source.readInt() == 1;
                // A length comes before the int array. For a length of 3 it allocates int[3] and
                // fills it, while zero or a negative length leaves c unset and reads no array.
                int readInt3 = source.readInt();
                if (readInt3 > 0) {
                    itemState.c = new int[readInt3];
                    source.readIntArray(itemState.c);
                }
                return itemState;
            case 15:
                u1_2 listState = new u1_2();
                listState.a = source.readInt();
                listState.b = source.readInt();
                // Both array lengths are kept in c and e themselves. Then three flags that are
                // true only for 1 come before a list read with t1_2's class loader.
                listState.c = source.readInt();
                if (listState.c > 0) {
                    listState.d = new int[listState.c];
                    source.readIntArray(listState.d);
                }
                listState.e = source.readInt();
                if (listState.e > 0) {
                    listState.f = new int[listState.e];
                    source.readIntArray(listState.f);
                }
                listState.h = source.readInt() == 1;
                listState.i = source.readInt() == 1;
                listState.j = source.readInt() == 1;
                listState.g = source.readArrayList(t1_2.class.getClassLoader());
                return listState;
            default:
                // Any kind outside 0 to 15 reads an int and a nested parcelable into ua.j.
                ua.j extraHolder = new ua.j();
                extraHolder.a = source.readInt();
                extraHolder.b = (g_2) source.readParcelable(ua.j.class.getClassLoader());
                return extraHolder;
        }
    }

    /**
     * Must cover the same kinds as createFromParcel so that each array has the matching element
     * type. A negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new Amount[size];
            case 1:
                return new GooglePayParameters[size];
            case 2:
                return new HostParameters[size];
            case 3:
                return new MockConfiguration[size];
            case 4:
                return new PaymentParameters[size];
            case 5:
                return new SavedBankCardPaymentParameters[size];
            case 6:
                return new TestParameters[size];
            case 7:
                return new UiParameters[size];
            case 8:
                return new AdditionalInfoItem[size];
            case 9:
                return new AdditionalInfoToggle[size];
            case 10:
                return new ScreenParameters[size];
            case 11:
                return new TokenizeParameters[size];
            case 12:
                return new TokenizeCardParameters[size];
            case 13:
                return new g0_2[size];
            case 14:
                return new t1_2[size];
            case 15:
                return new u1_2[size];
            default:
                return new ua.j[size];
        }
    }
}
