/*
 * Checked exception for cashier errors; with no message its text is "CashierException".
 */
package app.cashier;

public class CashierException extends Exception {
	
	private static final long serialVersionUID = 188887227052323L;
	
	public CashierException() {
		super("CashierException");
	}
	
	public CashierException(String message) {
		super(message);
	}
}
