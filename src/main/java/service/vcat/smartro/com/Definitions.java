/*
 * Exposes SessionManager's nested request types under the Definitions name and cannot be
 * instantiated.
 */
package service.vcat.smartro.com;

/**
 * The request enums under their older name: Definitions.ServiceType is SessionManager.ServiceType,
 * and so on for every nested type.
 */
public final class Definitions extends SessionManager {
    private Definitions() {
        super(null);
    }
}
