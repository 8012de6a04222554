/*
 * Registers the capture module with React Native: createNativeModules returns a single
 * CigaretteBoxAssessmentModule for the given context, and no custom view managers are supplied.
 */
package ai.advance.cigarette_box.rn;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class CigaretteBoxAssessmentReactPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // A new module is built on each call, and each one registers its own activity listener in
        // its constructor.
        return Collections.singletonList(new CigaretteBoxAssessmentModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
