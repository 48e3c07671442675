/*
 * Percent-decodes URL text with a chosen charset. decode splits the input into runs of '%' and
 * hex-digit characters, which go through decodeSegment, and other characters, which are copied
 * directly; '+' becomes a space when spaceAsPlus is set. decodeSegment turns each valid %XY into
 * one byte and keeps a malformed escape as literal bytes. Only then does it decode all collected
 * bytes with the charset, so a multi-byte sequence such as %C3%A9 in UTF-8 becomes one character.
 */
package net.norvilor;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

import text.Charsets;

public final class UrlDecoder
  implements Serializable
{
  public static String decode(String value, Charset charset, boolean spaceAsPlus)
  {
    // A null value or a null charset returns the input unchanged.
    if (value == null) {
      return value;
    }
    if (charset == null) {
      return value;
    }
    int length = value.length();
    if (length == 0) {
      return "";
    }
    StringBuilder result = new StringBuilder(length / 3);

    int firstEscapeIndex = 0;

    // runs of '%' and hex digits are percent-decoded; every other character is copied as is
    for (int i = 0; i < length; i++) {
      char c = value.charAt(i);

      if ((37 != c) && ((c < '0') || (c > '9'))
          && ((c < 'a') || (c > 'f')) && ((c < 'A') || (c > 'F'))) {
        // The pending run is flushed before this character is copied. For example, with "x%41y",
        // 'x' is copied, "%41" is flushed when 'y' is reached and becomes 'A', and the result is
        // "xAy".
        if (i > firstEscapeIndex) {
          String tobeEncoded = value.substring(firstEscapeIndex, i);

          result.append(decodeSegment(tobeEncoded, 0, tobeEncoded.length(), charset, spaceAsPlus));
        }
        if ((43 == c) && (spaceAsPlus)) {
          c = ' ';
        }

        result.append(c);

        firstEscapeIndex = i + 1;
      }
    }

    if (firstEscapeIndex < length) {
      String tobeEncoded = value.substring(firstEscapeIndex, length);

      result.append(decodeSegment(tobeEncoded, 0, tobeEncoded.length(), charset, spaceAsPlus));
    }
    return result.toString();
  }

  public static String decodeSegment(String segment, int start, int end, Charset charset, boolean spaceAsPlus)
  {
    segment = segment.substring(start, end);
    // Segments passed in by decode hold only '%' and ASCII hex digits.
    byte[] bytes = segment.getBytes(Charsets.DEFAULT);
    if (bytes != null) {
      int size = bytes.length;
      ByteArrayOutputStream output = new ByteArrayOutputStream(size);
      for (int i = 0; i < bytes.length; i++) {
        byte b = bytes[i];

        // decode never passes '+' here, so this branch matters only for direct callers.
        if (b == 43) {
          if (spaceAsPlus) {
            b = 32;
          }
          output.write(b);
        } else if (b == 37) {
          int hiIndex = i + 1;
          if (hiIndex < bytes.length) {
            int hi = Character.digit(bytes[hiIndex], 16);

            if (hi >= 0) {
              int lowIndex = i + 2;
              if (lowIndex < bytes.length) {
                int low = Character.digit(bytes[lowIndex], 16);

                if (low >= 0) {
                  // For example, %E9 gives hi 14 and low 9, so the byte written is 233 (0xE9).
                  output.write((char)((hi << 4) + low));
                  // This skips both hex digits, because the loop's i++ then moves past the low
                  // digit.
                  i = lowIndex;
                  continue;
                }
              }
            }
          }
          // incomplete or invalid escape: keep the '%'
          output.write(b);
        }
        else {
          output.write(b);
        }
      }
      bytes = output.toByteArray();
    }
    return new String(bytes, charset);
  }
}
