/*
 * Holds the mod's client settings as one shared instance that Gson reads from and writes to
 * better_potions_hud.json in the loader's config directory. load() replaces that instance from
 * disk, or writes the current one out when no file exists. get() hands the instance to callers,
 * the setters change it only in memory, and save() persists it. Colors are kept as 24-bit RGB
 * ints, so the file carries no alpha byte.
 */
package me.braveto.better_potions_hud.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import me.braveto.better_potions_hud.BetterPotionsHudConstants;

import net.fabricmc.loader.api.FabricLoader;

public class BetterPotionsHudConfig {
    /**
     * Plain 24-bit RGB with no alpha byte; toArgb adds full opacity when a color is needed for
     * drawing.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xA4A4A4;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("better_potions_hud.json");

    /**
     * Starts as defaults, so get() does not return null even before load(); load() may swap the
     * object, so a reference kept from an earlier get() can be stale.
     */
    private static BetterPotionsHudConfig instance = new BetterPotionsHudConfig();

    private boolean enabled = true;
    private boolean replaceAsterisks = true;
    private boolean useNumbers = false;
    private boolean showHiddenParticleEffects = true;
    /**
     * These ints are what Gson writes and reads; every accessor masks them to the low 24 bits, so
     * alpha bits in an edited file are ignored.
     */
    private int amplifierTextColor = DEFAULT_TEXT_COLOR;
    private int timerTextColor = DEFAULT_TEXT_COLOR;

    public static BetterPotionsHudConfig get() {
        return instance;
    }

    public static void load() {
        // With no file on disk, the current instance is written out and nothing is read.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            BetterPotionsHudConfig loaded = GSON.fromJson(reader, BetterPotionsHudConfig.class);
            // Gson returns null for empty input; keeping the existing instance in that case stops
            // get() from ever returning null.
            if (loaded != null) {
                instance = loaded;
            }
        } catch (IOException | RuntimeException exception) {
            // Malformed JSON surfaces from Gson as a RuntimeException; the settings fall back to
            // defaults, but the bad file stays on disk until the next save().
            BetterPotionsHudConstants.LOGGER.warn("Could not load Better Potions HUD config. Using defaults.", exception);
            instance = new BetterPotionsHudConfig();
        }
    }

    public static void save() {
        try {
            // Creates the config directory first, so the writer does not fail when it is missing.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException exception) {
            BetterPotionsHudConstants.LOGGER.warn("Could not save Better Potions HUD config.", exception);
        }
    }

    public boolean enabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean replaceAsterisks() {
        return replaceAsterisks;
    }

    public void setReplaceAsterisks(boolean replaceAsterisks) {
        this.replaceAsterisks = replaceAsterisks;
    }

    public boolean useNumbers() {
        return useNumbers;
    }

    public void setUseNumbers(boolean useNumbers) {
        this.useNumbers = useNumbers;
    }

    public boolean showHiddenParticleEffects() {
        return showHiddenParticleEffects;
    }

    public void setShowHiddenParticleEffects(boolean showHiddenParticleEffects) {
        this.showHiddenParticleEffects = showHiddenParticleEffects;
    }

    public Color amplifierTextColor() {
        return new Color(normalizeRgb(amplifierTextColor));
    }

    public void setAmplifierTextColor(Color amplifierTextColor) {
        // Color.getRGB() puts alpha in the top byte, e.g. new Color(0xA4A4A4).getRGB() is
        // 0xFFA4A4A4, and masking stores 0xA4A4A4.
        this.amplifierTextColor = normalizeRgb(amplifierTextColor.getRGB());
    }

    public int amplifierTextColorArgb() {
        // Stored 0xA4A4A4 comes back as opaque 0xFFA4A4A4, ready to pass to drawing calls that
        // expect ARGB.
        return toArgb(amplifierTextColor);
    }

    public Color timerTextColor() {
        return new Color(normalizeRgb(timerTextColor));
    }

    public void setTimerTextColor(Color timerTextColor) {
        this.timerTextColor = normalizeRgb(timerTextColor.getRGB());
    }

    public int timerTextColorArgb() {
        return toArgb(timerTextColor);
    }

    public static Color defaultTextColor() {
        return new Color(DEFAULT_TEXT_COLOR);
    }

    private static int toArgb(int rgb) {
        // Sets alpha to 0xFF whatever the top byte of the input was.
        return 0xFF000000 | normalizeRgb(rgb);
    }

    private static int normalizeRgb(int rgb) {
        return rgb & 0x00FFFFFF;
    }
}
