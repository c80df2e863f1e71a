package com.brinovio.lib;

import java.security.Provider;

/**
 * Provides the seedable SHA1PRNG of the Android runtime's crypto library under its old name, for
 * deriving the same AES key from the same seed on Android 7 and later (see CryptoUtils).
 */
class SecureRandomProvider extends Provider {

    SecureRandomProvider() {
        super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
        put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }
}
