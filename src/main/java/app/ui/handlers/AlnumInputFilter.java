/*
 * Accepts an insertion only when the whole source text is ASCII letters, digits or CJK ideographs
 * in U+4E00 to U+9FA5. Any other insertion is replaced with nothing.
 */
package app.ui.handlers;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlnumInputFilter implements InputFilter {
    public static final AlnumInputFilter INSTANCE = new AlnumInputFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().matches("[\\u4e00-\\u9fa5a-zA-Z0-9]+")) return null;
        return "";
    }
}
