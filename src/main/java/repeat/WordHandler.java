/*
 * Finds immediately doubled words with one fixed regex, splits text into offset-tagged words,
 * groups repeated phrases into MatchData, and searches each line for a target phrase. Word offsets
 * and line positions rely on normalize and tidyText mapping each character to exactly one
 * character.
 */
package repeat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import match.MatchData;
import match.PositionMatch;

import message.Messages;

import text.TextUtils;

public class WordHandler {
  /**
   * Matches a word, whitespace, then the same word again; case is ignored, so 'The the' matches.
   */
  private static final Pattern repeatedWords
          = Pattern.compile("\\b(\\w+)\\s+\\1\\b", Pattern.CASE_INSENSITIVE
                  | Pattern.MULTILINE);

  public List<Phrase> getRepeatedWords(String text) {

    if (text == null) {
      throw new IllegalArgumentException("Phrase text is null");
    }

    List<Phrase> result = new ArrayList<>();

    Matcher matcher = repeatedWords.matcher(text);

    while (matcher.find()) {

      String word = matcher.group(1);
      // The text repeats group one, so 'The the' is reported as 'The The' at the first word's
      // offset. In 'the the the' the search resumes after the pair, giving one match.
      Phrase phrase = new Phrase(matcher.start(), word + " " + word);
      result.add(phrase);
    }

    return result;
  }

  public List<Phrase> getWords(String aText) {
    String text = normalize(aText);

    // Splitting on a single character keeps empty strings for extra spaces, so each still adds one
    // to the offset.
    String[] words = text.split("\\s");

    List<Phrase> result = new ArrayList<>();

    int location = 0;
    for (String word : words) {
      if (validWord(word)) {
        result.add(new Phrase(location, word));
      }
      location += word.length() + 1;
    }

    return result;
  }

  private String tidyText(String text) {
    StringBuilder result = new StringBuilder(1024);

    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);

      // Apostrophes, letters and digits stay and everything else becomes a space, one for one, so
      // the tidied line keeps its original length.
      if (ch == '\'' || Character.isLetterOrDigit(ch)) {
        result.append(ch);
      } else {
        result.append(' ');
      }
    }

    return result.toString();
  }

  private String tidyTarget(String text) {
    StringBuilder result = new StringBuilder(1024);

    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);

      // Only a literal space, not other whitespace, becomes \s+ after a non-space; '(', ')' and
      // '|' stay so alternatives still work as regex groups.
      if (ch == ' ' && i > 0 && text.charAt(i - 1) != ' ') {
        result.append("\\s+");
      } else if (ch == '(' || ch == ')' || ch == '\'' || ch == '|' || Character.isLetterOrDigit(ch)) {
        result.append(ch);
      } else {
        result.append(' ');
      }
    }

    return result.toString();
  }

  private String normalize(String aText) {
    StringBuilder result = new StringBuilder(1024);
    String text = aText.toLowerCase();

    // Quote marks beside a space turn into spaces, which keeps apostrophes inside words.
    text = text.replace(" '", "  ");
    text = text.replace("' ", "  ");

    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);

      if (ch == '-' || ch == '\'' || Character.isLetterOrDigit(ch)) {
        result.append(ch);
      } else {
        result.append(' ');
      }
    }

    return result.toString();
  }

  private boolean validWord(String word) {
    boolean result = true;
    if (word.trim().length() == 0) {
      result = false;
    } else if (word.trim().equals("-") || word.trim().equals("'")) {
      result = false;
    } else if (word.startsWith("'")) {
      result = false;
    }
    return result;
  }

  public List<MatchData> getMatches(List<Phrase> phrases, int minimumNumber) {
    List<MatchData> result = new ArrayList<>();

    List<Integer> locations = new ArrayList<>();
    // Phrases must be sorted so equal texts are adjacent. The locations of a run are copied into a
    // MatchData once the run ends, or at the last pair, if there are at least minimumNumber.
    for (int i = 0; i + 1 < phrases.size(); i++) {
      Phrase phrase = phrases.get(i);
      if (!locations.contains(phrase.getLocation())) {
        locations.add(phrase.getLocation());
      }

      Phrase nextPhrase = phrases.get(i + 1);

      if (phrase.equals(nextPhrase) && !locations.contains(nextPhrase.getLocation())) {
        locations.add(nextPhrase.getLocation());
      }

      if (!phrase.equals(nextPhrase) || i + 2 == phrases.size()) {
        if (locations.size() >= minimumNumber) {
          MatchData matchData = new MatchData();
          matchData.setText(phrase.getText());
          matchData.setLocations(locations);
          result.add(matchData);
          locations.clear();
        }
      }

      if (!phrase.equals(nextPhrase)) {
        locations.clear();
      }
    }

    return result;
  }

  public List<PositionMatch> getMatches(String text, String aTarget) {
    List<PositionMatch> result = new ArrayList<>();

    List<String> lines = TextUtils.getTextLines(text);

    String target = tidyTarget(aTarget);

    int position = 0;

    Pattern targetFinderPattern;
    try {
      targetFinderPattern = Pattern.compile("\\b" + target + "\\b", Pattern.CASE_INSENSITIVE);
    } catch (PatternSyntaxException ex) {
      // An unbalanced '(' or ')' in the target is reported and gives no matches.
      Messages.showError("Cannot search for '" + aTarget + "'\n" + ex);
      return result;
    }

    for (String line : lines) {
      line = tidyText(line);
      Matcher matcher = targetFinderPattern.matcher(line);

      // Only the first match in each line is recorded, and its offset adds the lengths of the
      // earlier tidied lines.
      if (matcher.find()) {
        PositionMatch match = new PositionMatch();
        match.setText(line.substring(matcher.start(), matcher.end()));
        match.setLocation(position + matcher.start());
        result.add(match);
      }
      position += line.length();
    }

    return result;
  }

}
