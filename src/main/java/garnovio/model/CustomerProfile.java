/*
 * Mutable holder for one customer's name, contact and address details, all as Strings; each setter
 * stores the value it is given and each getter returns it, with no parsing or validation.
 */
package garnovio.model;

public class CustomerProfile {
  private String name;
  private String address;
  private String gender;
  /**
   * zipCode is a String, so leading zeros survive: "01234" is stored and returned as five
   * characters.
   */
  private String zipCode;
  /**
   * Birthday is kept as raw text; its format is whatever the caller supplies, since this class
   * never parses it.
   */
  private String birthday;
  private String city;
  private String phone;
  private String email;
  private String country;

  public CustomerProfile() {
    super();
  }

  public String getName() {
    return name;
  }

  public String getAddress() {
    return address;
  }

  public String getGender() {
    return gender;
  }

  public String getZipCode() {
    return zipCode;
  }

  public String getBirthday() {
    return birthday;
  }

  public String getCity() {
    return city;
  }

  public String getPhone() {
    return phone;
  }

  public String getEmail() {
    return email;
  }

  public String getCountry() {
    return country;
  }

  public void setName(String val) {
    name = val;
  }

  public void setAddress(String val) {
    address = val;
  }

  public void setGender(String val) {
    gender = val;
  }

  public void setZipCode(String val) {
    zipCode = val;
  }

  public void setBirthday(String val) {
    birthday = val;
  }

  public void setCity(String val) {
    city = val;
  }

  public void setPhone(String val) {
    phone = val;
  }

  public void setEmail(String val) {
    email = val;
  }

  public void setCountry(String val) {
    country = val;
  }
}
