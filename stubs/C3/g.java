// Stand-in for the collection library's joiner.
package C3;

import java.util.List;
import java.util.StringJoiner;

/**
 * A null part becomes "null" here, where the collection library's joiner throws unless told what
 * to use for nulls.
 */
public class g {
  final String separator;

  public g(String separator, int kind) {
    this.separator = separator;
  }

  public String d(List<?> parts) {
    StringJoiner joiner = new StringJoiner(separator);
    for (Object part : parts) joiner.add(String.valueOf(part));
    return joiner.toString();
  }
}
