/*
 * Keeps the app's account and connection values in the private "app_pref" SharedPreferences file,
 * one key per value, with a getter and a saver for each. Every write goes through apply(), which
 * updates the in-memory copy at once and writes to disk in the background. The last used service
 * id is also held in a StateFlow, which the constructor seeds from storage and saveLastUsedService
 * updates. A missing key falls back to a fixed value: null for the account strings and the
 * balance, "PING_ASC" for the sort, -1 for the rx and tx counters, and 0 or false for the rest.
 */
package com.galrevia.web3vpn.wg;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's stored account and connection state, over SharedPreferences. Getters and savers are
 * plain Java methods, so Kotlin callers may use either the property or the getter form.
 */
public class AppPref {
    private static final String USER_TOKEN = "user_token";
    private static final String USER_SERIAL = "user_serial";
    private static final String USER_KEY = "user_key";
    private static final String USER_CODE_NAME = "user_code_name";
    private static final String USER_EXPIRED_DATE = "user_expired_date";
    private static final String USER_BALANCE = "user_balance";
    private static final String CURRENT_TIMESTAMP = "current_timestamp";
    private static final String LAST_USED_SERVICE = "last_used_service";
    private static final String SELECTED_SERVICE = "selected_service";
    private static final String SORT_TYPE = "sort_type";
    private static final String STATE_CHECK = "state_check";
    private static final String RX_STATE_CHECK = "rx_state_check";
    private static final String TX_STATE_CHECK = "tx_state_check";
    private static final String LAST_START_TIME = "last_start_time";
    private static final String BOOT_STATE_LISTENER = "boot_state_listener";

    private final SharedPreferences preferences;
    /**
     * Follows only writes made through this instance, so another AppPref over the same file would
     * not see them in its flow.
     */
    private final MutableStateFlow<Integer> lastUsedServiceFlow;

    public AppPref(Context context) {
        preferences = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        // Seeded from storage, so a collector gets the stored id, or 0 if none, before any save
        // happens.
        lastUsedServiceFlow = StateFlowKt.MutableStateFlow(getLastUsedService());
    }

    public String getUserToken() { return preferences.getString(USER_TOKEN, null); }

    /**
     * SharedPreferences treats a null string as a removal, so saving null makes getUserToken
     * return null again.
     */
    public void saveUserToken(String token) { preferences.edit().putString(USER_TOKEN, token).apply(); }

    public String getUserSerial() { return preferences.getString(USER_SERIAL, null); }

    public void saveUserSerial(String serial) { preferences.edit().putString(USER_SERIAL, serial).apply(); }

    public String getUserKey() { return preferences.getString(USER_KEY, null); }

    public void saveUserKey(String key) { preferences.edit().putString(USER_KEY, key).apply(); }

    public String getUserCodeName() { return preferences.getString(USER_CODE_NAME, null); }

    public void saveUserCodeName(String codeName) { preferences.edit().putString(USER_CODE_NAME, codeName).apply(); }

    public long getUserExpiredDate() { return preferences.getLong(USER_EXPIRED_DATE, 0L); }

    public void saveUserExpiredDate(long date) { preferences.edit().putLong(USER_EXPIRED_DATE, date).apply(); }

    /** Null until the server has reported a balance. */
    public Float getUserBalance() {
        // getFloat needs a default, so contains tells a missing balance from a stored 0: a stored
        // 0.0 returns 0.0, a missing key returns null.
        return preferences.contains(USER_BALANCE) ? preferences.getFloat(USER_BALANCE, 0f) : null;
    }

    /** A null balance leaves the stored one as it was. */
    public void saveUserBalance(Float balance) {
        if (balance != null) preferences.edit().putFloat(USER_BALANCE, balance).apply();
    }

    /** The server's clock (its Date header) at the last answer, in milliseconds. */
    public long getCurrentTimestamp() { return preferences.getLong(CURRENT_TIMESTAMP, 0L); }

    public void saveCurrentTimestamp(long timestamp) { preferences.edit().putLong(CURRENT_TIMESTAMP, timestamp).apply(); }

    public int getLastUsedService() { return preferences.getInt(LAST_USED_SERVICE, 0); }

    /**
     * Storage is written before the flow, so a collector that rereads the preferences finds the
     * new id.
     */
    public void saveLastUsedService(int id) {
        preferences.edit().putInt(LAST_USED_SERVICE, id).apply();
        // A StateFlow ignores a value equal to its current one, so saving the same id twice emits
        // only once.
        lastUsedServiceFlow.setValue(id);
    }

    /**
     * Given out as a read-only Flow, so callers change the id only through saveLastUsedService.
     */
    public Flow<Integer> getLastUsedServiceFlow() { return lastUsedServiceFlow; }

    public int getSelectedService() { return preferences.getInt(SELECTED_SERVICE, 0); }

    public void saveSelectedService(int id) { preferences.edit().putInt(SELECTED_SERVICE, id).apply(); }

    /**
     * Removing the key makes getSelectedService return 0, the same as when nothing was ever
     * chosen.
     */
    public void clearSelectedService() { preferences.edit().remove(SELECTED_SERVICE).apply(); }

    /** A SortType name. */
    public String getSortType() { return preferences.getString(SORT_TYPE, "PING_ASC"); }

    public void saveSortType(String sortType) { preferences.edit().putString(SORT_TYPE, sortType).apply(); }

    public int getStateCheck() { return preferences.getInt(STATE_CHECK, 0); }

    public void saveStateCheck(int state) { preferences.edit().putInt(STATE_CHECK, state).apply(); }

    /**
     * -1 when nothing is saved, a value that no byte count of 0 or more can equal.
     */
    public long getRxStateCheck() { return preferences.getLong(RX_STATE_CHECK, -1L); }

    public void saveRXStateCheck(long rx) { preferences.edit().putLong(RX_STATE_CHECK, rx).apply(); }

    public long getTxStateCheck() { return preferences.getLong(TX_STATE_CHECK, -1L); }

    public void saveTXStateCheck(long tx) { preferences.edit().putLong(TX_STATE_CHECK, tx).apply(); }

    public long getLastStartTime() { return preferences.getLong(LAST_START_TIME, 0L); }

    public void saveLastStartTime(long time) { preferences.edit().putLong(LAST_START_TIME, time).apply(); }

    /**
     * Off unless setBootStateListener(true) has been called.
     */
    public boolean getBootStateListener() { return preferences.getBoolean(BOOT_STATE_LISTENER, false); }

    /**
     * Named set rather than save, so Kotlin sees bootStateListener as a read-write property, which
     * the boot test assigns.
     */
    public void setBootStateListener(boolean enabled) { preferences.edit().putBoolean(BOOT_STATE_LISTENER, enabled).apply(); }
}
