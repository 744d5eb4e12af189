// Stand-in for the WebView plugin's codec: JSON, with each wrapper sent as its instance id.
package P4;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import messaging.DataCodec;

public class m_2 extends DataCodec {
  public final Map<Object, Integer> instances = new IdentityHashMap<>();

  @Override
  public ByteBuffer encodeMessage(Object message) {
    if (message instanceof List) {
      List<Object> values = new ArrayList<>();
      for (Object value : (List<?>) message)
        values.add(value instanceof f5.p_2 ? instances.computeIfAbsent(value, v -> instances.size()) : value);
      message = values;
    }
    return super.encodeMessage(message);
  }
}
