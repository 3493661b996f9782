// Replacement for this runtime package, written from this project's callers.
package aws.sdk.kotlin.runtime.config.profile

import java.io.File

class ConfigSection(val name: String, val properties: Map<String, String>) {
    operator fun get(key: String): String? = properties[key]
}

class AwsSharedConfig(
    val profiles: Map<String, ConfigSection>,
    val services: Map<String, ConfigSection>,
    activeProfileName: String,
) {
    val activeProfile: ConfigSection = profiles[activeProfileName] ?: ConfigSection(activeProfileName, emptyMap())
}

// Reads the file named by aws.configFile / AWS_CONFIG_FILE (none: empty config). Sections [default],
// [profile x] and [services x]; an indented "k = v" line under a key with an empty value is stored as "key.k".
internal fun loadAwsSharedConfig(): AwsSharedConfig {
    // Unlike the SDK, which reads ~/.aws/config by default and also the shared credentials file,
    // this stub reads only the file named by these settings.
    val path = System.getProperty("aws.configFile") ?: System.getenv("AWS_CONFIG_FILE")
    val text = path?.let { File(it) }?.takeIf { it.isFile }?.readText().orEmpty()
    val profiles = LinkedHashMap<String, MutableMap<String, String>>()
    val services = LinkedHashMap<String, MutableMap<String, String>>()
    var section: MutableMap<String, String>? = null
    var parent: String? = null
    for (raw in text.lines()) {
        val line = raw.trim()
        if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue
        if (line.startsWith("[") && line.endsWith("]")) {
            val name = line.removeSurrounding("[", "]").trim()
            section = when {
                name == "default" -> profiles.getOrPut("default") { LinkedHashMap() }
                name.startsWith("profile ") -> profiles.getOrPut(name.removePrefix("profile ").trim()) { LinkedHashMap() }
                name.startsWith("services ") -> services.getOrPut(name.removePrefix("services ").trim()) { LinkedHashMap() }
                else -> null
            }
            parent = null
            continue
        }
        val props = section ?: continue
        if ('=' !in line) continue
        val key = line.substringBefore('=').trim()
        val value = line.substringAfter('=').trim()
        if (raw.first().isWhitespace() && parent != null) {
            props["$parent.$key"] = value
        } else {
            props[key] = value
            parent = if (value.isEmpty()) key else null
        }
    }
    val active = System.getProperty("aws.profile") ?: System.getenv("AWS_PROFILE") ?: "default"
    return AwsSharedConfig(
        profiles.mapValues { (k, v) -> ConfigSection(k, v) },
        services.mapValues { (k, v) -> ConfigSection(k, v) },
        active,
    )
}
