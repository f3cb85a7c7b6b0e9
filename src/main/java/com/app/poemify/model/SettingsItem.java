/*
 * Reads the settings record from the database, creating it on first access, and reads or sets the
 * policy-acceptance flag.
 */
package com.app.poemify.model;

import com.app.poemify.utils.Database;

public class SettingsItem {
    private int dbVersion, policyAccepted;

    public static SettingsItem get() {
        SettingsItem settingsItem = Database.getInstance().getSettings();
        // If the record is still missing after creation, get returns null.
        if (settingsItem == null) {
            SettingsItem.create();
            settingsItem = Database.getInstance().getSettings();
        }
        return settingsItem;
    }

    private static void create() {
        Database.getInstance().createSettings();
    }

    /**
     * Writes to the database only; this object's field keeps its loaded value, so call get() again
     * to see the change.
     */
    public void setPolicyAccepted() {
        Database.getInstance().setPolicyAccepted();
    }

    public boolean isPolicyAccepted() {
        return policyAccepted == 1;
    }
}
