// Stand-in for the runtime's operation context.
package aws.smithy.kotlin.runtime.client

import java.util.UUID

class ExecutionContext

fun interface IdempotencyTokenProvider {
    fun generateToken(): String
}

/** Gives a fresh random token on each call. */
val ExecutionContext.idempotencyTokenProvider: IdempotencyTokenProvider
    get() = IdempotencyTokenProvider { UUID.randomUUID().toString() }
