package tai.mengzhu.circle.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The fixed colour palette of the colour pickers. */
public class ColorPalette {
  public static List<Integer> getColors() {
    return new ArrayList<>(Arrays.asList(0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
        0xFF4CAF50, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63));
  }
}
