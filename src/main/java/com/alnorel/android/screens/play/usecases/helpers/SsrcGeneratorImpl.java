/*
 * Returns SSRCs uniformly in 1 to 2147483646 inclusive from one Random per generator, so zero
 * never appears.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import java.util.Random;

class SsrcGeneratorImpl implements SsrcGenerator {
    private final Random random = new Random();

    @Override // com.alnorel.android.screens.play.usecases.helpers.SsrcGenerator
    public int nextSsrc() {
        return this.random.nextInt(2147483646) + 1;
    }
}
