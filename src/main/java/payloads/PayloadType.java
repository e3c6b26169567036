/*
 * Kinds of wallet payload, used by the callbacks to tag failures and errors.
 */
package payloads;

public enum PayloadType {
  SSMobileGarnoVioPayloadTypeUnknown, SSMobileGarnoVioPayloadTypeWebBindCard, SSMobileGarnoVioPayloadTypeBindCard, SSMobileGarnoVioPayloadTypeNfcScanCard
}
