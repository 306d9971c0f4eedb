// Replacement for LitePal (not served by any registry here): told when the app's database is
// created or upgraded.
package org.litepal.tablemanager.callback;

public interface DatabaseListener {

    void onCreate();

    void onUpgrade(int oldVersion, int newVersion);
}
