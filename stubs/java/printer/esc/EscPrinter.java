/*
 * Stand-in for the receipt-printer SDK's ESC/POS printer printer.esc.EscPrinter: holds the text
 * alignment and font size for the next receipt and prints a receipt as the ESC/POS bytes a printer
 * is sent (initialise, ESC a alignment, GS ! character size, the text in GBK, feed and cut). No
 * printer is here: the bytes are appended to the file the setting -Dprinter.esc.file names; without
 * that setting no printer is connected and nothing is printed.
 */
package printer.esc;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class EscPrinter {

    private int alignment;
    private int fontSize;

    /** @param alignment 0 left, 1 centre, 2 right */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** @param fontSize the character height in dots / 8 plus one: 1..8 normal to eight times, larger values are capped */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /** Prints the text with the alignment and size set; false when no printer is connected or it can't be written. */
    public boolean printText(String text) {
        String file = System.getProperty("printer.esc.file");
        if (file == null || file.isEmpty()) return false;
        int magnify = Math.max(0, Math.min(7, fontSize / 8));
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        job.write(new byte[] {0x1B, 0x40, 0x1B, 0x61, (byte) Math.max(0, Math.min(2, alignment)), 0x1D, 0x21,
                (byte) (magnify << 4 | magnify)}, 0, 8);
        byte[] body = text.getBytes(Charset.forName("GBK"));
        job.write(body, 0, body.length);
        job.write(new byte[] {0x0A, 0x1B, 0x64, 0x03, 0x1D, 0x56, 0x01}, 0, 7);
        try (OutputStream out = new FileOutputStream(file, true)) {
            job.writeTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
