/*
 * Camera view with no behaviour of its own; both constructors pass straight to GuardianCameraView,
 * so it can be created in code or inflated from layout XML.
 */
package ai.advance.cigarette_box.widgets;

import ai.advance.common.camera.GuardianCameraView;

import android.content.Context;
import android.util.AttributeSet;

public class CigaretteCameraView extends GuardianCameraView {

    public CigaretteCameraView(Context context) {
        super(context);
    }

    public CigaretteCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
