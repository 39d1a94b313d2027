/*
 * Loads cliché patterns from a file, finds them in text, and expands a pattern's (a|b) groups into
 * every combination. getMatches tidies the text once, skips clichés whose key word is absent,
 * turns each remaining cliché into a case-insensitive regex and sorts all matches by
 * PositionMatch's natural order. Matching runs on the tidied text but the match text is cut from
 * the original, which works because tidySource keeps the length.
 */
package seldebex;

import file.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import match.PositionMatch;

import message.Messages;

public class ClicheHandler implements SeldebexInterface {

  @Override
  public List<String> getSeldebex(String fileName) {
    List<String> result = new ArrayList<>();

    try {
      List<String> list = FileUtils.getLines(fileName);
      for (String line : list) {
        // Comment lines starting with '#' and blank lines are skipped, and entries are trimmed.
        if (!line.startsWith("#") && line.trim().length() > 0) {
          result.add(line.trim());
        }
      }
    } catch (IOException ex) {
      // If reading fails, the error is shown and an empty list is returned.
      Messages.showError("Cannot get file with seldebex\n" + ex);
    }

    return result;
  }

  @Override
  public List<PositionMatch> getMatches(List<String> seldebex, String originalText) {
    String tidiedText =  tidySource(originalText);
    String lowerCaseText = originalText.toLowerCase();
    
    List<PositionMatch> matches = new ArrayList<>();
    
    for (String cliche : seldebex) {
      String keyWord = getKeyWord(cliche);
      // The key word check is a plain substring test that avoids compiling a regex for clichés
      // whose key word is absent; an empty key word always forces the full search.
      if (keyWord.length() == 0 || lowerCaseText.contains(keyWord.toLowerCase())) {
        matches.addAll(getMatches(originalText, tidiedText, cliche));
      }
    }
    
    Collections.sort(matches);
    return matches;
  }

  private String tidySource(String aText) {
    StringBuilder result = new StringBuilder(aText.length());

    for (int i = 0; i < aText.length(); i++) {
      char ch = aText.charAt(i);

      // Every character other than a letter, digit or '&' becomes one space, so 'don't' becomes
      // 'don t' with offsets unchanged.
      if (!Character.isLetterOrDigit(ch) && ch != '&') {
        result.append(' ');
      } else {
        result.append(ch);
      }
    }

    return result.toString();
  }
  
 private String tidyTarget(String text) {
    StringBuilder result = new StringBuilder(128);

    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);

      if (ch == '(' || ch == ')' || ch == '|' || Character.isLetterOrDigit(ch) || ch == '&') {
        result.append(ch);
      } else {
        // Each other character, including a space, becomes \s*, so 'ice-cold' becomes 'ice\s*cold'
        // and matches 'ice cold' and 'icecold' in the tidied text.
        result.append("\\s*");
      }
    }

    return result.toString();
  }

    private List<PositionMatch> getMatches(String originalText, String tidiedText, String aTarget) {
    List<PositionMatch> result = new ArrayList<>();

    String target = tidyTarget(aTarget);
    Pattern targetFinderPattern;
    try {
      targetFinderPattern = Pattern.compile("\\b" + target + "\\b", Pattern.CASE_INSENSITIVE);
    } catch (PatternSyntaxException ex) {
      // An unbalanced '(' or ')' in the cliché is reported and gives no matches.
      Messages.showError("Cannot search for cliché '" + aTarget + "'\n" + ex);
      return result;
    }
    Matcher matcher = targetFinderPattern.matcher(tidiedText);

    while (matcher.find()) {
      PositionMatch match = new PositionMatch();
      match.setText(originalText.substring(matcher.start(), matcher.end()));
      match.setLocation(matcher.start());
      result.add(match);
    }

    return result;
  }
    
@Override
public List<String> expand(String cliche) {
    List<String> result = new ArrayList<>();

    convert(result, cliche);

    return result;
  }

  // Replaces the first (a|b|...) group with each alternative, recursing until no groups remain.
  private void convert(List<String> result, String text) {
    // If no '(' comes before the first '|', this text adds nothing to the result.
    if (hasItems(text)) {
        String itemText = getNextItems(text);
        List<String> items = getItems(itemText);

        // For 'at (the|this) (time|moment)' the first group spans 3 to 12. Each choice is
        // substituted and the rest expanded, giving 'at the time', 'at the moment', 'at this time'
        // and 'at this moment'.
        int start = text.lastIndexOf('(', text.indexOf('|'));
        int end = text.indexOf(')', start);

        // The group around the first '|' is used, so nested groups are not expanded as nested.
        if (start >= 0 && end > start) {
          for (String item : items) {
            String replaced = text.substring(0, start) + item + text.substring(end + 1);

            if (hasItems(replaced)) {
              convert(result, replaced);
            } else {
              result.add(replaced);
            }
          }
        }
      } else {
        result.add(text);
      }

  }

  private boolean hasItems(String text) {
    boolean result = false;
    if (text.contains("(") && text.contains(")") && text.contains("|")) {
      result = true;
    }
    return result;
  }

  private List<String> getItems(String itemText) {
    // Splitting on '|' keeps inner empty alternatives, so 'a||b' gives an empty choice, but it
    // drops trailing empty ones.
    return Arrays.asList(itemText.split("\\|"));
  }

  private String getNextItems(String text) {
    String result = "";
    int pipe = text.indexOf('|');
    int start = text.lastIndexOf('(', pipe);
    int end = text.indexOf(')', start);

    // Only a pipe between the last '(' before it and the next ')' yields items, else the result
    // is empty.
    if (pipe > start && end > pipe) {
      result = text.substring(start + 1, end);
    }

    return result;
  }

  /**
   * Returns the first run of letters, digits and '&' in the first word outside parentheses, or an
   * empty string when that text has no space, e.g. a one word cliché.
   */
  private String getKeyWord(String cliche) {
    String keyWord = "";
    
    String text = removeTextInParentheses(cliche);
    int position = text.indexOf(" ");
    if (position >= 0) {
      keyWord = tidySource(text.substring(0, position)).trim().split(" ")[0];
    }
    
    return keyWord;
  }

  private String removeTextInParentheses(String text) {
    StringBuilder result  = new StringBuilder(text.length());
    
    boolean inParentheses = false;
    
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      // Nesting is not counted, so the first ')' ends the skipped part and 'in (this|that) day'
      // becomes 'in  day'.
      if (ch == '(') {
        inParentheses = true;
      } else if (ch == ')') {
        inParentheses = false;
      } else if (! inParentheses) {
        result.append(ch);
      }
    }
    
    
    return result.toString();
  }

}
