/*
 * Provides RSA with PKCS#1 v1.5 padding for key-pair generation, encryption and decryption, 2048
 * bits by default. It converts public keys between key objects, RSAComponent modulus/exponent
 * bytes, RSAKeyValue XML and Base64 X.509 or PKCS#8 text. parsePublicKeyXml fills an RSAComponent
 * through a SAX handler and passes it to toPublicKey and then buildPublicKey; toComponent and
 * toXmlString read a key's RSAPublicKeySpec the other way. Most failures become unchecked
 * exceptions, while the four Base64 key codecs return null on the key-factory errors they catch.
 */
package my.com.elnefen.SSMobileUtilEngine.security.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import my.com.elnefen.SSMobileUtilEngine.codec.Base64;
import my.com.elnefen.SSMobileUtilEngine.security.RSAComponent;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class RsaCrypto{
	private static final String algorithm = "RSA";
	
	/**
	 * With PKCS1 padding one doFinal takes at most the modulus length minus 11 bytes, e.g. 256 -
	 * 11 = 245 bytes under a 2048-bit key. A longer message fails and surfaces as
	 * IllegalArgumentException.
	 */
	private static final String transformation = "RSA/ECB/PKCS1Padding";
	
	/**
	 * 生成秘钥对
	 * @return
	 */
	public static final KeyPair generateKeyPair() {
		return generateKeyPair(2048);
	}
	
	/**
	 * 生成秘钥对
	 * @param size 长度
	 * @return
	 */
	public static final KeyPair generateKeyPair(int size){
		return generateKeyPair(size, new SecureRandom());
	}
	
	/**
	 * 生成秘钥对
	 * @param size 长度
	 * @param seeded 随机生成器
	 * @return
	 */
	public static final KeyPair generateKeyPair(int size, SecureRandom seeded){
		try{
			KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithm);
			kpg.initialize(size, seeded);
			return kpg.generateKeyPair();
		}
		catch(Exception ex){
			throw new IllegalArgumentException(ex);
		}
	}
	
	/**
	 * 加密数据
	 * @param keyPair 秘钥对
	 * @param message 待加密数据
	 * @return
	 */
	public static final byte [] encrypt(KeyPair keyPair, byte [] message) {
		// Uses only the public half. A null keyPair throws NullPointerException outside the try,
		// so it isn't wrapped.
		return encrypt(keyPair.getPublic(), message);
	}

	/**
	 * 加密数据
	 * @param key 秘钥对的公钥
	 * @param message 待加密数据
	 * @return
	 */
	public static final byte [] encrypt(PublicKey key, byte [] message) {
		try {
			// No provider is named here, unlike the AES and 3DES ciphers, so the platform picks
			// one.
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(message);
		}
    	catch (Exception ex) {
			throw new IllegalArgumentException(ex);
		}
	}
	
	/**
	 * 解密
	 * @param keyPair 公钥和私钥
	 * @param message 待解密数据
	 * @return
	 */
	public static final byte [] decrypt(KeyPair keyPair, byte [] message) {
		return decrypt(keyPair.getPrivate(), message);
	}
	
	/**
	 * 解密
	 * @param key 秘钥对中的私钥
	 * @param message 待解密数据
	 * @return
	 */
	public static final byte [] decrypt(PrivateKey key, byte [] message) {
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return cipher.doFinal(message);
		}
    	catch (Exception ex) {
    		// A wrong key or damaged ciphertext fails the padding check and arrives here.
    		throw new IllegalArgumentException(ex);
    	}
	}
	
	
	/**
	 * 解析 XML 格式（RSAKeyValue）的 RSA 公钥
	 * @param xmlString xml字符串
	 * @return 公钥；解析或构建失败时抛出 RuntimeException
	 */
	public static final PublicKey parsePublicKeyXml(String xmlString){
		try{
			RSAComponent rsaComponent = new RSAComponent();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// Turns off external entity resolution. A parser that rejects either feature keeps
				// its defaults instead of failing.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// 解析器不支持这些特性时沿用默认设置
			}
			SAXParser parser = factory.newSAXParser();
			
			// The XML is turned to bytes in the platform default charset. A null string or
			// malformed XML ends in the RuntimeException below.
			parser.parse(new ByteArrayInputStream(xmlString.getBytes()), new DefaultHandler(){
				private boolean readingModulus = false;
				private boolean readingExponent = false;
				private final StringBuilder text = new StringBuilder();
				
				@Override
				public void characters(char[] ch, int start, int length){
					// Text is kept only between a Modulus or Exponent start tag and the next end
					// tag, so the values of other elements are ignored.
					if(readingModulus || readingExponent){
						text.append(ch, start, length);
					}
				}
				
				@Override
				public void endElement(String uri, String localName, String qName){
					// The element text is Base64, e.g. AQAB decodes to 01 00 01, the exponent
					// 65537.
					if(readingModulus){
						rsaComponent.setModulus(Base64.decode(text.toString()));
						readingModulus = false;
					}
					else if(readingExponent){
						rsaComponent.setExponent(Base64.decode(text.toString()));
						readingExponent = false;
					}
				}
				
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes){
					// Clears the buffer at every start tag. Names match case-insensitively against
					// the full qName, so modulus works but a prefixed ds:Modulus does not.
					text.setLength(0);
					if(qName.equalsIgnoreCase("Modulus")){
						readingModulus = true;
					}
					else if(qName.equalsIgnoreCase("Exponent")){
						readingExponent = true;
					}
				}
			});
			// Runs after the whole document is read. A missing element leaves its field unset by
			// the handler, and a null field makes buildPublicKey throw, which is wrapped below.
			return toPublicKey(rsaComponent);
		}
		catch(Exception e){
			throw new RuntimeException("parse xml failed", e);
		}
	}

	/**
	 * 根据 {@link RSAComponent} 构建公钥
	 * @param rsaComponent
	 * @return
	 */
	public static final PublicKey toPublicKey(RSAComponent rsaComponent){
		if(rsaComponent == null){
			throw new IllegalArgumentException("rsaComponent must not be null");
		}
		
		return buildPublicKey(rsaComponent.getModulus(), rsaComponent.getExponent());
	}
	
	/**
	 * 根据modulus & exponent 构建公钥
	 * @param modulus modulus
	 * @param exponent exponent
	 * @return
	 */
	public static final PublicKey buildPublicKey(byte[] modulus, byte[] exponent){
		if(modulus == null || exponent == null){
			throw new IllegalArgumentException("modulus and exponent must not be null");
		}
		// 最高位为 1 时在前面补一个 0 字节，使 modulus 按正数解析
		byte[] bytes  = modulus;
		// BigInteger reads bytes as two's complement, so a modulus starting 0xC3 would be
		// negative; prefixing 0x00 keeps it positive. An empty array fails here on bytes[0].
		if ((bytes[0] & 0x80) > 0) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(0);
			try{
				baos.write(bytes);
			} catch (IOException e){
			}
			bytes = baos.toByteArray();
		}
		BigInteger bigIntModulus = new BigInteger(bytes);
		BigInteger bigIntExponent = new BigInteger(exponent);
		try{
			// Key-factory failures, such as a spec the provider refuses, become
			// IllegalStateException.
			return KeyFactory.getInstance(algorithm).generatePublic(new RSAPublicKeySpec(bigIntModulus, bigIntExponent));
		}catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * 把 {@link PublicKey} 转成 {@link RSAComponent}
	 * @param publicKey
	 * @return
	 */
	public static final RSAComponent toComponent(PublicKey publicKey){
		try{
			KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
			RSAPublicKeySpec spec = keyFactory.getKeySpec(publicKey, RSAPublicKeySpec.class);
			RSAComponent rsaComponent = new RSAComponent();
			// toByteArray is two's complement and may carry a leading 0x00, e.g. 257 bytes for a
			// 2048-bit modulus with its top bit set. buildPublicKey accepts that form unchanged.
			rsaComponent.setModulus(spec.getModulus().toByteArray());
			rsaComponent.setExponent(spec.getPublicExponent().toByteArray());
			return rsaComponent;
		}
		catch(Exception ex){
			throw new IllegalStateException(ex);
		}
	}
	
	/**
	 * Writes the RSAKeyValue form that parsePublicKeyXml reads, using Base64 of the same
	 * two's-complement bytes as toComponent. Any failure becomes RuntimeException.
	 */
	public static final String toXmlString(PublicKey publicKey){
		try{
			KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
			RSAPublicKeySpec spec = keyFactory.getKeySpec(publicKey, RSAPublicKeySpec.class);
			return String.format("<RSAKeyValue><Modulus>%s</Modulus><Exponent>%s</Exponent></RSAKeyValue>", 
					Base64.encodeToString(spec.getModulus().toByteArray()), 
					Base64.encodeToString(spec.getPublicExponent().toByteArray()));
		}
		catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * 把 RSA 公钥的base64字符串转成为公钥
	 * @param encodedPublicKey
	 * @return 转换失败返回null
	 */
	public static final PublicKey decodePublicKey(String encodedPublicKey) {
		// Only the two caught key-factory exceptions map to null; anything Base64.decode or the
		// spec constructor throws propagates.
		byte [] data = Base64.decode(encodedPublicKey);
		X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
		PublicKey result = null;
		
		try {
			KeyFactory kf = KeyFactory.getInstance(algorithm);
			result = kf.generatePublic(spec);
		}
		catch (NoSuchAlgorithmException ex) {
		}
		catch (InvalidKeySpecException ex) {
		}
		
		return result;
	}
	
	/**
	 * 把 RSA 私钥的base64字符串转成为私钥
	 * @param encodedPrivateKey
	 * @return 转换失败返回null
	 */
	public static final PrivateKey decodePrivateKey(String encodedPrivateKey) {
		byte [] data = Base64.decode(encodedPrivateKey);
		PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(data);
		PrivateKey result = null;
		
		try {
			KeyFactory kf = KeyFactory.getInstance(algorithm);
			result = kf.generatePrivate(spec);
			// Clears the decoded key bytes once the PrivateKey has been built from them.
			Arrays.fill(data, (byte) 0);
		}
		catch (NoSuchAlgorithmException ex) {
		}
		catch (InvalidKeySpecException ex) {
		}
		
		return result;
	}
	
	/**
	 * 根据秘钥得到秘钥的base64字符串
	 * @param key
	 * @return 转换失败返回null
	 */
	public static final String encodePublicKey(PublicKey key) {
		try {
			KeyFactory kf = KeyFactory.getInstance(algorithm);
			// Returns the X.509 SubjectPublicKeyInfo bytes as Base64, the form decodePublicKey
			// reads back.
			X509EncodedKeySpec spec = kf.getKeySpec(key, X509EncodedKeySpec.class);
			return Base64.encodeToString(spec.getEncoded());
		}
		catch (NoSuchAlgorithmException ex) {
		}
    	catch (InvalidKeySpecException ex) {
    	}

		return null;
	}
	
	/**
	 * 根据秘钥得到秘钥的base64字符串
	 * @param key
	 * @return 转换失败返回null
	 */
	public static final String encodePrivateKey(PrivateKey key) {
		try {
			KeyFactory kf = KeyFactory.getInstance(algorithm);
			// Returns the PKCS#8 bytes as Base64, the form decodePrivateKey reads back.
			PKCS8EncodedKeySpec spec = kf.getKeySpec(key, PKCS8EncodedKeySpec.class);
			return Base64.encodeToString(spec.getEncoded());
		}
		catch (NoSuchAlgorithmException ex) {
		}
    	catch (InvalidKeySpecException ex) {
    	}

		return null;
	}
}
