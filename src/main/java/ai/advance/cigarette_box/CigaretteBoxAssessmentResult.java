/*
 * Holds one capture's outcome in static fields shared by the camera screen, which writes it, and
 * the React module, which reads it on activity result; clear() resets it before a new flow.
 */
package ai.advance.cigarette_box;

import android.graphics.Bitmap;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

public class CigaretteBoxAssessmentResult {
  private static String base64Image;
  private static boolean success;

  public static void setSuccessStatus(boolean status){
    success = status;
  }

  public static void saveImage(Bitmap bitmap){
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // Quality 100 keeps the JPEG at full quality, and NO_WRAP gives one line of Base64 with no
    // newlines.
    bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
    byte[] byteArray = stream.toByteArray();
    base64Image = Base64.encodeToString(byteArray, Base64.NO_WRAP);
  }

  @Nullable
  public static String getErrorCode(){
    return success ? null : ErrorCode.USER_CANCELLED.name();
  }

  public static boolean isSuccess() {
    return success;
  }

  public static String getBase64Image() {
    return base64Image;
  }

  public static void clear(){
    base64Image = null;
    success = false;
  }
}
