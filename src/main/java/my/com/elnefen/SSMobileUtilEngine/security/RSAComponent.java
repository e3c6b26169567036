package my.com.elnefen.SSMobileUtilEngine.security;

import java.util.Arrays;

/**
 * The <code>RSAComponent</code> object encapsulates the RSA public key components
 * (modulus and exponent).
 */
public final class RSAComponent
{
  private byte[] modulus;
  private byte[] exponent;

  /**
   * Get RSA Exponent
   */
  public byte[] getExponent()
  {
    // Returns the stored array itself, so changing it changes this component.
    return exponent;
  }

  /**
   * Get RSA Modulus
   */
  public byte[] getModulus()
  {
    return modulus;
  }

  /**
   * Set RSA Exponent
   * @param aExponent
   */
  public void setExponent(byte[] aExponent)
  {
    // Keeps the caller's array reference without copying it.
    this.exponent = aExponent;
  }

  /**
   * Set RSA Modulus
   * @param aModulus
   */
  public void setModulus(byte[] aModulus)
  {
    this.modulus = aModulus;
  }
  
  @Override
  public boolean equals(final Object obj)
  {
    boolean isEqual = false;
    if( obj == null || !(obj instanceof RSAComponent) )
    {
      return( false );
    }

    RSAComponent component = (RSAComponent) obj;
    
    // Compares array contents, not references, and two null arrays count as equal.
    isEqual = Arrays.equals(this.modulus, component.modulus) && Arrays.equals(this.exponent, component.exponent);
    return( isEqual );
  }

  @Override
  public int hashCode()
  {
    return( 31 * Arrays.hashCode(this.modulus) + Arrays.hashCode(this.exponent) );
  }
}
