package my.com.elnefen.SSMobileUtilEngine.security;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import my.com.elnefen.SSMobileUtilEngine.codec.Base64;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.StringCodecUtil;
import my.com.elnefen.SSMobileUtilEngine.security.crypto.AesCrypto;
import my.com.elnefen.SSMobileUtilEngine.security.crypto.TripleDesCrypto;
import my.com.elnefen.SSMobileUtilEngine.security.crypto.RsaCrypto;
import my.com.elnefen.SSMobileUtilEngine.security.crypto.RandomSource;

public final class CryptoUtil
{

  /**
   * generateSeed draws from the provider's seed source rather than the ordinary random stream.
   * Zero gives an empty array, and a negative numBytes throws IllegalArgumentException.
   */
  public static final byte[] generateRandomBytes(final int numBytes)
  {
    SecureRandom secureRandom = new SecureRandom();
    
    return(secureRandom.generateSeed(numBytes));
  }
  
  /**
   * DES3 (Triple-DES)
   */
  public static final class DES3
  {
    /**
     * Generate Random Number for DES3
     * @return {@code byte[]} random byte key
     */
    public static final byte[] generateKey()
    {
      return( TripleDesCrypto.generateKey() );
    }
    
    /**
     * Encrypt with DES3 ECB Mode
     * 
     * @param plainBytes - Plain Data to be encrypted.
     * @param desKey - DES Key
     * @return {@code byte[]} byte type encrypted data.
     */
    public static final byte[] encryptECB(final byte[] plainBytes, final byte[] desKey)
    {
      return( TripleDesCrypto.encryptEcb(plainBytes, desKey ) );
    }
    
    /**
     * Decrypt with DES3 ECB Mode
     * 
     * @param cipherBytes - Cipher Data to be decrypted.
     * @param desKey - 3DES Key.
     * @return {@code byte[]} byte type decrypted data.
     */
    public static final byte[] decryptECB(final byte[] cipherBytes, final byte[] desKey)
    {
      return( TripleDesCrypto.decryptEcb(cipherBytes, desKey) );
    }
    
    /**
     * CBC encryption with the given vector.
     * 
     * @param plainBytes
     * @param desKey
     * @param vector
     */
    public static final byte[] encryptCBC(final byte[] plainBytes, final byte[] desKey, final byte[] vector)
    {
      return( TripleDesCrypto.encryptCbc(plainBytes, desKey, vector) );
    }
    
    /**
     * CBC decryption with the given vector.
     * 
     * @param cipherBytes
     * @param desKey
     * @param vector
     */
    public static final byte[] decryptCBC(final byte[] cipherBytes, final byte[] desKey, final byte[] vector)
    {
      return( TripleDesCrypto.decryptCbc(cipherBytes, desKey, vector) );
    }
    
    /**
     * CBC encryption without a caller-supplied vector.
     * @param plainBytes
     * @param desKey
     * @return TripleDES encrypted bytes
     */
    public static final byte[] encryptCBC(final byte[] plainBytes, final byte[] desKey)
    {
      return( TripleDesCrypto.encrypt(plainBytes, desKey) );
    }
    
    /**
     * CBC decryption without a caller-supplied vector.
     * @param cipherBytes
     * @param desKey
     */
    public static final byte[] decryptCBC(final byte[] cipherBytes, final byte[] desKey)
    {
      return( TripleDesCrypto.decrypt(cipherBytes, desKey) );
    }
  }
  
  /**
   * The first word names how the key string is encoded and the second how the data is. The plain
   * text itself is always handled as UTF-8.
   */
  public enum EncodingMode
  {
    EncodingModeHexKeyHexData,
    EncodingModeHexKeyBase64Data,
    EncodingModeBase64KeyBase64Data,
    EncodingModeBase64KeyHexData
  }
  
  public static final class AES
  {
    /**
     * Generate AES Key
     * @return {@code byte[]} AES random Key
     */
    public static final byte[] generateKey()
    {
      return( AesCrypto.generateKey() );
    }
    
