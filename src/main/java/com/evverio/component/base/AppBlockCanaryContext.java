package com.evverio.component.base;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * Block detector settings of debug builds: main-thread blocks over 1 s are reported.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {
    @Override
    public int provideBlockThreshold() {
        return 1000;
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }
}
