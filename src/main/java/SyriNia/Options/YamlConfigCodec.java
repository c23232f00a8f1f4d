/*
 * Converts BackupSchedulerEditor.Config objects to and from YAML text using the org.ho.yaml Yaml
 * class.
 */
package SyriNia.Options;

import org.ho.yaml.Yaml;

class YamlConfigCodec {

    public BackupSchedulerEditor.Config loadConfig(String str) {
        // Sets UTF-8 on the library's static Yaml.config, which every later load and dump then
        // shares.
        Yaml.config.setEncoding("UTF-8");
        BackupSchedulerEditor.Config config1;

        // Prints the raw YAML input and, after loading, the resulting object to standard output.
        System.out.println("class " + BackupSchedulerEditor.Config.class + " " + str);
        config1 = Yaml.loadType(str, BackupSchedulerEditor.Config.class);

        System.out.println("yaml.loadType = " + config1);

        return config1;
    }


    public String dumpConfig(BackupSchedulerEditor.Config config) {
        // Serializes the whole Config object to a YAML string.
        return Yaml.dump(config, true);
    }

}
