/*
 * Checks two response deserializers for channel membership operations. Nested JSON structs, enum
 * strings and numeric timestamps in the body must map onto the result model. Each deserializer
 * must also turn a named error code into its modeled exception, which assertError checks.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipType
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMode
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelPrivacy
import aws.sdk.kotlin.services.chimesdkmessaging.model.ThrottledClientException
import aws.sdk.kotlin.services.chimesdkmessaging.model.UnauthorizedClientException
import kotlinx.coroutines.runBlocking
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals

class ChannelMembershipOperationsTest {
    @Test
    fun createChannelMembershipResponseAndModeledError() = runBlocking {
        val body = """{"ChannelArn":"arn:chan","Member":{"Arn":"arn:user","Name":"Ana"}}"""
        // A 201 status counts as success for this operation, not only 200.
        val result = CreateChannelMembershipOperationDeserializer().deserialize(context, response(201, body))
        assertEquals("arn:chan", result.channelArn)
        assertEquals("arn:user", result.member?.arn)
        assertEquals("Ana", result.member?.name)
        assertError(CreateChannelMembershipOperationDeserializer(), "ThrottledClientException", ThrottledClientException::class)
    }

    @Test
    fun describeChannelMembershipForAppInstanceUserResponseAndModeledError() = runBlocking {
        val body = """{"ChannelMembership":{"ChannelSummary":{"Name":"general","ChannelArn":"arn:chan","Mode":"RESTRICTED",
            "Privacy":"PUBLIC","Metadata":"m","LastMessageTimestamp":1600000000},
            "AppInstanceUserMembershipSummary":{"Type":"HIDDEN","ReadMarkerTimestamp":1600000050}}}"""
        // The !! makes a missing ChannelMembership or ChannelSummary fail the test at once instead
        // of through a chain of null comparisons.
        val membership = DescribeChannelMembershipForAppInstanceUserOperationDeserializer()
            .deserialize(context, response(200, body)).channelMembership!!
        val channel = membership.channelSummary!!
        assertEquals("general", channel.name)
        assertEquals("arn:chan", channel.channelArn)
        // The wire strings RESTRICTED, PUBLIC and HIDDEN must map onto the matching enum
        // constants, not onto unknown values.
        assertEquals(ChannelMode.Restricted, channel.mode)
        assertEquals(ChannelPrivacy.Public, channel.privacy)
        assertEquals("m", channel.metadata)
        // The number is read as epoch seconds, so 1600000000 becomes
        // Instant.ofEpochSecond(1600000000).
        assertEquals(Instant.ofEpochSecond(1600000000), channel.lastMessageTimestamp?.value)
        assertEquals(ChannelMembershipType.Hidden, membership.appInstanceUserMembershipSummary?.type)
        assertEquals(Instant.ofEpochSecond(1600000050), membership.appInstanceUserMembershipSummary?.readMarkerTimestamp?.value)
        assertError(DescribeChannelMembershipForAppInstanceUserOperationDeserializer(), "UnauthorizedClientException", UnauthorizedClientException::class)
    }
}
