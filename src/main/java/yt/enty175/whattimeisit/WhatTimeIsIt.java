package yt.enty175.whattimeisit;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point; it holds the shared mod id and a logger named after it.
 */
public class WhatTimeIsIt implements ModInitializer {

    public static final String MOD_ID = "whattimeisit";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Common initialization (none required for client-only mod)
    }
}
