/*
 * Splits text into words and into phrases of a fixed word count, each tagged with its character
 * offset, and finds repeats. getPhrases walks the lines from TextUtils and adds each line's start
 * to the word offsets from getWords. One getMatches groups runs of equal adjacent phrases; the
 * other compiles a target into a case-insensitive regex over the raw text.
 */
package repeat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import match.MatchData;
import match.PositionMatch;

import message.Messages;

import text.TextUtils;

public class PhraseHandler {

  public List<Phrase> getUniquePhrases(String text, int phraseLength) {
    List<Phrase> result = getPhrases(text, phraseLength);

    Set<Phrase> set = new HashSet<>();
    for (Phrase phrase : result) {
      set.add(phrase);
    }

    // HashSet keeps the first phrase added for each text, so the earliest offset survives; the
    // list order follows the set.
    return new ArrayList<>(set);
  }

  public List<Phrase> getPhrases(String text, int phraseLength) {
    if (phraseLength <= 0) {
      throw new IllegalArgumentException(phraseLength + " is an invalid phrase length");
    }
    if (text == null) {
      throw new IllegalArgumentException("Phrase text is null");
    }

    List<Phrase> result = new ArrayList<>();

    List<String> lines = TextUtils.getTextLines(text);
    int position = 0;
    for (String line : lines) {
      List<Phrase> words = getWords(line);
      // With length 2, 'a b c' gives 'a b' at 0 and 'b c' at 2, and a line with fewer words gives
      // none.
      for (int i = 0; i + phraseLength <= words.size(); i++) {
        String phraseText = "";
        for (int j = 0; j < phraseLength; j++) {
          Phrase single = words.get(i + j);
          phraseText = phraseText + " " + single.getText();
        }
        result.add(new Phrase(position + words.get(i).getLocation(), phraseText.trim()));
      }
      position += line.length();
    }

    return result;
  }

  public List<Phrase> getWords(String aText) {
    String text = normalize(aText);

    // Splitting on one whitespace character leaves empty strings for extra spaces, and each still
    // adds one to the offset, so 'Go  on' puts 'on' at 4.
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

  private String tidyTarget(String text) {
    StringBuilder result = new StringBuilder(1024);

    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);

      // A space character after a non-space becomes \s+, and parentheses and '|' pass through, so
      // a target like 'in (fact|truth)' works as alternatives.
      if (i > 0 && Character.isSpaceChar(ch) && !Character.isSpaceChar(text.charAt(i - 1))) {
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

    // Quotes beside a space become spaces, two characters for two, so quoted words lose them while
    // 'don't' keeps its apostrophe and offsets stay aligned.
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
      // A leading apostrophe with no space before it, as at the start of a line, rejects the whole
      // word.
      result = false;
    }
    return result;
  }

  public List<MatchData> getMatches(List<Phrase> phrases, int minimumNumber) {
    List<MatchData> result = new ArrayList<>();

    List<Integer> locations = new ArrayList<>();
    // Phrases must be sorted so equal texts are adjacent. The distinct offsets of a run are
    // emitted as one MatchData when the run ends, or at the last pair, if there are at least
    // minimumNumber; sorted [a@0, a@10, b@5] with minimum 2 gives 'a' at [0, 10].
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

  public List<PositionMatch> getMatches(String aText, String aTarget) {
    List<PositionMatch> result = new ArrayList<>();

    String target = tidyTarget(aTarget);
    Pattern targetFinderPattern;
    try {
      targetFinderPattern = Pattern.compile("\\b" + target + "\\b", Pattern.CASE_INSENSITIVE);
    } catch (PatternSyntaxException ex) {
      // An unbalanced '(' or ')' in the target is reported and gives no matches.
      Messages.showError("Cannot search for '" + aTarget + "'\n" + ex);
      return result;
    }
    Matcher matcher = targetFinderPattern.matcher(aText);

    while (matcher.find()) {
      PositionMatch match = new PositionMatch();
      match.setText(aText.substring(matcher.start(), matcher.end()));
      match.setLocation(matcher.start());
      result.add(match);
    }

    return result;
  }

}
