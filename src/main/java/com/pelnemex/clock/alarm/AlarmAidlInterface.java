package com.pelnemex.clock.alarm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AlarmAidlInterface extends IInterface {
    String getAlarmName();

    abstract class Stub extends Binder implements AlarmAidlInterface {
        public Stub() {
            // This descriptor must match the one enforced and returned in onTransact, or remote
            // calls are rejected.
            attachInterface(this, "com.pelnemex.clock.alarm.IAlarmAidlInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 is the only custom call. The request header is checked, then the reply holds
            // a no-exception marker followed by the name.
            if (i == 1) {
                parcel.enforceInterface("com.pelnemex.clock.alarm.IAlarmAidlInterface");
                String alarmName = getAlarmName();
                parcel2.writeNoException();
                parcel2.writeString(alarmName);
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString("com.pelnemex.clock.alarm.IAlarmAidlInterface");
                return true;
            }
        }
    }
}
