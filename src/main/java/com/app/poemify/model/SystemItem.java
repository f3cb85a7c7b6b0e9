/*
 * Reads and updates the system record in the local database, which holds the database version, the
 * terms version agreed to and a modified date. get() creates the system table and a default record
 * on demand, and both update methods call it first so that the record exists before it is changed.
 * checkAppVersionCodeFromServer compares the server's version code with the installed one and
 * stores whether an update is available.
 */
package com.app.poemify.model;

import android.content.Context;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;

public class SystemItem {

    public int dbVersion; // Database version
    private final static int APP_VERSION_TERMS_AGREE = 26;
    public int termsAppVersionsAgreed; // Terms app version agreed
    public String dateModified;

    public static SystemItem get(){

        // Check if system table exists
        if(!Database.getInstance().isTableExists("system")){
            Database.getInstance().createSystemTable();
        }

        SystemItem system = Database.getInstance().getSystem();
        Print.e("get system. db version: " + (system != null? system.dbVersion: "null"));
        // A missing row is created with createSystem(0) and then read back from the database
        // rather than built in memory.
        if(system == null){
            // Create default
            Database.getInstance().createSystem(0);
            system = Database.getInstance().getSystem();
        }

        return system;
    }

    public static void checkAppVersionCodeFromServer(Context context){
        CloudManager.getAppVersionCode((latestAppVersion)->{
            if(latestAppVersion == null) return;

            int currentAppVersion = Utils.getVersionCode();

            // The flag is true only when the server's code is strictly greater; an equal code
            // clears it.
            FastD.setAppVersionUpdate(context, latestAppVersion > currentAppVersion);
        });
    }

    public static void updateDatabaseVersion(int version){
        Print.e("updateDatabaseVersion: " + version);

        SystemItem.get();

        Database.getInstance().updateDatabaseVersion(version);
    }

    public static void updateTermsAppVersionsAgreed(int version){
        Print.e("updateTermsAppVersionsAgreed: " + version);
        SystemItem.get();

        Database.getInstance().updateTermsAppVersionsAgreed(version);
    }

}
