/*
 * Checks a screen's required permissions, asks the system for any that are missing, and reports
 * the outcome through one of two hooks. requestPermissions either reports at once or starts the
 * system request; onRequestPermissionsResult answers that request by checking every permission
 * again.
 */
package ai.advance.core;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permissions that a screen needs and tells it whether all were granted.
 */
public abstract class PermissionActivity extends AppCompatActivity {

    /**
     * Lets the result handler ignore answers to requests this class didn't make.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1001;

    protected abstract String[] getRequiredPermissions();

    protected abstract void onPermissionGranted();

    protected abstract void onPermissionRefused();

    /**
     * Calls onPermissionGranted at once when every permission is held, else asks for them.
     */
    protected void requestPermissions() {
        if (allPermissionsGranted()) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, getRequiredPermissions(), REQUEST_CODE_PERMISSIONS);
        }
    }

    protected boolean allPermissionsGranted() {
        // An empty permission array counts as all granted.
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        // Checks the permissions again instead of reading grantResults, so any permission still
        // missing, for example after an interrupted request, counts as refused.
        if (allPermissionsGranted()) {
            onPermissionGranted();
        } else {
            onPermissionRefused();
        }
    }
}
