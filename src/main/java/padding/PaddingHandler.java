/*
 * Reads a file of padding phrases, one per line as phrase, '::', suggestion, and looks up the
 * suggestion for a given text. getPadding must run first, because it replaces the stored list that
 * getAdviceForText searches.
 */
package padding;

import file.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import message.Messages;

import utils.StringPair;

public class PaddingHandler {
  List<StringPair> paddingLines = null;

  public List<StringPair> getPadding(String fileName) {
    
    paddingLines = new ArrayList<>();
    
    try {
      List<String> list = FileUtils.getLines(fileName);
      for (String line : list) {
        if (!line.startsWith("#") && line.trim().length() > 0) {
            paddingLines.add(new StringPair(getPaddingPhrase(line), getSuggestion(line)));
        }
      }
    } catch (IOException ex) {
      Messages.showError("Cannot get file with padding\n'" + fileName + "'\n" + ex);
    }

    return paddingLines;
  }

  private String getPaddingPhrase(String line) {
    String result = line;
    // With no '::', the whole line is the phrase and the suggestion is empty; 'in order to::to'
    // splits into 'in order to' and 'to'.
    int index = line.indexOf("::");
    if (index >= 0) {
      result = line.substring(0, index);
    }
    return result;
  }

  private String getSuggestion(String line) {
    String result = "";
    int index = line.indexOf("::");
    if (index >= 0) {
      result = line.substring(index + 2);
    }
    return result;
  }
  
  public String getAdviceForText(String text) {
    String result = "";
    
    if (paddingLines != null) {
      for  (StringPair pair : paddingLines) {
        // Matching ignores case and surrounding spaces, and if several lines match, the last one's
        // suggestion wins.
        if (pair.getFirst().trim().equalsIgnoreCase(text.trim())) {
          result = pair.getSecond().trim();
        }
      }
    }
    
    return result;
  }

}
