/*
 * Stand-in for the receipt-printer SDK's ESC/POS printer printer.esc.EscPrinter: holds the text
 * alignment and font size for the next receipt. No printer is here and nothing is sent.
 */
package printer.esc;

public class EscPrinter {

    private int alignment;
    private int fontSize;

    /** @param alignment 0 left, 1 centre, 2 right */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
