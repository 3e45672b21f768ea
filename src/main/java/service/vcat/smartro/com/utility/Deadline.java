/*
 * Tracks a timeout as an absolute expiry time, and reset starts the same window again from the
 * current clock.
 */
package service.vcat.smartro.com.utility;

public class Deadline {
	private long timeoutMillis;
	private long expiresAt;

	public Deadline(long millis) {
		setTimeout(millis);
	}

	public boolean isExpired() {
		// The comparison is strict, so a deadline is not yet expired at exactly expiresAt.
		return expiresAt < System.currentTimeMillis();
	}

	public void reset() {
		expiresAt = timeoutMillis + System.currentTimeMillis();
	}

	public void setTimeout(long millis) {
		timeoutMillis = millis;
		expiresAt = timeoutMillis + System.currentTimeMillis();
	}
}
