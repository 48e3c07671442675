/*
 * Builds CharMask sets of the characters allowed in URI components once, at class load:
 * sub-delimiters, unreserved, path, segment, query, query value and query name. Each later set
 * starts from CharMask.copyOf of an earlier one, and then bits are set or cleared in its BitSet.
 * The static steps must therefore run in this order, because every set depends on the ones built
 * before it.
 */
package net.norvilor;

import java.util.BitSet;

import codec.CharMask;

public final class UriCharacterSets
{
  public static final CharMask subDelimChars;
  public static final CharMask unreservedChars;
  public static final CharMask pathChars;
  public static final CharMask segmentChars;
  public static final CharMask queryChars;
  public static final CharMask queryValueChars;
  public static final CharMask queryNameChars;

  static
  {
    CharMask genDelimChars = CharMask.of(":/?#[]@");
    subDelimChars = CharMask.of("!$&'()*+,;=");
    // gen-delims plus sub-delims; the result is not kept
    CharMask.copyOf(genDelimChars).bits.or(subDelimChars.bits);

    StringBuilder builder = new StringBuilder();
    // Codes 65–90 are 'A'–'Z', 97–122 are 'a'–'z' and 48–57 are '0'–'9'. Together with "_.-~" they
    // form the unreserved set.
    int i = 65;

    while (i <= 90)
    {
      char ch = (char)i;
      builder.append(ch);

      ++i;
    }
    i = 97;

    while (i <= 122)
    {
      char ch = (char)i;
      builder.append(ch);

      ++i;
    }
    i = 48;

    while (i <= 57)
    {
      char ch = (char)i;
      builder.append(ch);

      ++i;
    }
    unreservedChars = CharMask.of(builder.append("_.-~"));

    CharMask pchar = CharMask.copyOf(unreservedChars);
    BitSet subDelimBits = subDelimChars.bits;
    BitSet pcharBits = pchar.bits;
    // The path set is unreserved plus sub-delimiters plus ':' and '@'. For example, 'a', '!' and
    // ':' are in it, but '/' and '?' are not.
    pcharBits.or(subDelimBits);
    pcharBits.or(CharMask.of(":@").bits);
    pathChars = pchar;

    // ':' is not allowed
    CharMask segment = CharMask.copyOf(pathChars);
    segment.bits.clear(58);
    segmentChars = segment;

    // path characters plus '/'; the result is not kept
    CharMask slash = CharMask.of("/");
    CharMask.copyOf(pathChars).bits.or(slash.bits);

    CharMask querySeparators = CharMask.of("/?");
    CharMask query = CharMask.copyOf(pathChars);
    // The query set adds '/' and '?' to the path set.
    query.bits.or(querySeparators.bits);
    queryChars = query;

    // '&' is not allowed
    CharMask queryValue = CharMask.copyOf(queryChars);
    queryValue.bits.clear(38);
    queryValueChars = queryValue;

    // '=' is not allowed
    CharMask queryName = CharMask.copyOf(queryValueChars);
    // Because it starts from queryValueChars, queryNameChars excludes both '&' and '='.
    queryName.bits.clear(61);
    queryNameChars = queryName;
  }
}
