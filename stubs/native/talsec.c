/*
 * Stand-in for the native security library, which can't be had here: it implements the `external`
 * functions of TalsecManager and WatchdogThreatListener. initTalsecNative registers the
 * TalsecManager with Talsec as its threat listener, keeps the package name and certificate hash
 * it is given and logs them with the flag bytes that TalsecBridge.getTalsecFlags() hands it; each
 * threat callback writes its threat to the Android log under the tag "Talsec".
 * The build compiles it for this machine with gcc and the JDK's JNI headers.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char bundle_id[256];
static char cert_hash[256];

static void log_threat(JNIEnv *env, const char *message) {
  jclass log = (*env)->FindClass(env, "android/util/Log");
  jmethodID w = (*env)->GetStaticMethodID(env, log, "w", "(Ljava/lang/String;Ljava/lang/String;)I");
  jstring tag = (*env)->NewStringUTF(env, "Talsec");
  jstring text = (*env)->NewStringUTF(env, message);
  (*env)->CallStaticIntMethod(env, log, w, tag, text);
}

static void copy_string(JNIEnv *env, jstring from, char *to, size_t size) {
  const char *chars = (*env)->GetStringUTFChars(env, from, NULL);
  snprintf(to, size, "%s", chars);
  (*env)->ReleaseStringUTFChars(env, from, chars);
}

JNIEXPORT void JNICALL Java_com_brarera_limited_pmiappm05728_TalsecManager_initTalsecNative(
    JNIEnv *env, jobject manager, jstring bundle, jstring cert) {
  char message[700];
  size_t length;
  copy_string(env, bundle, bundle_id, sizeof bundle_id);
  copy_string(env, cert, cert_hash, sizeof cert_hash);
  jclass talsec = (*env)->FindClass(env, "com/zallador/talsec_security/security/api/Talsec");
  jmethodID reg = (*env)->GetStaticMethodID(env, talsec, "registerListener",
      "(Lcom/zallador/talsec_security/security/api/ThreatListener$ThreatDetected;)V");
  (*env)->CallStaticVoidMethod(env, talsec, reg, manager);
  length = snprintf(message, sizeof message, "Initialized for %s, certificate %s, flags", bundle_id, cert_hash);
  /* A read-only heap buffer: read through its Java methods. */
  jclass bridge = (*env)->FindClass(env, "com/zallador/talsec_security/security/api/TalsecBridge");
  jobject flags = (*env)->CallStaticObjectMethod(env, bridge,
      (*env)->GetStaticMethodID(env, bridge, "getTalsecFlags", "()Ljava/nio/ByteBuffer;"));
  jclass buffer = (*env)->FindClass(env, "java/nio/ByteBuffer");
  jint limit = (*env)->CallIntMethod(env, flags, (*env)->GetMethodID(env, buffer, "limit", "()I"));
  jmethodID get = (*env)->GetMethodID(env, buffer, "get", "(I)B");
  for (jint i = 0; i < limit && length + 4 < sizeof message; i++) {
    length += snprintf(message + length, sizeof message - length, " %02x",
        (unsigned char) (*env)->CallByteMethod(env, flags, get, i));
  }
  log_threat(env, message);
}

#define THREAT(cls, name, text) \
  JNIEXPORT void JNICALL Java_com_brarera_limited_pmiappm05728_##cls##_##name(JNIEnv *env, jobject self) { \
    log_threat(env, text); \
  }

THREAT(TalsecManager, onRootDetected, "Root detected")
THREAT(TalsecManager, onTamperDetected, "Tamper detected")

THREAT(WatchdogThreatListener, onRootDetected, "Root detected")
THREAT(WatchdogThreatListener, onDebuggerDetected, "Debugger detected")
THREAT(WatchdogThreatListener, onEmulatorDetected, "Emulator detected")
THREAT(WatchdogThreatListener, onTamperDetected, "Tamper detected")
THREAT(WatchdogThreatListener, onUntrustedInstallationSourceDetected, "Untrusted installation source detected")
THREAT(WatchdogThreatListener, onHookDetected, "Hook detected")
THREAT(WatchdogThreatListener, onDeviceBindingDetected, "Device binding detected")
THREAT(WatchdogThreatListener, onObfuscationIssuesDetected, "Obfuscation issues detected")
THREAT(WatchdogThreatListener, onMultiInstanceDetected, "Multi instance detected")
THREAT(WatchdogThreatListener, onUnsecureWifiDetected, "Unsecure Wi-Fi detected")
THREAT(WatchdogThreatListener, onScreenshotDetected, "Screenshot detected")
THREAT(WatchdogThreatListener, onScreenRecordingDetected, "Screen recording detected")
THREAT(WatchdogThreatListener, onTimeSpoofingDetected, "Time spoofing detected")
THREAT(WatchdogThreatListener, onLocationSpoofingDetected, "Location spoofing detected")

/* The list may be null. */
JNIEXPORT void JNICALL Java_com_brarera_limited_pmiappm05728_WatchdogThreatListener_onMalwareDetected(
    JNIEnv *env, jobject self, jobject apps) {
  char message[64];
  jint count = 0;
  if (apps != NULL) {
    jclass list = (*env)->GetObjectClass(env, apps);
    count = (*env)->CallIntMethod(env, apps, (*env)->GetMethodID(env, list, "size", "()I"));
  }
  snprintf(message, sizeof message, "Malware detected: %d suspicious apps", (int) count);
  log_threat(env, message);
}
