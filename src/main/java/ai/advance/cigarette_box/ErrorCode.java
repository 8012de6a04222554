/*
 * Error names passed as name() strings to the React error callback.
 */
package ai.advance.cigarette_box;

public enum ErrorCode {
  USER_CANCELLED,
  DEVICE_NOT_SUPPORT
}
