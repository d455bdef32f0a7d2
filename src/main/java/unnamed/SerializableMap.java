/*
 * Turns the map a subclass returns from toMap into Base64 text through Java serialization in
 * toString, and decode turns such text back into a HashMap. Subclasses supply only toMap; toString
 * is final, so every subclass serializes the same way.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public abstract class SerializableMap {

    public static final String TAG = "ppc";

    @Override
    final public String toString() {
        String string = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(toMap());
            oos.close();
            byte[] bytes = baos.toByteArray();
            // Encoded with Base64.DEFAULT, the same flag decode uses to reverse it.
            string = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException ignored) {
        }

        return string;
    }

    public abstract HashMap toMap();

    public static HashMap decode(String content) {
        // Null or empty content, and any IO or class lookup failure, yields null; failures are
        // logged under TAG at debug level.
        if (!TextUtils.isEmpty(content)) {
            try {
                byte[] bytes = Base64.decode(content.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                return (HashMap) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Log.d(TAG, "decode object failure");
            }
        }
        return null;
    }
}
