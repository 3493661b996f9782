/*
 * An in-memory stand-in for the remote network-connector service, for local runs and tests. It is
 * not the real service: nothing is persisted, nothing is authenticated (signatures are ignored),
 * every connector is ACTIVE at once, and it only speaks the restJson1 shapes this client's
 * serializers write and its deserializers read. It listens on the loopback address only.
 *
 * Routes (all JSON):
 *   POST   /2026-04-04/network-connectors               create (201); a repeated ClientToken
 *                                                        returns the connector it made before
 *   GET    /2026-04-04/network-connectors               list (200); query State, MaxItems, Marker
 *   GET    /2026-04-04/network-connectors/{identifier}  read (200); identifier is the Id or Name
 *   PUT    /2026-04-04/network-connectors/{identifier}  update Configuration/OperatorRole (200)
 *   DELETE /2026-04-04/network-connectors/{identifier}  delete (200)
 * Errors carry the header X-Amzn-ErrorType: <Code> and the body {"Type": "User", "message": "..."}.
 *
 * Run: main(arrayOf("0")) binds a free port and prints "listening on http://127.0.0.1:PORT".
 * In tests: val s = LambdaCoreStandInServer(); s.start(); ... s.url ...; s.stop().
 */
package lambdacore.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

private const val BASE = "/2026-04-04/network-connectors"

/** The Type written in list summaries (NetworkConnectorType.VpcEgress on the client side). */
const val VPC_EGRESS_TYPE = "VpcEgress"

private class ApiError(val status: Int, val code: String, message: String) : Exception(message)

private class Connector(
    val seq: Long, val id: String, val name: String, val clientToken: String?,
    var operatorRole: String?, var configuration: JsonElement?, val tags: JsonObject?,
    var version: Long, var lastModified: Instant,
) {
    var lastUpdateToken: String? = null
    val arn get() = "arn:standin:local:000000000000:network-connector:$id"
}

class LambdaCoreStandInServer(private val port: Int = 0) {
    private var server: HttpServer? = null
    private val lock = Any()
    private val connectors = LinkedHashMap<String, Connector>() // by Id, in creation order
    private var nextSeq = 1L
    private var lastStamp = Instant.EPOCH

    /** The bound port; valid after start(). */
    val boundPort: Int get() = checkNotNull(server) { "not started" }.address.port
    val url: String get() = "http://127.0.0.1:$boundPort"

