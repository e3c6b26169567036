/*
 * Response adding no fields; only the inherited session and message exist.
 */
package garnovio.model;

public class SimpleResponse extends BaseResponse {
  public SimpleResponse() {
    super();
  }
}