    /**
     * Generate AES Key
     * @param sr
     * @return {@code byte[]} AES Random Key
     */
    public static final byte[] generateKey(final SecureRandom sr)
    {
      return( AesCrypto.generateKey(sr) );
    }
    
    /**
     * Generate AES Key With Specific Key Size.
     * 
     * @param size AES key size
     * @return {@code byte[]} AES Random Key
     */
    public static final byte[] generateKey(final int size)
    {
      return( AesCrypto.generateKey(size) );
    }
    
    public static final byte[] encrypt(final byte[] plainBytes, final byte[] aesKey)
    {
      return( AesCrypto.encrypt(plainBytes, aesKey) );
    }
    
    public static final byte[] decrypt(final byte[] cipherBytes, final byte[] aesKey)
    {
      return( AesCrypto.decrypt(cipherBytes, aesKey) );
    }
    
    /**
     * The key is decoded as the mode says, the UTF-8 bytes of plainText are encrypted, and the
     * cipher bytes are written as hex or Base64. A null encodingMode throws NullPointerException
     * at the switch. A constant not listed below returns null.
     */
    public static final String encrypt(String key, String plainText, final EncodingMode encodingMode)
    {
      // This holds hex or Base64 text, depending on the mode.
      String encryptedHexString = null;
      switch (encodingMode)
      {
        case EncodingModeHexKeyHexData:
        {
          encryptedHexString = HexUtil.encodeToString(encrypt(HexUtil.decode(key), StringCodecUtil.encodeUTF8(plainText)));
          break;
        }
        case EncodingModeHexKeyBase64Data:
        {
          encryptedHexString = Base64.encodeToString(encrypt(HexUtil.decode(key), StringCodecUtil.encodeUTF8(plainText)));
          break;
        }
        case EncodingModeBase64KeyBase64Data:
        {
          encryptedHexString = Base64.encodeToString(encrypt(Base64.decode(key), StringCodecUtil.encodeUTF8(plainText)));
          break;
        }
        case EncodingModeBase64KeyHexData:
        {
          encryptedHexString = HexUtil.encodeToString(encrypt(Base64.decode(key), StringCodecUtil.encodeUTF8(plainText)));
          break;
        }
        default:
        {
          break;
        }
      }
      
      return(encryptedHexString);
    }
    
    /**
     * The mode must match the one given to encrypt, or the key and the cipher text are decoded
     * with the wrong codec. Returns null when the mode is not listed or when no bytes come back.
     */
    public static final String decrypt(String key, String cipherHex, final EncodingMode encodingMode)
    {
      byte[] decrypted = null;
      
      switch (encodingMode)
      {
        case EncodingModeHexKeyHexData:
        {
          decrypted = decrypt(HexUtil.decode(key), HexUtil.decode(cipherHex));
          break;
        }
        case EncodingModeHexKeyBase64Data:
        {
          decrypted = decrypt(HexUtil.decode(key), Base64.decode(cipherHex));
          break;
        }
        case EncodingModeBase64KeyBase64Data:
        {
          decrypted = decrypt(Base64.decode(key), Base64.decode(cipherHex));
          break;
        }
        case EncodingModeBase64KeyHexData:
        {
          decrypted = decrypt(Base64.decode(key), HexUtil.decode(cipherHex));
          break;
        }
        default:
        {
          break;
        }
      }
      
      String result = null;
      // This guards the UTF-8 decode against the null left by the default branch or returned by
      // decrypt.
      if( decrypted != null)
      {
        result = StringCodecUtil.decodeUTF8(decrypted);
      }
      
      return( result );
    }
    
    public static final byte[] encrypt(byte[] plainBytes, byte[] aesKey, byte[] iv)
    {
      return( AesCrypto.encrypt(plainBytes, aesKey, iv) );
    }
    
    public static final byte[] decrypt(byte[] cipherBytes, byte[] aesKey, byte[] iv)
    {
      return( AesCrypto.decrypt(cipherBytes, aesKey, iv) );
    }
    
    public static final String getRuntimeKeyDefault()
    {
      return( AesCrypto.getDefaultSecret() );
    }
    
