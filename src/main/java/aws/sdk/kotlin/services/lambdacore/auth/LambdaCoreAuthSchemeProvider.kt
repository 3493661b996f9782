/*
 * Chooses the auth schemes an operation may be signed with, most preferred first.
 */
package aws.sdk.kotlin.services.lambdacore.auth

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId

/**
 * Resolves the auth scheme options for an operation.
 */
public interface LambdaCoreAuthSchemeProvider {
    public suspend fun resolveAuthScheme(operationName: String): List<AuthOption>
}

/**
 * Every operation is signed with SigV4. When [authSchemePreference] is given, the options it names
 * come first, in its order, and the rest keep their own order behind them.
 */
public class DefaultLambdaCoreAuthSchemeProvider(
    private val authSchemePreference: List<AuthSchemeId>? = null,
) : LambdaCoreAuthSchemeProvider {
    override suspend fun resolveAuthScheme(operationName: String): List<AuthOption> {
        val options = listOf(AuthOption(AuthSchemeId.AwsSigV4))
        val preference = authSchemePreference ?: return options
        return options.sortedBy { option -> preference.indexOf(option.schemeId).let { if (it < 0) preference.size else it } }
    }
}
