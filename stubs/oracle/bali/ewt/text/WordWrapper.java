/* Stand-in for the toolkit's word wrapper: breaks a text into lines at spaces so each line fits a width. */
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

public class WordWrapper {
    private static final WordWrapper _instance = new WordWrapper();

    public static WordWrapper getTextWrapper() {
        return _instance;
    }

    /**
     * The lines of the text at the width. Line breaks in the text are kept; a word wider than the
     * width gets a line of its own, or is cut to fit when breakWords is set.
     */
    public List<String> wrap(String text, FontMetrics metrics, int width, boolean breakWords) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" +")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (metrics.stringWidth(candidate) <= width || line.length() == 0 && !breakWords) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0)
                    lines.add(line.toString());
                line.setLength(0);
                while (breakWords && word.length() > 1 && metrics.stringWidth(word) > width) {
                    int fit = 1;
                    while (fit < word.length() - 1 && metrics.stringWidth(word.substring(0, fit + 1)) <= width)
                        fit++;
                    lines.add(word.substring(0, fit));
                    word = word.substring(fit);
                }
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