    /**
     * Combines secret and passphraseHex through AesCrypto.xorHexStrings. Both are passed as
     * strings, untouched by this method.
     */
    public static final String getRuntimeKey(String secret, String passphraseHex)
    {
      return( AesCrypto.xorHexStrings(secret, passphraseHex) );
    }
  }
  
  public static final class SecureUtil
  {
    /**
     * Only RandomSource is seeded. generateRandomBytes builds its own SecureRandom and is not
     * affected by this seed.
     */
    public static final void seedSecureRandom(final byte[] seed)
    {
      RandomSource.addSeed(seed);
    }
    
    /**
     * Access to shared SecureRandom instance
     * @return {@code SecureRandom} instance
     */
    public static final SecureRandom sharedSecureRandom()
    {
      return( RandomSource.getRandom() );
    }
  }
  
  /**
   * Selects how RSA cipher bytes are written as text. The plain data is always handled as UTF-8.
   */
  public enum EncodingModeRSA
  {
    EncodingModeRSABase64Data,
    EncodingModeRSAHexData
  }
  
  public static final class RSA
  {
    /**
     * Generate RSA Key Pair
     */
    public static final KeyPair generateKeyPair()
    {
      return( RsaCrypto.generateKeyPair() );
    }
    
    /**
     * Generate RSA Key Pair
     * @param keySize RSA key size
     * @param sr SecureRandom instance
     */
    public static final KeyPair generateKeyPair(final int keySize, final SecureRandom sr)
    {
      return( RsaCrypto.generateKeyPair(keySize, sr) );
    }
    
    /**
     * Generate RSA Key Pair
     * @param keySize RSA key size
     */
    public static final KeyPair generateKeyPair(final int keySize)
    {
      return( RsaCrypto.generateKeyPair(keySize) );
    }
    
    /**
     * Restore PublicKey from RSAComponent
     * 
     * @param component
     */
    public static final PublicKey restoreToPublicKey(final RSAComponent component)
    {
      return( RsaCrypto.toPublicKey(component) );
    }
    
    /**
     * Restore PublicKey from modulus and exponent
     * @param modulus     - RSA modulus bytes
     * @param exponent    - RSA exponent bytes
     */
    public static final PublicKey restoreToPublicKey(final byte[] modulus, final byte[] exponent)
    {
      return( RsaCrypto.buildPublicKey(modulus, exponent) );
    }
    
    /**
     * Decode PublicKey as XML String into PublicKey
     * 
     * @param rsaPublicKey XML string of RSA Public Key
     * @return {@code PublicKey}
     */
    public static final PublicKey restoreToPublicKeyFromXML(final String rsaPublicKey)
    {
      return( RsaCrypto.parsePublicKeyXml(rsaPublicKey) );
    }
    
    /**
     * Decode RSA Public Key String into {@link PublicKey}
     * 
     * @param publicKeyString encoded public key
     * @return {@code PublicKey}
     */
    public static final PublicKey formatStringToPublicKey(final String publicKeyString)
    {
      return( RsaCrypto.decodePublicKey(publicKeyString) );
    }
    
    /**
     * Decode RSA Private Key String into {@link PrivateKey}
     * 
     * @param privateKeyString encoded private key
     * @return {@code PrivateKey}
     */
    public static final PrivateKey formatStringToPrivateKey(final String privateKeyString)
    {
      return( RsaCrypto.decodePrivateKey(privateKeyString) );
    }
    
    /**
     * Encode {@link PublicKey} into RSA Public Key String
     * 
     * @param publicKey KeyPair Public Key
     * @return {@code String} encoded public key
     */
    public static final String formatPublicKeyToString(final PublicKey publicKey)
    {
      return( RsaCrypto.encodePublicKey(publicKey) );
    }
    
    /**
     * Encode {@link PrivateKey} into RSA Private Key String
     * 
     * @param privateKey - KeyPair Private Key
     * @return {@code String} encoded private key
     */
    public static final String formatPrivateKeyToString(final PrivateKey privateKey)
    {
      return( RsaCrypto.encodePrivateKey(privateKey) );
    }
    
