/*
 * Immutable value holder for one integrity-check row: the three fields are set once in the
 * constructor and read directly, with no check on null or format.
 */
package service.vcat.smartro.com.vcat.ui.data;

/**
 * One row of the integrity table: the checked dongle's auth info and version (column name), the
 * check time as yyyyMMddHHmmss (column date) and "OK" or "FAIL" (column result).
 */
public class IntegrityRecord {
    public final String authInfo;
    public final String checkedAt;
    public final String result;

    public IntegrityRecord(String authInfo, String checkedAt, String result) {
        this.authInfo = authInfo;
        this.checkedAt = checkedAt;
        this.result = result;
    }
}
