/*
 * Loads and saves the PanelSmsSender model as YAML in a file whose path is relative to the working
 * directory. A missing file quietly yields a new default model, while any other load error is
 * logged as SEVERE and also yields a default. Saving dumps the whole model to the same file and
 * logs a FileNotFoundException instead of throwing it.
 */
package SyriNia.Panels;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.ho.yaml.Yaml;

class SmsSenderModelStore {
    private static final String SMS_CONFIG_PATH = "src/lang/smsSender.yml"; //NOI18N

    public PanelSmsSender.SmsSenderModel loadModel() {
        PanelSmsSender.SmsSenderModel model;
        try {
            // The encoding is set on the library's static config, before each load.
            Yaml.config.setEncoding("UTF-8"); //NOI18N
            model = Yaml.loadType(new File(SMS_CONFIG_PATH), PanelSmsSender.SmsSenderModel.class);
        } catch (FileNotFoundException e) {
            model = new PanelSmsSender.SmsSenderModel();
        } catch (Exception ex) {
            Logger.getLogger(PanelSmsSender.class.getName()).log(Level.SEVERE, null, ex);
            model = new PanelSmsSender.SmsSenderModel();
        }
        return model;
    }

    public void saveModel(PanelSmsSender.SmsSenderModel model) {
        try {
            Yaml.dump(model, new File(SMS_CONFIG_PATH));
        } catch (FileNotFoundException ex) {
            Logger.getLogger(PanelSmsSender.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