    /**
     * Convert RSA Public Key into {@link RSAComponent} Object.
     * @param rsaPublicKey - RSAPublic Key to be converted into RSAComponent Object
     * @return {@code RSAComponent} Return the object encapsulated in RSA Public Key (modulusBytes, exponentBytes)
     */ 
    public static final RSAComponent extractFromPublicKey(final PublicKey rsaPublicKey)
    {
      return( RsaCrypto.toComponent(rsaPublicKey) );
    }
    
    /**
     * Export RSA Public Key to XML Format.
     * @param rsaPublicKey Public Key to Represented as XML
     * @return {@code String} RSA Public Key in XML. 
     */
    public static final String exportKeyToXML(final PublicKey rsaPublicKey)
    {
      return( RsaCrypto.toXmlString(rsaPublicKey) );
    }
    
    /**
     * Encrypt with RSA.
     * @param rsaPublicKey - RSA public key.
     * @param plainBytes - User plain data to be encrypted
     * @return {@code byte[]} Encryted Data
     */
    public static final byte[] encrypt(final PublicKey rsaPublicKey, final byte[] plainBytes)
    {
      return( RsaCrypto.encrypt(rsaPublicKey, plainBytes) );
    }
    
    /**
     * Encrypt with RSA.
     * @param keyPair - User generated RSA key pair
     * @param plainBytes - User plain data to be encrypted
     * @return {@code byte[]} Encryted Data
     */
    public static final byte[] encrypt(final KeyPair keyPair, final byte[] plainBytes)
    {
      return( RsaCrypto.encrypt(keyPair, plainBytes) );
    }
    
    public static final byte[] decrypt(final PrivateKey rsaPrivateKey, final byte[] cipherBytes)
    {
      return( RsaCrypto.decrypt(rsaPrivateKey, cipherBytes) );
    }
    
    /**
     * Decrypt with RSA.
     * @param keyPair - User's KeyPair
     * @param cipherBytes - Encrypted Data
     * @return {@code byte[]} Return decrypted data as byte type.
     */
    public static final byte[] decrypt(final KeyPair keyPair, final byte[] cipherBytes)
    {
      return( RsaCrypto.decrypt(keyPair, cipherBytes) );
    }
    
    /**
     * Encrypts the UTF-8 bytes of plainData with publicKey and writes the result as hex or Base64.
     * A null mode throws NullPointerException at the switch. A constant not listed below returns
     * null.
     */
    public static final String encrypt(PublicKey publicKey, String plainData, final  EncodingModeRSA encodingModeRSA)
    {
      String cipherString = null;
      switch (encodingModeRSA)
      {
        case EncodingModeRSAHexData:
        {
          cipherString = HexUtil.encodeToString(encrypt(publicKey, StringCodecUtil.encodeUTF8(plainData)));
          break;
        }
        case EncodingModeRSABase64Data:
        {
          cipherString = Base64.encodeToString(encrypt(publicKey, StringCodecUtil.encodeUTF8(plainData)));
          break;
        }
        default:
        {
          break;
        }
      }
      
      return(cipherString);
    }
    
    /**
     * encryptedData must use the same encoding that was given to encrypt. Returns null for a mode
     * not listed below or when decrypt returns null.
     */
    public static final String decrypt(PrivateKey privateKey, String encryptedData, final  EncodingModeRSA encodingModeRSA)
    {
      byte[] decrypted = null;
      
      switch (encodingModeRSA)
      {
        case EncodingModeRSAHexData:
        {
          decrypted = decrypt(privateKey, HexUtil.decode(encryptedData));
          break;
        }
        case EncodingModeRSABase64Data:
        {
          decrypted = decrypt(privateKey, Base64.decode(encryptedData));
          break;
        }
        default:
        {
          break;
        }
      }
      
      String decryptedString = null;
      // This guards the UTF-8 decode against the null left by the default branch.
      if( decrypted != null )
      {
        decryptedString = StringCodecUtil.decodeUTF8(decrypted);
      }
      
      return(decryptedString);
    }
  }
}
