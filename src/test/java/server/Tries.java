package server;

/** For tests: puts money in a user's wallet the way earnings from other areas do. */
public final class Tries {
	public static void credit(ParkServer s, String phone, double money, String type) {
		synchronized (s) {
			Wallet.record(s.users.get(phone), money, type, type);
		}
	}
}
