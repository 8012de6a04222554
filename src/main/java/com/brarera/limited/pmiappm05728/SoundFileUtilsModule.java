package com.brarera.limited.pmiappm05728;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Plays a sound of the app's raw resources, named as its file is without the extension.
 */
public class SoundFileUtilsModule extends ReactContextBaseJavaModule {

    public SoundFileUtilsModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "SoundFileUtils";
    }

    /**
     * The success callback runs when the sound has played to its end; an unknown name, or a sound
     * that can't be played, goes to the error callback with a message.
     */
    @ReactMethod
    public void playSound(String fileName, final Callback successCallback, final Callback errorCallback) {
        ReactApplicationContext context = getReactApplicationContext();
        int resId = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        MediaPlayer player = resId == 0 ? null : MediaPlayer.create(context, resId);
        if (player == null) {
            errorCallback.invoke("Sound file not found: " + fileName);
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                successCallback.invoke(fileName);
            }
        });
        player.start();
    }
}
