package resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Numbers and icons named by key in resources/ResourceMap.properties. Icon paths are relative to
 * this package, e.g. "StatusBar.idleIcon = busyicons/idle-icon.png".
 */
public class ResourceMap {
    private static ResourceMap instance;
    private final Properties properties = new Properties();

    private ResourceMap() {
        try (InputStream in = ResourceMap.class.getResourceAsStream("ResourceMap.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized ResourceMap getInstance() {
        if (instance == null) {
            instance = new ResourceMap();
        }
        return instance;
    }

    public int getInteger(String key) {
        return Integer.parseInt(properties.getProperty(key).trim());
    }

    public Icon getIcon(String key) {
        return new ImageIcon(ResourceMap.class.getResource(properties.getProperty(key).trim()));
    }
}
