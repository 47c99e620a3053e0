/*
 * Shifts each char from U+E1B2 to U+E2B1 down by 57778 (0xE1B2) into the range 0 to 255, so code
 * 57843 becomes 65; any other char passes through unchanged.
 */
package com.obbeza.enhanced.core.util;

public class ResourceUtil {
  public static final String CHAT_ROOM_SYMBOL = "\uA452";

  public static String deobfuscate(String input) {
    StringBuilder out = new StringBuilder();

    for (char c : input.toCharArray()) {
      if (c >= '\uE1B2' && c <= '\uE2B1') {
        out.append((char) (c - 57778));
      } else {
        out.append(c);
      }
    }

    return out.toString();
  }
}
