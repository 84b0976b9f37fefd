/*
 * Stand-in for the IDE's search field: a text field (with a grey prompt while empty) and, when it
 * has several categories, a category chooser. A short while after the user stops typing, or at
 * once on Enter, it sends its text and category to its search listeners, which filter their lists.
 */
package oracle.javatools.ui.search;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SearchField extends JPanel {
    /** SEARCH is a plain search box; FILTER also shows a button that clears the filter text. */
    public enum Style {
        SEARCH,
        FILTER
    }

    /** How long after the last key stroke the search runs. */
    public enum TypingDelay {
        FAST(150),
        NORMAL(400);

        private final int _millis;

        TypingDelay(int millis) {
            _millis = millis;
        }
    }

    private final List<SearchListener> _listeners = new ArrayList<>();
    private final JComboBox<SearchCategory> _categories = new JComboBox<>();
    private final JButton _clear = new JButton("\u00d7");
    private final Timer _timer = new Timer(TypingDelay.NORMAL._millis, e -> fireSearchPerformed());
    private final JTextField _text = new JTextField(15) {
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (getDocument().getLength() == 0 && _prompt != null) {
                Insets insets = getInsets();
                g.setColor(UIManager.getColor("textInactiveText"));
                g.setFont(getFont());
                g.drawString(_prompt, insets.left + 2, insets.top + g.getFontMetrics().getAscent());
            }
        }
    };
    private String _prompt;
    private Style _style = Style.SEARCH;
    private boolean _addingCategory;

    public SearchField() {
        super(new BorderLayout(2, 0));
        setOpaque(false);
        _timer.setRepeats(false);
        _text.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        _text.addActionListener(e -> {
            _timer.stop();
            fireSearchPerformed();
        });
        _categories.setVisible(false);
        _categories.addActionListener(e -> {
            if (!_addingCategory)
                fireSearchCategoryChanged();
        });
        _clear.setName("clear");
        _clear.setMargin(new Insets(0, 4, 0, 4));
        _clear.setVisible(false);
        _clear.addActionListener(e -> _text.setText(""));
        add(_categories, BorderLayout.WEST);
        add(_text, BorderLayout.CENTER);
        add(_clear, BorderLayout.EAST);
    }

    public void setPrompt(String prompt) {
        _prompt = prompt;
        _text.setToolTipText(prompt);
        _text.getAccessibleContext().setAccessibleName(prompt);
        _text.repaint();
    }

    public void setStyle(Style style) {
        _style = style;
        updateClearButton();
    }

    public void setTypingDelay(TypingDelay delay) {
        _timer.setInitialDelay(delay._millis);
    }

    /** Adds a category to choose from; the chooser shows once there are two. */
    public void addCategory(SearchCategory category) {
        _addingCategory = true;
        try {
            _categories.addItem(category);
        } finally {
            _addingCategory = false;
        }
        _categories.setVisible(_categories.getItemCount() > 1);
    }

    /** The chosen category, or null when the field has none. */
    public SearchCategory getSelectedCategory() {
        return (SearchCategory)_categories.getSelectedItem();
    }

    public void addSearchListener(SearchListener listener) {
        _listeners.add(listener);
    }

    private void textChanged() {
        updateClearButton();
        _timer.restart();
    }

    private void updateClearButton() {
        _clear.setVisible(_style == Style.FILTER && _text.getDocument().getLength() > 0);
        revalidate();
    }

    private void fireSearchPerformed() {
        SearchEvent event = new SearchEvent(this, _text.getText());
        for (SearchListener listener : new ArrayList<>(_listeners))
            listener.searchPerformed(event);
    }

    private void fireSearchCategoryChanged() {
        SearchEvent event = new SearchEvent(this, _text.getText());
        for (SearchListener listener : new ArrayList<>(_listeners))
            listener.searchCategoryChanged(event);
    }
}
