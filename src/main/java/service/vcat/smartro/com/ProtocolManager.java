/*
 * Abstract base for message protocol handlers bound to one SessionManager, which subclasses reach
 * through getHandler. Subclasses implement parseMessage and processMessage over a
 * PrinterCommandBuffer plus a target object and report a CommunicationController.ResultCode. The
 * nested checked exceptions carry fixed messages for unknown devices, missing message types or
 * attributes, unexpected message info, misplaced field separators and failed encrypted pastes.
 */
package service.vcat.smartro.com;

import service.vcat.smartro.com.data.PrinterCommandBuffer;

public abstract class ProtocolManager {

    /**
     * Set once in the constructor and never reassigned.
     */
    private final SessionManager handler;

    public ProtocolManager(SessionManager handler) {
        this.handler = handler;
    }

    public SessionManager getHandler() { return handler; }

    public abstract CommunicationController.ResultCode parseMessage(PrinterCommandBuffer data, Object targetObj);
    public abstract CommunicationController.ResultCode processMessage(PrinterCommandBuffer data, Object targetObj);

    public static class UnknownDeviceException extends Exception {
        public UnknownDeviceException() {
            super("[V-CAT ProtocolManager] This production is unknown device.");
        }
    }

    public static class MessageTypeNotFoundException extends Exception {
        public MessageTypeNotFoundException() {
            super("[V-CAT ProtocolManager] There's not able to find a suitable message-type.");
        }
    }

    public static class NoAttributeException extends Exception {
        public NoAttributeException() {
            super("[V-CAT ProtocolManager] This device hasn't any attribute.");
        }
    }

    public static class UnexpectedMessageInfoException extends Exception {
        public UnexpectedMessageInfoException(String strInfo) {
            super(String.format("[V-CAT ProtocolManager] Unexpected Message-Information. [%s]", strInfo));
        }
    }

    public static class InvalidFieldSeparatorException extends Exception {
        public InvalidFieldSeparatorException(byte byInfo) {
            // Formats the offending byte as two uppercase hex digits, e.g. byte 10 gives "[0x0A !=
            // 0x1C]".
            super(String.format("[V-CAT ProtocolManager] Invalid position of field separator! [0x%02X != 0x1C]", byInfo));
        }
    }

    public static class EncryptedPasteException extends Exception {
        public EncryptedPasteException() {
            super("[V-CAT ProtocolManager] Failed to paste encrypted data into transactional message.");
        }
    }

}
