package app.codec;

public class LongTextCodec {
    public static final String[] table;
    static {table = new String[1];
        table[0] = "";}
    // Looks up the string for the given key in this class's table.
    public static String decodeLong(long value){return CodecTable.decode(value, table);}
}
