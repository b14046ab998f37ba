package billing;

/**
 * Stand-in for the billing (SMS sending) service, which is not rebuilt: every send answers unpaid,
 * so the purchase fails and nothing opens. Only a test's own call to setPaid(true) makes it answer
 * paid.
 */
public final class SmsSender {
	private static boolean paid;

	private SmsSender() {
	}

	/**
	 * Sends the code to the number; true when the purchase is paid.
	 */
	public static boolean send(String number, String code) {
		return paid;
	}

	public static void setPaid(boolean answer) {
		paid = answer;
	}
}
