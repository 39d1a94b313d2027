package utils;

/**
 * Two strings held together, such as a padding phrase and its suggestion.
 */
public class StringPair {
  private final String first;
  private final String second;

  /**
   * Either value may be null; nothing here checks.
   */
  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public String getFirst() {
    return first;
  }

  public String getSecond() {
    return second;
  }

}
