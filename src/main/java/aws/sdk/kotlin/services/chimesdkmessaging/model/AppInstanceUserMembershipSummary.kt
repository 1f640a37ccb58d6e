/*
 * Read-only holder for a read marker time and a membership type. build() captures the Builder's
 * current values, so later edits to the builder leave the built object unchanged.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

import aws.smithy.kotlin.runtime.time.Instant

class AppInstanceUserMembershipSummary private constructor(builder: Builder) {
    val readMarkerTimestamp: Instant? = builder.readMarkerTimestamp
    val type: ChannelMembershipType? = builder.type

    class Builder {
        var readMarkerTimestamp: Instant? = null
        var type: ChannelMembershipType? = null

        fun build(): AppInstanceUserMembershipSummary = AppInstanceUserMembershipSummary(this)
    }
}
