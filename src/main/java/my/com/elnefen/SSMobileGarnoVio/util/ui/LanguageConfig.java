package my.com.elnefen.SSMobileGarnoVio.util.ui;

/**
 * Language the integrator forces on the wallet screens; when set it wins over the locale the
 * server sends (LanguageSettings.saveSettings). Empty by default.
 */
public class LanguageConfig {
    private String forceLanguage;

    public String getForceLanguage() {
        return forceLanguage;
    }

    public void setForceLanguage(String forceLanguage) {
        this.forceLanguage = forceLanguage;
    }
}
