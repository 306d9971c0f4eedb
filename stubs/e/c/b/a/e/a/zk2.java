// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the settings service.
package e.c.b.a.e.a;

import android.os.RemoteException;

import e.c.b.a.c.b;

public class zk2 {

    public void l1(dm2.a listener) throws RemoteException {
    }

    public void y4(hb adapterCreator) throws RemoteException {
    }

    public void s0() throws RemoteException {
    }

    public void z6(String unused, b<?> wrapped) throws RemoteException {
    }
}
