/*
 * Gives Dagger a String token read from the preference store under the key pref_token, each time
 * it is requested.
 */
package app.ui;

import dagger.Module;
import dagger.Provides;

import app.data.PreferenceStore;

@Module
public class TokenModule {

    public PreferenceStore prefs;

    public TokenModule(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    @Provides
    public String provideToken() {
        return prefs.getString("pref_token");
    }
}
