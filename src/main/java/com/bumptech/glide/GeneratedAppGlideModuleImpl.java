// Written by hand in place of what Glide's annotation processor generates (no processors run in
// this build): Glide looks this class up by name and so applies the app's BaseGlideModule.
package com.bumptech.glide;

import android.content.Context;

import com.brivonor.base.BaseGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Passes each Glide hook to a single BaseGlideModule that is created in the constructor.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once and used by every override, so options, components and the manifest setting all
     * come from the same module object.
     */
    private final BaseGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new BaseGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide calls this while it builds its instance, which lets the app's module change the
        // builder's options.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * Returns an empty set, so no library module class is excluded.
     */
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
