/*
 * Computes MD5, SHA-1 and SHA-256 digests through MessageDigestUtil. The String overloads take hex
 * text, decode it to bytes, hash those bytes and return the digest as hex, so the string's
 * characters themselves are not hashed.
 */
package my.com.elnefen.SSMobileUtilEngine.security;

import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.security.crypto.MessageDigestUtil;

public final class HashUtil
{
  public static String md5(String data)
  {
    // Input such as "616263" hashes the three bytes of "abc", not six characters.
    byte[] digestBytes = md5(HexUtil.decode(data));    
    return(HexUtil.encodeToString(digestBytes));
  }
  
  public static String sha1(String data)
  {
    byte[] digestBytes = sha1(HexUtil.decode(data));    
    return(HexUtil.encodeToString(digestBytes));
  }  
  
  public static String sha256(String data)
  {
    byte[] digestBytes = sha256(HexUtil.decode(data));    
    return(HexUtil.encodeToString(digestBytes));
  }
  
  public static byte[] md5(byte[] data)
  { 
    return( MessageDigestUtil.digest("MD5", data) );
  }
  
  public static final byte[] sha1(byte[] data)
  {
    return( MessageDigestUtil.digest("SHA-1", data) );
  }
  
  public static byte[] sha256(byte[] data)
  {    
    return( MessageDigestUtil.digest("SHA-256", data) );
  }
}
