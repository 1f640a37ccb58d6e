// Stand-in for the runtime's text helpers.
package aws.smithy.kotlin.runtime.http.util

private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

/** Percent-encodes a path label: every UTF-8 byte outside the unreserved set, '/' and ':' included. */
fun String.encodeLabel(): String = toByteArray().joinToString("") { byte ->
    val char = (byte.toInt() and 0xff).toChar()
    if (char in UNRESERVED) char.toString() else "%%%02X".format(byte.toInt() and 0xff)
}
