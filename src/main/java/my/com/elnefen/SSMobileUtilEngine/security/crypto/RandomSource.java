package my.com.elnefen.SSMobileUtilEngine.security.crypto;

import java.security.SecureRandom;

/**
 * 共享的安全随机数发生器。
 */
public class RandomSource {
	private static final SecureRandom random = new SecureRandom();
	
	/**
	 * Get the shared instance of the standard <code>java.security.SecureRandom</code> class.
	 *
	 * @return the SecureRandom instance.
	 */
	public static SecureRandom getRandom() {
		return random;
	}
	
	/**
	 * Add new seed to {@link RandomSource#random}
	 * @param seed seed data
	 */
	public static void addSeed(byte[] seed){
		if(seed == null){
			return;
		}
		
		random.setSeed(seed);
	}
}
