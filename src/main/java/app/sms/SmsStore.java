package app.sms;

import java.util.Hashtable;

/**
 * The SMS packs: the notice shown with a purchase and the number of messages it takes. A pack's
 * number is its price in yuan.
 */
public final class SmsStore
{
	private static final String[] messages = new String[] { "", "Phí dịch vụ 1 Nhân dân tệ，không bao gồm cước phí tin nhắn。", "Phí dịch vụ 2 Nhân dân tệ，không bao gồm cước phí tin nhắn。" };
	private static final byte[] counts = new byte[] { 0, 1, 2 };

	/**
	 * pack must be 0 to 2, or the lookup throws. Pack 0 has an empty notice and a count of 0.
	 */
	public static Hashtable loadSmsInfo(int pack)
	{
		Hashtable info = new Hashtable();

		info.put("message", messages[pack]);
		// Boxed, since a Hashtable holds only objects.
		info.put("count", new Integer(counts[pack]));

		return info;
	}
}
