/*
 * Declares the app's Glide module, keeping Glide's default configuration unchanged.
 */
package com.brivonor.base;

import com.bumptech.glide.module.AppGlideModule;

public final class BaseGlideModule extends AppGlideModule {}
