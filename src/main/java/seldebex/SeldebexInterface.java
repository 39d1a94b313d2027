/*
 * Contract for loading cliché patterns from a file, finding them in text and expanding their
 * alternatives.
 */
package seldebex;

import java.util.List;

import match.PositionMatch;

public interface SeldebexInterface {
  List<String> getSeldebex(String fileName);
  List<PositionMatch> getMatches(List<String> seldebex, String originalText);
  List<String> expand(String cliche);
}
