/*
 * Reads one int from a NetworkRegistrationInfo by writing it into a Parcel and replaying reads in
 * the order the fields were written, skipping everything before the wanted value. The result is
 * right only if the platform's parcel layout matches this read sequence exactly; any other layout
 * yields a wrong int or a read exception.
 */
package com.welnevo;

import android.os.Parcel;
import android.telephony.CellIdentity;
import android.telephony.NetworkRegistrationInfo;

import java.util.ArrayList;

public final class RegistrationCodeReader extends RegistrationReader {
    public RegistrationCodeReader() {
        super();
    }

    @Override
    public final Integer readRegistrationCode(NetworkRegistrationInfo info) {
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 1);
        parcel.setDataPosition(0);
        // skip the fields written before the wanted int
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readBoolean();
        ArrayList list = new ArrayList();
        ClassLoader classLoader = Integer.class.getClassLoader();
        // The typed readList and readParcelable overloads require API level 33 or later.
        parcel.readList(list, classLoader, Integer.class);
        classLoader = CellIdentity.class.getClassLoader();
        parcel.readParcelable(classLoader, CellIdentity.class);
        classLoader = Object.class.getClassLoader();
        parcel.readParcelable(classLoader);
        classLoader = Object.class.getClassLoader();
        parcel.readParcelable(classLoader);
        return parcel.readInt();
    }
}
