package app.codec;

/** Picks a key's entry out of a codec's table; the entries are returned as they are stored. */
public final class CodecTable {
    private CodecTable() {
    }

    public static String decode(long key, String[] table) {
        return table[(int) Math.floorMod(key, (long) table.length)];
    }
}
