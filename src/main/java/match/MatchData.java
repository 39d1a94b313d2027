/*
 * Holds a matched text with the list of offsets where it occurs. The count is that list's size,
 * and the natural order puts higher counts first.
 */
package match;

import java.util.ArrayList;
import java.util.List;

public class MatchData implements Comparable {
  private String text = "";
  private List<Integer> locations = new ArrayList<>();

  public String getText() {
    return text;
  }

  public void setText(String text) {
    if (text == null) {
      throw new IllegalArgumentException();
    }

    this.text = text;
  }

  public int getCount() {
    return locations.size();
  }

  @Override
  public String toString() {
    return getText() + " [" + locations.size() + " times]";
  }

  public List<Integer> getLocations() {
    return locations;
  }

  /**
   * Orders by count, highest first: a count of 5 sorts before 3, and equal counts compare as 0.
   */
  @Override
  public int compareTo(Object o) {
    MatchData item = (MatchData) o;

    int result = 0;
    if (this.getCount() < item.getCount()) {
      result = 1;
    }
    if (this.getCount() > item.getCount()) {
      result = -1;
    }

    return result;
  }

  public void setLocations(List<Integer> locations) {
    // Copies the list, so a caller may clear its own list afterwards.
    this.locations = new ArrayList<>(locations);
  }

}
