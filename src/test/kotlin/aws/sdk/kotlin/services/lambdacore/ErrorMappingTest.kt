/*
 * These tests run each of five client operations against a fake HttpClientEngine that answers
 * every request with one fixed error response. They check which exception class arrives, along
 * with its message and error metadata. For each case, failure builds a fresh client around the
 * engine, runs the named operation, closes the client through use and returns whatever was thrown.
 * The known map lists, per operation, the codes that become typed exceptions. The other tests
 * cover unknown codes, bodies that cannot be parsed, retry counts for throttled and stalled
 * attempts, call timeouts, and whether closing the client closes the engine.
 */
package aws.sdk.kotlin.services.lambdacore

import aws.sdk.kotlin.services.lambdacore.model.CreateNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.DeleteNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.GetNetworkConnectorRequest
import aws.sdk.kotlin.services.lambdacore.model.InvalidParameterValueException
import aws.sdk.kotlin.services.lambdacore.model.LambdaCoreException
import aws.sdk.kotlin.services.lambdacore.model.NetworkConnectorLimitExceededException
import aws.sdk.kotlin.services.lambdacore.model.ResourceConflictException
import aws.sdk.kotlin.services.lambdacore.model.ResourceNotFoundException
import aws.sdk.kotlin.services.lambdacore.model.ServiceException
import aws.sdk.kotlin.services.lambdacore.model.ThrottleReason
import aws.sdk.kotlin.services.lambdacore.model.TooManyRequestsException
import aws.sdk.kotlin.services.lambdacore.model.UpdateNetworkConnectorRequest
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.StaticCredentialsProvider
import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.time.Duration.Companion.milliseconds

class ErrorMappingTest {
    /** Answers every request with the same error response, after hanging on the first [stalls] ones, and counts the requests. */
    private class ErrorEngine(val status: Int, val code: String?, val body: String, val stalls: Int = 0) : HttpClientEngine {
        /**
         * The counter goes up before the stall check, so attempts that hang and time out are
         * counted too. With stalls = 1, the first call hangs and the second answers at once.
         */
        var calls = 0
        /**
         * Only close sets this flag. The tests read it to see whether closing the client also
         * closed an engine that the caller supplied.
         */
        var closed = false
        override suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall {
            // The delay of 60_000 ms is far longer than the 200 ms timeouts used below, so a
            // stalled attempt ends only when a timeout cancels it.
            if (++calls <= stalls) delay(60_000)
            val headers = HeadersBuilder().apply {
                // A null code leaves out the X-Amzn-ErrorType header, so the body is the only
                // place the client can look for an error code. The Retry-After value of 7 is
                // always sent.
                code?.let { set("X-Amzn-ErrorType", it) }
                set("Retry-After", "7")
            }.build()
            // Every request gets the same status, headers and body whatever it asked for, which is
            // why the retry counts below can be compared directly.
            return HttpCall(request, HttpResponse(HttpStatusCode.fromValue(status), headers, HttpBody.fromBytes(body.encodeToByteArray())))
        }
        override fun close() { closed = true }
    }

    /**
     * Each entry calls one operation with a minimal request. Its return value is never used,
     * because only what it throws is checked.
     */
    private val operations: Map<String, suspend LambdaCoreClient.() -> Any> = mapOf(
        "create" to { createNetworkConnector(CreateNetworkConnectorRequest { name = "n" }) },
        "get" to { getNetworkConnector(GetNetworkConnectorRequest { identifier = "n" }) },
        "list" to { listNetworkConnectors() },
        "update" to { updateNetworkConnector(UpdateNetworkConnectorRequest { identifier = "n" }) },
        "delete" to { deleteNetworkConnector(DeleteNetworkConnectorRequest { identifier = "n" }) },
    )

    /** The codes each operation maps to a typed exception. */
    private val known: Map<String, List<KClass<out LambdaCoreException>>> = mapOf(
        "create" to listOf(ResourceConflictException::class, ServiceException::class, InvalidParameterValueException::class, TooManyRequestsException::class, NetworkConnectorLimitExceededException::class),
        "get" to listOf(ServiceException::class, InvalidParameterValueException::class, TooManyRequestsException::class, ResourceNotFoundException::class),
        "list" to listOf(ServiceException::class, InvalidParameterValueException::class, TooManyRequestsException::class),
        "update" to listOf(ResourceConflictException::class, ServiceException::class, InvalidParameterValueException::class, TooManyRequestsException::class, ResourceNotFoundException::class),
        "delete" to listOf(ResourceConflictException::class, ServiceException::class, InvalidParameterValueException::class, TooManyRequestsException::class, ResourceNotFoundException::class),
    )

