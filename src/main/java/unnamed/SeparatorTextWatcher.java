/*
 * Reformats an EditText's content after each edit. afterTextChanged strips every separator,
 * regroups the remaining characters by groupLengths and writes the result back only if it differs,
 * then puts the cursor back after the same character. The formatting flag is set around the
 * replace, so the nested afterTextChanged call it triggers returns at once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows what is typed into an EditText in groups (e.g. a phone number as 3-4-4 digits) with a
 * separator between them, keeping the cursor after the same character it was after. Readers of the
 * text remove the separator again.
 */
public class SeparatorTextWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * Only the groups before the last get a separator after them, so the last group has no limit:
     * with {3, 4, 4}, "123456789012" becomes "123 4567 89012".
     */
    private int[] groupLengths = {3, 4, 4};
    private char separator = ' ';
    private boolean formatting;

    public SeparatorTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * With an empty array, group < -1 is never true, so no separator is inserted.
     */
    public void setGroupLengths(int[] groupLengths) {
        this.groupLengths = groupLengths;
    }

    public void setGroupSizes(int[] groupSizes) {
        setGroupLengths(groupSizes);
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // A negative selection end means no cursor, which is treated as the end of the text.
        int cursor = editText.getSelectionEnd() < 0 ? s.length() : editText.getSelectionEnd();
        // kept counts the non-separator characters before the cursor, so the cursor position
        // survives regrouping.
        int kept = 0;
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != separator) {
                plain.append(c);
                if (i < cursor) {
                    kept++;
                }
            }
        }
        StringBuilder formatted = new StringBuilder();
        int newCursor = 0;
        int group = 0;
        int inGroup = 0;
        for (int i = 0; i < plain.length(); i++) {
            if (group < groupLengths.length - 1 && inGroup == groupLengths[group]) {
                formatted.append(separator);
                group++;
                inGroup = 0;
            }
            formatted.append(plain.charAt(i));
            inGroup++;
            // For example, typing "1234" with the cursor at the end gives kept 4, formatted "123
            // 4" and newCursor 5.
            if (i < kept) {
                newCursor = formatted.length();
            }
        }
        // Unchanged text returns early, so nothing is replaced and the cursor is not moved.
        if (formatted.toString().equals(s.toString())) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        editText.setSelection(Math.min(newCursor, editText.length()));
    }
}
