package com.lansavik.pickablepiglins.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Read from config/pickablepiglins.json5; the code reads these fields at each use.
 */
@Config(name = "pickablepiglins")
public class PPConfig implements ConfigData {
    public boolean KeyShortcut = true;
    public boolean OnlyAdults = true;
    public boolean GoldRequired = true;
    /**
     * Host.reset puts every field back to these defaults before each test.
     */
    public int PickupCostMultiplier = 1;
}
