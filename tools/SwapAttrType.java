/*
 * Rewrites a resource apk in place, then the R.java files under the given folder, so that types 1
 * and 3 of every package-0x7f id trade places. main loads all zip entries and patches
 * resources.arsc through table and each binary XML through xml. Both send ids through swap, and
 * Res_value data reaches swap by way of value. main then writes every entry back uncompressed, and
 * a regex gives the R.java literals the same exchange.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.*;

/**
 * Swaps resource types 0x01 and 0x03 of package 0x7f in an aapt output (resources apk and R.java
 * files), so that attrs, which Debian's aapt only writes as type 0x01, stand at 0x7f03xxxx as the
 * app's literal AttrIds expect. Usage: java SwapAttrType.java resources.ap_ rDir
 */
public class SwapAttrType {
    /**
     * Only package 0x7f ids change: 0x7f010005 becomes 0x7f030005 and back again, while 0x7f020001
     * or 0x01010000 comes back as given.
     */
    static int swap(int id) {
        if (id >>> 24 != 0x7f) return id;
        int type = (id >> 16) & 0xff;
        if (type == 1) return (id & 0xff00ffff) | 0x030000;
        if (type == 3) return (id & 0xff00ffff) | 0x010000;
        return id;
    }

    static void swapAt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: its data is an id for references and attributes (plain or dynamic). */
    static void value(ByteBuffer b, int pos) {
        // A Res_value is a 2-byte size, a zero byte, the dataType byte, then 4 bytes of data,
        // hence the offsets 3 and 4.
        int dataType = b.get(pos + 3) & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) swapAt(b, pos + 4);
    }

    static void table(ByteBuffer b) {
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4)) {
            if (b.getShort(c) == 0x0200) pkg(b, c);
        }
    }

    static void pkg(ByteBuffer b, int p) {
        // Offset 268 of the package header lies past its chunk header, id and 256-byte name, and
        // holds the offset of the type-name pool.
        int pool = p + b.getInt(p + 268);
        b.putInt(pool + 16, b.getInt(pool + 16) & ~1);          // no longer sorted
        // String i of that pool names type i+1, so its entries 0 and 2 are the names of types 1
        // and 3.
        int offsets = pool + b.getShort(pool + 2);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));               // type names 1 and 3 change places
        b.putInt(offsets + 8, first);
        int end = p + b.getInt(p + 4);
        for (int c = p + b.getShort(p + 2); c < end; c += b.getInt(c + 4)) {
            int kind = b.getShort(c);
            if (kind != 0x0201 && kind != 0x0202) continue;
            // Spec (0x0202) and type (0x0201) chunks keep the type id at byte 8, and 4 - id turns
            // 1 into 3 and 3 into 1; only type chunks carry entries.
            int id = b.get(c + 8) & 0xff;
            if (id == 1 || id == 3) b.put(c + 8, (byte) (4 - id));
            if (kind == 0x0201) entries(b, c);
        }
    }

    static void entries(ByteBuffer b, int c) {
        int count = b.getInt(c + 12), start = c + b.getInt(c + 16), offsets = c + b.getShort(c + 2);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(offsets + 4 * i);
            if (off == -1) continue;
            int e = start + off, size = b.getShort(e);
            // Flag bit 1 marks a bag entry; a plain entry's single Res_value follows right after
            // its header.
            if ((b.getShort(e + 2) & 1) == 0) {
                value(b, e + size);
                continue;
            }
            swapAt(b, e + 8);                                   // parent
            int n = b.getInt(e + 12);
            // Each 12-byte map item is an attribute id followed by a Res_value; keys of package
            // 0x01, such as those in attr definitions, pass through unchanged.
            for (int m = e + size, k = 0; k < n; k++, m += 12) {
                swapAt(b, m);                                   // key
                value(b, m + 4);
            }
        }
    }

    static void xml(ByteBuffer b) {
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4)) {
            int kind = b.getShort(c);
            if (kind == 0x0180) {
                // The resource map lists the attribute ids behind the string pool's attribute
                // names, so every one of them is swapped.
                for (int i = c + 8; i < c + b.getInt(c + 4); i += 4) swapAt(b, i);
            } else if (kind == 0x0102) {
                int ext = c + b.getShort(c + 2);
                // These are the element's attributeStart, attributeSize and attributeCount; each
                // attribute's Res_value lies 12 bytes into the attribute.
                int at = ext + b.getShort(ext + 8), size = b.getShort(ext + 10), n = b.getShort(ext + 12);
                for (int k = 0; k < n; k++) value(b, at + k * size + 12);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        // All entries are read first because the output stream below truncates this same file.
        try (ZipFile zip = new ZipFile(args[0])) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                entries.put(e.getName(), zip.getInputStream(e).readAllBytes());
            }
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[0]))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                byte[] data = e.getValue();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getKey().equals("resources.arsc")) table(b);
                else if (e.getKey().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) xml(b);
                ZipEntry z = new ZipEntry(e.getKey());
                // A STORED entry needs its size and CRC set before putNextEntry, or
                // ZipOutputStream throws.
                z.setMethod(ZipEntry.STORED);
                z.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                z.setCrc(crc.getValue());
                out.putNextEntry(z);
                out.write(data);
                out.closeEntry();
            }
        }
        Pattern id = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})");
        try (Stream<Path> files = Files.walk(Paths.get(args[1]))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = id.matcher(Files.readString(f));
                // One replaceAll pass swaps each literal once, so 0x7f010005 becomes 0x7f030005
                // without turning back.
                Files.writeString(f, m.replaceAll(r -> "0x7f0" + (r.group(1).equals("1") ? "3" : "1") + r.group(2)));
            }
        }
    }
}