    /** Binds 127.0.0.1 on the given port (0 picks a free one) and returns the bound port. */
    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            synchronized(lock) { route(ex.requestMethod, ex.requestURI.rawPath, ex.requestURI.rawQuery, ex.requestBody.readBytes()) }
        } catch (e: ApiError) {
            ex.responseHeaders.set("X-Amzn-ErrorType", e.code)
            e.status to buildJsonObject { put("Type", "User"); put("message", e.message) }
        } catch (e: Exception) {
            ex.responseHeaders.set("X-Amzn-ErrorType", "ServiceException")
            500 to buildJsonObject { put("message", "Internal stand-in error: $e") }
        }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.responseHeaders.set("x-amzn-RequestId", UUID.randomUUID().toString())
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun route(method: String, rawPath: String, rawQuery: String?, body: ByteArray): Pair<Int, JsonElement> {
        val path = rawPath
        if (path == BASE) when (method) {
            "POST" -> return create(parseBody(body))
            "GET" -> return 200 to list(parseQuery(rawQuery))
        }
        if (path.startsWith("$BASE/") && path.indexOf('/', BASE.length + 1) < 0) {
            val identifier = percentDecode(path.substring(BASE.length + 1))
            when (method) {
                "GET" -> return 200 to full(find(identifier))
                "PUT" -> return 200 to update(find(identifier), parseBody(body))
                "DELETE" -> return 200 to delete(find(identifier))
            }
        }
        throw ApiError(404, "UnknownOperationException", "No operation for $method $rawPath")
    }

    private fun create(req: JsonObject): Pair<Int, JsonElement> {
        val token = req.string("ClientToken")
        connectors.values.firstOrNull { token != null && it.clientToken == token }?.let { return 201 to full(it) }
        val name = req.string("Name")
        if (name.isNullOrBlank()) throw ApiError(400, "InvalidParameterValueException", "Name is required")
        if (connectors.values.any { it.name == name }) {
            throw ApiError(409, "ResourceConflictException", "A network connector named $name already exists")
        }
        val c = Connector(
            nextSeq++, UUID.randomUUID().toString(), name, token, req.string("OperatorRole"),
            req["Configuration"], req["Tags"] as? JsonObject, 1, stamp(),
        )
        connectors[c.id] = c
        return 201 to full(c)
    }

    private fun list(query: Map<String, String>): JsonElement {
        val max = query["MaxItems"]?.let { it.toIntOrNull()?.takeIf { n -> n > 0 } ?: bad("MaxItems must be a positive integer") } ?: 50
        val from = query["Marker"]?.let { it.toLongOrNull() ?: bad("Marker is not valid") } ?: 0L
        // Every stored connector is ACTIVE, so a State filter keeps all of them or none.
        val matching = connectors.values.filter { c -> query["State"].let { it == null || it == "ACTIVE" } && c.seq >= from }
        val page = matching.take(max)
        return buildJsonObject {
            put("NetworkConnectors", buildJsonArray { page.forEach { add(summary(it)) } })
            if (matching.size > max) put("NextMarker", matching[max].seq.toString())
        }
    }

    private fun update(c: Connector, req: JsonObject): JsonElement {
        val token = req.string("ClientToken")
        if (token == null || token != c.lastUpdateToken) {
            req["Configuration"]?.let { c.configuration = it }
            req.string("OperatorRole")?.let { c.operatorRole = it }
            c.version++
            c.lastModified = stamp()
            c.lastUpdateToken = token
        }
        return full(c)
    }

    private fun delete(c: Connector): JsonElement {
        connectors.remove(c.id)
        return full(c, state = "DELETING")
    }

    private fun find(identifier: String): Connector =
        connectors[identifier] ?: connectors.values.firstOrNull { it.name == identifier }
            ?: throw ApiError(404, "ResourceNotFoundException", "Network connector not found: $identifier")

    private fun full(c: Connector, state: String = "ACTIVE") = buildJsonObject {
        put("Arn", c.arn)
        put("Id", c.id)
        put("Name", c.name)
        c.operatorRole?.let { put("OperatorRole", it) }
        c.configuration?.let { put("Configuration", it) }
        c.tags?.let { put("Tags", it) }
        put("State", state)
        put("Version", c.version)
        put("LastModified", c.lastModified.toString())
        put("LastUpdateStatus", "Successful")
    }

    private fun summary(c: Connector) = buildJsonObject {
        put("Arn", c.arn)
        put("Id", c.id)
        put("Name", c.name)
        put("State", "ACTIVE")
        put("Type", VPC_EGRESS_TYPE)
        put("LastModified", c.lastModified.toString())
    }

    /** ISO 8601 in whole seconds (e.g. 2026-04-04T10:00:00Z), strictly increasing so updates always move it. */
    private fun stamp(): Instant {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        lastStamp = if (now.isAfter(lastStamp)) now else lastStamp.plusSeconds(1)
        return lastStamp
    }

    private fun parseBody(body: ByteArray): JsonObject {
        if (body.isEmpty()) return JsonObject(emptyMap())
        return try {
            Json.parseToJsonElement(body.decodeToString()) as? JsonObject
        } catch (e: Exception) {
            null
        } ?: bad("The request body must be a JSON object")
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { percentDecode(it.substringBefore('=')) to percentDecode(it.substringAfter('=', "")) }

    private fun bad(message: String): Nothing = throw ApiError(400, "InvalidParameterValueException", message)
}

private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

/** Decodes %XX escapes as UTF-8 bytes; '+' stays a plus sign. */
private fun percentDecode(s: String): String {
    val out = ByteArrayOutputStream()
    var i = 0
    while (i < s.length) {
        val ch = s[i]
        if (ch == '%' && i + 2 < s.length && s.substring(i + 1, i + 3).toIntOrNull(16) != null) {
            out.write(s.substring(i + 1, i + 3).toInt(16)); i += 3
        } else {
            out.write(ch.toString().toByteArray()); i++
        }
    }
    return out.toString(Charsets.UTF_8)
}

fun main(args: Array<String>) {
    val server = LambdaCoreStandInServer(args.firstOrNull()?.toInt() ?: 0)
    server.start()
    println("listening on ${server.url}")
    Thread.currentThread().join() // keep serving until the process is stopped
}
