/*
 * Stand-in for the IDE's array resource bundle: a bundle whose entries are read by index; the
 * string keys of ResourceBundle are the indexes written out.
 */
package oracle.ide.util;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class ArrayResourceBundle extends ResourceBundle {
    protected abstract Object[] getContents();

    protected Object handleGetObject(String key) {
        try {
            int index = Integer.parseInt(key);
            Object[] contents = getContents();
            return index >= 0 && index < contents.length ? contents[index] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Enumeration<String> getKeys() {
        Vector<String> keys = new Vector<>();
        for (int i = 0; i < getContents().length; i++) {
            keys.add(String.valueOf(i));
        }
        return Collections.enumeration(keys);
    }

    public String getStringImpl(int key) {
        return getString(String.valueOf(key));
    }

    public char getCharImpl(int key) {
        String s = getStringImpl(key);
        return s.isEmpty() ? 0 : s.charAt(0);
    }

    /** An entry of one letter stands for that letter's key code. */
    public Integer getIntegerImpl(int key) {
        Object value = getObject(String.valueOf(key));
        if (value instanceof Integer)
            return (Integer)value;
        String s = value.toString();
        return s.length() == 1 ? Integer.valueOf(Character.toUpperCase(s.charAt(0))) : Integer.valueOf(s.trim());
    }

    public char getMnemonicImpl(int key) {
        return (char)getIntegerImpl(key).intValue();
    }

    public String formatImpl(int key, Object... arguments) {
        return MessageFormat.format(getStringImpl(key), arguments);
    }

    public String formatImpl(int key, Object argument) {
        return formatImpl(key, new Object[] { argument });
    }

    public String formatImpl(int key, Object a, Object b) {
        return formatImpl(key, new Object[] { a, b });
    }

    public String formatImpl(int key, Object a, Object b, Object c) {
        return formatImpl(key, new Object[] { a, b, c });
    }
}
