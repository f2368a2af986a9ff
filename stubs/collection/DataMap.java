// Stand-in for androidx.collection.ArrayMap<String, String> under the name the messaging service gives it: a message's data map.
package collection;

import androidx.collection.ArrayMap;

public class DataMap extends ArrayMap<String, String> {
}
