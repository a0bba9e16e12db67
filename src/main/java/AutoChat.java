/*
 * Keeps a chat text and a delay, lets the user edit them on a form, and when run on a thread sends
 * the text one line at a time through GameService. The two values persist as record 1 of the
 * "vjauto" record store: a UTF string followed by a long, written by save and read back in the
 * same order by load. show builds the form, and commandAction reads its two fields back by
 * position, saves them and calls AccessVerifier.verify. run loops only while bl is true, so
 * clearing bl ends the sending loop after its current sleep.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public class AutoChat implements CommandListener, Runnable {

    public static int id = 12008;
    private static String message = ba2s("".getBytes());
    /**
     * Milliseconds, since run passes it to Thread.sleep; the numeric field in show allows at most
     * five digits, so a value typed there is at most 99999.
     */
    private static long delay = 9000;
    /**
     * Loop flag for run; commandAction sets it to false on OK.
     */
    public static boolean bl = false;

    public static AutoChat create() {
        return new AutoChat();
    }

    public void load() {
        try {
            // The store is opened without the create flag, so if it does not exist the call throws
            // and the catch keeps the current message and delay.
            RecordStore rs = RecordStore.openRecordStore("vjauto", false);
            if (rs.getNumRecords() < 1) {
                rs.closeRecordStore();
            } else {
                byte[] data = rs.getRecord(1);
                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bis);
                // Fields are read in the order save writes them, UTF string first and then the
                // long; a different order would misread the record.
                message = dis.readUTF();
                delay = dis.readLong();
                dis.close();
                bis.close();
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inverts every byte with bitwise NOT, masked to 0..255, then decodes the result as UTF-8;
     * returns null if that decoding throws.
     */
    public static String ba2s(byte[] input) {
        try {
            byte[] output = new byte[input.length];
            for (int i = 0; i < input.length; i++) {
                output[i] = (byte) (~input[i] & 0xff);
            }
            return new String(output, "UTF-8");
        } catch (Exception e) {
        }
        return null;
    }

    public void save() {
        try {
            // Opened with create set to true, so the first save makes the store; the record is
            // added when the store is empty and overwritten at id 1 afterwards.
            RecordStore rs = RecordStore.openRecordStore("vjauto", true);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeUTF(message);
            dos.writeLong(delay);

            dos.close();
            byte[] data = bos.toByteArray();
            bos.close();

            if (rs.getNumRecords() < 1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public void commandAction(Command c, Displayable d) {
        int cmdType = c.getCommandType();
        if (cmdType == Command.OK) {
            Form fm = (Form) d;
            // Field positions follow the append order in show: index 0 is the message and index 1
            // the delay.
            message = ((TextField) fm.get(0)).getString();
            try {
                // If the text does not parse as a long, delay keeps its old value and the rest of
                // the OK branch still runs.
                delay = Long.parseLong(((TextField) fm.get(1)).getString());
            } catch (Exception e) {
                bl = false;
            }
            bl = false;
            save();
            new AccessVerifier().verify();
        }
        if (cmdType == Command.BACK) {
            Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        }
    }

    /**
     * Splits on newline after making sure the text ends with one, so the last line is kept: "a\nb"
     * becomes ["a","b"] and "a\n\nb" becomes ["a","","b"].
     */
    public static String[] s2v(String s) {
        Vector v = new Vector();
        String st = s;
        if (!s.endsWith("\n")) {
            st = s + "\n";
        }
        for (int i = 0;;) {
            int j = st.indexOf("\n", i);
            if (j == -1) {
                String[] as = new String[v.size()];
                v.copyInto(as);
                return as;
            }
            v.addElement(st.substring(i, j));
            i = j + 1;
        }
    }

    public void show() {
        Form fm = new Form("Config");
        fm.addCommand(new Command("", Command.OK, 1));
        fm.addCommand(new Command("", Command.BACK, 1));
        fm.setCommandListener(this);
        // Appended first so commandAction finds it at index 0; up to 5000 characters.
        fm.append(new TextField("", message, 5000, TextField.ANY));
        fm.append(new TextField("Thời gian", Long.toString(delay), 5, TextField.NUMERIC));
        fm.append(ba2s("".getBytes()));
        Display.getDisplay(GameMidlet.instance).setCurrent(fm);
    }

    @Override
    public void run() {
        int i = 0;
        while (bl) {
            // The message is split again on each pass, so an edit saved between passes takes
            // effect at the next send.
            GameService.getInstance().sendChat(s2v(message)[i]);
            i++;
            // Wraps to the first line after the last one; with three lines the sends go 0, 1, 2, 0
            // and so on.
            if (i == s2v(message).length) {
                i = 0;
            }
            try {
                Thread.sleep(delay);
            } catch (Exception e) {
            }
        }
    }
}
