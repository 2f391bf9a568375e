/*
 * a() builds it lazily under the class lock; set changes only memory.
 */
package d.d.c.i;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the remote config service: a() gives the one instance and a(key) the value that
 * stubs/app/remote_config.properties holds for that key. A test may set a value.
 */
public class a_2 {
    private static a_2 instance;
    private final Properties values = new Properties();

    private a_2() {
        try (InputStream in = a_2.class.getResourceAsStream("/remote_config.properties")) {
            values.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public String a(String key) {
        return values.getProperty(key);
    }

    public void set(String key, String value) {
        values.setProperty(key, value);
    }
}
