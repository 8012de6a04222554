/*
 * Adapts a TalsecConfig to the ResultHolder interface that the security checks read from. A single
 * shared policy is built lazily by getInstance, and the config passed on the first call is the one
 * that stays in use. The three inner classes all read the outer config: BuildFlags says which
 * checks are on and gives a build type, CheckCodes gives an integer code for each check, and
 * StoreInfo exposes the expected signing hashes, stores and package name. Many codes depend on
 * config.isProd.
 */
package com.zallador.talsec.security

import android.content.Context
import com.zallador.talsec_security.security.api.TalsecConfig
import java.nio.charset.StandardCharsets

/**
 * Transforms a [TalsecConfig] into a usable security policy.
 */
class SecurityPolicy private constructor(val config: TalsecConfig) : ResultHolder {

    /**
     * Each of these is built once per policy, and as inner classes they read config at call time
     * rather than copying it.
     */
    private val buildFlags = BuildFlags()
    private val storeInfo = StoreInfo()
    private val checkCodes = CheckCodes()

    override fun getSignatureInfo(): ResultHolder.SignatureSource? = null
    override fun getHookInfo(): ResultHolder.HookSource? = null
    override fun getEmulatorInfo(): ResultHolder.EmulatorSource? = null

    override fun getBuildFlags(): ResultHolder.BuildFlagsSource = buildFlags
    override fun getStoreInfo(): ResultHolder.ResultCallback = storeInfo
    override fun getCheckCodes(): ResultHolder.CheckCodesSource = checkCodes

    override fun getDebugInfo(): ResultHolder.DebugSource? = null
    override fun getVendorName(): String? = null
    override fun getBuildId(): String? = null

    /**
     * This is a fixed 60 seconds and does not depend on config.
     */
    override fun getTimeoutSeconds(): Long = 60L

    override fun validateArguments(vendorName: String, buildId: String, context: Context) {
        // No operation
    }

    val isProdBuild: Boolean
        get() = config.isProd

    inner class BuildFlags : ResultHolder.BuildFlagsSource {
        override fun isRootCheckEnabled(): Boolean = true
        override fun isTamperCheckEnabled(): Boolean = false
        override fun isHookCheckEnabled(): Boolean = false
        /**
         * Both branches build their string the same way: XOR the bytes in place, then decode them
         * as UTF-8. The result is interned, so equal results share one String instance.
         */
        override fun getBuildType(): String {
            val buildType = if (config.isProd) {
                val bytes = byteArrayOf()
                xorWithKey(bytes, byteArrayOf())
                String(bytes, StandardCharsets.UTF_8)
            } else {
                val bytes = byteArrayOf()
                xorWithKey(bytes, byteArrayOf())
                String(bytes, StandardCharsets.UTF_8)
            }
            return buildType.intern()
        }
        override fun getDebugSignature(): String? = null

        /**
         * XORs every byte of [data] in place with the byte of [key] at the same index.
         */
        fun xorWithKey(data: ByteArray, key: ByteArray) {
            // Only data's length drives the loop, so key must be at least as long as data or
            // key[index] throws. Example: data byte 0x0F with key byte 0x05 becomes 0x0A.
            for (index in data.indices) {
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
            }
        }
    }

    inner class CheckCodes : ResultHolder.CheckCodesSource {
        /**
         * A code that depends on isProd falls back to 0 outside prod, so prod gives 1 here and
         * other builds give 0.
         */
        override fun getTamperCode(): Int? = if (config.isProd) 1 else 0
        override fun getRootCode(): Int? = PolicyCodes.ROOT_CODE
        override fun getHookCode(): Int? = if (config.isProd) 1 else 0
        override fun getEmulatorCode(): Int? = if (config.isProd) PolicyCodes.EMULATOR_CODE else 0
        override fun getDebuggerCode(): Int? = PolicyCodes.DEBUGGER_CODE
        override fun getMagiskCode(): Int? = if (config.isProd) PolicyCodes.MAGISK_CODE else 0
        override fun getUnsafeCode(): Int? = 0
        override fun getSafeCode(): Int? = 1
        override fun getOverlayCode(): Int? = PolicyCodes.OVERLAY_CODE
        /**
         * These codes ignore isProd, so prod and non-prod builds get the same value.
         */
        override fun getEnvironmentCode(): Int? = 1
        override fun getFridaCode(): Int? = PolicyCodes.FRIDA_CODE
        override fun getPrivilegeCode(): Int? = PolicyCodes.PRIVILEGE_CODE
        override fun getKnoxCode(): Int? = PolicyCodes.KNOX_CODE
        override fun getEmulatorStoreCode(): Int? = PolicyCodes.EMULATOR_STORE_CODE
        override fun getPackageCode(): Int? = PolicyCodes.PACKAGE_CODE
        override fun getInstallerCode(): Int? = PolicyCodes.INSTALLER_CODE
        override fun getRuntimeCode(): Int? = 1
        override fun getSignatureCode(): Int? = if (config.isProd) PolicyCodes.SIGNATURE_CODE else 0
        override fun getClockCode(): Int? = if (config.isProd) PolicyCodes.CLOCK_CODE else 0
        override fun getPlayCode(): Int? = if (config.isProd) PolicyCodes.PLAY_CODE else 0
    }

    inner class StoreInfo : ResultHolder.ResultCallback {
        override fun getSigningCertificateHashes(): Array<String> {
            val hashes = config.expectedSigningCertificateHashes
            return hashes
        }

        override fun getAlternativeStores(): Array<String>? {
            return config.supportedAlternativeStores
        }

        override fun getExpectedPackageNames(): Array<String> {
            // The single configured package name is wrapped in a one-element array to match the
            // array return type.
            return arrayOf(config.expectedPackageName)
        }
    }

    companion object {
        private lateinit var instance: SecurityPolicy

        /**
         * The lock is on the companion object, so concurrent first calls still create only one
         * instance.
         */
        @Synchronized
        fun getInstance(config: TalsecConfig): SecurityPolicy {
            // Once instance is set, the config argument is ignored and the first policy is
            // returned.
            if (!::instance.isInitialized) {
                instance = SecurityPolicy(config)
            }
            return instance
        }
    }
}
