/*
 * Declares a checked exception with no members, so callers must catch or declare it.
 */
package com.obbeza.enhanced.lib.presence.exceptions;

public class NoDiscordClientException extends Exception {
}
