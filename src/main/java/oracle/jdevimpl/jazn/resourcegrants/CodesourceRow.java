/*
 * Wraps one codesource URL string as a single-column, checkable table row, with equality and
 * ordering both taken from string comparison of that URL.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import oracle.jdevimpl.jazn.table.CheckableTableRow;

/**
 * Table row holding a codesource URL
 */
class CodesourceRow extends CheckableTableRow {


    static CodesourceRow getInstance(String codesourceUrl) {
        return new CodesourceRow(codesourceUrl);
    }

    private CodesourceRow(String codesourceUrl) {
        _codesourceUrl = codesourceUrl;
    }

    String getCodesourceUrl() {
        return _codesourceUrl;
    }

    /**
     * Two rows are equal exactly when compareTo reports 0, meaning their URLs are equal strings;
     * null is never equal.
     */
    public boolean equals(Object other) {
        if (other != null) {
            return compareTo(other) == 0;
        } else {
            return false;
        }
    }

    public int compareTo(Object other) {
        return _codesourceUrl.compareTo(((CodesourceRow)other)._codesourceUrl);
    }

    public String getValue(int column) {
        // Column 0 is the only column, and any other index throws.
        if (column == 0) {
            return _codesourceUrl;
        } else {
            throw new RuntimeException();
        }
    }

    private final String _codesourceUrl;
}