    /**
     * The timeouts block runs inside the client builder, so a test can set attemptTimeout or
     * callTimeout. assertFailsWith fails the test if the operation returns normally, and use
     * closes the client before the error is returned.
     */
    private fun failure(operation: String, engine: ErrorEngine, timeouts: LambdaCoreClient.Config.Builder.() -> Unit = {}): Throwable = runBlocking {
        LambdaCoreClient {
            timeouts()
            region = "us-east-1"
            // Because httpClient is the fake engine, this endpoint is only used to form request
            // URLs and is never contacted.
            endpointUrl = Url.parse("http://127.0.0.1:1")
            credentialsProvider = StaticCredentialsProvider(Credentials("k", "s"))
            httpClient = engine
        }.use { client -> assertFailsWith<Throwable> { operations.getValue(operation)(client) } }
    }

    @Test
    fun knownCodesArriveAsTheirTypedExceptions() {
        // For every operation and each code it lists, the response is status 400 with the class
        // simple name as the error code header. The test requires that exact class rather than a
        // subtype, the body message, and the header code in the error metadata.
        for ((operation, types) in known) for (type in types) {
            val error = failure(operation, ErrorEngine(400, type.simpleName, """{"Type":"User","message":"boom"}"""))
            assertEquals(type, error::class, "$operation ${type.simpleName}")
            error as LambdaCoreException
            assertEquals("boom", error.message)
            assertEquals(type.simpleName, error.sdkErrorMetadata.errorCode)
        }
    }

    @Test
    fun unknownCodeAndUnparsableBodyArriveAsLambdaCoreException() {
        for (operation in operations.keys) {
            // An unrecognised code still gives the body message, but as a plain
            // LambdaCoreException.
            val unknown = failure(operation, ErrorEngine(400, "SomethingNewException", """{"message":"new"}"""))
            assertEquals(LambdaCoreException::class, unknown::class)
            assertEquals("new", unknown.message)
            // A non-JSON body with no code header cannot be parsed at all, so the message is the
            // fixed parse-failure text.
            val unparsable = failure(operation, ErrorEngine(400, null, "not json"))
            assertEquals(LambdaCoreException::class, unparsable::class)
            assertEquals("Failed to parse response as 'restJson1' error", unparsable.message)
        }
    }

    @Test
    fun throttlingIsRetriedAndReadsItsDetails() {
        // A 429 throttling response is attempted three times before the exception surfaces. Reason
        // is read from the body, and retryAfterSeconds is read from the Retry-After header as the
        // string 7.
        val throttled = ErrorEngine(429, "TooManyRequestsException", """{"Reason":"CallerRateLimitExceeded","message":"slow"}""")
        val error = assertIs<TooManyRequestsException>(failure("get", throttled))
        assertEquals(3, throttled.calls)
        assertEquals(ThrottleReason.fromValue("CallerRateLimitExceeded"), error.reason)
        assertEquals("7", error.retryAfterSeconds)
        // By contrast, an InvalidParameterValueException with status 400 is not retried, so the
        // engine sees exactly one call.
        val invalid = ErrorEngine(400, "InvalidParameterValueException", "{}")
        failure("get", invalid)
        assertEquals(1, invalid.calls)
    }

    @Test
    fun closingTheClientLeavesTheCallersEngineOpen() {
        // The engine is supplied by the caller through httpClient, so it must still be open after
        // use has closed the client.
        val engine = ErrorEngine(400, "InvalidParameterValueException", "{}")
        failure("get", engine)
        assertFalse(engine.closed)
    }

    @Test
    fun timedOutAttemptIsRetriedAndATimedOutCallFailsAsAnError() {
        // With a 200 ms attemptTimeout, the first attempt hangs and times out, and a retry then
        // gets the typed error. That makes two calls in total.
        val stallsOnce = ErrorEngine(400, "InvalidParameterValueException", "{}", stalls = 1)
        assertIs<InvalidParameterValueException>(failure("get", stallsOnce) { attemptTimeout = 200.milliseconds })
        assertEquals(2, stallsOnce.calls)
        // This engine hangs on up to nine attempts while the 200 ms callTimeout bounds the whole
        // call. The check requires that the resulting failure is not a CancellationException.
        val stallsAlways = ErrorEngine(400, "InvalidParameterValueException", "{}", stalls = 9)
        assertFalse(failure("get", stallsAlways) { callTimeout = 200.milliseconds } is CancellationException)
    }
}
