/*
 * Reads the text file named by the first argument as one UTF-8 string and runs four checks on it
 * in turn, printing each finding to standard output: doubled words, three-word phrases seen at
 * least twice, clichés listed in the second file, and padding phrases from the third file with
 * their suggested replacements. Every printed location is a character offset into that one string.
 */
package example;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import match.MatchData;
import match.PositionMatch;

import padding.PaddingHandler;

import repeat.Phrase;
import repeat.PhraseHandler;
import repeat.WordHandler;

import seldebex.ClicheHandler;

import utils.StringPair;

/**
 * Runs every check on a text file and prints each finding with its location.
 * Usage: Example textFile clicheFile paddingFile
 */
public class Example {

  public static void main(String[] args) throws IOException {
    if (args.length != 3) {
      System.err.println("Usage: java example.Example textFile clicheFile paddingFile");
      // Stops before args is indexed, so a wrong count prints the usage line instead of throwing.
      System.exit(1);
    }
    String text = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);

    WordHandler wordHandler = new WordHandler();
    for (Phrase phrase : wordHandler.getRepeatedWords(text)) {
      System.out.println("Doubled word: " + phrase);
    }

    PhraseHandler phraseHandler = new PhraseHandler();
    List<Phrase> phrases = phraseHandler.getPhrases(text, 3);
    // Sorted first, as the tests also do, so equal phrases lie next to each other when getMatches
    // counts them.
    Collections.sort(phrases);
    List<MatchData> repeated = phraseHandler.getMatches(phrases, 2);
    Collections.sort(repeated);
    for (MatchData matchData : repeated) {
      System.out.println("Repeated phrase: " + matchData + " at " + matchData.getLocations());
    }

    ClicheHandler clicheHandler = new ClicheHandler();
    List<String> cliches = clicheHandler.getSeldebex(args[1]);
    for (PositionMatch match : clicheHandler.getMatches(cliches, text)) {
      System.out.println("Cliche: [" + match.getLocation() + "] " + match.getText());
    }

    PaddingHandler paddingHandler = new PaddingHandler();
    for (StringPair pair : paddingHandler.getPadding(args[2])) {
      // Each padding phrase is used as a search pattern; the tests show it may hold groups such as
      // (order|turn), ignores case and skips words that only contain it.
      for (PositionMatch match : phraseHandler.getMatches(text, pair.getFirst())) {
        System.out.println("Padding: [" + match.getLocation() + "] " + match.getText() + " -> "
                + paddingHandler.getAdviceForText(match.getText()));
      }
    }
  }

}
