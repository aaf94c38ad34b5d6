package com.brivonor.base;

import e.b.a.s.a;

/**
 * Declares no members of its own and is final.
 */
public final class BaseGlideModule extends a {}
