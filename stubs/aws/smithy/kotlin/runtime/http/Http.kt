// Stand-in for the runtime's HTTP types that the transforms build requests from and read
// responses with.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

enum class HttpMethod { GET, POST }

abstract class HttpBody {
    open fun bytes(): ByteArray? = null

    object Empty : HttpBody()
}

/** The whole body, or null when it is empty. */
suspend fun HttpBody.readAll(): ByteArray? = bytes()

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Header names are matched case-insensitively. */
class Headers(vararg entries: Pair<String, String>) {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply { putAll(entries) }

    operator fun get(name: String): String? = values[name]

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

class QueryParameters : ArrayList<Pair<String, String>>() {
    fun append(name: String, value: String) {
        add(name to value)
    }
}

class UrlBuilder {
    var path: String = ""
    val parameters = QueryParameters()
}

fun UrlBuilder.parameters(block: QueryParameters.() -> Unit) {
    parameters.apply(block)
}
