/*
 * Calls the document-level deserializers and serializers directly on JSON text, without going
 * through any HTTP layer. The tests check field mapping for channels, memberships and flow
 * summaries, and the skipping of unknown keys and null list entries. They also check that unknown
 * enum strings are kept, and that membership preferences survive a write-and-read round trip.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.AllowNotifications
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipPreferences
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipType
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMode
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelPrivacy
import aws.sdk.kotlin.services.chimesdkmessaging.model.PushNotificationPreferences
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals

class DocumentTest {
    /**
     * Wraps the JSON text's bytes in a JsonDeserializer positioned at the start of the document.
     */
    private fun reader(json: String) = JsonDeserializer(json.toByteArray())

    @Test
    fun readsChannel() {
        val channel = deserializeChannelDocument(reader("""{"ChannelArn":"arn:chan","ChannelFlowArn":"arn:flow",
            "CreatedBy":{"Arn":"arn:user","Name":"Ana"},"CreatedTimestamp":1600000000,"LastMessageTimestamp":1600000001,
            "LastUpdatedTimestamp":1600000002,"Metadata":"m","Mode":"UNRESTRICTED","Name":"general","Privacy":"PRIVATE"}"""))
        assertEquals("arn:chan", channel.channelArn)
        assertEquals("arn:flow", channel.channelFlowArn)
        assertEquals("Ana", channel.createdBy?.name)
        assertEquals(Instant.ofEpochSecond(1600000000), channel.createdTimestamp?.value)
        assertEquals(Instant.ofEpochSecond(1600000001), channel.lastMessageTimestamp?.value)
        assertEquals(Instant.ofEpochSecond(1600000002), channel.lastUpdatedTimestamp?.value)
        assertEquals("m", channel.metadata)
        assertEquals(ChannelMode.Unrestricted, channel.mode)
        assertEquals("general", channel.name)
        assertEquals(ChannelPrivacy.Private, channel.privacy)
    }

    @Test
    fun readsChannelMembershipAndSummary() {
        // The nested InvitedBy and Member objects carry only Arn; their other fields are expected
        // to stay null without failing the read.
        val membership = deserializeChannelMembershipDocument(reader("""{"ChannelArn":"arn:chan","CreatedTimestamp":1600000000,
            "InvitedBy":{"Arn":"arn:admin"},"LastUpdatedTimestamp":1600000009,"Member":{"Arn":"arn:user"},"Type":"DEFAULT"}"""))
        assertEquals("arn:chan", membership.channelArn)
        assertEquals(Instant.ofEpochSecond(1600000000), membership.createdTimestamp?.value)
        assertEquals("arn:admin", membership.invitedBy?.arn)
        assertEquals(Instant.ofEpochSecond(1600000009), membership.lastUpdatedTimestamp?.value)
        assertEquals("arn:user", membership.member?.arn)
        assertEquals(ChannelMembershipType.Default, membership.type)
        assertEquals("arn:user", deserializeChannelMembershipSummaryDocument(reader("""{"Member":{"Arn":"arn:user"}}""")).member?.arn)
    }

    @Test
    fun readsChannelFlowSummarySkippingUnknownKeysAndNullProcessors() {
        // Extra is unknown and holds nested arrays, objects and a null, and it must be skipped
        // whole. Later inside p1 is unknown too. The null entry among three processors is dropped,
        // leaving the two named ones.
        val summary = deserializeChannelFlowSummaryDocument(reader("""{"ChannelFlowArn":"arn:flow","Extra":{"Nested":[1,{"a":null}]},
            "Name":"flow","Processors":[{"Name":"p1","Later":true},null,{"Name":"p2"}]}"""))
        assertEquals("arn:flow", summary.channelFlowArn)
        assertEquals("flow", summary.name)
        assertEquals(listOf("p1", "p2"), summary.processors?.map { it.name })
    }

    @Test
    fun enumerationKeepsUnknownWireValue() {
        // INVITE_ONLY is not a known ChannelMode, yet the read must not fail; Privacy in the same
        // object is still parsed.
        val channel = deserializeChannelDocument(reader("""{"Mode":"INVITE_ONLY","Privacy":"PUBLIC"}"""))
        assertEquals(ChannelMode.Unknown("INVITE_ONLY"), channel.mode)
        // value gives back the exact wire string, so an unknown mode can be written out unchanged.
        assertEquals("INVITE_ONLY", channel.mode?.value)
    }

    @Test
    fun writesAndReadsBackChannelMembershipPreferences() {
        val preferences = ChannelMembershipPreferences.Builder().apply {
            pushNotifications = PushNotificationPreferences.Builder().apply {
                allowNotifications = AllowNotifications.Filtered
                filterRule = "{\"topic\":[\"news\"]}"
            }.build()
        }.build()
        val serializer = JsonSerializer()
        serializeChannelMembershipPreferencesDocument(serializer, preferences)
        val bytes = serializer.toByteArray()
        // This is an exact string comparison, so the key order and the escaping both matter.
        // FilterRule holds JSON text, which must appear as an escaped string, not as a nested
        // object.
        assertEquals("""{"PushNotifications":{"AllowNotifications":"FILTERED","FilterRule":"{\"topic\":[\"news\"]}"}}""", String(bytes))
        // The bytes just written are read back, so the result shows that writer and reader agree
        // on the same keys and enum strings.
        val read = deserializeChannelMembershipPreferencesDocument(JsonDeserializer(bytes)).pushNotifications
        assertEquals(AllowNotifications.Filtered, read?.allowNotifications)
        assertEquals("{\"topic\":[\"news\"]}", read?.filterRule)
    }
}
