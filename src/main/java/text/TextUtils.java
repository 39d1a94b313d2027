package text;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into lines.
 */
public class TextUtils {

  /**
   * Each line keeps its own terminator ("\n", "\r\n" or "\r"), so the lines joined give back the
   * text exactly and their lengths add up to offsets in the whole text.
   */
  public static List<String> getTextLines(String text) {
    List<String> result = new ArrayList<>();

    int start = 0;
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      // A "\r\n" pair ends one line. Stepping past the '\n' keeps it from ending a second, empty
      // line.
      if (ch == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
        i++;
      }
      if (ch == '\n' || ch == '\r') {
        result.add(text.substring(start, i + 1));
        start = i + 1;
      }
    }
    // Text after the last terminator becomes the final line. Empty text gives an empty list.
    if (start < text.length()) {
      result.add(text.substring(start));
    }

    return result;
  }

}
