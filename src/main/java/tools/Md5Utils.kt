package tools

import com.blankj.utilcode.util.FileUtils

/** MD5 digests of files. */
object Md5Utils {
    /** The file's MD5 in lower-case hex, empty if it cannot be read. */
    @JvmStatic
    fun getFileMd5(path: String?): String = FileUtils.getFileMD5ToString(path).lowercase()
}
