/*
 * Declares a binder interface with one call, getAlarmName, and a Stub base class that answers it
 * from another process. Stub registers itself under a fixed descriptor string, and onTransact
 * dispatches on the transaction code to serve the call or a descriptor query.
 */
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
            attachInterface(this, "com.pelnemex.clock.alarm.IAlarmAidlInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For the call code, the descriptor is checked first, then the reply gets a
            // no-exception marker followed by the name string; callers must read them in that
            // order.
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface("com.pelnemex.clock.alarm.IAlarmAidlInterface");
                String alarmName = getAlarmName();
                reply.writeNoException();
                reply.writeString(alarmName);
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.pelnemex.clock.alarm.IAlarmAidlInterface");
                return true;
            }
        }
    }
}
