package match;

/**
 * A found piece of text and its character offset in the searched text; ordered by location, lowest
 * first.
 */
public class PositionMatch implements Comparable {
  private String text;
  private int location;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public int getLocation() {
    return location;
  }

  public void setLocation(int location) {
    this.location = location;
  }

  @Override
  public int compareTo(Object o) {
    // The cast is unchecked, so comparing with any other type throws ClassCastException.
    PositionMatch item = (PositionMatch) o;

    // Matches at the same location compare equal, whatever their text.
    return Integer.compare(this.getLocation(), item.getLocation());
  }

}
