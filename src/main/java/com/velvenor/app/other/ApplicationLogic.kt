package com.velvenor.app.other

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Debug
import com.velvenor.app.BuildConfig
import java.io.File
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Checks of the environment the app runs in. Each answers true when the condition its name says
 * is found; a real, unmodified phone or TV answers false to all of them.
 */
class ApplicationLogic(private val context: Context) {

    /** The installed app is marked debuggable. */
    fun checkIsDebugEnabled(): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** A Java debugger is attached or awaited, or a native tracer is attached to the process. */
    fun checkIsDebugging(): Boolean =
        Debug.isDebuggerConnected() || Debug.waitingForDebugger() || tracerPid() != 0

    /**
     * The build's own properties name an emulator, or its fingerprint lacks the form every real
     * build has (brand/product/device:release/id/incremental:type/tags).
     */
    fun checkIsEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT.orEmpty()
        val model = Build.MODEL.orEmpty()
        val product = Build.PRODUCT.orEmpty()
        val hardware = Build.HARDWARE.orEmpty()
        return !REAL_FINGERPRINT.matches(fingerprint)
                || fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || EMULATOR_WORDS.any { fingerprint.contains(it, true) || product.contains(it, true) }
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || Build.MANUFACTURER.orEmpty().contains("Genymotion", true)
                || (Build.BRAND.orEmpty().startsWith("generic") && Build.DEVICE.orEmpty().startsWith("generic"))
                || product == "sdk" || product == "google_sdk" || product.startsWith("sdk_")
                || hardware in EMULATOR_HARDWARE
                || EMULATOR_FILES.any { File(it).exists() }
    }

    /** A hooking framework is loaded, installed or mapped into the process. */
    fun checkIsHook(): Boolean {
        val loaded = HOOK_CLASSES.any {
            try {
                Class.forName(it, false, ClassLoader.getSystemClassLoader())
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
        val inStack = Throwable().stackTrace.any { frame ->
            HOOK_PREFIXES.any { frame.className.startsWith(it) }
        }
        val mapped = try {
            File("/proc/self/maps").useLines { lines ->
                lines.any { line -> HOOK_LIBRARIES.any { line.contains(it, true) } }
            }
        } catch (e: Exception) {
            false
        }
        return loaded || inStack || mapped || HOOK_PACKAGES.any { isInstalled(it) }
    }

    /** An su binary or a root manager is present, or the system was built with test keys. */
    fun checkIsRoot(): Boolean =
        Build.TAGS.orEmpty().contains("test-keys")
                || SU_PATHS.any { File(it).exists() }
                || ROOT_PACKAGES.any { isInstalled(it) }

    /**
     * The app was renamed or rebuilt: its package name is not the one it was built with, a release
     * build is installed debuggable, or it is signed with the SDK's debug certificate.
     */
    fun checkIsTamper(): Boolean =
        context.packageName != BuildConfig.APPLICATION_ID
                || (!BuildConfig.DEBUG && checkIsDebugEnabled())
                || (!BuildConfig.DEBUG && signedWithDebugCertificate())

    private fun signedWithDebugCertificate(): Boolean {
        val factory = CertificateFactory.getInstance("X.509")
        return signatures().any { signature ->
            val certificate = factory.generateCertificate(signature.toByteArray().inputStream()) as X509Certificate
            certificate.subjectX500Principal.name.contains("CN=Android Debug")
        }
    }

    @Suppress("DEPRECATION")
    private fun signatures(): List<Signature> {
        val packageManager = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            info.signingInfo?.apkContentsSigners?.toList().orEmpty()
        } else {
            val info = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            info.signatures?.toList().orEmpty()
        }
    }

    private fun isInstalled(packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    private fun tracerPid(): Int =
        try {
            File("/proc/self/status").useLines { lines ->
                lines.firstOrNull { it.startsWith("TracerPid:") }
                    ?.substringAfter(':')?.trim()?.toIntOrNull() ?: 0
            }
        } catch (e: Exception) {
            0
        }

    private companion object {
        val REAL_FINGERPRINT = Regex("[^/]+/[^/]+/[^/:]+:[^/]+/[^/]+/[^/:]+:[^/]+/[^/]+")
        val EMULATOR_WORDS = listOf("emulator", "simulator", "sdk_gphone", "vbox")
        val EMULATOR_HARDWARE = setOf("goldfish", "ranchu", "vbox86", "nox", "ttVM_x86")
        val EMULATOR_FILES = listOf("/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so")
        val HOOK_CLASSES = listOf(
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS"
        )
        val HOOK_PREFIXES = listOf("de.robv.android.xposed.", "com.saurik.substrate.")
        val HOOK_LIBRARIES = listOf("frida", "XposedBridge.jar", "libsubstrate.so", "libxposed")
        val HOOK_PACKAGES = listOf(
            "de.robv.android.xposed.installer",
            "org.lsposed.manager",
            "com.saurik.substrate",
            "io.va.exposed",
            "me.weishu.exp"
        )
        val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk"
        )
        val ROOT_PACKAGES = listOf(
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.noshufou.android.su",
            "com.thirdparty.superuser"
        )
    }
}
