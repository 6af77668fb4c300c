/*
 * Finds the name of the running process and lets callers insist on running in the app's main
 * process, the one whose name equals the package name. On Pie and later the platform API is tried
 * first, with /proc as the fallback.
 */
package belsarel.process

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * @param pid 进程号
 * @return 若获取不到则返回null
 */
fun readProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = reader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            // cmdline ends its arguments with NUL characters; since these sort below ' ', this
            // trim strips the trailing ones along with any whitespace.
            processName = processName.trim { it <= ' ' }
        }
        return processName
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }

    }
    return null
}

fun Context.assertPackageProcess() {
    val processName = if (isAtLeastPie()) {
        Application.getProcessName() ?: readProcessName(Process.myPid())
    }else{
        readProcessName(Process.myPid())
    }

    val packageName = packageName
    // If no name can be found, the package name is used, so the check passes instead of throwing.
    val pkgProcName = processName ?: packageName
    if (packageName != pkgProcName) {
        throw RuntimeException("mast on Main Thread")
    }
}

fun isSdkAtLeast(version: Int): Boolean {
    return Build.VERSION.SDK_INT >= version
}

fun isAtLeastPie(): Boolean {
    return isSdkAtLeast(Build.VERSION_CODES.P)
}
