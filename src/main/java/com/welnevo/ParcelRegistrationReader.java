/*
 * Extracts a registration state integer from NetworkRegistrationInfo by writing it to a Parcel and
 * reading fields by position. The first pass skips seven ints and a fixed run of other fields. If
 * that pass throws or gives a value outside 0 to 3, a second pass skips one fewer int. The second
 * pass's value is returned without a range check, and the result is null when that pass throws.
 */
package com.welnevo;

public final class ParcelRegistrationReader extends RegistrationInfoParser {

  @Override
  public final Integer getRegistrationState(android.telephony.NetworkRegistrationInfo networkRegistrationInfo) {
    Integer registrationState = null;

    // Reads the value from the parcelled form of the registration info.
    try {
      android.os.Parcel parcel = android.os.Parcel.obtain();
      networkRegistrationInfo.writeToParcel(parcel, 1);
      // Rewinds to the start, because writeToParcel leaves the position at the end of the written
      // data.
      parcel.setDataPosition(0);
      parcel.readInt();
      parcel.readInt();
      parcel.readInt();
      parcel.readInt();
      parcel.readInt();
      parcel.readInt();
      parcel.readInt();
      parcel.readBoolean();
      // The boolean, the list and the parcelables are read only to advance the position; their
      // values are discarded.
      parcel.readList(
          new java.util.ArrayList<>(),
          Integer.class.getClassLoader(),
          Integer.class);
      parcel.readParcelable(
          android.telephony.CellIdentity.class.getClassLoader(),
          android.telephony.CellIdentity.class);
      parcel.readParcelable(Object.class.getClassLoader());
      parcel.readParcelable(Object.class.getClassLoader());
      registrationState = parcel.readInt();
    } catch (Exception ignored) {
    }
    if (registrationState == null || registrationState < 0 || registrationState > 3) {
      // Missing or out-of-range registrationState, try again with fewer fields.
      registrationState = null;
      try {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        networkRegistrationInfo.writeToParcel(parcel, 1);
        parcel.setDataPosition(0);
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readInt();
        parcel.readBoolean();
        parcel.readList(
            new java.util.ArrayList<>(),
            Integer.class.getClassLoader(),
            Integer.class);
        parcel.readParcelable(
            android.telephony.CellIdentity.class.getClassLoader(),
            android.telephony.CellIdentity.class);
        parcel.readParcelable(Object.class.getClassLoader());
        parcel.readParcelable(Object.class.getClassLoader());
        registrationState = parcel.readInt();
      } catch (Exception ignored) {
      }
    }
    return registrationState;
  }
}
