package messaging;

public class DataCodec {
    public static final DataCodec INSTANCE = new DataCodec();
}
