// Stand-in for the Dahua phone-record plug-in's binder interface
// (com.guotailimin.plugin.dahua.PhoneRecordManager), as its AIDL compiler would write it: the
// calls the host makes on the plug-in's service across the binder.
package com.guotailimin.plugin.dahua;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PhoneRecordManager extends IInterface {
    boolean isCommingPhone() throws RemoteException;

    String getCommingPhoneNumber() throws RemoteException;

    String getPhoneInfo(String phone) throws RemoteException;

    int getUnReadRecordCount() throws RemoteException;

    abstract class Stub extends Binder implements PhoneRecordManager {
        static final String DESCRIPTOR = "com.guotailimin.plugin.dahua.PhoneRecordManager";
        static final int IS_COMMING = FIRST_CALL_TRANSACTION, NUMBER = FIRST_CALL_TRANSACTION + 1,
                INFO = FIRST_CALL_TRANSACTION + 2, UNREAD = FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PhoneRecordManager asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PhoneRecordManager ? (PhoneRecordManager) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < IS_COMMING || code > UNREAD) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            switch (code) {
                case IS_COMMING: reply.writeInt(isCommingPhone() ? 1 : 0); break;
                case NUMBER: reply.writeString(getCommingPhoneNumber()); break;
                case INFO: reply.writeString(getPhoneInfo(data.readString())); break;
                default: reply.writeInt(getUnReadRecordCount());
            }
            return true;
        }

        private static class Proxy implements PhoneRecordManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, String arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // When the argument is null nothing is written after the interface token, so
                    // the service side reads its string from an empty remainder; AIDL-generated
                    // proxies always write a String argument, null included.
                    if (arg != null) data.writeString(arg);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean isCommingPhone() throws RemoteException {
                Parcel r = call(IS_COMMING, null);
                try { return r.readInt() != 0; } finally { r.recycle(); }
            }

            @Override
            public String getCommingPhoneNumber() throws RemoteException {
                Parcel r = call(NUMBER, null);
                try { return r.readString(); } finally { r.recycle(); }
            }

            @Override
            public String getPhoneInfo(String phone) throws RemoteException {
                Parcel r = call(INFO, phone);
                try { return r.readString(); } finally { r.recycle(); }
            }

            @Override
            public int getUnReadRecordCount() throws RemoteException {
                Parcel r = call(UNREAD, null);
                try { return r.readInt(); } finally { r.recycle(); }
            }
        }
    }
}
